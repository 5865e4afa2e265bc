package com.lanvilio.ylrender.view.video;

import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.ylrender.entity.ColorEntity;

import java.util.List;

/**
 * Each implementation owns one window binder and commits a layout only once it has a render list,
 * a surface and a valid window id.
 */
public interface IVideoView {
    /**
     * 设置分页
     *
     * @param page
     */
    void setPage(int page);

    /**
     * 获取日志前缀
     */
    String getTag();

    /**
     * 下发订阅分配
     */
    void setRenderCommitInfo(List<RenderCommitInfo> renderCommitInfoList);

    /**
     * 下发订阅分配
     */
    void start();

    /**
     * 关闭订阅
     */
    void stop();

    /**
     * 关闭订阅视频
     * 下发纯色.
     *
     * @param colorEntity 纯色数据
     */
    void stop(ColorEntity colorEntity);

    /**
     * 收到包裹值的变化，你想干嘛？
     *
     * @param videoW 新包宽
     * @param videoH 新包高
     */
    void onRecvdSizeChanged(int videoW, int videoH);

    /**
     * 绑定窗口
     * 若初始化时候未等到分屏来绑，后续再通过该接口绑定.
     */
    void bindWindow();

    /**
     * 设置渲染帧率
     *
     * @param targetFps 目标帧率
     */
    void setMaxFps(int targetFps);

    /**
     * 设置透明背景
     *
     * @param isTransparent ture为透明，false为纯色
     */
    void setTransparent(boolean isTransparent);

    /**
     * 视图被销毁卸载的时候释放.
     */
    void release();

    /**
     * Shown implementations check for null before using the callback, so passing null turns
     * filtering off.
     */
    void setTouchMotionCallback(TouchMotionCallback callback);

    /**
     * 获取视图类型
     *
     * @return VideoSurfaceView ？ VideoTextureView
     */
    View getVideoView();


    /**
     * 负责过滤下event的mulApp响应不？
     * 常驻mulApp的控件都得传进来
     */
    interface TouchMotionCallback {
        /**
         * Return true to mark the event consumed; the view then skips its own touch handling.
         */
        boolean outerIfConsumed(MotionEvent event);
    }
}
