/*
 * Holds five boolean permission flags for one account. They are set through either constructor or
 * the chained setters and read through the matching getters. toString lists all five flags.
 */
package com.lanvilio.aqua.grand_account;

public final class PermissionInfo {

  /**
   * The defaults are not uniform: only enableMeetingAppointment starts true, and the other four
   * flags start false. So new PermissionInfo().getEnableMeetingAppointment() returns true, while
   * getEnableMeetingNow() returns false.
   */
  public PermissionInfo() {
    mEnableMeetingNow = false;
    mEnableMeetingAppointment = true;
    mMeetingFusionCloudSupport = false;
    mUcFusionCloudSupport = false;
    mFusionCloudSuggestClose = false;
  }

  /**
   * The five booleans are assigned in order without checks. Because they share one type, passing
   * two of them in the wrong order compiles silently.
   */
  public PermissionInfo(boolean enableMeetingNow, boolean enableMeetingAppointment,
      boolean meetingFusionCloudSupport, boolean ucFusionCloudSupport, boolean fusionCloudSuggestClose) {
    mEnableMeetingNow = enableMeetingNow;
    mEnableMeetingAppointment = enableMeetingAppointment;
    mMeetingFusionCloudSupport = meetingFusionCloudSupport;
    mUcFusionCloudSupport = ucFusionCloudSupport;
    mFusionCloudSuggestClose = fusionCloudSuggestClose;
  }

  /**
   * A default instance prints
   * "PermissionInfo{enableMeetingNow=false,enableMeetingAppointment=true,...,fusionCloudSuggestClose=false,}",
   * ending in a comma before the brace.
   */
  public String toString() {
    return "PermissionInfo{enableMeetingNow=" + this.mEnableMeetingNow + ",enableMeetingAppointment=" + this.mEnableMeetingAppointment
        + ",meetingFusionCloudSupport=" + this.mMeetingFusionCloudSupport + ",ucFusionCloudSupport=" + this.mUcFusionCloudSupport
        + ",fusionCloudSuggestClose=" + this.mFusionCloudSuggestClose + ",}";
  }

  public boolean getEnableMeetingNow() {
    return mEnableMeetingNow;
  }

  /**
   * Returns this, so several flags can be set in one chained expression.
   */
  public PermissionInfo setEnableMeetingNow(boolean enableMeetingNow) {
    mEnableMeetingNow = enableMeetingNow;
    return this;
  }

  public boolean getEnableMeetingAppointment() {
    return mEnableMeetingAppointment;
  }

  public PermissionInfo setEnableMeetingAppointment(boolean enableMeetingAppointment) {
    mEnableMeetingAppointment = enableMeetingAppointment;
    return this;
  }

  public boolean getMeetingFusionCloudSupport() {
    return mMeetingFusionCloudSupport;
  }

  public PermissionInfo setMeetingFusionCloudSupport(boolean meetingFusionCloudSupport) {
    mMeetingFusionCloudSupport = meetingFusionCloudSupport;
    return this;
  }

  public boolean getUcFusionCloudSupport() {
    return mUcFusionCloudSupport;
  }

  public PermissionInfo setUcFusionCloudSupport(boolean ucFusionCloudSupport) {
    mUcFusionCloudSupport = ucFusionCloudSupport;
    return this;
  }

  public boolean getFusionCloudSuggestClose() {
    return mFusionCloudSuggestClose;
  }

  public PermissionInfo setFusionCloudSuggestClose(boolean fusionCloudSuggestClose) {
    mFusionCloudSuggestClose = fusionCloudSuggestClose;
    return this;
  }

  private boolean mEnableMeetingNow;

  private boolean mEnableMeetingAppointment;

  private boolean mMeetingFusionCloudSupport;

  private boolean mUcFusionCloudSupport;

  private boolean mFusionCloudSuggestClose;
}
