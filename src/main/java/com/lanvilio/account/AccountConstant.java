/*
 * Shared integer and string constants for account service flags, gender, role, payment tier,
 * access type and masking characters.
 */
package com.lanvilio.account;

public interface AccountConstant {

    /**
     * 0b1100 is 12, which includes the 4 bit used by SERVICE_SEMINAR.
     */
    int SERVICE_HOST = 0b1100;
    int SERVICE_SEMINAR = 4;

    int GENDER_MALE = 1;
    int GENDER_FEMALE = 2;
    int GENDER_SECRECT = 0;

    int ROLE_USER = 0;
    int ROLE_ROOM_DEVICE = 1;
    int ROLE_ADMIN = 3;

    int USER_FREE = 0;
    int USER_PAYMENT = 1;

    int BY_PORT = 0;//接入类型：按端口
    int BY_USER = 1;//接入类型：按人数

    String DOT_OR_STAR = "*";
    String CHAR_DOT = ".";
    String CHAR_STAR = "*";
    boolean IS_USE_STAR = true;
}
