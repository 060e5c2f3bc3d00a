/*
 * A ThreadOut for an application's connection, adding nothing to it.
 */
package threads;

import java.net.Socket;

public class AppThreadOut extends ThreadOut {
	public AppThreadOut(Socket s) {
		super(s);
	}
}
