/*
 * Holds H.263 parameters as plain fields: an int enable flag, capMpi, a byte h263fs, custom width
 * and height, standardMpi and a pixel-aspect code. The no-argument constructor leaves enable,
 * capMpi, h263fs and the custom size at 0 but standardMpi and pixelAspectCode at 1, so a default
 * object is not all zeros. Setters return this for chaining, and no value is range-checked.
 */
package com.lanvilio.aqua.video;

public final class H263Param {

    private int mEnable = 0;

    private int mCapMpi = 0;

    private byte mH263fs = 0;

    private int mCustomWidth = 0;

    private int mCustomHight = 0;

    /**
     * Starts at 1, unlike the zero defaults above; only the full constructor or setStandardMpi
     * changes it.
     */
    private int mStandardMpi = 1;

    private int mPixelAspectCode = 1;

    public H263Param() {
    }

    /**
     * Seven arguments in field order; h263fs is a byte, so an int value needs a cast such as
     * (byte) 2 at the call site.
     */
    public H263Param(int enable, int capMpi, byte h263fs, int customWidth, int customHight, int standardMpi, int pixelAspectCode) {
        mEnable = enable;
        mCapMpi = capMpi;
        mH263fs = h263fs;
        mCustomWidth = customWidth;
        mCustomHight = customHight;
        mStandardMpi = standardMpi;
        mPixelAspectCode = pixelAspectCode;
    }

    @Override
    public String toString() {
        return "H263Param{" + "enable=" + mEnable + "," + "capMpi=" + mCapMpi + "," + "h263fs=" + mH263fs + "," + "customWidth=" + mCustomWidth + ","
                + "customHight=" + mCustomHight + "," + "standardMpi=" + mStandardMpi + "," + "pixelAspectCode=" + mPixelAspectCode + "," + "}";
    }

    public int getEnable() {
        return mEnable;
    }

    public H263Param setEnable(int value) {
        mEnable = value;
        return this;
    }

    public int getCapMpi() {
        return mCapMpi;
    }

    public H263Param setCapMpi(int value) {
        mCapMpi = value;
        return this;
    }

    public byte getH263fs() {
        return mH263fs;
    }

    public H263Param setH263fs(byte value) {
        mH263fs = value;
        return this;
    }

    public int getCustomWidth() {
        return mCustomWidth;
    }

    public H263Param setCustomWidth(int value) {
        mCustomWidth = value;
        return this;
    }

    public int getCustomHight() {
        return mCustomHight;
    }

    public H263Param setCustomHight(int value) {
        mCustomHight = value;
        return this;
    }

    public int getStandardMpi() {
        return mStandardMpi;
    }

    public H263Param setStandardMpi(int value) {
        mStandardMpi = value;
        return this;
    }

    public int getPixelAspectCode() {
        return mPixelAspectCode;
    }

    public H263Param setPixelAspectCode(int value) {
        mPixelAspectCode = value;
        return this;
    }
}
