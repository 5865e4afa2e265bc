/*
 * Watches main-thread frame delivery through Choreographer: start posts a frame callback, and each
 * doFrame restarts the inherited UiMonitor check and then posts itself again, so the check is
 * re-armed once per frame until stop removes the callback.
 */
package com.lanvilio.base.debug.monitor;

import android.content.Context;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

/**
 * 监控 UI 帧的绘制情况，间接检测卡顿
 */

public class FrameSkipMonitor extends UiMonitor implements Choreographer.FrameCallback {
    private long mLastFrameNanoTime = 0; //上一帧绘制时间，单位：纳秒
    private long mCurrentFrameNanoTime = 0; //当前帧绘制时间，单位：纳秒

    /**
     * 主线程卡顿监视器
     * @param skippedFrameThreshold 卡顿丢帧阈值
     */
    public FrameSkipMonitor(Context context, String tag, int skippedFrameThreshold, int checkIntervalMs) {
        super(context, tag, checkIntervalMs,
                skippedFrameThreshold, Looper.getMainLooper());
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // On the first frame there is no earlier timestamp, so the last time is set to this one,
        // which gives a zero gap.
        if (mLastFrameNanoTime == 0) {
            mLastFrameNanoTime = frameTimeNanos;
        }
        mCurrentFrameNanoTime = frameTimeNanos;

        TimeUnit.MILLISECONDS.convert(mCurrentFrameNanoTime - mLastFrameNanoTime, TimeUnit.NANOSECONDS);

        // 每一帧都重置监视任务
        removeMonitor();
        doMonitor();
        mLastFrameNanoTime = mCurrentFrameNanoTime;
        // Choreographer frame callbacks fire only once; without reposting here, monitoring would
        // end after a single frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void start() {
        // 注册到消息队列定义的时钟脉冲，下一帧时触发doFrame
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void stop() {
        Choreographer.getInstance().removeFrameCallback(this);
        super.stop();
    }
}
