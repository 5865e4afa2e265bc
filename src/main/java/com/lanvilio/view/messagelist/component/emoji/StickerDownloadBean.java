/*
 * Carries one sticker download request: the sticker file id to fetch and a flag marking whether
 * this attempt is a retry, each read and written through plain accessors.
 */
package com.lanvilio.view.messagelist.component.emoji;

public class StickerDownloadBean {

    /**
     * 表情文件id
     */
    private String stickerFileId;
    /**
     * 是否重试
     */
    private boolean isRetry;


    public String getStickerFileId() {
        return stickerFileId;
    }

    public void setStickerFileId(String stickerFileId) {
        this.stickerFileId = stickerFileId;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }
}
