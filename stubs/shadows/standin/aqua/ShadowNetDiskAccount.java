// Stand-in for the native engine's cloud-disk sign-in (aqua net_disk_account.NetDiskAccount): a Robolectric
// shadow that hands out a sign-in link on this machine, waits for a phone to scan it (scan()) and keeps the
// sign-in state in memory, telling the observers of each change; no cloud disk.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.net_disk_account.LoginUri;
import com.lanvilio.aqua.net_disk_account.LoginUriEx;
import com.lanvilio.aqua.net_disk_account.NetDiskAccount;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStateObserver;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(NetDiskAccount.class)
public class ShadowNetDiskAccount {
    private static final int OK = 900200;
    /** No sign-in link is open. */
    private static final int NO_LINK = 900404;
    private static final List<NetDiskLoginUrlStateObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sState = NetDiskLoginUrlStatus.Closed;
    private static LoginUri sUri;
    private static int sNextLink = 1;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implementation
    protected static void addNetDiskLoginUrlStateObserver(NetDiskLoginUrlStateObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeNetDiskLoginUrlStateObserver(NetDiskLoginUrlStateObserver observer) {
        sObservers.remove(observer);
    }

    /** Fetches a new sign-in link for the type and waits for it to be scanned. */
    @Implementation
    protected static synchronized Response<Void> openNetDiskLoginUrlWithType(String type) {
        sState = NetDiskLoginUrlStatus.Getting;
        LoginUri uri = new LoginUri().setIntraUri("http://127.0.0.1/netdisk/login?type=" + type + "&link=" + sNextLink++)
                .setExtraUri("");
        sUri = uri;
        post(() -> {
            for (NetDiskLoginUrlStateObserver o : sObservers) {
                o.onGetting();
            }
            synchronized (ShadowNetDiskAccount.class) {
                if (sUri != uri) {
                    return;
                }
                sState = NetDiskLoginUrlStatus.WaitingScan;
            }
            for (NetDiskLoginUrlStateObserver o : sObservers) {
                o.onWaitingScan(uri.getIntraUri(), uri);
            }
        });
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<LoginUriEx> getNetDiskLoginUrl() {
        if (sUri == null) {
            return new Response<>(null, NO_LINK, "no sign-in link");
        }
        return new Response<>(new LoginUriEx(sUri, sUri.getIntraUri()), OK, "");
    }

    @Implementation
    protected static synchronized Response<NetDiskLoginUrlStatus.Data> getNetDiskLoginUrlStatus() {
        return new Response<>(new NetDiskLoginUrlStatus.Data(sState), OK, "");
    }

    /** Signs out of the cloud disk, or drops the link that waits for a scan. */
    @Implementation
    protected static synchronized Response<Void> closeNetDiskLoginUrl() {
        sState = NetDiskLoginUrlStatus.Closed;
        sUri = null;
        post(() -> {
            for (NetDiskLoginUrlStateObserver o : sObservers) {
                o.onClosed(OK, "closed");
            }
        });
        return new Response<>(null, OK, "");
    }

    /** A phone scans the open sign-in link and confirms; answers whether a link was waiting. */
    public static synchronized boolean scan() {
        if (sState != NetDiskLoginUrlStatus.WaitingScan) {
            return false;
        }
        sState = NetDiskLoginUrlStatus.Confirmed;
        post(() -> {
            for (NetDiskLoginUrlStateObserver o : sObservers) {
                o.onConfirmed();
            }
        });
        return true;
    }

    static synchronized boolean signedIn() {
        return sState == NetDiskLoginUrlStatus.Confirmed;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sState = NetDiskLoginUrlStatus.Closed;
        sUri = null;
        sNextLink = 1;
    }
}
