/*
 * Streams a still image file as a capture source identified by ImageId, passing its start, stop
 * and frame events to listeners registered through the dispatcher. initialize builds the
 * underlying capturer once from the file path. It picks a software reader, or a hardware-backed
 * one on Android 8.0 and later, and marks the instance initialized only when that succeeds.
 * startCapture and stopCapture are gated by the mInit and mIsCapturing flags from CaptureBasic,
 * and startCapture also schedules mCaptureRunnable to start the capturer again a second later.
 */
package org.lanvilio.file;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;

import java.io.IOException;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CameraCaptureEventDispatcher;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.webrtc.CaptureBasic;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.SurfaceTextureHelper;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;

public class CaptureImage extends CaptureBasic implements IFileCapture {
    private final static String TAG = "CaptureImage";

    private Context mContext;

    private boolean mEnableHardCode;

    private String mFilePath;

    private int mFrameRate;

    private CaptureSize mCaptureSize=CaptureSize.S_1280x720;

    /**
     * A single instance, so startCapture and stopCapture can remove a pending delayed restart by
     * identity before it runs.
     */
    private final CaptureRunnable mCaptureRunnable=new CaptureRunnable();

    public final static String ImageId= "Mute-Image";

    private final CameraCaptureEventDispatcher dispatcher = new CameraCaptureEventDispatcher() ;

    public CaptureImage(Context context) {
        this.mContext = context;
    }

    public void enableHardware(boolean enable) {
        mEnableHardCode = enable;
    }

    public boolean isEnableHardCode() {
        return mEnableHardCode;
    }

    @Override
    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    @Override
    protected CapturerObserver initCaptureObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                YLog.i(TAG, "image onCapturerStarted " + success);
                dispatcher.onCapturerStarted(ImageId, success) ;
            }

            @Override
            public void onCapturerStopped() {
                YLog.i(TAG, "image onCapturerStopped ");
                dispatcher.onCapturerStopped(ImageId) ;
            }

            @Override
            public synchronized void onFrameCaptured(VideoFrame frame) {
                // Frames that arrive while not capturing are dropped. The retain keeps the frame
                // valid through the dispatch, and the matching release leaves the caller's own
                // reference as it was.
                if (mIsCapturing && frame!=null) {
                    frame.retain();
                    YLog.d(TAG, "on Image Frame post");
                    dispatcher.onFrameCaptured(ImageId, frame) ;
                    frame.release();
                }
            }
        };
    }

    @Override
    protected VideoCapturer getVideoCapture() {
        // A null or empty path yields no capturer, so initialize leaves mInit false and later
        // startCapture calls return false.
        if (TextUtils.isEmpty(mFilePath))
            return null ;

        try {
            if (!mEnableHardCode)
                return new FileImageCapture(mFilePath, mCaptureSize.getWidth(), mCaptureSize.getHeight()) ;
            else {
                // The hardware reader needs API level 26. Below that only an error is logged and
                // null is returned, with no fallback to the software reader.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new HwImageFileCapture(mContext, mFilePath,
                            mCaptureSize.getWidth(), mCaptureSize.getHeight());
                }else
                {
                    YLog.e(TAG, "HwImageFileCapture cannot Create for android version < 26");
                }
            }
        }
        catch (IOException e) {
            YLog.e(TAG, "getVideoCapture", e);
        }

        return null ;
    }

    @Override
    public synchronized void stopCapture() {
        if (!mInit) {
            YLog.w(TAG, "stopCapture deny, cos of It hasn't init yet!");
            return;
        }

        if (!mIsCapturing) {
            YLog.w(TAG, "stopCapture deny, cos of Capture hasn't started yet!");
            return;
        }
        YLog.i(TAG, "stopCapture");
        mIsCapturing = false;

        // Removes from the UI handler a delayed restart still pending from startCapture, so it
        // cannot start the capturer again after this stop.
        ThreadPool.getUIHandler().removeCallbacks(mCaptureRunnable);
        if (mCapturer != null) {
            try {
                mCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean isInit() {
        return mInit;
    }

    @Override
    public boolean startCapture() {
        if (!mInit) {
            YLog.w(TAG, "startCapture deny, cos of It hasn't init yet!");
            return false;
        }

        if (mIsCapturing) {
            YLog.w(TAG, "startCapture deny, cos of Capture has started yet!");
            return false;
        }

        YLog.i(TAG, "startCapture");
        mIsCapturing = true;

        if (mCapturer != null) {
            // The first start uses at least 30 fps: a configured 15 gives 30, while 60 stays 60.
            int fps = Math.max(mFrameRate, 30);
            mCapturer.startCapture(mCaptureSize.getWidth(), mCaptureSize.getHeight(), fps);
        }

        // Start the capturer once more after a one second delay
        ThreadPool.getUIHandler().removeCallbacks(mCaptureRunnable);
        // Removing first keeps at most one restart pending when startCapture runs again within the
        // second. The restart passes mFrameRate unclamped, so with 15 configured the second start
        // asks for 15. For FileImageCapture a repeated start replaces the running tick loop
        // instead of adding a second one.
        ThreadPool.postDelayed(mCaptureRunnable, 1000);

        return true;
    }

    @Override
    public void initialize(CaptureSize size, int fps) {
        // Size and rate are stored on every call, but the capturer is only built while mCapturer
        // is null. Calling again after a success keeps the existing capturer, whose reader size
        // came from the first call.
        mCaptureSize = size;
        mFrameRate = fps;
        if (mCapturer == null) {
            YLog.i(TAG, "initialize");
            try {
                mCapturer = getVideoCapture();
            } catch (Exception e) {
                YLog.e(TAG, "ImageCapturer create failed : " + e.getLocalizedMessage());
            }

            if (mCapturer == null)
                return;

            // getSurfaceTextureHelper returns null here, so the capturer is initialized without a
            // surface helper. mInit is set only after this call returns.
            mCapturer.initialize(getSurfaceTextureHelper(), mContext.getApplicationContext(), mCaptureObserver);
            mInit = true;
        }
    }

    @Override
    public void unInitialize() {
        // The flags are cleared before disposal, so the observer drops frames delivered in the
        // meantime. A delayed restart still pending finds mCapturer null and does nothing.
        mInit = false;
        mIsCapturing = false;
        if (mCapturer != null) {
            mCapturer.dispose();
            mCapturer = null;
            YLog.i(TAG, "uninitialize");
        }
    }

    @Override
    public void addCaptureEvent(ICaptureEvent event) {
        dispatcher.addCaptureEvent(event);
    }

    @Override
    public void removeCaptureEvent(ICaptureEvent event) {
        dispatcher.removeCaptureEvent(event);
    }

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    protected SurfaceTextureHelper getSurfaceTextureHelper() {
        return null;
    }

    private class CaptureRunnable implements Runnable {

        @Override
        public void run() {
            if (mCapturer != null) {
                mCapturer.startCapture(mCaptureSize.getWidth(), mCaptureSize.getHeight(), mFrameRate);
            }
        }
    }
}
