package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scheduled conference check-in status
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    ConferenceCheckinStatus.Invalid,
    ConferenceCheckinStatus.NoNeed,
    ConferenceCheckinStatus.None,
    ConferenceCheckinStatus.Manual,
    ConferenceCheckinStatus.AutoCheck
})
public @interface ConferenceCheckinStatus {
    // 0 is Invalid and is also the default of an unset int. None (2) means not checked in; do not
    // confuse it with Invalid.
    int Invalid = 0;
    //No need to check in
    int NoNeed = 1;
    //Not checked in
    int None = 2;
    //Check in manually
    int Manual = 3;
    //Check in automatically
    int AutoCheck = 4;
}
