/*
 * Groups four colour-description ints: range, primaries, transfer and matrix coefficients, all 0
 * by default. The sibling annotations ImgAttrRange, ImgAttrPrimaries, ImgAttrTransfer and
 * ImgAttrMatrixCoeffs each give 0 as unspecified, so when those codes are used a default object
 * reads as all unspecified. The fields are plain ints with no value checks, and setters return
 * this for chaining.
 */
package com.lanvilio.aqua.video;

public final class ImgAttrColorAspects {

    private int mRange = 0;

    private int mPrimaries = 0;

    private int mTransfer = 0;

    private int mMatrixCoeffs = 0;

    public ImgAttrColorAspects() {
    }

    /**
     * Order is range, primaries, transfer, matrixCoeffs; all are int, so a swap still compiles.
     */
    public ImgAttrColorAspects(int range, int primaries, int transfer, int matrixCoeffs) {
        mRange = range;
        mPrimaries = primaries;
        mTransfer = transfer;
        mMatrixCoeffs = matrixCoeffs;
    }

    @Override
    public String toString() {
        return "ImgAttrColorAspects{" + "range=" + mRange + "," + "primaries=" + mPrimaries + "," + "transfer=" + mTransfer + "," + "matrixCoeffs="
                + mMatrixCoeffs + "," + "}";
    }

    public int getRange() {
        return mRange;
    }

    public ImgAttrColorAspects setRange(int value) {
        mRange = value;
        return this;
    }

    public int getPrimaries() {
        return mPrimaries;
    }

    public ImgAttrColorAspects setPrimaries(int value) {
        mPrimaries = value;
        return this;
    }

    public int getTransfer() {
        return mTransfer;
    }

    public ImgAttrColorAspects setTransfer(int value) {
        mTransfer = value;
        return this;
    }

    public int getMatrixCoeffs() {
        return mMatrixCoeffs;
    }

    public ImgAttrColorAspects setMatrixCoeffs(int value) {
        mMatrixCoeffs = value;
        return this;
    }
}
