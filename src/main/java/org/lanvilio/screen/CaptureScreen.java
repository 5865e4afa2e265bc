/*
 * Adapts screen capture to the CaptureBasic lifecycle for one IScreenManager. startCapture builds
 * a ScreenCapturerAndroid from the stored permission intent, initialises it with a lazily created
 * surface helper, and starts it at the size and frame rate given to initialize. Frames reach the
 * observer from initCaptureObserver, which passes them either through a DropFramePolicy or
 * straight to the manager's onFrame. Start and stop are reported through onScreenCaptureChanged.
 * The expected order is initialize, setScreenCaptureIntent, startCapture, then stopCapture or
 * unInitialize; each of those stops clears the intent, so every restart needs a fresh one.
 */
package org.lanvilio.screen;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.EglContent;
import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.webrtc.CaptureBasic;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.DropFramePolicy;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.ScreenImageReaderHelper;
import org.lanvilio.webrtc.SurfaceTextureHelper;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;

class CaptureScreen extends CaptureBasic {

    protected static final String TAG = "CaptureScreen";

    /**
     * Default until initialize replaces it; changeScreenCaptureFormat reads it to pick the
     * orientation-specific width and height.
     */
    private CaptureSize mCaptureSize = CaptureSize.S_720x1280;
    private IScreenManager mScreenManager;
    private Context mContext;
    private Intent mScreenCaptureIntent;
    private int mFrameRate;
    /**
     * Decides whether onFrameCaptured goes through mFrameBus or calls the manager directly;
     * nothing in this class changes it from true.
     */
    private boolean mEnableDropFrame = true;
    private DropFramePolicy mFrameBus;

    public CaptureScreen(Context context, IScreenManager screenManager) {
        mContext = context;
        mScreenManager = screenManager;
        // Frames posted to this policy come back through this onFrame and go on to the manager.
        mFrameBus = new DropFramePolicy("screen") {
            @Override
            public void onFrame(VideoFrame frame) {
                mScreenManager.onFrame(frame);
            }
        };
    }

    /**
     * Leaves mContext null, so startCapture on an instance built here returns false before any
     * capturer is created.
     */
    public CaptureScreen(IScreenManager screenManager) {
        mScreenManager = screenManager;
        mFrameBus = new DropFramePolicy("screen") {
            @Override
            public void onFrame(VideoFrame frame) {
                mScreenManager.onFrame(frame);
            }
        };
    }

    @Override
    protected CapturerObserver initCaptureObserver() {
        return new CapturerObserver() {

            @Override
            public void onCapturerStarted(boolean success) {
                YLog.i(TAG, "CaptureObserver onCapturerStarted " + success);
            }

            @Override
            public void onCapturerStopped() {
                YLog.i(TAG, "CaptureObserver onCapturerStopped ");
            }

            @Override
            public synchronized void onFrameCaptured(VideoFrame frame) {
                // Frames that still arrive after stopCapture or unInitialize cleared mIsCapturing
                // are discarded rather than forwarded.
                if (!mIsCapturing) {
                    return;
                }
                if (mEnableDropFrame) {
                    mFrameBus.postFrame(frame);
                } else {
                    mScreenManager.onFrame(frame);
                }
            }
        };
    }

