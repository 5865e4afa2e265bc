/*
 * Source-only int constants for how a custom contact field may be called: not supported, mobile,
 * or meeting.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    @Retention(RetentionPolicy.SOURCE)
public @interface ContactCustomFieldCallMode {

        int NotSupport = 0;
        int Mobile = 1;
        int Meeting = 2;
}
