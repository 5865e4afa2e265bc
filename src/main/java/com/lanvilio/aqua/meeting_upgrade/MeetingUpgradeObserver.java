/*
 * Callback base class for meeting upgrade events; every method has an empty body, so subclasses
 * override only the events they need.
 */
package com.lanvilio.aqua.meeting_upgrade;

public class MeetingUpgradeObserver {
    // Callbacks
    public void onUpgradeMeeting(int meetingId, String title, String avatarUrl) {
    }
    public void onBeginUpgradeMeeting(int meetingId,int upgradeMeetingType) {
    }
    public void onUpgradeFinished(int toMeetingId,int fromMeetingId, int error,String errorDes){
    }
}
