/*
 * Holds a histogram of burst packet loss: each field counts how many times a run of consecutive
 * lost packets of one length occurred, with exact buckets for runs of 2 through 9 and one open
 * bucket for 10 or more. A single lost packet has no bucket here. The class only stores and
 * returns the counts through its constructor, setters and getters, and toString prints them in
 * bucket order.
 */
package com.lanvilio.aqua.audio;

public final class LossContinueInfo {

    /**
     *  连续2个包丢包次数， 单位：次
     */
    private int mLossContinueEq2 ;

    /**
     *  连续3个包丢包次数， 单位：次
     */
    private int mLossContinueEq3 ;

    /**
     *  连续4个包丢包次数， 单位：次
     */
    private int mLossContinueEq4 ;

    /**
     *  连续5个包丢包次数， 单位：次
     */
    private int mLossContinueEq5 ;

    /**
     *  连续6个包丢包次数， 单位：次
     */
    private int mLossContinueEq6 ;

    /**
     *  连续7个包丢包次数， 单位：次
     */
    private int mLossContinueEq7 ;

    /**
     *  连续8个包丢包次数， 单位：次
     */
    private int mLossContinueEq8 ;

    /**
     *  连续9个包丢包次数， 单位：次
     */
    private int mLossContinueEq9 ;

    /**
     *  连续10个及以上包丢包次数， 单位：次
     */
    private int mLossContinueGte10 ;

    /**
     * Every bucket starts at zero, meaning no burst of any length has been recorded.
     */
    public LossContinueInfo(){
        mLossContinueEq2 =0;
        mLossContinueEq3 =0;
        mLossContinueEq4 =0;
        mLossContinueEq5 =0;
        mLossContinueEq6 =0;
        mLossContinueEq7 =0;
        mLossContinueEq8 =0;
        mLossContinueEq9 =0;
        mLossContinueGte10 =0;
    } 

    /**
     * Takes the nine buckets in rising run length, with the 10-or-more bucket last; a stream that
     * lost three packets in a row twice and twelve in a row once would be built with
     * lossContinueEq3 = 2, lossContinueGte10 = 1 and the rest 0.
     */
    public LossContinueInfo(int lossContinueEq2,int lossContinueEq3,int lossContinueEq4,int lossContinueEq5,int lossContinueEq6,int lossContinueEq7,int lossContinueEq8,int lossContinueEq9,int lossContinueGte10){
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

    @Override
    public String toString() {
        // Prints the buckets from Eq2 to Gte10 with a comma before the closing brace, e.g.
        // LossContinueInfo{lossContinueEq2=0,...,lossContinueGte10=0,}.
        return "LossContinueInfo{" +
               "lossContinueEq2=" + mLossContinueEq2 + "," +
               "lossContinueEq3=" + mLossContinueEq3 + "," +
               "lossContinueEq4=" + mLossContinueEq4 + "," +
               "lossContinueEq5=" + mLossContinueEq5 + "," +
               "lossContinueEq6=" + mLossContinueEq6 + "," +
               "lossContinueEq7=" + mLossContinueEq7 + "," +
               "lossContinueEq8=" + mLossContinueEq8 + "," +
               "lossContinueEq9=" + mLossContinueEq9 + "," +
               "lossContinueGte10=" + mLossContinueGte10 + "," +
                "}";
    }
 
    
    public int getLossContinueEq2() {
        return mLossContinueEq2;
    }
    /**
     * Setters return this, so buckets can be filled in a chain, e.g. new
     * LossContinueInfo().setLossContinueEq2(4).setLossContinueEq3(1).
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

    /**
     * A run of 10, 15 or 100 packets each adds one here, so this count says nothing about how long
     * those runs were. The total packets lost in bursts therefore has only a lower bound: Eq2 = 1
     * and Gte10 = 1 give at least 2 + 10 = 12.
     */
    public int getLossContinueGte10() {
        return mLossContinueGte10;
    }
    public LossContinueInfo setLossContinueGte10(int lossContinueGte10) {
        mLossContinueGte10 = lossContinueGte10;
        return this;
    } 

}
