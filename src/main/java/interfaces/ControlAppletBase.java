/*
 * Base for the control applet: register fetches Local from the parent frame, keeps it for
 * subclasses and installs this applet as the control; subclasses take application and server
 * messages.
 */
package interfaces;

import java.applet.Applet;

import main.Local;
import messages.Message;
import netscape.javascript.JSObject;

public abstract class ControlAppletBase extends Applet {
	protected Local local;

	public void register() {
		JSObject parent = (JSObject) JSObject.getWindow(this).getMember("parent");
		local = (Local) parent.getMember("local");
		local.setControl(this);
	}

	public abstract void receiveApp(int aid, Message m);

	public abstract void receiveServer(Message m);
}
