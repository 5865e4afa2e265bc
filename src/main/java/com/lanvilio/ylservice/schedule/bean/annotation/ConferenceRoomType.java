/*
 * Source-only IntDef that restricts conference-room ints to three constants: -1 for an unset type,
 * 0 for common and 1 for video.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ConferenceRoomType.INVALID, ConferenceRoomType.COMMON, ConferenceRoomType.VIDEO})
public @interface ConferenceRoomType {
    int INVALID = -1;
    int COMMON = 0;
    int VIDEO = 1;
}
