/*
 * Reports jitter buffer fill as two counts of audio frames, the current length and the maximum,
 * set through a constructor or the setters, each of which returns this.
 */
package com.lanvilio.aqua.audio;

public final class JitterBufferInfo {

    /**
     *  当前抖动缓冲区的数据长度 单位：音频帧个数
     */
    private int mJibCur ;

    /**
     *  抖动缓冲区的最大长度 单位：音频帧个数
     */
    private int mJibMax ;

    /**
     * Both counts start at zero; nothing here keeps the current count at or below the maximum, so
     * the values are read exactly as they were stored.
     */
    public JitterBufferInfo(){
        mJibCur =0;
        mJibMax =0;
    } 

    public JitterBufferInfo(int jibCur,int jibMax){
        mJibCur = jibCur;
        mJibMax = jibMax;
    } 

    @Override
    public String toString() {
        return "JitterBufferInfo{" +
               "jibCur=" + mJibCur + "," +
               "jibMax=" + mJibMax + "," +
                "}";
    }
 
    
    public int getJibCur() {
        return mJibCur;
    }
    public JitterBufferInfo setJibCur(int jibCur) {
        mJibCur = jibCur;
        return this;
    } 

    public int getJibMax() {
        return mJibMax;
    }
    public JitterBufferInfo setJibMax(int jibMax) {
        mJibMax = jibMax;
        return this;
    } 

}
