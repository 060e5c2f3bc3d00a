/*
 * Writes queued messages to a socket on its own thread, in order. putMessage only appends, so
 * callers follow it with wake to rouse a waiting writer; a failed write ends the thread and closes
 * the stream.
 */
package threads;

import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Vector;

import messages.Message;

public class ThreadOut extends Thread {
	private ObjectOutputStream out;
	private Vector<Message> queue = new Vector<>();

	public ThreadOut(Socket s) {
		try {
			out = new ObjectOutputStream(s.getOutputStream());
			// Flushing the header at once lets the peer's ObjectInputStream constructor return.
			out.flush();
			start();
		} catch (Exception e) {
			System.out.println("ThreadOut: " + e);
		}
	}

	public void putMessage(Message m) {
		queue.addElement(m);
	}

	public void wake() {
		synchronized (queue) {
			queue.notify();
		}
	}

	public void run() {
		try {
			while (true) {
				Message m;
				synchronized (queue) {
					while (queue.isEmpty())
						queue.wait();
					m = queue.remove(0);
				}
				out.writeObject(m);
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("ThreadOut: " + e);
		} finally {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}
}
