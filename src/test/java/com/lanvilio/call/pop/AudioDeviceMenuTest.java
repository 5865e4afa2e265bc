package com.lanvilio.call.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.deviceservice.manager.DeviceManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J27: the top bar's audio menu routes the sound to the speaker or mutes it, as the SDK then reports. */
@RunWith(RobolectricTestRunner.class)
public class AudioDeviceMenuTest {

    private static AudioDeviceMenu open(FragmentActivity activity) {
        AudioDeviceMenu menu = new AudioDeviceMenu();
        menu.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void speakerThenMute() throws InterruptedException {
        // The host app's start (initSdk) brings up the meeting API.
        AppStart.awaitSdk();
        // The engine lists the phone's outputs: its speaker and its earpiece.
        List<DeviceInfoModel> outputs = new ArrayList<>();
        for (String id : new String[]{"SpeakerPhone", "Earpiece"}) {
            DeviceInfoModel output = new DeviceInfoModel();
            output.setDeviceId(id);
            output.setFriendlyName(id);
            outputs.add(output);
        }
        DeviceManager.getInstance().setSpeakers(outputs);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AudioDeviceMenu menu = open(activity);
        assertEquals("Earpiece", ((TextView) activity.findViewById(R.id.handset_string)).getText().toString());
        activity.findViewById(R.id.speaker_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        assertEquals("SpeakerPhone", LanvilioSdk.getMeetingService().getCurrentAudioDevice());

        open(activity);
        assertEquals(0, activity.findViewById(R.id.speaker_check_tag).getVisibility());
        activity.findViewById(R.id.mute_container).performClick();
        assertTrue(YppAudioManager.getInstance().isSpkMute());
    }
}
