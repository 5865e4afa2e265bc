/*
 * Invitation record: inviter subject id, invite transaction id and name, then the meeting's title,
 * location, number, credential and credential query, all Strings starting null.
 */
package com.lanvilio.sdk.entity.meeting;

public class MeetingInviteModel {
    private String inviterSubjectId;
    private String inviteTransId;
    private String inviteName;

    private String title;
    private String location;
    private String meetingNumber;
    private String credential;
    private String credentialQuery;
}
