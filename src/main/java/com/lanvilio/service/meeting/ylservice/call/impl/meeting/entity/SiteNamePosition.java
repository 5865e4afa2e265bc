/*
 * Source-retained annotation whose int constants 0 to 6 name the site-name positions, where 0
 * marks Invalid, 1 to 3 the top row and 4 to 6 the bottom row.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SiteNamePosition {

    int Invalid = 0;

    int TopLeft = 1;

    int TopCenter = 2;

    int TopRight = 3;

    int BottomLeft = 4;

    int BottomCenter = 5;

    int BottomRight = 6;

}
