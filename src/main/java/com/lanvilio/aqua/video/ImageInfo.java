/*
 * Pairs a maximum width and maximum height as ints, both 0 until set. Setters return this so calls
 * chain, for example new ImageInfo().setMaxWidth(1920).setMaxHeight(1080); toString prints both
 * values.
 */
package com.lanvilio.aqua.video;

public final class ImageInfo {

    private int mMaxWidth = 0;

    private int mMaxHeight = 0;

    public ImageInfo() {
    }

    public ImageInfo(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public String toString() {
        return "ImageInfo{" + "maxWidth=" + mMaxWidth + "," + "maxHeight=" + mMaxHeight + "," + "}";
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public ImageInfo setMaxWidth(int value) {
        mMaxWidth = value;
        return this;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public ImageInfo setMaxHeight(int value) {
        mMaxHeight = value;
        return this;
    }
}
