/*
 * Holds one formula image with its LaTeX text: pixel width, height, channel count and raw bytes.
 * Each setter returns the same instance, so a caller can build one in a single chained expression.
 * Nothing here checks that the byte length matches width × height × channels.
 */
package com.lanvilio.aqua.annotation;

public final class FormulaImg {
    private int mWidth;
    private int mHeight;
    private byte[] mImageData;
    private String mLatex;
    private int mChannels;

    /**
     * Gives a 0×0, zero-channel image with an empty array and empty LaTeX, so the getters return
     * non-null values until a setter stores null.
     */
    public FormulaImg() {
        this.mWidth = 0;
        this.mHeight = 0;
        this.mImageData = new byte[]{};
        this.mLatex = "";
        this.mChannels = 0;
    }

    /**
     * Keeps the caller's array reference without copying it, so later writes to that array show
     * through getImageData().
     */
    public FormulaImg(int width, int height, byte[] imageData, String latex, int channels) {
        this.mWidth = width;
        this.mHeight = height;
        this.mImageData = imageData;
        this.mLatex = latex;
        this.mChannels = channels;
    }

    /**
     * The byte array prints as its type-and-hash identity string, not its bytes. Every field ends
     * with a comma, so the output ends in ",}".
     */
    @Override
    public String toString() {
        return "FormulaImg{" +
                "width=" + mWidth + "," +
                "height=" + mHeight + "," +
                "imageData=" + mImageData + "," +
                "latex=" + mLatex + "," +
                "channels=" + mChannels + "," +
                "}";
    }

    public int getWidth() {
        return mWidth;
    }

    public FormulaImg setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public FormulaImg setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public byte[] getImageData() {
        return mImageData;
    }

    public FormulaImg setImageData(byte[] imageData) {
        this.mImageData = imageData;
        return this;
    }

    public String getLatex() {
        return mLatex;
    }

    public FormulaImg setLatex(String latex) {
        this.mLatex = latex;
        return this;
    }

    public int getChannels() {
        return mChannels;
    }

    public FormulaImg setChannels(int channels) {
        this.mChannels = channels;
        return this;
    }
}
