/*
 * Reads an external application's messages: a JOIN sets this reader's aid and registers a handle
 * that writes back to it. JOIN and events go to the server, the rest go to the control with the
 * aid, and end finishes the aid.
 */
package threads;

import java.net.Socket;

import consts.Const;
import main.Local;
import messages.EventMessage;
import messages.Message;
import structures.AppletHandle;

public class AppThreadIn extends ThreadIn {
	private int aid;

	public AppThreadIn(Socket s, AppThreadOut out, Local local) {
		super(out, s, local);
		start();
	}

	protected void handle(Message m) {
		if (m.getType() == Const.JOIN) {
			aid = Integer.parseInt(m.getArgs()[0]);
			local.getLocalApps().addApplication(new AppletHandle(out, aid, local), aid);
		}
		if (m.getType() == Const.JOIN || m instanceof EventMessage)
			local.sendServer(m);
		else
			local.sendControl(aid, m);
	}

	protected void end() {
		local.finish(aid);
	}
}