    @Override
    protected VideoCapturer getVideoCapture() {
        // A new capturer is built on each start from the current intent; the projection callback
        // only calls super, so a projection stop is not passed on to the manager from here.
        return new ScreenCapturerAndroid(mScreenCaptureIntent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
    }

    @Override
    protected ISurfaceHelper getSurfaceTextureHelper() {
        // Created once and reused across starts until unInitialize disposes it, so the hardware
        // choice seen on the first start sticks even if setHardwareEnable changes later.
        if (mSurfaceHelper == null) {
            YLog.i(TAG, "getSurfaceTextureHelper: isHardwareEnable=" + mScreenManager.isHardwareEnable());
            if (mScreenManager.isHardwareEnable()) {
                mSurfaceHelper = ScreenImageReaderHelper.create("ScreenCapturerThread", EglContent.getComEglBase().getEglBaseContext(), 1);
            } else {
                mSurfaceHelper = SurfaceTextureHelper.create("ScreenCapturerThread", EglContent.getComEglBase().getEglBaseContext());
            }

        }
        return mSurfaceHelper;
    }

    @Override
    public boolean startCapture() {
        // Refuses a second start while capturing or while a capturer is still held; the caller
        // must stop first.
        if (mIsCapturing || mCapturer != null) {
            YLog.w(TAG, "startCapture: screen capture has started." + " mIsCapturing=" + mIsCapturing + " mCapturer=" + mCapturer);
            return false;
        }
        if (mContext == null) {
            YLog.i(TAG, "mContext: null.");
            return false;
        }
        mCapturer = getVideoCapture();
        // init returns false for a null observer or helper, a missing projection service or a
        // disposed capturer; the capturer is then dropped so a later start can try again.
        boolean initialized = ((ScreenCapturerAndroid) mCapturer).init(getSurfaceTextureHelper(), mContext, mCaptureObserver);
        if (!initialized) {
            mCapturer = null;
            YLog.i(TAG, "startCapture: init failed.");
            return false;
        }
        YLog.i(TAG, "startCapture: mCaptureSize=" + mCaptureSize);
        // Starts at the initialize size exactly as given, with no orientation swap;
        // changeScreenCaptureFormat adjusts it afterwards.
        mCapturer.startCapture(mCaptureSize.getWidth(), mCaptureSize.getHeight(), mFrameRate);
        // Set only after the capturer has started, so a failed start leaves frame delivery off and
        // stopCapture a no-op.
        mIsCapturing = true;
        mScreenManager.onScreenCaptureChanged(true);
        return true;
    }

    @Override
    public void stopCapture() {
        YLog.i(TAG, "stopCapture: ");
        if (!mIsCapturing) {
            YLog.w(TAG, "stopCapture: is not capturing");
            return;
        }
        // Cleared before dispose so that frames delivered during teardown are dropped by the
        // observer.
        mIsCapturing = false;
        if (mCapturer != null) {
            YLog.i(TAG, "stopCapture: Capture-dispose");
            mCapturer.dispose();
            mCapturer = null;
        }
        setScreenCaptureIntent(null);
        mScreenManager.onScreenCaptureChanged(false);
    }

    @Override
    public void initialize(CaptureSize captureSize, int frameRate) {
        // Size and frame rate are overwritten even when already initialised; only the mInit flag
        // is guarded.
        mCaptureSize = captureSize;
        mFrameRate = frameRate;
        YLog.i(TAG, "initialize: ");
        if (mInit) {
            YLog.w(TAG, "initialize: inited");
            return;
        }
        mInit = true;
    }

    @Override
    public boolean isInit() {
        return mInit;
    }

    @Override
    public void unInitialize() {
        if (!mInit) {
            YLog.w(TAG, "uninitialize: not inited");
            return;
        }
        YLog.i(TAG, "uninitialize");
        mInit = false;
        // Remembered so listeners are told "stopped" only if a capture was actually running.
        boolean wasCapturing = mIsCapturing;
        mIsCapturing = false;
        if (mCapturer != null) {
            mCapturer.dispose();
            mCapturer = null;
            YLog.i(TAG, "uninitialize,1-mCapturer.dispose");
        }

        // The surface helper is disposed through mFrameBus and only while it is alive; otherwise
        // mSurfaceHelper is kept and reused by the next start.
        if (mFrameBus.isAlive()) {
            mFrameBus.invokeAtFrontUninterruptedly(() -> {
                if (mSurfaceHelper != null) {
                    mSurfaceHelper.dispose();
                    mSurfaceHelper = null;
                    YLog.i(TAG, "uninitialize,2-mSurfaceHelper.dispose");
                }
            });
        }

        setScreenCaptureIntent(null);
        if (wasCapturing) {
            mScreenManager.onScreenCaptureChanged(false);
        }
        YLog.i(TAG, "uninitialize,3-end");
    }

    /**
     * Capture events are not supported here: both register and unregister do nothing, and screen
     * state goes out through IScreenManager instead.
     */
    @Override
    public void addCaptureEvent(ICaptureEvent callback) {
    }

    @Override
    public void removeCaptureEvent(ICaptureEvent callback) {
    }

    public void setScreenCaptureIntent(Intent intent) {
        YLog.i(TAG, "setScreenCaptureIntent: intent=" + intent);
        mScreenCaptureIntent = intent;
    }

    public void changeScreenCaptureFormat(boolean isLandscape) {
        // Needs a live capturer and a size; otherwise it only logs.
        if (mCapturer == null || mCaptureSize == null) {
            YLog.e(TAG, "changeScreenCaptureFormat: mCapturer=" + mCapturer + " mCaptureSize=" + mCaptureSize);
            return;
        }
        YLog.i(TAG, "changeScreenCaptureFormat: mCaptureSize=" + mCaptureSize);
        // Landscape asks for getWidth by getHeight and portrait swaps them, so a size reporting
        // 1280 by 720 becomes 720 by 1280 in portrait. The 0 frame rate is ignored by
        // ScreenCapturerAndroid.changeCaptureFormat.
        if (isLandscape) {
            mCapturer.changeCaptureFormat(mCaptureSize.getWidth(), mCaptureSize.getHeight(), 0);
        } else {
            mCapturer.changeCaptureFormat(mCaptureSize.getHeight(), mCaptureSize.getWidth(), 0);
        }
    }
}
