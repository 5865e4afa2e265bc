package com.lanvilio.aqua.meeting_setting;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;

/**
 * Manage your meeting settings.
 * @memberof com::lanvilio::aqua::meeting_setting
 */
public class MeetingSetting {

    /**
     * Add meeting setting observer.
     * @param observer the observer you want to add. See @ref MeetingSettingObserver to look
     * at the observed item.
     */
    public static native void addObserver(MeetingSettingObserver observer);

    /**
     * Remove meeting setting observer.
     * @param observer the observer you want to remove.
     */
    public static native void removeObserver(MeetingSettingObserver observer);

    /**
     * To check whether the meeting is locked.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means the meeting is currently
     * locked). See @ref Response to look the details.
     */
    public static native Response<Boolean> isLock(int meetingId);

    /**
     * To check if voting in the meeting is enabled.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means voting is currently enabled).
     * See @ref Response to look the details. See @ref VoteSetting to look the vote
     * related setting.
     */
    public static native Response<Boolean> isVoteEnable(int meetingId);

    /**
     * To check whether users can modify their names.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means users can modify their
     * names currently ). See @ref Response to look the details.
     */
    public static native Response<Boolean> isAllowRenameSelf(int meetingId);

    /**
     * To check whether the participant avatars are displayed.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means participant avatars are
     * displayed currently ). See @ref Response to look the details.
     */
    public static native Response<Boolean> isShowAvatar(int meetingId);

    /**
     * To check whether the speech translation starts.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means the speech translation
     * starts currently ). See @ref Response to look the details. See @ref AsrSetting to look
     * the speech translation related setting.
     */
    public static native Response<Boolean> isInterpretationStarted(int meetingId);

    /**
     * To check if remote control of desktops and documents is allowed.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means remote control of desktops and
     * documents is allowed currently ). See @ref Response to look the details.
     */
    public static native Response<Boolean> isAllowRemoteControl(int meetingId);

    /**
     * To check whether users such as hosts, attendees, etc. can view the annotator name.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means users such as hosts, attendees,
     * etc. can view the annotator name currently). See @ref Response to look the details.
     */
    public static native Response<Boolean> isShowAnnotatorName(int meetingId);

    /**
     * To check if remote control of desktops and documents is locked.
     * @param meetingId The meeting ID.
     * @return Response including checks result (true means remote control of desktops and
     * documents is currently locked). See @ref Response to look the details.
     */
    public static native Response<Boolean> isAllowRemoteControlLock(int meetingId);

    /**
     * The number of seconds of speaker's speech to switch to the next speaker.
     * @param meetingId The meeting ID.
     * @return Response including the number of seconds of speaker's speech to
     * switch to the next speaker. See @ref Response to look the details.
     */
    public static native Response<Integer> getSpeakerSwitchDuration(int meetingId);

    /**
     * Media setting holds the meeting supported media capability and default muting settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref MediaSetting object. See @ref Response to look the
     * details. See @ref MediaSetting to look the Media related setting.
     */
    public static native Response<MediaSetting> getMediaSetting(int meetingId);

    /**
     * Get setting for audience.
     * @param meetingId The meeting ID.
     * @return Response including the audience setting. See @ref Response to look the details.
     * See @ref AudienceSetting to look the audience related setting.
     */
    public static native Response<AudienceSetting> getAudienceSetting(int meetingId);

    /**
     * Return whether only authenticated users can join the meeting.
     * @param meetingId The meeting ID.
     * @return Response including the setting result ( true means only authenticated
     * users can join the meeting ). See @ref Response to look the details.
     */
    public static native Response<Boolean> getOnlyAuthUserCanJoinEnable(int meetingId);

    /**
     * To check whether the only-authenticated-users-can-join setting is locked.
     * @param meetingId The meeting ID.
     * @return Response including checks result ( true means the setting is locked ).
     * See @ref Response to look the details.
     */
    public static native Response<Boolean> getOnlyAuthUserCanJoinLock(int meetingId);

    /**
     * To check whether to allow the attendee to show offline members.
     * @param meetingId The meeting ID.
     * @return Response including the setting result ( true means enable showing offline members ).
     * See @ref Response to look the details.
     */
    public static native Response<Boolean> isAllowShowOfflineMembers(int meetingId);

