/*
 * Both callbacks are abstract, so implementers must supply both and cannot use a lambda.
 */
package com.lanvilio.ylservice.listener;

public interface IVideoListener {
    /**
     * 共享同步策略变化事件
     */
    void onShareModeConfigChanged(int mode);

    /**
     * 发送高码率变化事件
     */
    void onShareSmoothConfigChanged(boolean sendHighBandwidth);
}
