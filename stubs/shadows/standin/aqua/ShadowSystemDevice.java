// Stand-in for the engine's system device settings (aqua system_device.SystemDevice): a Robolectric shadow that keeps the
// device name, the system volume (0..100, 50 until set) and the Wi-Fi network that the app hands the engine, and tells
// the observers of each change.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.aqua.system_device.SystemDeviceObserver;
import com.lanvilio.aqua.system_device.WifiInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(SystemDevice.class)
public class ShadowSystemDevice {
    private static final int OK = 900200;
    private static final List<SystemDeviceObserver> sObservers = new CopyOnWriteArrayList<>();
    private static String sDeviceName = "";
    private static int sVolume = 50;
    private static WifiInfo sWifi = new WifiInfo();

    @Implementation
    protected static void addObserver(SystemDeviceObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(SystemDeviceObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<String> getDeviceName() {
        return new Response<>(sDeviceName, OK, "");
    }

    @Implementation
    protected static void setDeviceName(String name, Callback<Void> callback) {
        String old = sDeviceName;
        sDeviceName = name == null ? "" : name;
        callback.onSuccess(null);
        for (SystemDeviceObserver o : sObservers) {
            o.onDeviceNameChanged(old, sDeviceName);
        }
    }

    @Implementation
    protected static Response<Integer> getSystemVolume() {
        return new Response<>(sVolume, OK, "");
    }

    @Implementation
    protected static void setSystemVolume(int volume, Callback<Void> callback) {
        if (volume < 0 || volume > 100) {
            callback.onFailure(ShadowAudio.BAD_VALUE, "volume out of range: " + volume);
            return;
        }
        int old = sVolume;
        sVolume = volume;
        callback.onSuccess(null);
        if (old != volume) {
            for (SystemDeviceObserver o : sObservers) {
                o.onSystemVolumeChanged(old, sVolume);
            }
        }
    }

    /** The engine's observers, so a test can play the engine's requests. */
    public static List<SystemDeviceObserver> observers() {
        return sObservers;
    }

    @Implementation
    protected static Response<WifiInfo> getWifiInfo() {
        return new Response<>(sWifi, OK, "");
    }

    @Implementation
    protected static void setWifiInfo(WifiInfo wifiInfo, Callback<Void> callback) {
        WifiInfo old = sWifi;
        sWifi = wifiInfo == null ? new WifiInfo() : wifiInfo;
        callback.onSuccess(null);
        for (SystemDeviceObserver o : sObservers) {
            o.onWifiInfoChanged(old, sWifi);
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sDeviceName = "";
        sVolume = 50;
        sWifi = new WifiInfo();
    }
}
