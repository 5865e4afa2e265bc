/*
 * Static native calls register or remove a MeetingGhostObserver and look up the
 * GhostUserMeetingInfo for a talk id, wrapped in a Response.
 */
package com.lanvilio.aqua.meeting_ghost;

import com.lanvilio.aqua.Response;

/**
 * 终端会议模块
 */
public class MeetingGhost {

    static public native void addObserver(MeetingGhostObserver listener);

    static public native void removeObserver(MeetingGhostObserver listener);

    static public native Response<GhostUserMeetingInfo> getGhostMeetingInfo(int talkId);

}
