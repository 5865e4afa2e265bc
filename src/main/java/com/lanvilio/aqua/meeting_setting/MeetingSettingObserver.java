package com.lanvilio.aqua.meeting_setting;

import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;

/**
 * Use the observer to get meeting setting result notification.
 * @memberof com::lanvilio::aqua::meeting_setting
 */
public class MeetingSettingObserver {
    /**
     * Notify that the lock meeting flag is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag Whether the old mode is to lock meeting (if true, the meeting is locked).
     * @param newFlag Whether the current mode is to lock meeting (if true, the meeting is locked).
     */
    public void onLockChanged(int meetingId, boolean oldFlag, boolean newFlag) {
    }

    /**
     * Notify that the rename flag is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag The old permission value, indicating whether users can rename themselves
     * (if true, user can rename himself).
     * @param newFlag The current permission value, indicating whether users can rename themselves
     * (if true, user can rename himself).
     */
    public void onAllowRenameSelfChanged(int meetingId, boolean oldFlag, boolean newFlag) {
    }

    /**
     * Notify that the participant avatars show flag is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag The old mode, indicating whether to display the participant avatars (if true,
     * the participant avatars should be displayed).
     * @param newFlag The current mode, indicating whether to display the participant avatars (if true,
     * the participant avatars should be displayed).
     */
    public void onShowAvatarChanged(int meetingId, boolean oldFlag, boolean newFlag) {
    }

    /**
     * Notify that the speaker switch duration is changed.
     * @param meetingId The meeting ID.
     * @param oldNumberOfSeconds The old number of seconds.
     * @param newNumberOfSeconds The current number of seconds.
     */
    public void onSpeakerSwitchDurationChanged(int meetingId, int oldNumberOfSeconds, int newNumberOfSeconds) {
    }

    /**
     * Notify that the remote control allow value is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag Whether remote control of desktops and documents is allowed before (if true,
     * remote control is allowed).
     * @param newFlag Whether remote control of desktops and documents is allowed (if true,
     * remote control is allowed).
     */
    public void onAllowRemoteControlChanged(int meetingId, boolean oldFlag, boolean newFlag) {
    }

    /**
     * Receive speech translation start event (It means speech translation will start soon).
     * @param meetingId The meeting ID.
     */
    public void onNotifyInterpretationStart(int meetingId) {
    }

    /**
     * Receive speech translation finished event (After the speech translation is finished, you
     * cannot get the corresponding resource information).
     * @param meetingId The meeting ID.
     */
    public void onNotifyInterpretationFinish(int meetingId) {
    }

    /**
     * Notify that the Ai face recognition config state is changed.
     * @param meetingId The meeting ID.
     * @param oldAiFace Old configured parameters of AI face recognition.
     * @param newAiFace New configured parameters of AI face recognition.
     */
    public void onAiFaceSettingChanged(int meetingId, AiFaceSetting oldAiFace, AiFaceSetting newAiFace) {
    }

    /**
     * Notify that the lobby page info config state is changed.
     * @param meetingId The meeting ID.
     * @param oldName Old configured parameters of lobby page info.
     * @param newName New configured parameters of lobby page info.
     */
    public void onSiteNameSettingChanged(int meetingId, SiteNameSetting oldName, SiteNameSetting newName) {
    }

    /**
     * Notify that the designated sharing flag is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag Old designated sharing flag.
     * @param newFlag New designated sharing flag.
     */
    public void onShareDesignatedOnChanged(int meetingId, boolean oldFlag, boolean newFlag) {
    }

    /**
     * Notify that the watermark setting info is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old watermark setting info.
     * @param newSetting New watermark setting info.
     */
    public void onWatermarkSettingChanged(int meetingId, WatermarkSetting oldSetting, WatermarkSetting newSetting) {

    }

    /**
     * Notify that the media setting info is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old media info setting.
     * @param newSetting New media info setting.
     */
    public void onMediaSettingChanged(int meetingId, MediaSetting oldSetting, MediaSetting newSetting) {

    }

    /**
     * Notify that QA info is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old QA info.
     * @param newSetting New QA info.
     */
    public void onQaSettingChanged(int meetingId, QaSetting oldSetting, QaSetting newSetting) {

    }

    /**
     * Notify that the audience info config state is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old audience info setting.
     * @param newSetting New audience info setting.
     */
    public void onAudienceSettingChanged(int meetingId, AudienceSetting oldSetting, AudienceSetting newSetting) {

    }

    /**
     * Notify that voting info is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old voting info.
     * @param newSetting New voting info.
     */
    public void onVoteChanged(int meetingId, VoteSetting oldSetting, VoteSetting newSetting) {

    }

    /**
     * Notify that the only-authenticated-users join mode is changed.
     * @param meetingId The meeting ID.
     * @param oldFlag Old join mode, showing whether only authenticated users can join the meeting.
     * @param newFlag New join mode, showing whether only authenticated users can join the meeting.
     */
    public void onOnlyAuthUserCanJoinChanged(int meetingId, boolean oldFlag, boolean newFlag) {

    }

    /**
     * Notify that the lobby setting is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old lobby setting.
     * @param newSetting New lobby setting.
     */
    public void onLobbySettingChanged(int meetingId, LobbySetting oldSetting, LobbySetting newSetting) {

    }

    /**
     * Notify that the chat setting is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old chat info.
     * @param newSetting New chat info.
     */
    public void onChatSettingChanged(int meetingId, ChatSetting oldSetting, ChatSetting newSetting) {

    }

    /**
     * Notify that the IVR setting is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old IVR info.
     * @param newSetting New IVR info.
     */
    public void onIvrSettingChanged(int meetingId, IvrSetting oldSetting, IvrSetting newSetting) {

    }

    /**
     * Notify that the vote setting is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old vote info.
     * @param newSetting New vote info.
     */
    public void onVoteSettingChanged(int meetingId, VoteSetting oldSetting, VoteSetting newSetting) {

    }

    /**
     * Notify that the meeting secure mode setting is changed.
     * @param meetingId The meeting ID.
     * @param oldMode Old secure mode.
     * @param newMode New secure mode.
     */
    public void onSafeModeChanged(int meetingId, int oldMode, int newMode) {

    }

    /**
     * Notify that the record setting info is changed.
     * @param meetingId The meeting ID.
     * @param oldSetting Old record setting info.
     * @param newSetting New record setting info.
     */
    public void onRecordSettingChanged(int meetingId, RecordSetting oldSetting, RecordSetting newSetting) {

    }
}
