/*
 * String names for video layouts, held as annotation constants so they can be used as plain string
 * values; INVALID stands for no layout.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LayoutType {
    String LOCAL = "local";
    String SINGLE = "single";
    String INCENTIVE = "incentive";
    String SPEAKER = "speaker";
    String PIP = "pip";
    String GALLERY = "gallery";
    String BROADCAST = "broadcast";
    String INVALID = "invalid";
}
