// Stand-in for the native engine's device management client (aqua ytms.Ytms): a Robolectric shadow
// keeping the registration, the hosts and the switches in memory and taking uploaded events; no server.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.ytms.Event;
import com.lanvilio.aqua.ytms.RegisterInfo;
import com.lanvilio.aqua.ytms.Ytms;
import com.lanvilio.aqua.ytms.YtmsObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Ytms.class)
public class ShadowYtms {
    private static final List<YtmsObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final List<Event> sEvents = new CopyOnWriteArrayList<>();
    private static RegisterInfo sRegisterInfo;
    private static String sDispatcherHost;
    private static String sYtmsDispatcherHost;
    private static boolean sYtmsEnable;
    private static boolean sAutoPStatus;

    @Implementation
    protected static void addObserver(YtmsObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(YtmsObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> setRegisterInfos(RegisterInfo info) {
        sRegisterInfo = info;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<String> getDispatcherHost() {
        return new Response<>(sDispatcherHost, 900200, "");
    }

    @Implementation
    protected static Response<Void> setDispatcherHost(String host) {
        sDispatcherHost = host;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<String> getYtmsDispatcherHost() {
        return new Response<>(sYtmsDispatcherHost, 900200, "");
    }

    @Implementation
    protected static Response<Void> setYtmsDispatcherHost(String host) {
        sYtmsDispatcherHost = host;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getYtmsEnable() {
        return new Response<>(sYtmsEnable, 900200, "");
    }

    @Implementation
    protected static Response<Void> setYtmsEnable(boolean enable) {
        sYtmsEnable = enable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getAutoPStatus() {
        return new Response<>(sAutoPStatus, 900200, "");
    }

    @Implementation
    protected static Response<Void> setAutoPStatus(boolean status) {
        sAutoPStatus = status;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static void uploadEvent(Event event, Callback<Void> callback) {
        sEvents.add(event);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** The register info the client last sent. */
    public static RegisterInfo lastRegisterInfo() {
        return sRegisterInfo;
    }

    /** The events uploaded so far. */
    public static List<Event> uploadedEvents() {
        return sEvents;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sEvents.clear();
        sRegisterInfo = null;
        sDispatcherHost = null;
        sYtmsDispatcherHost = null;
        sYtmsEnable = false;
        sAutoPStatus = false;
    }
}
