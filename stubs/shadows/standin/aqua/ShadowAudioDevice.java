// Stand-in for the native engine's audio device list (aqua audio_device.Device): a Robolectric shadow
// keeping the microphones and speakers the app hands it and the ones in use, telling observers of changes; until the
// app hands it speakers, it lists the phone's own outputs (its loudspeaker and earpiece) and plays through the loudspeaker;
// the listed device matching an id, and whether the phone has built-in echo cancelling, gain control and noise suppression.
package standin.aqua;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio_device.Device;
import com.lanvilio.aqua.audio_device.DeviceInfo;
import com.lanvilio.aqua.audio_device.DeviceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Device.class)
public class ShadowAudioDevice {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;

    private static final List<DeviceObserver> sObservers = new CopyOnWriteArrayList<>();
    private static ArrayList<DeviceInfo> sSpeakers = phoneSpeakers();
    private static ArrayList<DeviceInfo> sMicrophones = new ArrayList<>();
    private static String sSpeaker = "SpeakerPhone";
    private static String sMicrophone = "";

    /** The phone's own outputs, by the kinds the app chooses them by (org.lanvilio.deviceservice.manager.AudioDevice). */
    private static ArrayList<DeviceInfo> phoneSpeakers() {
        return new ArrayList<>(List.of(new DeviceInfo("Speaker", "SpeakerPhone", "SpeakerPhone"),
                new DeviceInfo("Earpiece", "Earpiece", "Earpiece")));
    }

    @Implementation
    protected static void addObserver(DeviceObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(DeviceObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<DeviceInfo>> getSpeakers() {
        return new Response<>(new ArrayList<>(sSpeakers), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<DeviceInfo>> getMicrophones() {
        return new Response<>(new ArrayList<>(sMicrophones), OK, "");
    }

    @Implementation
    protected static Response<Void> setSpeakers(ArrayList<DeviceInfo> speakers) {
        sSpeakers = new ArrayList<>(speakers);
        for (DeviceObserver observer : sObservers) {
            observer.onSpeakersChanged(new ArrayList<>(sSpeakers));
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setMicrophones(ArrayList<DeviceInfo> microphones) {
        sMicrophones = new ArrayList<>(microphones);
        for (DeviceObserver observer : sObservers) {
            observer.onMicrophonesChanged(new ArrayList<>(sMicrophones));
        }
        return new Response<>(null, OK, "");
    }

    private static DeviceInfo find(List<DeviceInfo> list, String deviceId) {
        for (DeviceInfo info : list) {
            if (deviceId != null && deviceId.equals(info.getDeviceId())) {
                return info;
            }
        }
        return null;
    }

    @Implementation
    protected static Response<Void> setCurrentUsedSpeaker(String deviceId) {
        if (find(sSpeakers, deviceId) == null) {
            return new Response<>(null, NOT_FOUND, "no speaker " + deviceId);
        }
        sSpeaker = deviceId;
        for (DeviceObserver observer : sObservers) {
            observer.onCurrentUsedSpeakerChanged(deviceId);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getCurrentUsedSpeaker() {
        return new Response<>(sSpeaker, OK, "");
    }

    @Implementation
    protected static Response<Void> setCurrentUsedMicrophone(String deviceId) {
        if (find(sMicrophones, deviceId) == null) {
            return new Response<>(null, NOT_FOUND, "no microphone " + deviceId);
        }
        sMicrophone = deviceId;
        for (DeviceObserver observer : sObservers) {
            observer.onCurrentUsedMicrophoneChanged(deviceId);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getCurrentUsedMicrophone() {
        return new Response<>(sMicrophone, OK, "");
    }

    @Implementation
    protected static Response<DeviceInfo> getCurrentActualUsedSpeaker() {
        return new Response<>(find(sSpeakers, sSpeaker), OK, "");
    }

    @Implementation
    protected static Response<DeviceInfo> getCurrentActualUsedMicrophone() {
        return new Response<>(find(sMicrophones, sMicrophone), OK, "");
    }

    /** The system uses the microphone and the speaker in use. */
    @Implementation
    protected static Response<DeviceInfo> getSystemUsedMic() {
        return getMatchedMicrophone(sMicrophone);
    }

    @Implementation
    protected static Response<DeviceInfo> getSystemUsedSpk() {
        return getMatchedSpeaker(sSpeaker);
    }

    @Implementation
    protected static Response<DeviceInfo> getMatchedMicrophone(String deviceId) {
        DeviceInfo info = find(sMicrophones, deviceId);
        return info == null ? new Response<>(null, NOT_FOUND, "no microphone " + deviceId) : new Response<>(info, OK, "");
    }

    @Implementation
    protected static Response<DeviceInfo> getMatchedSpeaker(String deviceId) {
        DeviceInfo info = find(sSpeakers, deviceId);
        return info == null ? new Response<>(null, NOT_FOUND, "no speaker " + deviceId) : new Response<>(info, OK, "");
    }

    /** The phone's own audio effects, as Android lists them. */
    @Implementation
    protected static Response<Boolean> isBuiltInAecAvailable() {
        return new Response<>(AcousticEchoCanceler.isAvailable(), OK, "");
    }

    @Implementation
    protected static Response<Boolean> isBuiltInAgcAvailable() {
        return new Response<>(AutomaticGainControl.isAvailable(), OK, "");
    }

    @Implementation
    protected static Response<Boolean> isBuiltInAnsAvailable() {
        return new Response<>(NoiseSuppressor.isAvailable(), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sSpeakers = phoneSpeakers();
        sMicrophones = new ArrayList<>();
        sSpeaker = "SpeakerPhone";
        sMicrophone = "";
    }
}
