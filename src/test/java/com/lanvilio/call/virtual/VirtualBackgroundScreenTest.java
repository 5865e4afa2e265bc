package com.lanvilio.call.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.aqua.ShadowVideo;
import standin.aqua.ShadowVideoProfile;

/**
 * J48: on the virtual background screen, the blur item turns the camera's background blur on and
 * the "none" item turns it off again; the last tile, add, opens the album; an own picture from the
 * album shows Delete, readable on the screen, and a touch on it and on Confirm deletes the picture;
 * Back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualBackgroundScreenTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurItemTurnsTheBlurOnAndTheNoneItemOff() throws Exception {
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
        VirtualBackgroundFragment fragment = null;
        for (int i = 0; i < 500 && list == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VirtualBackgroundFragment && f.getView() != null) {
                    fragment = (VirtualBackgroundFragment) f;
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

        // The album hands back an own picture: it is chosen and Delete shows, readable on the screen;
        // a touch on Delete and on Confirm deletes it.
        File own = new File(app.getCacheDir(), "own.jpg");
        try (FileOutputStream out = new FileOutputStream(own)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int count = list.getAdapter().getItemCount();
        fragment.dealActivityResult(VirtualBackgroundFragment.REQUEST_CODE_GET_IMAGE_BY_ALBUM, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("check_list", new ArrayList<>(List.of(Uri.fromFile(own).toString()))));
        RecyclerView pictures = list;
        IdleMainLooper.until(() -> pictures.getAdapter().getItemCount() != count);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        TextView delete = fragment.getView().findViewById(R.id.action_del);
        assertTrue(delete.isShown());
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        double text = Color.luminance(delete.getCurrentTextColor()) + 0.05;
        double behind = Color.luminance(shot.getPixel(at[0] + 1, at[1] + 1)) + 0.05;
        assertTrue("Delete can be read", Math.max(text, behind) / Math.min(text, behind) >= 3);
        AppStart.tap(decor, delete);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(dialog, dialog.findViewById(R.id.tv_right));
        assertEquals(count, list.getAdapter().getItemCount());

        // The camera preview has the screen's room behind the pictures, and Back closes the screen.
        assertTrue(activity.findViewById(R.id.virtual_video_preview).getHeight() > 0);
        AppStart.tapShown(activity.getWindow().getDecorView(), activity.getString(R.string.sch_action_back));
        assertTrue(activity.isFinishing());
    }
}
