// Stand-in for the native engine's pairing guest (aqua pairing_guest.PairingGuest): a Robolectric shadow
// that pairs with a pairing host server listening at the given address (the one ShadowPairingHost runs on
// this machine), keeps the pairing status and the host's address, and tells the observers of each change; answers
// the paired host's name, model and app and system versions (the host is this device).
package standin.aqua;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pairing_guest.PairingGuest;
import com.lanvilio.aqua.pairing_guest.PairingGuestObserver;
import com.lanvilio.aqua.pairing_guest.PairingStatusType;
import com.lanvilio.aqua.pairing_guest.VersionInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PairingGuest.class)
public class ShadowPairingGuest {
    /** No pairing host answers at that address. */
    static final int NO_HOST = 900404;

    private static final List<PairingGuestObserver> sObservers = new CopyOnWriteArrayList<>();
    private static volatile int sStatus = PairingStatusType.Unpaired;
    private static volatile String sHostIp = "";
    /** The host last paired with, for a retry. */
    private static volatile String sLastHostIp = "";

    @Implementation
    protected static void addObserver(PairingGuestObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PairingGuestObserver observer) {
        sObservers.remove(observer);
    }

    private static synchronized void setStatus(int status, String hostIp) {
        int previous = sStatus;
        sStatus = status;
        sHostIp = hostIp;
        for (PairingGuestObserver o : sObservers) {
            o.onPairingStatusChanged(status, previous, hostIp);
        }
    }

    @Implementation
    protected static void pairByIp(String ip, Callback<Void> callback) {
        setStatus(PairingStatusType.Pairing, ip);
        if (!ShadowPairingHost.listensAt(ip)) {
            setStatus(PairingStatusType.Unpaired, "");
            callback.onFailure(NO_HOST, "no pairing host at " + ip);
            return;
        }
        sLastHostIp = ip;
        setStatus(PairingStatusType.Paired, ip);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void retryPair(Callback<Void> callback) {
        if (sLastHostIp.isEmpty()) {
            callback.onFailure(NO_HOST, "never paired");
            return;
        }
        pairByIp(sLastHostIp, callback);
    }

    @Implementation
    protected static void unpair(Callback<Void> callback) {
        setStatus(PairingStatusType.Unpaired, "");
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<PairingStatusType.Data> getPairingStatus() {
        return new Response<>(new PairingStatusType.Data(sStatus), ShadowPairingHost.OK, "");
    }

    @Implementation
    protected static Response<String> getHostIp() {
        return new Response<>(sHostIp, ShadowPairingHost.OK, "");
    }

    @Implementation
    protected static Response<String> getHostDeviceName() {
        return new Response<>(sStatus == PairingStatusType.Paired ? ShadowPairingHost.name() : "", ShadowPairingHost.OK, "");
    }

    /** The paired host is this device (ShadowPairingHost): its model, and the versions of its app and system. */
    @Implementation
    protected static Response<String> getHostDeviceModel() {
        return new Response<>(sStatus == PairingStatusType.Paired ? Build.MODEL : "", ShadowPairingHost.OK, "");
    }

    @Implementation
    protected static Response<VersionInfo> getHostVersionInfo() throws PackageManager.NameNotFoundException {
        if (sStatus != PairingStatusType.Paired) {
            return new Response<>(new VersionInfo(), ShadowPairingHost.OK, "");
        }
        Context app = RuntimeEnvironment.getApplication();
        return new Response<>(new VersionInfo(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                Build.VERSION.RELEASE), ShadowPairingHost.OK, "");
    }
}