    /**
     * To get the lobby settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref LobbySetting object. See @ref Response to look the
     * details.
     */
    public static native Response<LobbySetting> getLobbySetting(int meetingId);

    /**
     * To get the chat settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref ChatSetting object. See @ref Response to look the
     * details.
     */
    public static native Response<ChatSetting> getChatSetting(int meetingId);

    /**
     * To get the QA settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref QaSetting object. See @ref Response to look the
     * details. See @ref QaSetting to look the Q&A related setting.
     */
    public static native Response<QaSetting> getQaSetting(int meetingId);

    /**
     * To get the IVR settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref IvrSetting object. See @ref Response to look the
     * details. See @ref IvrSetting to look the IVR interaction related setting.
     */
    public static native Response<IvrSetting> getIvrSetting(int meetingId);

    /**
     * To get the speech-to-text settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref AsrSetting object. See @ref Response to look the
     * details. See @ref AsrSetting to look the speech translation related setting.
     */
    public static native Response<AsrSetting> getAsrSetting(int meetingId);

    /**
     * Get the assigned AI face config.
     * @param meetingId The meeting ID.
     * @return Response including the @ref AiFaceSetting object. See @ref Response to look the
     * details. See @ref AiFaceSetting to look the AI face recognition related setting.
     */
    public static native Response<AiFaceSetting> getAiFaceSetting(int meetingId);

    /**
     * Get the assigned watermark config.
     * @param meetingId The meeting ID.
     * @return Response including the @ref WatermarkSetting object. See @ref Response to look
     * the details. See @ref WatermarkSetting to look the logo of the company's watermark.
     */
    public static native Response<WatermarkSetting> getWatermarkSetting(int meetingId);

    /**
     * Get the Lobby page related config.
     * @param meetingId The meeting ID.
     * @return Response including the @ref SiteNameSetting object. See @ref Response to look
     * the details. See @ref SiteNameSetting to look the Lobby page info config data.
     */
    public static native Response<SiteNameSetting> getSiteNameSetting(int meetingId);

    /**
     * Get meeting record related settings.
     * @param meetingId The meeting ID.
     * @return Response including the @ref RecordSetting object. See @ref Response to look the
     * details. See @ref RecordSetting to look the record related setting.
     */
    public static native Response<RecordSetting> getRecordSetting(int meetingId);

