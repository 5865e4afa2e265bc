/*
 * Source-only IntDef for recording-state ints. 0 is invalid, 1 means a recording is in progress,
 * and 2 or 3 give the failed or successful outcome.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    RecordingStatus.Invalid,
    RecordingStatus.Recording,
    RecordingStatus.Failed,
    RecordingStatus.Success,
})
public @interface RecordingStatus {
    /**
     * invalid
     */
    int Invalid = 0;

    /**
     * Recording
     */
    int Recording = 1;

    /**
     * Recording failed
     */
    int Failed = 2;

    /**
     * Recording Success
     */
    int Success = 3;
}
