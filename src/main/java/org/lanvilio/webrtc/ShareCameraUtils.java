package org.lanvilio.webrtc;

import android.hardware.camera2.CameraManager;

/**
 * Tells the cameras that carry shared content (HDMI-in and wireless projection) from real ones.
 */
public class ShareCameraUtils {
    public static final String SHARE_CAMERA_PREFIX = "teams-content-share";

    public static boolean isShareCameraId(CameraManager cameraManager, String cameraId) {
        return cameraId != null && cameraId.startsWith(SHARE_CAMERA_PREFIX);
    }
}
