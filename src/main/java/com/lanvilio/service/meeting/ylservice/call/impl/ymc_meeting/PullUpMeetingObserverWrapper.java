/*
 * Adapts native meeting callbacks into overridable hooks on this wrapper. getNativeObserver builds
 * a MeetingObserver that handles each callback the same way: it passes the wrapper tag, an event
 * name, a detail string and a runnable to NoticeHelper.executeNote, and the runnable calls the
 * matching hook here. initialize and unInitialize add and remove mNativeObserver with Meeting, so
 * they are meant to be called in pairs. The hooks are empty here, and subclasses override them to
 * react.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.ymc_meeting;

import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class PullUpMeetingObserverWrapper extends AbsMeetingObserverWrapper<MeetingObserver> {
    @Override
    protected MeetingObserver getNativeObserver() {
        // Each call creates a new anonymous observer instance.
        return new MeetingObserver() {

            @Override
            public void onConnecting(int talkId) {
                NoticeHelper.executeNote(
                        mWrapperHelper.getTag(), "onConnecting", String.valueOf(talkId),
                        () -> PullUpMeetingObserverWrapper.this.onConnecting(talkId));
            }

            @Override
            public void onConnected(int talkId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onConnected", String.valueOf(talkId), () -> PullUpMeetingObserverWrapper.this.onConnecting(talkId));
            }

            @Override
            public void onCommandMeetingNow() {
                // This event carries no talk id, so -1 is given as the detail. The hook is passed
                // as a method reference.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCommandMeetingNow", String.valueOf(-1), PullUpMeetingObserverWrapper.this::onCommandMeetingNow);
            }

            @Override
            public void onCommandJoinConference(String callId, String conferencePassword) {
                // the password itself is not written into the note
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCommandJoinConference", "number " + callId + ",pwd "
                                + (conferencePassword == null || conferencePassword.isEmpty() ? "" : "***"),
                        () -> PullUpMeetingObserverWrapper.this.onCommandJoinConference(callId, conferencePassword));
            }

            @Override
            public void onInvited(int talkId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onInvited", String.valueOf(talkId), () -> PullUpMeetingObserverWrapper.this.onInvited(talkId));
            }

            @Override
            public void onFinished(int reason, int talkId, String failStr) {
                // The first argument is the talk id, as MeetingStateObserverWrapper reads it too.
                YLog.i(mWrapperHelper.getTag(), "onFinished talkId" + reason);
                // Both the detail and the hook argument use only the first callback parameter;
                // talkId and failStr are not forwarded.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onFinished", String.valueOf(reason), () -> PullUpMeetingObserverWrapper.this.onFinished(reason));
            }
        };
    }

    @Override
    public void initialize() {
        Meeting.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Meeting.removeObserver(mNativeObserver);
    }

    /**
     * Calls the onInvited hook directly, without going through NoticeHelper.
     */
    public void restoreInvitedId(int invitedId) {
        onInvited(invitedId);
    }

    public void onInvited(int talkId) {

    }

    public void onCommandMeetingNow() {

    }

    public void onCommandJoinConference(String callId, String conferencePassword) {

    }

    /**
     * Receives the first argument of the native onFinished callback, the one the forwarding code
     * treats as the talk id.
     */
    public void onFinished(int talkId) {

    }

    public void onConnecting(int talkId) {

    }
}
