package com.lanvilio.aqua.realtime_subtitle;

import java.util.ArrayList;

/**
 * Every callback is a no-op by default, so overriding one leaves the others silent.
 */
public class RealtimeSubtitleObserver {
    /**
     * 是否支持字幕改变回调
     * @param type 0:明文字幕，1:密文字幕
     *
     * 注意事项：该回调函数在接口setSubtitleAvailable之后触发，
     * 参数在接口getSubtitleAvailable回调一致。
     * 但是，并不是每次调用接口setSubtitleAvailable都会触发，
     * 例如状态已经是目标状态了。
     */
    public void onSubtitleAvailableChanged(int type, boolean bSrcAvailable, boolean bTranslationAvailable){}

    /**
     * 实时字幕刷新回调
     * @param type 0:明文字幕，1:密文字幕
     * @param subtitle 该句字幕数据列表，值为空则清除本地缓存字幕
     */
    public void onRealtimeSubtitleRefresh(int type, ArrayList<RealtimeSubtitleInfo> subtitle){}

    /**
     * 翻译字幕刷新回调
     * @param type
     * @param subtitle
     */
    public void onRealtimeSubtitleTranslationRefresh(int type, ArrayList<RealtimeSubtitleInfo> subtitle){}
}
