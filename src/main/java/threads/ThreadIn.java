/*
 * Reads Message objects from a socket on its own thread until a read fails, then calls end. On the
 * server, events go through ComThread to the recipients DbThread chooses and the rest go to
 * DbThread's queue; end queues LOGOUT and stops the writer.
 */
package threads;

import java.io.ObjectInputStream;
import java.net.Socket;

import consts.Const;
import main.Local;
import messages.EventMessage;
import messages.Message;

public class ThreadIn extends Thread {
	private ComThread comThread;
	private DbThread dbThread;
	protected ThreadOut out;
	private Socket s;
	protected Local local;

	public ThreadIn(ComThread comThread, DbThread dbThread, ThreadOut out, Socket s) {
		// The thread starts only after the server threads are stored, so handle never sees them
		// null.
		this(out, s, null);
		this.comThread = comThread;
		this.dbThread = dbThread;
		start();
	}

	// for the demon's readers, which start themselves
	protected ThreadIn(ThreadOut out, Socket s, Local local) {
		this.out = out;
		this.s = s;
		this.local = local;
	}

	public void run() {
		try {
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true)
				handle((Message) in.readObject());
		} catch (Exception e) {
			System.out.println(getClass().getName() + ": " + e);
		}
		end();
	}

	protected void handle(Message m) {
		if (m instanceof EventMessage)
			comThread.putMessage(m, dbThread.getRecipients(((EventMessage) m).getAID(), out));
		else
			dbThread.putMessage(m, out);
	}

	protected void end() {
		dbThread.putMessage(new Message(Const.LOGOUT, null), out);
		out.stop();
	}
}
