/*
 * Reports a session's professional mode together with a virtual room package value and current and
 * total port counts. MeetingInfo.getProfessionalModeData delivers it through a Callback, and
 * setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_info;

public final class ProfessionalModeData {
    /**
     * Meant to hold one of the ProfessionalMode codes, though any int is accepted since nothing
     * checks it.
     */
    private int mProfessionalMode;
    private int mVirtualRoomPackage;
    /**
     * No check ties the current count to the total, so a reading such as current 3 and total 10 is
     * stored exactly as received.
     */
    private int mCurrentPortCount;
    private int mTotalPortCount;

    /**
     * Defaults mark an empty record: mode Invalid and every count zero.
     */
    public ProfessionalModeData() {
        mProfessionalMode = ProfessionalMode.Invalid;
        mVirtualRoomPackage = 0;
        mCurrentPortCount = 0;
        mTotalPortCount = 0;
    }

    public ProfessionalModeData(int professionalMode, int virtualRoomPackage, int currentPortCount, int totalPortCount) {
        mProfessionalMode = professionalMode;
        mVirtualRoomPackage = virtualRoomPackage;
        mCurrentPortCount = currentPortCount;
        mTotalPortCount = totalPortCount;
    }

    /**
     * Prints the mode as its raw int, e.g. professionalMode=1 for VirtualRoom.
     */
    public String toString() {
        return "ProfessionalModeData{professionalMode=" + mProfessionalMode + ",virtualRoomPackage=" + mVirtualRoomPackage + ",currentPortCount=" + mCurrentPortCount + ",totalPortCount=" + mTotalPortCount + ",}";
    }

    public int getProfessionalMode() {
        return mProfessionalMode;
    }

    public ProfessionalModeData setProfessionalMode(int data) {
        mProfessionalMode = data;
        return this;
    }

    public int getVirtualRoomPackage() {
        return mVirtualRoomPackage;
    }

    public ProfessionalModeData setVirtualRoomPackage(int data) {
        mVirtualRoomPackage = data;
        return this;
    }

    public int getCurrentPortCount() {
        return mCurrentPortCount;
    }

    public ProfessionalModeData setCurrentPortCount(int data) {
        mCurrentPortCount = data;
        return this;
    }

    public int getTotalPortCount() {
        return mTotalPortCount;
    }

    public ProfessionalModeData setTotalPortCount(int data) {
        mTotalPortCount = data;
        return this;
    }

};
