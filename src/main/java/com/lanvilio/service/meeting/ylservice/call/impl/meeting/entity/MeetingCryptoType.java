/*
 * Meeting encryption suites, with INVAIID at ordinal 0 before the two cipher choices.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingCryptoType {
    INVAIID,
    AESCBCSHA256,
    SM4CBCSM3256,
}
