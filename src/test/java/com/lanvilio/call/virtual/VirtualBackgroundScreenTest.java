package com.lanvilio.call.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.call.virtual.fragment.VirtualBackgroundFragment;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.lib.ylalbum.AlbumActivity;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YLCaptureManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.aqua.ShadowVideo;
import standin.aqua.ShadowVideoProfile;

/**
 * J48: on the virtual background screen, the blur item turns the camera's background blur on and
 * the "none" item turns it off again; the last tile, add, opens the album; Back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualBackgroundScreenTest {

    @Test
    public void blurItemTurnsTheBlurOnAndTheNoneItemOff() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowVideoProfile.setPerformanceLevel(DevicePerformanceLevel.High);
        // What LanvilioSdk.initSdk starts.
        YLCaptureManager.getInstance().initialize();
        MediaSettingManager.getInstance().initMediaEfxHelper();

        VirtualBackgroundActivity activity = Robolectric.buildActivity(VirtualBackgroundActivity.class).setup().get();
        // The tabs come once the built-in pictures are copied off the main thread.
        RecyclerView list = null;
        for (int i = 0; i < 500 && list == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VirtualBackgroundFragment && f.getView() != null) {
                    list = f.getView().findViewById(R.id.picture_recycler);
                }
            }
        }
        assertNotNull(list);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);

        list.getChildAt(1).findViewById(R.id.picture).performClick();
        assertTrue(ShadowVideo.isBlurOn());
        assertTrue(SettingsManager.getInstance().isEnableCaptureBlur());

        // Taps closer than half a second apart count as one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).findViewById(R.id.ban).performClick();
        assertFalse(ShadowVideo.isBlurOn());
        assertFalse(SettingsManager.getInstance().isEnableCaptureBlur());

        // The list's last tile, add, takes a touch once the list is scrolled to its end, and opens the album.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.idle();
        View add = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.add);
        AppStart.tap(activity.getWindow().getDecorView(), add);
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The camera preview has the screen's room behind the pictures, and Back closes the screen.
        assertTrue(activity.findViewById(R.id.virtual_video_preview).getHeight() > 0);
        AppStart.tapShown(activity.getWindow().getDecorView(), activity.getString(R.string.sch_action_back));
        assertTrue(activity.isFinishing());
    }
}
