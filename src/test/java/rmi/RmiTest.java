/*
 * Tests RmiServer and RmiClient end to end over real local sockets. Each test exports a
 * Multiplier, binds it through the server, fetches a stub from the client's registry and checks
 * the product. freePort keeps registries on distinct ports.
 */
package rmi;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.*;
import java.rmi.server.UnicastRemoteObject;
import org.junit.Test;
import rmi.client.RmiClient;
import rmi.server.RmiServer;

public class RmiTest {
    public interface Calc extends Remote {
        int times(int x) throws RemoteException;
    }

    static class Multiplier implements Calc {
        final int factor;
        Multiplier(int factor) { this.factor = factor; }
        public int times(int x) { return factor * x; }
    }

    static Calc export(int factor) throws RemoteException {
        return (Calc) UnicastRemoteObject.exportObject(new Multiplier(factor), 0);
    }

    /**
     * Port 0 makes the OS pick an unused port, and the try closes the socket so a registry can
     * then bind that port.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    static Calc lookup(RmiClient client, String name) throws Exception {
        return (Calc) client.getRegistry().lookup(name);
    }

    @Test
    public void serverBindsAndClientCalls() throws Exception {
        int port = freePort();
        new RmiServer(port).register("calc", export(3));
        assertEquals(21, lookup(new RmiClient("127.0.0.1", port), "calc").times(7));
        // The no-arg client gets its registry later through the host-and-port overload.
        RmiClient client = new RmiClient();
        client.getRegistry("127.0.0.1", port);
        assertEquals(15, lookup(client, "calc").times(5));
    }

    @Test
    public void createRegistryAdvertisesAddress() throws Exception {
        int port = freePort();
        RmiServer server = new RmiServer();
        assertTrue(server.createRegistry(port, "localhost"));
        // Exporting after createRegistry lets the stub's text, checked next, name localhost.
        Calc calc = export(4);
        assertTrue(calc.toString(), calc.toString().contains("[localhost:"));
        server.register("calc", calc);
        assertEquals(8, lookup(new RmiClient("localhost", port), "calc").times(2));
    }

    @Test
    public void registerWithActivityPrintsLine() throws Exception {
        RmiServer server = new RmiServer();
        server.createRegistry(freePort());
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush and the finally that restores the original stream keep the captured line and
        // later output intact.
        System.setOut(new PrintStream(buffer, true));
        try {
            // The object is not exported here, because only the printed line is checked.
            server.register("calc", new Multiplier(2), true);
        } finally {
            System.setOut(out);
        }
        assertTrue(buffer.toString().contains("remote interface name: calc, remote object class name: "
                + Multiplier.class.getName()));
    }

    @Test
    public void errorPaths() throws Exception {
        int port = freePort();
        RmiServer server = new RmiServer(port);
        // The port is already held by the first server, so a second registry there must fail.
        assertThrows(RemoteException.class, () -> new RmiServer().createRegistry(port));
        server.register("calc", export(2));
        // Rebinding "calc" throws instead of replacing it, and the later call still gives 3 times
        // 2.
        assertThrows(AlreadyBoundException.class, () -> server.register("calc", export(5)));
        RmiClient client = new RmiClient("127.0.0.1", port);
        assertEquals(6, lookup(client, "calc").times(3));
        assertThrows(NotBoundException.class, () -> lookup(client, "missing"));
        // A freshly freed port has no registry behind it.
        RmiClient nobody = new RmiClient("127.0.0.1", freePort());
        assertThrows(RemoteException.class, () -> lookup(nobody, "calc"));
    }
}
