package com.lanvilio.service.meeting.ylservice.call.impl;

import android.os.AsyncTask;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnnotateSpeakerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingControlResponse;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayout;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleResponseData;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig;
import com.lanvilio.ylservice.model.CloudAccelerateResult;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No-op meeting handler: getters return empty or default values and actions do nothing.
 */
public class EmptyMeetingHandlerWrapper extends BaseHandler<Void>
    implements IMeetingHandlerWrapper {
    /**
     * Name returned through getTag, the one value this class hands to BaseHandler apart from the
     * dispatcher.
     */
    public static final String TAG = "EmptyMeetingHandler";

    /**
     * The dispatcher goes straight to the BaseHandler constructor; this subclass keeps no
     * reference of its own and adds no fields.
     */
    public EmptyMeetingHandlerWrapper(MeetingMessageDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds a new MeetingMemberInfo on every call, so callers always get a non-null object
     * holding only the class's default field values. Changes a caller makes to it are lost,
     * because nothing keeps the reference.
     */
    @Override
    public MeetingMemberInfo selfGetInfo() {
        return new MeetingMemberInfo();
    }

    /**
     * Answers with the INVALID constant rather than null, so a switch or an equality test on the
     * result works without a null check.
     */
    @Override
    public MeetingMemberRole selfGetRole() {
        return MeetingMemberRole.INVALID;
    }

    /**
     * Returns INVALID no matter what setSpeakMode was last given, since that setter stores
     * nothing.
     */
    @Override
    public MeetingSpeakMode getMeetingSpeakMode() {
        return MeetingSpeakMode.INVALID;
    }

    /**
     * Like the other entity getters here, builds a new default MeetingInfoDatum per call, so two
     * calls never return the same instance.
     */
    @Override
    public MeetingInfoDatum getMeetingInfoDatum() {
        return new MeetingInfoDatum();
    }

    @Override
    public ProfessionalModeDataEntity getProfessionalModeDataEntity() {
        return new ProfessionalModeDataEntity();
    }

    /**
     * Returns a fresh default MeetingInfo. getMeetingInvitation, which also deals in MeetingInfo,
     * never delivers one through its callback.
     */
    @Override
    public MeetingInfo getMeetingInfo() {
        return new MeetingInfo();
    }

    /**
     * A new default lobby setting; setLobby stores nothing, so this result does not change after
     * that call.
     */
    @Override
    public MeetingLobbySetting getLobbySetting() {
        return new MeetingLobbySetting();
    }

    /**
     * Returns a new, mutable, empty ArrayList per call. A caller may add to it without affecting
     * later calls, which again return an empty list.
     */
    @Override
    public List<MeetingMemberInfo> getAllMembers() {
        return new ArrayList<>();
    }

    @Override
    public List<MeetingSimpleMemberInfo> getAllSimpleMembers() {
        return new ArrayList<>();
    }

    /**
     * The userIds argument is not read, so the result is empty even when the list is null or holds
     * ids, and every id looks not found.
     */
    @Override
    public List<MeetingMemberInfo> findMembers(List<Integer> userIds) {
        return new ArrayList<>();
    }

    /**
     * Neither the enableVideo filter nor the roles varargs is read. Any combination, including a
     * null Boolean or no roles at all, gives an empty list.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(Boolean enableVideo, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * index and isMainRoom are ignored too, so no paging takes place and every index returns the
     * same empty result.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(int index, Boolean enableVideo, boolean isMainRoom,
        MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * Simple-member variant of the filtered lookup; its filters are unused and the list is empty.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean enableVideo,
        MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * The isMainRoom flag makes no difference here, since the list is always empty.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean enableVideo, boolean isMainRoom,
        MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * Returns an empty id list, matching the empty simple-member lists above.
     */
    @Override
    public List<Integer> getSimpleMemberIds(Boolean enableVideo, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * Returns MeetingTypes.INVALID, not null.
     */
    @Override
    public MeetingTypes getMeetingType() {
        return MeetingTypes.INVALID;
    }

    @Override
    public MeetingShareSetting getShareSetting() {
        return new MeetingShareSetting();
    }

    /**
     * Returns INVALID; setSharePermission stores nothing, so this result stays the same after it.
     */
    @Override
    public MeetingSharePermission getSharePermission() {
        return MeetingSharePermission.INVALID;
    }

    /**
     * Returns INVALID for the annotation permission, unaffected by setAnnotationPermission.
     */
    @Override
    public MeetingAnnotationPermission getAnnotationPermission() {
        return MeetingAnnotationPermission.INVALID;
    }

    /**
     * Declared to return ArrayList rather than List, and answers with a new empty one on each
     * call.
     */
    @Override
    public ArrayList<LivePlatform> getLiveStreamPlatforms() {
        return new ArrayList<>();
    }

    /**
     * A new default record-state entity, built on each call.
     */
    @Override
    public PolymericRecordEntity getPolymericRecordState() {
        return new PolymericRecordEntity();
    }

    /**
     * Returns the Invalid constant of BarrageModel.Position.
     */
    @Override
    public BarrageModel.Position getBarragePosition() {
        return BarrageModel.Position.Invalid;
    }

    /**
     * A new default Receiver, independent of the BarrageModel returned by getBarrage.
     */
    @Override
    public Receiver getBarrageReceiver() {
        return new Receiver();
    }

    @Override
    public BarrageModel getBarrage() {
        return new BarrageModel();
    }

    /**
     * Returns INVALID; recordStart and the related calls below leave it unchanged.
     */
    @Override
    public MeetingRecordStatus getRecordStatus() {
        return MeetingRecordStatus.INVALID;
    }

    /**
     * Returns INVALID, while rtmpStart and the related calls do nothing.
     */
    @Override
    public MeetingRtmpStatus getRtmpStatus() {
        return MeetingRtmpStatus.INVALID;
    }

    /**
     * Returns Hidden; closeRecordNotify is a no-op, so this value stays the same before and after
     * it.
     */
    @Override
    public RecordTipNotifyState getRecordTipNotifyState() {
        return RecordTipNotifyState.Hidden;
    }

    /**
     * Returns MeetingLayout.DEFAULT, a usable layout, unlike most enum getters in this class,
     * which return an invalid marker.
     */
    @Override
    public MeetingLayout getVideoLayout() {
        return MeetingLayout.DEFAULT;
    }

    /**
     * Audience chat permission is INVALID; setAudienceChatPermission does not change it.
     */
    @Override
    public MeetingChatPermission getAudienceChatPermission() {
        return MeetingChatPermission.INVALID;
    }

    /**
     * Attendee chat permission is INVALID too, the same value as for the audience.
     */
    @Override
    public MeetingChatPermission getAttendeeChatPermission() {
        return MeetingChatPermission.INVALID;
    }

    /**
     * Returns the Invalid view permission, unaffected by setViewQuestionType.
     */
    @Override
    public MeetingAudienceViewPermission getViewQuestionType() {
        return MeetingAudienceViewPermission.Invalid;
    }

    /**
     * Empty list, so no member appears to be sharing.
     */
    @Override
    public List<MeetingMemberInfo> getSharers() {
        return new ArrayList<>();
    }

    /**
     * Empty list; spotLightOn does not add to it.
     */
    @Override
    public List<Integer> getSpotLightIds() {
        return new ArrayList<>();
    }

    /**
     * No room layout configs, only a new empty list.
     */
    @Override
    public List<RoomsDefaultPageStyleConfig> getRoomsLayoutConfigs() {
        return new ArrayList<>();
    }

    /**
     * A new default personal layout entity per call.
     */
    @Override
    public MeetingLayoutPersonalEntity getPersonLayoutEntity() {
        return new MeetingLayoutPersonalEntity();
    }

    /**
     * The only method here that uses its callback: it calls onFailure right away, on the caller's
     * thread and before returning, with a BizCodeModel holding code -1 and a message that names
     * this method. The input is never read. callBack is dereferenced directly, so a null callback
     * causes a NullPointerException.
     */
    @Override
    public void getLayoutDescribe(String input, BizCodeCallback<MeetingLayoutCoorDataEntity> callBack) {
        callBack.onFailure(BizCodeModel.create(-1, "Call Not Exist cid -1 : getLayoutDescribe"));
    }

    /**
     * A new default layout view entity.
     */
    @Override
    public MeetingLayoutViewEntity getMeetingLayoutViewEntity() {
        return new MeetingLayoutViewEntity();
    }

    /**
     * A new default server-poll entity.
     */
    @Override
    public MeetingLayoutServerPollEntity getRoleServerPollEntity() {
        return new MeetingLayoutServerPollEntity();
    }

    /**
     * No raised hands; selfHandUp adds nothing here.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getMemberHandingUpList() {
        return new ArrayList<>();
    }

    /**
     * Participant hand-up list, always empty.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getParticipantHandingUpList() {
        return new ArrayList<>();
    }

    /**
     * Audience hand-up list, always empty.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getAudienceHandingUpList() {
        return new ArrayList<>();
    }

    /**
     * Combined hand-up list, empty like the role-specific lists above.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getHandingupAllList() {
        return new ArrayList<>();
    }

    /**
     * Returns INVALID as the share type.
     */
    @Override
    public MeetingScreenShareType getShareType() {
        return MeetingScreenShareType.INVALID;
    }

    /**
     * Declared with the boxed Boolean type but returns a primitive false that is autoboxed, so it
     * is never null.
     */
    @Override
    public Boolean isShareProjection() {
        return false;
    }

    /**
     * Returns MuteModeEntity.Invalid, even after setMuteMode.
     */
    @Override
    public MuteModeEntity getMuteMode() {
        return MuteModeEntity.Invalid;
    }

    /**
     * Empty channel list; setAudioRecvChannel stores nothing.
     */
    @Override
    public List<Integer> getAudioRecvChannel() {
        return new ArrayList<>();
    }

    /**
     * containSelf and inLobby are ignored as well; the list is empty even when the caller asks to
     * include itself.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(Boolean enableVideo, boolean containSelf,
        boolean inLobby, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * The widest filter overload; isIncludeOrg is unused and the result is empty.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(Boolean enableVideo, boolean isMainRoom,
        boolean inLobby, boolean isIncludeOrg, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * Simple-member overload with containSelf and inLobby, all ignored.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean enableVideo, boolean containSelf,
        boolean inLobby, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * Simple-member overload with organization filtering, also empty.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean enableVideo, boolean isMainRoom,
        boolean inLobby, boolean isIncludeOrg, MeetingMemberRole... roles) {
        return new ArrayList<>();
    }

    /**
     * The index is unused; every index gives a new empty list.
     */
    @Override
    public List<MeetingMemberInfo> getSharers(int index) {
        return new ArrayList<>();
    }

    /**
     * A new default watermark entity, separate from the boolean getWatermark below.
     */
    @Override
    public WatermarkSettingEntity getWatermarkSetting() {
        return new WatermarkSettingEntity();
    }

    /**
     * Returns INVALID as the attend media server type.
     */
    @Override
    public MeetingMediaServerType getAttendMediaServerType() {
        return MeetingMediaServerType.INVALID;
    }

    /**
     * A new default audience setting entity.
     */
    @Override
    public AudienceSettingEntity getAudienceSetting() {
        return new AudienceSettingEntity();
    }

    /**
     * No translation languages; setActiveLanguage stores nothing.
     */
    @Override
    public List<TranslationLanguageEntity> getTranslationLanguages() {
        return new ArrayList<>();
    }

    /**
     * Returns a default ParticipantCountEntity, so any counts it holds come only from its own
     * constructor.
     */
    @Override
    public ParticipantCountEntity getParticipantCountInfo() {
        return new ParticipantCountEntity();
    }

    /**
     * A new default interpreter info entity.
     */
    @Override
    public InterpreterInfoEntity getSelfInterpretInfo() {
        return new InterpreterInfoEntity();
    }

    /**
     * Returns the INVAIID constant of MeetingCryptoType, used here under that exact name.
     */
    @Override
    public MeetingCryptoType getCryptoType() {
        return MeetingCryptoType.INVAIID;
    }

    /**
     * A new default roll-call layout entity.
     */
    @Override
    public MeetingLayoutRollCallEntity getRollCallLayoutEntity() {
        return new MeetingLayoutRollCallEntity();
    }

    /**
     * A new default roll-call user info entity.
     */
    @Override
    public MeetingRollCallUserInfoEntity getMeetingRollCallUserInfo() {
        return new MeetingRollCallUserInfoEntity();
    }

    /**
     * Cloud record state is INVALID, the same value getRecordStatus returns.
     */
    @Override
    public MeetingRecordStatus getCloudRecordState() {
        return MeetingRecordStatus.INVALID;
    }

    /**
     * Unlike the other list getters, this returns Collections.emptyList(), a shared immutable
     * list. Calling add or remove on the result throws UnsupportedOperationException instead of
     * working.
     */
    @Override
    public List<MeetingInvitedMemberInfo> getInvitedMembers() {
        return Collections.emptyList();
    }

    /**
     * A new default chat setting entity.
     */
    @Override
    public MeetingChatSetting getChatSetting() {
        return new MeetingChatSetting();
    }

    /**
     * A new default speaker info entity, built separately from the one getAnnotateSpeaker returns.
     */
    @Override
    public AnnotateSpeakerInfo getCurrentSpeakerInfo() {
        return new AnnotateSpeakerInfo();
    }

    /**
     * searchName is not read, so any query matches nothing. The result is a mutable ArrayList,
     * unlike getInvitedMembers.
     */
    @Override
    public List<MeetingInvitedMemberInfo> searchInvitedMembers(String searchName) {
        return new ArrayList<>();
    }

    /**
     * A new default face picture-in-picture window entity.
     */
    @Override
    public FacePipWindowInfoEntity getFacePipWindowInfo() {
        return new FacePipWindowInfoEntity();
    }

    /**
     * A new default site-name setting entity.
     */
    @Override
    public SiteNameSettingEntity getSiteNameSetting() {
        return new SiteNameSettingEntity();
    }

    /**
     * Returns MediaServerTypeEntity.Invalid, a different type from the MeetingMediaServerType
     * answered by getAttendMediaServerType.
     */
    @Override
    public MediaServerTypeEntity getMediaServerType() {
        return MediaServerTypeEntity.Invalid;
    }

    /**
     * Another new AnnotateSpeakerInfo; comparing it by reference with getCurrentSpeakerInfo's
     * result gives false.
     */
    @Override
    public AnnotateSpeakerInfo getAnnotateSpeaker() {
        return new AnnotateSpeakerInfo();
    }

    /**
     * Overrides the BaseHandler hook with the TAG constant.
     */
    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Returns a new default MeetingMemberInfo for any userId instead of null, so a null check
     * cannot tell a missing member from a found one here.
     */
    @Override
    public MeetingMemberInfo findMember(int userId) {
        return new MeetingMemberInfo();
    }

    /**
     * Same behaviour keyed by subjectId: a default object is returned for any value, including
     * null.
     */
    @Override
    public MeetingMemberInfo findMemberBySubjectId(String subjectId) {
        return new MeetingMemberInfo();
    }

    /**
     * No designated subject ids, only a new empty list.
     */
    @Override
    public List<String> getDesignatedSubjectIds() {
        return new ArrayList<>();
    }

    /**
     * No designated barrage users, only a new empty list.
     */
    @Override
    public List<BarrageDesignatedEntity> getDesignatedUsers() {
        return new ArrayList<>();
    }

    /**
     * A new default CloudAccelerateResult per call.
     */
    @Override
    public CloudAccelerateResult getMeetingAccelerateResult() {
        return new CloudAccelerateResult();
    }

    /**
     * Added-member list, always a new empty list.
     */
    @Override
    public List<MeetingMemberInfo> getMeetingAddMemberInfo() {
        return new ArrayList<>();
    }

    /**
     * Deleted-member id list, always a new empty list.
     */
    @Override
    public List<Integer> getMeetingDeleteMemberInfo() {
        return new ArrayList<>();
    }

    /**
     * The one-argument overload builds a new StreamIdEntry for any userId, while the two-argument
     * overload further down returns null.
     */
    @Override
    public StreamIdEntry getPostMediaStreamInfo(int userId) {
        return new StreamIdEntry();
    }

    /**
     * No meeting users, only a new empty list.
     */
    @Override
    public List<Integer> getMeetingUsers() {
        return new ArrayList<>();
    }

    /**
     * A new ConcurrentHashMap per call; entries put into it are not seen by the next call.
     */
    @Override
    public ConcurrentHashMap<String, MediaStreamInfoEntry> getSlaveMediaStreamInfos() {
        return new ConcurrentHashMap<>();
    }

    /**
     * A new default breakout room info entity.
     */
    @Override
    public BreakoutRoomInfoEntity getBreakoutRoomInfo() {
        return new BreakoutRoomInfoEntity();
    }

    /**
     * Nothing to clear, because the added and deleted member getters above already build new empty
     * lists on each call.
     */
    @Override
    public void clearMeetingAddDeleteMember() {}

    /**
     * None of the share start and stop calls here call their callback, so a caller waiting for
     * onSuccess or onFailure from them gets no result from this handler.
     */
    @Override
    public void startSendShare2(ShareOptions shareOptions, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Starts no share; the callback is left uncalled.
     */
    @Override
    public void startSendShare(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Stops no share; the callback is left uncalled.
     */
    @Override
    public void stopSendShare(CallBack<Void, BizCodeModel> callback) {}

    /**
     * The share-grabbed event is dropped; getSharers stays empty.
     */
    @Override
    public void onShareGrabbed(int userId) {}

    /**
     * The whiteboard-grabbed event is dropped along with its stream index and id.
     */
    @Override
    public void onWhiteboardGrabbed(int userId, int streamIndex, String whiteboardId) {}

    /**
     * Camera availability is not recorded, and the callback is not called.
     */
    @Override
    public void setCameraAvailable(boolean cameraAvailable,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Microphone availability is not recorded, and the callback is not called.
     */
    @Override
    public void setMicAvailable(boolean microAvailable, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The level is not stored, so getSubtitleFontSizeLevel still returns 0 after this call.
     */
    @Override
    public void setSubtitleFontSizeLevel(int subtitleFontSizeLevel) {}

    /**
     * Always 0, whatever level was passed to the setter before.
     */
    @Override
    public int getSubtitleFontSizeLevel() {
        return 0;
    }

    /**
     * AI voice reads as disabled, even after setEnableAIVoice(true).
     */
    @Override
    public boolean isEnableAIVoice() {
        return false;
    }

    /**
     * The enable flag is dropped and the callback is not called.
     */
    @Override
    public void setEnableAIVoice(boolean isEnable, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No remaining duration is reported, because the Integer callback is never called.
     */
    @Override
    public void getAIVoiceRestDuration(CallBack<Integer, BizCodeModel> callBack) {}

    /**
     * Always false; setSubtitleAvailable does not change it.
     */
    @Override
    public boolean isSubtitleAvailable() {
        return false;
    }

    /**
     * The layout is not applied, so getVideoLayout still returns DEFAULT.
     */
    @Override
    public void modifyLayout(MeetingLayout layout, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The face-focus layout flag is dropped.
     */
    @Override
    public void setFaceFocusLayout(boolean isFaceFoucsLayout) {}

    /**
     * Interactive cooperation reads as disabled.
     */
    @Override
    public boolean getInteractCooperationEnabled() {
        return false;
    }

    /**
     * Same answer as getInteractCooperationEnabled: false.
     */
    @Override
    public boolean interactCooperationEnabled() {
        return false;
    }

    /**
     * The rename request is not sent and the callback is not called.
     */
    @Override
    public void setUserName(int userId, String name, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Self-rename reads as not allowed, unaffected by setAllowRenameSelf.
     */
    @Override
    public boolean getAllowRenameSelf() {
        return false;
    }

    /**
     * The flag is not stored and the callback is not called.
     */
    @Override
    public void setAllowRenameSelf(boolean isAllowRenameSelf,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Unmuting one's own video reads as not allowed.
     */
    @Override
    public boolean getAllowUnMuteSelfVideo() {
        return false;
    }

    /**
     * The flag is not stored and the callback is not called.
     */
    @Override
    public void setAllowUnMuteSelfVideo(boolean isAllowUnMuteSelfVideo,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The flag is dropped, so isOutInTipShow stays false.
     */
    @Override
    public void setOutInTipShow(boolean isShow) {}

    /**
     * Always false, whatever setOutInTipShow was given.
     */
    @Override
    public boolean isOutInTipShow() {
        return false;
    }

    /**
     * Reports 0 as the breakout join failure code.
     */
    @Override
    public int getJoinBoFailCode() {
        return 0;
    }

    /**
     * The target channel is dropped; getCurrentTranslateChannel keeps returning an empty string.
     */
    @Override
    public void setAiTranslationTargetChannel(String memberAiTranslationTargetChannel,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The source channel is dropped; getCurrentSourceChannel keeps returning an empty string.
     */
    @Override
    public void setAiTranslationSourceChannel(String memberAiTranslationSourceChannel) {}

    /**
     * The permission change is not made and the VoidCallback is not called.
     */
    @Override
    public void revokeLocalRecordPermission(int userId, VoidCallback callback) {}

    /**
     * The permission is not granted and the VoidCallback is not called.
     */
    @Override
    public void grantLocalRecordPermission(int userId, VoidCallback callback) {}

    /**
     * None of the arguments are read and nothing is written.
     */
    @Override
    public void videoDump(int userId, MeetingMemberInfo selfInfo, List<MeetingMemberInfo> members,
        String callId) {}

    /**
     * The microphone state value is dropped.
     */
    @Override
    public void selfMicrophoneState(int state) {}

    /**
     * The user id list is not read.
     */
    @Override
    public void updateLocalCameraMute(List<Integer> userIds) {}

    /**
     * An empty string rather than null, so string methods on the title work directly; the other
     * meeting detail string getters below follow the same rule.
     */
    @Override
    public String getMeetingTitle() {
        return "";
    }

    /**
     * Organizer display name, an empty string.
     */
    @Override
    public String getMeetingOrganizerDisplayName() {
        return "";
    }

    /**
     * Join URL, an empty string.
     */
    @Override
    public String getMeetingJoinUrl() {
        return "";
    }

    /**
     * Start time 0. Together with getMeetingEndTime, a duration computed as end minus start comes
     * to 0 - 0 = 0.
     */
    @Override
    public long getMeetingStartTime() {
        return 0;
    }

    /**
     * End time 0, equal to the start time.
     */
    @Override
    public long getMeetingEndTime() {
        return 0;
    }

    /**
     * Password, an empty string.
     */
    @Override
    public String getMeetingPassword() {
        return "";
    }

    /**
     * Meeting number, an empty string.
     */
    @Override
    public String getMeetingNumber() {
        return "";
    }

    /**
     * Video is not turned on and the callback is not called.
     */
    @Override
    public void selfSetVideoOn(CallBack<Void, BizCodeModel> callback, String callId) {}

    /**
     * The userId and callid overload does nothing either.
     */
    @Override
    public void selfSetVideoOn(String userId, CallBack<Void, BizCodeModel> callback,
        String callid) {}

    /**
     * Video is not turned off and the callback is not called.
     */
    @Override
    public void selfSetVideoOff(CallBack<Void, BizCodeModel> callback, String callId) {}

    /**
     * Self mute does nothing and does not call back.
     */
    @Override
    public void selfMute(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Self unmute does nothing and does not call back.
     */
    @Override
    public void selfUnMute(CallBack<Void, BizCodeModel> callback) {}

    /**
     * The userId overload of unmute does nothing.
     */
    @Override
    public void selfUnMute(String userId, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Unmute-all sends nothing and does not call back.
     */
    @Override
    public void unMuteAll(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Mute-all sends nothing and does not call back.
     */
    @Override
    public void muteAll(CallBack<Void, BizCodeModel> callback) {}

    /**
     * The mode is not applied, so getMeetingSpeakMode still answers INVALID.
     */
    @Override
    public void setSpeakMode(MeetingSpeakMode speakMode, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Cancelling a raised hand does nothing.
     */
    @Override
    public void selfCancelHandUp(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Raising a hand does nothing; the hand-up lists stay empty.
     */
    @Override
    public void selfHandUp(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Lowering a given user's hand does nothing.
     */
    @Override
    public void handDown(int userId, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Refusing all raised hands does nothing.
     */
    @Override
    public void refuseAllHandUp(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Allowing a raised hand does nothing.
     */
    @Override
    public void allowHandUp(int userId, CallBack<Void, BizCodeModel> callback) {}

    /**
     * The page index is not sent, and getPageInfoEntity keeps returning null.
     */
    @Override
    public void requestSetPageInfo(int nextIndex) {}

    /**
     * The role change is not made and the callback is not called.
     */
    @Override
    public void setUserRole(int userId, MeetingMemberRole roleType,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * The overload with an extra int role also does nothing.
     */
    @Override
    public void setUserRole(int userId, int role, MeetingMemberRole roleType,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * The page index and both roll-call entities are ignored.
     */
    @Override
    public void onRollCallVideoChanged(int pageIndex, RollCallVideoEntity oldInfo,
        RollCallVideoEntity newInfo) {}

    /**
     * The annotation permission is not stored and the callback is not called.
     */
    @Override
    public void setAnnotationPermission(MeetingAnnotationPermission annotationPermission,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * The share permission is not stored and the callback is not called.
     */
    @Override
    public void setSharePermission(MeetingSharePermission sharePermission,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * Self user id 0. findMember(0) hands back a new default MeetingMemberInfo, not the object
     * selfGetInfo returns.
     */
    @Override
    public int selfGetUserId() {
        return 0;
    }

    /**
     * Self is never reported as host.
     */
    @Override
    public boolean selfIsHost() {
        return false;
    }

    /**
     * A second host check, also false.
     */
    @Override
    public boolean selfIsHoster() {
        return false;
    }

    /**
     * Self is not reported as being in the lobby.
     */
    @Override
    public boolean selfInLobby() {
        return false;
    }

    /**
     * Reports that no host exists.
     */
    @Override
    public boolean isExistHost() {
        return false;
    }

    /**
     * The audience chat permission is not stored and the callback is not called.
     */
    @Override
    public void setAudienceChatPermission(MeetingChatPermission meetingChatPermission,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * The attendee chat permission is not stored and the callback is not called.
     */
    @Override
    public void setAttendeeChatPermission(MeetingChatPermission meetingChatPermission,
        CallBack<Void, BizCodeModel> callback) {}

    /**
     * The view permission is not stored and the callback is not called.
     */
    @Override
    public void setViewQuestionType(MeetingAudienceViewPermission readViewQuestionType,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Recording does not start, and the Boolean callback is never called with true or false.
     */
    @Override
    public void recordStart(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Recording resume does nothing.
     */
    @Override
    public void recordResume(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Recording pause does nothing.
     */
    @Override
    public void recordPause(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Recording finish does nothing.
     */
    @Override
    public void recordFinish(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * The stream push does not start and the callback is not called.
     */
    @Override
    public void rtmpStart(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Reports the stream push as unavailable.
     */
    @Override
    public boolean enableRtmp() {
        return false;
    }

    /**
     * Pausing the stream push does nothing.
     */
    @Override
    public void rtmpPause(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Resuming the stream push does nothing.
     */
    @Override
    public void rtmpResume(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Finishing the stream push does nothing.
     */
    @Override
    public void rtmpFinish(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Cloud recording does not start; getCloudRecordState stays INVALID.
     */
    @Override
    public void cloudRecordStart(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Cloud recording resume does nothing.
     */
    @Override
    public void cloudRecordResume(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Cloud recording pause does nothing.
     */
    @Override
    public void cloudRecordPause(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Cloud recording finish does nothing.
     */
    @Override
    public void cloudRecordFinish(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * The observer is not stored here, so this class never calls it.
     */
    @Override
    public void addObserver(MeetingControlObserver observer) {}

    /**
     * Removal is a no-op, since addObserver kept nothing.
     */
    @Override
    public void removeObserver(MeetingControlObserver observer) {}

    /**
     * Neither the address nor the invite type is used, and the callback is not called.
     */
    @Override
    public void invite(String address, MeetingInviteType meetingInviteType,
                       CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The list overload does nothing either, even for an empty or null list.
     */
    @Override
    public void invite(List<String> address, MeetingInviteType meetingInviteType,
                       CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Returns -1 without reading its arguments; it is the only int-returning method here that
     * answers with a negative value.
     */
    @Override
    public int requestMediaStream(List<? extends VideoSubscribe> requests, List<Integer> channels, boolean isPolymeric) {
        return -1;
    }

    /**
     * The wrapper is dropped, so getLayoutWrapperEntity still returns null.
     */
    @Override
    public void requestSetLayoutWrapper(LayoutModeWrapperEntity layoutWrapperEntity) {}

    /**
     * The media index and mute flag are ignored.
     */
    @Override
    public void muteMultiStream(int mediaIndex, boolean isMuted, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The audio send toggle does nothing and does not call back.
     */
    @Override
    public void setAudioSendOn(int streamIndex, boolean isOpen,
                               CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The video send toggle does nothing and does not call back.
     */
    @Override
    public void setVideoSendOn(int streamIndex, boolean isOpen,
                               CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The audio receive toggle does nothing and does not call back.
     */
    @Override
    public void setAudioRecvOn(int streamIndex, boolean isOpen,
                               CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The video receive toggle does nothing and does not call back.
     */
    @Override
    public void setVideoRecvOn(int streamIndex, boolean isOpen,
                               CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Neither the channels nor the status list is read; getAudioRecvChannel stays empty.
     */
    @Override
    public void setAudioRecvChannel(List<Integer> channels, List<Integer> statusList,
                                    CallBack<Object, BizCodeModel> callBack) {}

    /**
     * The send index is dropped and the Object callback is not called.
     */
    @Override
    public void setAudioSendChannel(int sendIndex, CallBack<Object, BizCodeModel> callBack) {}

    /**
     * The meeting is not ended and the callback is not called.
     */
    @Override
    public void end(CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Rejecting a video-on request does nothing.
     */
    @Override
    public void rejectVideoOn() {}

    /**
     * Rejecting an unmute request does nothing.
     */
    @Override
    public void rejectUnMute() {}

    /**
     * Returns null, unlike the entity getters above that build a default object, so callers need a
     * null check before using the result.
     */
    @Override
    public PageInfoEntity getPageInfoEntity() {
        return null;
    }

    /**
     * The DTMF character is not sent and the callback is not called.
     */
    @Override
    public void sendDtmf(int userId, char dtmf, CallBack<Void, BizCodeModel> callback) {}

    /**
     * The flag is dropped; isSubtitleAvailable stays false.
     */
    @Override
    public void setSubtitleAvailable(boolean isSubtitleAvailable) {}

    /**
     * No subject id list is delivered, because the callback is not called.
     */
    @Override
    public void getSubjectIdsSharingRecord(CallBack<ArrayList<String>, BizCodeModel> callback) {}

    /**
     * The vote id is not read and the callback is not called.
     */
    @Override
    public void updateVoteInfo(String voteId, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * The mode is dropped; getMuteMode stays Invalid.
     */
    @Override
    public void setMuteMode(MuteModeEntity muteModeEntity, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Anonymous joining reads as not allowed.
     */
    @Override
    public boolean isAllowAnonymous() {
        return false;
    }

    /**
     * The flag is not stored and the callback is not called.
     */
    @Override
    public void setAllowAnonymous(boolean isAllowAnonymous,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Mute-on-join reads as off.
     */
    @Override
    public boolean getMuteOnJoin() {
        return false;
    }

    /**
     * The flag is not stored and the callback is not called.
     */
    @Override
    public void setMuteOnJoin(boolean isMuteOnJoin, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Chat reads as disabled.
     */
    @Override
    public boolean isEnableChat() {
        return false;
    }

    /**
     * Q&A reads as disabled.
     */
    @Override
    public boolean isEnableQA() {
        return false;
    }

    /**
     * Signature reads as disabled.
     */
    @Override
    public boolean isEnableSignature() {
        return false;
    }

    /**
     * The flag is dropped and the Boolean callback is not called.
     */
    @Override
    public void setSignatureEnable(boolean isEnable, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Meeting id 0.
     */
    @Override
    public long getMeetingId() {
        return 0;
    }

    /**
     * Auth-only joining reads as disabled.
     */
    @Override
    public boolean getOnlyAuthUserCanJoinEnable() {
        return false;
    }

    /**
     * The auth-only lock reads as off.
     */
    @Override
    public boolean getOnlyAuthUserCanJoinLock() {
        return false;
    }

    /**
     * The setting is not stored and the callback is not called.
     */
    @Override
    public void setOnlyAuthUserCanJoin(boolean isSetAuth, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Ask-to-unmute reads as disabled.
     */
    @Override
    public boolean getAskToUnMuteEnabled() {
        return false;
    }

    /**
     * No user is removed and the callback is not called.
     */
    @Override
    public void kickUser(int userId, CallBack<Void, BizCodeModel> callback) {}

    /**
     * The face-focus flag is dropped for any user and room.
     */
    @Override
    public void setUserFaceFocusEnable(int userId, boolean bFaceFocus, boolean isMainRoom) {}

    /**
     * Always false, whatever setUserFaceFocusEnable was given.
     */
    @Override
    public boolean getUserFaceFocusEnable(int userId, boolean isMainRoom) {
        return false;
    }

    /**
     * The meeting reads as unlocked.
     */
    @Override
    public boolean getLock() {
        return false;
    }

    /**
     * The lock state is not stored and the callback is not called.
     */
    @Override
    public void setLock(boolean isLock, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Leaving does nothing and the callback is not called.
     */
    @Override
    public void leave(CallBack<Void, BizCodeModel> callback) {}

    /**
     * Local preview reads as disabled.
     */
    @Override
    public boolean isLocalPreviewEnable() {
        return false;
    }

    /**
     * No share is reported as being received.
     */
    @Override
    public boolean getIsReceivingShare() {
        return false;
    }

    /**
     * 0 video-on users for any stream index.
     */
    @Override
    public int getVideoOnUserCount(int streamIndex) {
        return 0;
    }

    /**
     * Returns null, not a default MeetingControlResponse.
     */
    @Override
    public MeetingControlResponse getStartYoutubeLiveStreamUrl() {
        return null;
    }

    /**
     * Stopping does nothing; getYoutubeLiveStreamState keeps returning null.
     */
    @Override
    public void stopYoutubeLiveStream(CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Returns null, unlike the meeting string getters above that return an empty string.
     */
    @Override
    public String getWebinarSurveyLink() {
        return null;
    }

    /**
     * The webinar is not started and the callback is not called.
     */
    @Override
    public void startWebinar(CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Join time 0.
     */
    @Override
    public long getJoinTime() {
        return 0;
    }

    /**
     * Nothing is updated.
     */
    @Override
    public void debugUpdateSelfInfo() {}

    /**
     * Font size 0.
     */
    @Override
    public int getFontSize() {
        return 0;
    }

    /**
     * No active vote, reported as null.
     */
    @Override
    public VoteMainInfo getCurrentActiveVote() {
        return null;
    }

    /**
     * Vote statistics are not updated and the callback is not called.
     */
    @Override
    public void updateVoteStatistics(String voteId, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * The submission is not sent and the callback is not called.
     */
    @Override
    public void submitVote(String voteId, SubmitData submitData, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Reports that the meeting is not audio only.
     */
    @Override
    public boolean isAudioOnly() {
        return false;
    }

    /**
     * Voting reads as disabled.
     */
    @Override
    public boolean isVoteEnable() {
        return false;
    }

    /**
     * The lobby setting and auto-admit choice are dropped and the callback is not called.
     */
    @Override
    public void setLobby(boolean enable, MeetingAutoAdmitted meetingAutoAdmitted, CallBack<Void, BizCodeModel> callback) {}

    /**
     * No template string is delivered, because the callback is not called.
     */
    @Override
    public void getMailTemplateInfo(CallBack<String, BizCodeModel> callBack) {}

    /**
     * Share annotation does not start for any stream.
     */
    @Override
    public void startShareAnnotate(int streamIndex, boolean isLocal) {}

    /**
     * Share annotation stop does nothing.
     */
    @Override
    public void stopShareAnnotate(int streamIndex, boolean isLocal) {}

    /**
     * The channel index and clean flag are ignored.
     */
    @Override
    public void startAnnotation(int channelIndex, boolean isClean) {}

    /**
     * Annotation stop does nothing.
     */
    @Override
    public void stopAnnotation(int streamIndex, boolean isLocal) {}

    /**
     * The subject ids are not read and the Boolean callback is not called.
     */
    @Override
    public void shareRecordTo(List<String> subjectIds, CallBack<Boolean, BizCodeModel> callback) {}

    /**
     * The old voice AI flag reads as false.
     */
    @Override
    public boolean getOldEnableVoiceAi() {
        return false;
    }

    /**
     * The volume is not stored, so getAudioStreamVolume still returns 0 for the same stream type.
     */
    @Override
    public void setAudioStreamVolume(AudioStreamTypeEntity audioStreamType, int volume, CallBack<Object, BizCodeModel> callback) {}

    /**
     * 0 for any stream type, even right after setAudioStreamVolume.
     */
    @Override
    public int getAudioStreamVolume(AudioStreamTypeEntity audioStreamType) {
        return 0;
    }

    /**
     * Reads as false; setHideNonVideoParticipants does not change it.
     */
    @Override
    public boolean getHideNonVideoParticipants() {
        return false;
    }

    /**
     * The flag is dropped and the callback is not called.
     */
    @Override
    public void setShowAvatar(boolean isShowAvatar, CallBack<Void, BizCodeModel> callback) {}

    /**
     * Always false, whatever setShowAvatar was given.
     */
    @Override
    public boolean getShowAvatar() {
        return false;
    }

    /**
     * Premise recording reads as disabled.
     */
    @Override
    public boolean isPremiseRecordEnabled() {
        return false;
    }


    /**
     * An empty string rather than null for the source channel.
     */
    @Override
    public String getCurrentSourceChannel() {
        return "";
    }

    /**
     * An empty string rather than null for the translation channel.
     */
    @Override
    public String getCurrentTranslateChannel() {
        return "";
    }

    /**
     * Interpretation reads as not started.
     */
    @Override
    public boolean isInterpretationStarted() {
        return false;
    }

    /**
     * Voice AI reads as disabled, even after setEnableVoiceAi.
     */
    @Override
    public boolean isEnableVoiceAi() {
        return false;
    }

    /**
     * Local recording reads as not allowed.
     */
    @Override
    public boolean isAllowLocalRecord() {
        return false;
    }

    /**
     * No lobby member is refused and the callback is not called.
     */
    @Override
    public void refuseAllLobbyToParticipant(CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No lobby member is admitted and the callback is not called.
     */
    @Override
    public void allowAllLobbyMoveToParticipant(CallBack<Void, BizCodeModel> callBack) {}

    /**
     * None of the three flags are read and the callback is not called.
     */
    @Override
    public void allowLobbyMoveToParticipant(int userId, boolean isDialSIP, boolean b, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No user is moved and the callback is not called.
     */
    @Override
    public void moveUserToLobby(int userId, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Nothing to close; getRecordTipNotifyState already returns Hidden.
     */
    @Override
    public void closeRecordNotify() {}

    /**
     * No user is removed and the forbid flag is ignored.
     */
    @Override
    public void kickUserWithJoinForbid(int userId, boolean isForbid, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No user is removed and the lobby flag is ignored.
     */
    @Override
    public void kickUserWithPutLobby(int userId, boolean isPutLobby, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The flag is not stored, so isEnableVoiceAi still returns false.
     */
    @Override
    public void setEnableVoiceAi(boolean mIsEdit, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Audience hide-non-video reads as disabled.
     */
    @Override
    public boolean getAudienceHideNonVideoEnabled() {
        return false;
    }

    /**
     * Returns null, not a default status.
     */
    @Override
    public YoutubeLiveStatus getYoutubeLiveStreamState() {
        return null;
    }

    /**
     * Returns null, not a default status.
     */
    @Override
    public ThirdPartyLiveStatus getThirdPartyLiveStreamState() {
        return null;
    }

    /**
     * The feedback is not sent and the callback is not called.
     */
    @Override
    public void sendFeedback(int p2p, MeetingFeedbackType meetingFeedbackType, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Feedback reads as unsupported.
     */
    @Override
    public boolean isSupportFeedback() {
        return false;
    }

    /**
     * 0 interactive users.
     */
    @Override
    public int getInteractiveUserCount() {
        return 0;
    }

    /**
     * The screens read as not switched.
     */
    @Override
    public boolean isDualScreensSwitched() {
        return false;
    }

    /**
     * Record user id 0.
     */
    @Override
    public int getRecordUserId() {
        return 0;
    }

    /**
     * A new default ASR setting entity.
     */
    @Override
    public AsrSettingEntity getAsrSettingEntity() {
        return new AsrSettingEntity();
    }

    /**
     * A new default ASR setting info, separate from the entity above.
     */
    @Override
    public AsrSettingInfo getAsrSettingInfo() {
        return new AsrSettingInfo();
    }

    /**
     * A new default check-in info; checkIn does not change it.
     */
    @Override
    public MeetingCheckInInfo getCheckInInfo() {
        return new MeetingCheckInInfo();
    }

    /**
     * ASR service reads as unavailable.
     */
    @Override
    public boolean isAsrServiceAvailable() {
        return false;
    }

    /**
     * Live captions read as disabled.
     */
    @Override
    public boolean isLiveCaptionEnabled() {
        return false;
    }

    /**
     * No duration is delivered, because the callback is not called.
     */
    @Override
    public void getVoiceAiUsableDuration(CallBack<Integer, BizCodeModel> callBack) {

    }

    /**
     * Returns the fixed value 900200 rather than 0; it is hard-coded and does not depend on any
     * call made before.
     */
    @Override
    public int getVoiceAiResultCode() {
        return 900200;
    }

    /**
     * A new default breakout room entity.
     */
    @Override
    public BreakoutRoomEntity getMyBelongRoom() {
        return new BreakoutRoomEntity();
    }

    /**
     * Returns 0 without leaving any room.
     */
    @Override
    public int returnMainRoom() {
        return 0;
    }

    /**
     * A new default breakout meeting info entity.
     */
    @Override
    public BoMeetingInfoDataEntity getBoMeetingInfo() {
        return new BoMeetingInfoDataEntity();
    }

    /**
     * queryInfo is not read, and a new empty ArrayList is returned.
     */
    @Override
    public ArrayList<BreakoutRoomUserEntity> getBreakoutRoomUsers(UserQueryInfoEntity queryInfo) {
        return new ArrayList<>();
    }

    /**
     * A new default help entity for any userId.
     */
    @Override
    public BoHelpInfoEntity getBoHelpState(int userId) {
        return new BoHelpInfoEntity();
    }

    /**
     * Despite the name, returns a new empty list rather than a map.
     */
    @Override
    public List<BoHelpInfoEntity> getBoHelpStateMap() {
        return new ArrayList<>();
    }

    /**
     * The form id is ignored and the callback is not called.
     */
    @Override
    public void cancelInvite(String formId, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The extra text is not written anywhere.
     */
    @Override
    public void joinMeetingDump(String extra) {}

    /**
     * No MeetingInfo is delivered, because the callback is not called.
     */
    @Override
    public void getMeetingInvitation(CallBack<MeetingInfo, BizCodeModel> callBack) {

    }

    /**
     * Takes a raw BizCodeCallback, which is never called; the flag is dropped.
     */
    @Override
    public void setHideNonVideoParticipants(boolean isHide, BizCodeCallback callBack) {

    }

    /**
     * Returns 0 for any param, including null, without joining any room.
     */
    @Override
    public int joinBreakoutRoom(JoinBreakoutRoomParamEntity param) {
        return 0;
    }

    /**
     * Returns 0 without switching rooms.
     */
    @Override
    public int switchBreakoutRoom(JoinBreakoutRoomParamEntity param) {
        return 0;
    }

    /**
     * The chat permission for the member is not changed and the callback is not called.
     */
    @Override
    public void setAllowChat(int memberId, boolean isEnable, CallBack<Void, BizCodeModel> callback) {}

    /**
     * A new default AI face setting per call; setAIFaceSetting does not change it.
     */
    @Override
    public AIFaceSettingEntity getAIFaceSetting() {
        return new AIFaceSettingEntity();
    }

    /**
     * The entity is dropped and the callback is not called.
     */
    @Override
    public void setAIFaceSetting(AIFaceSettingEntity aiFaceSettingEntity, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No broadcast sender, reported as null.
     */
    @Override
    public BroadcastSenderEntity getBroadcastSender() {
        return null;
    }

    /**
     * Switch duration 0.
     */
    @Override
    public int getSpeakerSwitchDuration() {
        return 0;
    }

    /**
     * The speaker annotation does not start and the callback is not called.
     */
    @Override
    public void startAnnotateSpeaker(BizCodeCallback<Void> callBack) {

    }

    /**
     * The speaker annotation does not stop and the callback is not called.
     */
    @Override
    public void stopAnnotateSpeaker(BizCodeCallback<Void> callBack) {

    }

    /**
     * Barrage duration 0.
     */
    @Override
    public int getBarrageDuration() {
        return 0;
    }

    /**
     * Reports that there is no practice session.
     */
    @Override
    public boolean getPracticeSession() {
        return false;
    }

    /**
     * Returns null rather than an empty list, unlike most list getters here, so iterating over it
     * without a check throws.
     */
    @Override
    public List<InviteUserInfoEntity> getInviteRecord() {
        return null;
    }

    /**
     * The two-argument overload returns null, while the one-argument overload above builds a
     * default StreamIdEntry.
     */
    @Override
    public StreamIdEntry getPostMediaStreamInfo(int streamIndex, int channelIndex) {
        return null;
    }

    /**
     * The unblock is not recorded; getIsShareBlocked already returns false.
     */
    @Override
    public void setShareUnBlocked() {

    }

    /**
     * Returns null instead of an AsyncTask, so no background work starts and the callback is not
     * called. A caller that keeps the task to cancel it later gets null.
     */
    @Override
    public AsyncTask getUsersBySubjectIds(List<String> subjectIds, CallBack<HashMap<String, List<MeetingMemberInfo>>, Void> callback) {
        return null;
    }

    /**
     * The synchronous overload also returns null rather than an empty map.
     */
    @Override
    public HashMap<String, List<MeetingMemberInfo>> getUsersBySubjectIds(List<String> subjectIds) {
        return null;
    }

    /**
     * Local id 0 for any memberId.
     */
    @Override
    public int getLocalUserId(int memberId) {
        return 0;
    }

    /**
     * No vote item list is delivered, because the callback is not called.
     */
    @Override
    public void getVoteDetailInfo(String voteId, CallBack<List<BaseVoteItemEntity>, Void> callback) {

    }

    /**
     * No task is created and the callback is not called; the caller gets null.
     */
    @Override
    public AsyncTask getSubtitleHistory(CallBack<SubtitleResponseData, Integer> callBack) {
        return null;
    }

    /**
     * The speak id list is not read, and null is returned in place of a task.
     */
    @Override
    public AsyncTask getSubtitleTranslationHistoryById(ArrayList<Integer> speakIdList, CallBack<SubtitleResponseData, Integer> callBack) {
        return null;
    }

    /**
     * The user ids are not read, and null is returned in place of a task.
     */
    @Override
    public AsyncTask getSubtitleByUserIds(List<Integer> userIds, CallBack<SubtitleResponseData, Integer> callBack) {
        return null;
    }

    /**
     * Null is returned in place of a task, and the speaker callback is not called.
     */
    @Override
    public AsyncTask getUserIds(CallBack<List<SubtitleSpeakerEntity>, Void> mLiveCaptionServingAddressCallBack) {
        return null;
    }

    /**
     * The device config is dropped and the Callback is not called.
     */
    @Override
    public void notifyShareDeviceConnectedEx(DeviceConfigEx deviceConfigEx, Callback<Void> voidCallback) {

    }

    /**
     * The device id is dropped and the Callback is not called.
     */
    @Override
    public void notifyProjectionDeviceDisconnected(String deviceId, Callback<Void> voidCallback) {

    }

    /**
     * No device id is delivered for any type, because the callback is not called.
     */
    @Override
    public void getCurrentShareDeviceId(int type, CallBack<String, BizCodeModel> callBack) {

    }

    /**
     * A new empty ArrayList per call.
     */
    @Override
    public List<SubtitleTimeEntity> getSubtitleTranslationTime() {
        return new ArrayList<>();
    }

    /**
     * Turning off one spotlight does nothing.
     */
    @Override
    public void SpotLightOff(int userId, VoidCallback callback) {}

    /**
     * Turning off all spotlights does nothing.
     */
    @Override
    public void allSpotLightOff(VoidCallback callback) {}

    /**
     * The spotlight is not set, and getSpotLightIds stays empty.
     */
    @Override
    public void spotLightOn(int userId, VoidCallback callback) {}

    /**
     * Cancelling the help request does nothing and does not call back.
     */
    @Override
    public void cancelBoHelp(int roomId, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Requesting help does nothing and does not call back.
     */
    @Override
    public void requestBoHelp(int roomId, CallBack<Boolean, BizCodeModel> callBack) {}

    /**
     * Check-in does nothing and does not call back.
     */
    @Override
    public void checkIn(CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The host key is not read and the callback is not called.
     */
    @Override
    public void claimBeHost(String hostKey, CallBack<Void, BizCodeModel> callBack) {}

    /**
     * No file is touched, and false is returned.
     */
    @Override
    public boolean deleteDumpFile() {
        return false;
    }

    /**
     * The invite type and form id are ignored and the callback is not called.
     */
    @Override
    public void deleteInvitedMembers(MeetingInviteType meetingInviteType, String formId,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * Joining before the host reads as not allowed.
     */
    @Override
    public boolean getAllowJoinBeforeHost() {
        return false;
    }

    /**
     * An empty string as the barrage content, while getBarrage returns a new model.
     */
    @Override
    public String getBarrageContent() {
        return "";
    }

    /**
     * Returns null; setCurrentInviteType does not change that.
     */
    @Override
    public MeetingInviteType getCurrentInviteType() {
        return null;
    }

    /**
     * The invite type is dropped.
     */
    @Override
    public void setCurrentInviteType(MeetingInviteType meetingInviteType) {}

    /**
     * No thumbnail is reported for any subject id.
     */
    @Override
    public boolean getIsExistThumbnail(String subjectId) {
        return false;
    }

    /**
     * Thumbnails read as not hidden.
     */
    @Override
    public boolean getSetHideThumbnail(String subjectId) {
        return false;
    }

    /**
     * The hide request is dropped.
     */
    @Override
    public void requestSetHideThumbnail(boolean isHide, String subjectId) {}

    /**
     * Share reads as not blocked, even after setShareBlocked.
     */
    @Override
    public boolean getIsShareBlocked() {
        return false;
    }

    /**
     * The blocked state is not stored.
     */
    @Override
    public void setShareBlocked() {}

    /**
     * Returns null even after requestSetLayoutWrapper.
     */
    @Override
    public LayoutModeWrapperEntity getLayoutWrapperEntity() {
        return null;
    }

    /**
     * Returns null for any userId, while findMember builds a default object, so the two lookups
     * show a missing member in different ways.
     */
    @Override
    public MeetingMemberInfo getMeetingMemberInfoById(int userId) {
        return null;
    }

    /**
     * Mobile share reads as enabled, since the disabled flag is false.
     */
    @Override
    public boolean getMobileShareDisabled() {
        return false;
    }

    /**
     * Share annotation reads as disabled.
     */
    @Override
    public boolean getShareAnnotateEnable() {
        return false;
    }

    /**
     * The per-stream overload is also false for any index.
     */
    @Override
    public boolean getShareAnnotateEnable(int streamIndex) {
        return false;
    }

    /**
     * A receive time of 0L.
     */
    @Override
    public long getShareRecvTime() {
        return 0L;
    }

    /**
     * The watermark flag is false even after setWatermark(true).
     */
    @Override
    public boolean getWatermark() {
        return false;
    }

    /**
     * The flag is not stored.
     */
    @Override
    public void setWatermark(boolean isWatermark) {}

    /**
     * Whiteboard reads as disabled.
     */
    @Override
    public boolean getWhiteboardEnabled() {
        return false;
    }

    /**
     * Check-in reads as disabled.
     */
    @Override
    public boolean isEnableCheckIn() {
        return false;
    }

    /**
     * False for any memberInfo, including null, which is never dereferenced here.
     */
    @Override
    public boolean isHost(MeetingMemberInfo memberInfo) {
        return false;
    }

    /**
     * False for any userId.
     */
    @Override
    public boolean isMainRoomShareRecv(int userId) {
        return false;
    }

    /**
     * Main-room share receive reads as not started.
     */
    @Override
    public boolean isMainRoomShareRecvStart() {
        return false;
    }

    /**
     * No switch request is made.
     */
    @Override
    public void requestSwitchPipContainerView() {}

    /**
     * The audio request response is not sent and the callback is not called.
     */
    @Override
    public void responseOnSetUserAudio(String requestId, boolean isAccept, boolean isMainRoom,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The video request response is not sent and the callback is not called.
     */
    @Override
    public void responseOnSetUserVideo(String requestId, boolean isAccept, boolean isMainRoom,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The keyword and filters are ignored, and no result list is delivered, because the callback
     * is not called.
     */
    @Override
    public void searchSimpleMembers(String keyword, Boolean enableVideo,
        CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callBack, MeetingMemberRole... roles) {}

    /**
     * The isMainRoom overload behaves the same way.
     */
    @Override
    public void searchSimpleMembers(String keyword, Boolean enableVideo, boolean isMainRoom,
        CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callBack, MeetingMemberRole... roles) {}

    /**
     * The language is dropped; getTranslationLanguages stays empty.
     */
    @Override
    public void setActiveLanguage(TranslationLanguageEntity language,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The availability flag is dropped and the callback is not called.
     */
    @Override
    public void setAvailableMultiStream(int streamIndex, boolean isAvailable,
        CallBack<Void, BizCodeModel> callBack) {}

    /**
     * The member's share is not stopped and the VoidCallback is not called.
     */
    @Override
    public void stopMemberShare(int userId, VoidCallback callback) {}
}
