package org.lanvilio.camera.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvilio.base.AppWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YLCaptureManager;
import org.lanvilio.camera.capture.ICaptureImageManager;
import org.lanvilio.camera.capture.YppImageManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.aqua.ShadowVideo;

/** J139 and J145: the "camera off" picture is captured as frames that the frame manager posts to the engine for each enabled sender. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameManagerTest {

    @Test
    public void cameraOffPictureFramesArePostedToTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        File picture = new File(app.getFilesDir(), "video/camera-mute.webp");
        picture.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("video/camera-mute.webp");
             FileOutputStream out = new FileOutputStream(picture)) {
            in.transferTo(out);
        }
        YLCaptureManager.getInstance().initialize();
        ICaptureImageManager image = YppImageManager.getInstance();
        image.initialize();
        Sender sender = new Sender("test", "Mute-Image", 0, 5);
        FrameManager.getInstance().addFrameSender(sender);
        assertTrue(FrameManager.getInstance().isStreamExist(0, 5));

        image.setImageMute(false, "test");
        List<ShadowVideo.Posted> posted = ShadowVideo.posted();
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            Thread.sleep(20);
            posted = ShadowVideo.posted();
        }
        image.setImageMute(true, "test");
        FrameManager.getInstance().removeFrameSender(sender);

        ShadowVideo.Posted frame = posted.get(0);
        assertEquals("image:" + picture.getPath(), frame.target);
        assertEquals(1280, frame.width);
        assertEquals(720, frame.height);
    }
}
