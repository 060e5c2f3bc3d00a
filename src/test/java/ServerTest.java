/*
 * Tests the server over real sockets with Client, a user speaking the object-stream protocol, and
 * checks Users against the /users resource. startServer finds a free port, runs a Server on it in
 * a background thread and waits half a second for it to listen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import consts.Const;
import messages.AppEventMessage;
import messages.EventMessage;
import messages.Message;
import structures.Users;

public class ServerTest {
	// a user speaking the protocol
	static class Client {
		ObjectOutputStream out;
		ObjectInputStream in;
		String[] login;

		Client(int port) throws Exception {
			Socket s = new Socket("localhost", port);
			// Reads block at most 20 seconds, so a lost message fails the test instead of hanging
			// it.
			s.setSoTimeout(20000);
			out = new ObjectOutputStream(s.getOutputStream());
			// Flushing the header before opening the input keeps both sides' ObjectInputStream
			// constructors from waiting on each other.
			out.flush();
			in = new ObjectInputStream(s.getInputStream());
		}

		void send(Message m) throws Exception {
			out.writeObject(m);
			out.flush();
		}

		void sendEvent(int aid, String data) throws Exception {
			send(new EventMessage(aid, new AppEventMessage(Const.DATA, data.getBytes())));
		}

		String readEvent(int aid) throws Exception {
			EventMessage m = (EventMessage) in.readObject();
			assertEquals(aid, m.getAID());
			return new String(m.getMessage().getData());
		}

		// answered once the server has handled all that was sent before
		String login(String user, String passwd) throws Exception {
			send(new Message(Const.LOGIN, login = new String[] {user, passwd}));
			return ((Message) in.readObject()).getArgs()[0];
		}

		void join(int aid) throws Exception {
			send(new Message(Const.JOIN, new String[] {"" + aid}));
			// JOIN has no reply, so join waits on a repeated login's answer to know the JOIN was
			// handled.
			login(login[0], login[1]);
		}
	}

	static int startServer() throws Exception {
		ServerSocket s = new ServerSocket(0);
		s.close();
		new Thread(() -> new Server(s.getLocalPort()).run()).start();
		Thread.sleep(500);
		return s.getLocalPort();
	}

	@Test
	public void loginIsAcceptedWithTheUsersPasswordOnly() throws Exception {
		Client c = new Client(startServer());
		assertEquals("" + Const.NO, c.login("alice", "<password2>"));
		assertEquals("" + Const.NO, c.login("nobody", "<password1>"));
		assertEquals("" + Const.YES, c.login("alice", "<password1>"));
	}

	@Test
	public void eventsReachTheOtherParticipantsOfLoggedInSenders() throws Exception {
		int port = startServer();
		Client a = new Client(port), b = new Client(port), c = new Client(port);
		a.login("alice", "<password1>");
		a.join(Const.BROWSER);
		b.login("bob", "<password2>");
		b.join(Const.BROWSER);
		// carol is not logged in, so this event has no recipients; had it reached b, the readEvent
		// below would return it and fail.
		c.sendEvent(Const.BROWSER, "from carol, not logged in");
		c.login("carol", "<password2>");
		a.sendEvent(Const.BROWSER, "from alice");
		assertEquals("from alice", b.readEvent(Const.BROWSER));
		b.sendEvent(Const.BROWSER, "from bob");
		// Senders are left out of their own recipients, so a's next event is bob's.
		assertEquals("from bob", a.readEvent(Const.BROWSER));
	}

	@Test
	public void usersLookUpKnownAndUnknownNames() {
		Users users = new Users();
		assertEquals(2, users.getUID("bob"));
		assertEquals("<password2>", users.getPasswd("bob"));
		assertEquals(-1, users.getUID("nobody"));
		assertNull(users.getPasswd("nobody"));
	}
}
