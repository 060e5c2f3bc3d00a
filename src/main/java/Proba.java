/*
 * Prints the UID and password looked up for four names and the results of four password checks,
 * after trying to open a socket to port 25 of a mail host and handing that socket to a ThreadOut.
 */
import java.net.Socket;

import structures.Applications;
import structures.Participants;
import structures.Users;

import threads.ThreadOut;

public class Proba {

	public static void main (String[] argv) {
		Users users = new Users();
		Participants p = new Participants();
		Applications a = new Applications();
		Socket s;
		try {
			// Any connection failure leaves s null, and that null is still passed to ThreadOut
			// below.
			s = new Socket("mailhost.example", 25);
		} catch (Exception e) {
			s = null;
		}
		System.out.println(users.getUID("alice"));
		System.out.println(users.getPasswd("alice"));
		System.out.println(users.getUID("bob"));
		System.out.println(users.getPasswd("bob"));
		System.out.println(users.getUID("carol"));
		System.out.println(users.getPasswd("carol"));
		System.out.println(users.getUID("dave"));
		System.out.println(users.getPasswd("dave"));
		System.out.println(users.checkPasswd("alice", "<password1>"));
		System.out.println(users.checkPasswd("carol", "<password2>"));
		System.out.println(users.checkPasswd("bob", "<password1>"));
		System.out.println(users.checkPasswd("dave", "<password3>"));
		ThreadOut t = new ThreadOut(s);
	}

}
