package com.lanvilio.call.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YLCaptureManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J15: the camera preview before joining offers the virtual background and hands the host the
 * choice made: join with the camera off, and skip the preview from now on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {

    @Test
    public void previewOpensTheVirtualBackgroundAndReturnsTheChoiceToTheHost() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        // What LanvilioSdk.initSdk starts before any preview.
        YLCaptureManager.getInstance().initialize();
        List<Boolean> result = new ArrayList<>();
        PreviewActivity.start(app, (btnClose, isOpenCamera, skipPreviewEnable) ->
                result.addAll(Arrays.asList(btnClose, isOpenCamera, skipPreviewEnable)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();

        activity.findViewById(R.id.action_enter).performClick();
        assertEquals(VirtualBackgroundActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Taps closer than half a second apart count as one.
        Thread.sleep(600);
        ((CompoundButton) activity.findViewById(R.id.always_check)).setChecked(true);
        activity.findViewById(R.id.mute_camera).performClick();

        assertEquals(Arrays.asList(false, false, true), result);
        assertTrue(activity.isFinishing());
    }
}
