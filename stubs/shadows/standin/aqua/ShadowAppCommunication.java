// Stand-in for the native engine's link to a paired device (library abase, aqua AppCommunication): a
// Robolectric shadow that hands the paired device's requests to the registered observers and keeps
// what this side answers and notifies, in order, for the paired device to read; other apps' state
// changes reach the observers too.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.app_communication.AppCommunication;
import com.lanvilio.aqua.app_communication.AppCommunicationObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppCommunication.class)
public class ShadowAppCommunication {
    private static final List<AppCommunicationObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<Long, String> sResponses = new LinkedHashMap<>();
    private static final List<String[]> sNotifies = new CopyOnWriteArrayList<>();
    private static long sNextToken = 1;

    @Implementation
    protected static void addObserver(AppCommunicationObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(AppCommunicationObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static synchronized void sendResponse(long token, String data, Callback<Void> callback) {
        sResponses.put(token, data);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void notify(String action, String data, Callback<Void> callback) {
        sNotifies.add(new String[]{action, data});
        callback.onSuccess(null);
    }

    /** The paired device sends a request; returns its token. */
    public static synchronized long request(String action, String data) {
        long token = sNextToken++;
        for (AppCommunicationObserver observer : sObservers) {
            observer.onRequest(token, action, data);
        }
        return token;
    }

    /** Another app on the bus reports its state (0: it has started); the observers hear of it. */
    public static void appState(String appId, int state) {
        for (AppCommunicationObserver observer : sObservers) {
            observer.onAppState(appId, state);
        }
    }

    /** This side's answer to the request with that token, or null before it answered. */
    public static synchronized String responseTo(long token) {
        return sResponses.get(token);
    }

    /** The notifications this side sent, each as {action, data}. */
    public static List<String[]> notifies() {
        return sNotifies;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sResponses.clear();
        sNotifies.clear();
        sNextToken = 1;
    }
}
