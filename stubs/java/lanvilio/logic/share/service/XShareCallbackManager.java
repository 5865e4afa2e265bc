// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share callback registry.
package lanvilio.logic.share.service;

public class XShareCallbackManager {
    private static final XShareCallbackManager INSTANCE = new XShareCallbackManager();

    public static XShareCallbackManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(IShareCallback callback) {
        XShareManager.getInstance().registerCallback(callback);
    }
}
