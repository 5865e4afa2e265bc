package org.lanvilio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;

import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.aqua.audio.AudioSourceMode;
import com.lanvilio.aqua.system_device.SystemDeviceObserver;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowAudio;
import standin.aqua.ShadowSystemDevice;

/**
 * J147: speaker volume, speaker mute, noise blocking, the audio source (a mode that does not exist is refused) and the
 * yrtc engine switch go through the engine and read back; the system volume answers
 * the caller, the engine's mic mute and recording errors reach the audio events, and the
 * engine's request sets the call volume again after the user moved it.
 */
@RunWith(RobolectricTestRunner.class)
public class YppAudioManagerTest {

    @Test
    public void volumeMuteNoiseBlockAudioSourceSystemVolumeAndEngineEvents() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        YppAudioManager audio = YppAudioManager.getInstance();
        audio.initialize();
        List<String> results = new ArrayList<>();
        audio.setVolume(30, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void unused) {
                results.add("set");
            }
        });
        audio.setVolume(130, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onFailure(BizCodeModel error) {
                results.add("refused " + error.getBizCode());
            }
        });
        audio.getVolume(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer volume) {
                results.add("volume " + volume);
            }
        });
        assertEquals(List.of("set", "refused 900400", "volume 30"), results);

        audio.setSpkMute(true);
        assertTrue(audio.isSpkMute());
        audio.setSpkMute(false);
        assertFalse(audio.isSpkMute());

        audio.setSoftAnsEnable(IAudioManager.NoiseBlockLevel.High);
        assertEquals(IAudioManager.NoiseBlockLevel.High, audio.getNoiseBlock());
        audio.setSoftAnsEnable(IAudioManager.NoiseBlockLevel.Off);
        assertEquals(IAudioManager.NoiseBlockLevel.Off, audio.getNoiseBlock());

        audio.setAudioSource(AudioSourceMode.ModeCommunication);
        audio.setAudioSource(7);
        assertEquals(AudioSourceMode.ModeCommunication, audio.getAudioSource());
        audio.setEnableYrtcEngine(true);
        assertTrue(audio.enableYrtcEngine());
        audio.setEnableYrtcEngine(false);
        assertFalse(audio.enableYrtcEngine());

        // The engine's audio observer and the system volume (its observers are this JVM's first).
        List<String> heard = new ArrayList<>();
        audio.addAudioEvent(new IAudioEvent.Default() {
            @Override
            public void onMicMuteChanged(boolean muted) {
                heard.add("muted " + muted);
            }

            @Override
            public void onAudioRecordError() {
                heard.add("record error");
            }
        });
        CallBack<Void, BizCodeModel> set = new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void unused) {
                heard.add("set");
            }

            @Override
            public void onFailure(BizCodeModel error) {
                heard.add("refused " + error.getBizCode());
            }
        };
        audio.setYmtSpeakerVolume(70, set);
        audio.setYmtSpeakerVolume(-5, set);
        audio.getYmtSpeakerVolume(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer volume) {
                heard.add("volume " + volume);
            }
        });
        for (AudioObserver engine : ShadowAudio.observers()) {
            engine.onMute(true);
            engine.onMicDeviceError("built-in mic");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("set", "refused 900400", "volume 70", "muted true", "record error"), heard);

        // A host request for the same level still applies after the user moved the call volume.
        AudioManager system = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        int max = system.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        for (int i = 0; i < 2; i++) {
            for (SystemDeviceObserver engine : ShadowSystemDevice.observers()) {
                engine.onSetSystemVolumeRequest(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(max, system.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            system.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
        }
    }
}
