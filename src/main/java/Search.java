/*
 * Applet that opens a typed URL in the browser frame named rzepa and shares it with others: Submit
 * shows the URL locally and sends its bytes as a DATA event, and receive turns incoming event
 * bytes back into a URL and shows it the same way.
 */
import consts.Const;

import interfaces.AppletBase;

import java.applet.AppletContext;
import java.awt.Button;
import java.awt.Event;
import java.awt.TextField;
import java.net.URL;

import messages.AppEventMessage;

public class Search extends AppletBase {
	private TextField btext;
	private AppletContext actx;

	public void init(){
		register();
		add(btext = new TextField(30));
		add(new Button("Submit"));
		actx = getAppletContext();
	}
	
	public boolean action (Event e, Object arg) {
		if (arg.equals("Submit")) {
			try {
				String s = btext.getText();
				URL url = new URL(s);
				actx.showDocument(url, "rzepa");
				// Sending only happens if the text parsed as a URL, since a malformed one jumps
				// straight to the catch; this getBytes keeps the low byte of each char.
				byte[] data = new byte[s.length()];
				s.getBytes(0,s.length(),data,0);
				send(new AppEventMessage(Const.DATA, data));
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			return true;
		} else
			return false;
	}

	public void receive(AppEventMessage msg) {
		try {
			// High byte 0 and offset 0 mirror the low-byte encoding used in action.
			String s = new String(msg.getData(), 0,0,msg.getLen());
			URL url = new URL(s);
			actx.showDocument(url, "rzepa");
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
