// Stand-in for Netscape Navigator's LiveConnect JSObject: a window or frame, whose pages are applet classes.
package netscape.javascript;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

public class JSObject {
	private static Hashtable<Applet, JSObject> windows = new Hashtable<>();
	private static int bottom;
	private Hashtable<String, Object> members = new Hashtable<>();

	public static JSObject getWindow(Applet a) {
		return windows.get(a);
	}

	public Object getMember(String name) {
		return members.get(name);
	}

	public void setMember(String name, Object value) {
		members.put(name, value);
	}

	/**
	 * The method name is ignored: this stub always instantiates args[0] as an applet in this
	 * window, whereas LiveConnect's call runs the named JavaScript method.
	 */
	public Object call(String method, Object[] args) {
		Applet a;
		try {
			a = (Applet) Class.forName((String) args[0]).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		InvocationHandler context = (proxy, m, arg) -> {
			if (m.getName().equals("showDocument"))
				System.out.println("Navigator: " + arg[1] + " shows " + arg[0]);
			return m.getName().equals("getAppletContext") ? proxy : null;
		};
		a.setStub((AppletStub) Proxy.newProxyInstance(JSObject.class.getClassLoader(),
				new Class<?>[] {AppletStub.class, AppletContext.class}, context));
		setMember("applet", a);
		windows.put(a, this);
		Frame f = new Frame((String) args[1]);
		f.add(a);
		a.init();
		a.start();
		f.pack();
		f.setLocation(0, bottom);
		bottom += f.getHeight();
		f.setVisible(true);
		return this;
	}
}
