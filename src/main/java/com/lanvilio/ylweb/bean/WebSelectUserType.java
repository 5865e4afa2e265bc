/*
 * Int codes for user kinds: 0 through 13 run in sequence from STAFF to BOT_SINGLE, and KNOWN sits
 * apart at -1. SOURCE retention keeps only the inlined values.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebSelectUserType {
    int STAFF = 0;
    int DEVICE = 1;
    int VMR = 2;
    int MEETING_ROOM = 3;
    int THIRD_PARTY = 4;
    int PERSONAL = 5;
    int MOBILE = 6;
    int EMAIL = 7;
    int GROUP = 8;
    int SERVICE_GROUP = 9;
    int MOBILE_CONTACT = 10;
    int DEPARTMENT = 11;
    int SINGLE_SESSION = 12;
    int BOT_SINGLE = 13;

    int KNOWN = -1;
}
