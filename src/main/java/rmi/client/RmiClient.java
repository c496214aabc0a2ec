/*
 * Holds a client-side handle to an RMI registry at a given host and port, plus the host and port
 * it was built from. Either the second constructor or getRegistry(String, int) must run before the
 * no-argument getRegistry() returns anything but null.
 */
package rmi.client;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * @description: RMI客户端
 */
public class RmiClient {
    private String serverIp;
    private int serverPort;
    private Registry registry;
    public RmiClient(){}
    public RmiClient(String serverIp, int serverPort) throws RemoteException {
        // LocateRegistry.getRegistry only builds a local stub and does not contact the server, so
        // a wrong host or port surfaces on the first lookup instead of here.
        registry=LocateRegistry.getRegistry(serverIp, serverPort);
        this.serverIp=serverIp;
        this.serverPort=serverPort;
    }
    public void getRegistry(String serverIp, int serverPort) throws RemoteException {
        registry=LocateRegistry.getRegistry(serverIp, serverPort);
        this.serverIp=serverIp;
        this.serverPort=serverPort;
    }
    public Registry getRegistry(){
        return registry;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }
}
