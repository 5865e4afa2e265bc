package com.lanvilio.service.meeting.ylservice.utils;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting_im.Session;
import com.lanvilio.aqua.meeting_im.SessionInfo;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_users.InviteErrorInfo;
import com.lanvilio.aqua.meeting_users.InviteUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.schedule.DaylightStrategyInfo;
import com.lanvilio.aqua.schedule.MemberInfo;
import com.lanvilio.aqua.schedule.PlanInfo;
import com.lanvilio.aqua.schedule.RoomInfo;
import com.lanvilio.aqua.schedule.Rule;
import com.lanvilio.aqua.schedule.SimpleInfo;
import com.lanvilio.aqua.schedule.TimeZoneConfig;
import com.lanvilio.aqua.talk_common.PipWindowInfo;
import com.lanvilio.aqua.video.SubscribeItem;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSessionInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInviteErrorInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.model.InviteErrorInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.schedule.bean.DaylightStrategyEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RuleEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.schedule.bean.TimeZoneConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static converters between the SDK model types and this app's entities. Enum and int codes are
 * mapped by explicit switch cases, not by ordinal, so reordering enum constants leaves the codes
 * unchanged.
 */
public class ModelUtil {

    /**
     * No null check: item must not be null. The subscription's entity value becomes the SDK video
     * id.
     */
    public static SubscribeItem convert(VideoSubscribe item) {
        SubscribeItem subscribeItem = new SubscribeItem();
        subscribeItem.setHeight(item.getHeight());
        subscribeItem.setVideoId(item.getEntity());
        subscribeItem.setWidth(item.getWidth());
        subscribeItem.setDisplayWidth(item.getDisplayWidth());
        subscribeItem.setDisplayHeight(item.getDisplayHeight());
        return subscribeItem;
    }

    /**
     * The meeting number, location and credential come from info, which must not be null. The
     * three verification strings are stored as passed, including null.
     */
    public static CredentialModel convert(CredentialInfo info, String mobileNum, String mobileCode, String verifyId) {
        CredentialModel credentialModel = new CredentialModel();
        credentialModel.setMeetingNumber(info.getMeetingNumber());
        credentialModel.setLocation(info.getLocation());
        credentialModel.setCredential(info.getCredential());
        credentialModel.setMobileNum(mobileNum);
        credentialModel.setMobileCode(mobileCode);
        credentialModel.setVerifyId(verifyId);
        return credentialModel;
    }

    /**
     * A null info still yields a new object with default fields, never null, so callers need no
     * null check.
     */
    public static MeetingInvitedMemberInfo convert(InviteUserInfo info) {
        MeetingInvitedMemberInfo meetingInvitedMemberInfo = new MeetingInvitedMemberInfo();
        if (info != null) {
            meetingInvitedMemberInfo.type = convertMeetingInviteType(info.getType());
            meetingInvitedMemberInfo.contact = info.getContact();
            meetingInvitedMemberInfo.inviteTransId = info.getInviteTransId();
            meetingInvitedMemberInfo.inviterDisplayName = info.getInviterDisplayName();
            meetingInvitedMemberInfo.inviteTime = info.getInviteTime();
            meetingInvitedMemberInfo.inviteState = convertInviteState(info.getInviteState());
            meetingInvitedMemberInfo.role = convertUserRole(info.getRole());
            meetingInvitedMemberInfo.displayName = info.getDisplayName();
            meetingInvitedMemberInfo.account = info.getAccount();
            meetingInvitedMemberInfo.resultInfo = convertInviteErrorInfo(info.getResultInfo());
            // This reads the converted type, so it must stay after the type assignment. Only for
            // these two invite types is the contact copied as subjectId; for all others subjectId
            // keeps its default.
            if (meetingInvitedMemberInfo.type == MeetingInviteType.SUBJECTID || meetingInvitedMemberInfo.type == MeetingInviteType.SubjectIdEndpoint) {
                meetingInvitedMemberInfo.subjectId = meetingInvitedMemberInfo.contact;
            }
            // The SDK's subjectId is stored as the inviter's subject id here, while
            // convertInviteMemberInfo stores the same getter as the entity's subjectId.
            meetingInvitedMemberInfo.inviterSubjectId = info.getSubjectId();
        }
        return meetingInvitedMemberInfo;
    }

