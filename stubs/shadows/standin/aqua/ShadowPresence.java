// Stand-in for the native engine's presence service (aqua Presence): a Robolectric shadow that keeps users'
// presence, the subscriptions and this account's devices that are in a meeting, and tells the observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.presence.OnMeetingDevice;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.aqua.presence.PresenceState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Implements(Presence.class)
public class ShadowPresence {
    static final int OK = 900200;

    private static final List<PresenceObserver> sObservers = new ArrayList<>();
    /** subjectId -> the presence the server last reported. */
    private static final Map<String, PresenceData> sPresence = new LinkedHashMap<>();
    private static final Set<String> sSubscribed = new LinkedHashSet<>();
    private static final ArrayList<OnMeetingDevice> sMeetingDevices = new ArrayList<>();
    private static PresenceData sCurrent = new PresenceData();
    private static boolean sIdle;

    @Implementation
    protected static void addObserver(PresenceObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PresenceObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<PresenceData> getCurrentUserPresence() {
        return new Response<>(sCurrent, OK, "");
    }

    @Implementation
    protected static void setUserState(int state, int activity, Callback<Void> cb) {
        PresenceData old = sCurrent;
        sCurrent = new PresenceData(old.getSubjectId(), state, activity, old.getCustomState(), old.getExpireTime(), old.getDeviceType());
        cb.onSuccess(null);
        for (PresenceObserver observer : new ArrayList<>(sObservers)) {
            observer.onCurrentUserPresenceChanged(old, sCurrent);
        }
    }

    /** Drops the state the user set: available again. */
    @Implementation
    protected static void cancelUserState(Callback<Void> cb) {
        setUserState(PresenceState.Available, 0, cb);
    }

    @Implementation
    protected static Response<Boolean> getIdleState() {
        return new Response<>(sIdle, OK, "");
    }

    @Implementation
    protected static void setUserIsIdle(boolean idle, Callback<Void> cb) {
        boolean changed = sIdle != idle;
        sIdle = idle;
        cb.onSuccess(null);
        for (PresenceObserver observer : new ArrayList<>(sObservers)) {
            observer.onPcIdleStateChanged(idle, changed);
        }
    }

    /** Subscribed users that the server has reported; one never reported is not listed. */
    @Implementation
    protected static Response<ArrayList<PresenceData>> getPresence(ArrayList<String> subIds) {
        ArrayList<PresenceData> result = new ArrayList<>();
        for (String id : subIds) {
            if (sPresence.containsKey(id)) {
                result.add(sPresence.get(id));
            }
        }
        return new Response<>(result, OK, "");
    }

    @Implementation
    protected static Response<Void> setSubPresence(ArrayList<String> subIds) {
        sSubscribed.clear();
        sSubscribed.addAll(subIds);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<OnMeetingDevice>> getOnMeetingDevices() {
        return new Response<>(new ArrayList<>(sMeetingDevices), OK, "");
    }

    /** The server reports a user's presence; subscribers hear of it. */
    public static void report(PresenceData data) {
        sPresence.put(data.getSubjectId(), data);
        if (sSubscribed.contains(data.getSubjectId())) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(data.getSubjectId());
            for (PresenceObserver observer : new ArrayList<>(sObservers)) {
                observer.onUserPresenceChanged(ids);
            }
        }
    }

    /** The server reports this account's devices that are in a meeting now. */
    public static void reportMeetingDevices(List<OnMeetingDevice> devices) {
        sMeetingDevices.clear();
        sMeetingDevices.addAll(devices);
        for (PresenceObserver observer : new ArrayList<>(sObservers)) {
            observer.onMeetingDeviceChanged();
        }
    }

    public static Set<String> getSubscribed() {
        return sSubscribed;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sPresence.clear();
        sSubscribed.clear();
        sMeetingDevices.clear();
        sCurrent = new PresenceData();
        sIdle = false;
    }

    /** My device with this client id is no longer in a meeting (another device took it over). */
    static void leaveMeeting(String clientId) {
        if (sMeetingDevices.removeIf(d -> clientId.equals(d.getClientId()))) {
            for (PresenceObserver observer : new ArrayList<>(sObservers)) {
                observer.onMeetingDeviceChanged();
            }
        }
    }
}
