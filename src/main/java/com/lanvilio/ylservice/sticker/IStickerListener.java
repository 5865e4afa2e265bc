/*
 * Observer callbacks for changed sticker or emoji lists and for a finished sticker file download.
 */
package com.lanvilio.ylservice.sticker;

public interface IStickerListener {
    /**
     * 自定义表情列表改变
     */
    void onStickerListChanged();

    /**
     * 表情列表改变
     */
    void onEmojiListChanged();

    /**
     * 下载表情回调
     */
    void onStickerFileDownloaded(String stickerId, String useFilePath);
}
