/*
 * String constants naming filter kinds. SOURCE retention drops the annotation at compile time, so
 * only the inlined string values reach runtime; MobileContact's value is mobileContact.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebSelectFilterType {
    String MOBILE = "mobile";
    String GROUP = "group";
    String KNOWN = "known";
    String ORGANIZATION = "organization";
    String ATTENTION = "attention";
    String CONFERENCE = "conference";
    String EXTERNAL = "external";
    String PERSONAL = "personal";
    String MobileContact = "mobileContact";
    String EMAIL = "email";
}