    /**
     * Same null rule as convert(InviteUserInfo): a null info gives an entity with default fields.
     */
    public static InviteUserInfoEntity convertInviteMemberInfo(InviteUserInfo info) {
        InviteUserInfoEntity inviteUserInfoEntity = new InviteUserInfoEntity();
        if (info != null) {
            inviteUserInfoEntity.setInviteType(convertInviteType(info.getType()));
            inviteUserInfoEntity.setContact(info.getContact());
            inviteUserInfoEntity.setInviteTransId(info.getInviteTransId());
            inviteUserInfoEntity.setSubjectId(info.getSubjectId());
            inviteUserInfoEntity.setInviterDisplayName(info.getInviterDisplayName());
            inviteUserInfoEntity.setInviteTime(info.getInviteTime());
            inviteUserInfoEntity.setInviteState(convertInviteState(info.getInviteState()));
            inviteUserInfoEntity.setRole(convertUserRole(info.getRole()));
            inviteUserInfoEntity.setDisplayName(info.getDisplayName());
            inviteUserInfoEntity.setAccount(info.getAccount());
            inviteUserInfoEntity.setResultInfo(convertInviteResultInfo(info.getResultInfo()));
        }
        return inviteUserInfoEntity;
    }

    /**
     * Never returns null. A null infoCore gives an entity with default codes and message.
     */
    public static InviteErrorInfoEntity convertInviteResultInfo(InviteErrorInfo infoCore) {
        InviteErrorInfoEntity errorInfoEntity = new InviteErrorInfoEntity();
        if (infoCore != null) {
            errorInfoEntity.setBizCode(infoCore.getBizCode());
            errorInfoEntity.setReasonCode(infoCore.getReasonCode());
            errorInfoEntity.setMessage(infoCore.getMessage());
        }
        return errorInfoEntity;
    }

    /**
     * Never returns null. A null errorInfo gives default codes and message.
     */
    public static MeetingInviteErrorInfo convertInviteErrorInfo(InviteErrorInfo errorInfo) {
        MeetingInviteErrorInfo info = new MeetingInviteErrorInfo();
        if (errorInfo != null) {
            info.bizCode = errorInfo.getBizCode();
            info.message = errorInfo.getMessage();
            info.reasonCode = errorInfo.getReasonCode();
        }
        return info;
    }

    /**
     * Null or empty input gives a new empty list. Otherwise there is one entry per input, in input
     * order.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfo(ArrayList<MeetingUserInfo> infos) {
        List<MeetingMemberInfo> list = new ArrayList<>();
        if (infos == null || infos.size() == 0) {
            return list;
        }
        for (MeetingUserInfo info : infos) {
            list.add(convert(info));
        }
        return list;
    }

    /**
     * No null check: info must not be null.
     */
    public static FacePipWindowInfoEntity convert(PipWindowInfo info) {
        FacePipWindowInfoEntity entity = new FacePipWindowInfoEntity();
        entity.setEnable(info.getEnable());
        entity.setLeft(info.getLeft());
        entity.setTop(info.getTop());
        entity.setRight(info.getRight());
        entity.setBottom(info.getBottom());
        return entity;
    }

