/*
 * Shared entry point that owns one CaptureScreen and passes its output on to registered listeners.
 * initialize creates the CaptureScreen; the other control calls forward to it and do nothing, or
 * return false, until it exists. CaptureScreen calls back into onFrame, which hands each frame
 * synchronously to every sink, and into onScreenCaptureChanged, which reposts the change to the
 * main thread. Both lists are copy-on-write, so listeners can register while delivery is running.
 */
package org.lanvilio.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.CaptureSize;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

public class YppScreenManager implements IScreenManager {
    private static final String TAG = "YppScreenManager";
    private static IScreenManager mInstance;

    private Context mContext;
    private CaptureScreen mCaptureScreen;
    private boolean mInitialized = false;
    /**
     * CaptureScreen reads this when it first builds its surface helper, so it must be set before
     * the first start to take effect.
     */
    private boolean isHardwareEnable;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<IScreenEvent> mScreenEvents = new CopyOnWriteArrayList<>();
    private List<VideoSink> mScreenSink = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized IScreenManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppScreenManager();
        }
        return mInstance;
    }

    @Override
    public void initialize(Context context, CaptureSize captureSize, int framerate) {
        // Repeat calls are ignored, including their size and frame rate, until unInitialize resets
        // the flag; initializing again builds a new CaptureScreen.
        if (!mInitialized) {
            mContext = context;
            mCaptureScreen = new CaptureScreen(mContext, this);
            mCaptureScreen.initialize(captureSize, framerate);
            mInitialized = true;
        }
    }

    @Override
    public void unInitialize() {
        if (mCaptureScreen != null) {
            mCaptureScreen.unInitialize();
            // The flag is reset only when a CaptureScreen exists; the old one stays referenced
            // until the next initialize replaces it.
            mInitialized = false;
        }
    }

    @Override
    public void setScreenCaptureIntent(Intent intent) {
        if (mCaptureScreen != null) {
            mCaptureScreen.setScreenCaptureIntent(intent);
        }
    }

    @Override
    public boolean startScreenCapture() {
        return mCaptureScreen != null && mCaptureScreen.startCapture();
    }

    @Override
    public void stopScreenCapture() {
        if (mCaptureScreen != null) {
            mCaptureScreen.stopCapture();
        }
    }

    @Override
    public boolean isScreenCapturing() {
        return mCaptureScreen != null && mCaptureScreen.isCapturing();
    }

    @Override
    public void setHardwareEnable(boolean enable) {
        YLogHelper.Set.logI(TAG, "setHardwareEnable", "enable " + enable);
        isHardwareEnable = enable;
    }

    @Override
    public boolean isHardwareEnable() {
        return isHardwareEnable;
    }

    @Override
    public void changeScreenCaptureFormat(boolean isLandscape) {
        if (mCaptureScreen != null) {
            mCaptureScreen.changeScreenCaptureFormat(isLandscape);
        }
    }

    @Override
    public void addFrameSink(VideoSink sink) {
        YLogHelper.Set.logI(TAG, "addFrameSink", "sink " + sink);
        // Duplicates are skipped, so a sink added twice still gets each frame once.
        if (!mScreenSink.contains(sink)) {
            mScreenSink.add(sink);
        }
    }

    @Override
    public void removeFrameSink(VideoSink sink) {
        YLogHelper.Set.logI(TAG, "removeFrameSink", "sink " + sink);
        mScreenSink.remove(sink);
    }

    @Override
    public void addScreenEvent(IScreenEvent event) {
        if (!mScreenEvents.contains(event)) {
            mScreenEvents.add(event);
        }
    }

    @Override
    public void removeScreenEvent(IScreenEvent event) {
        mScreenEvents.remove(event);
    }

    @Override
    public void onScreenCaptureChanged(boolean isCaptuing) {
        YLogHelper.Event.logI(TAG, "onScreenCaptureChanged", "isCapturing " + isCaptuing);
        // Listeners run later on the main looper, not on the thread that changed capture state.
        postScreenEvent(iScreenEvent -> iScreenEvent.onScreenCaptureChanged(isCaptuing));
    }

    private void postScreenEvent(Function<IScreenEvent> func) {
        mMainHandler.post(() -> {
            for (IScreenEvent event : mScreenEvents) {
                if (event != null) {
                    func.doSomething(event);
                }
            }
        });
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Runs on the thread that delivered the frame; an exception from one sink is logged and
        // the remaining sinks still receive the frame.
        for (VideoSink videoSink : mScreenSink) {
            if (videoSink != null) {
                try {
                    videoSink.onFrame(frame);
                } catch (Exception e) {
                    YLog.e(TAG, "onFrame " + e.getLocalizedMessage());
                }
            }
        }
    }
}
