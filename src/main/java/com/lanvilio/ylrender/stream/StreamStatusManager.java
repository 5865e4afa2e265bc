/*
 * Process-wide dispatcher that turns native stream state and size events into calls on registered
 * StreamStatusCallback listeners. setup hands the inner StreamStateCallback to RenderingEngine.
 * Each event converts the StreamId to a StreamInfoEntity and goes through
 * NoticeHelper.executeNote. It is then posted to the main thread, where only listeners whose
 * getStreamInfo equals that entity are called. The engine path and the add and remove methods
 * share one copy-on-write listener set, and release drops queued dispatches and all listeners.
 */
package com.lanvilio.ylrender.stream;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.naface.jni.IntSize;
import com.lanvilio.naface.jni.StreamId;
import com.lanvilio.naface.jni.StreamStateCallback;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.ModelConvert;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.utils.LogUtils;
import com.lanvilio.ylrender.utils.NoticeHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 流状态回调分发
 */
public class StreamStatusManager {

    private static final String mTag = "StreamStatusManager";
    /**
     * Created lazily under the class lock in getInstance; release does not clear it, so later
     * calls return the same instance.
     */
    private static StreamStatusManager mInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each dispatch loop iterates a snapshot of this copy-on-write set. A listener can therefore
     * add or remove itself during a callback without an exception, and the change applies from the
     * next event. Adding an equal listener twice keeps one entry.
     */
    private final Set<StreamStatusCallback> mCallbacks = new CopyOnWriteArraySet<>();

    private StreamStatusManager() {

    }


    public synchronized static StreamStatusManager getInstance() {
        if (mInstance == null) {
            mInstance = new StreamStatusManager();
        }
        return mInstance;
    }


    /**
     * 初始化
     */
    public void setup() {

        // The callback field is already set here because field initializers run when the singleton
        // is constructed.
        RenderingEngine.setStreamStateCallback(streamStateCallback);
        LogUtils.iLog(mTag, "setup");
    }

    /**
     * 注册流状态回调
     *
     * @param callback StreamStatusCallback
     */
    public void addCallback(StreamStatusCallback callback) {
        mCallbacks.add(callback);
        LogUtils.iLog(mTag, "addCallback", "size:" + mCallbacks.size());
    }

    /**
     * 注销回调
     *
     * @param callback StreamStatusCallback
     */
    public void removeCallback(StreamStatusCallback callback) {
        mCallbacks.remove(callback);
        LogUtils.iLog(mTag, "removeCallback", "size:" + mCallbacks.size());
    }


    private final StreamStateCallback streamStateCallback = new StreamStateCallback() {

        @Override
        public void OnStreamStateChanged(StreamId streamId, int state) {
            // Events without a stream id are dropped, since there would be no entity to match
            // listeners against.
            if (streamId == null) {
                return;
            }

            StreamInfoEntity streamInfo = ModelConvert.convert(streamId);
            int status = ModelConvert.convertStreamStatus(state);
            NoticeHelper.executeNote(mTag, "OnStreamStateChanged",  streamInfo + ", status:" + status, () -> {
                notifyStreamStateChanged(streamInfo, status);
            });

        }

        @Override
        public void OnStreamSizeChanged(StreamId streamId, IntSize size) {
            if (streamId == null) {
                return;
            }

            StreamInfoEntity streamInfo = ModelConvert.convert(streamId);
            // A null size is reported to listeners as 0 by 0.
            int width = 0;
            int height = 0;
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
            // Copies the values into effectively final locals so the lambda can capture them;
            // width and height are reassigned above and could not be captured.
            int finalWidth = width;
            int finalHeight = height;
            NoticeHelper.executeNote(mTag, "OnStreamSizeChanged", streamInfo + ", width:" + width + ", height:" + height, () -> {
                notifyStreamSizeChanged(streamInfo, finalWidth, finalHeight);
            });
        }
    };


    /**
     * 流状态改变
     *
     * @param streamInfo 流信息
     * @param status     状态
     */
    private void notifyStreamStateChanged(StreamInfoEntity streamInfo, @StreamStatusCallback.StreamStatus int status) {
        mMainHandler.post(() -> {
            for (StreamStatusCallback callback : mCallbacks) {
                StreamInfoEntity info = callback.getStreamInfo();
                LogUtils.iLog(mTag, "notifyStreamSizeChanged", "info:" + info + ", streamInfo:" + streamInfo);
                if (streamInfo.equals(info)) {
                    callback.onCurStreamStatusChanged(status);
                }
            }
        });
    }

    /**
     * 流大小改变
     *
     * @param streamInfo 流信息
     * @param width      宽
     * @param height     高
     */
    private void notifyStreamSizeChanged(StreamInfoEntity streamInfo, int width, int height) {
        mMainHandler.post(() -> {
            for (StreamStatusCallback callback : mCallbacks) {
                StreamInfoEntity info = callback.getStreamInfo();
                LogUtils.iLog(mTag, "notifyStreamSizeChanged", "info:" + info + ", streamInfo:" + streamInfo);
                if (streamInfo.equals(info)) {
                    callback.onCurStreamSizeChanged(width, height);
                }
            }
        });
    }

    public void release() {
        LogUtils.iLog(mTag, "release");
        // Passing null removes every pending post on this handler, so events queued before release
        // are never delivered.
        mMainHandler.removeCallbacksAndMessages(null);
        mCallbacks.clear();

    }
}