    /**
     * Maps invite types to codes 1 to 10, for example PSTN gives 10. Any constant not listed gives
     * 0. A null type throws NullPointerException from the enum switch.
     */
    public static int convertMeetingInviteType(MeetingInviteType type) {
        switch (type) {
            case ACCOUNT:
                return 1;
            case SUBJECTID:
                return 2;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TENCENT:
                return 5;
            case TEAMS:
                return 6;
            case NUMBER:
                return 7;
            case PHONE:
                return 8;
            case SubjectIdEndpoint:
                return 9;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Null or empty input gives an empty list, never null.
     */
    public static List<MeetingMemberSimpleInfo> convertMeetingImMemberSimpleInfo
            (ArrayList<com.lanvilio.aqua.meeting_im.MemberSimpleInfo> infos) {
        List<MeetingMemberSimpleInfo> list = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (com.lanvilio.aqua.meeting_im.MemberSimpleInfo im : infos) {
                list.add(convert(im));
            }
        }
        return list;
    }

    /**
     * A null session is logged and becomes an empty MeetingSession rather than null. A null
     * SessionInfo leaves the base info at its defaults, but the session-level fields are still
     * copied.
     */
    public static MeetingSession convertSession(Session chatSession) {
        if (chatSession == null) {
            YLog.i("ModelUtil", "session is null");
            return new MeetingSession();
        }
        MeetingSessionInfo baseInfo = new MeetingSessionInfo();
        SessionInfo sessionInfo = chatSession.getInfo();
        if (sessionInfo != null) {
            baseInfo.setDisplayName(sessionInfo.getDisplayName());
            baseInfo.setInLobby(sessionInfo.getIsInLobby());
            baseInfo.setLeave(sessionInfo.getIsLeave());
            baseInfo.setLeaveThisRoom(sessionInfo.getIsLeaveThisRoom());
            // Role and endpoint type arrive as ints and are mapped by the int converters below.
            // Unknown codes become INVALID.
            baseInfo.setRole(convertMeetingChatUserRole(sessionInfo.getRole()));
            baseInfo.setUserId(sessionInfo.getUserId());
            baseInfo.setSubjectId(sessionInfo.getSubjectId());
            baseInfo.setEndpointType(convertMeetingChatUserEndpointType(sessionInfo.getEndpointType()));
        }

        MeetingSession baseSession = new MeetingSession();
        baseSession.setBaseInfo(baseInfo);
        baseSession.setSessionId(chatSession.getSessionId());
        baseSession.setPublic(chatSession.getIsPublic());
        baseSession.setUnreadCount(chatSession.getUnReadCount());
        baseSession.setLastReadMessageId(chatSession.getLastReadMessageId());
        baseSession.setEarliestVisibleMsgId(chatSession.getEarliestVisibleMsgId());
        return baseSession;
    }

    /**
     * A null list gives an empty list. A null element is not skipped; convertSession turns it into
     * an empty MeetingSession.
     */
    public static ArrayList<MeetingSession> convertSessionList(List<Session> chatList) {
        if (chatList == null) {
            YLog.i("ModelUtil", "sessionList is null");
            return new ArrayList<>();
        }
        ArrayList<MeetingSession> meetingSessionArrayList = new ArrayList<>();
        for (Session chatSession : chatList) {
            MeetingSession baseSession = convertSession(chatSession);
            // Sessions that are equal under MeetingSession.equals are kept once, and the first
            // occurrence wins. Because contains scans the whole list, the loop cost grows with the
            // square of the list size.
            if (!meetingSessionArrayList.contains(baseSession)) {
                meetingSessionArrayList.add(baseSession);
            }
        }
        YLog.i("ModelUtil", "sessionList is null");
        return meetingSessionArrayList;
    }

    /**
     * No null check: info must not be null.
     */
    public static MeetingMemberSimpleInfo convert(com.lanvilio.aqua.meeting_im.MemberSimpleInfo info) {
        MeetingMemberSimpleInfo meetingMemberSimpleInfo = new MeetingMemberSimpleInfo();
        meetingMemberSimpleInfo.setDisplayName(info.getDisplayName());
        meetingMemberSimpleInfo.setUserId(info.getUserId());
        return meetingMemberSimpleInfo;
    }

    /**
     * Codes 1 to 19 map to endpoint types, for example 11 gives PSTN. Any other value, including 0
     * and negatives, gives INVALID.
     */
    public static MeetingEndpointType convertMeetingChatUserEndpointType(int type) {
        switch (type) {
            case 1:
                return MeetingEndpointType.DESKTOP;
            case 2:
                return MeetingEndpointType.MOBILE;
            case 3:
                return MeetingEndpointType.VCS;
            case 4:
                return MeetingEndpointType.BIG_SCREEN;
            case 5:
                return MeetingEndpointType.MeetingTouch;
            case 6:
                return MeetingEndpointType.WEB_APP;
            case 7:
                return MeetingEndpointType.WEB_CTRL;
            case 8:
                return MeetingEndpointType.WECHAT_MP;
            case 9:
                return MeetingEndpointType.SIP;
            case 10:
                return MeetingEndpointType.H323;
            case 11:
                return MeetingEndpointType.PSTN;
            case 12:
                return MeetingEndpointType.TEAMS;
            case 13:
                return MeetingEndpointType.TENCENT;
            case 14:
                return MeetingEndpointType.RECORD;
            case 15:
                return MeetingEndpointType.LIVE_STREAM;
            case 16:
                return MeetingEndpointType.SUPERVISION;
            case 17:
                return MeetingEndpointType.RTSP;
            case 18:
                return MeetingEndpointType.MeetingRooms;
            case 19:
                return MeetingEndpointType.MeetingControl;
            default:
                return MeetingEndpointType.INVALID;
        }
    }

    /**
     * Codes 1 to 4 map to roles. Anything else gives INVALID.
     */
    public static MeetingMemberRole convertMeetingChatUserRole(int role) {
        switch (role) {
            case 1:
                return MeetingMemberRole.HOST;
            case 2:
                return MeetingMemberRole.CO_HOST;
            case 3:
                return MeetingMemberRole.ATTENDEE;
            case 4:
                return MeetingMemberRole.AUDIENCE;
            default:
                return MeetingMemberRole.INVALID;
        }
    }

    /**
     * Only 1 and 2 map to a cipher suite. All other values give INVAIID.
     */
    public static MeetingCryptoType convertCryptoType(int type) {
        switch (type) {
            case 1:
                return MeetingCryptoType.AESCBCSHA256;
            case 2:
                return MeetingCryptoType.SM4CBCSM3256;
            default:
                return MeetingCryptoType.INVAIID;
        }
    }


    /**
     * A null entity returns a ShareOptions with default values. The nested enum conversions throw
     * if any of the entity's enum getters returns null.
     */
    public static ShareOptions convert(ShareOptionsEntity optionsEntity) {
        ShareOptions options = new ShareOptions();
        if (optionsEntity == null) {
            return options;
        }
        options.setShareCoopType(convert(optionsEntity.getCoopType()));
        options.setType(convert(optionsEntity.getType()));
        options.setAnnotation(convert(optionsEntity.getShareAnnotationEnable()));
        options.setResolution(convert(optionsEntity.getResolution()));
        // The endpoint category is normalised to 0 or 1: only exactly 1 passes through, and any
        // other value, such as 2 or -1, becomes 0.
        if (optionsEntity.getEndpointCategory() == 1) {
            options.setEndpointCategory(1);
        } else {
            options.setEndpointCategory(0);
        }
        return options;
    }

    /**
     * Cooperation codes run from 1 to 4, and 0 means no valid type.
     */
    public static int convert(MeetingShareCoopType type) {
        switch (type) {
            case MIX_ANNOTATE:
                // 整体标注
                return 1;
            case SEPARATE_ANNOTATE:
                // 分别标注
                return 2;
            case INTERACT_SHARE:
                // 交互 - 共享
                return 3;
            case INTERACT_WHITE_BOARD:
                // 交互 - 白板
                return 4;
            default:
                // 无效
                return 0;
        }
    }

    /**
     * The codes do not follow the order of the cases: APPLICATION is 1, DESCKTOP is 2 and
     * WHITEBORD is 3. Any other value gives 0.
     */
    public static int convert(MeetingShareType type) {
        switch (type) {
            case DESCKTOP:
                return 2;
            case APPLICATION:
                return 1;
            case WHITEBORD:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Resolutions map in ascending order from 1 (720) to 4 (4K). Any other value gives 0.
     */
    public static int convert(ShareResolution type) {
        switch (type) {
            case PIXEL_720:
                return 1;
            case PIXEL_1080:
                return 2;
            case PIXEL_2K:
                return 3;
            case PIXEL_4K:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * info, its time zone config, the room names and the day-of-week list must all be non-null.
     * Passing null to the ArrayList constructor or to convert(TimeZoneConfig) throws
     * NullPointerException. Rooms, by contrast, may be null.
     */
    public static SimpleEntity convert(SimpleInfo info) {
        SimpleEntity entity = new SimpleEntity();
        entity.setCollectionId(info.getCollectionId());
        entity.setCollectionSceneType(convertCollectionSceneType(info.getCollectionSceneType()));
        entity.setPlanId(info.getPlanId());
        entity.setSequence(info.getSequence());
        entity.setProfile(info.getProfile());
        entity.setSubject(info.getSubject());
        entity.setOrganizerName(info.getOrganizerName());
        entity.setZoneId(info.getZoneId());
        entity.setTimeZoneConfig(convert(info.getTimeZoneConfig()));
        entity.setAheadTime(info.getAheadTime());
        entity.setStartDateTime(info.getStartDateTime());
        entity.setEndDateTime(info.getEndDateTime());
        entity.setConferenceNo(info.getConferenceNo());
        entity.setConferencePwd(info.getConferencePwd());
        // The room names and weekdays are copied into new lists, so later changes to the SDK lists
        // do not reach the entity.
        entity.setRoomNames(new ArrayList<>(info.getRoomNames()));
        entity.setRecurrenceType(convertRecurrenceType(info.getRecurrenceType()));
        entity.setDailyType(convertDailyType(info.getDailyType()));
        entity.setInterval(info.getInterval());
        entity.setDayOfWeek(new ArrayList<Integer>(info.getDayOfWeek()));
        entity.setDayOfMonth(info.getDayOfMonth());
        entity.setMonthOfYear(info.getMonthOfYear());
        entity.setRangeStartDate(info.getRangeStartDate());
        entity.setRangeEndDate(info.getRangeEndDate());
        entity.setRangeType(convertRangeType(info.getRangeType()));
        entity.setRangeOccurrences(info.getRangeOccurrences());
        entity.setIsRtmp(info.getIsRtmp());
        // The SDK's secret level is stored under the entity's smLevel name.
        entity.setSmLevel(convertSecretLevel(info.getSecretLevel()));
        ArrayList<RoomInfoEntity> roomInfos = new ArrayList<>();
        // Null or empty rooms leave the entity with an empty list, never null.
        if (info.getRooms() != null && info.getRooms().size() > 0) {
            for (RoomInfo room : info.getRooms()) {
                roomInfos.add(convert(room));
            }
        }
        entity.setRooms(roomInfos);
        entity.setIsVideo(info.getIsVideo());
        // The whole entity is logged at info level through its toString.
        YLog.i("ModelUtil", "convert-SimpleEntity=" + entity);
        return entity;
    }

    /**
     * getRule() must be non-null; an empty rule list gives an empty list. Each rule's start and
     * end strategies must also be non-null, because the nested converters dereference them.
     */
    public static TimeZoneConfigEntity convert(TimeZoneConfig config) {
        TimeZoneConfigEntity entity = new TimeZoneConfigEntity();
        entity.setZoneId(config.getZoneId());
        entity.setUtcOffset(config.getUtcOffset());
        entity.setOffsetDisplayName(config.getOffsetDisplayName());
        entity.setCnZoneName(config.getCnZoneName());
        entity.setUsZoneName(config.getUsZoneName());
        ArrayList<RuleEntity> ruleEntities = new ArrayList<>();
        for (Rule rule : config.getRule()) {
            ruleEntities.add(convert(rule));
        }
        entity.setRule(ruleEntities);
        return entity;
    }

    public static RuleEntity convert(Rule config) {
        RuleEntity entity = new RuleEntity();
        entity.setDateStart(config.getDateStart());
        entity.setDateEnd(config.getDateEnd());
        entity.setDaylightDelta(config.getDaylightDelta());
        entity.setDaylightStrategyStart(convert(config.getDaylightStrategyStart()));
        entity.setDaylightStrategyEnd(convert(config.getDaylightStrategyEnd()));
        return entity;
    }

    public static DaylightStrategyEntity convert(DaylightStrategyInfo config) {
        DaylightStrategyEntity entity = new DaylightStrategyEntity();
        entity.setIsFixedDateRule(config.getIsFixedDateRule());
        entity.setDay(config.getDay());
        entity.setMonth(config.getMonth());
        entity.setWeek(config.getWeek());
        entity.setDayOfWeek(config.getDayOfWeek());
        entity.setTimeOfDay(config.getTimeOfDay());
        return entity;
    }

    /**
     * Converts the app's scheduling form into the SDK PlanInfo. Every list field sent to the SDK
     * (days of week, participants, rooms, interpreters) is always a fresh non-null list, empty
     * when the source is null or empty.
     */
    public static PlanInfo convert(PlanInfoEntity info) {
        PlanInfo planInfo = new PlanInfo();
        planInfo.setProfile(info.getProfile());
        planInfo.setSubject(info.getSubject());
        planInfo.setZoneId(info.getZoneId());
        planInfo.setStartDate(info.getStartDate());
        planInfo.setStartTime(info.getStartTime());
        planInfo.setDurationHour(info.getDurationHour());
        planInfo.setDurationMinute(info.getDurationMinute());
        planInfo.setScheduledType(convertToScheduleType(info.getScheduledType()));
        planInfo.setRecurrenceType(convertToRecurrenceType(info.getRecurrenceType()));
        planInfo.setRecurrenceInterval(info.getRecurrenceInterval());
        // The weekdays are copied rather than shared, so the caller may keep editing its own list
        // after the conversion.
        ArrayList<Integer> dayOfWeekList = new ArrayList<>();
        if (info.getDayOfWeek() != null && info.getDayOfWeek().size() > 0) {
            dayOfWeekList.addAll(info.getDayOfWeek());
        }
        planInfo.setDayOfWeek(dayOfWeekList);
        planInfo.setRangeEndDate(info.getRangeEndDate());
        planInfo.setRemark(info.getRemark());

        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        if (info.getParticipants() != null && info.getParticipants().size() > 0) {
            for (MemberInfoEntity member : info.getParticipants()) {
                memberInfos.add(convert(member));
            }
        }
        planInfo.setParticipants(memberInfos);
        planInfo.setExtensionType(convertToExtensionType(info.getExtensionType()));

        planInfo.setRtmpLogoFileName(info.getRtmpLogoFileName());
        planInfo.setRtmpWatchLimitType(convertToRtmpWatchLimitType(info.getRtmpWatchLimitType()));
        planInfo.setRtmpWatchPwd(info.getRtmpWatchPwd());

        planInfo.setEnableAutoRecord(info.isEnableAutoRecord());
        planInfo.setJoinAutoMuteMode(convertJoinAutoMuteMod(info.getJoinAutoMuteModeEntity()));
        planInfo.setAutoSendMail(info.isAutoSendMail());
        planInfo.setRandomConferenceNo(info.isRandomConferenceNo());

        planInfo.setConferencePwd(info.getConferencePwd());
        planInfo.setEnableConferencePwd(info.isEnableConferencePwd());
        planInfo.setEnableJoinForwardModerator(info.isEnableJoinForwardModerator());
        planInfo.setEnableWaitingRoom(info.isEnableWaitingRoom());
        planInfo.setWaitingRoomMode(info.getWaitingRoomMode());
        planInfo.setSpeakMode(info.getSpeakMode());

        planInfo.setInvokeAutoRecord(info.isInvokeAutoRecord());
        planInfo.setInvokeJoinAutoMute(info.isInvokeJoinAutoMute());

        planInfo.setEnableScreenShareWatermark(info.isEnableScreenShareWatermark());
        planInfo.setEnableOnlyLoginUserJoin(info.isEnableOnlyLoginUserJoin());

        planInfo.setEnableQuestionAnswer(info.isEnableQuestionAnswer());
        planInfo.setEnableAudienceViewChatHistory(info.isEnableAudienceViewChatHistory());

        planInfo.setEnablePracticeSession(info.isEnablePracticeSession());
        planInfo.setEnableAudienceRegister(info.isEnableAudienceRegister());
        planInfo.setEnableAudienceDeviceLimit(info.isEnableAudienceDeviceLimit());
        planInfo.setEnableRealtimeSubtitle(info.isEnableRealtimeSubtitle());
        planInfo.setEnableIntelligentSummary(info.isEnableIntelligentSummary());

        // The host key is copied whether or not the host key is enabled. The enable flag travels
        // separately.
        planInfo.setEnableHostKey(info.getHostKeyEnable());
        planInfo.setHostKey(info.getHostKey());

        ArrayList<RoomInfo> roomInfos = new ArrayList<>();
        if (info.getRooms() != null && info.getRooms().size() > 0) {
            for (RoomInfoEntity room : info.getRooms()) {
                roomInfos.add(convert(room));
            }
        }
        planInfo.setRooms(roomInfos);
        planInfo.setEnableVideo(info.isEnableVideo());

        planInfo.setEnableInterpretation(info.isEnableInterpretation());
        ArrayList<com.lanvilio.aqua.schedule.InterpreterInfo> interpreterInfos = new ArrayList<>();
        if (info.getInterpreters() != null && info.getInterpreters().size() > 0) {
            for (com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity interpreter : info.getInterpreters()) {
                interpreterInfos.add(convert(interpreter));
            }
        }
        planInfo.setInterpreters(interpreterInfos);
        return planInfo;
    }

}
