/*
 * Bundles what is needed to join a meeting: a meeting number, a password and an int aplUseId.
 * Defaults are empty strings and 0. Each setter returns this so the calls chain, and nothing is
 * validated.
 */
package com.lanvilio.aqua.call;

public final class JoinMeetingParams {
    private String mMeetingNumber;
    private String mPassword;
    private int mAplUseId;

    public JoinMeetingParams() {
        mMeetingNumber = "";
        mPassword = "";
        mAplUseId = 0;
    }


    /**
     * Takes the values as given, so null strings are kept and not replaced by empty ones.
     */
    public JoinMeetingParams(String meetingNumber, String password, int aplUseId) {
        mMeetingNumber = meetingNumber;
        mPassword = password;
        mAplUseId = aplUseId;
    }

    @Override
    public String toString() {
        return "JoinMeetingParams{" +
                "meetingNumber=" + mMeetingNumber + "," +
                "password=" + mPassword + "," +
                "aplUseId=" + mAplUseId + "," +
                "}";
    }


    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public JoinMeetingParams setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public JoinMeetingParams setPassword(String password) {
        mPassword = password;
        return this;
    }

    public int getAplUseId() {
        return mAplUseId;
    }

    /**
     * Any int is accepted, including zero and negatives.
     */
    public JoinMeetingParams setAplUseId(int aplUseId) {
        mAplUseId = aplUseId;
        return this;
    }

}
