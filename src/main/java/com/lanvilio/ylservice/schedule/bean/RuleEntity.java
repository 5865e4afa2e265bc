/*
 * Holds one rule: a start date, an end date and a daylight delta, all kept as unparsed strings,
 * plus the two DaylightStrategyEntity objects for the rule's start and end. The class has only
 * getters and setters, so callers do any parsing or checking.
 */
package com.lanvilio.ylservice.schedule.bean;

public class RuleEntity {

    private String mDateStart;

    private String mDateEnd;

    /**
     * Stored as text; no unit or number conversion happens here.
     */
    private String mDaylightDelta;

    private DaylightStrategyEntity mDaylightStrategyStart;

    private DaylightStrategyEntity mDaylightStrategyEnd;

    public String getDateStart() {
        return mDateStart;
    }

    public void setDateStart(String dateStart) {
        this.mDateStart = dateStart;
    }

    public String getDateEnd() {
        return mDateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.mDateEnd = dateEnd;
    }

    public String getDaylightDelta() {
        return mDaylightDelta;
    }

    public void setDaylightDelta(String daylightDelta) {
        this.mDaylightDelta = daylightDelta;
    }

    public DaylightStrategyEntity getDaylightStrategyStart() {
        return mDaylightStrategyStart;
    }

    public void setDaylightStrategyStart(DaylightStrategyEntity daylightStrategyStart) {
        this.mDaylightStrategyStart = daylightStrategyStart;
    }

    public DaylightStrategyEntity getDaylightStrategyEnd() {
        return mDaylightStrategyEnd;
    }

    public void setDaylightStrategyEnd(DaylightStrategyEntity daylightStrategyEnd) {
        this.mDaylightStrategyEnd = daylightStrategyEnd;
    }
}
