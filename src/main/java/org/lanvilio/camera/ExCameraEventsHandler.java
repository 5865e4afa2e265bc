/*
 * Adapts one capturer's CameraEventsHandler callbacks into events on a
 * CameraCaptureEventDispatcher, tagging each with the camera id given at construction. Each
 * callback logs, then posts a lambda that calls the matching id-taking method on every dispatched
 * event listener. One instance serves one camera.
 */
package org.lanvilio.camera;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.webrtc.CameraEnumerationAndroid;

/**
 * 内部自动增加了一些参数
 */
public class ExCameraEventsHandler implements CameraVideoCapture.CameraEventsHandler {

    private final String TAG = "ExCameraEventsHandler";

    /**
     * Fixed at construction; every forwarded event carries this id, never an id supplied by the
     * capturer.
     */
    private final String mCameraId;
    private final CameraCaptureEventDispatcher mDispatcher;

    public ExCameraEventsHandler(String cameraId, CameraCaptureEventDispatcher dispatcher) {
        mCameraId = cameraId;
        mDispatcher = dispatcher;
    }

    @Override
    public void onCameraError(String errorDescription) {
        YLog.e(TAG, "onCameraError : camera " + mCameraId + " , " + errorDescription + ", force mute camera!");
        mDispatcher.postEvent(event -> event.onCameraError(mCameraId, errorDescription));
    }

    @Override
    public void onCameraDisconnected() {
        YLog.i(TAG, "onCameraDisconnected: camera " + mCameraId + " ,  force mute camera!");
        mDispatcher.postEvent(event -> event.onCameraDisconnected(mCameraId));
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        YLog.i(TAG, "onCameraFreeze: camera " + mCameraId + " , " + errorDescription);
        mDispatcher.postEvent(event -> event.onCameraFreezed(mCameraId, errorDescription));
    }

    @Override
    public void onCameraOpening(String cameraName) {
        YLog.i(TAG, "onCameraOpening: camera " + mCameraId + " , " + cameraName);
        // Both the stored id and the capturer's own camera name are passed on.
        mDispatcher.postEvent(event -> event.onCameraOpening(mCameraId, cameraName));
    }

    @Override
    public void onFirstFrameAvailable() {
        YLog.i(TAG, "onFirstFrameAvailable: camera " + mCameraId);
        mDispatcher.postEvent(event -> event.onFirstFrameAvailable(mCameraId));
    }

    @Override
    public void onCameraClosed() {
        YLog.i(TAG, "onCameraClosed: camera " + mCameraId);
        mDispatcher.postEvent(event -> event.onCameraClosed(mCameraId));
    }

    @Override
    public void onCameraConfigured(CameraEnumerationAndroid.CaptureFormat format) {
        // The log shows only the format, not the camera id, though the posted event carries both.
        YLog.i(TAG, "onCameraConfigured: format " + format);
        mDispatcher.postEvent(event -> event.onCameraConfigured(mCameraId, format));
    }

    @Override
    public void onSpeakerChanged(String cameraId, boolean speakerState) {
        mDispatcher.postEvent(event -> event.onSpeakerChanged(mCameraId, speakerState));
    }

    /**
     * Nothing is logged or posted for mute changes.
     */
    @Override
    public void onCameraMuteChange(boolean isMuteByUser) {

    }
}
