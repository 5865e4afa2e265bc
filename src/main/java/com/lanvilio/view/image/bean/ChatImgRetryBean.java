/*
 * Plain holder recording a file key, its sequence number and the time of its last download.
 */
package com.lanvilio.view.image.bean;

public class ChatImgRetryBean {
    private String fileKey;
    private long fileSeq;
    /**
     * Boxed, so it stays null until set, unlike fileSeq, which starts at 0.
     */
    private Long lastDownloadTime;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public Long getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(Long lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }

    public long getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(long fileSeq) {
        this.fileSeq = fileSeq;
    }
}