    /**
     * To lock the meeting, which means user cannot join it.
     * @param meetingId The meeting ID.
     * @param flag The mode indicating whether to lock the meeting (true means user is not
     * allowed to join).
     */
    public static native void setLock(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set whether users can modify their names.
     * @param meetingId The meeting ID.
     * @param flag The permission indicating whether users can modify their names.
     */
    public static native void setAllowRenameSelf(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set whether to display the participant avatars.
     * @param meetingId The meeting ID.
     * @param flag The mode indicating whether to display the participant avatars.
     */
    public static native void setShowAvatar(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set permission to allow remote control of desktops and documents.
     * @param meetingId The meeting ID.
     * @param flag The mode indicating whether to allow remote control.
     */
    public static native void setAllowRemoteControl(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * The number of seconds of speaker's speech to switch to the next speaker.
     * @param meetingId The meeting ID.
     * @param seconds The number of seconds of speaker's speech.
     */
    public static native void setSpeakingMode(int meetingId, int seconds, Callback<Void> callback);

    /**
     * Set whether participants are muted when they join.
     * @param meetingId The meeting ID.
     * @param muteOnJoin Whether to mute participants when they join.
     */
    public static native void setMuteOnJoin(int meetingId, boolean muteOnJoin, Callback<Void> callback);

    /**
     * Set whether to allow participants to unmute themselves.
     * @param meetingId The meeting ID.
     * @param flag The permission indicating whether to allow participants to unmute themselves.
     */
    public static native void setAllowUnmuteSelf(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set whether to allow participants to unmute videos by themselves.
     * @param meetingId The meeting ID.
     * @param flag The permission indicating whether to allow participants to unmute videos by
     * themselves.
     */
    public static native void setAllowUnmuteVideoSelf(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set mute mode.
     * @param meetingId The meeting ID.
     * @param muteMode The @ref MuteMode indicating how to mute meeting participants.
     */
    public static native void setMuteMode(int meetingId, int muteMode , Callback<Void> callback);

    /**
     * Set audience chat permisson.
     * @param meetingId The meeting ID.
     * @param allowMode The permission indicating whether
     * (1) disable audience chat,
     * (2) enable one-on-one chat between audience and hosts or attendees,
     * (3) enable all-to-all chat among audience, hosts, and attendees,
     * @param callback The callback to be called when it is done.
     */
    public static native void setAudienceChatPermission(int meetingId, int allowMode , Callback<Void> callback);

    /**
     * Set attendee chat permisson.
     * @param meetingId The meeting ID.
     * @param allowMode The permission indicating whether
     * (1) enable attendee and host one-on-one chatting,
     * (2) enable host and attendee group chatting,
     * (3) enable host and audience group chatting,
     * (4) enable attendee and host group chatting and host and audience group chatting.
     * @param callback The callback to be called when it is done.
     */
    public static native void setAttendeeChatPermission(int meetingId, int allowMode , Callback<Void> callback);

    /**
     * Set annotation permission.
     * @param meetingId The meeting ID.
     * @param allowMode The permission indicating whether
     * (1) users like hosts, attendees, etc. cannot annotate,
     * (2) only users like managers or hosts can annotate,
     * (3) users like attendees, audience, managers, hosts, etc. can annotate.
     * @param callback The callback to be called when it is done.
     */
    public static native void setAnnotationPermission(int meetingId, int allowMode , Callback<Void> callback);

    /**
     * Set the view annotator name permission.
     * @param meetingId The meeting ID.
     * @param flag The permission indicating whether
     * (true) users can view the annotator name,
     * (false) users cannot view the annotator name.
     * @param callback The callback to be called when it is done.
     */
    public static native void setShowAnnotatorName(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * Set the secure mode.
     * @param meetingId The meeting ID.
     * @param safeMode The @ref SafeMode indicating which secure mode is enabled.
     * @param callback The callback to be called when it is done.
     */
    public static native void setSafeMode(int meetingId, int safeMode , Callback<Void> callback);

    /**
     * Set recording permission, specifying users who are permitted to record the meeting.
     * @param meetingId The meeting ID.
     * @param recordPermission The @ref RecordPermission type of recording permission.
     * @param callback The callback to be called when it is done.
     */
    public static native void setRecordPermission(int meetingId, int recordPermission , Callback<Void> callback);

    /**
     * Set desktop & document sharing permission.
     * @param meetingId The meeting ID.
     * @param flag The @ref SharePermission type of sharing permission.
     * @param callback The callback to be called when it is done.
     */
    public static native void setSharePermission(int meetingId, int flag , Callback<Void> callback);

    /**
     * To configure the lobby.
     * @param meetingId The meeting ID.
     * @param lobbySetting The lobby settings.
     */
    public static native void setLobby(int meetingId, LobbySetting lobbySetting, Callback<Void> callback);

    /**
     * To configure the IVR interaction.
     * @param meetingId The meeting ID.
     * @param ivrSetting The IVR mode.
     */
    public static native void setIvrSetting(int meetingId, IvrSetting ivrSetting, Callback<Void> callback);

    /**
     * To configure the Q&A interaction.
     * @param meetingId The meeting ID.
     * @param qaSetting The Q&A mode.
     */
    public static native void setQaSetting(int meetingId, QaSetting qaSetting, Callback<Void> callback);

    /**
     * To configure the company's logo watermark.
     * @param meetingId The meeting ID.
     * @param flag Enable the watermark.
     */
    public static native void setWatermark(int meetingId, boolean flag, Callback<Void> callback);

    /**
     * To set the AI face recognition.
     * @param meetingId The meeting ID.
     * @param aiFaceSetting The dimensions of the AI face recognition.
     */
    public static native void setAiFaceSetting(int meetingId, AiFaceSetting aiFaceSetting, Callback<Void> callback);

    /**
     * To set whether only authenticated users can join the meeting.
     * @param meetingId The meeting ID.
     * @param enable Whether only authenticated users can join the meeting.
     * @param callback The callback to be called when it is done.
     */
    public static native void setOnlyAuthUserCanJoin(int meetingId, boolean enable, Callback<Void> callback);
}
