/*
 * Streams a video file as a capture source under a fixed virtual camera id, passing capturer
 * start, stop and frame events to listeners added through the dispatcher. Each instance owns a
 * HandlerThread, and initialize, startCapture and stopCapture all do their work on it, so those
 * steps run one at a time in the order they were requested. initialize builds a FileVideoCapturer
 * once from the stored path and sets mInit only when that succeeds. The start and stop tasks are
 * gated by mInit and mIsCapturing, and unInitialize disposes the capturer and quits the thread.
 */
package org.lanvilio.file;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CameraCaptureEventDispatcher;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.webrtc.CaptureBasic;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.SurfaceTextureHelper;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;

public class CaptureVideo extends CaptureBasic implements IFileCapture {
    protected final static String TAG = "CaptureVideo";

    private final static String Virtual_Camera_id = "Mute_Video";

    private String mFileVideoPath;

    private Context mContext;

    private int mFrameRate;

    private CaptureSize mCaptureSize;

    private final CameraCaptureEventDispatcher dispatcher = new CameraCaptureEventDispatcher();

    /**
     * Bound to a thread started in the constructor and named after the instance hash code. The
     * initialize, start and stop work all runs on that thread.
     */
    private final Handler mCaptureHandler ;

    public CaptureVideo(Context context) {
        mContext = context;

        HandlerThread captureThread = new HandlerThread("CaptureVideo@" + hashCode());
        captureThread.start();
        mCaptureHandler = new Handler(captureThread.getLooper());
    }

    @Override
    public void setFilePath(String filePath) {
        mFileVideoPath = filePath;
    }

    @Override
    protected CapturerObserver initCaptureObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                YLog.i(TAG, "video onCapturerStarted " + success);
                dispatcher.onCapturerStarted(Virtual_Camera_id, success);
            }

            @Override
            public void onCapturerStopped() {
                YLog.i(TAG, "video onCapturerStopped ");
                dispatcher.onCapturerStopped(Virtual_Camera_id);
            }

            @Override
            public synchronized void onFrameCaptured(VideoFrame frame) {
                // Frames outside a capture session are dropped. The extra retain keeps the frame
                // valid through dispatch, and the matching release leaves the caller's reference
                // as it was.
                if (mIsCapturing && frame!=null) {
                    frame.retain();
                    dispatcher.onFrameCaptured(Virtual_Camera_id, frame);
                    frame.release();
                }
            }
        };
    }

    @Override
    protected VideoCapturer getVideoCapture() {
        // A missing path leaves the capturer null, so the initialize task returns without setting
        // mInit and later start tasks log a denial.
        if(TextUtils.isEmpty(mFileVideoPath)) {
            YLog.e(TAG, "file path is null");
            return null;
        }

        try {
            return new FileVideoCapturer(mFileVideoPath);
        } catch (IOException ex) {
            YLog.e(TAG, "getVideoCapture", ex.getCause());
        }
        return null;
    }

    @Override
    public void initialize(CaptureSize size, int fps) {
        // Stored on the calling thread before posting, so a startCapture posted right after this
        // call sees these values when its task runs.
        mCaptureSize = size;
        mFrameRate = fps;
        mCaptureHandler.post(() -> {
            // Only the first successful initialize builds a capturer; later calls only update the
            // size and rate.
            if (mCapturer == null) {
                YLog.i(TAG, "initialize");
                try {
                    mCapturer = getVideoCapture();
                } catch (Exception e) {
                    YLog.e(TAG, "VideoCapturer create failed : " + e.getLocalizedMessage());
                }

                if(mCapturer==null)
                    return;

                mCapturer.initialize(getSurfaceTextureHelper(), mContext.getApplicationContext(), mCaptureObserver);
                mInit = true;
            }
        });
    }

    @Override
    public boolean startCapture() {
        YLog.d(TAG, "startCapture");
        // The checks run later on the capture thread, so the true returned below only means the
        // request was queued, not that capture began. Once the looper has quit, the post is
        // dropped.
        mCaptureHandler.post(() -> {
            if (!mInit) {
                YLog.w(TAG, "startCapture deny, cos of It hasn't init yet!");
                return;
            }

            if (mIsCapturing) {
                YLog.w(TAG, "startCapture deny, cos of Capture has started yet!");
                return;
            }

            YLog.i(TAG, "startCapture " + mCapturer);
            // mCaptureSize is non-null here, because mInit is only set by an initialize task, and
            // that task runs after the size was stored.
            mIsCapturing = true;

            if (mCapturer != null) {
                mCapturer.startCapture(mCaptureSize.getWidth(), mCaptureSize.getHeight(), mFrameRate);
            }
        });

        return true;
    }

    /**
     * Disposes on the caller thread, then drops queued initialize or start tasks and ends the
     * capture thread once it is idle, so the instance is not initialized again. A task already
     * running on the capture thread is not cancelled.
     */
    @Override
    public void unInitialize() {
        if (mCapturer != null) {
            mCapturer.dispose();
            mCapturer = null;
            YLog.i(TAG, "uninitialize");
        }
        if(mCaptureHandler!=null) {
            mCaptureHandler.removeCallbacksAndMessages(null);
            mCaptureHandler.getLooper().quitSafely();
        }
        mInit = false;
        mIsCapturing = false;
    }

    /**
     * Runs on the capture thread, after any initialize or startCapture queued before, so it may
     * still be pending when this returns.
     */
    @Override
    public synchronized void stopCapture() {
        // Calls from other threads re-post this method to the capture thread and return at once,
        // so the flag checks and the stop always run there.
        if (Looper.myLooper() != mCaptureHandler.getLooper()) {
            mCaptureHandler.post(this::stopCapture);
            return;
        }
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
    public void addCaptureEvent(ICaptureEvent event) {
        dispatcher.addCaptureEvent(event);
    }

    @Override
    public void removeCaptureEvent(ICaptureEvent event) {
        dispatcher.removeCaptureEvent(event);
    }

    @Override
    protected SurfaceTextureHelper getSurfaceTextureHelper() {
        return null;
    }
}
