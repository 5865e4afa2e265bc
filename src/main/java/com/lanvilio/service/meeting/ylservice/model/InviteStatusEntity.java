/*
 * Lists invitation states as source-only int constants from 0 to 4, as stored in
 * InviteUserInfoEntity's invite state.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InviteStatusEntity {
    int Invalid = 0;
    int Success = 1;
    int Inviting = 2;
    int Fail = 3;
    int NotInvited = 4;
}
