/*
 * Describes one daylight-saving rule as a mutable bean: start and end dates and a delta, all kept
 * as strings, plus DaylightStrategyInfo objects for the start and the end. The no-argument
 * constructor gives non-null defaults, and the full constructor stores its arguments unchecked.
 * Setters return this for chaining, and getters return the stored references.
 */
package com.lanvilio.aqua.schedule;

public final class Rule {
    /**
     * Start and end each get their own new DaylightStrategyInfo, so by default the two never share
     * an instance.
     */
    public Rule(){
        mDateStart="";
        mDateEnd="";
        mDaylightDelta="";
        mDaylightStrategyStart=new DaylightStrategyInfo();
        mDaylightStrategyEnd=new DaylightStrategyInfo();
    }

    /**
     * The same DaylightStrategyInfo may be passed for both start and end; then an edit through
     * either getter changes both.
     */
    public Rule(String dateStart, String dateEnd, String daylightDelta, com.lanvilio.aqua.schedule.DaylightStrategyInfo daylightStrategyStart, com.lanvilio.aqua.schedule.DaylightStrategyInfo daylightStrategyEnd) {
        mDateStart=dateStart;
        mDateEnd=dateEnd;
        mDaylightDelta=daylightDelta;
        mDaylightStrategyStart=daylightStrategyStart;
        mDaylightStrategyEnd=daylightStrategyEnd;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Rule{");
        sb.append("dateStart=").append(mDateStart);
        sb.append(",dateEnd=").append(mDateEnd);
        // The delta and both dates are printed as stored strings, since nothing in this class
        // parses or checks their format.
        sb.append(",daylightDelta=").append(mDaylightDelta);
        sb.append(",daylightStrategyStart=").append(mDaylightStrategyStart);
        sb.append(",daylightStrategyEnd=").append(mDaylightStrategyEnd);
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 切换开始时间
     */
    public String getDateStart() {
        return this.mDateStart;
    }

    public Rule setDateStart(String val) {
        this.mDateStart = val;
        return this;
    }

    /**
     * 切换结束时间
     */
    public String getDateEnd() {
        return this.mDateEnd;
    }

    public Rule setDateEnd(String val) {
        this.mDateEnd = val;
        return this;
    }

    /**
     * 夏令时增量
     */
    public String getDaylightDelta() {
        return this.mDaylightDelta;
    }

    public Rule setDaylightDelta(String val) {
        this.mDaylightDelta = val;
        return this;
    }

    /**
     * 开始夏令时策略
     */
    public com.lanvilio.aqua.schedule.DaylightStrategyInfo getDaylightStrategyStart() {
        // Returns the stored object itself, so changing it changes this rule.
        return this.mDaylightStrategyStart;
    }

    /**
     * Replaces the reference; a null here makes getDaylightStrategyStart return null.
     */
    public Rule setDaylightStrategyStart(com.lanvilio.aqua.schedule.DaylightStrategyInfo val) {
        this.mDaylightStrategyStart = val;
        return this;
    }

    /**
     * 结束夏令时策略
     */
    public com.lanvilio.aqua.schedule.DaylightStrategyInfo getDaylightStrategyEnd() {
        return this.mDaylightStrategyEnd;
    }

    public Rule setDaylightStrategyEnd(com.lanvilio.aqua.schedule.DaylightStrategyInfo val) {
        this.mDaylightStrategyEnd = val;
        return this;
    }

    /**
     * 切换开始时间
     */
    private String mDateStart;
    /**
     * 切换结束时间
     */
    private String mDateEnd;
    /**
     * 夏令时增量
     */
    private String mDaylightDelta;
    /**
     * 开始夏令时策略
     */
    private com.lanvilio.aqua.schedule.DaylightStrategyInfo mDaylightStrategyStart;
    /**
     * 结束夏令时策略
     */
    private com.lanvilio.aqua.schedule.DaylightStrategyInfo mDaylightStrategyEnd;
}
