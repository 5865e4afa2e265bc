package com.lanvilio.ylrender.view.video.provider;

/**
 * description: 子窗口尺寸，宽高及其占整个区域的面积比例。
 */
public class SubWindowSize {
    private int mWidth;
    private int mHeight;
    private float mAreaRatio = 0;
    private String mWindowType = "";

    public SubWindowSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public float getAreaRatio() {
        return mAreaRatio;
    }

    public void setAreaRatio(float areaRatio) {
        this.mAreaRatio = areaRatio;
    }

    public String getWindowType() {
        return mWindowType;
    }

    @Override
    public String toString() {
        return "SubWindowSize{" + mWidth + "x" + mHeight + ", areaRatio=" + mAreaRatio + '}';
    }
}
