package com.lanvilio.view.image.bean;

/**
 * Set as a view's tag while it shows an image: which file it shows (its seq as text) and the size
 * it was laid out for, so a later callback can tell whether it is still the same image.
 */
public class ImageTag {
    private String mTag;
    private int mWidth;
    private int mHeight;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
