package org.lanvilio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.call.AppStart;
import com.lanvilio.aqua.video.CursorData;
import com.lanvilio.aqua.video.CursorFrame;
import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.aqua.video.VideoObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.aqua.ShadowVideo;
import standin.naface.ShadowNafaceJNI;

/**
 * J151: remote frames and cursors from the engine reach the renderer, which holds one frame a stream and gives the one it
 * replaces back; a cursor's picture is held with its size; a shared cursor that its sharer hides shows nothing until
 * it is shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFrameDispatcherTest {

    @Test
    public void remoteFramesAndCursorsReachTheRenderer() throws Exception {
        // the host app's start brings up the phone module: the video hub and the renderer
        AppStart.awaitSdk();
        assertTrue(SdkHostApplication.isSdkReady());
        MediaFrameDispatcher.getInstance().initialize(); // as the meeting module's startCallService does

        VideoFrameProperties camera = new VideoFrameProperties(0, 0, false);
        for (VideoObserver observer : ShadowVideo.observers()) {
            observer.onVideoFrame(41, 7, camera, new VideoFrame().setFrameId(101).setWidth(640).setHeight(360));
        }
        List<ShadowNafaceJNI.Input> inputs = ShadowNafaceJNI.inputs("41/7/0");
        assertEquals(1, inputs.size());
        assertEquals(101, inputs.get(0).frame);
        assertEquals(1, ShadowVideo.references(101, 1));

        for (VideoObserver observer : ShadowVideo.observers()) {
            observer.onVideoFrame(41, 7, camera, new VideoFrame().setFrameId(102).setWidth(640).setHeight(360));
        }
        assertEquals("one input a stream", 1, ShadowNafaceJNI.inputs("41/7/0").size());
        assertEquals(102, inputs.get(0).frame);
        assertEquals("the replaced frame is given back", 0, ShadowVideo.references(101, 1));
        assertEquals(1, ShadowVideo.references(102, 1));

        CursorFrame cursor = new CursorFrame().setData(new CursorData(0, 32 * 32 * 4))
                .setLeft(960).setRight(992).setTop(540).setBottom(572).setMonitorWidth(1920).setMonitorHeight(1080);
        for (VideoObserver observer : ShadowVideo.observers()) {
            observer.onVideoCursorFrame(41, 7, cursor, 1);
        }
        List<ShadowNafaceJNI.Input> cursors = ShadowNafaceJNI.inputs("41/7/" + (1 | 0x2000000));
        assertEquals(1, cursors.size());
        assertTrue(cursors.get(0).addition, cursors.get(0).addition.contains("\"x\": 0.5, \"y\": 0.5, \"width\": 0.016666668,"));
        assertTrue(cursors.get(0).frame != 0);
        assertEquals(32, cursors.get(0).width);
        assertEquals(32, cursors.get(0).height);

        // The sharer hides the cursor: it shows nothing, and its moves stay hidden until it is shown again.
        for (VideoObserver observer : ShadowVideo.observers()) {
            observer.onShareCursorHideState(41, 7, true);
            observer.onVideoCursorFrame(41, 7, cursor, 1);
        }
        assertEquals(1, ShadowNafaceJNI.inputs("41/7/" + (1 | 0x2000000)).size());
        assertEquals(0, cursors.get(0).frame);
        for (VideoObserver observer : ShadowVideo.observers()) {
            observer.onShareCursorHideState(41, 7, false);
            observer.onVideoCursorFrame(41, 7, cursor, 1);
        }
        assertEquals("one input a cursor stream", 1, ShadowNafaceJNI.inputs("41/7/" + (1 | 0x2000000)).size());
        assertTrue(cursors.get(0).frame != 0);
    }
}
