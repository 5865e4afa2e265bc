package org.lanvilio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.video.stream.CaptureBridge;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowVideo;

/**
 * J144: local preview and in-meeting camera streams share one capture and keep their stream ids; a desktop share in a
 * meeting captures the desktop while its stream is open.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureBridgeTest {

    @Test
    public void previewAndMeetingShareTheCameraUntilBothStop() {
        CaptureBridge bridge = CaptureBridge.getInstance();
        bridge.startCameraPreview(0, "7", "preview");
        String previewId = bridge.getLocalStreamId(0, "7", 0);
        assertEquals("preview-7", previewId);
        assertTrue(bridge.isLocalStreamType(previewId));

        bridge.startCameraMeeting(4, "7");
        assertEquals("camera-4-7", bridge.getLocalStreamId(4, "7", 0));
        assertTrue(ShadowVideo.captures().contains("7"));

        bridge.stopCameraPreview(0, "7", "another screen");
        assertEquals("only the screen that opened the preview stops it", previewId, bridge.getLocalStreamId(0, "7", 0));
        bridge.stopCameraPreview(0, "7", "preview");
        assertEquals("", bridge.getLocalStreamId(0, "7", 0));
        assertTrue("the meeting still uses the camera", ShadowVideo.captures().contains("7"));

        bridge.stopCameraMeeting(4, "7");
        assertFalse(ShadowVideo.captures().contains("7"));
        assertTrue(ShadowVideo.streams().isEmpty());
    }

    @Test
    public void aDesktopShareCapturesWhileItsStreamIsOpen() {
        CaptureBridge bridge = CaptureBridge.getInstance();
        bridge.startShareStream(4, 1);
        bridge.startShareStream(4, 1);
        assertEquals("share-4", bridge.getUserStreamId(4, 1, 1));
        assertTrue(ShadowVideo.captures().contains("share"));

        bridge.stopShareStream(4, 1);
        assertFalse(ShadowVideo.captures().contains("share"));
        assertTrue(ShadowVideo.streams().isEmpty());
    }
}
