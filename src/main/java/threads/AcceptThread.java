package threads;

import java.net.ServerSocket;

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
			while (true)
				local.handleAppConnection(serverSocket.accept());
		} catch (Exception e) {
			System.out.println("AcceptThread: " + e);
		}
	}
}
