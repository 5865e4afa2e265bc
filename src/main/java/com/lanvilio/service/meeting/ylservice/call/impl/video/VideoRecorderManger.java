/*
 * Keeps one recorder per received stream and resolution, and feeds frames to them on a single
 * background thread. The pool and executor exist only if video recording was enabled in settings
 * when the singleton was first built; otherwise every method either does nothing or returns null.
 * setEnable controls whether incoming frames are queued. close stops intake, then closes and drops
 * every recorder on the same thread.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.video;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.lanvilio.webrtc.VideoFrame;

public class VideoRecorderManger {

    public static final String TAG = "VideoRecorderManger";
    /**
     * The holder idiom builds the singleton lazily on the first getInstance call, relying on the
     * JVM's thread-safe class initialisation.
     */
    private static class Holder {
        private static final VideoRecorderManger sManger = new VideoRecorderManger();
    }

    public static VideoRecorderManger getInstance() {
        return VideoRecorderManger.Holder.sManger;
    }

    private boolean mEnable;

    private ConcurrentHashMap<String/* id-w-h */, VideoRecord> mRecoderPool;
    private ExecutorService mSingleThread;


    private VideoRecorderManger() {
        if (SettingsManager.getInstance().enableVideoRecord()) {
            mRecoderPool = new ConcurrentHashMap<>();
            mSingleThread = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Returns the existing recorder for the key or creates one. A new recorder opens its file
     * while it is built, so each new key means a new file.
     */
    public VideoRecord put(String id) {
        if (mRecoderPool != null) {
            if (!mRecoderPool.containsKey(id)) {
                VideoRecord recorder = VideoRecord.getReceiveRecorder(id);
                mRecoderPool.put(id, recorder);
                return recorder;
            }
            return mRecoderPool.get(id);
        }
        return null;
    }

    public void onGetFrame(int id, VideoFrame frame) {
        if (!mEnable) {
            return;
        }
        if (mRecoderPool != null && mSingleThread != null) {
            // Running on the one executor thread handles frames in arrival order and serialises
            // their pool lookups and inserts.
            mSingleThread.execute(() -> {
                int w = frame.getRotatedWidth();
                // For stream 3 rotated to 1280x720 the key is 3-1280-720. A resolution change
                // gives a new key, and so a new recorder and file.
                String key = id + "-" + w + "-" + frame.getRotatedHeight();
                VideoRecord record = mRecoderPool.get(key);
                if (record == null) {
                    record = put(key);
                }
                if (record != null) {
                    record.videoRecord(frame);
                }
            });
        }
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void close() {
        // Cleared first so no further frames are queued. The close task runs only after any frame
        // tasks already waiting on the executor.
        mEnable = false;
        if (mRecoderPool != null && mSingleThread != null) {
            mSingleThread.execute(() -> {
                Set<String> keys = mRecoderPool.keySet();
                for (String key : keys) {
                    VideoRecord record = mRecoderPool.get(key);
                    if (record != null) {
                        log("recorder close vid:"+key);
                        record.close();
                    }
                }
                mRecoderPool.clear();
            });
        }
    }


    private void log(String message) {
        YLog.d(TAG, message);
    }
}
