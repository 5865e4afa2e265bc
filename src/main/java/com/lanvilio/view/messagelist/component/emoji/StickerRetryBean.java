/*
 * Pairs a sticker file id with the time of its last download attempt; lastDownloadTime is a boxed
 * Long, so it reads null until set.
 */
package com.lanvilio.view.messagelist.component.emoji;

public class StickerRetryBean {

    private String stickerFileId;

    private Long lastDownloadTime;

    public String getStickerFileId() {
        return stickerFileId;
    }

    public void setStickerFileId(String stickerFileId) {
        this.stickerFileId = stickerFileId;
    }

    public Long getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(Long lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }
}
