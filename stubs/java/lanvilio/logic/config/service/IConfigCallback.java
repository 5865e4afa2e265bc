// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): config change callback.
package lanvilio.logic.config.service;

public interface IConfigCallback {
    void onConfigChanged(String configId, String value);

    class Default implements IConfigCallback {
        @Override
        public void onConfigChanged(String configId, String value) {
        }
    }
}
