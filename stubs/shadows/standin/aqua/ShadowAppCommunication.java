// Stand-in for the native engine's link to a paired device (library abase, aqua AppCommunication): a
// Robolectric shadow that hands the paired device's requests to the registered observers and keeps
// what this side answers and notifies, in order, for the paired device to read; other apps' state
// changes reach the observers too. The one app on this bus that takes requests is this app: a request
// it sends reaches its own observers (as the master side answers the slave side) and their answer comes
// back to the sender; the apps that have started on the bus are its app list; the profile shared on the
// bus is kept in memory and each change is told to the observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.app_communication.AppCommunication;
import com.lanvilio.aqua.app_communication.AppCommunicationObserver;
import com.lanvilio.aqua.app_communication.AppState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppCommunication.class)
public class ShadowAppCommunication {
    private static final List<AppCommunicationObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<Long, String> sResponses = new LinkedHashMap<>();
    private static final List<String[]> sNotifies = new CopyOnWriteArrayList<>();
    private static final Map<Long, Callback<String>> sPending = new HashMap<>();
    private static final Set<String> sApps = new LinkedHashSet<>();
    private static final Map<String, String> sProfile = new HashMap<>();
    private static long sNextToken = 1;
    static final int NOT_FOUND = 900404;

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
    protected static void sendResponse(long token, String data, Callback<Void> callback) {
        Callback<String> sender;
        synchronized (ShadowAppCommunication.class) {
            sResponses.put(token, data);
            sender = sPending.remove(token);
        }
        callback.onSuccess(null);
        if (sender != null) {
            sender.onSuccess(data);
        }
    }

    /** This app's request (appId, method, data) goes to the observers; with none there is no app to take it. */
    @Implementation
    protected static void sendRequest(String appId, String method, String data, Callback<String> callback) {
        if (sObservers.isEmpty()) {
            callback.onFailure(NOT_FOUND, "no app takes requests: " + appId);
            return;
        }
        long token;
        synchronized (ShadowAppCommunication.class) {
            token = sNextToken++;
            sPending.put(token, callback);
        }
        for (AppCommunicationObserver observer : sObservers) {
            observer.onRequest(token, method, data);
        }
    }

    @Implementation
    protected static synchronized void getAppList(Callback<ArrayList<String>> callback) {
        callback.onSuccess(new ArrayList<>(sApps));
    }

    @Implementation
    protected static void setProfile(String key, String value, Callback<Void> callback) {
        synchronized (ShadowAppCommunication.class) {
            sProfile.put(key, value);
        }
        callback.onSuccess(null);
        for (AppCommunicationObserver observer : sObservers) {
            observer.onProfileChanged(key);
        }
    }

    @Implementation
    protected static void getProfile(String key, String groupId, Callback<String> callback) {
        String value;
        synchronized (ShadowAppCommunication.class) {
            value = sProfile.get(key);
        }
        if (value == null) {
            callback.onFailure(NOT_FOUND, "no profile " + key);
        } else {
            callback.onSuccess(value);
        }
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

    /** Another app on the bus reports its state (0: it has started, 1: stopped); the observers hear of it. */
    public static void appState(String appId, int state) {
        synchronized (ShadowAppCommunication.class) {
            if (state == AppState.Start) {
                sApps.add(appId);
            } else {
                sApps.remove(appId);
            }
        }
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
        sPending.clear();
        sApps.clear();
        sProfile.clear();
        sNextToken = 1;
    }
}
