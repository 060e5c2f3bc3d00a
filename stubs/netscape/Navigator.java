// Stand-in for Netscape Navigator: loads the plug-in main.Local, opens the applet argv[0] in frame control.
package netscape;

import main.Local;
import netscape.javascript.JSObject;

public class Navigator {
	public static JSObject top = new JSObject();

	public static void main(String[] argv) {
		Local local = new Local();
		local.init();
		top.setMember("local", local);
		for (String name : new String[] {"app", "control"}) {
			JSObject frame = new JSObject();
			frame.setMember("parent", top);
			top.setMember(name, frame);
		}
		((JSObject) top.getMember("control")).call("open", new Object[] {argv[0], "control", null});
	}
}
