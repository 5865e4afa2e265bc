/*
 * Renders video frames onto a TextureView, acting as a VideoSink that hands each frame to an
 * EglRenderer. The renderer's EGL surface follows the SurfaceTexture: it is created when the
 * texture becomes available and released synchronously when the texture is destroyed. Each frame's
 * rotated size is also recorded under layoutLock, where onMeasure reads it through
 * VideoLayoutMeasure to size the view. First-frame and resolution changes go to the RendererEvents
 * given to init, and pausing stops that reporting.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.utils.ThreadUtils;

import java.util.concurrent.CountDownLatch;

import org.lanvilio.webrtc.DrawFrameParams;
import org.lanvilio.webrtc.EglBase;
import org.lanvilio.webrtc.EglRenderer;
import org.lanvilio.webrtc.GlRectDrawer;
import org.lanvilio.webrtc.RendererCommon;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

/**
 * A TextureView that can be used to render video frames.
 */

public class YLTextureView extends TextureView implements TextureView.SurfaceTextureListener, VideoSink {
    private static final String TAG = "YLTextureView";
    /**
     * viewId names this view for the renderer, and name joins it with sourceId through updateName.
     */
    protected String viewId = "";
    protected Object sourceId = "";
    protected String name = TAG;
    private final EglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
    /**
     * Guards the frame size, the first-frame flag and isRenderingPaused, which onFrame writes
     * while main-thread callbacks read or reset them.
     */
    private final Object layoutLock = new Object();
    /**
     * When true, frames still reach the renderer, but their size and first-frame event are not
     * recorded.
     */
    private boolean isRenderingPaused = false;

    protected volatile boolean mIsFirstFrameRendered;
    /**
     * These stay 0 until the first unpaused frame, so onMeasure measures against a 0x0 frame until
     * then.
     */
    protected volatile int rotatedFrameWidth;
    protected volatile int rotatedFrameHeight;

    public YLTextureView(Context context) {
        super(context);
        // getViewId reads getId(). This constructor sets no id, so the result is TAG followed by
        // -1 (View.NO_ID).
        viewId = getViewId();
        updateName();
        this.eglRenderer = new EglRenderer(viewId);
        this.setSurfaceTextureListener(this);
    }

