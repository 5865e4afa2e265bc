/*
 * Plain mutable pair of limits for a free conference: the maximum number of participants and the
 * maximum call duration, both zero until set.
 */
package com.lanvilio.account;

public class FreeConferenceAbilityInfoModel {
    //    maxPortNumber:最大与会方数
    private int maxPortNumber;
    //        maxConferenceTime:通话时长
    private int maxConferenceTime;

    /**
     * No unit or range is enforced here; negative values are stored as given.
     */
    public int getMaxPortNumber() {
        return maxPortNumber;
    }

    public void setMaxPortNumber(int maxPortNumber) {
        this.maxPortNumber = maxPortNumber;
    }

    public int getMaxConferenceTime() {
        return maxConferenceTime;
    }

    public void setMaxConferenceTime(int maxConferenceTime) {
        this.maxConferenceTime = maxConferenceTime;
    }

    @Override
    public String toString() {
        return "FreeConferenceAbilityInfoModel{" +
                "maxPortNumber=" + maxPortNumber +
                ", maxConferenceTime=" + maxConferenceTime +
                '}';
    }
}
