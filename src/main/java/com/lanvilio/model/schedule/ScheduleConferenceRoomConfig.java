/*
 * Mutable holder for one room's scheduling settings: a room id, many on/off flags, integer limits
 * and durations, a mode and a management password. Each private field has a getter and a setter
 * that store and return the value as given. No checks, conversions or links between fields happen
 * here, so nothing ties a flag to its matching value. Unset fields keep the Java defaults false, 0
 * and null. The nested ScheduledMode annotation lists the mode values.
 */
package com.lanvilio.model.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScheduleConferenceRoomConfig {
    private String mRoomId;
    private boolean mEnableScheduled;
    private boolean mEnableCheckIn;
    private boolean mEnableCheckOut;
    /**
     * The two check-in limits are independent ints; nothing here keeps them non-negative or orders
     * them against each other.
     */
    private int mMaxCheckInMinsBeforeStartTime;
    private int mMaxCheckInMinsAfterStartTime;
    private boolean mEnableCanceledConf;
    private boolean mEnableAutoReleaseConf;
    /**
     * This flag and mMaxScheduledDurationMinutes are set separately, and the limit keeps its value
     * while the flag is false.
     */
    private boolean mEnableScheduledDurationLimit;
    private int mMaxScheduledDurationMinutes;
    private boolean mEnableScheduledRecurrenceConf;
    private boolean mEnablePanelScheduled;
    private boolean mEnableSensorAutoScheduled;
    /**
     * Each sensor setting is a flag plus one or two durations, all stored separately; a duration
     * keeps its value when its flag is off.
     */
    private int mSensorAutoScheduledCheckDuration;
    private int mSensorAutoScheduledDuration;
    private boolean mEnableSensorAutoCheckIn;
    private int mSensorAutoCheckInCheckDuration;
    private boolean mEnableSensorAutoCheckOut;
    private int mSensorAutoCheckOutCheckDuration;
    /**
     * Holds a ScheduledMode constant only by convention; the int field accepts any value, and its
     * default 0 equals Invalid.
     */
    private int mScheduledMode;//@ScheduledMode
    /**
     * No range check; 0 is both the default and a value a caller may set.
     */
    private int mMaxStartDateDays;
    private boolean mEnableRoomUpgradePrompt;
    private boolean mEnableRoomManagePassword;
    /**
     * Returned exactly as set, including null; setting it does not turn on
     * mEnableRoomManagePassword.
     */
    private String mRoomManagePassword;
    private boolean mEnableShowSubject;
    private boolean mEnableShowOrganizer;
    /**
     * Returns null until setRoomId has been called.
     */
    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    /**
     * Boolean getters use two name patterns, ismX and isX, so code that finds accessors by name
     * must use the exact names shown.
     */
    public boolean ismEnableScheduled() {
        return mEnableScheduled;
    }

    /**
     * Setters drop the m, so several flags pair as setEnableX with ismEnableX rather than setX
     * with isX.
     */
    public void setEnableScheduled(boolean mEnableScheduled) {
        this.mEnableScheduled = mEnableScheduled;
    }

    /**
     * Returns the raw int with no check that it is one of the ScheduledMode values.
     */
    public int getScheduledMode() {
        return mScheduledMode;
    }

    /**
     * The ScheduledMode annotation is not placed on this parameter, so nothing ties the argument
     * to the listed values.
     */
    public void setScheduledMode(int mScheduledMode) {
        this.mScheduledMode = mScheduledMode;
    }

    public int getMaxStartDateDays() {
        return mMaxStartDateDays;
    }

    public void setMaxStartDateDays(int mMaxStartDateDays) {
        this.mMaxStartDateDays = mMaxStartDateDays;
    }

    public boolean isEnableScheduledDurationLimit() {
        return mEnableScheduledDurationLimit;
    }

    /**
     * Setting the flag leaves the stored maximum duration unchanged; each setter writes only its
     * own field.
     */
    public void setEnableScheduledDurationLimit(boolean mEnableScheduledDurationLimit) {
        this.mEnableScheduledDurationLimit = mEnableScheduledDurationLimit;
    }

    public int getMaxScheduledDurationMinutes() {
        return mMaxScheduledDurationMinutes;
    }

    public void setMaxScheduledDurationMinutes(int mMaxScheduledDurationMinutes) {
        this.mMaxScheduledDurationMinutes = mMaxScheduledDurationMinutes;
    }

    public boolean ismEnableScheduledRecurrenceConf() {
        return mEnableScheduledRecurrenceConf;
    }

    public void setEnableScheduledRecurrenceConf(boolean mEnableScheduledRecurrenceConf) {
        this.mEnableScheduledRecurrenceConf = mEnableScheduledRecurrenceConf;
    }

    public boolean ismEnableCheckIn() {
        return mEnableCheckIn;
    }

    public void setEnableCheckIn(boolean mEnableCheckIn) {
        this.mEnableCheckIn = mEnableCheckIn;
    }

    /**
     * The limits before and after the start time are read separately; a caller needs both to form
     * a check-in window.
     */
    public int getMaxCheckInMinsBeforeStartTime() {
        return mMaxCheckInMinsBeforeStartTime;
    }

    public void setMaxCheckInMinsBeforeStartTime(int mMaxCheckInMinsBeforeStartTime) {
        this.mMaxCheckInMinsBeforeStartTime = mMaxCheckInMinsBeforeStartTime;
    }

    public int getMaxCheckInMinsAfterStartTime() {
        return mMaxCheckInMinsAfterStartTime;
    }

    public void setMaxCheckInMinsAfterStartTime(int mMaxCheckInMinsAfterStartTime) {
        this.mMaxCheckInMinsAfterStartTime = mMaxCheckInMinsAfterStartTime;
    }

    public boolean isEnableCheckOut() {
        return mEnableCheckOut;
    }

    public void setEnableCheckOut(boolean mEnableCheckOut) {
        this.mEnableCheckOut = mEnableCheckOut;
    }

    public boolean ismEnableCanceledConf() {
        return mEnableCanceledConf;
    }

    public void setEnableCanceledConf(boolean mEnableCanceledConf) {
        this.mEnableCanceledConf = mEnableCanceledConf;
    }

    public boolean ismEnableAutoReleaseConf() {
        return mEnableAutoReleaseConf;
    }

    public void setEnableAutoReleaseConf(boolean mEnableAutoReleaseConf) {
        this.mEnableAutoReleaseConf = mEnableAutoReleaseConf;
    }

    public boolean ismEnablePanelScheduled() {
        return mEnablePanelScheduled;
    }

    public void setEnablePanelScheduled(boolean mEnablePanelScheduled) {
        this.mEnablePanelScheduled = mEnablePanelScheduled;
    }

    public boolean ismEnableSensorAutoScheduled() {
        return mEnableSensorAutoScheduled;
    }

    public void setEnableSensorAutoScheduled(boolean mEnableSensorAutoScheduled) {
        this.mEnableSensorAutoScheduled = mEnableSensorAutoScheduled;
    }

    public int getSensorAutoScheduledCheckDuration() {
        return mSensorAutoScheduledCheckDuration;
    }

    /**
     * Stored as given; this class fixes no unit and no lower bound.
     */
    public void setSensorAutoScheduledCheckDuration(int mSensorAutoScheduledCheckDuration) {
        this.mSensorAutoScheduledCheckDuration = mSensorAutoScheduledCheckDuration;
    }

    public int getSensorAutoScheduledDuration() {
        return mSensorAutoScheduledDuration;
    }

    public void setSensorAutoScheduledDuration(int mSensorAutoScheduledDuration) {
        this.mSensorAutoScheduledDuration = mSensorAutoScheduledDuration;
    }

    public boolean ismEnableSensorAutoCheckIn() {
        return mEnableSensorAutoCheckIn;
    }

    public void setEnableSensorAutoCheckIn(boolean mEnableSensorAutoCheckIn) {
        this.mEnableSensorAutoCheckIn = mEnableSensorAutoCheckIn;
    }

    public int getSensorAutoCheckInCheckDuration() {
        return mSensorAutoCheckInCheckDuration;
    }

    public void setSensorAutoCheckInCheckDuration(int mSensorAutoCheckInCheckDuration) {
        this.mSensorAutoCheckInCheckDuration = mSensorAutoCheckInCheckDuration;
    }

    public boolean ismEnableSensorAutoCheckOut() {
        return mEnableSensorAutoCheckOut;
    }

    public void setEnableSensorAutoCheckOut(boolean mEnableSensorAutoCheckOut) {
        this.mEnableSensorAutoCheckOut = mEnableSensorAutoCheckOut;
    }

    public int getSensorAutoCheckOutCheckDuration() {
        return mSensorAutoCheckOutCheckDuration;
    }

    public void setSensorAutoCheckOutCheckDuration(int mSensorAutoCheckOutCheckDuration) {
        this.mSensorAutoCheckOutCheckDuration = mSensorAutoCheckOutCheckDuration;
    }

    public boolean ismEnableShowSubject() {
        return mEnableShowSubject;
    }

    public void setEnableShowSubject(boolean mEnableShowSubject) {
        this.mEnableShowSubject = mEnableShowSubject;
    }

    public boolean ismEnableShowOrganizer() {
        return mEnableShowOrganizer;
    }

    public void setEnableShowOrganizer(boolean mEnableShowOrganizer) {
        this.mEnableShowOrganizer = mEnableShowOrganizer;
    }

    public boolean isEnableRoomUpgradePrompt() {
        return mEnableRoomUpgradePrompt;
    }

    public void setEnableRoomUpgradePrompt(boolean mEnableRoomUpgradePrompt) {
        this.mEnableRoomUpgradePrompt = mEnableRoomUpgradePrompt;
    }

    public String getRoomManagePassword() {
        return mRoomManagePassword;
    }

    /**
     * Independent of the enable flag; a password may be set while the flag is false and is still
     * returned.
     */
    public void setRoomManagePassword(String mRoomManagePassword) {
        this.mRoomManagePassword = mRoomManagePassword;
    }

    public boolean isEnableRoomManagePassword() {
        return mEnableRoomManagePassword;
    }

    public void setEnableRoomManagePassword(boolean mEnableRoomManagePassword) {
        this.mEnableRoomManagePassword = mEnableRoomManagePassword;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it documents the values but is
     * absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduledMode {

        /**
         * Equals the int default, so a config whose mode was never set reads as Invalid.
         */
        int Invalid = 0;
        int Free = 1;
        int Temp = 2;
    }
}
