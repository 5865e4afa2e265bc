/*
 * Detects main-thread stalls by installing itself as the looper's message logger, which the looper
 * calls once before and once after dispatching each message; the before call starts the UiMonitor
 * check and the after call removes it.
 */
package com.lanvilio.base.debug.monitor;

import android.content.Context;
import android.os.Looper;
import android.util.Printer;

/**
 * 主线程卡顿监控。
 *
 * 提供实现方法：
 *      通过 Looper.setMessageLogging 在消息分发前后进行监控
 */

public class LooperSkipMonitor extends UiMonitor implements Printer {
    private boolean isStartLogPrint = true;

    public LooperSkipMonitor(Context context, String tag,
                             int skippedFrameThreshold, int checkIntervalMs, Looper looper) {
        super(context, tag, skippedFrameThreshold, checkIntervalMs, looper);
    }

    @Override
    public void start() {
        if (mLooper != null) {
            // 设置消息日志回调
            mLooper.setMessageLogging(this);
        }
    }

    @Override
    public void println(String x) {
        if (x != null && isStartLogPrint) { //消息分发开始
            doMonitor();
        } else { //消息分发结束
            removeMonitor();
        }
        // The flag flips on every call, so calls alternate between start and end; a null string
        // still counts as one step.
        isStartLogPrint = !isStartLogPrint;
    }

    @Override
    public void stop() {
        mLooper.setMessageLogging(null);
        super.stop();
    }
}
