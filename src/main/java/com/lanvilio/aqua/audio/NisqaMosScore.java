/*
 * Holds one set of speech quality scores as floats: an average plus separate noise, distortion,
 * discontinuity and loudness scores. Values are stored and returned unchanged through the
 * constructor, the setters and the getters, with no clamping to any range.
 */
package com.lanvilio.aqua.audio;

public final class NisqaMosScore {

    /**
     *  平均分数(1-5范围如3.90分)
     */
    private float mAvgScore ;

    /**
     *  噪声分数(1-5范围如3.90分)
     */
    private float mNoiScore ;

    /**
     *  失真分数(1-5范围如3.90分)
     */
    private float mDisScore ;

    /**
     *  断续分数(1-5范围如3.90分)
     */
    private float mColScore ;

    /**
     *  音量分数(1-5范围如3.90分)
     */
    private float mLoudScore ;

    /**
     * Starts every score at 0.0, which lies below the 1 to 5 scale given for each field, so a
     * default object cannot be mistaken for any score on that scale.
     */
    public NisqaMosScore(){
        mAvgScore =0.0f;
        mNoiScore =0.0f;
        mDisScore =0.0f;
        mColScore =0.0f;
        mLoudScore =0.0f;
    } 

    /**
     * Arguments run average, noise, distortion, discontinuity, loudness; all five are float, so a
     * swapped pair compiles and lands in the wrong fields.
     */
    public NisqaMosScore(float avgScore,float noiScore,float disScore,float colScore,float loudScore){
        mAvgScore = avgScore;
        mNoiScore = noiScore;
        mDisScore = disScore;
        mColScore = colScore;
        mLoudScore = loudScore;
    } 

    @Override
    public String toString() {
        // Floats print by Java's default conversion, so 3.90 appears as 3.9, and the output keeps
        // a comma before the closing brace.
        return "NisqaMosScore{" +
               "avgScore=" + mAvgScore + "," +
               "noiScore=" + mNoiScore + "," +
               "disScore=" + mDisScore + "," +
               "colScore=" + mColScore + "," +
               "loudScore=" + mLoudScore + "," +
                "}";
    }
 
    
    public float getAvgScore() {
        return mAvgScore;
    }
    /**
     * Setters return this, so scores can be set in one chain, e.g. new
     * NisqaMosScore().setAvgScore(3.9f).setNoiScore(4.1f).
     */
    public NisqaMosScore setAvgScore(float avgScore) {
        mAvgScore = avgScore;
        return this;
    } 

    public float getNoiScore() {
        return mNoiScore;
    }
    public NisqaMosScore setNoiScore(float noiScore) {
        mNoiScore = noiScore;
        return this;
    } 

    public float getDisScore() {
        return mDisScore;
    }
    public NisqaMosScore setDisScore(float disScore) {
        mDisScore = disScore;
        return this;
    } 

    public float getColScore() {
        return mColScore;
    }
    public NisqaMosScore setColScore(float colScore) {
        mColScore = colScore;
        return this;
    } 

    public float getLoudScore() {
        return mLoudScore;
    }
    public NisqaMosScore setLoudScore(float loudScore) {
        mLoudScore = loudScore;
        return this;
    } 

}
