// Stand-in for the engine's meeting preferences (aqua MeetingProfile): a Robolectric shadow that keeps
// each preference that is set in memory and reads it back (switches off, but auto-join on, and no display name until set);
// a new stream mode and do-not-disturb are told to the observers; the video codec configuration of this
// device (1080p30 encode and decode) follows the HD switches.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.DevicePerformanceLevel;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.meeting_profile.MeetingProfileObserver;
import com.lanvilio.aqua.meeting_profile.MeetingStreamMode;
import com.lanvilio.aqua.meeting_profile.VideoCodecConfig;
import com.lanvilio.aqua.meeting_profile.VideoCodecSpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(MeetingProfile.class)
public class ShadowMeetingProfile {
    private static final int OK = 900200;
    private static final Map<String, Object> sValues = new HashMap<>();
    private static final List<MeetingProfileObserver> sObservers = new ArrayList<>();

    @Implementation
    protected static void addObserver(MeetingProfileObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingProfileObserver observer) {
        sObservers.remove(observer);
    }

    private static Response<Void> set(String key, Object value) {
        sValues.put(key, value);
        return new Response<>(null, OK, "");
    }

    private static Response<Boolean> flag(String key) {
        return new Response<>(Boolean.TRUE.equals(sValues.get(key)), OK, "");
    }

    @Implementation
    protected static Response<Void> setDisplayNameByDefault(String displayName) {
        return set("displayName", displayName);
    }

    @Implementation
    protected static Response<String> getDisplayNameByDefault() {
        return new Response<>((String) sValues.getOrDefault("displayName", ""), OK, "");
    }

    @Implementation
    protected static Response<Void> setCamEnabledByDefault(boolean enable) {
        return set("cam", enable);
    }

    @Implementation
    protected static Response<Boolean> isCamEnabledByDefault() {
        return flag("cam");
    }

    @Implementation
    protected static Response<Void> setMicEnabledByDefault(boolean enable) {
        return set("mic", enable);
    }

    @Implementation
    protected static Response<Boolean> isMicEnabledByDefault() {
        return flag("mic");
    }

    /** The observers hear of the new value; with no outside restriction here the set and the effective value agree. */
    @Implementation
    protected static Response<Void> setDnd(boolean enable) {
        Response<Void> response = set("dnd", enable);
        for (MeetingProfileObserver observer : new ArrayList<>(sObservers)) {
            observer.onDndConfigChanged(enable, enable);
        }
        return response;
    }

    /** Another app on the device writes do-not-disturb into the profile it shares with this app; this app's observers are not told. */
    public static void setDndByAnotherApp(boolean enable) {
        set("dnd", enable);
    }

    @Implementation
    protected static Response<Boolean> getDnd() {
        return flag("dnd");
    }

    @Implementation
    protected static Response<Void> setHideSelfViewEnable(boolean enable) {
        return set("hideSelf", enable);
    }

    @Implementation
    protected static Response<Boolean> getHideSelfViewEnable() {
        return flag("hideSelf");
    }

    @Implementation
    protected static Response<Void> setShowVoiceIncentiveEnable(boolean enable) {
        return set("voiceIncentive", enable);
    }

    @Implementation
    protected static Response<Boolean> getShowVoiceIncentiveEnable() {
        return flag("voiceIncentive");
    }

    @Implementation
    protected static Response<Void> setAutoAnswerEnable(boolean enable) {
        return set("autoAnswer", enable);
    }

    @Implementation
    protected static Response<Boolean> getAutoAnswerEnable() {
        return flag("autoAnswer");
    }

    @Implementation
    protected static Response<Void> setSkipMeetingVideoPreview(boolean enable) {
        return set("skipPreview", enable);
    }

    @Implementation
    protected static Response<Boolean> isSkipMeetingVideoPreview() {
        return flag("skipPreview");
    }

    @Implementation
    protected static Response<Void> setAutoJoinMeeting(boolean enable) {
        return set("autoJoin", enable);
    }

    /** The engine joins a meeting by itself until the app turns auto-join off. */
    @Implementation
    protected static Response<Boolean> isAutoJoinMeeting() {
        return new Response<>(!Boolean.FALSE.equals(sValues.get("autoJoin")), OK, "");
    }

