/*
 * Holds users, logged-in writers and application membership; handle changes them on this thread,
 * one queued message at a time. LOGIN answers LOGACC and records the writer, JOIN adds a logged-in
 * writer to an application, FINISH removes it from one, and LOGOUT removes it from all.
 * getRecipients runs on reader threads, so it shares the object lock with handle.
 */
package threads;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import consts.Const;
import messages.Message;
import structures.Applications;
import structures.Participants;
import structures.Users;

public class DbThread extends Thread {
	private Users users = new Users();
	private Participants participants = new Participants();
	private Applications applications = new Applications();
	private LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

	public void putMessage(Message m, ThreadOut out) {
		queue.add(new Object[] {m, out});
	}

	/**
	 * An unknown sender or aid gives an empty list, and the sender is removed so events are not
	 * echoed back.
	 */
	public synchronized Vector<ThreadOut> getRecipients(int aid, ThreadOut sender) {
		Vector<ThreadOut> r = new Vector<>();
		if (participants.containsKey(sender) && applications.containsKey(aid))
			r.addAll(applications.get(aid));
		r.removeElement(sender);
		return r;
	}

	public void run() {
		while (true) {
			try {
				Object[] pair = queue.take();
				// A failing message is printed and skipped, and the loop goes on.
				handle((Message) pair[0], (ThreadOut) pair[1]);
			} catch (Exception e) {
				System.out.println("DbThread: " + e);
			}
		}
	}

	private synchronized void handle(Message m, ThreadOut out) {
		String[] args = m.getArgs();
		if (m.getType() == Const.LOGIN) {
			boolean ok = users.checkPasswd(args[0], args[1]);
			if (ok)
				participants.put(out, args[0]);
			out.putMessage(new Message(Const.LOGACC, new String[] {"" + (ok ? Const.YES : Const.NO)}));
			out.wake();
		} else if (m.getType() == Const.JOIN && participants.containsKey(out)) {
			// A writer already in the application is not added twice.
			Vector<ThreadOut> app = applications.computeIfAbsent(Integer.parseInt(args[0]), aid -> new Vector<>());
			if (!app.contains(out))
				app.addElement(out);
		} else if (m.getType() == Const.FINISH)
			applications.getOrDefault(Integer.parseInt(args[0]), new Vector<>()).removeElement(out);
		else if (m.getType() == Const.LOGOUT) {
			for (Vector<ThreadOut> app : applications.values())
				app.removeElement(out);
			if (participants.containsKey(out))
				System.out.println("DbThread: " + participants.remove(out) + " logged out");
		}
	}
}
