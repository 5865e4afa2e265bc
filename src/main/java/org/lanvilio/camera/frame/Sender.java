/*
 * Tracks the video frame ids that one sender still holds and drops each buffer reference as the
 * video layer releases that frame. The first thread to call setFrameId is bound: its Looper backs
 * mHandler, and every release callback is posted there, so frame removal runs on that thread.
 * release() marks the sender disabled and cancels the timer. The observer is unregistered right
 * away when no frame is outstanding; otherwise the release of the last held frame unregisters it.
 * While the sender is alive, a timer logs the unreleased ids every three seconds.
 */
package org.lanvilio.camera.frame;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.video.VideoManager;
import org.lanvilio.webrtc.BufferManager;

public class Sender {

    /**
     * Adding hashCode() to the tag lets log lines from several live senders be told apart.
     */
    public final String TAG = "Sender" + hashCode();

    public static final int TYPE_SERVER = 0;
    public static final int TYPE_LOCAL = 1;

    private String tag;
    private String cameraId;
    private int userId;
    private int cid;
    private int type = TYPE_SERVER;
    private Handler mHandler;
    private VideoManager.VideoEvent mVideoObserver;
    /**
     * Volatile because the bound handler thread and the timer thread both read it, while release()
     * may write it from another thread.
     */
    private volatile boolean isEnable = true;
    private Timer mTimer;

    /**
     * -1 means no thread is bound yet; bindHandler sets it once and never changes it after that.
     */
    private long threadId = -1;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Ids of frames handed out and not yet released; CopyOnWriteArrayList lets the timer thread
     * iterate a snapshot while the bound thread adds and removes ids.
     */
    private final List<Long> frames = new CopyOnWriteArrayList<>();

    public Sender(String tag, int cid, int userId) {
        this(tag, null, cid, userId, TYPE_SERVER);
    }

    public Sender(String tag, String cameraId, int cid, int userId) {
        this(tag, cameraId, cid, userId, TYPE_SERVER);
    }

    public Sender(String tag, String cameraId, int cid, int userId, int type) {
        this.tag = tag;
        this.cameraId = cameraId;
        this.userId = userId;
        this.cid = cid;
        this.type = type;
        initialize();
    }

    private void initialize() {
        if (mVideoObserver == null) {
            mVideoObserver = new VideoManager.VideoEvent() {
                @Override
                public void onReleaseVideoFrame(final long frameId) {
                    // Releases are dropped when no frame was ever set, so no handler exists, or
                    // when the bound looper thread has died, since there is nowhere to post the
                    // removal.
                    if (mHandler == null || !mHandler.getLooper().getThread().isAlive()) {
                        return;
                    }

                    // Posting at the front makes the removal run on the bound thread ahead of
                    // already queued work, and the contains check ignores ids this sender never
                    // recorded.
                    mHandler.postAtFrontOfQueue(() -> {
                        if (frames.contains(frameId)) {
                            // frameId is boxed to Long here, so this calls remove(Object) and
                            // removes by value rather than by index.
                            frames.remove(frameId);
                            BufferManager.removeRef(frameId);
                            // Deferred unregistration: with frames [5, 7] and release() already
                            // called, releasing 5 leaves [7], and releasing 7 empties the list so
                            // the observer is removed here.
                            if (!isEnable && frames.isEmpty()) {
                                YLog.e(TAG, "release by last frame isEnable " + isEnable + " " + getFullInfo());
                                VideoManager.getInstance().removeEvent(mVideoObserver);
                            }
                        }
                    });
                }
            };

            VideoManager.getInstance().addEvent(mVideoObserver);
            mTimer = new Timer();
            TimerTask mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    YLog.d(TAG, getFullInfo() + " senderUnRelease " + getUnReleaseFrame());
                }
            };
            // The first log runs at once, then every 3000 ms until release() cancels the timer.
            mTimer.schedule(mTimerTask, 0, 3000);
            YLog.i(TAG, "initSender " + this);
        }
    }

    /**
     * Each id added here stays in frames until a release callback for it runs on the bound handler
     * thread.
     */
    public void setFrameId(long frameId) {
        bindHandler();
        frames.add(frameId);
    }

    /**
     * Only the first caller's thread is bound, and it must have a Looper because the handler is
     * built from Looper.myLooper(); later calls from other threads keep that first binding.
     */
    public void bindHandler() {
        if (threadId < 0) {
            threadId = Thread.currentThread().getId();
            mHandler = new Handler(Looper.myLooper());
        }
    }

    public void release() {
        YLog.i(TAG, "releaseSender " + this);
        isEnable = false;
        if (mTimer != null) {
            mTimer.cancel();
        }

        // No frame was ever set, so no handler exists and no frame can be pending; the observer is
        // removed directly on the calling thread.
        if (mHandler == null) {
            YLog.e(TAG, "release error: " + getFullInfo());
            VideoManager.getInstance().removeEvent(mVideoObserver);
            return;
        }

        // With nothing outstanding, unregistration is posted to the bound thread. Otherwise the
        // release callback for the last held frame removes the observer.
        if (frames.isEmpty()) {
            mHandler.post(() -> {
                if (mVideoObserver != null) {
                    VideoManager.getInstance().removeEvent(mVideoObserver);
                }
            });
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Sender other = (Sender) obj;
        if (other == null) {
            return false;
        }
        // Two senders are equal when type, tag, cameraId, cid and userId all match; Objects.equals
        // treats two null tags or camera ids as equal.
        return type == other.getType() && Objects.equals(tag, other.getTag()) && Objects.equals(cameraId, other.getCameraId()) && cid == other.getCid() && userId == other.getUserId();
    }

    @Override
    public String toString() {
        return "S[" + tag + "-c." + cameraId + "-u." + userId + "-c." + cid + "-t." + type + "]";
    }

    public String getFullInfo() {
        return "S[" + tag + "-c." + cameraId + "-u." + userId + "-c." + cid + "-t." + type + "-enable." + isEnable + "-fSize." + frames.size() + "]";
    }

    /**
     * For frames [5, 7] this returns "5 | 7 | ", with a trailing separator.
     */
    public String getUnReleaseFrame() {
        StringBuffer buffer = new StringBuffer();
        for (Long frame : frames) {
            if (frame == null) {
                continue;
            }

            buffer.append(frame).append(" | ");
        }
        return buffer.toString();
    }
}
