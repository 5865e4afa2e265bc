package com.lanvilio.aqua.realtime_subtitle;

import com.lanvilio.aqua.Response;

/**
 * Static native calls only. No library is loaded here, so the native side must already be linked
 * before the first call.
 */
public class RealtimeSubtitle {
    /**
     * 获取是否支持字幕，该接口同步返回。
     * @param type 0:明文字幕，1:密文字幕
     * @return 是否支持字幕
     */
    public static native Response<Boolean> getSubtitleAvailable(int type);

    /**
     * 设置是否支持字幕，该接口异步返回，返回时机为服务端通知字幕状态已变成期望状态时。
     * @param type 0:明文字幕，1:密文字幕
     * @param bOpen 是否支持字幕
     *
     * 重要：外部只需要等待该接口正常返回，不需要等待错误返回，
     * 错误返回只是表示延时。内部会持续请求服务器，等待服务器通知字幕状态已变成期望状态。
     */
    public static native Response<Void> setSubtitleAvailable(int type, boolean bOpen);

    /**
     * 设置监听器
     * @param ob
     */
    public static native void addObserver(RealtimeSubtitleObserver ob);

    /**
     * 移除监听器
     * @param ob
     */
    public static native void removeObserver(RealtimeSubtitleObserver ob);
}
