package com.lanvilio.aqua.dial_plan;

/**
 * One entry of the lists passed to the getDialHistory and searchDialHistory callbacks. A record
 * built with no arguments has number "" and timestamp 0; setters return this.
 */
public final class DialHistoryRecord {
    /**
     * 电话号码.
     */
    private String mNumber;
    
    /**
     * 时间戳.
     */
    private long mTimestamp;
    public DialHistoryRecord() {
        mNumber = "";
        mTimestamp = 0;
    }
    
    public DialHistoryRecord(String number, long timestamp) {
        mNumber = number;
        mTimestamp = timestamp;
    }
    
    @Override
    public String toString() {
        return "DialHistoryRecord" + "{" + "number=" + mNumber + "," + "timestamp=" + mTimestamp + "," + "}";
    }
    
    /**
     * Get the 电话号码.
     *
     * @return the 电话号码.
     */
    public String getNumber() {
        return mNumber;
    }
    
    /**
     * Set the 电话号码.
     *
     * @param number the new 电话号码.
     */
    public DialHistoryRecord setNumber(String number) {
        mNumber = number;
        return this;
    }
    
    /**
     * Get the 时间戳.
     *
     * @return the 时间戳.
     */
    public long getTimestamp() {
        return mTimestamp;
    }
    
    /**
     * Set the 时间戳.
     *
     * @param timestamp the new 时间戳.
     */
    public DialHistoryRecord setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }
}
