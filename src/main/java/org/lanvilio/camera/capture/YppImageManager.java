/*
 * Singleton that wraps one CaptureImage, configures it from the hardware-codec setting, and relays
 * the frames reported back to it to a list of registered receivers. initialize must run before the
 * mute calls or unInitialize, since those use the CaptureImage it creates; getFilePath alone copes
 * with the uninitialized state. Muting stops image capture and unmuting starts it. The
 * four-argument variant also has YppCameraManager switch a local camera layout the opposite way.
 * Captured frames arrive through onFrameCaptured and go to each sink in turn.
 */
package org.lanvilio.camera.capture;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.frame.IFrameReceiver;
import org.lanvilio.file.CaptureImage;
import org.lanvilio.utils.VideoCodecUtil;
import org.lanvilio.webrtc.VideoFrame;

public class YppImageManager implements ICaptureImageManager, ICaptureEvent {
    private static final String TAG = "YppImageManager";
    /**
     * Created lazily by getInstance under the class lock and held as the interface type.
     */
    private static ICaptureImageManager mInstance = null;

    private CaptureImage mCaptureImage;

    /**
     * Copy-on-write so onFrame can iterate while sinks are added or removed on other threads
     * without a ConcurrentModificationException.
     */
    private List<IFrameReceiver> mCameraSink = new CopyOnWriteArrayList<>();

    public static synchronized ICaptureImageManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppImageManager();
        }

        return mInstance;
    }

    @Override
    public void initialize() {
        mCaptureImage = new CaptureImage(AppWrapper.getApp());
        // Any nonzero codec setting enables hardware: 0 gives false, while 1 or any other value
        // gives true.
        mCaptureImage.enableHardware((VideoCodecUtil.getEnableHardwareCode() != 0));
        // Registers this manager so captured frames come back through onFrameCaptured.
        mCaptureImage.addCaptureEvent(this);
        // Branches on what CaptureImage reports rather than on the value just passed, so the path
        // and size follow its own answer.
        if (mCaptureImage.isEnableHardCode()) {
            mCaptureImage.setFilePath("video/hw-camera-mute");
            mCaptureImage.initialize(CaptureSize.S_1920x1080, 1);
        } else {
            mCaptureImage.setFilePath(AppWrapper.getApp().getFilesDir() + "/video/camera-mute.webp");
            mCaptureImage.initialize(CaptureSize.S_1280x720, 1);
        }
    }

    @Override
    public void unInitialize() {
        // Uses the CaptureImage from initialize, so it throws NullPointerException if initialize
        // never ran. The sink list is not cleared, so a later initialize keeps the same receivers.
        mCaptureImage.unInitialize();
    }

    @Override
    public void setImageMute(boolean mute, String from) {
        YLog.i(TAG, "setImageMute mute " + mute + ", from " + from);

        // from only labels the log line and does not change what happens.
        if (mute) {
            mCaptureImage.stopCapture();
        } else {
            mCaptureImage.startCapture();
        }
    }

    @Override
    public void setImageMute(String tag, boolean mute, boolean captureImg, String from) {
        YLog.i(TAG, "setImageMute tag " + tag + ", mute " + mute + ", captureImg " + captureImg + ", from " + from);
        // With captureImg false, capture always stops whatever mute says and the layout is left
        // alone. With captureImg true, the image capture and the local layout for tag are switched
        // in opposite directions.
        if (captureImg) {
            if (mute) {
                mCaptureImage.stopCapture();
                YppCameraManager.getInstance().startLocalCameraLayout(tag, from);
            } else {
                mCaptureImage.startCapture();
                YppCameraManager.getInstance().stopLocalCameraLayout(tag, from);
            }
        } else {
            mCaptureImage.stopCapture();
        }
    }

    @Override
    public void addFrameSink(IFrameReceiver sink) {
        YLogHelper.Set.logI(TAG, "addFrameSink", "sink " + sink);
        // The contains check keeps each sink at most once, so a repeated add does not deliver
        // frames twice.
        if (!mCameraSink.contains(sink)) {
            mCameraSink.add(sink);
        }
    }

    @Override
    public void removeFrameSink(IFrameReceiver sink) {
        YLogHelper.Set.logI(TAG, "removeFrameSink", "sink " + sink);
        // Removing a sink that was never added leaves the list unchanged.
        mCameraSink.remove(sink);
    }

    @Override
    public void onFrameCaptured(String tag, VideoFrame frame) {
        onFrame(tag, frame);
    }

    /**
     * Each non-null sink gets the same tag and frame. An exception from one sink is logged and
     * swallowed so later sinks still receive the frame.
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
     * Start and stop notifications are ignored here; only frames are relayed.
     */
    @Override
    public void onCapturerStarted(String tag, boolean success) {

    }

    @Override
    public void onCapturerStopped(String tag) {

    }

    @Override
    public String getFilePath() {
        // Before initialize there is no CaptureImage, so an empty string is returned instead of
        // throwing.
        if (mCaptureImage != null) {
            return mCaptureImage.getFilePath();
        }

        return "";
    }
}
