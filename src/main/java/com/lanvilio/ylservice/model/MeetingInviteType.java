/*
 * Constant order matters: InviteInfoModel parcels this type by its ordinal.
 */
package com.lanvilio.ylservice.model;

public enum MeetingInviteType
{
    INVALID,
    SIP,
    H323,
    TEAMS,
    ACCOUNT,
    TENCENT,
    SUBJECTID,
    NUMBER,
    PHONE,
    SubjectIdEndpoint,
    PSTN,
}
