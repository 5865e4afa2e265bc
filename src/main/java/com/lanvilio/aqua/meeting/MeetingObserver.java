/*
 * Base callback class for meeting events in which every method has an empty body, so a subclass
 * overrides only the events it needs and the rest do nothing. Most callbacks take an int
 * meetingId, while a few carry message objects, strings or extra ints instead.
 */
package com.lanvilio.aqua.meeting;

public class MeetingObserver {
    public void onJoining(int meetingId, CredentialInfo info) {

    }

    public void onConnecting(int meetingId) {

    }

    public void onConnected(int meetingId) {

    }

    public void onWaiting(int meetingId) {

    }

    public void onReadyJoinMeeting(int meetingId) {

    }

    public void onStaticInfoLoaded(int meetingId) {

    }

    public void onMediaContentReady(int meetingId, MeetingMediaContent mContent) {

    }

    public void onPasswordError(int meetingId) {

    }

    /**
     * Here reason comes before meetingId, as in onFinishedByConflict, onHostKeyError and
     * onConflicting, while onFinishedByBeforeHost and onJoinBoFail put meetingId first; an
     * override that swaps the names would mix the two values up.
     */
    public void onFinished(int reason, int meetingId, String titile) {

    }

    public void onFinishedByConflict(int reason, int meetingId, String title, String conflictInfo) {

    }

    public void onCreated(int meetingId) {

    }

    public void onHostKeyError(int reason, int meetingId, String title) {

    }

    /**
     * This callback, along with onInviteUser, onInviteUserWithParams, onCommandMeetingNow,
     * onCommandJoinConference and onMediaServerChannelStatusChanged, takes no meetingId.
     */
    public void onCancelInvite(CancelInviteMessage message) {

    }

    public void onRegisterInfoNotify(int meetingId, RegisterInfo info) {

    }

    public void onJoinBreakoutRoom(int meetingId, int roomId) {

    }

    public void onReturnMainRoom(int meetingId, int roomId) {

    }

    public void onSwitchBreakoutRoom(int meetingId, int roomId) {

    }

    public void onJoinBoFail(int meetingId, int roomId, int reason) {

    }

    public void onRejoinMeeting(int meetingId, RejoinParam remoteInfo) {

    }

    public void onInvited(int meetingId) {

    }

    public void onPhoneLeaveMeeting(int meetingId) {

    }

    public void onSwitchMeetingToPc(int meetingId) {

    }

    public void onSwitchMeetingToPhone(int meetingId, String guid) {

    }

    public void onAttendMediaServerTypeChanged(int meetingId, int mediaServerType) {

    }

    public void onFinishedByBeforeHost(int meetingId, int reason, String number, int roomNumberLen) {

    }

    /**
     * This is a separate method from onReadyJoinMeeting with an extra smType int, and the base
     * body does not delegate. An override of onReadyJoinMeeting therefore does not receive these
     * calls, and the same holds for onRegisterInfoNotify2.
     */
    public void onReadyJoinMeeting2(int meetingId, int smType) {

    }

    public void onInviteUser(InviteUserMessage message) {

    }

    public void onRegisterInfoNotify2(int meetingId, RegisterInfo info, int smType) {

    }

    public void onCommandMeetingNow() {

    }

    public void onCommandJoinConference(String conferenceAccount, String conferencePassword) {

    }

    public void onMediaServerChannelStatusChanged(int currentMediaServerType, int channelType) {

    }

    public void onInviteUserWithParams(InviteUserMessage message) {

    }

    public void onConflicting(int reason, int meetingId, String title) {

    }

    public void onPreparing(int meetingId) {

    }
}
