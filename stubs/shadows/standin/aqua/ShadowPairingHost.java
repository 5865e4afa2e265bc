// Stand-in for the native engine's pairing host server (aqua pairing_host.PairingHost): a Robolectric
// shadow that keeps whether this device's server listens (on this machine, 127.0.0.1) and its device name,
// and tells the observers when the server starts or stops.
package standin.aqua;

import android.os.Build;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pairing_host.PairingHost;
import com.lanvilio.aqua.pairing_host.PairingHostObserver;
import com.lanvilio.aqua.pairing_host.ServerState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PairingHost.class)
public class ShadowPairingHost {
    static final int OK = 900200;
    /** The address this device's server listens on. */
    static final String ADDRESS = "127.0.0.1";

    private static final List<PairingHostObserver> sObservers = new CopyOnWriteArrayList<>();
    private static volatile boolean sListening;
    private static volatile String sName = Build.MODEL;

    /** Whether a pairing host server listens at that address. */
    static boolean listensAt(String ip) {
        return sListening && ADDRESS.equals(ip);
    }

    static String name() {
        return sName;
    }

    @Implementation
    protected static void addObserver(PairingHostObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PairingHostObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> startServer() {
        setListening(true);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> stopServer() {
        setListening(false);
        return new Response<>(null, OK, "");
    }

    private static void setListening(boolean listening) {
        if (sListening != listening) {
            sListening = listening;
            for (PairingHostObserver o : sObservers) {
                o.onStateChanged(listening ? ServerState.Listening : ServerState.Idle);
            }
        }
    }

    @Implementation
    protected static Response<String> getHostIp() {
        return new Response<>(sListening ? ADDRESS : "", OK, "");
    }

    @Implementation
    protected static Response<String> getHostDeviceName() {
        return new Response<>(sName, OK, "");
    }

    @Implementation
    protected static Response<Void> setHostDeviceName(String name) {
        sName = name;
        for (PairingHostObserver o : sObservers) {
            o.onHostDeviceNameChanged(name);
        }
        return new Response<>(null, OK, "");
    }
}
