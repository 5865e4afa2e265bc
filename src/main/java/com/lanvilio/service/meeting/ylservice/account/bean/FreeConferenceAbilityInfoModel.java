/*
 * Plain holder for two conference limits, the maximum participant count and the maximum conference
 * time, read and written through getters and setters; both are 0 until set.
 */
package com.lanvilio.service.meeting.ylservice.account.bean;

/**
 * 会议能力
 *
 */
public class FreeConferenceAbilityInfoModel {

    /** 最大会议人数 */
    private int maxPortNumber;

    /** 最大会议时长 */
    private int maxConferenceTime;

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
        // Lists both limits by field name and value.
        return "FreeConferenceAbilityInfoModel{" +
                "maxPortNumber=" + maxPortNumber +
                ", maxConferenceTime=" + maxConferenceTime +
                '}';
    }
}
