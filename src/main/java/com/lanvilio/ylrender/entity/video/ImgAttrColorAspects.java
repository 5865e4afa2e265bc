/*
 * Collects the four color description codes of an image, each drawn from its own @IntDef set in
 * this package, as a mutable bean. The constructor sets all four codes to their unspecified value.
 */
package com.lanvilio.ylrender.entity.video;

@SuppressWarnings("unused")
public final class ImgAttrColorAspects {

    /**
     * Range, one of {@link ImgAttrRange}.
     */
    @ImgAttrRange private           int	mRange;

    /**
     * Primaries, one of {@link ImgAttrPrimaries}.
     */
    @ImgAttrPrimaries private    	int	mPrimaries;

    /**
     * Transfer, one of {@link ImgAttrTransfer}.
     */
    @ImgAttrTransfer private        int	mTransfer;

    /**
     * Matrix Coeffs, one of {@link ImgAttrMatrixCoeffs}.
     */
    @ImgAttrMatrixCoeffs private int mMatrixCoeffs;

	/**
	 * All four unspecified constants are 0, so a new instance reads as 0, 0, 0, 0 and toString
	 * prints them that way.
	 */
	public ImgAttrColorAspects() {
        this.mRange = ImgAttrRange.RangeUnspecified;
        this.mPrimaries = ImgAttrPrimaries.PrimariesUnspecified;
        this.mTransfer = ImgAttrTransfer.TransferUnspecified;
        this.mMatrixCoeffs = ImgAttrMatrixCoeffs.MatrixUnspecified;
		return;
	}

    /*-*********************************************
     *
     *  property APIs
     *
     ***********************************************
    */

    public int getRange() {
        return mRange;
    }

    public void setRange(@ImgAttrRange int mRange) {
        this.mRange = mRange;
    }

    public int getPrimaries() {
        return mPrimaries;
    }

    public void setPrimaries(@ImgAttrPrimaries int primaries) {
        mPrimaries = primaries;
    }

    public int getTransfer() {
        return mTransfer;
    }

    public void setTransfer(@ImgAttrTransfer int mTransfer) {
        this.mTransfer = mTransfer;
    }

    public int getMatrixCoeffs() {
        return mMatrixCoeffs;
    }

    public void setMatrixCoeffs(@ImgAttrMatrixCoeffs int mMatrixCoeffs) {
        this.mMatrixCoeffs = mMatrixCoeffs;
    }

    @Override
    public String toString() {
        return "ImgAttrColorAspects{" +
                "mRange=" + mRange +
                ", mPrimaries=" + mPrimaries +
                ", mTransfer=" + mTransfer +
                ", mMatrixCoeffs=" + mMatrixCoeffs +
                '}';
    }
}
