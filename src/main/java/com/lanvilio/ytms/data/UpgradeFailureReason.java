/*
 * Names the upgrade failure reason codes 0 to 8 as int constants inside an annotation type.
 */
package com.lanvilio.ytms.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, the annotation is discarded at compile time; the constants are implicitly
 * public static final and are still usable as values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UpgradeFailureReason {
    int UserCancelled = 0;

    int UserPendingAction = 1;

    int Aborted           = 2;

    int Blocked           = 3;

    int Conflict          = 4;

    int Incompatible      = 5;

    int Invalid           = 6;

    int Storage           = 7;

    int Others            = 8;
}
