/*
 * Accepts connections on its own thread, started by the constructor, and passes each socket to
 * local. Timeouts just loop again; any other exception, including one thrown by
 * handleAppConnection, is printed and ends the thread.
 */
package threads;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import main.Local;

public class AcceptThread extends Thread {
	private ServerSocket serverSocket;
	private Local local;

	public AcceptThread(ServerSocket serverSocket, Local local) {
		this.serverSocket = serverSocket;
		this.local = local;
		start();
	}

	public void run() {
		try {
			serverSocket.setSoTimeout(500); // so that stop() ends a waiting accept
			while (true)
				try {
					local.handleAppConnection(serverSocket.accept());
				} catch (SocketTimeoutException e) {
				}
		} catch (Exception e) {
			System.out.println("AcceptThread: " + e);
		}
	}
}
