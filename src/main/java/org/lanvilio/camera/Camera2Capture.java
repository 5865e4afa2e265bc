package org.lanvilio.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import com.lanvilio.base.debug.YLog;

import java.util.Collections;

import org.lanvilio.EglContent;
import org.lanvilio.webrtc.CameraInfo;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.SurfaceTextureHelper;

/**
 * Captures one Camera2 camera into its surface helper and hands the frames to the observer. The
 * camera runs while at least one tag holds a reference to it; the last one leaving stops it.
 */
public class Camera2Capture implements CameraVideoCapture {
    private static final String TAG = "Camera2Capture";

    private final String mCameraId;
    private final CameraVideoCapture.CameraEventsHandler mEventsHandler;
    private final CameraEnumerator mCameraEnumerator;
    private final CameraManager mCameraManager;
    private final YppReference<String> mReference;
    private ISurfaceHelper mSurfaceHelper;
    private CapturerObserver mObserver;
    private Handler mHandler;
    private volatile String mCameraName;
    private volatile boolean mOpening;
    private volatile boolean mCapturing;
    private volatile boolean mFlashOn;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mSession;
    private Surface mSurface;
    private int mWidth;
    private int mHeight;
    private int mFramerate;

    public Camera2Capture(Context context, String cameraId, CameraVideoCapture.CameraEventsHandler eventsHandler) {
        this(context, cameraId, eventsHandler, null);
    }

    public Camera2Capture(Context context, String cameraId, CameraVideoCapture.CameraEventsHandler eventsHandler,
                          CameraEnumerator cameraEnumerator) {
        mCameraId = cameraId;
        mCameraName = cameraId;
        mEventsHandler = eventsHandler;
        mCameraEnumerator = cameraEnumerator;
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        mReference = new YppReference<>(this::stopQuietly, "Camera " + cameraId + " stop");
    }

    @Override
    public synchronized ISurfaceHelper getSurfaceTextureHelper() {
        if (mSurfaceHelper == null) {
            mSurfaceHelper = SurfaceTextureHelper.create("Camera2Capture-" + mCameraId,
                    EglContent.getComEglBase().getEglBaseContext());
        }
        return mSurfaceHelper;
    }

    @Override
    public void initialize(ISurfaceHelper surfaceHelper, Context applicationContext, CapturerObserver capturerObserver) {
        mSurfaceHelper = surfaceHelper;
        mObserver = capturerObserver;
        mHandler = surfaceHelper.getHandler();
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized boolean startCapture(int width, int height, int framerate) {
        if (mOpening || mCapturing) {
            return false;
        }
        mWidth = width;
        mHeight = height;
        mFramerate = framerate;
        mOpening = true;
        YLog.i(TAG, "startCapture " + mCameraName + " " + width + "x" + height + "@" + framerate);
        try {
            mCameraManager.openCamera(mCameraName, mStateCallback, mHandler);
            return true;
        } catch (Exception e) {
            onOpenFailed("openCamera " + e.getLocalizedMessage());
            return false;
        }
    }

    private void onOpenFailed(String error) {
        YLog.e(TAG, error);
        mOpening = false;
        mObserver.onCapturerStarted(false);
        mEventsHandler.onCameraError(error);
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            if (!mOpening) {
                camera.close();
                return;
            }
            mCameraDevice = camera;
            mEventsHandler.onCameraOpening(mCameraName);
            mSurfaceHelper.setTextureSize(mWidth, mHeight);
            mSurfaceHelper.getSurface(surface -> createSession(camera, surface));
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            mCameraDevice = null;
            mOpening = false;
            mCapturing = false;
            mEventsHandler.onCameraDisconnected();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            mCameraDevice = null;
            if (mOpening) {
                onOpenFailed("Camera device error " + error);
            } else {
                mCapturing = false;
                mEventsHandler.onCameraError("Camera device error " + error);
            }
        }
    };

