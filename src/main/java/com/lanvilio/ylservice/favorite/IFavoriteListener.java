/*
 * Callbacks for favorite file-transfer changes and favorite deletions, raised by FavoriteService's
 * SDK observer.
 */
package com.lanvilio.ylservice.favorite;

import com.lanvilio.ylservice.chat.bean.FileEntity;

public interface IFavoriteListener {
    /**
     * 收藏对应文件传输状态变化回调
     */
    void onFileTransferStatusChange(FileEntity fileEntity);

    /**
     * 收藏夹删除某个收藏的通知
     */
    void onFavoriteDeleted(long favoriteId);
}
