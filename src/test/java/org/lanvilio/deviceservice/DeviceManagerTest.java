package org.lanvilio.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.deviceservice.manager.DeviceManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/** J148: the phone's microphones are listed, handed to the engine and one is chosen; a device without the platform audio service lists none. */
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
    public void microphonesAreListedAndSelected() throws Exception {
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

        ShadowBuild.setManufacturer("lanvilio");
        assertTrue("no platform audio service: no list, no endless retry", listMicrophones().isEmpty());
    }
}
