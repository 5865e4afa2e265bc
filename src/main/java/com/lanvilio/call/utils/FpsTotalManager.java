/*
 * Polls the active call's statistics once a second on a dedicated HandlerThread and keeps the
 * latest snapshot, so UI code can get resolution and frame rate text for a local, remote or shared
 * stream. start begins the loop, in which each callback reposts the task. stop ends it, quits the
 * thread and drops the singleton, so the next getInstance builds a fresh thread and captures the
 * then-active call. The snapshot is shared between the statistics callback and getFpsData callers
 * under a ReentrantLock.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 这个类是计算一次会议一个桌面相关帧率的所有数据
 */
public class FpsTotalManager {
    private static final String TAG = "FpsUtils";
    private static final int TIME_INTERVAL = 1000;
    /**
     * These are static, so each new instance replaces the thread and handler of the one before.
     */
    private static HandlerThread mFpsThread;
    private static Handler mFpsHandler;

    private static FpsTotalManager mInstance;
    private ReentrantLock mLock = new ReentrantLock();
    private CallStatistic mCallStatistic;
    /**
     * Volatile because stop sets it and the statistics callbacks read it, and they may run on
     * another thread.
     */
    private volatile boolean mStopped;
    
    /**
     * Captured once at construction, so polling follows the call that was active at that time.
     */
    private IMeetingHandler mApi;
    private FpsTotalManager(){
        mApi = ServiceManager.getActiveCall();
        mFpsThread = new HandlerThread("CalllogHandler");
        mFpsThread.start();
        mFpsHandler = new Handler(mFpsThread.getLooper());
    }

    public static synchronized FpsTotalManager getInstance(){
        if(mInstance == null){
            mInstance = new FpsTotalManager();
        }
        return mInstance;
    }

    public void start(){
        // Posts only the first poll; later polls are scheduled from the callbacks, so calling
        // start twice runs two loops.
        mFpsHandler.post(mCountFpsTask);
    }

    public void stop(){
        mStopped = true;
        mFpsHandler.removeCallbacks(mCountFpsTask);
        mFpsThread.quit();
        // Clearing the singleton lets the next getInstance start a new thread, since this one can
        // no longer run tasks.
        mInstance = null;
    }

    private Runnable mCountFpsTask = new Runnable() {
        @Override
        public void run() {
            // 桌面相关帧率的所有数据 每秒获取一次
            mApi.getMedia().getCallStatistic(new CallBack<CallStatistic, BizCodeModel>() {
                @Override
                public void onSuccess(CallStatistic statistic) {
                    mLock.lock();
                    try {
                        mCallStatistic = statistic;
                    } finally {
                        mLock.unlock();
                    }
                    if (!mStopped) {
                        // Reposting only after a result keeps one request in flight per loop; a
                        // callback arriving after stop sees mStopped and ends the loop.
                        mFpsHandler.postDelayed(mCountFpsTask, TIME_INTERVAL);
                    }
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // Failures also reschedule, so one failed request does not end polling.
                    if (!mStopped) {
                        mFpsHandler.postDelayed(mCountFpsTask, TIME_INTERVAL);
                    }
                }
            });
        }
    };

    /**
     * 通过 VideoTYpe 和 id 返回相应的帧率信息
     */
    public String getFpsData(BaseVideoSession.VideoType type, int id){
        try {
            CallStatistic callStatistic;
            mLock.lock();
            try {
                callStatistic = mCallStatistic;
            } finally {
                mLock.unlock();
            }
            // Before the first successful poll there is no snapshot, and the method returns an
            // empty string.
            if(callStatistic == null) {
                YLog.w(TAG, "getFpsData " + type + " " + id + " error!");
                return "";
            }
            if (type == BaseVideoSession.VideoType.REMOTE) {
                // REMOTE matches id against the received video channels, and no match falls
                // through to the empty string; SHARE and LOCAL ignore id.
                for (CallStatistic.VideoChannel videoChannel : callStatistic.getRecvVideoChannels()){
                    if (id == videoChannel.getId()) {
                        String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                        // A 1280 by 720 channel at 30 fps gives "分辨率：1280*720  帧率：30".
                        return "分辨率：" + resolution + "  帧率：" + videoChannel.getFrameRate();
                    }
                }
            } else if (type == BaseVideoSession.VideoType.SHARE){
                CallStatistic.VideoChannel shareChannel = callStatistic.getRecvShareChannel();
                String resolution = shareChannel.getWidth() + "*" + shareChannel.getHeight();
                return "分辨率：" + resolution + "  帧率：" + shareChannel.getFrameRate();
            } else if (type == BaseVideoSession.VideoType.LOCAL){
                CallStatistic.VideoChannel videoChannel = callStatistic.getSendVideoChannel();
                String resolution = videoChannel.getWidth() + "*" + videoChannel.getHeight();
                return "分辨率：" + resolution + "  帧率：" + videoChannel.getFrameRate();
            }
        } catch (Exception e) {
            // Any exception while reading the snapshot is logged, and the method returns an empty
            // string.
            YLog.e(TAG, "getFpsData " + type + " " + id + " error:");
            YLog.e(TAG, e.getLocalizedMessage());
        }
        return "";
    }
}
