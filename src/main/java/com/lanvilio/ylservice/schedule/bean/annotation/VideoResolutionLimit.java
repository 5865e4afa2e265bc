/*
 * Source-only IntDef for video resolution caps, with 0 as invalid.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Video resolution limit
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    VideoResolutionLimit.Invalid,
    VideoResolutionLimit.Limit1080p,
    VideoResolutionLimit.Limit720p
})
public @interface VideoResolutionLimit {
    int Invalid = 0;
    // Higher resolution gets the lower code (1 caps at 1080p, 2 at 720p), so comparing codes
    // numerically does not order resolutions.
    int Limit1080p = 1;
    int Limit720p = 2;
}
