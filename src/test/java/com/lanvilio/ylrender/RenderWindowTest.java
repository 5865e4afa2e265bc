package com.lanvilio.ylrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lanvilio.call.AppStart;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.entity.video.VideoFrame;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.naface.ShadowNafaceJNI;

/** J152: a video view gets a render window, draws its layout's streams on its surface, hears their state, and gives the window back. */
@RunWith(RobolectricTestRunner.class)
public class RenderWindowTest {

    @Test
    public void aVideoViewRendersItsLayoutInAWindow() throws Exception {
        // the host app's start brings up the renderer (with the phone module)
        AppStart.awaitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        VideoTextureView view = new VideoTextureView(activity);
        root.addView(view);
        int windowId = ShadowNafaceJNI.lastWindow();
        ShadowNafaceJNI.Window window = ShadowNafaceJNI.window(windowId);
        assertNotNull("attaching the view creates its window", window);

        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 360);
        assertNotNull(window.surface);

        RenderCommitInfo info = new RenderCommitInfo();
        info.setTalkId(52);
        info.setUserId(9);
        info.setStreamType(0);
        info.setRight(1);
        info.setBottom(1);
        RenderCommitInfo empty = new RenderCommitInfo(); // no user yet: background only
        view.setRenderCommitInfo(new ArrayList<>(List.of(info, empty)));
        assertEquals(Collections.singletonList("52/9/0"), window.streams);

        List<Integer> states = new ArrayList<>();
        StreamStatusCallback callback = new StreamStatusCallback() {
            @Override
            public void onCurStreamStatusChanged(int status) {
                states.add(status);
            }

            @Override
            public void onCurStreamSizeChanged(int width, int height) {
            }

            @Override
            public StreamInfoEntity getStreamInfo() {
                return new StreamInfoEntity(0, 9, 52);
            }
        };
        StreamStatusManager.getInstance().addCallback(callback);
        VideoFrame frame = new VideoFrame();
        frame.setFrameId(7);
        assertTrue(RenderingEngine.getInstance().postFrame(52, 9, 0, frame));
        RenderingEngine.destroyStreamInput(52, 9, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 1), states); // Ready on the first frame, Clear when the input goes
        StreamStatusManager.getInstance().removeCallback(callback);

        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(texture);
        assertNull(window.surface);
        assertTrue("a window without a surface shows no stream", window.streams.isEmpty());

        root.removeView(view);
        assertNull("detaching the view removes its window", ShadowNafaceJNI.window(windowId));
    }
}
