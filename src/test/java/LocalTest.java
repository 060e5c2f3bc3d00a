/*
 * Drives the whole client end to end: it starts a server, opens Control through netscape.Navigator
 * and clicks its buttons. Meanwhile a ServerTest client, bob, joined to BROWSER and CHAT,
 * exchanges events with dave's session. Printed output is captured so the test can wait for the
 * showDocument and logout lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import consts.Const;
import main.Local;
import messages.Message;
import netscape.Navigator;
import netscape.javascript.JSObject;

public class LocalTest {
	// started by the demon: name aid lport
	public static class TinyApp {
		public static void main(String[] argv) throws Exception {
			// Connects to the port in argv[2], joins aid argv[1] and sends its name argv[0] as one
			// event.
			ServerTest.Client app = new ServerTest.Client(Integer.parseInt(argv[2]));
			app.send(new Message(Const.JOIN, new String[] {argv[1]}));
			app.sendEvent(Integer.parseInt(argv[1]), argv[0]);
		}
	}

	private static Component[] page(String frame) {
		return ((Applet) ((JSObject) Navigator.top.getMember(frame)).getMember("applet")).getComponents();
	}

	private static void click(Component button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ((Button) button).getLabel()));
	}

	private static void waitFor(BooleanSupplier ok) throws Exception {
		// Polls every 50 ms and fails after 200 tries, about ten seconds.
		for (int i = 0; !ok.getAsBoolean(); i++) {
			assertTrue(i < 200);
			Thread.sleep(50);
		}
	}

	@Test
	public void controlSharedBrowsingApplicationsAndLogout() throws Exception {
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		int port = ServerTest.startServer();
		System.setProperty("serverhost", "localhost");
		System.setProperty("serverport", "" + port);
		System.setProperty("localport", "" + (port + 1));
		Navigator.main(new String[] {"Control"});
		Component[] control = page("control");
		// Index 5 is Control's sixth added component, the status field.
		TextField status = (TextField) control[5];
		ServerTest.Client bob = new ServerTest.Client(port);
		bob.login("bob", "<password2>");
		bob.join(Const.BROWSER);
		// join waits for a login reply, so bob's memberships exist before dave acts.
		bob.join(Const.CHAT);

		((TextField) control[0]).setText("dave");
		((TextField) control[1]).setText("<password2>");
		click(control[2]);
		waitFor(() -> status.getText().equals("login refused"));
		((TextField) control[1]).setText("<password3>");
		click(control[2]);
		waitFor(() -> status.getText().equals("logged in"));

		click(control[3]);
		Component[] search = page("app");
		((TextField) search[0]).setText("http://a.example/");
		click(search[1]);
		// bob, joined to BROWSER, receives the URL the Search applet sent.
		assertEquals("http://a.example/", bob.readEvent(Const.BROWSER));
		bob.sendEvent(Const.BROWSER, "http://b.example/");
		waitFor(() -> shown.toString().contains("Navigator: rzepa shows http://b.example/"));

		Local local = (Local) Navigator.top.getMember("local");
		// TinyApp's JOIN and event pass through Local under dave's connection; bob shares CHAT, so
		// he reads its name.
		local.startApplication("LocalTest$TinyApp", "tiny", Const.CHAT);
		assertEquals("tiny", bob.readEvent(Const.CHAT));

		click(control[4]);
		waitFor(() -> shown.toString().contains("DbThread: dave logged out"));
	}
}
