/*
 * Source-only IntDef that limits member-role ints to the five values 0 to 4.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    MemberRole.Invalid,
    MemberRole.Organizer,
    MemberRole.Presenter,
    MemberRole.Attendee,
    MemberRole.CastViewer
})
public @interface MemberRole {
    // Because 0 is Invalid, a default-initialised int field reads as no role rather than as
    // Organizer.
    int Invalid = 0;
    int Organizer = 1;
    int Presenter = 2;
    int Attendee = 3;
    int CastViewer = 4;
}
