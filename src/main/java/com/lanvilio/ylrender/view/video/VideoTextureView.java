/*
 * A TextureView counterpart of VideoSurfaceView that drives the same VideoWindowBinder flow from
 * SurfaceTexture callbacks. Each time a texture becomes available or changes size, it is wrapped
 * in a temporary Surface for the binder. Availability also calls start, which commits the stored
 * RenderCommitInfo list once a texture exists and the window id is valid. Unlike the SurfaceView,
 * this view commits an empty list, so the window gets only its background, and setTransparent also
 * switches the view's opacity. Attaching creates the window id; detaching drops the surface,
 * clears the layout and releases the binder.
 */
package com.lanvilio.ylrender.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.lanvilio.ylrender.entity.ColorEntity;
import com.lanvilio.ylrender.utils.LogUtils;

import java.util.List;

public class VideoTextureView extends TextureView implements IVideoView,
        TextureView.SurfaceTextureListener {
    private String mTag = "VideoTextureView_";
    protected int mPage = 0;
    private VideoWindowBinder mBinder;
    private List<RenderCommitInfo> mRenderCommitInfoList = null;
    private TouchMotionCallback mCallbackTouch = null;
    private boolean isTransparent = false;

    public VideoTextureView(Context context) {
        super(context);
        mBinder = new VideoWindowBinder();
        setSurfaceTextureListener(this);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinder = new VideoWindowBinder();
        setSurfaceTextureListener(this);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinder = new VideoWindowBinder();
        setSurfaceTextureListener(this);
    }

    /**
     * 设置分页
     *
     * @param page
     */
    @Override
    public void setPage(int page) {
        mPage = page;
        // Kept in sync with the binder, and also used as the tag suffix: page 3 gives
        // VideoTextureView_3.
        mBinder.setPage(mPage);
    }

    @Override
    public void setTransparent(boolean isTransparent) {
        // 透明时关闭opaque
        setOpaque(!isTransparent);
        // Stored for the next start. The opacity change above applies at once, while the engine
        // layout keeps its old background until start runs.
        this.isTransparent = isTransparent;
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
        // Kept by reference; if the texture is not ready yet, onSurfaceTextureAvailable replays
        // the list through start.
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
        // There is no empty check here, so an empty list still commits a layout that holds only
        // the background color.
        if (getSurfaceTexture() != null && !mBinder.isWindowIdInvalid()) {
            mBinder.commitStreamLayout(mRenderCommitInfoList, isTransparent);
        } else {
            LogUtils.wLog(getTag(),
                    "#" + hashCode() + "-sinkRender",
                    "sinkRender deny! surfaceTexture == null:" + (getSurfaceTexture() == null) + ", " +
                            "mBinder.isWindowIdInvalid():" + mBinder.isWindowIdInvalid()
            );
        }
    }

    /**
     * 关闭订阅
     */
    @Override
    public void stop() {
        // The stored list is kept, so the next start commits it again.
        mBinder.clearStreamLayout();
    }

    /**
     * 设置渲染帧率
     */
    @Override
    public void setMaxFps(int targetFps) {
        mBinder.setTargetFps(targetFps);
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
     * 关闭订阅视频
     * 下发纯色.
     */
    @Override
    public void stop(ColorEntity colorEntity) {
        mBinder.commitPureColorLayout(colorEntity);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.iLog(getTag(),
                "#" + hashCode() + "-onSurfaceTextureAvailable",
                "SurfaceTexture:" + surfaceTexture.hashCode() + ", " +
                        "width:" + width + ", " +
                        "height:" + height
        );
        // Wraps the texture in a Surface for the binder and releases this wrapper right after the
        // call. start then replays any list set before the texture existed.
        Surface surface = new Surface(surfaceTexture);
        mBinder.updateWindow(surface);
        surface.release();
        start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.iLog(getTag(),
                "#" + hashCode() + "-onSurfaceTextureSizeChanged",
                "SurfaceTexture:" + surfaceTexture.hashCode() + ", " +
                        "width:" + width + ", " +
                        "height:" + height
        );
        Surface surface = new Surface(surfaceTexture);
        // A resize only refreshes the binder's surface; no new layout is committed.
        mBinder.updateWindow(surface);
        surface.release();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtils.iLog(getTag(), "#" + hashCode() + "-onSurfaceTextureDestroyed",
                "SurfaceTexture:" + surfaceTexture.hashCode());
        mBinder.updateWindow(null);
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onDetachedFromWindow() {
        LogUtils.iLog(getTag(), "#" + hashCode() + "-onDetachedFromWindow");
        // The binder loses its surface before the view detaches and before release clears the
        // layout and frees the binder.
        mBinder.updateWindow(null);
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onAttachedToWindow() {
        LogUtils.iLog(getTag(), "#" + hashCode() + "-onAttachedToWindow");
        super.onAttachedToWindow();
        // Creates the window id that start checks through isWindowIdInvalid.
        mBinder.createWindowId();
    }

    /**
     * 视图被销毁卸载的时候释放.
     */
    @Override
    public void release() {
        LogUtils.iLog(getTag(), "#" + hashCode() + "-release");
        // The layout is cleared before the binder is released.
        mBinder.clearStreamLayout();
        mBinder.release();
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
        // A callback that returns true consumes the event; otherwise the normal TextureView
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
     */
    @Override
    public VideoTextureView getVideoView() {
        return this;
    }
}
