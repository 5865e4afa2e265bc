/*
 * Singleton that drives one CaptureVideo reading a .y4m file from the app files directory. It
 * initializes at 1280x720 with 30 as the second argument and relays each reported frame to
 * registered receivers. setVideoMute, isCapturing and unInitialize all use the CaptureVideo that
 * initialize creates, so initialize must run first. setVideoMute acts only when the request
 * changes the live capture state.
 */
package org.lanvilio.camera.capture;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.camera.frame.IFrameReceiver;
import org.lanvilio.file.CaptureVideo;
import org.lanvilio.webrtc.VideoFrame;

public class YppVideoManager implements ICaptureVideoManager, ICaptureEvent {
    private static final String TAG = "YppVideoManager";
    private static ICaptureVideoManager mInstance = null;
    private CaptureVideo mCaptureVideo;
    /**
     * Copy-on-write so frame delivery can iterate while sinks change on another thread.
     */
    private List<IFrameReceiver> mCameraSink = new CopyOnWriteArrayList<>();

    public static synchronized ICaptureVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppVideoManager();
        }

        return mInstance;
    }

    @Override
    public void initialize() {
        mCaptureVideo = new CaptureVideo(AppWrapper.getApp());
        mCaptureVideo.setFilePath(AppWrapper.getApp().getFilesDir() + "/video/camera-mute.y4m");
        // Registers this manager so frames reach onFrameCaptured and then every sink.
        mCaptureVideo.addCaptureEvent(this);
        mCaptureVideo.initialize(CaptureSize.S_1280x720, 30);

    }

    @Override
    public void unInitialize() {
        // Leaves the sink list and the singleton in place; throws NullPointerException if called
        // before initialize.
        mCaptureVideo.unInitialize();
    }

    @Override
    public void setVideoMute(boolean mute) {
        boolean capturing = mCaptureVideo.isCapturing();
        // Already in the requested state: muted while not capturing, or unmuted while capturing
        if (mute != capturing) {
            YLog.i(TAG, "setCaptureVideoMute skip");
        } else {
            YLog.i(TAG, "startCapture video mute" + mute);
            // Example: mute=true while capturing makes mute equal capturing, so capture stops.
            // mute=false while stopped starts it.
            if (mute) {
                mCaptureVideo.stopCapture();
            } else {
                mCaptureVideo.startCapture();
            }
        }
    }

    @Override
    public boolean isCapturing() {
        // Reads the state live from CaptureVideo each time rather than caching it.
        return mCaptureVideo.isCapturing();
    }

    @Override
    public void addFrameSink(IFrameReceiver sink) {
        YLogHelper.Set.logI(TAG, "addFrameSink", "sink " + sink);
        // The contains check keeps a sink from being registered twice and getting every frame
        // twice.
        if (!mCameraSink.contains(sink)) {
            mCameraSink.add(sink);
        }
    }

    @Override
    public void removeFrameSink(IFrameReceiver sink) {
        YLogHelper.Set.logI(TAG, "removeFrameSink", "sink " + sink);
        mCameraSink.remove(sink);
    }

    @Override
    public void onFrameCaptured(String tag, VideoFrame frame) {
        onFrame(tag, frame);
    }

    /**
     * Each non-null sink gets the frame in turn. A sink that throws is logged and skipped so the
     * rest still receive it.
     */
    void onFrame(String tag, VideoFrame frame) {
        for (IFrameReceiver sink : mCameraSink) {
            if (sink != null) {
                try {
                    sink.onFrame(tag, frame);
                } catch (Exception e) {
                    YLog.e(TAG, "onFrame " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Start and stop callbacks are ignored; only frames are forwarded.
     */
    @Override
    public void onCapturerStarted(String tag, boolean success) {
    }

    @Override
    public void onCapturerStopped(String tag) {

    }
}
