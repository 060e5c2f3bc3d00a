/*
 * Base for application applets: register gets a handle from the parent frame's Local, and send
 * goes through that handle, so send needs register first.
 */
package interfaces;

import java.applet.Applet;

import main.Local;
import messages.AppEventMessage;
import netscape.javascript.JSObject;
import structures.AppletHandle;

public abstract class AppletBase extends Applet {
	private AppletHandle handle;

	public void register() {
		JSObject parent = (JSObject) JSObject.getWindow(this).getMember("parent");
		handle = ((Local) parent.getMember("local")).addApplet(this);
	}

	public void send(AppEventMessage msg) {
		handle.send(msg);
	}

	public abstract void receive(AppEventMessage msg);
}
