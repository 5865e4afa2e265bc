/*
 * Source-only int constants for kinds of contact groups, from NONE at 0 to 13. They are plain ints
 * at runtime, so renumbering one changes what any int already holding the old value means.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    @Retention(RetentionPolicy.SOURCE)
public @interface ContactGroupType {

        int NONE = 0;
        int FOLLOW = 1;
        int ORG = 2;
        int MY_GROUP = 3;
        int DEVICE_GROUP = 4;
        int VMR_GROUP = 5;
        int MEETING_ROOMS = 6;
        int SERVICE_ACCOUNT = 7;
        int EXTERNAL_CONTACT = 8;
        int PERSONAL_CONTACT = 9;
        int LOCAL_CONTACT = 10;
        int OFFLINE_MEETING_ROOM = 11;
        int CUSTOMER_EXPERIENCE = 12;
        int CUSTOMER_VIDEO_SERVICE = 13;
}
