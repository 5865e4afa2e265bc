/*
 * Adapts a capturer's CapturerObserver callbacks to a CameraCaptureEventDispatcher by adding the
 * camera id fixed at construction. Start and stop are logged before forwarding.
 */
package org.lanvilio.camera;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.VideoFrame;

public class ExCaptureObserver implements CapturerObserver {

    private final String TAG = "ExCaptureObserver";

    private final String mCameraId;
    private final CameraCaptureEventDispatcher mDispatcher;

    public ExCaptureObserver(String cameraId, CameraCaptureEventDispatcher dispatcher) {
        mCameraId = cameraId;
        mDispatcher = dispatcher;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        YLog.i(TAG, "CameraId "+mCameraId+" Started " + success);
        mDispatcher.onCapturerStarted(mCameraId, success);
    }

    @Override
    public void onCapturerStopped() {
        YLog.i(TAG, "CameraId "+mCameraId+" Stopped ");
        mDispatcher.onCapturerStopped(mCameraId);
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        mDispatcher.onFrameCaptured(mCameraId, frame);
    }
}
