package org.lanvilio.projection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.lanvilio.base.debug.YLog;

import java.util.Collections;

import org.lanvilio.webrtc.ISurfaceHelper;

/**
 * Opens a projection (share) camera through Camera2 into the surface helper and passes the frames
 * that arrive there to the session events. Runs on the surface helper's thread.
 */
public class ProjectionCameraSession implements IProjectionSession {
    private static final String TAG = "ProjectionCameraSession";

    private final CreateProjectionSessionCallback callback;
    private final Events events;
    private final ISurfaceHelper surfaceHelper;
    private final String cameraId;
    private final int width;
    private final int height;
    private int framerate;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private boolean started;
    private boolean stopped;

    public static ProjectionCameraSession createCameraSession(CreateProjectionSessionCallback callback, Events events,
                                                              Context applicationContext, CameraManager cameraManager,
                                                              ISurfaceHelper surfaceHelper, String cameraId,
                                                              int width, int height, int framerate) {
        ProjectionCameraSession session = new ProjectionCameraSession(callback, events, surfaceHelper, cameraId, width, height, framerate);
        session.open(cameraManager);
        return session;
    }

    private ProjectionCameraSession(CreateProjectionSessionCallback callback, Events events, ISurfaceHelper surfaceHelper,
                                    String cameraId, int width, int height, int framerate) {
        this.callback = callback;
        this.events = events;
        this.surfaceHelper = surfaceHelper;
        this.cameraId = cameraId;
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @SuppressLint("MissingPermission")
    private void open(CameraManager cameraManager) {
        events.onCameraOpening();
        try {
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    if (stopped) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    surfaceHelper.setTextureSize(width, height);
                    surfaceHelper.getSurface(surface -> createCaptureSession(camera, surface));
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    if (started) {
                        events.onCameraDisconnected(ProjectionCameraSession.this);
                    } else {
                        callback.onFailure(FailureType.DISCONNECTED, "Camera disconnected while opening");
                    }
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    if (started) {
                        events.onCameraError(ProjectionCameraSession.this, "Camera device error " + error);
                    } else {
                        callback.onFailure(FailureType.ERROR, "Camera device error " + error);
                    }
                }
            }, surfaceHelper.getHandler());
        } catch (Exception e) {
            callback.onFailure(FailureType.ERROR, "openCamera " + e.getLocalizedMessage());
        }
    }

    private void createCaptureSession(CameraDevice camera, Surface surface) {
        try {
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    if (stopped) {
                        session.close();
                        camera.close();
                        return;
                    }
                    captureSession = session;
                    try {
                        CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                        builder.addTarget(surface);
                        session.setRepeatingRequest(builder.build(), null, surfaceHelper.getHandler());
                    } catch (Exception e) {
                        YLog.e(TAG, "setRepeatingRequest " + e.getLocalizedMessage());
                        session.close();
                        camera.close();
                        callback.onFailure(FailureType.ERROR, "setRepeatingRequest " + e.getLocalizedMessage());
                        return;
                    }
                    surfaceHelper.setFrameRateControlled(framerate > 0, framerate);
                    surfaceHelper.startListening(frame -> events.onFrameCaptured(ProjectionCameraSession.this, frame));
                    started = true;
                    callback.onDone(ProjectionCameraSession.this);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    camera.close();
                    callback.onFailure(FailureType.ERROR, "Failed to configure capture session");
                }
            }, surfaceHelper.getHandler());
        } catch (Exception e) {
            camera.close();
            callback.onFailure(FailureType.ERROR, "createCaptureSession " + e.getLocalizedMessage());
        }
    }

    public void ylSetFramerate(int framerate) {
        this.framerate = framerate;
        surfaceHelper.setFrameRateControlled(framerate > 0, framerate);
    }

    @Override
    public void stop() {
        YLog.i(TAG, "stop " + cameraId);
        stopped = true;
        if (!started) {
            return;
        }
        started = false;
        surfaceHelper.stopListening();
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        events.onCameraClosed(this);
    }
}
