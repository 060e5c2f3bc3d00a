/*
 * Accepts client connections forever on one port: a ComThread and a DbThread are started once and
 * shared, and every accepted socket gets its own ThreadOut plus a ThreadIn wired to that output
 * and to both shared threads.
 */
import java.net.ServerSocket;
import java.net.Socket;

import threads.ComThread;
import threads.DbThread;
import threads.ThreadIn;
import threads.ThreadOut;

class Server {
	private int port;
	ComThread comThread;
	DbThread dbThread;

	public Server (int port) {
		this.port = port;
	}
	
	public void run() {
		ServerSocket serverSocket;
		try {
			serverSocket= new ServerSocket(port);
			System.out.println("Server started on port "+port);
			comThread = new ComThread();
			dbThread = new DbThread();
			comThread.start();
			dbThread.start();
			while(true)
				handleConnection(serverSocket.accept());
		} catch (Exception e) {
			System.out.println("Err: " + e);
			return;
		}
	}

	private void handleConnection(Socket s) {
		System.out.println("Connection accepted, starting threads ......");
		ThreadOut out = new ThreadOut(s);
		ThreadIn in = new ThreadIn(comThread, dbThread, out, s);
	}
}
