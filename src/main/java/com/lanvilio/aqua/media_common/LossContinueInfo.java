/*
 * Mutable record of nine counters named for loss run lengths 2 through 9 and 10 or more; it only
 * stores the numbers callers give it and never counts or buckets losses itself. Each setter
 * returns this, so a caller can fill all buckets in one chained expression, and toString prints
 * every bucket in declaration order.
 */
package com.lanvilio.aqua.media_common;

public final class LossContinueInfo {
    /**
     * The buckets start at 2; no field is named for a run of 1.
     */
    private int mLossContinueEq2;
    private int mLossContinueEq3;
    private int mLossContinueEq4;
    private int mLossContinueEq5;
    private int mLossContinueEq6;
    private int mLossContinueEq7;
    private int mLossContinueEq8;
    private int mLossContinueEq9;
    /**
     * Last counter closes the set as a catch-all, named for runs of 10 or more rather than one
     * exact length.
     */
    private int mLossContinueGte10;

    /**
     * All counters start at zero, the value Java would give these int fields anyway, so the
     * explicit assignments only document the start state.
     */
    public LossContinueInfo() {
        mLossContinueEq2 = 0;
        mLossContinueEq3 = 0;
        mLossContinueEq4 = 0;
        mLossContinueEq5 = 0;
        mLossContinueEq6 = 0;
        mLossContinueEq7 = 0;
        mLossContinueEq8 = 0;
        mLossContinueEq9 = 0;
        mLossContinueGte10 = 0;
    }

    /**
     * Arguments are taken positionally from shortest to longest bucket; with nine ints in a row,
     * swapping two still compiles, so the named chained setters are less error-prone for filling
     * it.
     */
    public LossContinueInfo(int lossContinueEq2, int lossContinueEq3, int lossContinueEq4, int lossContinueEq5, int lossContinueEq6, int lossContinueEq7, int lossContinueEq8, int lossContinueEq9, int lossContinueGte10) {
        mLossContinueEq2 = lossContinueEq2;
        mLossContinueEq3 = lossContinueEq3;
        mLossContinueEq4 = lossContinueEq4;
        mLossContinueEq5 = lossContinueEq5;
        mLossContinueEq6 = lossContinueEq6;
        mLossContinueEq7 = lossContinueEq7;
        mLossContinueEq8 = lossContinueEq8;
        mLossContinueEq9 = lossContinueEq9;
        mLossContinueGte10 = lossContinueGte10;
    }

    /**
     * With all counters at zero this prints
     * LossContinueInfo{lossContinueEq2=0,...,lossContinueGte10=0,} including a comma before the
     * closing brace.
     */
    public String toString() {
        return "LossContinueInfo{" + "lossContinueEq2=" + mLossContinueEq2 + "," + "lossContinueEq3=" + mLossContinueEq3 + "," + "lossContinueEq4=" + mLossContinueEq4 + "," + "lossContinueEq5=" + mLossContinueEq5 + "," + "lossContinueEq6=" + mLossContinueEq6 + "," + "lossContinueEq7=" + mLossContinueEq7 + "," + "lossContinueEq8=" + mLossContinueEq8 + "," + "lossContinueEq9=" + mLossContinueEq9 + "," + "lossContinueGte10=" + mLossContinueGte10 + "," + "}";
    }

    public int getLossContinueEq2() {
        return mLossContinueEq2;
    }

    /**
     * 丢包分布信息：连续丢包的帧数 eq n 帧
     */
    public LossContinueInfo setLossContinueEq2(int lossContinueEq2) {
        mLossContinueEq2 = lossContinueEq2;
        return this;
    }

    public int getLossContinueEq3() {
        return mLossContinueEq3;
    }

    public LossContinueInfo setLossContinueEq3(int lossContinueEq3) {
        mLossContinueEq3 = lossContinueEq3;
        return this;
    }

    public int getLossContinueEq4() {
        return mLossContinueEq4;
    }

    public LossContinueInfo setLossContinueEq4(int lossContinueEq4) {
        mLossContinueEq4 = lossContinueEq4;
        return this;
    }

    public int getLossContinueEq5() {
        return mLossContinueEq5;
    }

    public LossContinueInfo setLossContinueEq5(int lossContinueEq5) {
        mLossContinueEq5 = lossContinueEq5;
        return this;
    }

    public int getLossContinueEq6() {
        return mLossContinueEq6;
    }

    public LossContinueInfo setLossContinueEq6(int lossContinueEq6) {
        mLossContinueEq6 = lossContinueEq6;
        return this;
    }

    public int getLossContinueEq7() {
        return mLossContinueEq7;
    }

    public LossContinueInfo setLossContinueEq7(int lossContinueEq7) {
        mLossContinueEq7 = lossContinueEq7;
        return this;
    }

    public int getLossContinueEq8() {
        return mLossContinueEq8;
    }

    public LossContinueInfo setLossContinueEq8(int lossContinueEq8) {
        mLossContinueEq8 = lossContinueEq8;
        return this;
    }

    public int getLossContinueEq9() {
        return mLossContinueEq9;
    }

    public LossContinueInfo setLossContinueEq9(int lossContinueEq9) {
        mLossContinueEq9 = lossContinueEq9;
        return this;
    }

    public int getLossContinueGte10() {
        return mLossContinueGte10;
    }

    /**
     * Like the other setters, accepts any int, negative values included, without a check.
     */
    public LossContinueInfo setLossContinueGte10(int lossContinueGte10) {
        mLossContinueGte10 = lossContinueGte10;
        return this;
    }

}
