/*
 * Plain holder for a professional mode code, a capacity pack, and the current and total port
 * counts, read and written through unchecked getters and setters. The mode is meant to take one of
 * the nested ProfessionalModeInf codes: Invalid (0), VirtualRoom (1) or MeetingPort (2). The int
 * setter does not enforce this. A new instance starts with every field at 0, which for the mode
 * means Invalid.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProfessionalModeDataEntity {
    private int mProfessionalMode;
    private int mCapacityPack;
    private int mCurrentPortCount;
    private int mTotalPortCount;

    public int getProfessionalMode() {
        return mProfessionalMode;
    }

    public void setProfessionalMode(int professionalMode) {
        mProfessionalMode = professionalMode;
    }

    public int getCapacityPack() {
        return mCapacityPack;
    }

    public void setCapacityPack(int capacityPack) {
        mCapacityPack = capacityPack;
    }

    public int getCurrentPortCount() {
        return mCurrentPortCount;
    }

    public void setCurrentPortCount(int currentPortCount) {
        mCurrentPortCount = currentPortCount;
    }

    public int getTotalPortCount() {
        return mTotalPortCount;
    }

    public void setTotalPortCount(int totalPortCount) {
        mTotalPortCount = totalPortCount;
    }

    /**
     * Source retention removes these names after compilation, so only the plain int values reach
     * the mode field at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfessionalModeInf {
        /**
         * 无效
         */
        int Invalid = 0;
        /**
         * 虚拟会议室
         */
        int VirtualRoom = 1;
        /**
         * 会议端口
         */
        int MeetingPort = 2;
    }
}
