/*
 * Names the int codes for site-name text colour. With SOURCE retention only the inlined constants
 * reach compiled code, not the annotation.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SiteNameTextColor {

    public static final int Invalid = 0;

    public static final int Red = 1;

    public static final int Yellow = 2;

    public static final int Blue = 3;

    public static final int Black = 4;

    public static final int White = 5;
}
