/*
 * Fans events out on its own thread: putMessage queues a message with its recipients, and run puts
 * it on each recipient's queue and wakes that writer. Any exception, such as an interrupt, ends
 * the loop for good.
 */
package threads;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import messages.Message;

public class ComThread extends Thread {
	private LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

	public void putMessage(Message m, Vector<ThreadOut> recipients) {
		queue.add(new Object[] {m, recipients});
	}

	public void run() {
		try {
			while (true) {
				Object[] pair = queue.take();
				for (ThreadOut r : (Vector<ThreadOut>) pair[1]) {
					r.putMessage((Message) pair[0]);
					r.wake();
				}
			}
		} catch (Exception e) {
			System.out.println("ComThread: " + e);
		}
	}
}
