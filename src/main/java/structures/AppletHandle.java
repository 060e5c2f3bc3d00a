/*
 * Links one application id to its local endpoint, either an applet in the page or an external
 * application's ThreadOut. send wraps events with the id for the server; receive passes them to
 * the applet or queues them and wakes the writer; finish reports FINISH, then stops the endpoint.
 */
package structures;

import consts.Const;
import interfaces.AppletBase;
import main.Local;
import messages.AppEventMessage;
import messages.EventMessage;
import messages.Message;
import threads.ThreadOut;

public class AppletHandle {
	private AppletBase applet;
	private ThreadOut out;
	protected int aid;
	private Local local;

	public AppletHandle(AppletBase applet, int aid, Local local) {
		this.applet = applet;
		this.aid = aid;
		this.local = local;
	}

	public AppletHandle(ThreadOut out, int aid, Local local) {
		this((AppletBase) null, aid, local);
		this.out = out;
	}

	public void send(AppEventMessage msg) {
		local.sendServer(new EventMessage(aid, msg));
	}

	public void receive(AppEventMessage msg) {
		if (applet != null)
			applet.receive(msg);
		else {
			out.putMessage(msg);
			out.wake();
		}
	}

	public void finish() {
		local.sendServer(new Message(Const.FINISH, new String[] {"" + aid}));
		if (applet != null)
			applet.stop();
		else
			out.stop();
	}
}
