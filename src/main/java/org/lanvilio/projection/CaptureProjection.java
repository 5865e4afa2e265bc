package org.lanvilio.projection;

import android.content.Context;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.EglContent;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.VideoFrame;

/**
 * Captures one projection source (HDMI-in or a wireless share camera) into the meeting: its frames
 * and start, stop and error events go to the projection manager under the source's id.
 */
public class CaptureProjection {
    private static final String TAG = "CaptureProjection";

    private final Context mContext;
    private final YppProjectionManager mManager;
    private String mDeviceId;
    private ProjectionCaptureSize mCaptureSize;
    private int mFrameRate = 30;
    private ProjectionImageReaderHelper mSurfaceHelper;
    private ProjectionCameraCapturer mCapturer;

    private final CapturerObserver mObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            YLog.i(TAG, "onCapturerStarted " + mDeviceId + " " + success);
            if (success) {
                mManager.onProjectionCaptureStart(mDeviceId);
            }
        }

        @Override
        public void onCapturerStopped() {
            mManager.onProjectionCaptureStop(mDeviceId);
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            mManager.onFrame(frame, mDeviceId);
        }
    };

    private final ProjectionVideoCapture.CameraEventsHandler mEventsHandler = new ProjectionVideoCapture.CameraEventsHandler() {
        @Override
        public void onCameraError(String errorDescription) {
            YLog.e(TAG, "onCameraError " + mDeviceId + " " + errorDescription);
            mManager.onProjectionError(-1, mDeviceId);
        }

        @Override
        public void onCameraDisconnected() {
            mManager.onProjectionError(-2, mDeviceId);
        }

        @Override
        public void onCameraFreezed(String errorDescription) {
            YLog.e(TAG, "onCameraFreezed " + mDeviceId + " " + errorDescription);
        }

        @Override
        public void onCameraOpening(String cameraName) {
        }

        @Override
        public void onFirstFrameAvailable() {
        }

        @Override
        public void onCameraClosed() {
        }
    };

    public CaptureProjection(Context context, YppProjectionManager manager) {
        mContext = context;
        mManager = manager;
    }

    public void setProjectionDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void initialize() {
        mSurfaceHelper = ProjectionImageReaderHelper.create("Projection-" + mDeviceId,
                EglContent.getComEglBase().getEglBaseContext());
        mCapturer = new ProjectionCameraCapturer(mContext, mDeviceId, mEventsHandler, new ProjectionCameraEnumerator(mContext));
        mCapturer.initialize(mSurfaceHelper, mContext.getApplicationContext(), mObserver);
    }

    public void setCaptureSize(ProjectionCaptureSize captureSize) {
        mCaptureSize = captureSize;
    }

    /**
     * Starts at the given size, or at the size set before (1920x1080 when none was set).
     */
    public void startCapture(ProjectionCaptureSize captureSize) {
        ProjectionCaptureSize size = captureSize != null ? captureSize
                : (mCaptureSize != null ? mCaptureSize : ProjectionCaptureSize.S_1920x1080);
        if (mCapturer != null) {
            mCapturer.startCapture(size.getWidth(), size.getHeight(), mFrameRate);
        }
    }

    public void closeProjectionCameraSessionOpeningState() {
        if (mCapturer != null) {
            mCapturer.closeProjectionCameraSessionOpeningState();
        }
    }

    public void setCaptureFrameRate(int frameRate) {
        mFrameRate = frameRate;
        if (mCapturer != null) {
            mCapturer.setFrameRate(frameRate);
        }
    }

    public int getCaptureFrameCapture() {
        return mFrameRate;
    }

    /**
     * A source that was capturing is available again, so startProjection can capture it anew.
     */
    public void stopCapture() {
        if (mCapturer != null) {
            mCapturer.stopCapture();
        }
        ProjectionDevice device = ProjectionDeviceManager.getInstance().getProjectionDevice(mDeviceId);
        if (device.getState() == 1) {
            device.setState(2);
            ProjectionDeviceManager.getInstance().updateProjectionDevice(mDeviceId, device);
        }
    }

    public void uninitialize() {
        if (mCapturer != null) {
            mCapturer.dispose();
            mCapturer = null;
        }
    }

    public void onRelease() {
        if (mSurfaceHelper != null) {
            mSurfaceHelper.dispose();
            mSurfaceHelper = null;
        }
    }
}
