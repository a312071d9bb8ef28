// A plain stand-in for the game's server, not the real one: java stubs/GameServer.java PORT
// accepts one client on this machine, sends it each line of standard input, and closes at its end.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
	public static void main(String[] args) throws Exception {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
				Socket client = server.accept()) {
			System.err.println("GameServer: client connected");
			PrintWriter out = new PrintWriter(client.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null;)
				out.println(line);
		}
		System.err.println("GameServer: closed");
	}
}
