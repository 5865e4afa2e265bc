/*
 * Source-retained annotation whose int constants 0 to 5 name the site-name background colors,
 * where 0 marks Invalid and 5 marks None.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SiteNameBackgroundColor {

    int Invalid = 0;

    int Red = 1;

    int Yellow = 2;

    int Blue = 3;

    int Black = 4;

    int None = 5;

}
