/*
 * Lazily created, process-wide holder for the current IMeetingMenuStrategy, which stays null until
 * setMeetingMenuBarHandler is called. It also exposes two public static, non-final menu-count
 * settings.
 */
package com.lanvilio.call.bar.vc.meeting.menus.manage;

public class MeetingMenuProxy {
    private static MeetingMenuProxy INSTANCE;
    private IMeetingMenuStrategy meetingMenuBarHandler;
    public static int MEETING_BOTTOM_MENUS_MAX_NUMBERS = 5;
    public static int MEETING_MORE_MENUS_MAX_NUMBERS = 20;
    public static MeetingMenuProxy getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MeetingMenuProxy();
        }
        return INSTANCE;
    }

    public void setMeetingMenuBarHandler(IMeetingMenuStrategy meetingMenuBarHandler) {
        this.meetingMenuBarHandler = meetingMenuBarHandler;
    }

    public IMeetingMenuStrategy getMeetingMenuBarHandler(){
        return meetingMenuBarHandler;
    }

}
