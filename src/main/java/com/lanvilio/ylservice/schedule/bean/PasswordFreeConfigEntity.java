/*
 * Holds a conference number, its password and a flag to skip the password check as one config
 * record read and written through plain accessors. Nothing in this class compares the password or
 * acts on the flag.
 */
package com.lanvilio.ylservice.schedule.bean;

public class PasswordFreeConfigEntity {
    private String mConferenceNo;
    private String mConferencePassword;
    /**
     * Defaults to false until setSkipCheckConferencePassword is called, and the password string is
     * stored regardless of this flag.
     */
    private boolean mSkipCheckConferencePassword;

    public String getConferenceNo() {
        return mConferenceNo;
    }

    public void setConferenceNo(String conferenceNo) {
        this.mConferenceNo = conferenceNo;
    }

    public String getConferencePassword() {
        return mConferencePassword;
    }

    public void setConferencePassword(String conferencePassword) {
        this.mConferencePassword = conferencePassword;
    }

    public boolean isSkipCheckConferencePassword() {
        return mSkipCheckConferencePassword;
    }

    public void setSkipCheckConferencePassword(boolean skipCheckConferencePassword) {
        this.mSkipCheckConferencePassword = skipCheckConferencePassword;
    }

    @Override
    public String toString() {
        return "PasswordFreeConfigEntity{" +
                "mConferenceNo='" + mConferenceNo + '\'' +
                ", mConferencePassword='" + mConferencePassword + '\'' +
                ", mSkipCheckConferencePassword=" + mSkipCheckConferencePassword +
                '}';
    }
}
