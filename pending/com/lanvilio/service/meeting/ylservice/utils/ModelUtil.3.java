package com.lanvilio.service.meeting.ylservice.utils;

import android.text.TextUtils;
import com.lanvilio.aqua.meeting.CancelInviteMessage;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.InviteInfo;
import com.lanvilio.aqua.meeting.InviteUserMessage;
import com.lanvilio.aqua.meeting.IpCallInfo;
import com.lanvilio.aqua.meeting.MeetingParticipant;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting.PstnInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_info.OrganizerInfo;
import com.lanvilio.aqua.meeting_info.ProfessionalModeData;
import com.lanvilio.aqua.meeting_setting.AudioSetting;
import com.lanvilio.aqua.meeting_setting.AutoAdmitted;
import com.lanvilio.aqua.meeting_setting.LobbySetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.ShareSetting;
import com.lanvilio.aqua.meeting_setting.VideoSetting;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudioSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingOrganizerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingVideoSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareState;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingIpCallInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingParticipantModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingPstnInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingRecurrenceInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUtil {
    /**
     * A null model yields a CredentialInfo left at its defaults rather than null.
     */
    public static CredentialInfo convert(CredentialModel credentialModel) {
        CredentialInfo info = new CredentialInfo();
        if (credentialModel != null) {
            info.setMeetingNumber(credentialModel.getMeetingNumber());
            info.setLocation(credentialModel.getLocation());
            info.setCredential(credentialModel.getCredential());
            info.setMultiActiveRegion(credentialModel.getMultiActiveRegion());
            info.setMeetingProfile(convertMeetingProfile(credentialModel.getMeetingProfile()));
        }
        return info;
    }

    /**
     * Unlike the reverse conversion, this one needs a non-null info.
     */
    public static CredentialModel convert(CredentialInfo info) {
        CredentialModel mode = new CredentialModel();
        mode.setMeetingNumber(info.getMeetingNumber());
        mode.setLocation(info.getLocation());
        mode.setCredential(info.getCredential());
        mode.setMultiActiveRegion(info.getMultiActiveRegion());
        mode.setMeetingProfile(revertMeetingProfile(info.getMeetingProfile()));
        return mode;
    }

    /**
     * The staticInfo argument and its recurrence info must be non-null. The recurrence info is
     * read six times, with no null check.
     */
    public static MeetingInfo convert(MeetingStaticInfo staticInfo) {
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setMeetingNumber(staticInfo.getMeetingNumber());
        meetingInfo.setJoinUrl(staticInfo.getJoinUrl());
        meetingInfo.setShareLink(staticInfo.getShareLink());
        meetingInfo.setWebinarRegisterLink(staticInfo.getWebinarRegisterLink());
        meetingInfo.setIntranetJoinUrl(staticInfo.getIntranetJoinUrl());
        meetingInfo.setTitle(staticInfo.getTitle());
        meetingInfo.setBeginTime(staticInfo.getBeginTime());
        meetingInfo.setEndTime(staticInfo.getEndTime());
        // Both lists start empty and are then filled through the getters by the loops below. The
        // order of entries follows the native lists.
        meetingInfo.setIpCallInfos(new ArrayList<>());
        meetingInfo.setPstnInfos(new ArrayList<>());
        meetingInfo.setHostKeyEnable(staticInfo.getHostKeyEnabled());
        meetingInfo.setServiceLevel(convertServiceLevel(staticInfo.getPartyServiceLevel()));
        meetingInfo.setMaxConfPort(staticInfo.getMaxConfPort());
        meetingInfo.setMaxConfTime(staticInfo.getMaxConfTime());
        meetingInfo.setMaxVideoSendOnCount(staticInfo.getMaxVideoSendOnCount());
        meetingInfo.setMaxSoftMainStreamResolution(staticInfo.getMaxSoftMainStreamResolution());
        meetingInfo.setPartySubType(convertMeetingPartySubType(staticInfo.getPartySubType()));
        meetingInfo.setPstnCallEnable(staticInfo.getPstnCallEnabled());
        meetingInfo.setPstnCallMode(convertPstnCallMode(staticInfo.getPstnCallMode()));
        MeetingRecurrenceInfo recurrenceInfo = new MeetingRecurrenceInfo();
        recurrenceInfo.setMeetingRecurrenceType(staticInfo.getMeetingRecurrenceInfo().getRecurrenceType());
        recurrenceInfo.setmRecurrenceInterval(staticInfo.getMeetingRecurrenceInfo().getRecurrenceInterval());
        recurrenceInfo.setmDayOfMonth(staticInfo.getMeetingRecurrenceInfo().getDayOfMonth());
        recurrenceInfo.setmDayOfWeek(staticInfo.getMeetingRecurrenceInfo().getDayOfWeek());
        recurrenceInfo.setmRangeEndDate(staticInfo.getMeetingRecurrenceInfo().getRangeEndDate());
        recurrenceInfo.setmRangeStartDate(staticInfo.getMeetingRecurrenceInfo().getRangeStartDate());
        meetingInfo.setMeetingRecurrenceInfo(recurrenceInfo);
        for (PstnInfo pstnInfo : staticInfo.getPstnInfos()) {
            meetingInfo.getPstnInfos().add(convert(pstnInfo));
        }
        for (IpCallInfo callInfo : staticInfo.getIpCallInfos()) {
            meetingInfo.getIpCallInfos().add(convert(callInfo));
        }
        return meetingInfo;
    }

    public static ProfessionalModeDataEntity convert(ProfessionalModeData data) {
        ProfessionalModeDataEntity professionalModeDataEntity = new ProfessionalModeDataEntity();
        professionalModeDataEntity.setCapacityPack(data.getVirtualRoomPackage());
        professionalModeDataEntity.setProfessionalMode(convertProfessionalMode(data.getProfessionalMode()));
        professionalModeDataEntity.setCurrentPortCount(data.getCurrentPortCount());
        professionalModeDataEntity.setTotalPortCount(data.getTotalPortCount());

        return professionalModeDataEntity;
    }

    public static MeetingPstnInfo convert(PstnInfo pstnInfo) {
        MeetingPstnInfo meetingPstnInfo = new MeetingPstnInfo();
        meetingPstnInfo.setLocation(pstnInfo.getLocation());
        meetingPstnInfo.setNumber(pstnInfo.getNumber());
        return meetingPstnInfo;
    }

    public static MeetingIpCallInfo convert(IpCallInfo ipCallInfo) {
        MeetingIpCallInfo meetingIpCallInfo = new MeetingIpCallInfo();
        meetingIpCallInfo.setLocation(ipCallInfo.getLocation());
        meetingIpCallInfo.setIp(ipCallInfo.getIp());
        return meetingIpCallInfo;
    }

    public static MeetingParticipantModel convert(MeetingParticipant participant) {
        MeetingParticipantModel model = new MeetingParticipantModel();
        model.setDisplayName(participant.getDisplayName());
        model.setSubjectId(participant.getSubjectId());
        model.setRole(convertUserRole(participant.getRole()));
        return model;
    }

    /**
     * Codes 2 and 3 both map to ATTENDEE, so this mapping cannot be reversed. Codes 0 and anything
     * outside 1 to 4 give INVALID.
     */
    public static MeetingMemberRole convertMeetingParticipantRole(int role) {
        switch (role) {
            case 0:
                return MeetingMemberRole.INVALID;
            case 1:
                return MeetingMemberRole.CO_HOST;
            case 2:
                return MeetingMemberRole.ATTENDEE;
            case 3:
                return MeetingMemberRole.ATTENDEE;
            case 4:
                return MeetingMemberRole.AUDIENCE;
            default:
                return MeetingMemberRole.INVALID;
        }
    }

    /**
     * A null list yields an empty list, and null elements are skipped. The output therefore may be
     * shorter than the input.
     */
    public static ArrayList<InviteInfo> convertInviteInfoModelList(List<InviteInfoModel> modelList) {
        ArrayList<InviteInfo> infoList = new ArrayList<>();
        if (modelList == null) {
            return infoList;
        }
        for (InviteInfoModel model : modelList) {
            if (model == null) {
                continue;
            }
            infoList.add(convert(model));
        }
        return infoList;
    }

    /**
     * When contacts is null, the returned info is left entirely at its defaults, including the
     * type. Otherwise the contacts are copied into a new list.
     */
    public static InviteInfo convert(InviteInfoModel inviteInfoModel) {
        InviteInfo info = new InviteInfo();

        if (inviteInfoModel.getContacts() == null) {
            return info;
        }

        info.setType(convert(inviteInfoModel.getInviteType()));
        ArrayList<String> contacts = new ArrayList<>();
        for (String contact : inviteInfoModel.getContacts()) {
            contacts.add(contact);
        }
        info.setContacts(contacts);

        return info;
    }

    /**
     * Converts an invite type to its native integer code, for example ACCOUNT to 1 and PSTN to 10.
     * Unlisted types give 0. A null type throws NullPointerException, because Java switches on
     * enums dereference the value.
     */
    public static int convert(MeetingInviteType type) {
        switch (type) {
            case NUMBER:
                return 7;
            case ACCOUNT:
                return 1;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TEAMS:
                return 6;
            case TENCENT:
                return 5;
            case PHONE:
                return 8;
            case SUBJECTID:
                return 2;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Only codes 1 and 3 are recognised, and anything else gives INVALID. This is not the inverse
     * of convert(MeetingInviteType): here 3 yields NUMBER, while NUMBER encodes as 7.
     */
    public static MeetingInviteType convertCallInviteType(int type) {
        switch (type) {
            case 1:
                return MeetingInviteType.ACCOUNT;
            case 3:
                return MeetingInviteType.NUMBER;
            default:
                return MeetingInviteType.INVALID;
        }
    }

    /**
     * Returns the same codes as convert(MeetingInviteType) for every type.
     */
    public static int convertInvite(MeetingInviteType type) {
        switch (type) {
            case NUMBER:
                return 7;
            case ACCOUNT:
                return 1;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TEAMS:
                return 6;
            case TENCENT:
                return 5;
            case PHONE:
                return 8;
            case SUBJECTID:
                return 2;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    public static MeetingInviteModel convert(InviteUserMessage message) {
        MeetingInviteModel model = new MeetingInviteModel();
        model.setCredential(message.getCredential());
        model.setInviteName(message.getInviterName());
        model.setInviteTransId(message.getInviteTransId());
        model.setLocation(message.getLocation());
        model.setMeetingNumber(message.getMeetingNumber());
        model.setInviterSubjectId(message.getInviterSubjectId());
        model.setTitle(message.getTitle());
        model.setSmSecretLevel(convertComSecretLevel(message.getSmLevel()));
        model.setCredentialQuery(message.getCredentialQuery());
        model.setInviterEid(message.getInviterEid());
        return model;
    }

    public static CancelMeetingInviteModel convert(CancelInviteMessage message) {
        CancelMeetingInviteModel model = new CancelMeetingInviteModel();
        model.setMeetingNumber(message.getMeetingNumber());
        model.setInviteTransId(message.getInviteTransId());
        model.setBizCode(message.getBizCode());
        model.setMessage(message.getMessage());
        model.setInviteName(message.getInviterName());
        model.setTitle(message.getTitle());
        return model;
    }

    /**
     * Copies every field of the native meeting info data. The organizer must be non-null, because
     * its conversion does not check for null.
     */
    public static MeetingInfoDatum convert(MeetingInfoData infoData) {
        MeetingInfoDatum infoDatum = new MeetingInfoDatum();
        infoDatum.setAllowJoinBeforeHost(infoData.getAllowJoinBeforeHost());
        infoDatum.setAllowLocalRecord(infoData.getAllowLocalRecord());
        infoDatum.setAutoLiveStream(infoData.getAutoLiveStream());
        infoDatum.setAutoRecording(infoData.getAutoRecording());
        infoDatum.setStartTime(infoData.getStartTime());
        infoDatum.setBeginTime(infoData.getBeginTime());
        infoDatum.setCreateType(convertCreateType(infoData.getCreateType()));
        infoDatum.setEndTime(infoData.getEndTime());
        infoDatum.setEnterpriseId(infoData.getEnterpriseId());
        infoDatum.setJoinUrl(infoData.getJoinUrl());
        infoDatum.setWebinarSurveyLink(infoData.getWebinarSurveyLink());
        infoDatum.setMeetingId(infoData.getMeetingId());
        infoDatum.setMeetingNumber(infoData.getMeetingNumber());
        infoDatum.setMeetingType(convertMeetingType(infoData.getMeetingType()));
        infoDatum.setOnlyAuthUserCanJoin(infoData.getOnlyAuthUserCanJoin());
        infoDatum.setOrganizer(convert(infoData.getOrganizer()));
        infoDatum.setTitle(infoData.getTitle());
        infoDatum.setPracticeSession(infoData.getPracticeSession());
        infoDatum.setPassword(infoData.getPassword());
        infoDatum.setAskToUnMuteEnabled(infoData.getAskToUnmuteEnabled());
        infoDatum.setAudienceHideNonVideoEnabled(infoData.getAudienceHideNonVideoEnabled());
        infoDatum.setLiveCaptionEnabled(infoData.getLiveCaptionEnabled());
        infoDatum.setAsrServiceAvailable(infoData.getAsrServiceAvailable());
        infoDatum.setSupportFeedback(infoData.getIsSupportFeedback());
        infoDatum.setPremiseRecordEnabled(infoData.getPremiseRecordEnabled());
        infoDatum.setInteractCooperationEnabled(infoData.getInteractCooperationEnabled());
        infoDatum.setHostKeyEnabled(infoData.getHostKeyEnabled());
        infoDatum.setPremiseBackupRecordEnabled(infoData.getPremiseBackupRecordEnabled());
        infoDatum.setPremiseAiTranscriptEnabled(infoData.getOnPremiseTranscriptEnabled());
        infoDatum.setStartTime(infoData.getStartTime());
        infoDatum.setSmLevel(convertMeetingSecretLevel(infoData.getSmLevel()));
        infoDatum.setAiFaceConfigEnabled(infoData.getAiFaceEnabled());
        // This check must come after setSmLevel, because it reads the converted level. A level of
        // 0 always allows recording, whatever the native allowRecord flag says.
        if (infoDatum.getSmLevel() == 0) {
            infoDatum.setAllowRecord(true);
        } else {
            infoDatum.setAllowRecord(infoData.getAllowRecord());
        }
        return infoDatum;
    }

    /**
     * Native codes 1 to 3 map to MEETING, WEBINAR and AUDIO. Code 0 and any unknown code give
     * INVALID.
     */
    private static MeetingTypes convertMeetingType(int meetingType) {
        switch (meetingType) {
            case 1:
                return MeetingTypes.MEETING;
            case 2:
                return MeetingTypes.WEBINAR;
            case 3:
                return MeetingTypes.AUDIO;
        }
        return MeetingTypes.INVALID;
    }


    /**
     * Codes 1 to 5 follow the share lifecycle from Ringing to Finished. Code 0 and any
     * out-of-range value give Invalid.
     */
    public static ShareState convertShareState(int state) {
        switch (state) {
            case 0:
                return ShareState.Invalid;
            case 1:
                return ShareState.Ringing;
            case 2:
                return ShareState.PreConnecting;
            case 3:
                return ShareState.Connecting;
            case 4:
                return ShareState.Establish;
            case 5:
                return ShareState.Finished;
            default:
                return ShareState.Invalid;
        }
    }


    private static MeetingOrganizerInfo convert(OrganizerInfo organizer) {
        MeetingOrganizerInfo info = new MeetingOrganizerInfo();
        info.setDisplayName(organizer.getDisplayName());
        info.setSubjectId(organizer.getSubjectId());
        return info;
    }

    public static AutoAdmitted convert(MeetingAutoAdmitted admitted) {
        AutoAdmitted result = new AutoAdmitted();
        result.setInvitee(admitted.getInvitee());
        result.setOnlyHostInvitee(admitted.getOnlyHostInvite());
        result.setColleague(admitted.getColleague());
        result.setTrunk(admitted.getTrunk());
        return result;
    }

    /**
     * The auto-admitted sub-setting is converted through the MeetingAutoAdmitted overload above.
     */
    public static MeetingLobbySetting convert(LobbySetting setting) {
        MeetingLobbySetting result = new MeetingLobbySetting();
        result.setEnable(setting.getEnabled());
        result.setLocked(setting.getEnabledLock());
        result.setAutoAdmitted(convert(setting.getAutoAdmitted()));
        return result;
    }

    public static List<MeetingSimpleMemberInfo> convertUserSimpleInfoList(List<UserSimpleInfo> simpleInfoList) {
        return convertUserSimpleInfoList(simpleInfoList, false);
    }

    /**
     * With search off, each entry is converted as is, in input order. With search on, each entry
     * is also paired with a contact from the "/serviceContactOf10W/serviceOf10W" router service.
     * The list must not be null in either mode.
     */
    public static List<MeetingSimpleMemberInfo> convertUserSimpleInfoList(List<UserSimpleInfo> simpleInfoList, boolean search) {

        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        if (search) {
            Map<UserSimpleInfo, MeetingSimpleMemberInfo> map = new HashMap<>();
            String key = "/serviceContactOf10W/serviceOf10W";
            IContactServieOf10WRouter contactServiceOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService(key);
            Map<String, UserSimpleInfo> subjectIdMap = new HashMap<>();
            List<UserSimpleInfo> emptySubjectIdList = new ArrayList<>();
            // Only the first entry for a given subject ID takes part in the batch lookup. Entries
            // with an empty subject ID, and later repeats of one already seen, go to
            // emptySubjectIdList, so each repeat gets its own per-entry match.
            for (UserSimpleInfo info : simpleInfoList) {
                if (TextUtils.isEmpty(info.getSubjectId()) || subjectIdMap.containsKey(info.getSubjectId())) {
                    emptySubjectIdList.add(info);
                } else {
                    subjectIdMap.put(info.getSubjectId(), info);
                }

            }

            YLog.i("ModelUtil", "UserSimpleInfo list size " + simpleInfoList.size() + " found subjectId is not empty size " + subjectIdMap.size());
            if (contactServiceOf10WRouter != null) {
                boolean found = false;
                List<ContactNodeEntity> nodeEntityList = contactServiceOf10WRouter.matchContactBySubjectId(new ArrayList<>(subjectIdMap.keySet()));
                // The batch result is used only when it is non-empty and has exactly one node per
                // distinct subject ID. Otherwise every subject ID falls through to per-entry
                // matching below.
                if (!nodeEntityList.isEmpty() && nodeEntityList.size() == subjectIdMap.size()) {
                    for (ContactNodeEntity node : nodeEntityList) {
                        // type 0 marks an unmatched contact
                        if (node != null && node.getType() != 0) {
                            UserSimpleInfo userSimpleInfo = subjectIdMap.get(node.getId());
                            if (userSimpleInfo != null) {
                                MeetingSimpleMemberInfo memberInfo = convert(userSimpleInfo);
                                memberInfo.setContactEntity(node);
                                map.put(userSimpleInfo, memberInfo);
                                // Removing matched IDs leaves subjectIdMap holding only the
                                // entries the batch lookup did not resolve.
                                subjectIdMap.remove(node.getId());
                            }
                        }
                    }
                    // This holds only when every returned node produced a mapping. In that case
                    // subjectIdMap is already empty, so the fallback below does nothing.
                    if (map.size() == nodeEntityList.size()) {
                        found = true;
                        YLog.i("ModelUtil", "matchContactBySubjectId success");
                    }
                }

                // This covers both a rejected batch result and a partial one. Each remaining entry
                // is matched on its own by account, display name and subject ID.
                if (!found && !subjectIdMap.isEmpty()) {
                    YLog.i("ModelUtil", "matchContactBySubjectId failed and remain size " + subjectIdMap.size());
                    for (UserSimpleInfo info : subjectIdMap.values()) {
                        MeetingSimpleMemberInfo memberInfo = convert(info);
                        ContactNodeEntity nodeEntity = contactServiceOf10WRouter.matchContact(info.getAccount(), info.getDisplayName(), info.getSubjectId());
                        memberInfo.setContactEntity(nodeEntity);
                        map.put(info, memberInfo);
                    }
                }

                for (UserSimpleInfo info : emptySubjectIdList) {
                    MeetingSimpleMemberInfo memberInfo = convert(info);
                    ContactNodeEntity nodeEntity = contactServiceOf10WRouter.matchContact(info.getAccount(), info.getDisplayName(), info.getSubjectId());
                    memberInfo.setContactEntity(nodeEntity);
                    map.put(info, memberInfo);
                }

            }
            // Output follows the input order. If the router service is unavailable, the map stays
            // empty, so search mode returns an empty list.
            for (UserSimpleInfo info : simpleInfoList) {
                MeetingSimpleMemberInfo memberInfo = map.get(info);
                if (memberInfo != null) {
                    list.add(memberInfo);
                }
            }
        } else {
            for (UserSimpleInfo i : simpleInfoList) {
                list.add(convert(i));
            }
        }
        return list;
    }

    /**
     * Gives one user ID per entry, in input order. Duplicates are kept.
     */
    public static List<Integer> convertIds(List<UserSimpleInfo> simpleInfoList) {
        List<Integer> list = new ArrayList<>();
        for (UserSimpleInfo i : simpleInfoList) {
            list.add(i.getUserId());
        }
        return list;
    }

    public static MeetingSimpleMemberInfo convert(UserSimpleInfo simpleInfo) {
        MeetingSimpleMemberInfo i = new MeetingSimpleMemberInfo();
        i.setDisplayName(simpleInfo.getDisplayName());
        i.setUserId(simpleInfo.getUserId());
        i.setSubjectId(simpleInfo.getSubjectId());
        i.setParentUserId(simpleInfo.getParentUserId());
        i.setGender(simpleInfo.getGender());
        i.setEndPointType(convertUserEndpointType(simpleInfo.getEndpointType()));
        return i;
    }

    /**
     * The audio and share sub-settings must be non-null. The video sub-setting may be null.
     */
    public static MeetingMediaSetting convert(MediaSetting setting) {
        MeetingMediaSetting result = new MeetingMediaSetting();
        result.setAudioSetting(convert(setting.getAudio()));
        result.setShareSetting(convert(setting.getShare()));
        result.setVideoSetting(convert(setting.getVideo()));
        return result;
    }

    /**
     * This is the only sub-setting conversion that accepts null, which yields a
     * MeetingVideoSetting left at its defaults. The audio and share conversions dereference their
     * argument directly.
     */
    public static MeetingVideoSetting convert(VideoSetting setting) {
        MeetingVideoSetting result = new MeetingVideoSetting();
        if (setting != null) {
            result.setMuteOnJoin(setting.getMuteOnJoin());
            result.setAllowUnMuteSelf(setting.getAllowUnmuteSelf());
        }
        return result;
    }

    public static MeetingAudioSetting convert(AudioSetting setting) {
        MeetingAudioSetting result = new MeetingAudioSetting();
        result.setMuteOnJoin(setting.getMuteOnJoin());
        result.setAllowUnmuteSelf(setting.getAllowUnmuteSelf());
        result.setSpeakingMode(converSpeakingMode(setting.getSpeakingMode()));
        result.setMuteModeEntity(convertMuteModeToUI(setting.getMuteMode()));
        return result;
    }

    /**
     * Because default sits above case 0, unknown codes fall through to Invalid. The codes 0 to 3
     * pair one to one with convertMuteModeToNative.
     */
    public static MuteModeEntity convertMuteModeToUI(int muteMode) {
        switch (muteMode) {
            default:
            case 0:
                return MuteModeEntity.Invalid;
            case 1:
                return MuteModeEntity.Close;
            case 2:
                return MuteModeEntity.Opened;
            case 3:
                return MuteModeEntity.AutoMuteOverSixUsers;
        }
    }

    /**
     * This is the inverse of convertMuteModeToUI for codes 0 to 3. A null mode throws
     * NullPointerException on the enum switch.
     */
    public static int convertMuteModeToNative(MuteModeEntity mode) {
        int ret;
        switch (mode) {
            default:
            case Invalid:
                ret = 0;
                break;
            case Close:
                ret = 1;
                break;
            case Opened:
                ret = 2;
                break;
            case AutoMuteOverSixUsers:
                ret = 3;
                break;
        }
        return ret;
    }

    public static MeetingShareSetting convert(ShareSetting setting) {
        MeetingShareSetting result = new MeetingShareSetting();
        result.setSharePermission(convertSharePermission(setting.getSharePermission()));
        result.setAnnotationPermission(convertAnnotationPermission(setting.getAnnotationPermission()));
        result.setWatermark(setting.getWatermark());
        result.setSignatureEnable(setting.getShowAnnotatorName());
        result.setDesignatedOn(setting.getDesignatedOn());
        result.setDesignatedUserIds(setting.getDesignatedUserIds());
        result.setDesignatedSubjectIds(setting.getDesignatedSubjectIds());
        return result;
    }
}
