package com.lanvilio.service.meeting.ylservice.utils;
import com.lanvilio.aqua.grand_account.AuthFactor;
import com.lanvilio.aqua.schedule.DetailInfo;
import com.lanvilio.aqua.schedule.EnterpriseConfig;
import com.lanvilio.aqua.schedule.InterpreterLanguage;
import com.lanvilio.aqua.schedule.MemberInfo;
import com.lanvilio.aqua.schedule.PasswordFreeConfig;
import com.lanvilio.aqua.schedule.PersonalVmr;
import com.lanvilio.aqua.schedule.RoomInfo;
import com.lanvilio.aqua.schedule.VmrInfo;
import com.lanvilio.aqua.schedule.VmrPageList;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterLanguageEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.PersonalVmrEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.VmrInfoEntity;
import com.lanvilio.ylservice.schedule.bean.VmrPageListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between SDK models and their service entity beans.
 */
public class ModelUtil {

    /**
     * Maps the mute mode to its integer code: AUTO_MUTE_OVER_SIX_USERS is 2, OPEN is 1, and CLOSE
     * or any other constant is 0. A null argument throws NullPointerException, because Java
     * switches on an enum dereference it.
     */
    public static int convertJoinAutoMuteMod(JoinAutoMuteModeEntity joinAutoMuteModeEntity){
        switch (joinAutoMuteModeEntity){
            case AUTO_MUTE_OVER_SIX_USERS:
                return 2;
            case OPEN:
                return 1;
            case CLOSE:
            default:
                return 0;
        }
    }

    /**
     * Inverse of the enum-to-int mapping above. Codes 0, 1 and 2 round-trip; any other code, such
     * as -1 or 7, is read as CLOSE rather than rejected.
     */
    public static JoinAutoMuteModeEntity convertJoinAutoMuteMod(int joinAutoMuteMod) {
        switch (joinAutoMuteMod) {
            case 2:
                return JoinAutoMuteModeEntity.AUTO_MUTE_OVER_SIX_USERS;
            case 1:
                return JoinAutoMuteModeEntity.OPEN;
            case 0:
            default:
                return JoinAutoMuteModeEntity.CLOSE;
        }
    }

    public static com.lanvilio.aqua.schedule.InterpreterInfo convert(com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity entity) {
        com.lanvilio.aqua.schedule.InterpreterInfo info = new com.lanvilio.aqua.schedule.InterpreterInfo();
        info.setIdentifier(entity.getIdentifier());
        info.setShowName(entity.getShowName());
        info.setInterpreterType(convertToInterpreterType(entity.getInterpreterType()));
        info.setLanguages(convert(entity.getLanguages()));
        return info;
    }

    public static InterpreterLanguage convert(InterpreterLanguageEntity entity) {
        InterpreterLanguage interpreterLanguage = new InterpreterLanguage();
        interpreterLanguage.setSourceLanguage(entity.getSourceLanguage());
        interpreterLanguage.setTargetLanguage(entity.getTargetLanguage());
        return interpreterLanguage;
    }