    public YLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewId = getViewId();
        updateName();
        this.eglRenderer = new EglRenderer(viewId);
        this.setSurfaceTextureListener(this);
    }

    /**
     * With viewId YLTextureView5 and sourceId cam, name becomes YLTextureView5-cam. setSourceId
     * rebuilds it.
     */
    protected void updateName() {
        this.name = this.viewId + "-" + this.sourceId;
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    /**
     * Must run on the main thread. Clearing the flag and the size means the next unpaused frame,
     * say 1280x720, reports onFirstFrameRendered and also onFrameResolutionChanged, since it
     * differs from 0x0. With a null shared context, the renderer is left uninitialised and only a
     * warning is logged.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        synchronized (layoutLock) {
            this.mIsFirstFrameRendered = false;
            this.rotatedFrameWidth = 0;
            this.rotatedFrameHeight = 0;
        }
        if (sharedContext != null) {
            this.eglRenderer.init(sharedContext, configAttributes, drawer);
        } else {
            YLog.w(TAG, "init: sharedContext is null");
        }
    }

    public void release() {
        this.eglRenderer.release();
        this.rendererEvents = null;
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        this.eglRenderer.addFrameListener(listener, scale, drawer);
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        this.eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        this.eglRenderer.removeFrameListener(listener);
    }

    public void setMirror(boolean mirror) {
        this.eglRenderer.setMirror(mirror);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingType);
        this.requestLayout();
    }

    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        this.requestLayout();
    }

    /**
     * An fps of exactly 0 marks rendering as paused, which stops size and first-frame reporting.
     * Any other value clears the mark.
     */
    public void setFpsReduction(float fps) {
        synchronized (this.layoutLock) {
            this.isRenderingPaused = fps == 0.0F;
        }
        this.eglRenderer.setFpsReduction(fps);
    }

    public void disableFpsReduction() {
        synchronized (this.layoutLock) {
            this.isRenderingPaused = false;
        }
        this.eglRenderer.disableFpsReduction();
    }

    /**
     * Sets the same mark as a zero fps reduction. disableFpsReduction or a nonzero setFpsReduction
     * clears it.
     */
    public void pauseVideo() {
        synchronized (this.layoutLock) {
            this.isRenderingPaused = true;
        }
        this.eglRenderer.pauseVideo();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        this.updateFrameDimensionsAndReportEvents(frame);
        this.eglRenderer.onFrame(frame);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        Point size;
        synchronized (this.layoutLock) {
            size = this.videoLayoutMeasure.measure(widthSpec, heightSpec, this.rotatedFrameWidth, this.rotatedFrameHeight);
        }
        this.setMeasuredDimension(size.x, size.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Uses float division, so a 1280x720 layout gives about 1.78, and a zero height gives
        // infinity rather than an exception.
        this.eglRenderer.setLayoutAspectRatio((float) (right - left) / (float) (bottom - top));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int i, int i1) {
        this.logD("onSurfaceTextureAvailable: " + texture + " size: " + i + "x" + i1);
        ThreadUtils.checkIsOnMainThread();
        this.eglRenderer.createEglSurface(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        this.logD("onSurfaceTextureSizeChanged: " + surfaceTexture + " size: " + i + "x" + i1);
        ThreadUtils.checkIsOnMainThread();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        this.logD("onSurfaceTextureDestroyed: " + texture);
        ThreadUtils.checkIsOnMainThread();
        // The main thread blocks until the renderer signals that the EGL surface is released, so
        // it no longer holds that surface once this returns.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        this.eglRenderer.releaseEglSurface(new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils.awaitUninterruptibly(completionLatch);
        // Size and first-frame state are reset so a later surface reports them afresh. Returning
        // true lets the TextureView release the SurfaceTexture itself.
        synchronized (this.layoutLock) {
            this.mIsFirstFrameRendered = false;
            this.rotatedFrameWidth = 0;
            this.rotatedFrameHeight = 0;
            if (this.rendererEvents != null) {
                this.rendererEvents.onSurfaceDestroy();
            }
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {

    }

    protected String getViewId() {
        return TAG + getId();
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
        this.updateName();
        if (this.eglRenderer != null) {
            this.eglRenderer.setSourceId(sourceId);
        }
    }

    public void clearImage() {
        this.eglRenderer.clearImage();
    }

    private void updateFrameDimensionsAndReportEvents(VideoFrame frame) {
        // Incoming frames always ask for first-frame reporting. The overload lets subclasses pass
        // false.
        this.updateFrameDimensionsAndReportEvents(frame.getRotatedWidth(), frame.getRotatedHeight(), true);
    }

    public void onManualDestroy() {
        // Unlike surface destruction, this clears only the first-frame flag and keeps the recorded
        // size, so a next frame of the same size fires no resolution change.
        synchronized (this.layoutLock) {
            this.mIsFirstFrameRendered = false;
            this.logD("onManualDestroy");
            if (this.rendererEvents != null) {
                this.rendererEvents.onSurfaceDestroy();
            }
        }
    }

    protected void updateFrameDimensionsAndReportEvents(int frameWidth, int frameHeight, boolean firstFrameReport) {
        synchronized (this.layoutLock) {
            // While paused, nothing below runs. Neither the first frame nor a size change is
            // recorded, so both are reported after resuming.
            if (this.isRenderingPaused) {
                YLog.i(TAG, "isRenderingPaused !!!");
                return;
            }
            if (this.rendererEvents == null) {
                YLog.i(TAG, "rendererEvents is null !!!");
            }
            if (firstFrameReport && !this.mIsFirstFrameRendered) {
                this.logD("Reporting first rendered frame.");
                // The flag is set only when events exist, so with no listener yet the first-frame
                // report is tried again on later frames.
                if (this.rendererEvents != null) {
                    this.rendererEvents.onFirstFrameRendered();
                    this.mIsFirstFrameRendered = true;
                }
            }
            // Example: a 640x480 frame followed by a 480x640 one stores 480x640 and reports it
            // with rotation 0, because the size is already rotated.
            if (this.rotatedFrameWidth != frameWidth || this.rotatedFrameHeight != frameHeight) {
                this.rotatedFrameWidth = frameWidth;
                this.rotatedFrameHeight = frameHeight;
                if (this.rendererEvents != null) {
                    this.rendererEvents.onFrameResolutionChanged(this.rotatedFrameWidth, this.rotatedFrameHeight, 0);
                }
                // requestLayout is posted to the main thread because this may run on the
                // frame-delivery thread, while onMeasure checks that it runs on the main thread.
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        YLTextureView.this.requestLayout();
                    }
                });
            }
        }
    }

    public DrawFrameParams getLastFrameParams() {
        return this.eglRenderer.getLastFrameParams();
    }

    public void renderLastFrameParams(DrawFrameParams frameParams) {
        this.eglRenderer.renderLastFrameParams(frameParams);
    }

    private void logD(String str) {
    }

}
