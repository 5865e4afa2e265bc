/*
 * No-op IVideoListener, so callers override only the callbacks they need; both overridden
 * callbacks do nothing.
 */
package com.lanvilio.service.setting.listener;

import com.lanvilio.ylservice.listener.IVideoListener;

/**
 * {desc 多方设置监听}
 */
public class VideoListenerAdapter implements IVideoListener {
    @Override
    public void onShareModeConfigChanged(int shareMode) {

    }

    @Override
    public void onShareSmoothConfigChanged(boolean smoothConfig) {

    }

}
