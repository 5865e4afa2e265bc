/*
 * Describes why an invite failed: a business code, a SIP reason code and a detail message, held in
 * public mutable fields that default to 0 and null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingInviteErrorInfo {

    /**
     * Known business-code values to compare bizCode against; reasonCode is a separate value and is
     * not compared with these constants.
     */
    public static final int BIZ_CODE_NOT_ANSWERED = 901303;

    public static final int BIZ_CODE_OFFLINE = 901205;

    public static final int BIZ_CODE_REFUSED = 901301;

    public static final int BIZ_CODE_INVITER_CANCELLED = 901394;

    /**
     * 业务码
     * {@link #BIZ_CODE_INVITER_CANCELLED}
     */
    public int bizCode;

    /**
     * sip码
     */
    public int reasonCode;

    /**
     * 错误详细信息
     */
    public String message;


    @Override
    public String toString() {
        return "InviteErrorInfo{" +
                "bizCode=" + bizCode +
                "," +
                "reasonCode=" + reasonCode +
                "," +
                "message=" + message +
                "," +
                "}";
    }
}
