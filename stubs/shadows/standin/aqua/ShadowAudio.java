// Stand-in for the native engine's audio API (aqua audio.Audio): a Robolectric shadow keeping speaker
// volume, mute, the echo/gain/noise, vtuner, audio dump and yrtc engine switches and the audio source mode in memory, and each
// meeting's received and sent interpretation channels and stream volumes; the phone-call status is read from the device's telephony state.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.AudioAecMode;
import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.aqua.audio.AudioSourceMode;
import com.lanvilio.aqua.audio.NoiseBlockConfig;
import com.lanvilio.aqua.audio.SystemCallStatus;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Audio.class)
public class ShadowAudio {
    static final int OK = 900200;
    static final int BAD_VALUE = 900400;

    private static final List<AudioObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sSpkVolume = 50;
    private static boolean sSpkMuted;
    private static int sAec;
    private static boolean sAgc;
    private static int sAns;
    private static int sAecMode;
    private static boolean sVtuner;
    private static boolean sAutoDump;
    private static int sSourceMode;
    private static boolean sYrtc;

    @Implementation
    protected static void setSpkVolume(int volume, Callback<Void> callback) {
        if (volume < 0 || volume > 100) {
            callback.onFailure(BAD_VALUE, "volume out of range: " + volume);
            return;
        }
        sSpkVolume = volume;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void getSpkVolume(Callback<Integer> callback) {
        callback.onSuccess(sSpkVolume);
    }

    @Implementation
    protected static Response<Void> muteSpk(boolean enable) {
        sSpkMuted = enable;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> isSpkMuted() {
        return new Response<>(sSpkMuted, OK, "");
    }

    /** No sound reaches the stand-in's microphone: its energy is 0. */
    @Implementation
    protected static Response<Integer> getCurrentMicrophoneEnergy() {
        return new Response<>(0, OK, "");
    }

    @Implementation
    protected static void enableAec(int enable, Callback<Void> callback) {
        sAec = enable;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void enableAgc(boolean enable, Callback<Void> callback) {
        sAgc = enable;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void enableAns(int ansEnable, int needWarningTone, Callback<Void> callback) {
        sAns = ansEnable;
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<NoiseBlockConfig> isAnsEnabled() {
        return new Response<>(new NoiseBlockConfig(sAns, sAns), OK, "");
    }

    @Implementation
    protected static void enableVtuner(boolean enable, Callback<Void> callback) {
        sVtuner = enable;
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Boolean> isVtunerEnabled() {
        return new Response<>(sVtuner, OK, "");
    }

    @Implementation
    protected static Response<Void> setEnableAutoDump(boolean enable) {
        sAutoDump = enable;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getEnableAutoDump() {
        return new Response<>(sAutoDump, OK, "");
    }

    @Implementation
    protected static Response<AudioAecMode.Data> getAudioAecMode() {
        return new Response<>(new AudioAecMode.Data(sAecMode), OK, "");
    }

    @Implementation
    protected static Response<Void> setAudioAecMode(int aecMode) {
        sAecMode = aecMode;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setAudioSourceMode(int mode) {
        if (mode < AudioSourceMode.ModeDefault || mode > AudioSourceMode.ModeCommunication) {
            return new Response<>(null, BAD_VALUE, "no audio source mode " + mode);
        }
        sSourceMode = mode;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<AudioSourceMode.Data> getAudioSourceMode() {
        return new Response<>(new AudioSourceMode.Data(sSourceMode), OK, "");
    }

    @Implementation
    protected static Response<Void> setMediaYrtcEnable(boolean enable) {
        sYrtc = enable;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getMediaYrtcEnable() {
        return new Response<>(sYrtc, OK, "");
    }

    @Implementation
    protected static Response<Void> restartAudioCapture() {
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> restartAudioPlayout() {
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static void addObserver(AudioObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(AudioObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<SystemCallStatus.Data> getSystemCallStatus() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephony.getCallState();
        int status = state == TelephonyManager.CALL_STATE_RINGING ? SystemCallStatus.SystemCallIncoming
                : state == TelephonyManager.CALL_STATE_OFFHOOK ? SystemCallStatus.SystemCallConnected
                : SystemCallStatus.SystemCallDisconnected;
        return new Response<>(new SystemCallStatus.Data(status), OK, "");
    }

    /** The engine holds the audio focus unless the phone is ringing or in a call. */
    @Implementation
    protected static Response<Boolean> getAudioFocusStatus() {
        return new Response<>(getSystemCallStatus().getData().getData() == SystemCallStatus.SystemCallDisconnected, OK, "");
    }

    public static List<AudioObserver> observers() {
        return sObservers;
    }

    public static boolean isAgcEnabled() {
        return sAgc;
    }

    /** Each meeting's received audio channels: the original (0) until the app subscribes to an interpretation channel. */
    private static final Map<Integer, ArrayList<Integer>> sRecvChannels = new HashMap<>();
    /** Each meeting's stream volumes by stream type, full (100) until set. */
    private static final Map<String, Integer> sStreamVolumes = new HashMap<>();

    static ArrayList<Integer> recvChannels(int talkId) {
        return sRecvChannels.computeIfAbsent(talkId, id -> new ArrayList<>(List.of(0)));
    }

    /** Subscribes the first list's channels and drops the second list's. */
    @Implementation
    protected static void setAudioRecvChannel(int talkId, ArrayList<Integer> sub, ArrayList<Integer> unSub, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        ArrayList<Integer> channels = recvChannels(talkId);
        channels.removeAll(unSub);
        for (Integer id : sub) {
            if (!channels.contains(id)) {
                channels.add(id);
            }
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<ArrayList<Integer>> getAudioRecvChannel(int talkId) {
        return ShadowMeeting.sTalks.containsKey(talkId) ? new Response<>(new ArrayList<>(recvChannels(talkId)), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    /** Each meeting's sent audio channel: the original (0) until the app sends into an interpretation channel. */
    private static final Map<Integer, Integer> sSendChannels = new HashMap<>();

    /** Sends my audio into the given channel. */
    @Implementation
    protected static void setAudioSendChannel(int talkId, int userId, int channel, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        sSendChannels.put(talkId, channel);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void setAudioStreamVolume(int talkId, int type, int value, Callback<Void> callback) {
        if (value < 0 || value > 100) {
            callback.onFailure(BAD_VALUE, "volume out of range");
            return;
        }
        sStreamVolumes.put(talkId + "/" + type, value);
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Integer> getAudioStreamVolume(int talkId, int type) {
        return new Response<>(sStreamVolumes.getOrDefault(talkId + "/" + type, 100), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sSpkVolume = 50;
        sSpkMuted = false;
        sAec = 0;
        sAgc = false;
        sAns = 0;
        sAecMode = 0;
        sVtuner = false;
        sAutoDump = false;
        sSourceMode = 0;
        sYrtc = false;
        sSendChannels.clear();
    }
}
