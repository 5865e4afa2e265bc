package com.lanvilio.aqua.im_favorite;

import com.lanvilio.aqua.im_chat.ImFileTransferStatusNotifyData;

/**
 * Both callbacks have empty default bodies. Override only those needed, then register the observer
 * through ImFavorite.addObserver.
 */
public class ImFavoriteObserver {
    /**
     * 收藏删除通知
     *
     * @param info 收藏数据
     */
    public void onImFavoriteDeleted(ImFavoriteInfo info) {

    }

    /**
     * 文件传输状态通知
     *
     * @param data 文件传输状态通知信息
     */
    public void onImFileTransferStatusChanged(ImFileTransferStatusNotifyData data) {

    }
}
