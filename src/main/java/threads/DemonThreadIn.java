/*
 * Reads messages on its own thread: events go to local.sendApp, all others go to
 * local.sendControl, and nothing happens when the stream ends.
 */
package threads;

import java.net.Socket;

import main.Local;
import messages.EventMessage;
import messages.Message;

public class DemonThreadIn extends ThreadIn {
	public DemonThreadIn(ThreadOut out, Socket s, Local local) {
		super(out, s, local);
		start();
	}

	protected void handle(Message m) {
		if (m instanceof EventMessage)
			local.sendApp(m);
		else
			local.sendControl(m);
	}

	protected void end() {
	}
}
