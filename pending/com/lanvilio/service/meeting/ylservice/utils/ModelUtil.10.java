package com.lanvilio.service.meeting.ylservice.utils;
import com.lanvilio.aqua.meeting.JoinBreakoutRoomParam;
import com.lanvilio.aqua.meeting.MeetingData;
import com.lanvilio.aqua.meeting.MeetingSessionType;
import com.lanvilio.aqua.meeting.RejoinParam;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomOption;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomUser;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastSender;
import com.lanvilio.aqua.meeting_breakout_room.InviteJoinRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.UserQueryInfo;
import com.lanvilio.aqua.meeting_common.UserRole;
import com.lanvilio.aqua.meeting_history.AppInfo;
import com.lanvilio.aqua.meeting_history.CloudRecording;
import com.lanvilio.aqua.meeting_history.CloudRecordingInfo;
import com.lanvilio.aqua.meeting_history.CurrentMeetingInfo;
import com.lanvilio.aqua.meeting_history.LocalRecordingInfo;
import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.aqua.meeting_history.MeetingRecordSummary;
import com.lanvilio.aqua.meeting_history.RoomInfo1;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;
import com.lanvilio.aqua.meeting_setting.AsrSetting;
import com.lanvilio.aqua.video.AiFaceSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomOptionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordDetailEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.schedule.bean.CloudRecordingEntity;
import com.lanvilio.ylservice.schedule.bean.CloudRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.LocalRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ScheduleAppInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static converters between the native meeting types and the app's entity types. Every converter
 * builds a new target object, and null handling differs by method.
 */
public class ModelUtil {

