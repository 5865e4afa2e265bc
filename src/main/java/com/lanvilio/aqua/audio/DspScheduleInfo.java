/*
 * Holds one report of audio processing timing: how many frames came in, how many broke the
 * expected interval or ran too long, the largest such times, and the cost and timestamp of the
 * latest frame. It is a plain value carrier, filled through the twelve-argument constructor or the
 * setters and read with getters; nothing here computes, checks or resets the figures. Units differ
 * by field: most durations are microseconds, while the overload maximum and the last timestamp are
 * milliseconds, so a reader comparing fields has to convert first.
 */
package com.lanvilio.aqua.audio;

public final class DspScheduleInfo {

    /**
     *  接受的音频帧数量
     */
    private int mProcessCount ;

    /**
     *  理论间隔时间错误
     */
    private int mProcessInvalCnt ;

    /**
     *  理论间隔时间错误的最大工作间隔时间(us:微秒)
     */
    private int mProcessInvalMaxUs ;

    /**
     *  最大push间隔时间(us:微秒)
     */
    private int mProcessPeriodMaxUs ;

    /**
     *  工作时间超标帧数
     */
    private int mProcessOverCnt ;

    /**
     *  最大工作时长(us:微秒)
     */
    private int mProcessOverMaxUs ;

    /**
     *  连续工作超载帧数（即连续帧间隔时间错误）
     */
    private int mRunOverloadCnt ;

    /**
     *  连续超载的最大时间(ms:毫秒)
     */
    private int mRunOverloadMaxMs ;

    /**
     *  最近一次的帧耗费时间(us:微秒)
     */
    private long mProcessLastUs ;

    /**
     *  最近一次的接收帧时间戳(ms:毫秒)
     */
    private long mProcessLastMs ;

    /**
     * No unit is noted for this value or the next; both start at zero and are only stored,
     * returned and printed.
     */
    private int mProcessAtom ;

    private int mProcessAtomCnt ;

    /**
     * Zeroes every field, so a fresh report reads as no frames processed and no overruns seen.
     */
    public DspScheduleInfo(){
        mProcessCount =0;
        mProcessInvalCnt =0;
        mProcessInvalMaxUs =0;
        mProcessPeriodMaxUs =0;
        mProcessOverCnt =0;
        mProcessOverMaxUs =0;
        mRunOverloadCnt =0;
        mRunOverloadMaxMs =0;
        mProcessLastUs =0;
        mProcessLastMs =0;
        mProcessAtom =0;
        mProcessAtomCnt =0;
    } 

