/*
 * Static bridge to native code for meeting upgrades: callers register MeetingUpgradeObserver
 * instances, start an upgrade from a meeting id, then pass that id with a second meeting id, or
 * with an error code and description, to the set, replace and failure methods. Every method is
 * native, so the behaviour lives outside Java.
 */
package com.lanvilio.aqua.meeting_upgrade;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_common.MediaConfig;

public class MeetingUpgrade {
    // Methods
    public static native void addObserver(MeetingUpgradeObserver observer);

    public static native void removeObserver(MeetingUpgradeObserver observer);

    public static native Response<Integer> upgradeMeeting(int from_meetingId, String avatarUrl,
                                                        MediaConfig config);

    public static native Response<Void> setUpgradedMeeting(int from_meetingId, int to_audiomeetingId);

    public static native Response<Void> replacePhoneTalkId(int from_meetingId, int to_audiomeetingId);

    public static native Response<Void> setUpgradedMeetingFailure(int from_meetingId,int error,String errorDes);

    /**
     * Takes an UpgradeMeetingParam instead of a bare avatar URL, so the title and upgrade type
     * travel with the request.
     */
    public static native Response<Integer> upgradeMeeting2(int from_meetingId, UpgradeMeetingParam upgradeMeetingParam,
                                                           MediaConfig config);
}
