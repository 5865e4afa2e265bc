/*
 * Serializable share option holding icon and label resource IDs and a tag ID. The TAG constants 1
 * to 7 name one channel each, so code can branch on getTagId.
 */
package com.lanvilio.share;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public static final int TAG_WECHAT = 1;
    public static final int TAG_QQ = 2;
    public static final int TAG_EMAIL = 3;
    public static final int TAG_SMS = 4;
    public static final int TAG_COPY = 5;
    public static final int TAG_MORE = 6;
    public static final int TAG_SESSION = 7;
    private int imageRes;
    private int textRes;
    private int tagId;

    /**
     * Argument order is image, text, tag; all three are plain ints, so swapping them still
     * compiles.
     */
    public ShareBean(int imageRes, int textRes, int tagId) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.tagId = tagId;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
