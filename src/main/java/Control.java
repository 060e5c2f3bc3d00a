/*
 * A login panel applet: init lays out user and masked password fields, three buttons and a
 * read-only status field, then registers with the page's Local. Button presses become messages or
 * calls on local, and replies from the server or from applications are written into status.
 */
import consts.Const;

import interfaces.ControlAppletBase;

import java.awt.Button;
import java.awt.Event;
import java.awt.TextField;

import messages.Message;

public class Control extends ControlAppletBase {
	private TextField user, passwd, status;

	public void init() {
		// The add order fixes the component indexes 0 to 5 that LocalTest reads.
		add(user = new TextField(10));
		add(passwd = new TextField(10));
		passwd.setEchoChar('*');
		add(new Button("Login"));
		add(new Button("Browser"));
		add(new Button("Logout"));
		add(status = new TextField(30));
		status.setEditable(false);
		register();
	}

	public boolean action(Event e, Object arg) {
		if (arg.equals("Login"))
			local.sendServer(new Message(Const.LOGIN, new String[] {user.getText(), passwd.getText()}));
		else if (arg.equals("Browser")) {
			local.sendServer(new Message(Const.JOIN, new String[] {"" + Const.BROWSER}));
			local.startApplet("Search", Const.BROWSER, "app");
		} else if (arg.equals("Logout"))
			local.logout();
		else
			return false;
		return true;
	}

	public void receiveServer(Message m) {
		if (m.getType() == Const.LOGACC)
			status.setText(m.getArgs()[0].equals("" + Const.YES) ? "logged in" : "login refused");
	}

	public void receiveApp(int aid, Message m) {
		status.setText("application " + aid + ": " + m.getType());
	}
}
