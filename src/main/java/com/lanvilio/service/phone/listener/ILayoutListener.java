package com.lanvilio.service.phone.listener;

import com.lanvilio.service.phone.model.Layout;

/**
 * Layout callbacks for one call, identified by callId.
 */
public interface ILayoutListener {
    void onLayoutWrapperChanged(int callId, Layout layout);

    /**
     *
     * @param callId
     * @param hideThumbNail: true 隐藏自视频窗口 false 不影响外部自视频窗口显示
     */
    void onHideThumbnailChanged(int callId, boolean hideThumbNail);
}
