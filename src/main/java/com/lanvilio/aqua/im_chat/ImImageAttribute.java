/*
 * Describes an image's pixel size, its specification value from ImImageSpecifications, and whether
 * the original was sent. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class ImImageAttribute {
    
    public ImImageAttribute()
    {
        // Width and height of -1 mark an unknown size; an aspect ratio such as
        // width/(double)height on a default object gives -1/-1 = 1.0, so check for negatives
        // first.
        mWidth = -1;
        mHeight = -1;
        // The default specification is Original while isSendOriginal is false, which shows the two
        // fields are set independently and neither implies the other.
        mSpecification = ImImageSpecifications.Original;
        mIsSendOriginal = false;
    }

    /**
     * Stores the arguments without checks; specification may be any int, not only Undefined,
     * Thumbnail or Original.
     */
    public ImImageAttribute(int width, int height, int specification, boolean isSendOriginal)
    {
        mWidth = width;
        mHeight = height;
        mSpecification = specification;
        mIsSendOriginal = isSendOriginal;
    }

    @Override
    public String toString() {
        return "ImImageAttribute{" +
            "width=" + mWidth + "," +
            "height=" + mHeight + "," +
            "specification=" + mSpecification + "," +
            "isSendOriginal=" + mIsSendOriginal + "," +
            "}";
    }

    // 图片宽度，单位:像素
    public int getWidth()
    {
        return mWidth;
    }
    public ImImageAttribute setWidth(int width)
    {
        this.mWidth = width;
        return this;
    }
    private int mWidth;

    // 图片高度，单位:像素
    public int getHeight()
    {
        return mHeight;
    }
    public ImImageAttribute setHeight(int height)
    {
        this.mHeight = height;
        return this;
    }
    private int mHeight;

    // 图片类型
    public int getSpecification()
    {
        return mSpecification;
    }
    public ImImageAttribute setSpecification(int specification)
    {
        this.mSpecification = specification;
        return this;
    }
    private int mSpecification;

    // 发送时是否发送原图，收方根据此标志决定下载原图还是缩略图
    public boolean getIsSendOriginal()
    {
        return mIsSendOriginal;
    }
    public ImImageAttribute setIsSendOriginal(boolean isSendOriginal)
    {
        this.mIsSendOriginal = isSendOriginal;
        return this;
    }
    private boolean mIsSendOriginal;

}
