package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.model.Layout;

/**
 * Layout control for a call. Hide-thumbnail and layout each have request, update-current and
 * notify methods, plus an async get. UI methods come with defaults from ILayoutUIHandler.
 */
public interface ILayoutHandler extends ILayoutUIHandler, IHandler {
    /**
     * 请求设置隐藏缩略图
     * @param isHideThumbnail 是否隐藏缩略图
     * */
    void requestSetHideThumbnail(boolean isHideThumbnail);

    /**
     * 更新当前隐藏缩略图
     * @param isHideThumbnail 是否隐藏缩略图
     * */
    void updateCurrentHideThumbnail(boolean isHideThumbnail);

    /**
     * 更新隐藏缩略图请求
     * @param isHideThumbnail 是否隐藏缩略图
     * */
    void notifyUpdateHideThumbnailRequest(boolean isHideThumbnail);

    /**
     * 请求设置layout样式
     * @param layout layout样式
     * */
    void requestSetLayoutWrapper(Layout layout);

    /**
     * 更新当前layout样式
     * @param layout layout样式
     * */
    void updateCurrentLayoutWrapper(Layout layout);

    /**
     * 更新layout请求
     * @param layout layout样式
     * */
    void notifyUpdateLayoutWrapperRequest(Layout layout);

    /**
     * 添加显示事件监听器
     * @param listener 显示事件监听器
     * */
    void addLayoutListener(ILayoutListener listener);

    /**
     * 移除显示事件监听器
     * @param listener 显示事件监听器
     * */
    void removeLayoutListener(ILayoutListener listener);

    /**
     * 请求获取隐藏缩略图信息
     * @param clientCallback 回调
     * */
    void requestGetHideThumbnailInfo(CallBack<Boolean, BizCodeModel> clientCallback);

    /**
     * 请求获取layout样式
     * @param clientCallback 回调
     * */
    void requestGetLayoutWrapper(CallBack<Layout, BizCodeModel> clientCallback);


}
