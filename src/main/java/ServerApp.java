/*
 * Starts the server on the port given as the first argument, or 6000 when it is missing or not a
 * number, with console output redirected to a log file.
 */
import java.io.FileOutputStream;
import java.io.PrintStream;

public class ServerApp {
	public static void main(String argv[]) {
		FileOutputStream file = null;
		try {
			file = new FileOutputStream("../logs/server_log");
		} catch (Exception e) {
			System.out.println("ServerApp: " + e);
			System.exit(1);
		}
		PrintStream stdout= new PrintStream(file);
		int port;
		try {
			port = Integer.parseInt(argv[0]);
		} catch (Exception e) {
			port= 6000;
		}
		Server server = new Server(port);
		// Redirection comes after the log is opened, so a failure to open it still reaches the
		// console.
		System.setOut(stdout);
		System.setErr(stdout);
		server.run();
	}
}
