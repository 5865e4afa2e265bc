/*
 * Holds start and end date strings, a delta string and two ScheduleDaylightStrategyInfo objects,
 * each in a mutable field with plain get/set methods. Setters store values as given, without
 * parsing them or checking that the start comes before the end.
 */
package com.lanvilio.model.schedule;

public class ScheduleRule {

    private String mDateStart;

    private String mDateEnd;

    /**
     * Kept as a String and never parsed here, so any text or null is accepted.
     */
    private String mDaylightDelta;

    /**
     * Both strategy objects are held by reference, so changes made through the caller's reference
     * show up through the getters.
     */
    private ScheduleDaylightStrategyInfo mDaylightStrategyStart;

    private ScheduleDaylightStrategyInfo mDaylightStrategyEnd;

    public String getDateStart() {
        return mDateStart;
    }

    /**
     * The this qualifier is required because the parameter has the same name as the field.
     */
    public void setDateStart(String mDateStart) {
        this.mDateStart = mDateStart;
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

    public ScheduleDaylightStrategyInfo getDaylightStrategyStart() {
        return mDaylightStrategyStart;
    }

    public void setDaylightStrategyStart(ScheduleDaylightStrategyInfo daylightStrategyStart) {
        this.mDaylightStrategyStart = daylightStrategyStart;
    }

    public ScheduleDaylightStrategyInfo getDaylightStrategyEnd() {
        return mDaylightStrategyEnd;
    }

    public void setDaylightStrategyEnd(ScheduleDaylightStrategyInfo daylightStrategyEnd) {
        this.mDaylightStrategyEnd = daylightStrategyEnd;
    }
}
