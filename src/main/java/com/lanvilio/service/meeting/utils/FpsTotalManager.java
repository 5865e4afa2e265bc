/*
 * Polls the active call's media statistics on a background thread and turns the latest snapshot
 * into resolution and frame-rate text for a video view. getInstance lazily builds the single
 * instance, whose constructor starts the thread and captures the active call handler. start posts
 * the polling task; each statistics callback stores the result and re-posts the task 1000 ms
 * later, and stop ends the loop and quits the thread. The snapshot is shared between the callback
 * and getFpsData and is guarded by a ReentrantLock.
 */
package com.lanvilio.service.meeting.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FpsTotalManager {
    private final static String TAG = "FpsUtils";
    /**
     * Delay in milliseconds counted from each statistics callback, so the real period is the
     * request time plus this value.
     */
    private static final int TIME_INTERVAL = 1000;

    private static FpsTotalManager mInstance = null;
    private static HandlerThread mFpsThread;
    private static Handler mFpsHandler;
    private ReentrantLock mLock = new ReentrantLock();
    private CallStatistic mCallStatistic;
    /**
     * Volatile so that a stop() on another thread is seen by the callbacks before they decide
     * whether to re-post the task.
     */
    private volatile boolean mStopped;

    private IMeetingHandler mApi;


    private FpsTotalManager() {
        mFpsThread = new HandlerThread("CalllogHandler");
        mFpsThread.start();
        mFpsHandler = new Handler(mFpsThread.getLooper());
        // Captured once here, so polling keeps querying the call that was active when this
        // instance was created.
        mApi = ServiceManager.getActiveCall();
    }

    public synchronized static FpsTotalManager getInstance() {
        if (mInstance == null) {
            mInstance = new FpsTotalManager();
        }
        return mInstance;
    }

    public void start() {
        // The first request runs at once; every later one is scheduled by the callbacks in
        // mCountFpsTask.
        mFpsHandler.post(mCountFpsTask);
    }

    public void stop() {
        // The flag is set before pending posts are removed, so a callback still in flight does not
        // re-post the task after stop.
        mStopped = true;
        mFpsHandler.removeCallbacks(mCountFpsTask);
        mFpsThread.quit();
        // Clearing the instance makes the next getInstance build a new thread and handler, because
        // this thread has quit.
        mInstance = null;
    }


    /**
     * The loop continues only through the two callbacks below; a failed request re-posts the task
     * too, so errors do not end polling.
     */
    private Runnable mCountFpsTask = new Runnable() {
        @Override
        public void run() {
            mApi.getMedia().getCallStatistic(new CallBack<CallStatistic, BizCodeModel>(){

                @Override
                public void onSuccess(CallStatistic callStatistic) {
                    // Only the reference swap is locked; readers copy the reference and format it
                    // outside the lock.
                    mLock.lock();
                    try {
                        mCallStatistic = callStatistic;
                    } finally {
                        mLock.unlock();
                    }
                    if (!mStopped) {
                        mFpsHandler.postDelayed(mCountFpsTask, TIME_INTERVAL);
                    }
                }

                @Override
                public void onFailure(BizCodeModel failReason) {
                    if (!mStopped) {
                        mFpsHandler.postDelayed(mCountFpsTask, TIME_INTERVAL);
                    }
                }
            });
        }
    };

    public String getFpsData(BaseVideoSession.VideoType type, int videoDisplayerId) {
        String fpsInfo = "";
        try {
            // The local copy shadows the field so the formatting below works on one snapshot
            // without holding the lock.
            CallStatistic mCallStatistic;
            mLock.lock();
            try {
                mCallStatistic = this.mCallStatistic;
            } finally {
                mLock.unlock();
            }
            if (mCallStatistic != null) {
                if (type == BaseVideoSession.VideoType.REMOTE) {
                    List<CallStatistic.VideoChannel> channelList = mCallStatistic.getRecvVideoChannels();
                    // Remote views are matched by displayer id against channel ids; with no match
                    // the loop ends and the empty string is returned. Example: width 1280, height
                    // 720 and frame rate 30 give "分辨率：1280*720  帧率：30".
                    for (CallStatistic.VideoChannel videoChannel : channelList) {
                        if (videoDisplayerId == videoChannel.getId()) {
                            String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                            fpsInfo = "分辨率：" + resolution +
                                    "  帧率：" + videoChannel.getFrameRate();
                            return fpsInfo;
                        }
                    }
                } else if (type == BaseVideoSession.VideoType.SHARE) {
                    CallStatistic.VideoChannel videoChannel = mCallStatistic.getRecvShareChannel();
                    String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                    fpsInfo = "分辨率：" + resolution +
                            "  帧率：" + videoChannel.getFrameRate();
                    return fpsInfo;
                } else if (type == BaseVideoSession.VideoType.LOCAL) {
                    CallStatistic.VideoChannel videoChannel = mCallStatistic.getSendVideoChannel();
                    String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                    fpsInfo = "分辨率：" + resolution +
                            "  帧率：" + videoChannel.getFrameRate();
                    return fpsInfo;
                }
            } else {
                // No snapshot has been stored yet, so the caller gets the empty string.
                YLog.w(TAG, "getFpsData " + type + " " + videoDisplayerId + " error!");
                return fpsInfo;
            }
        } catch (Exception e) {
            // Any exception while formatting is logged, and the method falls through to return the
            // empty string.
            YLog.e(TAG, "getFpsData " + type + " " + videoDisplayerId + " error:");
            YLog.e(TAG, e.getLocalizedMessage());
        }
        return fpsInfo;
    }
}
