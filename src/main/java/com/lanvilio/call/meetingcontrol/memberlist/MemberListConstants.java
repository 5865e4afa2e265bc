/*
 * Declares a source-retained int annotation that limits member-list tab identifiers to five
 * constants, so lint flags any other int passed where a tab type is expected.
 */
package com.lanvilio.call.meetingcontrol.memberlist;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MemberListConstants.LIST_TYPE_NONE,
        MemberListConstants.LIST_TYPE_PARTICIPANT,
        MemberListConstants.LIST_TYPE_AUDIENCE,
        MemberListConstants.LIST_TYPE_LOBBY,
        MemberListConstants.LIST_TYPE_UNJOINED,
})
public @interface MemberListConstants {

    int LIST_TYPE_NONE = 0;

    int LIST_TYPE_PARTICIPANT = 1;

    int LIST_TYPE_AUDIENCE = 2;

    int LIST_TYPE_LOBBY = 3;

    int LIST_TYPE_UNJOINED = 4;
}
