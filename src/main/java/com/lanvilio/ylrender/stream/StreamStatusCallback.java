package com.lanvilio.ylrender.stream;

import com.lanvilio.ylrender.entity.StreamInfoEntity;

/**
 * 流状态监听
 */
public interface StreamStatusCallback {
    /**
     * 流的状态
     */
    @interface StreamStatus {
    }

    /**
     * 流状态改变时回调
     *
     * @param status StreamStatus
     */
    void onCurStreamStatusChanged(@StreamStatus int status);

    /**
     * 大小改变时抛出
     *
     * @param width  宽度
     * @param height 高度
     */
    void onCurStreamSizeChanged(int width, int height);

    /**
     * 流信息
     *
     * @return StreamInfoEntity
     */
    StreamInfoEntity getStreamInfo();
}
