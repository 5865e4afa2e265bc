package org.lanvilio.camera;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.camera.capture.YppImageManager;
import org.lanvilio.camera.capture.YppVideoManager;

/**
 * Starts local capture once: the "camera off" image and test-video sources, then the cameras
 * (which also start the layout, resolution and frame managers), then camera availability events.
 */
public class YLCaptureManager {
    private static final String TAG = "YLCaptureManager";
    private static YLCaptureManager mInstance;
    private boolean mInit = false;

    public static synchronized YLCaptureManager getInstance() {
        if (mInstance == null) {
            mInstance = new YLCaptureManager();
        }
        return mInstance;
    }

    public synchronized void initialize() {
        if (mInit) {
            return;
        }
        YLog.i(TAG, "initialize");
        YppImageManager.getInstance().initialize();
        YppVideoManager.getInstance().initialize();
        YppCameraManager.getInstance().initialize();
        CameraCaptureManager.getInstance().enableAvailabilityCallback();
        mInit = true;
    }
}
