/*
 * Pairs a meeting-wide AsrSettingEntity with the user's own choices: an expected source language,
 * an expected translation language and a bilingual flag. All four are plain get/set fields with no
 * checks, and toString nests the meeting setting's own toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class AsrSettingInfo {
    /**
     * Null until setMeetingAsrSetting is called; toString then prints "null" instead of failing.
     */
    private AsrSettingEntity mMeetingAsrSetting;

    /**
     * The explicit null initializers here and on mExpectTranslate match Java's default, so both
     * strings read as null until they are set.
     */
    private String mExpectSource = null;

    private String mExpectTranslate = null;

    private boolean mEnableBilingual;

    public AsrSettingEntity getMeetingAsrSetting() {
        return mMeetingAsrSetting;
    }
    public void setMeetingAsrSetting(AsrSettingEntity meetingAsrSetting) {
        mMeetingAsrSetting = meetingAsrSetting;
    }
    public String getExpectSource() {
        return mExpectSource;
    }
    public void setExpectSource(String expectSource) {
        mExpectSource = expectSource;
    }
    public String getExpectTranslate() {
        return mExpectTranslate;
    }
    public void setExpectTranslate(String expectTranslate) {
        mExpectTranslate = expectTranslate;
    }

    public boolean isEnableBilingual() {
        return mEnableBilingual;
    }

    public void setEnableBilingual(boolean enableBilingual) {
        mEnableBilingual = enableBilingual;
    }

    @Override
    public String toString() {
        return "AsrSettingInfo{" +
                "mMeetingAsrSetting=" + mMeetingAsrSetting +
                ", mExpectSource='" + mExpectSource + '\'' +
                ", mExpectTranslate='" + mExpectTranslate + '\'' +
                ", mEnableBilingual=" + mEnableBilingual +
                '}';
    }
}
