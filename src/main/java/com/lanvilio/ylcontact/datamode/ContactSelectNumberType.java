/*
 * Source-only int codes 1 to 5 for the kind of number taken from a selection: subject id, phone
 * extension, number, account or phone.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactSelectNumberType {
    int NUMBER_TYPE_SUBJECT_ID = 1;
    int NUMBER_TYPE_PHONE_EXTENSION = 2;
    int NUMBER_TYPE_NUMBER = 3;
    int NUMBER_TYPE_ACCOUNT = 4;
    int NUMBER_TYPE_PHONE = 5;
}
