/*
 * Groups integer and string constants for account payment kind, role, lookup mode, masking
 * characters, service flags and gender, read by name through this interface.
 */
package com.lanvilio.service.meeting.ylservice.model;

public interface AccountConstant {

    int USER_FREE = 0x00;
    int USER_PAYMENT = 0x01;

    int ROLE_USER = 0x00;
    int ROLE_ROOM_DEVICE = 0x01;
    int ROLE_ADMIN = 0x03;

    int BY_PORT = 0;
    int BY_USER = 1;

    String DOT_OR_STAR = "*";
    String CHAR_STAR = "*";
    String CHAR_DOT = ".";

    boolean IS_USE_STAR = true;

    int SERVICE_HOST = 0x000C;
    int SERVICE_SEMINAR = 0x0004;

    int GENDER_SECRECT = 0;
    int GENDER_MALE = 1;
    int GENDER_FEMALE = 2;


}
