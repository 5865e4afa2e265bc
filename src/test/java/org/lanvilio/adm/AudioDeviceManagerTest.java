package org.lanvilio.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.adm.voiceengine.AudioDeviceManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J149: the native audio device module's Java side routes audio as the engine asks. */
@RunWith(RobolectricTestRunner.class)
public class AudioDeviceManagerTest {

    @Test
    public void routesOutputToSpeakerBluetoothAndBack() {
        Application app = RuntimeEnvironment.getApplication();
        new JavaInterface(1L).setContext(app);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceManager adm = new AudioDeviceManager(2L);
        adm.Start();

        assertTrue(adm.SelectOutputDevice(AudioDeviceManager.AudioOutputDevice.SpeakerPhone));
        assertTrue(audioManager.isSpeakerphoneOn());
        assertFalse("no headset paired yet", adm.SelectOutputDevice(AudioDeviceManager.AudioOutputDevice.Bluetooth));

        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(4, adm.GetBluetoothDeviceStatus());
        assertTrue(adm.SelectOutputDevice(AudioDeviceManager.AudioOutputDevice.Bluetooth));
        assertTrue(audioManager.isBluetoothScoOn());

        app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertTrue(adm.SelectOutputDevice(AudioDeviceManager.AudioOutputDevice.Earpiece));
        assertFalse(audioManager.isBluetoothScoOn());
        assertFalse(audioManager.isSpeakerphoneOn());
    }
}
