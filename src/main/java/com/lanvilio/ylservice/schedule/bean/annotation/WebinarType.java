/*
 * Source-only IntDef for webinar types: a large-scale webinar or a webinar room.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    WebinarType.Invalid,
    WebinarType.LargeScaleWebinar,
    WebinarType.WebinarRoom
})
public @interface WebinarType {
    // Invalid is -1, so 0 can stand for the large-scale webinar.
    int Invalid = -1;
    int LargeScaleWebinar = 0;
    int WebinarRoom = 1;
}
