// Stand-in for the native engine's system device settings (aqua system_device.SystemDevice): a Robolectric shadow
// keeping the device's system volume (0..100, 50 until set) in memory and telling the observers of each change.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.aqua.system_device.SystemDeviceObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SystemDevice.class)
public class ShadowSystemDevice {
    private static final List<SystemDeviceObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sVolume = 50;

    @Implementation
    protected static void addObserver(SystemDeviceObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(SystemDeviceObserver observer) {
        sObservers.remove(observer);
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
            for (SystemDeviceObserver observer : sObservers) {
                observer.onSystemVolumeChanged(old, volume);
            }
        }
    }

    @Implementation
    protected static Response<Integer> getSystemVolume() {
        return new Response<>(sVolume, ShadowAudio.OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sVolume = 50;
    }
}
