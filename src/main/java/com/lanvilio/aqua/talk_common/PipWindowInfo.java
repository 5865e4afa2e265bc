/*
 * Holds the top, left, right and bottom values of a pip window as doubles, plus an enable flag,
 * with chained setters. WhiteboardOptions embeds one instance.
 */
package com.lanvilio.aqua.talk_common;

public final class PipWindowInfo {

    /**
     * All four values default to 0 and the flag to false. Nothing here checks their order or
     * range, and the unit is not fixed by this class.
     */
    private double mTop = 0D;
    private double mLeft = 0D;
    private double mRight = 0D;
    private double mBottom = 0D;
    private boolean mEnable = false;

    public PipWindowInfo() {
    }

    public PipWindowInfo(double mTop, double mLeft, double mRight, double mBottom, boolean mEnable) {
        this.mTop = mTop;
        this.mLeft = mLeft;
        this.mRight = mRight;
        this.mBottom = mBottom;
        this.mEnable = mEnable;
    }

    @Override
    public String toString() {
        // Doubles print through Double.toString, so a default instance gives
        // PipWindowInfo{top=0.0,left=0.0,right=0.0,bottom=0.0,enable=false,}.
        return "PipWindowInfo{" +
                "top=" + mTop + "," +
                "left=" + mLeft + "," +
                "right=" + mRight + "," +
                "bottom=" + mBottom + "," +
                "enable=" + mEnable + "," +
                "}";
    }

    public double getTop() {
        return mTop;
    }

    /**
     * Each setter stores the value and returns this for chaining.
     */
    public PipWindowInfo setTop(double mTop) {
        this.mTop = mTop;
        return this;
    }

    public double getLeft() {
        return mLeft;
    }

    public PipWindowInfo setLeft(double mLeft) {
        this.mLeft = mLeft;
        return this;
    }

    public double getRight() {
        return mRight;
    }

    public PipWindowInfo setRight(double mRight) {
        this.mRight = mRight;
        return this;
    }

    public double getBottom() {
        return mBottom;
    }

    public PipWindowInfo setBottom(double mBottom) {
        this.mBottom = mBottom;
        return this;
    }

    /**
     * The boolean getter uses a get prefix, as the other classes in this package do.
     */
    public boolean getEnable() {
        return mEnable;
    }

    public PipWindowInfo setEnable(boolean mEnable) {
        this.mEnable = mEnable;
        return this;
    }
}
