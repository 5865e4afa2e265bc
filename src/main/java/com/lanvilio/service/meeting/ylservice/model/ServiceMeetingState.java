/*
 * Source-retained int codes for the stages of joining a meeting. They run from Invalid (0),
 * through invitation, password, approval and waiting stages, to Connecting (10), Connected (11)
 * and Finished (12).
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceMeetingState {
    int Invalid = 0;
    int Invited = 1;
    int InputtingPassword = 2;
    int Approving = 3;
    int Authorizing = 4;
    int ReadyJoinMeeting = 5;
    int WaitingHost = 6;
    int WaitingPrepare = 7;
    int Conflicting = 8;
    int ConflictingForHost = 9;
    int Connecting = 10;
    int Connected = 11;
    int Finished = 12;
}
