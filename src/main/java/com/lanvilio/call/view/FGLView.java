/*
 * GLTextureView that sizes itself to the aspect ratio of the shared screen video and draws the
 * remote cursor on top through an FGLRender. init builds two VideoSession objects: a SHARE session
 * whose sink only tracks frame size and rotation, and a CURSOR session whose sink passes cursor
 * frames, with the current ratio and measured size, to the renderer. When the share frame size
 * changes, the ratio is recomputed and a layout pass is requested on the main thread. The renderer
 * calls back render() for each cursor frame, because the view draws only on request, and startDraw
 * and stopDraw switch drawing on and off through the renderer.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lanvilio.aqua.video.CursorFrame;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.view.svc.GLTextureView;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.VideoSession;

import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

public class FGLView extends GLTextureView implements FGLRender.IRender {
    private static final String TAG = "FGLView";
    private FGLRender         renderer;
    private       VideoSession shareVideoSession;
    private       VideoSession mCursorVideoSession;
    /**
     * Guards the preFrame fields, which the share sink updates from the thread delivering video
     * frames.
     */
    private final Object layoutLock       = new Object();
    private       int    preFrameHeight   = 0;
    private       int    preFrameWidth    = 0;
    private       int    preFrameRotation = 0;
    /**
     * Width over height of the last share frame; it stays 0 until the first non-empty frame, and
     * onMeasure and cursor rendering both skip their work until then.
     */
    protected float mFrameRatio;
    /**
     * 上一次measure的实际大小
     */
    private int mMeasureWidth;
    private int mMeasureHeight;
    private boolean mHasStartDraw;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the frame ratio inside the offered size. Example: a 1080x1920 spec with ratio 16/9
        // gives viewRatio 0.5625, which is smaller, so the height becomes 1080/1.778 = 607 and the
        // view measures 1080x607.
        if (mFrameRatio > 0) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            mMeasureWidth = width;
            mMeasureHeight = height;
            // A zero spec size falls back to the default measure and keeps the unfitted size in
            // the fields.
            if (width > 0 && height > 0) {
                float viewRatio = width / (float) height;
                // 默认是宽度占满了，所以要根据比例算高度
                if (viewRatio < mFrameRatio) {
                    mMeasureHeight = (int) (width / mFrameRatio);
                } else if (viewRatio > mFrameRatio) {
                    mMeasureWidth = (int) (height * mFrameRatio);
                }
                mMeasureWidth = Math.min(mMeasureWidth, width);
                mMeasureHeight = Math.min(mMeasureHeight, height);
                setMeasuredDimension(mMeasureWidth, mMeasureHeight);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        getMeasuredHeight();
        getMeasuredWidth();
        super.onLayout(changed, left, top, right, bottom);
    }

    public FGLView(Context context) {
        super(context);
        init();
    }

    /**
     * Keeps the same session object and only changes its vid, but installs a newly created sink on
     * every call.
     */
    public void updateShareVideoSession(int vid) {
        if (null == shareVideoSession) {
            shareVideoSession = new VideoSession();
        }
        shareVideoSession.setVideoType(BaseVideoSession.VideoType.SHARE);
        shareVideoSession.setVideoSink(getShareVideoSink());
        shareVideoSession.setVid(vid);
    }

    public FGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        updateShareVideoSession(0);

        mCursorVideoSession = new VideoSession();
        mCursorVideoSession.setVideoType(BaseVideoSession.VideoType.CURSOR);
        mCursorVideoSession.setCursorSink(getCursorVideoSink());
        mCursorVideoSession.setVid(10);


        // The renderer uses GLES20 calls, so a version 2 context is required.
        setEGLContextClientVersion(2);
        // RGBA8888 with a 16-bit depth buffer
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        renderer = new FGLRender();
        setRenderer(renderer);
        // render only on request
        setRenderMode(0);
        // With this link, each cursor frame ends in requestRender on this view.
        renderer.setRender(this);

        // A non-opaque texture view lets the renderer's transparent clear show the shared content
        // beneath.
        setOpaque(false);
    }

    private VideoSession.CursorSink getCursorVideoSink() {
        return new VideoSession.CursorSink() {
            @Override
            public void onFrame(CursorFrame videoFrame) {
                // Passes the size from the last ratio-fitted measure, so cursor positions are
                // scaled to the fitted area rather than the parent.
                renderer.onFrame(videoFrame, mFrameRatio, mMeasureWidth, mMeasureHeight);
            }
        };
    }

    private VideoSink getShareVideoSink(){
        return new VideoSink() {
            @Override
            public void onFrame(VideoFrame videoFrame) {
                if (videoFrame == null) {
                    return;
                }
                synchronized (layoutLock) {
                    int width = videoFrame.getRotatedWidth();
                    int height = videoFrame.getRotatedHeight();
                    int rotation = videoFrame.getRotation();

                    boolean sizeChanged = false;
                    // Only a change in size or rotation triggers work, so a layout request is not
                    // posted for every frame.
                    if (preFrameWidth != width || preFrameHeight != height || preFrameRotation != rotation) {
                        preFrameRotation = rotation;
                        preFrameWidth = width;
                        preFrameHeight = height;
                        sizeChanged = getNewRotatedSize();

                        if (sizeChanged) {
                            // The sink may run off the main thread, and requestLayout must run on
                            // it, so the call is posted when needed.
                            postOrRun(() -> requestLayout());
                        }

                    }
                }
            }
        };
    }

    private boolean getNewRotatedSize() {
        // A 0x0 frame keeps the previous ratio and requests no layout.
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }
        // The stored size is already rotated, so it is used as is. Example:
        // 1920x1080 at 90 gives a ratio of 1080/1920 = 0.5625.
        int newFrameWidth = preFrameWidth;
        int newFrameHeight = preFrameHeight;
        mFrameRatio = newFrameWidth / (float) newFrameHeight;
        return true;
    }

    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "onAttachedToWindow");
        // After reattach, the cursor texture is rebuilt from the last bitmap on the GL thread, but
        // only once GLImageHandler reports it is initialised.
        if (GLImageHandler.isInit()) {
            queueEvent(renderer::reloadTexture);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public void render() {
        requestRender();
    }

    public void release() {
        YLog.i(TAG, "release");
    }

    /**
     * The flag stops repeated calls from re-rendering, and requestRender draws one cleared frame
     * at once so the cursor disappears without waiting for a new frame.
     */
    public void stopDraw() {
        YLog.i(TAG, "stopDraw, mHasStartDraw:" + mHasStartDraw);
        if (mHasStartDraw) {
            mHasStartDraw = false;
            renderer.clearImage();
            requestRender();
        }
    }

    /**
     * Does not request a render itself; the next cursor frame triggers the first draw.
     */
    public void startDraw() {
        YLog.i(TAG, "startDraw, mHasStartDraw:" + mHasStartDraw);
        if (!mHasStartDraw) {
            mHasStartDraw = true;
            renderer.startDraw();
        }
    }
}
