/*
 * Delivers video frames to onFrame on a dedicated handler thread and keeps at most one frame
 * waiting. postFrame retains the new frame, releases any frame still pending and posts a delivery
 * task. That task takes the pending frame under mFrameLock, calls onFrame and then releases it.
 * destroy quits the thread directly, while releaseThread schedules the shutdown on the thread
 * itself; both release a frame left pending.
 */
package org.lanvilio.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.base.debug.YLog;

public abstract class DropFramePolicy {

    private String mTag = "DropFramePolicy-";

    /**
     * The thread starts in the constructor, so each instance owns a live looper thread from then
     * on.
     */
    public DropFramePolicy(String threadName) {
        mBusThread = new HandlerThread(threadName);
        mBusThread.start();
        mBusHandler = new Handler(mBusThread.getLooper());
        mTag = mTag + threadName;
    }

    private final HandlerThread mBusThread;
    private final Handler mBusHandler;
    protected final Object mFrameLock = new Object();

    /**
     * Hands the runnable and this policy's handler to ThreadUtil, without checking whether the
     * thread is still alive.
     */
    public void invokeAtFrontUninterruptedly(Runnable runnable) {
        if (null != mBusHandler) {
            ThreadUtil.invokeAtFrontUninterruptibly(mBusHandler, runnable);
        }
    }

    public boolean post(Runnable runnable) {
        if (isAlive()) {
            return mBusHandler.post(runnable);
        } else {
            return false;
        }
    }

    public boolean isAlive() {
        if (null != mBusThread && mBusThread.isAlive()) {
            return true;
        } else {
            YLog.e(mTag,"busThread is not alive");
            return false;
        }
    }

    /**
     * Set and cleared only under mFrameLock; a non-null value is a frame this class has retained
     * and must release.
     */
    protected volatile VideoFrame mFrame;

    protected Runnable mPostTask = new Runnable() {
        @Override
        public void run() {
            VideoFrame frame;
            synchronized (mFrameLock) {
                // Each postFrame posts its own task. If frames A and B both arrive before the
                // thread runs, the first task delivers B and the second finds null and returns.
                if (mFrame == null) {
                    return;
                }

                frame = mFrame;
                mFrame = null;
            }
            // Deliver outside the lock so new frames can be posted meanwhile
            if (frame != null) {
                onFrame(frame);
                frame.release();
            }
        }
    };

    public void postFrame(VideoFrame frame) {
        synchronized (mFrameLock) {
            // A frame still waiting here was never delivered, so it is released and replaced, and
            // only the newest frame is kept.
            boolean needDrop = mFrame != null;
            if (needDrop) {
                YLog.w(mTag,"dropFrame "+ mFrame);
                mFrame.release();
            }
            mFrame = frame;
            if(mFrame!=null) {
                mFrame.retain();
            }
            // When the thread is no longer alive the post fails, and the retain just taken is
            // undone.
            if (!post(mPostTask)) {
                if(mFrame!=null) {
                    mFrame.release();
                    mFrame = null;
                }
            }
        }
    }

    public void destroy() {
        if (null != mBusThread) {
            // quit drops queued messages, so the pending frame is released below rather than
            // delivered.
            mBusThread.quit();
        }
        synchronized (mFrameLock) {
            if (mFrame != null) {
                mFrame.release();
                mFrame = null;
            }
        }
    }

    public boolean hasDestroy(){
        boolean isClose;
        if(null == mBusThread){
            yLogCapture("AsyncHandler has destroyed,Cancel the rest of order");
            isClose = true;
        }else if(!mBusThread.isAlive()){
            yLogCapture("AsyncHandler has dead,Cancel the rest of order");
            isClose = true;
        }else{
            isClose = false;
        }
        return isClose;
    }

    public void releaseThread(){
        yLogCapture("[releaseThread]");
        // Returns at once if the thread is already gone. Otherwise the shutdown task runs on the
        // bus thread after the messages already queued there.
        if(hasDestroy()) return;
        post(new Runnable() {
            @Override
            public void run() {
                if(hasDestroy()){
                    return;
                }
                synchronized (mFrameLock){
                    // Queued deliveries are removed before quitting, so a frame still waiting in
                    // mFrame is not delivered; it is released below.
                    mBusHandler.removeCallbacks(mPostTask);
                    mBusThread.quitSafely();
                    yLogCapture("[onDestroy] AsyncHandler release,Quit current Thread");
                }
                synchronized (mFrameLock){
                    if(mFrame != null){
                        yLogCapture("[onDestroy] frame release");
                        mFrame.release();
                        mFrame = null;
                    }
                }
            }
        });
    }

    protected void yLogCapture(Object mess){
        YLog.i(mTag,"" + mess);
    }

    public abstract void onFrame(VideoFrame frame);
}
