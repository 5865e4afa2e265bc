/*
 * A SurfaceView that shows the layouts the rendering engine draws into its surface, sending every
 * layout command through its own VideoWindowBinder. Surface callbacks hand the current Surface, or
 * null, to the binder. start commits the stored RenderCommitInfo list only when the list is
 * non-empty, a surface exists and the binder's window id is valid. Because surfaceCreated calls
 * start again, a list set before the surface is ready is committed as soon as the surface appears.
 * Attaching creates the window id; detaching drops the surface, clears the layout, releases the
 * binder and unregisters the holder callback.
 */
package com.lanvilio.ylrender.view.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanvilio.ylrender.entity.ColorEntity;
import com.lanvilio.ylrender.utils.LogUtils;

import java.util.List;

public class VideoSurfaceView extends SurfaceView implements IVideoView,
        SurfaceHolder.Callback {
    private String mTag = "VideoSurfaceView_";
    protected int mPage = 0;
    private VideoWindowBinder mBinder;
    private List<RenderCommitInfo> mRenderCommitInfoList = null;
    private TouchMotionCallback mCallbackTouch = null;
    private boolean isTransparent = false;

    public VideoSurfaceView(Context context) {
        super(context);
        mBinder = new VideoWindowBinder();
        getHolder().addCallback(this);
        // RGBA_8888 gives the surface an alpha channel, so the all-zero background used for
        // transparency keeps its alpha.
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinder = new VideoWindowBinder();
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinder = new VideoWindowBinder();
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * 设置分页
     *
     * @param page
     */
    @Override
    public void setPage(int page) {
        // Kept in sync with the binder, and also used as the tag suffix: page 2 gives
        // VideoSurfaceView_2.
        mPage = page;
        mBinder.setPage(mPage);
    }

    /**
     * 获取日志前缀
     */
    @Override
    public String getTag() {
        return mTag + mPage;
    }

    /**
     * 下发订阅分配
     */
    @Override
    public void setRenderCommitInfo(List<RenderCommitInfo> renderCommitInfoList) {
        // The list is kept by reference and committed right away when possible; otherwise it waits
        // for surfaceCreated, which calls start again.
        mRenderCommitInfoList = renderCommitInfoList;
        start();
    }

    /**
     * 下发订阅分配
     */
    @Override
    public void start() {
        if (mRenderCommitInfoList == null) {
            LogUtils.wLog(getTag(),
                    "#" + hashCode() + "-sinkRender",
                    "sinkRender deny! cos of mSubWindowInfoList is null"
            );
            return;
        }
        // An empty list is refused here, so nothing is sent for it, not even the background.
        if (!mRenderCommitInfoList.isEmpty() && getHolder().getSurface() != null && !mBinder.isWindowIdInvalid()) {
            mBinder.commitStreamLayout(mRenderCommitInfoList, isTransparent);
        } else {
            LogUtils.wLog(getTag(),
                    "#" + hashCode() + "-sinkRender",
                    "sinkRender deny! cos of it is empty:" + mRenderCommitInfoList.isEmpty() + ", " +
                            "holder.getSurface() == null:" + (getHolder().getSurface() == null) + ", " +
                            "mBinder.isWindowIdInvalid():" + mBinder.isWindowIdInvalid()
            );
        }
    }

    /**
     * 关闭订阅
     */
    @Override
    public void stop() {
        // Only the engine layout is cleared. mRenderCommitInfoList is kept, so a later start or
        // surfaceCreated commits the same list again.
        mBinder.clearStreamLayout();
    }

    /**
     * 关闭订阅视频
     * 下发纯色.
     */
    @Override
    public void stop(ColorEntity colorEntity) {
        // Covers the whole window with one color and adds no streams.
        mBinder.commitPureColorLayout(colorEntity);
    }

    /**
     * 收到包裹值的变化，你想干嘛？
     */
    @Override
    public void onRecvdSizeChanged(int videoW, int videoH) {

    }

    /**
     * 绑定窗口
     * 若初始化时候未等到分屏来绑，后续再通过该接口绑定.
     */
    @Override
    public void bindWindow() {
        mBinder.createWindowId();
    }

    /**
     * 设置渲染帧率
     */
    @Override
    public void setMaxFps(int targetFps) {
        mBinder.setTargetFps(targetFps);
    }

    @Override
    public void setTransparent(boolean isTransparent) {
        // Only stored; the engine sees it at the next start. For example, after
        // setTransparent(true) the layout keeps its opaque background until start or
        // setRenderCommitInfo runs.
        this.isTransparent = isTransparent;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.iLog(getTag(),
                "#" + hashCode() + "-surfaceCreated",
                "holder.surface:" + (holder.getSurface() != null ? holder.getSurface().hashCode() : null)
        );
        // The surface goes to the binder first, so the start that follows can replay a list that
        // was set earlier.
        mBinder.updateWindow(holder.getSurface());
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.iLog(getTag(),
                "#" + hashCode() + "-surfaceChanged",
                "holder.surface:" + (holder.getSurface() != null ? holder.getSurface().hashCode() : null) + ", " +
                        "width:" + width + ", " +
                        "height:" + height
        );
        // A size change only refreshes the binder's surface; the layout is not committed again.
        mBinder.updateWindow(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.iLog(getTag(),
                "#" + hashCode() + "-surfaceDestroyed",
                "holder.surface:" + (holder.getSurface() != null ? holder.getSurface().hashCode() : null)
        );
        // Tells the binder that the surface is gone.
        mBinder.updateWindow(null);
    }

    @Override
    public void onDetachedFromWindow() {
        LogUtils.iLog(getTag(), "#${this.hashCode()}-onDetachedFromWindow",
                "holder.surface:${holder.surface?.hashCode()}");
        // The binder loses the surface before the view detaches and before release clears the
        // layout and frees the binder.
        mBinder.updateWindow(null);
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onAttachedToWindow() {
        LogUtils.iLog(getTag(), "#${this.hashCode()}-onAttachedToWindow",
                "holder.surface:" + getHolder().getSurface().hashCode());
        super.onAttachedToWindow();
        // Creates the window id that start checks through isWindowIdInvalid.
        mBinder.createWindowId();
    }

    /**
     * 视图被销毁卸载的时候释放.
     */
    @Override
    public void release() {
        LogUtils.iLog(getTag(), "#${this.hashCode()}-release",
                "holder.surface:" + getHolder().getSurface().hashCode());
        // The layout is cleared before the binder is released. Removing the callback stops later
        // surface events from calling into this view.
        mBinder.clearStreamLayout();
        mBinder.release();
        getHolder().removeCallback(this);
    }

    @Override
    public void setTouchMotionCallback(TouchMotionCallback callback) {
        mCallbackTouch = callback;
    }

    /**
     * 负责过滤下event的mulApp响应
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A callback that returns true consumes the event; otherwise the normal SurfaceView
        // handling runs.
        if (mCallbackTouch != null) {
            if (mCallbackTouch.outerIfConsumed(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取视图类型
     *
     * @return VideoSurfaceView ？ VideoTextureView
     */
    @Override
    public VideoSurfaceView getVideoView() {
        return this;
    }
}
