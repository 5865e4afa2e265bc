package com.lanvilio.ylrender.view.video;

/**
 * Only setMute must be implemented; the other three methods default to doing nothing, so
 * implementers may ignore quality, id and stream updates.
 */
public interface ICameraPreview {
    /**
     * 设置是否静音
     */
    void setMute(boolean mute);

    /**
     * 设置视频质量
     */
    default void setVideoQuality(int quality) {
    }

    /**
     * 更新视频类型和视频通道id
     *
     * @param videoType 视频类型
     * @param videoId   视频通道id
     */
    default void updateVideoTypeAndId(int videoType, int videoId) {
    }

    /**
     * 更新订阅流id
     *
     * @param streamId 流id
     */
    default void updateStreamId(String streamId) {
    }
}