    public static MemberInfo convert(MemberInfoEntity entity) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setIdentifier(entity.getIdentifier());
        memberInfo.setRole(convertToMemberRole(entity.getRole()));
        memberInfo.setType(convertToMemberType(entity.getType()));
        memberInfo.setShowName(entity.getShowName());
        memberInfo.setExtensionNumber(entity.getExtensionNumber());
        return memberInfo;
    }

    public static MemberInfoEntity convert(MemberInfo memberInfo) {
        MemberInfoEntity entity = new MemberInfoEntity();
        entity.setIdentifier(memberInfo.getIdentifier());
        entity.setRole(convertMemberRole(memberInfo.getRole()));
        entity.setType(convertMemberType(memberInfo.getType()));
        entity.setShowName(memberInfo.getShowName());
        entity.setExtensionNumber(memberInfo.getExtensionNumber());
        return entity;
    }

    /**
     * Entity-to-SDK direction. A null locations list is skipped and leaves the SDK default; a
     * non-null one is copied so the two objects do not share it.
     */
    public static RoomInfo convert(RoomInfoEntity entity) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setRoomId(entity.getRoomId());
        roomInfo.setName(entity.getName());
        roomInfo.setNumber(entity.getNumber());
        roomInfo.setType(convertToRoomType(entity.getType()));
        if (entity.getLocations() != null) {
            roomInfo.setLocations(new ArrayList<>(entity.getLocations()));
        }
        roomInfo.setConferenceRoomType(convertToConferenceRoomType(entity.getConferenceRoomType()));
        roomInfo.setConferenceCheckinStatus(convertToConferenceCheckInStatus(entity.getConferenceCheckinStatus()));
        return roomInfo;
    }

    /**
     * Copies a personal VMR from the SDK model into a service entity. getParticipants() and
     * getServiceTicketIds() must be non-null, since the loop and the ArrayList copy constructor
     * both throw on null. Interpreters are the only list that tolerates null.
     */
    public static PersonalVmrEntity convert(PersonalVmr vmr) {
        PersonalVmrEntity entity = new PersonalVmrEntity();
        entity.setVmrId(vmr.getVmrId());
        entity.setPartyId(vmr.getPartyId());
        entity.setName(vmr.getName());
        entity.setNamePinyin(vmr.getNamePinyin());
        entity.setNamePinyinForSearch(vmr.getNamePinyinForSearch());
        entity.setNumber(vmr.getNumber());
        entity.setExtensionNumber(vmr.getExtensionNumber());
        entity.setPassword(vmr.getPassword());
        entity.setProfile(vmr.getProfile());
        entity.setGroupId(vmr.getGroupId());
        entity.setOrganizerId(vmr.getOrganizerId());
        entity.setOrganizerName(vmr.getOrganizerName());
        entity.setEnableRtmp(vmr.getEnableRtmp());
        entity.setBind(vmr.getBind());
        entity.setTotalPortNumber(vmr.getTotalPortNumber());
        entity.setVisibleType(vmr.getVisibleType());
        entity.setSpecValues(vmr.getSpecValues());
        entity.setSyncDirectory(vmr.getSyncDirectory());
        entity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMode(vmr.getJoinAutoMuteMode()));
        // Built as a fresh list so the entity holds converted MemberInfoEntity objects, not
        // references into the SDK model.
        ArrayList<MemberInfoEntity> arrayList = new ArrayList<>();
        for (MemberInfo memberInfo : vmr.getParticipants()) {
            arrayList.add(convert(memberInfo));
        }
        entity.setParticipants(arrayList);
        entity.setEnableJoinAutoMute(vmr.getEnableJoinAutoMute());
        entity.setTextNotificationMode(vmr.getTextNotificationMode());
        entity.setVoicePromptMode(vmr.getVoicePromptMode());
        entity.setEnableChatByWebrtc(vmr.getEnableChatByWebrtc());
        entity.setDefaultLayout(vmr.getDefaultLayout());
        entity.setVideoDivideMode(vmr.getVideoDivideMode());
        entity.setVideoOnePlusNMode(vmr.getVideoOnePlusNMode());
        entity.setIntervalForDividedMode(vmr.getIntervalForDividedMode());
        entity.setIntervalForOnePlusNMode(vmr.getIntervalForOnePlusNMode());
        entity.setTourRoundForDividedMode(vmr.getTourRoundForDividedMode());
        entity.setTourRoundForOnePlusNMode(vmr.getTourRoundForOnePlusNMode());
        entity.setNumberOfPicForOnePlusNMode(vmr.getNumberOfPicForOnePlusNMode());
        entity.setNumberOfVoiceActiveTime(vmr.getNumberOfVoiceActiveTime());
        entity.setMaxVideoResolution(convertVideoResolutionLimit(vmr.getMaxVideoResolution()));
        entity.setMaxSecondaryFlowResolution(vmr.getMaxSecondaryFlowResolution());
        entity.setMaxBandwidth(vmr.getMaxBandwidth());
        entity.setMaxInteractiveVideoCount(vmr.getMaxInteractiveVideoCount());
        entity.setUniqueParticipantResidenceTime(vmr.getUniqueParticipantResidenceTime());
        entity.setEnableUniqueParticipantResidenceTime(vmr.getEnableUniqueParticipantResidenceTime());
        entity.setEnableUniqueParticipantResidenceTime(vmr.getEnableUniqueParticipantResidenceTime());
        entity.setEnableNoModeratorTime(vmr.getEnableNoModeratorTime());
        entity.setNoModeratorTime(vmr.getNoModeratorTime());
        entity.setEnableShowRoomName(vmr.getEnableShowRoomName());
        entity.setEnableShowRoomCount(vmr.getEnableShowRoomCount());
        entity.setEnableShowRoomStateIcon(vmr.getEnableShowRoomStateIcon());
        entity.setEnableAudioParticipantDisplay(vmr.getEnableAudioParticipantDisplay());
        entity.setBindingObjectId(vmr.getBindingObjectId());
        entity.setEnableSelfView(vmr.getEnableSelfView());
        entity.setRtmpLogoFileName(vmr.getRtmpLogoFileName());
        entity.setRtmpLogoUrl(vmr.getRtmpLogoUrl());
        entity.setRtmpWatchLimitType(vmr.getRtmpWatchLimitType());
        entity.setRtmpWatchPwd(vmr.getRtmpWatchPwd());
        entity.setRtmpDescription(vmr.getRtmpDescription());
        entity.setRtmpRichTextRemark(vmr.getRtmpRichTextRemark());
        entity.setEnableAutoRecord(vmr.getEnableAutoRecord());
        // Copied into a new list, so adding to or removing from the entity's list does not change
        // the SDK model's list.
        entity.setServiceTicketIds(new ArrayList<>(vmr.getServiceTicketIds()));
        entity.setPortNumber(vmr.getPortNumber());
        entity.setEnableJoinForwardModerator(vmr.getEnableJoinForwardModerator());
        entity.setEnableWaitingRoom(vmr.getEnableWaitingRoom());
        entity.setWaitingRoomMode(convertWaitingRoomMode(vmr.getWaitingRoomMode()));
        entity.setSpeakMode(vmr.getSpeakMode());
        entity.setEnableScreenShareWatermark(vmr.getEnableScreenShareWatermark());
        entity.setEnableOnlyLoginUserJoin(vmr.getEnableOnlyLoginUserJoin());
        entity.setEnableQuestionAnswer(vmr.getEnableQuestionAnswer());
        entity.setEnableAudienceViewChatHistory(vmr.getEnableAudienceViewChatHistory());
        entity.setEnableVoiceAi(vmr.getEnableVoiceAi());
        entity.setEnableRealtimeSubtitle(vmr.getEnableRealtimeSubtitle());
        entity.setEnableIntelligentSummary(vmr.getEnableIntelligentSummary());
        entity.setEnableCloudRecording(vmr.getEnableCloudRecording());
        entity.setEnableInterpretation(vmr.getEnableInterpretation());

        // A null or empty interpreter list both give an empty list, never null, so callers can
        // iterate the result without a check.
        ArrayList<com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity> interpreterInfoEntities = new ArrayList<>();
        if (null != vmr.getInterpreters() && vmr.getInterpreters().size() > 0) {
            for (com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo : vmr.getInterpreters()) {
                interpreterInfoEntities.add(convert(interpreterInfo));
            }
        }

        entity.setInterpreters(interpreterInfoEntities);
        return entity;
    }

    /**
     * Paging fields (skip, limit, total, autoCount) are copied unchanged. getVmrList() must be
     * non-null. An empty list gives an empty entity list, and order is preserved.
     */
    public static VmrPageListEntity convert(VmrPageList pageList) {
        VmrPageListEntity entity = new VmrPageListEntity();
        entity.setSkip(pageList.getSkip());
        entity.setLimit(pageList.getLimit());
        entity.setTotal(pageList.getTotal());
        entity.setAutoCount(pageList.getAutoCount());
        ArrayList<VmrInfoEntity> array = new ArrayList<>();
        for (VmrInfo vmrInfo : pageList.getVmrList()) {
            array.add(convert(vmrInfo));
        }
        entity.setVmrList(array);
        return entity;
    }

    /**
     * Copies only the summary fields a list entry carries. Every other VmrInfoEntity field keeps
     * the value a new VmrInfoEntity starts with. Unlike the personal VMR conversion, speak mode
     * goes through convertSpeakMode here.
     */
    public static VmrInfoEntity convert(VmrInfo vmr) {
        VmrInfoEntity entity = new VmrInfoEntity();
        entity.setVmrId(vmr.getVmrId());
        entity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMode(vmr.getJoinAutoMuteMode()));
        entity.setPartyId(vmr.getPartyId());
        entity.setName(vmr.getName());
        entity.setNamePinyin(vmr.getNamePinyin());
        entity.setNamePinyinForSearch(vmr.getNamePinyinForSearch());
        entity.setNumber(vmr.getNumber());
        entity.setPassword(vmr.getPassword());
        entity.setOrganizerName(vmr.getOrganizerName());
        entity.setEnableJoinForwardModerator(vmr.getEnableJoinForwardModerator());
        entity.setEnableWaitingRoom(vmr.getEnableWaitingRoom());
        entity.setWaitingRoomMode(convertWaitingRoomMode(vmr.getWaitingRoomMode()));
        entity.setSpeakMode(convertSpeakMode(vmr.getSpeakMode()));
        entity.setEnableAutoRecord(vmr.getEnableAutoRecord());
        entity.setEnableJoinAutoMute(vmr.getEnableJoinAutoMute());
        entity.setEnableScreenShareWatermark(vmr.getEnableScreenShareWatermark());
        entity.setEnableOnlyLoginUserJoin(vmr.getEnableOnlyLoginUserJoin());
        entity.setEnableQuestionAnswer(vmr.getEnableQuestionAnswer());
        entity.setEnableAudienceViewChatHistory(vmr.getEnableAudienceViewChatHistory());
        entity.setEnableVoiceAi(vmr.getEnableVoiceAi());
        entity.setEnableRealtimeSubtitle(vmr.getEnableRealtimeSubtitle());
        entity.setEnableIntelligentSummary(vmr.getEnableIntelligentSummary());
        entity.setEnableCloudRecording(vmr.getEnableCloudRecording());
        entity.setEnableInterpretation(vmr.getEnableInterpretation());
        return entity;
    }

    /**
     * getOrganizer(), getParticipants(), getRooms() and getInterpreters() must all be non-null.
     * None of them is checked, and each one is dereferenced. Empty lists produce empty entity
     * lists in the same order.
     */
    public static DetailInfoEntity convert(DetailInfo detailInfo) {
        DetailInfoEntity detailInfoEntity = new DetailInfoEntity();
        detailInfoEntity.setOrganizer(convert(detailInfo.getOrganizer()));
        detailInfoEntity.setRemark(detailInfo.getRemark());
        // Uses the convertJoinAutoMuteMod overload chosen by the type of getJoinAutoMuteMode().
        // Unknown codes still end up as CLOSE.
        detailInfoEntity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMod(detailInfo.getJoinAutoMuteMode()));

        ArrayList<MemberInfoEntity> participants = new ArrayList<>();
        for (MemberInfo memberInfo : detailInfo.getParticipants()) {
            participants.add(convert(memberInfo));
        }
        detailInfoEntity.setParticipants(participants);

        ArrayList<RoomInfoEntity> rooms = new ArrayList<>();
        for (RoomInfo roomInfo : detailInfo.getRooms()) {
            rooms.add(convert(roomInfo));
        }
        detailInfoEntity.setRooms(rooms);
        detailInfoEntity.setRtmpLogoUrl(detailInfo.getRtmpLogoUrl());
        detailInfoEntity.setRtmpWatchLimitType(convertRtmpWatchLimitType(detailInfo.getRtmpWatchLimitType()));
        detailInfoEntity.setRtmpWatchPwd(detailInfo.getRtmpWatchPwd());
        detailInfoEntity.setRtmpAutoRecord(detailInfo.getRtmpAutoRecord());
        detailInfoEntity.setRtmpWatchUrl(detailInfo.getRtmpWatchUrl());
        detailInfoEntity.setMailId(detailInfo.getMailId());
        detailInfoEntity.setEnableJoinAutoMute(detailInfo.getEnableJoinAutoMute());
        detailInfoEntity.setRandomConferenceNo(detailInfo.getRandomConferenceNo());
        detailInfoEntity.setEnableJoinForwardModerator(detailInfo.getEnableJoinForwardModerator());
        detailInfoEntity.setEnableWaitingRoom(detailInfo.getEnableWaitingRoom());
        detailInfoEntity.setWaitingRoomMode(convertWaitingRoomMode(detailInfo.getWaitingRoomMode()));
        detailInfoEntity.setSpeakMode(convertSpeakMode(detailInfo.getSpeakMode()));
        detailInfoEntity.setEnableScreenShareWatermark(detailInfo.getEnableScreenShareWatermark());
        detailInfoEntity.setEnableOnlyLoginUserJoin(detailInfo.getEnableOnlyLoginUserJoin());
        detailInfoEntity.setJoinUrl(detailInfo.getJoinUrl());
        detailInfoEntity.setIntranetJoinUrl(detailInfo.getIntranetJoinUrl());
        detailInfoEntity.setEnableQuestionAnswer(detailInfo.getEnableQuestionAnswer());
        detailInfoEntity.setEnableAudienceViewChatHistory(detailInfo.getEnableAudienceViewChatHistory());
        detailInfoEntity.setEnablePracticeSession(detailInfo.getEnablePracticeSession());
        detailInfoEntity.setEnableAudienceRegister(detailInfo.getEnableAudienceRegister());
        detailInfoEntity.setEnableAudienceDeviceLimit(detailInfo.getEnableAudienceDeviceLimit());
        detailInfoEntity.setJoinLink(detailInfo.getJoinLink());
        detailInfoEntity.setWebinarRegisterLink(detailInfo.getWebinarRegisterLink());
        detailInfoEntity.setEnableRealtimeSubtitle(detailInfo.getEnableRealtimeSubtitle());
        detailInfoEntity.setEnableIntelligentSummary(detailInfo.getEnableIntelligentSummary());
        detailInfoEntity.setRtmpLogoFileName(detailInfo.getRtmpLogoFileName());
        detailInfoEntity.setIsVideo(detailInfo.getIsVideo());
        detailInfoEntity.setEnableInterpretation(detailInfo.getEnableInterpretation());
        // The getter and setter names differ: getEnableHostKey feeds setHostKeyEnable.
        detailInfoEntity.setHostKeyEnable(detailInfo.getEnableHostKey());
        detailInfoEntity.setHostKey(detailInfo.getHostKey());

        // Unlike the personal VMR conversion, this has no null guard, so a null interpreter list
        // throws here instead of yielding an empty list.
        ArrayList<com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity> interpreterInfoEntities = new ArrayList<>();
        for (com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo : detailInfo.getInterpreters()) {
            interpreterInfoEntities.add(convert(interpreterInfo));
        }
        detailInfoEntity.setInterpreters(interpreterInfoEntities);
        return detailInfoEntity;
    }

    /**
     * SDK-to-entity direction. Unlike the reverse conversion, locations are copied without a null
     * check, so getLocations() must be non-null here or the ArrayList copy constructor throws.
     */
    public static RoomInfoEntity convert(RoomInfo roomInfo) {
        RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
        roomInfoEntity.setRoomId(roomInfo.getRoomId());
        roomInfoEntity.setNumber(roomInfo.getNumber());
        roomInfoEntity.setType(convertRoomType(roomInfo.getType()));
        roomInfoEntity.setName(roomInfo.getName());
        roomInfoEntity.setConferenceRoomType(convertConferenceRoomType(roomInfo.getConferenceRoomType()));
        roomInfoEntity.setConferenceCheckinStatus(convertConferenceCheckinStatus(roomInfo.getConferenceCheckinStatus()));
        roomInfoEntity.setLocations(new ArrayList<>(roomInfo.getLocations()));
        return roomInfoEntity;
    }

    public static com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity convert(com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo){
        com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity entity = new com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity();
        entity.setIdentifier(interpreterInfo.getIdentifier());
        entity.setShowName(interpreterInfo.getShowName());
        entity.setInterpreterType(convertInterpreterType(interpreterInfo.getInterpreterType()));
        entity.setLanguages(convert(interpreterInfo.getLanguages()));
        return entity;
    }

    public static InterpreterLanguageEntity convert(InterpreterLanguage interpreterLanguage){
        InterpreterLanguageEntity entity = new InterpreterLanguageEntity();
        entity.setSourceLanguage(interpreterLanguage.getSourceLanguage());
        entity.setTargetLanguage(interpreterLanguage.getTargetLanguage());
        return entity;
    }

    /**
     * Keeps input order and converts each factor's integer type through convertFactorType, so
     * unknown type codes become Third. An empty list gives an empty result; a null list throws.
     */
    public static List<AuthTwoFactor> convertAuthFactor(ArrayList<AuthFactor> factors){
        List<AuthTwoFactor> list = new ArrayList<>();
        for (AuthFactor authFactor : factors) {
            AuthTwoFactor twoFactor = new AuthTwoFactor();
            twoFactor.setType(ModelUtil.convertFactorType(authFactor.getType()));
            twoFactor.setPrinciple(authFactor.getPrinciple());
            list.add(twoFactor);
        }
        return list;
    }

    /**
     * The default label sits between case 2 and case 3, but label order does not affect matching.
     * So 3 still maps to Credentail, and only codes outside 0..3 (for example 4 or -1) fall
     * through to Third together with 2.
     */
    public static TwoFactorType convertFactorType(int twoFactor) {
        switch (twoFactor) {
            case 0:
                return TwoFactorType.Message;
            case 1:
                return TwoFactorType.Email;
            case 2:
            default:
                return TwoFactorType.Third;
            case 3:
                return TwoFactorType.Credentail;
        }
    }

    /**
     * Inverse of convertFactorType. Codes 0..3 round-trip through both methods. A null argument
     * throws NullPointerException.
     */
    public static int convert(TwoFactorType twoFactorType) {
        switch (twoFactorType) {
            case Message:
                return 0;
            case Email:
                return 1;
            case Third:
                return 2;
            case Credentail:
                return 3;
        }
        // Required because the switch does not return on every path. It also covers any
        // TwoFactorType constant without a case, giving it the same code 2 that unknown ints map
        // back from.
        return 2;
    }

    /**
     * Uses the same code table as convertJoinAutoMuteMod(int): 0 is CLOSE, 1 is OPEN, 2 is
     * AUTO_MUTE_OVER_SIX_USERS, and unknown codes become CLOSE. Keep the two in step if a mode is
     * added.
     */
    public static JoinAutoMuteModeEntity convertJoinAutoMuteMode(int joinAutoMuteMode) {
        JoinAutoMuteModeEntity mode;
        switch (joinAutoMuteMode) {
            case 0:
                mode = JoinAutoMuteModeEntity.CLOSE;
                break;
            case 1:
                mode = JoinAutoMuteModeEntity.OPEN;
                break;
            case 2:
                mode = JoinAutoMuteModeEntity.AUTO_MUTE_OVER_SIX_USERS;
                break;
            default:
                mode = JoinAutoMuteModeEntity.CLOSE;
                break;
        }
        return mode;
    }

    // ================================================================ //
    //                            Config                                //
    // ================================================================ //
    public static ScheduleConfigModel.CreateType convertConfigCreateType(int type) {
        // Codes 1 and 2 map to AdministratorAdd and PersonalReg. Code 3 and every unknown code map
        // to EnterpriseReg, so an unrecognised code cannot be told apart from an enterprise
        // registration.
        switch (type) {
            case 2:
                return ScheduleConfigModel.CreateType.PersonalReg;
            case 1:
                return ScheduleConfigModel.CreateType.AdministratorAdd;
            case 3:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
            default:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
        }
    }

    /**
     * Copies the enterprise force-lock flags one by one, with no conversion. Fields not listed
     * here keep the value a new ScheduleEnterpriseConfigModel starts with.
     */
    public static ScheduleEnterpriseConfigModel convert(EnterpriseConfig enterpriseConfig) {
        ScheduleEnterpriseConfigModel enterpriseConfigModel=new ScheduleEnterpriseConfigModel();
        // 修改参会者的头像
        enterpriseConfigModel.setEnableAttendeesAvatarForceLock(enterpriseConfig.getEnableAttendeesAvatarForceLock());
        // 自动录制
        enterpriseConfigModel.setEnableAutoRecordForceLock(enterpriseConfig.getEnableAutoRecordForceLock());
        // 云录制
        enterpriseConfigModel.setEnableCloudRecordingForceLock(enterpriseConfig.getEnableCloudRecordingForceLock());
        // 入会自动静音
        enterpriseConfigModel.setEnableJoinAutoMuteForceLock(enterpriseConfig.getJoinAutoMuteModeForceLock());
        // Forced-lock flag for the forward-moderator-on-join setting, copied as is.
        enterpriseConfigModel.setEnableJoinForwardModeratorForceLock(enterpriseConfig.getEnableJoinForwardModeratorForceLock());
        // 本地录制
        enterpriseConfigModel.setEnableLocalRecordingForceLock(enterpriseConfig.getEnableLocalRecordingForceLock());
        // 仅允许登录用户加入
        enterpriseConfigModel.setEnableOnlyLoginUserJoinForceLock(enterpriseConfig.getEnableOnlyLoginUserJoinForceLock());
        // 修改重命名权限
        enterpriseConfigModel.setEnableRenamePermissionsForceLock(enterpriseConfig.getEnableRenamePermissionsForceLock());
        // 共享屏幕时开启水印
        enterpriseConfigModel.setEnableScreenShareWatermarkForceLock(enterpriseConfig.getEnableScreenShareWatermarkForceLock());
        // 主持人解除静音需参会者同意
        enterpriseConfigModel.setEnableUnmuteRequiresUserConsentForceLock(enterpriseConfig.getEnableUnmuteRequiresUserConsentForceLock());
        // 主持人结束会议时以语音播报通知
        enterpriseConfigModel.setEnableVoiceBroadcastByHostEndMeetingForceLock(enterpriseConfig.getEnableVoiceBroadcastByHostEndMeetingForceLock());
        // 启用等候室
        enterpriseConfigModel.setEnableWaitingRoomForceLock(enterpriseConfig.getEnableWaitingRoomForceLock());
        // YouTube推流
        enterpriseConfigModel.setEnableYoutubeLiveStreamingForceLock(enterpriseConfig.getEnableYoutubeLiveStreamingForceLock());
        // 是否启用同传权限
        enterpriseConfigModel.setEnableInterpretationAbility(enterpriseConfig.getEnableInterpretationAbility());
        // Meeting transfer flag, copied as is.
        enterpriseConfigModel.setEnableMeetingTransfer(enterpriseConfig.getEnableMeetingTransfer());
        return enterpriseConfigModel;
    }

    /**
     * Copies the conference password and the flag for skipping the password check, both unchanged.
     */
    public static PasswordFreeConfigEntity convert(PasswordFreeConfig passwordFreeConfig) {
        PasswordFreeConfigEntity passwordFreeConfigEntity = new PasswordFreeConfigEntity();
        passwordFreeConfigEntity.setConferencePassword(passwordFreeConfig.getConferencePassword());
        passwordFreeConfigEntity.setSkipCheckConferencePassword(passwordFreeConfig.getSkipCheckConferencePassword());
        return passwordFreeConfigEntity;
    }
}
