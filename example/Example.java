/*
 * Runs either side of a remote uppercase service, picked by the first argument. The server side
 * exports a ShoutImpl and binds it as "shout". The client side looks that name up at the given
 * host and port and prints the reply.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import rmi.client.RmiClient;
import rmi.server.RmiServer;

// server <port> [address]  |  client <host> <port> <text>
public class Example {
    public interface Shout extends Remote {
        String shout(String text) throws RemoteException;
    }

    static class ShoutImpl implements Shout {
        public String shout(String text) {
            // For example, "hi" returns "HI (2 chars)".
            return text.toUpperCase() + " (" + text.length() + " chars)";
        }
    }

    public static void main(String[] args) throws Exception {
        if (args[0].equals("server")) {
            int port = Integer.parseInt(args[1]);
            RmiServer server = args.length > 2 ? new RmiServer() : new RmiServer(port);
            // The address goes to createRegistry before the export below, so the stub is built
            // after the address is set.
            if (args.length > 2) server.createRegistry(port, args[2]);
            ShoutImpl shout = new ShoutImpl();
            // Port 0 lets the runtime choose the listening port.
            UnicastRemoteObject.exportObject(shout, 0);
            server.register("shout", shout, true);
        } else {
            RmiClient client = new RmiClient(args[1], Integer.parseInt(args[2]));
            System.out.println(((Shout) client.getRegistry().lookup("shout")).shout(args[3]));
        }
    }
}
