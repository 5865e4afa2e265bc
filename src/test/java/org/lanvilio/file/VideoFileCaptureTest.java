package org.lanvilio.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvilio.base.AppWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.capture.ICaptureVideoManager;
import org.lanvilio.camera.capture.YppVideoManager;
import org.lanvilio.camera.frame.IFrameReceiver;
import org.lanvilio.webrtc.VideoFrame;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J145: the test video file stands in for the camera, frame after frame, looping at its end. */
@RunWith(RobolectricTestRunner.class)
public class VideoFileCaptureTest {

    @Test
    public void videoFileFramesReachTheSinksInOrderAndLoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        File video = new File(app.getFilesDir(), "video/camera-mute.y4m");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("YUV4MPEG2 W4 H4 F30:1 C420\n".getBytes(StandardCharsets.US_ASCII));
            for (int luma : new int[]{10, 20}) {
                out.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
                byte[] planes = new byte[4 * 4 + 2 * 2 * 2];
                Arrays.fill(planes, (byte) luma);
                out.write(planes);
            }
        }

        List<Integer> lumas = new CopyOnWriteArrayList<>();
        CountDownLatch threeFrames = new CountDownLatch(3);
        IFrameReceiver sink = (cameraId, frame) -> {
            VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
            lumas.add((int) i420.getDataY().get(0));
            i420.release();
            threeFrames.countDown();
        };
        ICaptureVideoManager manager = YppVideoManager.getInstance();
        manager.initialize();
        manager.addFrameSink(sink);
        manager.setVideoMute(false);
        assertTrue(threeFrames.await(5, TimeUnit.SECONDS));
        manager.setVideoMute(true);
        manager.removeFrameSink(sink);
        assertEquals(Arrays.asList(10, 20, 10), lumas.subList(0, 3));

        manager.unInitialize();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("CaptureVideo@")) {
                thread.join(5000);
                assertFalse("an uninitialized capture leaves no thread behind", thread.isAlive());
            }
        }
    }
}