    /**
     * Arguments follow the field order: twelve positional values, ten int and two long
     * (processLastUs, processLastMs), so misordering the int ones still compiles and stores each
     * figure in the wrong field.
     */
    public DspScheduleInfo(int processCount,int processInvalCnt,int processInvalMaxUs,int processPeriodMaxUs,int processOverCnt,int processOverMaxUs,int runOverloadCnt,int runOverloadMaxMs,long processLastUs,long processLastMs,int processAtom,int processAtomCnt){
        mProcessCount = processCount;
        mProcessInvalCnt = processInvalCnt;
        mProcessInvalMaxUs = processInvalMaxUs;
        mProcessPeriodMaxUs = processPeriodMaxUs;
        mProcessOverCnt = processOverCnt;
        mProcessOverMaxUs = processOverMaxUs;
        mRunOverloadCnt = runOverloadCnt;
        mRunOverloadMaxMs = runOverloadMaxMs;
        mProcessLastUs = processLastUs;
        mProcessLastMs = processLastMs;
        mProcessAtom = processAtom;
        mProcessAtomCnt = processAtomCnt;
    } 

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order with a comma before the closing brace,
        // e.g. DspScheduleInfo{processCount=0,...,processAtomCnt=0,}.
        return "DspScheduleInfo{" +
               "processCount=" + mProcessCount + "," +
               "processInvalCnt=" + mProcessInvalCnt + "," +
               "processInvalMaxUs=" + mProcessInvalMaxUs + "," +
               "processPeriodMaxUs=" + mProcessPeriodMaxUs + "," +
               "processOverCnt=" + mProcessOverCnt + "," +
               "processOverMaxUs=" + mProcessOverMaxUs + "," +
               "runOverloadCnt=" + mRunOverloadCnt + "," +
               "runOverloadMaxMs=" + mRunOverloadMaxMs + "," +
               "processLastUs=" + mProcessLastUs + "," +
               "processLastMs=" + mProcessLastMs + "," +
               "processAtom=" + mProcessAtom + "," +
               "processAtomCnt=" + mProcessAtomCnt + "," +
                "}";
    }
 
    
    public int getProcessCount() {
        return mProcessCount;
    }
    /**
     * Each setter returns this, so a report can be built in one chain, e.g. new
     * DspScheduleInfo().setProcessCount(500).setProcessOverCnt(3).
     */
    public DspScheduleInfo setProcessCount(int processCount) {
        mProcessCount = processCount;
        return this;
    } 

    public int getProcessInvalCnt() {
        return mProcessInvalCnt;
    }
    public DspScheduleInfo setProcessInvalCnt(int processInvalCnt) {
        mProcessInvalCnt = processInvalCnt;
        return this;
    } 

    public int getProcessInvalMaxUs() {
        return mProcessInvalMaxUs;
    }
    /**
     * The value is an int count of microseconds, whose top is 2,147,483,647 us, about 35.8
     * minutes, so a longer interval cannot be held.
     */
    public DspScheduleInfo setProcessInvalMaxUs(int processInvalMaxUs) {
        mProcessInvalMaxUs = processInvalMaxUs;
        return this;
    } 

    public int getProcessPeriodMaxUs() {
        return mProcessPeriodMaxUs;
    }
    public DspScheduleInfo setProcessPeriodMaxUs(int processPeriodMaxUs) {
        mProcessPeriodMaxUs = processPeriodMaxUs;
        return this;
    } 

    public int getProcessOverCnt() {
        return mProcessOverCnt;
    }
    public DspScheduleInfo setProcessOverCnt(int processOverCnt) {
        mProcessOverCnt = processOverCnt;
        return this;
    } 

    public int getProcessOverMaxUs() {
        return mProcessOverMaxUs;
    }
    public DspScheduleInfo setProcessOverMaxUs(int processOverMaxUs) {
        mProcessOverMaxUs = processOverMaxUs;
        return this;
    } 

    public int getRunOverloadCnt() {
        return mRunOverloadCnt;
    }
    public DspScheduleInfo setRunOverloadCnt(int runOverloadCnt) {
        mRunOverloadCnt = runOverloadCnt;
        return this;
    } 

    public int getRunOverloadMaxMs() {
        return mRunOverloadMaxMs;
    }
    /**
     * This maximum is in milliseconds, unlike the microsecond maxima above; 3 here equals 3000 in
     * processOverMaxUs.
     */
    public DspScheduleInfo setRunOverloadMaxMs(int runOverloadMaxMs) {
        mRunOverloadMaxMs = runOverloadMaxMs;
        return this;
    } 

    public long getProcessLastUs() {
        return mProcessLastUs;
    }
    /**
     * Microsecond cost of the latest frame, e.g. 1500 means 1.5 ms; it is a long, so wide values
     * pass without truncation.
     */
    public DspScheduleInfo setProcessLastUs(long processLastUs) {
        mProcessLastUs = processLastUs;
        return this;
    } 

    public long getProcessLastMs() {
        return mProcessLastMs;
    }
    /**
     * Millisecond timestamp of the latest frame received, the only millisecond time point here
     * besides the overload maximum.
     */
    public DspScheduleInfo setProcessLastMs(long processLastMs) {
        mProcessLastMs = processLastMs;
        return this;
    } 

    public int getProcessAtom() {
        return mProcessAtom;
    }
    public DspScheduleInfo setProcessAtom(int processAtom) {
        mProcessAtom = processAtom;
        return this;
    } 

    public int getProcessAtomCnt() {
        return mProcessAtomCnt;
    }
    public DspScheduleInfo setProcessAtomCnt(int processAtomCnt) {
        mProcessAtomCnt = processAtomCnt;
        return this;
    } 

}
