/*
 * Pairs a screen-display mode int with a content string as a mutable bean; the no-argument
 * constructor gives 0 and an empty string, and setters return this for chaining.
 */
package com.lanvilio.aqua.schedule;

public final class ScreenDisplay {
    public ScreenDisplay(){
        mScreenCount=0;
        mContent="";
    }

    /**
     * Stores both values as given, with no range check on the int and no null check on the
     * content.
     */
    public ScreenDisplay(int screenCount, String content) {
        mScreenCount=screenCount;
        mContent=content;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScreenDisplay{");
        // The mode prints as a raw int, so reading the output needs the meaning of each number
        // from elsewhere.
        sb.append("screenCount=").append(mScreenCount);
        sb.append(",content=").append(mContent);
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 屏显方式
     */
    public int getScreenCount() {
        return this.mScreenCount;
    }

    public ScreenDisplay setScreenCount(int val) {
        this.mScreenCount = val;
        return this;
    }

    /**
     * 屏显内容
     */
    public String getContent() {
        return this.mContent;
    }

    public ScreenDisplay setContent(String val) {
        this.mContent = val;
        return this;
    }

    /**
     * 屏显方式
     */
    private int mScreenCount;
    /**
     * 屏显内容
     */
    private String mContent;
}
