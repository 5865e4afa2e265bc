/*
 * Base class of event hooks. Every method has an empty body, so a subclass overrides only the
 * events it needs and the rest do nothing. Instances are passed to MeetingControl.addObserver and
 * removeObserver.
 */
package com.lanvilio.aqua.meeting_control;

import java.util.ArrayList;

public class MeetingControlObserver {
    public MeetingControlObserver() {
    }

    public void onRecordStateChanged(int meetingId, RecordInfo info) {}

    /**
     * notifyState is a plain int; nothing here ties it to RecordNotifyState.
     */
    public void onRecordNotifyChanged(int meetingId, int notifyState) {}

    public void onLiveStreamStateChanged(int meetingId, LiveStreamInfo info) {}

    /**
     * The 2-suffixed variant gets a second LiveStreamInfo besides the one the plain form receives.
     */
    public void onLiveStreamStateChanged2(int meetingId, LiveStreamInfo info, LiveStreamInfo newInfo) {}

    public void onYoutubeLiveStreamStateChanged(int meetingId, LiveStreamInfo youtubeLiveStreamInfo) {}

    public void onYoutubeLiveStreamStateChanged2(int meetingId, LiveStreamInfo info, LiveStreamInfo youtubeLiveStreamInfo) {}

    public void onThirdPartyLiveStreamInfoChanged(int meetingId, ArrayList<LiveStreamInfo> infos) {}

    public void onThirdPartyLiveStreamStateChanged(int meetingId, int state) {}

    /**
     * state and index are plain ints with no range check here.
     */
    public void onThirdPartyLiveStreamStateChanged2(int meetingId, int state, int index) {}

    public void onLanvilioLiveStreamStateChanged(int meetingId, LiveStreamInfo info) {}

    public void onBarrageUpdated(int meetingId) {}

    public void onRequestFeedbackAudioInfo(int meetingId, String userSubjectId, int value) {}
}