    private void createSession(CameraDevice camera, Surface surface) {
        mSurface = surface;
        try {
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    mSession = session;
                    try {
                        CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                        builder.addTarget(surface);
                        builder.set(CaptureRequest.FLASH_MODE, mFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                        session.setRepeatingRequest(builder.build(), null, mHandler);
                    } catch (Exception e) {
                        session.close();
                        mSession = null;
                        camera.close();
                        mCameraDevice = null;
                        onOpenFailed("setRepeatingRequest " + e.getLocalizedMessage());
                        return;
                    }
                    mSurfaceHelper.startListening(frame -> mObserver.onFrameCaptured(frame));
                    mOpening = false;
                    mCapturing = true;
                    mObserver.onCapturerStarted(true);
                    mEventsHandler.onFirstFrameAvailable();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    camera.close();
                    mCameraDevice = null;
                    onOpenFailed("Failed to configure capture session");
                }
            }, mHandler);
        } catch (CameraAccessException e) {
            onOpenFailed("createCaptureSession " + e.getLocalizedMessage());
        }
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        YLog.i(TAG, "stopCapture " + mCameraName);
        if (!mOpening && !mCapturing) {
            return;
        }
        mSurfaceHelper.stopListening();
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        mOpening = false;
        mCapturing = false;
        mFlashOn = false;
        mObserver.onCapturerStopped();
        mEventsHandler.onCameraClosed();
    }

    private void stopQuietly() {
        try {
            stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (mCapturing) {
            stopQuietly();
            startCapture(width, height, framerate);
        }
    }

    @Override
    public void dispose() {
        stopQuietly();
        if (mSurfaceHelper != null) {
            mSurfaceHelper.dispose();
        }
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public String getCameraName() {
        return mCameraName;
    }

    @Override
    public boolean isOpening() {
        return mOpening;
    }

    @Override
    public boolean isCapturing() {
        return mCapturing;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        CameraInfo target = mCameraEnumerator == null ? null
                : (isFrontFacing() ? mCameraEnumerator.getBackCamera() : mCameraEnumerator.getFrontCamera());
        if (target == null || target.getId().equals(mCameraName)) {
            handler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        stopQuietly();
        mCameraName = target.getId();
        startCapture(mWidth, mHeight, mFramerate);
        handler.onCameraSwitchDone(isFrontFacing());
    }

    @Override
    public boolean isFrontFacing() {
        return mCameraEnumerator != null && mCameraEnumerator.isFrontFacing(mCameraName);
    }

    @Override
    public boolean isBackFacing() {
        return mCameraEnumerator != null && mCameraEnumerator.isBackFacing(mCameraName);
    }

    @Override
    public void setDefaultFrontOrBacking(boolean isFrontCamera) {
        CameraInfo camera = mCameraEnumerator == null ? null
                : (isFrontCamera ? mCameraEnumerator.getFrontCamera() : mCameraEnumerator.getBackCamera());
        if (camera != null) {
            mCameraName = camera.getId();
        }
    }

    @Override
    public void resetFrontAndBacking() {
        mCameraName = mCameraId;
    }

    @Override
    public boolean isFlashLightAvailable() {
        try {
            Boolean available = mCameraManager.getCameraCharacteristics(mCameraName)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            return available != null && available;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isFlashLightOpening() {
        return mFlashOn;
    }

    @Override
    public void openFlashLight() {
        setFlash(true);
    }

    @Override
    public void closeFlashLight() {
        setFlash(false);
    }

    private void setFlash(boolean on) {
        mFlashOn = on;
        CameraDevice camera = mCameraDevice;
        CameraCaptureSession session = mSession;
        if (camera == null || session == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            builder.addTarget(mSurface);
            builder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            session.setRepeatingRequest(builder.build(), null, mHandler);
        } catch (Exception e) {
            YLog.e(TAG, "setFlash " + e.getLocalizedMessage());
        }
    }

    @Override
    public YppReference<String> getReference() {
        return mReference;
    }
}