    /**
     * from must not be null, since its getters are called without a check. Each call builds a
     * fresh entity.
     */
    public static CurrentMeetingInfoEntity convertCurrentMeetingInfo(CurrentMeetingInfo from) {
        CurrentMeetingInfoEntity to = new CurrentMeetingInfoEntity();
        to.setPassword(from.getPassword());
        to.setMeetingId(from.getMeetingId());
        to.setStartTime(from.getStartTime());
        to.setEndTime(from.getEndTime());
        to.setTitle(from.getTitle());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setStartTime(from.getStartTime());
        to.setEndTime(from.getEndTime());
        to.setOrganizerName(from.getOrganizerName());
        to.setOrganizerId(from.getOrganizerId());
        to.setTitle(from.getTitle());
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setSequence(from.getSequence());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));
        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setShareLink(from.getShareLink());
        to.setJoinLink(from.getJoinLink());

        // A null room list becomes an empty list, never null. A null element still comes through
        // as a null entry because convertRoomInfo1 returns null for it.
        ArrayList<RoomInfo1> roomInfo1s = from.getRoomInfos1();
        ArrayList<RoomInfoEntity> roomInfos = new ArrayList<>();
        if (roomInfo1s != null) {
            for (int i = 0; i < roomInfo1s.size(); i++) {
                roomInfos.add(convertRoomInfo1(roomInfo1s.get(i)));
            }
        }
        to.setRoomInfos(roomInfos);
        return to;
    }

    /**
     * from must not be null. There is no room or recording data in a summary, so only scalar
     * fields and enum conversions are copied.
     */
    public static MeetingRecordSummaryEntity convertMeetingRecord(MeetingRecordSummary from) {
        MeetingRecordSummaryEntity to = new MeetingRecordSummaryEntity();
        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setMeetingId(from.getMeetingId());
        to.setRecordId(from.getRecordId());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setJoinTime(from.getJoinTime());
        to.setLeaveTime(from.getLeaveTime());
        to.setMeetingStartTime(from.getMeetingStartTime());
        to.setMeetingStopTime(from.getMeetingStopTime());
        to.setOrganizerName(from.getOrganizerName());
        to.setTitle(from.getTitle());
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setMeetingEndTime(from.getMeetingEndTime());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setSequence(from.getSequence());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));
        return to;
    }

    /**
     * Null in gives null out, so callers must check the result before using it.
     */
    public static MeetingRecordDetailEntity convertMeetingRecordDetail(MeetingRecordDetail from) {
        if (from == null) {
            return null;
        }
        MeetingRecordDetailEntity to = new MeetingRecordDetailEntity();

        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setAppInfo(convertAppInfo(from.getAppInfo()));
        to.setMeetingId(from.getMeetingId());
        to.setRecordId(from.getRecordId());
        to.setChatPath(from.getChatPath());
        to.setCloudRecordingInfo(convertRecordInfo(from.getCloudRecordingInfo()));
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setJoinTime(from.getJoinTime());
        to.setLeaveTime(from.getLeaveTime());
        to.setJoinDuration(from.getJoinDuration());
        // A null list becomes an empty list, and null elements stay as null entries in the same
        // positions.
        ArrayList<LocalRecordingInfo> localRecordingInfos = from.getLocalRecordingInfos();
        ArrayList<LocalRecordingInfoEntity> local = new ArrayList<>();
        if (localRecordingInfos != null) {
            for (int i = 0; i < localRecordingInfos.size(); i++) {
                local.add(convertLocalRecording(localRecordingInfos.get(i)));
            }
        }
        to.setLocalRecordingInfos(local);
        to.setMeetingEndTime(from.getMeetingEndTime());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setMeetingStartTime(from.getMeetingStartTime());
        to.setMeetingStopTime(from.getMeetingStopTime());
        to.setMeetingUserCount(from.getMeetingUserCount());
        to.setOrganizerId(from.getOrganizerId());
        to.setOrganizerName(from.getOrganizerName());
        to.setPassword(from.getPassword());
        // Detail records use the meeting_history RoomInfo, not RoomInfo1, so the room type is not
        // filled in for these rooms.
        ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> from1 = from.getRoomInfos();
        ArrayList<RoomInfoEntity> roomInfo = new ArrayList<>();
        if (from1 != null) {
            for (int i = 0; i < from1.size(); i++) {
                roomInfo.add(convertRoomInfo(from1.get(i)));
            }
        }
        to.setRoomInfos(roomInfo);
        to.setSequence(from.getSequence());
        to.setTitle(from.getTitle());
        to.setTranscriptPath(from.getTranscriptPath());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));

        return to;
    }

    /**
     * This source type has no room type, so the entity's type stays at its default here.
     */
    public static RoomInfoEntity convertRoomInfo(com.lanvilio.aqua.meeting_history.RoomInfo from) {
        if (from == null) {
            return null;
        }
        RoomInfoEntity to = new RoomInfoEntity();
        to.setRoomId(from.getRoomId());
        to.setLocations(from.getLocations());
        to.setName(from.getName());
        to.setConferenceRoomType(convertConferenceRoomType1(from.getConferenceRoomType()));
        return to;
    }

    /**
     * Same as convertRoomInfo, but this source type also carries a room type, which is set here.
     */
    public static RoomInfoEntity convertRoomInfo1(RoomInfo1 from) {
        if (from == null) {
            return null;
        }
        RoomInfoEntity to = new RoomInfoEntity();
        to.setRoomId(from.getRoomId());
        to.setLocations(from.getLocations());
        to.setName(from.getName());
        to.setConferenceRoomType(convertConferenceRoomType1(from.getConferenceRoomType()));
        to.setType(convertMeetingHistoryRoomType(from.getType()));
        return to;
    }

    public static LocalRecordingInfoEntity convertLocalRecording(LocalRecordingInfo from) {
        if (from == null) {
            return null;
        }
        LocalRecordingInfoEntity to = new LocalRecordingInfoEntity();
        to.setAbsPath(from.getAbsPath());
        to.setFileName(from.getFileName());
        to.setStartRecordingTime(from.getStartRecordingTime());
        return to;
    }

    public static CloudRecordingInfoEntity convertRecordInfo(CloudRecordingInfo from) {
        if (from == null) {
            return null;
        }
        CloudRecordingInfoEntity to = new CloudRecordingInfoEntity();
        to.setPermit(from.getPermit());
        // A missing recordings list becomes an empty list, so the entity never holds a null list
        // from this path.
        ArrayList<CloudRecording> cloudRecordings = from.getCloudRecordings();
        ArrayList<CloudRecordingEntity> cloudRecordings1 = new ArrayList<>();
        if (cloudRecordings != null) {
            for (int i = 0; i < cloudRecordings.size(); i++) {
                cloudRecordings1.add(convertRecording(cloudRecordings.get(i)));
            }
        }
        to.setCloudRecordings(cloudRecordings1);
        return to;
    }

    public static CloudRecordingEntity convertRecording(CloudRecording from) {
        if (from == null) {
            return null;
        }
        CloudRecordingEntity to = new CloudRecordingEntity();
        to.setRecordingStatus(from.getRecordingStatus());
        to.setUrl(from.getUrl());
        to.setStartRecordingTime(from.getStartRecordingTime());
        return to;
    }

    public static ScheduleAppInfoEntity convertAppInfo(AppInfo from) {
        if (from == null) {
            return null;
        }
        ScheduleAppInfoEntity to = new ScheduleAppInfoEntity();
        to.setPermit(from.getPermit());
        to.setSignInUrl(from.getSignInUrl());
        to.setVoteUrl(from.getVoteUrl());
        return to;
    }

    /**
     * from must not be null.
     */
    public static InviteJoinRoomInfoEntity convertInviteJoinRoomInfo(InviteJoinRoomInfo from) {
        InviteJoinRoomInfoEntity to = new InviteJoinRoomInfoEntity();
        to.setRoomIndex(from.getRoomIndex());
        to.setBid(from.getBid());
        to.setSubject(from.getSubject());
        return to;
    }

    /**
     * from must not be null.
     */
    public static BroadcastSenderEntity convertBroadcastSender(BroadcastSender from) {
        BroadcastSenderEntity to = new BroadcastSenderEntity();
        to.setDisplayName(from.getDisplayName());
        to.setUserId(from.getUserId());
        return to;
    }

    /**
     * Getter and setter names differ between the two sides, for example getIsTimerAutoEnd feeds
     * setTimerAutoEnd and getTimerEnabled feeds setTimerEnable, so keep the pairs matched when
     * adding fields.
     */
    public static BreakoutRoomOptionEntity convertBreakoutRoomOption(BreakoutRoomOption from) {
        BreakoutRoomOptionEntity to = new BreakoutRoomOptionEntity();
        to.setAllowChooseRoom(from.getAllowChooseRoom());
        to.setAllowReturnToMeeting(from.getAllowReturnToMeeting());
        to.setAutoJoinEnabled(from.getAutoJoinEnabled());
        to.setStatus(convertBreakoutRoomStatus(from.getStatus()));
        to.setStartTime(from.getStartTime());
        to.setSubjectIndex(from.getSubjectIndex());
        to.setTimerAutoEnd(from.getIsTimerAutoEnd());
        to.setTimerDuration(from.getTimerDuration());
        to.setTimerEnable(from.getTimerEnabled());
        to.setTimerDurationEnabled(from.getTimerDurationEnabled());
        to.setWaitSeconds(from.getWaitSeconds());
        return to;
    }

    /**
     * Role codes 0 to 4 map to the same role value, and anything else falls back to role 0; for
     * example 7 and -1 both give UserRole.Data(0).
     */
    public static UserRole.Data convertBreakoutRoomUserRoleData(int from) {
        switch (from) {
            case 0:
                return new UserRole.Data(0);
            case 1:
                return new UserRole.Data(1);
            case 2:
                return new UserRole.Data(2);
            case 3:
                return new UserRole.Data(3);
            case 4:
                return new UserRole.Data(4);
            default:
                return new UserRole.Data(0);
        }
    }

    /**
     * Codes 0 to 3 pass through unchanged and any other code becomes 1, not 0 as in the role
     * mapping above; for example 5 maps to 1. The initial 0 is always overwritten, and from must
     * not be null.
     */
    public static int convertMeetingSessionType(MeetingSessionType.Data from) {
        int meetingSessionType = 0;
        if (from.getData() == 0) {
            meetingSessionType = 0;
        } else if (1 == from.getData()) {
            meetingSessionType = 1;
        } else if (3 == from.getData()) {
            meetingSessionType = 3;
        } else if (2 == from.getData()) {
            meetingSessionType = 2;
        } else {
            meetingSessionType = 1;
        }
        return meetingSessionType;

    }

    /**
     * The result has the same size and order as from, with unknown codes turned into role 0. from
     * must not be null.
     */
    public static ArrayList<UserRole.Data> convertBreakoutRoomUserRoles(ArrayList<Integer> from) {
        ArrayList<UserRole.Data> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomUserRoleData(from.get(i)));
        }
        return to;
    }

    /**
     * Neither the items nor the option may be null, because both nested converters dereference
     * their input without a check.
     */
    public static BreakoutRoomInfoEntity convertBreakoutRoomInfo(BreakoutRoomInfo from) {
        BreakoutRoomInfoEntity to = new BreakoutRoomInfoEntity();
        to.setRooms(convertBreakoutRoomAndUsersList(from.getItems()));
        to.setOption(convertBreakoutRoomOption(from.getOption()));
        return to;
    }

    public static BoMeetingInfoDataEntity convertBoMeetingInfoData(BoMeetingInfoData from) {
        if (from == null) {
            return null;
        }
        BoMeetingInfoDataEntity to = new BoMeetingInfoDataEntity();
        to.setBid(from.getBid());
        to.setSessionId(from.getSessionId());
        to.setSubject(from.getSubject());
        return to;
    }

    public static BreakoutRoomEntity convertBreakoutRoom(BreakoutRoomSimpleItem from) {
        if (from == null) {
            return null;
        }
        BreakoutRoomEntity to = new BreakoutRoomEntity();
        to.setBid(from.getBid());
        to.setIndex(from.getIndex());
        to.setSubject(from.getSubject());
        return to;
    }

    /**
     * Null in gives null out, which convertBoHelpStateMap passes on as a null list entry.
     */
    public static BoHelpInfoEntity convertBoHelpInfo(BoHelpInfo from) {
        if (from == null) {
            return null;
        }
        BoHelpInfoEntity to = new BoHelpInfoEntity();
        to.setBid(from.getBid());
        to.setInBoHelpState(from.getIsInBoHelpState());
        to.setEndReason(from.getEndReason());
        to.setRequestorUserId(from.getRequestorUserId());
        to.setRoomIndex(from.getRoomIndex());
        to.setResponderUserId(from.getResponderUserId());
        return to;
    }

    /**
     * Keys are dropped and the list follows HashMap iteration order, not ascending key order, so
     * callers must not rely on position. A null value becomes a null entry, and from must not be
     * null.
     */
    public static List<BoHelpInfoEntity> convertBoHelpStateMap(HashMap<Integer, BoHelpInfo> from) {
        List<BoHelpInfoEntity> to = new ArrayList<>();
        for (Map.Entry<Integer, BoHelpInfo> entry : from.entrySet()) {
            to.add(convertBoHelpInfo(entry.getValue()));
        }
        return to;
    }

    /**
     * This goes from entity to native, the reverse of most converters here. getRoles() must not
     * return null, because the role list is iterated directly.
     */
    public static UserQueryInfo convertUserQueryInfo(UserQueryInfoEntity from) {
        UserQueryInfo to = new UserQueryInfo();
        to.setRoomIndexes(from.getRoomIndexes());
        to.setRoles(convertBreakoutRoomUserRoles(from.getRoles()));
        return to;
    }

    /**
     * from and each item in it must be non-null, and each item's user list must be non-null too.
     * Output order matches input order.
     */
    public static ArrayList<BreakoutRoomItemEntity> convertBreakoutRoomAndUsersList(ArrayList<BreakoutRoomItem> from) {
        ArrayList<BreakoutRoomItemEntity> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomAndUsers(from.get(i)));
        }
        return to;

    }

    public static BreakoutRoomItemEntity convertBreakoutRoomAndUsers(BreakoutRoomItem from) {
        BreakoutRoomItemEntity to = new BreakoutRoomItemEntity();
        to.setUsers(convertBreakoutRoomUsers(from.getUsers()));
        to.setSubject(from.getSubject());
        to.setBid(from.getBid());
        to.setIndex(from.getIndex());
        return to;

    }

    /**
     * from must not be null, and a null element fails inside convertBreakoutRoomUser.
     */
    public static ArrayList<BreakoutRoomUserEntity> convertBreakoutRoomUsers(ArrayList<BreakoutRoomUser> from) {
        ArrayList<BreakoutRoomUserEntity> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomUser(from.get(i)));
        }
        return to;
    }

    public static BreakoutRoomUserEntity convertBreakoutRoomUser(BreakoutRoomUser from) {
        BreakoutRoomUserEntity to = new BreakoutRoomUserEntity();
        to.setJoinBreakoutRoom(from.getIsJoinBreakoutRoom());
        to.setRole(from.getRole());
        to.setDisplayName(from.getDisplayName());
        to.setRoomIndex(from.getRoomIndex());
        to.setRoomSubject(from.getRoomSubject());
        to.setBid(from.getBid());
        to.setSubjectId(from.getSubjectId());
        to.setUserId(from.getUserId());
        return to;

    }

    /**
     * Entity to native direction; from must not be null.
     */
    public static JoinBreakoutRoomParam convertJoinBreakoutRoomParam(JoinBreakoutRoomParamEntity from) {
        JoinBreakoutRoomParam to = new JoinBreakoutRoomParam();
        to.setBid(from.getBid());
        to.setRoomIndex(from.getRoomIndex());
        return to;
    }

    /**
     * Only region, credential and meeting number are copied, and every other field of the record
     * keeps its default. The nested convert call is an overload picked by the credential info
     * type, not a recursive call to this method.
     */
    public static MeetingRecordEntity convert(RejoinParam rejoinParam) {
        MeetingRecordEntity meetingRecordModel = new MeetingRecordEntity();
        meetingRecordModel.setRegion(rejoinParam.getRegion());
        meetingRecordModel.setCredentialModel(convert(rejoinParam.getCredentialInfo()));
        meetingRecordModel.setMeetingNumber(rejoinParam.getMeetingNum());
        return meetingRecordModel;
    }

    /**
     * Entity to native direction; settingUI must not be null.
     */
    public static AiFaceSetting convertAIFaceSettingToNative(AIFaceSettingEntity settingUI) {
        AiFaceSetting to = new AiFaceSetting();
        to.setEnabled(settingUI.isAiFaceEnable());
        to.setShowMode(convertNameplateModeToNative(settingUI.getNameplateMode()));
        return to;
    }

    /**
     * Unlike the other converters, a null input gives a default entity rather than null, so
     * callers always get a non-null result.
     */
    public static AIFaceSettingEntity convertAIFaceSettingToUI(AiFaceSetting settingNative) {
        AIFaceSettingEntity to = new AIFaceSettingEntity();
        if (settingNative != null) {
            to.setAiFaceEnable(settingNative.getEnabled());
            to.setNameplateMode(convertNameplateModeToUI(settingNative.getShowMode()));
        }
        return to;
    }

    /**
     * from must not be null. The channel lists are handed over as returned by the getters, without
     * building new lists.
     */
    public static AsrSettingEntity convertAsrSetting(AsrSetting from) {
        AsrSettingEntity to = new AsrSettingEntity();
        to.setAllowViewTranscriptHistory(from.getAllowViewTranscriptHistory());
        to.setLiveStreamSubtitleEnabled(from.getLiveStreamSubtitleEnabled());
        to.setAsrDeductMode(convertAsrDeductMode(from.getAsrDeductMode()));
        to.setTranslationChannels(from.getTranslationChannels());
        to.setSourceChannels(from.getSourceChannels());
        to.setTranslationAvailable(from.getTranslationAvailable());
        return to;
    }

    /**
     * from must not be null.
     */
    public static MeetingDataEntity convertMeetingData(MeetingData from) {
        MeetingDataEntity to = new MeetingDataEntity();
        to.setType(convertMeetingRuleType(from.getType()));
        to.setUrl(from.getUrl());
        return to;
    }
}
