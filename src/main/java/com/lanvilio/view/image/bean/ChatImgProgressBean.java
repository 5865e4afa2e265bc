/*
 * Plain holder identifying an image whose download progress is reported, by file key, sequence
 * number and image type.
 */
package com.lanvilio.view.image.bean;

public class ChatImgProgressBean {
    private String fileKey;
    private long fileSeq;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public long getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(long fileSeq) {
        this.fileSeq = fileSeq;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    /**
     * Declared after the accessors but used by them like the other fields; it defaults to 0.
     */
    private int imageType;
}
