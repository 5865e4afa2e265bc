/*
 * Holds a sticker's width and height as mutable ints with chainable setters; ImStickerInfo pairs
 * it with the sticker's file.
 */
package com.lanvilio.aqua.im_chat;

public final class ImStickerAttribute {

    private int mWidth;
    private int mHeight;


    public ImStickerAttribute() {
        // -1 in both fields marks a size that has not been set; toString then yields
        // ImStickerAttribute{width=-1,height=-1,}.
        this.mWidth = -1;
        this.mHeight = -1;
    }

    public ImStickerAttribute(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public String toString() {
        return "ImStickerAttribute{" +
                        "width=" + mWidth +
            "," + "height=" + mHeight +
               "," +
        "}";
    }

    public int getWidth() {
        return mWidth;
    }
    
    public ImStickerAttribute setWidth(final int inWidth) {
        this.mWidth = inWidth;
        return this;
    }


    public int getHeight() {
        return mHeight;
    }
    
    public ImStickerAttribute setHeight(final int inHeight) {
        this.mHeight = inHeight;
        return this;
    }


}
