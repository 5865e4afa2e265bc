/*
 * Source-only int codes 0 to 4 for a selection kind: none, email, account, numbers or company.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PersonalContactSelectType {
    int NONE = 0;
    int EMAIL = 1;
    int ACCOUNT = 2;
    int NUMBERS = 3;
    int COMPANY = 4;
}
