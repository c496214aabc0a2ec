/*
 * Starts an RMI registry inside this JVM and binds remote objects into it by name. A registry must
 * first be created, either by the port constructor or by one of the createRegistry methods, before
 * register can bind. Each register call then adds one name to that shared registry, and both
 * overloads always return true.
 */
package rmi.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.AlreadyBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * @description: RMI服务端
 */
public class RmiServer {
    private int port;
    private Registry registry;
    private InetAddress inetAddress;
    public RmiServer(){}
    public RmiServer(int port) throws RemoteException, UnknownHostException {
        // Throws a RemoteException if the port is already in use or a registry already exists in
        // this JVM.
        registry =LocateRegistry.createRegistry(port);
        this.port=port;
        inetAddress=InetAddress.getLocalHost();
    }
    public int getPort(){
        return this.port;
    }
    public Registry getRegistry(){
        return this.registry;
    }
    public InetAddress getInetAddress(){
        return inetAddress;
    }
    public boolean createRegistry(int port) throws RemoteException, UnknownHostException {
        registry =LocateRegistry.createRegistry(port);
        this.port=port;
        inetAddress=InetAddress.getLocalHost();
        return true;
    }
    public boolean createRegistry(int port,String iPAddress) throws RemoteException, UnknownHostException {
        // The property is JVM-wide and is set before the registry is exported, so stubs created
        // afterwards carry this host address.
        System.setProperty("java.rmi.server.hostname", iPAddress);
        registry =LocateRegistry.createRegistry(port);
        this.port=port;
        // Records the local host address, not the iPAddress argument.
        inetAddress=InetAddress.getLocalHost();
        return true;
    }
    public boolean register(String remoteInterfaceName,Remote remoteObject) throws RemoteException, AlreadyBoundException {
        // bind rejects a name that is already bound with AlreadyBoundException, and registry is
        // null if no registry was created first.
        registry.bind(remoteInterfaceName,remoteObject);
        return true;
    }
    public boolean register(String remoteInterfaceName, Remote remoteObject, boolean showActivity) throws RemoteException, AlreadyBoundException {
        registry.bind(remoteInterfaceName,remoteObject);
        if(showActivity){
            System.out.println("remote interface name: " + remoteInterfaceName + ", remote object class name: "+remoteObject.getClass().getName());
        }
        return true;
    }

}
