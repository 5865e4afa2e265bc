/*
 * Source-only int constants 1 to 4 naming kinds of phone number: work, mobile, home and fax.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NumberDataType {
    int NUMBER_WORK_MOBILE = 1;
    int NUMBER_MOBILE = 2;
    int NUMBER_HOME_MOBILE = 3;
    int NUMBER_FAX = 4;
}
