package org.lanvilio.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.pop.AudioDeviceMenu;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.deviceservice.manager.DeviceManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * J148: the phone's microphones are listed, handed to the engine and one is chosen, which the system then uses and which
 * is found by its id (an unknown id finds none); the phone has no built-in audio effects; a device without the platform audio
 * service lists none; the phone's speakers are listed by kind, so a plugged-in wired headset is found and the handset
 * choice of the audio menu plays through it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private static List<DeviceInfoModel> listMicrophones() throws InterruptedException {
        List<List<DeviceInfoModel>> result = new ArrayList<>();
        DeviceManager.getInstance().initHostMicrophones(new CallBack<List<DeviceInfoModel>, BizCodeModel>() {
            @Override
            public void onSuccess(List<DeviceInfoModel> list) {
                result.add(list);
            }
        });
        for (int i = 0; i < 50 && result.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return result.get(0);
    }

    @Test
    public void microphonesAndSpeakersAreListedAndSelected() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setInputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_MIC).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        DeviceManager devices = DeviceManager.getInstance();
        devices.initialize();

        List<DeviceInfoModel> mics = listMicrophones();
        assertEquals("the built-in mic has no name and is left out", 1, mics.size());
        assertEquals("Wired Headset", mics.get(0).getFriendlyName());
        assertEquals(1, devices.getMicrophones().size());
        devices.setCurrentUsedMicrophone(mics.get(0).getDeviceId());
        assertEquals(mics.get(0).getDeviceId(), devices.getCurrentUsedMicrophone());
        assertEquals("Wired Headset", devices.getSystemUsedMic().getFriendlyName());
        assertEquals("Wired Headset", devices.getMatchedMicrophone(mics.get(0).getDeviceId()).getFriendlyName());
        assertEquals("", devices.getMatchedMicrophone("none").getFriendlyName());
        assertFalse(devices.isBuiltInAecAvailable() || devices.isBuiltInAgcAvailable() || devices.isBuiltInAnsAvailable());

        // The phone's speakers, by kind: the wired headset is found and the audio menu's handset plays through it.
        shadowOf(audioManager).setOutputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        List<List<DeviceInfoModel>> speakers = new ArrayList<>();
        devices.initHostSpeakers(new CallBack<List<DeviceInfoModel>, BizCodeModel>() {
            @Override
            public void onSuccess(List<DeviceInfoModel> list) {
                speakers.add(list);
            }
        });
        for (int i = 0; i < 50 && speakers.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, speakers.get(0).size());
        assertTrue(devices.hasWiredHeadset());
        assertFalse(devices.hasBluetoothHeadset());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AudioDeviceMenu().show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.handset_container).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("WiredHeadset", devices.getCurrentUsedSpeaker());
        assertEquals("WiredHeadset", devices.getSystemUsedSpk().getDeviceId());
        assertEquals("WiredHeadset", devices.getMatchedSpeaker("WiredHeadset").getDeviceId());

        ShadowBuild.setManufacturer("lanvilio");
        assertTrue("no platform audio service: no list, no endless retry", listMicrophones().isEmpty());
    }
}