    @Implementation
    protected static Response<Void> setJoinAndLeaveMeetingHint(boolean enable) {
        return set("joinLeaveHint", enable);
    }

    @Implementation
    protected static Response<Boolean> isJoinAndLeaveMeetingHint() {
        return flag("joinLeaveHint");
    }

    @Implementation
    protected static Response<Void> setWarningPreventFraud(boolean enable) {
        return set("fraud", enable);
    }

    @Implementation
    protected static Response<Boolean> getWarningPreventFraud() {
        return flag("fraud");
    }

    @Implementation
    protected static Response<Void> setEnableHdVideoEncode(boolean enable) {
        return set("hdEncode", enable);
    }

    @Implementation
    protected static Response<Boolean> isEnableHdVideoEncode() {
        return flag("hdEncode");
    }

    /** This device encodes and decodes up to 1080p30; HD encoding is usable while the HD encode switch is on. */
    @Implementation
    protected static void getVideoCodecConfig(Callback<VideoCodecConfig> callback) {
        boolean hdEncode = Boolean.TRUE.equals(sValues.get("hdEncode"));
        callback.onSuccess(new VideoCodecConfig(new VideoCodecSpec(1920, 1080, 30), new VideoCodecSpec(1920, 1080, 30),
                hdEncode, true, hdEncode, true, true, true, DevicePerformanceLevel.Invalid));
    }

    @Implementation
    protected static void setAutoShareEnable(boolean enable, Callback<Void> callback) {
        set("autoShare", enable);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void getAutoShareEnable(Callback<Boolean> callback) {
        callback.onSuccess(Boolean.TRUE.equals(sValues.get("autoShare")));
    }

    @Implementation
    protected static Response<Void> setMeetingMainStreamMode(int streamMode) {
        Response<Void> response = set("streamMode", streamMode);
        for (MeetingProfileObserver observer : new ArrayList<>(sObservers)) {
            observer.onMainStreamModeChanged(streamMode);
        }
        return response;
    }

    /** Single stream until the app sets another mode. */
    @Implementation
    protected static Response<MeetingStreamMode.Data> getMeetingStreamMode() {
        Object mode = sValues.get("streamMode");
        return new Response<>(new MeetingStreamMode.Data(mode == null ? MeetingStreamMode.SingleStream : (Integer) mode), OK, "");
    }

    @Implementation
    protected static Response<Void> setMeetingEndpointType(String endpointType) {
        return set("meetingEndpointType", endpointType);
    }

    @Implementation
    protected static Response<Void> setFaceFocusEnable(boolean enable) {
        return set("faceFocusEnable", enable);
    }

    @Implementation
    protected static Response<Void> setTransportStrategyEnable(boolean enable) {
        return set("transportStrategyEnable", enable);
    }

    @Implementation
    protected static Response<Boolean> getTransportStrategyEnable() {
        Object v = sValues.get("transportStrategyEnable");
        return new Response<>(Boolean.TRUE.equals(v), OK, "");
    }

    @Implementation
    protected static Response<Void> setSkipMeetingNowInvitingView(boolean enable) {
        return set("skipMeetingNowInvitingView", enable);
    }

    @Implementation
    protected static Response<Boolean> isSkipMeetingNowInvitingView() {
        Object v = sValues.get("skipMeetingNowInvitingView");
        return new Response<>(Boolean.TRUE.equals(v), OK, "");
    }

    @Implementation
    protected static Response<Void> setAutoSyncHandUpStateEnable(boolean enable) {
        return set("autoSyncHandUpStateEnable", enable);
    }

    @Implementation
    protected static Response<Void> setMaxLayoutSquare(int layoutSquare) {
        return set("maxLayoutSquare", layoutSquare);
    }

    @Implementation
    protected static Response<Void> setMaxVideoBandwidth(int maxVideoBandwidth) {
        return set("maxVideoBandwidth", maxVideoBandwidth);
    }

    @Implementation
    protected static Response<Integer> getMaxVideoBandwidth() {
        Object v = sValues.get("maxVideoBandwidth");
        return new Response<>(v == null ? 0 : (Integer) v, OK, "");
    }

    @Resetter
    public static void reset() {
        sValues.clear();
        sObservers.clear();
    }
}
