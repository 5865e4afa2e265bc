/*
 * Source-only int codes 1000 to 1004 for the kind of data a selection carries: extension, phone,
 * video, mobile or email.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactSelectDataType {

    int TYPE_EXTENSION = 1000;
    int TYPE_PHONE = 1001;
    int TYPE_VIDEO = 1002;
    int TYPE_MOBILE = 1003;
    int TYPE_EMAIL = 1004;
}
