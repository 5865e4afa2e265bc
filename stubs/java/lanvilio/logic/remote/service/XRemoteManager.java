// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): this device's role in a master/slave pair.
package lanvilio.logic.remote.service;

public class XRemoteManager {
    private static final XRemoteManager INSTANCE = new XRemoteManager();
    private volatile int role;

    public static XRemoteManager getInstance() {
        return INSTANCE;
    }

    /** 0 is the master. */
    public int getRole() {
        return role;
    }
}
