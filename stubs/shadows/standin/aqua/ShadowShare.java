// Stand-in for the engine's hard share (aqua share.Share): a Robolectric shadow that resumes a projection
// device's share into the meeting that ShadowMeeting has joined (the share observers hear its stream added), and keeps
// which device the meeting shares and the share devices connected (the one leaving stops sharing); a device nearby asks
// to project onto this one (requestProjection), a local share that is established and carries its sharer's stream,
// and that upgrades into an instant meeting of ShadowMeeting (me as host, the sharer as member), told before it connects.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.MediaConfig;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareEventObserver;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.ShareState;
import com.lanvilio.aqua.share.ShareStateInfo;
import com.lanvilio.aqua.share.ShareStateObserver;
import com.lanvilio.aqua.share.ShareStreamInfo;
import com.lanvilio.aqua.share.ShareStreamInfoEx;
import com.lanvilio.aqua.share.ShareType;
import com.lanvilio.aqua.share.ShareUserInfo;
import com.lanvilio.aqua.share.SubStreamInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Share.class)
public class ShadowShare {
    private static volatile String sSharingDevice = "";

    /** The projection device whose stream the joined meeting shares, "" when none. */
    public static String sharingDevice() {
        return sSharingDevice;
    }

    private static final List<ShareEventObserver> sEventObservers = new CopyOnWriteArrayList<>();
    /** The devices nearby that asked to project onto this one, by the share's talk id: the sharer's name. */
    private static final Map<Integer, String> sProjections = new ConcurrentHashMap<>();
    private static int sNextProjection = 7001;
    private static final List<ShareStateObserver> sStateObservers = new CopyOnWriteArrayList<>();
    /** The projections onto this device that are established. */
    private static final Set<Integer> sEstablished = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void addShareEventObserver(ShareEventObserver observer) {
        if (observer != null && !sEventObservers.contains(observer)) {
            sEventObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeShareEventObserver(ShareEventObserver observer) {
        sEventObservers.remove(observer);
    }

    @Implementation
    protected static void addShareStateObserver(ShareStateObserver observer) {
        if (observer != null && !sStateObservers.contains(observer)) {
            sStateObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeShareStateObserver(ShareStateObserver observer) {
        sStateObservers.remove(observer);
    }

    /**
     * A device nearby asks to project its screen onto this one; the observers hear the request, then the state
     * observers hear it established. Answers its talk id.
     */
    public static int requestProjection(String sharer) {
        int talkId = sNextProjection++;
        sProjections.put(talkId, sharer);
        for (ShareEventObserver o : sEventObservers) {
            o.onRequestShare(talkId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            sEstablished.add(talkId);
            for (ShareStateObserver o : sStateObservers) {
                o.onEstablished(talkId);
            }
        });
        return talkId;
    }

    /** A projection onto this device is a local share of its sharer's screen. */
    @Implementation
    protected static Response<ShareInfo> getShareInfo(int talkId) {
        String sharer = sProjections.get(talkId);
        return sharer == null ? new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such share")
                : new Response<>(new ShareInfo(talkId, ShareType.Local, new ArrayList<>(List.of(new ShareUserInfo(1, sharer)))),
                ShadowMeeting.OK, "");
    }

    /** A projection onto this device carries one stream, its sharer's, on the share's talk id. */
    @Implementation
    protected static Response<ShareStreamInfoEx> getShareStreamInfoEx(int talkId) {
        return sProjections.containsKey(talkId)
                ? new Response<>(new ShareStreamInfoEx(talkId, new ArrayList<>(List.of(new SubStreamInfo().setUserId(1)))), ShadowMeeting.OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such share");
    }

    /** The same stream as getShareStreamInfoEx: the share's talk id and its sharer's user id. */
    @Implementation
    protected static Response<ShareStreamInfo> getShareStreamInfo(int talkId) {
        return sProjections.containsKey(talkId)
                ? new Response<>(new ShareStreamInfo(talkId, new ArrayList<>(List.of(1))), ShadowMeeting.OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such share");
    }

    /** The share devices connected to this one, by camera id. */
    private static final Map<String, DeviceConfigEx> sDevices = new ConcurrentHashMap<>();

    @Implementation
    protected static void notifyShareDeviceConnectedEx(DeviceConfigEx config, Callback<Void> callback) {
        sDevices.put(config.getCameraId(), config);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }

    @Implementation
    protected static void notifyShareDeviceDisconnectedEx(String cameraId, Callback<Void> callback) {
        sDevices.remove(cameraId);
        if (sSharingDevice.equals(cameraId)) {
            sSharingDevice = "";
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }

    /** A projection onto this device becomes an instant meeting titled as asked; the observers hear before it connects. */
    @Implementation
    protected static void upgradeShareToMeeting(int talkId, String title, MediaConfig config, Callback<Void> callback) {
        String sharer = sProjections.get(talkId);
        if (sharer == null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such share"));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            int meetingId = ShadowMeeting.upgrade(title, sharer, config != null && config.getAudioSendOn());
            sProjections.remove(talkId);
            callback.onSuccess(null);
            for (ShareEventObserver o : sEventObservers) {
                o.onUpgradeFinished(talkId, meetingId, ShadowMeeting.OK, "");
            }
        });
    }

    /** A requested projection connects until it is established. */
    @Implementation
    protected static Response<ShareStateInfo> getShareState(int talkId) {
        return sProjections.containsKey(talkId) ? new Response<>(new ShareStateInfo(sEstablished.contains(talkId)
                ? ShareState.Establish : ShareState.Connecting, 0), ShadowMeeting.OK, "")
                : new Response<>(new ShareStateInfo(), ShadowMeeting.NO_SUCH_TALK, "no such share");
    }

    @Implementation
    protected static void resumeShare(String deviceId, Callback<Void> callback) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        boolean resumed = in != null;
        int talkId = resumed ? in.id : -1;
        if (resumed) {
            sSharingDevice = deviceId;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resumed) {
                callback.onSuccess(null);
                for (ShareEventObserver o : sEventObservers) {
                    o.onShareStreamAdd(talkId, new SubStreamInfo().setUserId(ShadowMeetingUsers.SELF).setCameraId(deviceId));
                }
            } else {
                callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "not in a meeting");
            }
        });
    }
}
