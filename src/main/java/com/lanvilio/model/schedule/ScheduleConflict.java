/*
 * Holds a business code and a conflict flag, set and read through plain accessors, with defaults 0
 * and false.
 */
package com.lanvilio.model.schedule;

public class ScheduleConflict {
    private int bizCode;
    private boolean isConflict;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public boolean isConflict() {
        return isConflict;
    }

    public void setConflict(boolean conflict) {
        isConflict = conflict;
    }

}
