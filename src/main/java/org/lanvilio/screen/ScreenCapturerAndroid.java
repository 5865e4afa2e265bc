/*
 * Captures the device screen through a MediaProjection virtual display that renders into a surface
 * helper's surface, and hands each frame to a CapturerObserver. The caller first runs init or
 * initialize to attach the observer, the helper and the projection manager. startCapture then
 * obtains the projection from the permission intent, creates the virtual display once the helper
 * supplies a surface, and starts the helper listening with this object as the sink. Frames arrive
 * in onFrame, which logs timing and forwards them. stopCapture and changeCaptureFormat do their
 * display work on the helper's handler, and after dispose the init, start, stop and resize calls
 * do nothing.
 */
package org.lanvilio.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.GetSurfaceCallback;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.ThreadUtil;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

public class ScreenCapturerAndroid implements
        VideoCapturer, VideoSink {

    private static final String TAG = "ScreenCapturerAndroid";

    /**
     * Density used when the virtual display is created; the resize path reuses the display's
     * current densityDpi instead.
     */
    private static final int VIRTUAL_DISPLAY_DPI = 1;

    /**
     * Name of an int extra read from the permission intent; a non-zero value replaces
     * DISPLAY_FLAGS.
     */
    public static String VIRTUAL_DISPLAY_FLAG = "VIRTUAL_DISPLAY_FLAG";
    /**
     * Static, so a flag value taken from one intent stays in effect for later instances whose
     * intent lacks the extra.
     */
    private static int DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;

    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;

    /**
     * Last size requested by startCapture or changeCaptureFormat; createVirtualDisplay reads both
     * fields when its surface arrives.
     */
    private int width;
    private int height;
    private VirtualDisplay virtualDisplay;
    private ISurfaceHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    /**
     * Rate-logging state: numCapturedFrames is the running total, preFrame the total at the last
     * report, curTime the last report time and preTime the previous frame's arrival, both in
     * milliseconds.
     */
    private long numCapturedFrames = 0;
    private long preFrame = 0;
    private long curTime;
    private long preTime;
    private MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Set by dispose and never cleared, so an instance cannot be reused.
     */
    private boolean isDisposed;
    private int framerate;

    /**
     * Creates a new instance.
     *
     * @param mediaProjectionPermissionResultData the result data of MediaProjection permission dialog.
     *                                            A screen capture video source can only be created once for each user's consent to the
     *                                            permission dialog. If this source needs to be restarted (e.g. it encounters a
     *                                            error and needs to restart),
     *                                            a new ScreenCapturerAndroid must be created with a new permission request response.
     * @param mediaProjectionCallback             This callback will be called, if the user revokes the permission to capture
     *                                            the screen.
     */
    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
                                 MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    /**
     * Returns true once the instance has been disposed; every caller treats true as the signal to
     * bail out.
     */
    private boolean checkNotDisposed() {
        return isDisposed;
    }

    /**
     * Non-throwing setup used by CaptureScreen: a disposed instance, a null observer or helper, or
     * a missing projection service yields false. The observer is stored before the helper is
     * checked, so it can be set even when false is returned.
     */
    public synchronized boolean init(ISurfaceHelper surfaceTextureHelper,
                                     Context applicationContext,
                                     CapturerObserver capturerObserver) {
        if (checkNotDisposed()) {
            return false;
        }
        if (capturerObserver == null) {
            screenCaptureMenu(TAG + " init capturerObserver not set");
            return false;
        } else {
            this.capturerObserver = capturerObserver;
        }

        if (surfaceTextureHelper == null) {
            screenCaptureMenu(TAG + " init surfaceTextureHelper not set");
            return false;
        } else {
            this.surfaceTextureHelper = surfaceTextureHelper;
        }

        this.mediaProjectionManager =
                (MediaProjectionManager) applicationContext.getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);

        return mediaProjectionManager != null;
    }

    /**
     * Same setup as init, but it throws on a null observer or helper and accepts a null projection
     * manager without reporting it.
     */
    @Override
    public void initialize(ISurfaceHelper surfaceTextureHelper,
                           Context applicationContext, CapturerObserver capturerObserver) {
        if (checkNotDisposed()) {
            return;
        }

        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        this.capturerObserver = capturerObserver;

        if (surfaceTextureHelper == null) {
            throw new RuntimeException("surfaceTextureHelper not set.");
        }
        this.surfaceTextureHelper = surfaceTextureHelper;

        this.mediaProjectionManager =
                (MediaProjectionManager) applicationContext.getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);
    }

    @Override
    public synchronized boolean startCapture(
            int width, int height, int framerate) {
        if (checkNotDisposed()) {
            screenCaptureMenu(TAG, "startCapture interrupted");
            return false;
        }

        this.width = width;
        this.height = height;
        this.framerate = framerate;

        // Needs a prior successful init or initialize; the projection is rebuilt from the
        // permission intent on every start, with the result code fixed to RESULT_OK.
        mediaProjection =
                mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, mediaProjectionPermissionResultData);

        // Projection callbacks run on the surface helper's handler, the same one later used for
        // teardown and resizing.
        mediaProjection.registerCallback(mediaProjectionCallback, surfaceTextureHelper.getHandler());

        int flagValue = mediaProjectionPermissionResultData.getIntExtra(VIRTUAL_DISPLAY_FLAG, 0);
        if (0 != flagValue) {
            DISPLAY_FLAGS = flagValue;
        }
        // createVirtualDisplay only requests a surface; virtualDisplay is assigned inside the
        // helper's callback, and the observer is notified after that request is made.
        createVirtualDisplay();
        surfaceTextureHelper.setFrameRateControlled(true, this.framerate);
        capturerObserver.onCapturerStarted(true);
        surfaceTextureHelper.startListening(ScreenCapturerAndroid.this);

        // Rate counters restart for this run; preTime is left as it was.
        curTime = System.currentTimeMillis();
        numCapturedFrames = 0;
        preFrame = 0;
        return true;
    }

    @Override
    public synchronized void stopCapture() {
        if (checkNotDisposed()) {
            screenCaptureMenu(TAG, "virtualDisplay and mediaProjection release interrupted");
            return;
        }

        // Teardown runs through the helper's handler: listening stops first, then the observer is
        // told, then the display is released before the projection that created it is stopped. The
        // null checks make a repeated stop skip those last two steps.
        ThreadUtil.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                surfaceTextureHelper.stopListening();
                capturerObserver.onCapturerStopped();
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    screenCaptureMenu(TAG, "virtualDisplay.release");
                    virtualDisplay = null;
                }

                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(mediaProjectionCallback);
                    mediaProjection.stop();
                    screenCaptureMenu(TAG, "mediaProjection.stop");
                    mediaProjection = null;
                }
            }
        });
    }

    @Override
    public synchronized void dispose() {
        // Stops first because stopCapture is skipped once isDisposed is true.
        stopCapture();
        isDisposed = true;
    }

    /**
     * The framerate argument is ignored; only width and height can change.
     */
    @Override
    public synchronized void changeCaptureFormat(final int newWidth, final int newHeight, int framerate) {
        if (checkNotDisposed()) {
            return;
        }

        // Returns while no display exists, including before the surface callback has created one,
        // so such a request is dropped, not queued.
        if (virtualDisplay == null) {
            return;
        }

        screenCaptureMenu("changeCaptureFormat", "preWidth:" + width + "  newWidth:" + newWidth + "  preHeight:" + height + "  newHeight:" + newHeight);
        // Equal sizes do nothing. Otherwise the fields change first so the recreate path's
        // createVirtualDisplay sees them; switching from 1280 by 720 to 720 by 1280 resizes or
        // rebuilds at 720 by 1280.
        if (width != newWidth || height != newHeight) {
            width = newWidth;
            height = newHeight;

            ThreadUtil.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
                @Override
                public void run() {
                    // The recreate branch below gets VIRTUAL_DISPLAY_DPI again through
                    // createVirtualDisplay, whereas this branch keeps the display's own density.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        screenCaptureMenu("changeCaptureFormat_resizeVirtualDisplay");
                        // Resize the texture first, then the existing VirtualDisplay.
                        surfaceTextureHelper.setTextureSize(newWidth, newHeight);
                        DisplayMetrics metric = new DisplayMetrics();
                        virtualDisplay.getDisplay().getMetrics(metric);
                        virtualDisplay.resize(newWidth, newHeight, metric.densityDpi);
                    } else {
                        // Older versions recreate the VirtualDisplay instead of resizing it.
                        screenCaptureMenu("changeCaptureFormat_reCreateVirtualDisplay");
                        virtualDisplay.release();
                        createVirtualDisplay();
                    }
                }
            });
        }
    }

    /**
     * Requires mediaProjection to exist; the texture is sized before the surface request, and the
     * display is built from the width, height and DISPLAY_FLAGS current when the callback runs.
     */
    private void createVirtualDisplay() {
        surfaceTextureHelper.setTextureSize(width, height);
        surfaceTextureHelper.getSurface(new GetSurfaceCallback() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                virtualDisplay = mediaProjection.createVirtualDisplay(
                        "WebRTC_ScreenCapture", width, height, VIRTUAL_DISPLAY_DPI, DISPLAY_FLAGS, surface, null, null);
            }
        });
    }

    // This is called on the internal looper thread of {@Link SurfaceTextureHelper}.
    @Override
    public void onFrame(VideoFrame frame) {
        // Does not check isDisposed, so it counts and forwards any frame the helper still
        // delivers.
        numCapturedFrames++;

        long preTime_ = preTime;
        preTime = System.currentTimeMillis();
        // Logs the gap since the previous frame in seconds, e.g. frames 33 ms apart log 0.033.
        frameRate("前后帧时间差", (preTime - preTime_) / 1000.f);

        // The long division runs before the float conversion, so differTime is whole seconds and a
        // report needs at least 2000 ms. Example: 2500 ms and 60 new frames give differTime 2 and
        // a logged rate of 30.
        float differTime = ((preTime - curTime) / 1000);
        if (differTime > 1) {
            curTime = preTime;
            float per = (numCapturedFrames - preFrame) / differTime;
            preFrame = numCapturedFrames;
            YLog.i(ScreenCapturerAndroid.TAG, "onFrame: 帧率 " + per);
        }
        // Forwarded synchronously; in CaptureScreen this reaches the synchronized onFrameCaptured.
        capturerObserver.onFrameCaptured(frame);
    }

    /**
     * Always true, marking this capturer as a screen source.
     */
    @Override
    public boolean isScreencast() {
        return true;
    }

    private static void frameRate(String tag, Object msg) {
        log("frame", tag, msg);
    }

    /**
     * Info level under a fixed tag; the one-argument overload below logs at debug level.
     */
    private static void screenCaptureMenu(String tag, Object msg) {
        YLog.i("p--screenCapture", tag + " -> " + msg);
    }

    private static void screenCaptureMenu(Object msg) {
        YLog.d("p--screenCapture", "" + msg);
    }

    /**
     * methodName becomes the log tag, so frame-gap lines appear under "frame".
     */
    private static void log(String methodName, String contextName, Object msg) {
        YLog.d(methodName, contextName + " -> " + msg);
    }
}
