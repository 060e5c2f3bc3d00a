/*
 * Handle for the control applet: received messages go to its receiveApp with this id, and finish
 * is empty, so no FINISH is sent and the control is not stopped.
 */
package structures;

import interfaces.ControlAppletBase;
import main.Local;
import messages.AppEventMessage;
import threads.ThreadOut;

public class ControlAppletHandle extends AppletHandle {
	private ControlAppletBase ca;

	public ControlAppletHandle(ControlAppletBase ca, int aid, Local local) {
		super((ThreadOut) null, aid, local);
		this.ca = ca;
	}

	public void receive(AppEventMessage msg) {
		ca.receiveApp(aid, msg);
	}

	public void finish() {
	}
}
