/*
 * Banner settings handed to Recording.updateBannerInfo for one recording ID. The fields are plain
 * ints keyed to BannerType, BannerPosX, BannerPosY and BannerColor. Nothing checks their range, so
 * any int is stored and passed on. Setters return this for chaining.
 */
package com.lanvilio.aqua.recording;

public final class RecordBannerInfo {
    private int mType = 0;//横幅类型 *,
    private String mContent = "";//横幅显示内容 *,
    /**
     * Together with posY 2, this default places a no-arg banner at the center horizontally and at
     * the bottom.
     */
    private int mPosX = 1;//横幅X坐标
    private int mPosY = 2;//横幅Y坐标
    /**
     * 34 is the font size used when the caller sets none.
     */
    private int mSize = 34;//横幅字体大小 *,
    /**
     * Default background 1 and font 2 match black and white in BannerColor, giving white text on a
     * black banner.
     */
    private int mBackgroundColor = 1;//横幅背景颜色 *,
    private int mFontColor = 2;//横幅字体颜色 *,

    public RecordBannerInfo() {
    }

    /**
     * Arguments come in the order type, content, posX, posY, size, background, font. Since five
     * ints follow one another, swapped arguments still compile.
     */
    public RecordBannerInfo(int type, String content, int posX, int posY, int size, int backgroundColor, int fontColor) {
        this.mType = type;
        this.mContent = content;
        this.mPosX = posX;
        this.mPosY = posY;
        this.mSize = size;
        this.mBackgroundColor = backgroundColor;
        this.mFontColor = fontColor;
    }

    @Override
    public String toString() {
        return "RecordBannerInfo{type=" + mType + ",content=" + mContent +  ",posX=" + mPosX + ",posY=" + mPosY + ",size=" + mSize +  ",backgroundColor=" + mBackgroundColor +  ",fontColor=" + mFontColor + ",}";
    }

    public int getType() {
        return this.mType;
    }

    public RecordBannerInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public String getContent() {
        return this.mContent;
    }

    public RecordBannerInfo setContent(String content) {
        this.mContent = content;
        return this;
    }

    public int getPosX() {
        return this.mPosX;
    }

    public RecordBannerInfo setPosX(int posX) {
        this.mPosX = posX;
        return this;
    }

    public int getPosY() {
        return this.mPosY;
    }

    public RecordBannerInfo setPosY(int posY) {
        this.mPosY = posY;
        return this;
    }


    public int getSize() {
        return this.mSize;
    }

    public RecordBannerInfo setSize(int size) {
        this.mSize = size;
        return this;
    }

    public int getBackgroundColor() {
        return this.mBackgroundColor;
    }

    public RecordBannerInfo setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        return this;
    }

    public int getFontColor() {
        return this.mFontColor;
    }

    public RecordBannerInfo setFontColor(int fontColor) {
        this.mFontColor = fontColor;
        return this;
    }
}
