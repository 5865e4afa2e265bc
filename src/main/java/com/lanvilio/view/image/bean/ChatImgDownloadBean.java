/*
 * Plain holder describing one chat image download request: which file, by key and sequence number,
 * its image type and specification codes, and whether it is a retry.
 */
package com.lanvilio.view.image.bean;

public class ChatImgDownloadBean {
    private String fileKey;
    private long fileSeq;
    private int imageType;
    /**
     * Exposed through isRetry and setRetry; it defaults to false, so a new bean counts as a first
     * attempt.
     */
    private boolean isRetry;
    private int specification;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public int getSpecification() {
        return specification;
    }

    public void setSpecification(int specification) {
        this.specification = specification;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public long getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(long fileSeq) {
        this.fileSeq = fileSeq;
    }
}
