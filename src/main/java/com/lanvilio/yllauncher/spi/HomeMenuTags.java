/*
 * Allowed home menu tag strings, checked by lint through StringDef where @HomeMenuTags appears,
 * such as IHomeMenuItem.getTag. Each constant's value equals its own name. Source retention means
 * the annotation is not kept in the compiled class.
 */
package com.lanvilio.yllauncher.spi;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({HomeMenuTags.TAG_JOIN_MEETING, HomeMenuTags.TAG_SETTING, HomeMenuTags.TAG_DIAL, HomeMenuTags.TAG_CONTACT,
 HomeMenuTags.TAG_PHONE,HomeMenuTags.TAG_INVALID, HomeMenuTags.TAG_PREVIEW, HomeMenuTags.TAG_SETTING_MORE,
 HomeMenuTags.TAG_SCHEDULE_LIST, HomeMenuTags.TAG_CREATE_MEETING, HomeMenuTags.TAG_PERSONAL_CENTER,
 HomeMenuTags.TAG_SCHEDULED_MEETING, HomeMenuTags.TAG_PROJECTION})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeMenuTags {
    String TAG_JOIN_MEETING = "TAG_JOIN_MEETING";
    String TAG_SETTING = "TAG_SETTING";
    String TAG_DIAL = "TAG_DIAL";
    String TAG_CONTACT = "TAG_CONTACT";
    String TAG_PHONE = "TAG_PHONE";
    String TAG_PREVIEW = "TAG_PREVIEW";
    String TAG_SETTING_MORE = "TAG_SETTING_MORE";
    String TAG_SCHEDULE_LIST = "TAG_SCHEDULE_LIST";
    String TAG_CREATE_MEETING = "TAG_CREATE_MEETING";
    String TAG_PERSONAL_CENTER = "TAG_PERSONAL_CENTER";
    String TAG_SCHEDULED_MEETING = "TAG_SCHEDULED_MEETING";
    String TAG_PROJECTION = "TAG_PROJECTION";


    // Reserved for items without a real menu role, and returned by DefaultHomeMenuItem.
    String TAG_INVALID = "TAG_INVALID";
}
