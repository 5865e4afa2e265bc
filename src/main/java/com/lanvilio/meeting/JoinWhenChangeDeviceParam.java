/*
 * Adds to the join options a credential, a client id to replace, and a meeting number. The
 * credential field here is separate from the inherited credentialModel; setting one does not set
 * the other.
 */
package com.lanvilio.meeting;

import com.lanvilio.ylservice.model.CredentialModel;

public class JoinWhenChangeDeviceParam extends JoinParam {
    private CredentialModel credential;
    private String replaceClientId;
    private String meetingNumber;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public CredentialModel getCredential() {
        return credential;
    }

    public void setCredential(CredentialModel credential) {
        this.credential = credential;
    }

    public String getReplaceClientId() {
        return replaceClientId;
    }

    public void setReplaceClientId(String replaceClientId) {
        this.replaceClientId = replaceClientId;
    }
}
