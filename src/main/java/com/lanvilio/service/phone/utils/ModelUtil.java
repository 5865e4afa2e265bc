/*
 * Converts objects from the aqua SDK packages into the app's model beans, and a few back again,
 * and maps the raw integer codes those objects carry to enum constants or to renumbered integers.
 * Composite converters such as convert(LoginUserInfo), convert(TalkStats) and
 * convert(ServiceTicketInfo) build a fresh model and delegate each nested object to another
 * convert overload and each code to a small switch method. Most switch methods fall back to a
 * fixed default for unknown codes, so unexpected input yields a plausible value rather than an
 * exception; convertServicePackageCategory instead returns null. Every method is static and reads
 * only its arguments, except convert(DivUserInfo), which also asks the contact service found
 * through ModuleManager to resolve display names. No call order is required between methods.
 */
package com.lanvilio.service.phone.utils;

import android.text.TextUtils;

import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.aqua.call_history.CallRecordInfo;
import com.lanvilio.aqua.call_history2.CallRecordInfo2;
import com.lanvilio.aqua.call_history2.CallRecordSimpleInfo;
import com.lanvilio.aqua.common_info.PartyInviteInfo;
import com.lanvilio.aqua.common_info.PersonalConferenceConfig;
import com.lanvilio.aqua.common_info.SchedulerMetaInfo;
import com.lanvilio.aqua.common_info.ServiceFeature;
import com.lanvilio.aqua.common_info.ServiceTicketAvailable;
import com.lanvilio.aqua.common_info.ServiceTicketAvailableList;
import com.lanvilio.aqua.common_info.ServiceTicketInfo;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesHost;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesSeminar;
import com.lanvilio.aqua.grand_account.AccountInfo;
import com.lanvilio.aqua.grand_account.GroupInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.PartyInfo;
import com.lanvilio.aqua.grand_account.PermissionInfo;
import com.lanvilio.aqua.grand_account.PhoneInfo;
import com.lanvilio.aqua.grand_account.SubjectInfo;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.InviteInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.aqua.phone_common.UserData;
import com.lanvilio.aqua.talk_hub.ChannelStats;
import com.lanvilio.aqua.talk_hub.CodecStats;
import com.lanvilio.aqua.talk_hub.Stats;
import com.lanvilio.aqua.talk_hub.StreamStats;
import com.lanvilio.aqua.talk_hub.TalkStats;
import com.lanvilio.aqua.video.SubscribeItem;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.service.phone.model.CallStatistic;
import com.lanvilio.service.phone.model.DivUserInfo;
import com.lanvilio.service.phone.model.NumberType;
import com.lanvilio.service.phone.model.PhoneCallType;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.service.phone.model.TransferUserInfo;
import com.lanvilio.service.phone.model.VideoSubscribe;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.account.bean.AccountInfoModel;
import com.lanvilio.ylservice.account.bean.GroupInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.PhoneInfoModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceStatus;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesHostModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesSeminarModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;
import com.lanvilio.ylservice.model.CallLog2;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.PhoneCallRecordEntity;
import com.lanvilio.ylservice.model.PhoneDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and constants; no field is written after class initialisation, so
 * calls share no mutable state and can be made in any order.
 */
public class ModelUtil {
    private static final String TAG = "ModelUtil";
    /**
     * Consecutive integer status codes from 0 to 5, one per stage named below.
     */
    private static final int MEETING_FILE_STATUS_INIT = 0;
    private static final int MEETING_FILE_STATUS_WAITING = 1;
    private static final int MEETING_FILE_STATUS_UPLOADING = 2;
    private static final int MEETING_FILE_STATUS_DOWNLOADING = 3;
    private static final int MEETING_FILE_STATUS_COMPLETE = 4;
    private static final int MEETING_FILE_STATUS_FAILED = 5;

    /**
     * Maps the wire invite codes 1 to 7 to their enum constants; 0 and every code outside 1 to 7
     * give INVALID. For codes 1 to 7 it is the inverse of convert(MeetingInviteType) and
     * convertInvite, for example 5 becomes TENCENT and convert(TENCENT) gives 5 back.
     */
    public static MeetingInviteType convertMeetingInviteType(int type) {
        switch (type) {
            case 0:
                return MeetingInviteType.INVALID;
            case 1:
                return MeetingInviteType.ACCOUNT;
            case 2:
                return MeetingInviteType.SUBJECTID;
            case 3:
                return MeetingInviteType.SIP;
            case 4:
                return MeetingInviteType.H323;
            case 5:
                return MeetingInviteType.TENCENT;
            case 6:
                return MeetingInviteType.TEAMS;
            case 7:
                return MeetingInviteType.NUMBER;
            default:
                return MeetingInviteType.INVALID;
        }
    }

    /**
     * A null list yields a new empty list instead of null, so callers can iterate the result
     * without checking. Elements must be non-null, since each one is read directly. The entity
     * value becomes the subscribe item's video id, while width and height copy across unchanged.
     */
    public static ArrayList<SubscribeItem> convertListVideoSubscribe(List<VideoSubscribe> list) {
        ArrayList<SubscribeItem> subscribeItems = new ArrayList<>();
        if (list == null) {
            return subscribeItems;
        }
        for (VideoSubscribe videoSubscribe : list) {
            SubscribeItem subscribeItem = new SubscribeItem();
            subscribeItem.setHeight(videoSubscribe.getHeight());
            subscribeItem.setVideoId(videoSubscribe.getEntity());
            subscribeItem.setWidth(videoSubscribe.getWidth());
            subscribeItems.add(subscribeItem);
        }
        return subscribeItems;
    }


    /**
     * Returns a new ArrayList holding the same Integer references, so later changes to either list
     * do not affect the other. The argument must not be null, because ArrayList.addAll throws
     * NullPointerException for a null collection.
     */
    public static ArrayList<Integer> convertListInt(List<Integer> list) {
        ArrayList<Integer> list1 = new ArrayList<>();
        list1.addAll(list);
        return list1;
    }

    /**
     * Unlike the ChannelStats overload this one has no null guard, so codecStats must be non-null.
     * The codec code passes through convertAudioCodecs; the statistics value is not set here, and
     * convert(TalkStats) fills it in afterwards from the enclosing audio stats.
     */
    public static CallStatistic.AudioChannel convert(CodecStats codecStats) {
        CallStatistic.AudioChannel audioChannel = new CallStatistic.AudioChannel();
        audioChannel.setEnable(codecStats.getValid());
        audioChannel.setCodec(convertAudioCodecs(codecStats.getCodec()));
        audioChannel.setBitRate(codecStats.getBitrate());
        audioChannel.setSampleRate(codecStats.getSampleRate());
        audioChannel.setLossRate(codecStats.getLossRate());
        audioChannel.setTotalLossPackets(codecStats.getTotalLostPackets());
        audioChannel.setJitter(codecStats.getJitter());
        audioChannel.setDelay(codecStats.getDelay());
        audioChannel.setMos(codecStats.getMos());
        return audioChannel;
    }

    /**
     * Starts from NONE, so -1 and any code outside 0 to 8 both come out as NONE; for example 3
     * gives G7221 and 9 gives NONE.
     */
    public static CallStatistic.AudioCodecs convertAudioCodecs(int codecs) {
        CallStatistic.AudioCodecs codecsResult = CallStatistic.AudioCodecs.NONE;
        switch (codecs) {
            case -1:
                codecsResult = CallStatistic.AudioCodecs.NONE;
                break;
            case 0:
                codecsResult = CallStatistic.AudioCodecs.ARES;
                break;
            case 1:
                codecsResult = CallStatistic.AudioCodecs.OPUS;
                break;
            case 2:
                codecsResult = CallStatistic.AudioCodecs.G722;
                break;
            case 3:
                codecsResult = CallStatistic.AudioCodecs.G7221;
                break;
            case 4:
                codecsResult = CallStatistic.AudioCodecs.G7221C;
                break;
            case 5:
                codecsResult = CallStatistic.AudioCodecs.G729;
                break;
            case 6:
                codecsResult = CallStatistic.AudioCodecs.AACLC;
                break;
            case 7:
                codecsResult = CallStatistic.AudioCodecs.PCMU;
                break;
            case 8:
                codecsResult = CallStatistic.AudioCodecs.PCMA;
                break;
        }
        return codecsResult;
    }


    /**
     * A null argument returns a blank VideoChannel rather than throwing, and convert(TalkStats)
     * relies on this when the outgoing share stream is absent. The user id becomes the channel id
     * and the signal strength becomes its statistics value.
     */
    public static CallStatistic.VideoChannel convert(ChannelStats channelStats) {
        CallStatistic.VideoChannel videoChannel = new CallStatistic.VideoChannel();
        if (channelStats == null) {
            return videoChannel;
        }
        videoChannel.setEnable(channelStats.getEnable());
        videoChannel.setBitRate(channelStats.getBitRate());
        videoChannel.setCodec(convertVideoCodecs(channelStats.getCodec()));
        videoChannel.setFrameRate(channelStats.getFrameRate());
        videoChannel.setHeight(channelStats.getHeight());
        videoChannel.setId(channelStats.getUserId());
        videoChannel.setJitter(channelStats.getJitter());
        videoChannel.setLossRate(channelStats.getLossRate());
        videoChannel.setProfile(convertCodecProfile(channelStats.getProfile()));
        videoChannel.setRtt(channelStats.getRtt());
        videoChannel.setStatisticsValue(channelStats.getSignalStrength());
        videoChannel.setTotalLossPackets(channelStats.getTotalLossPackets());
        videoChannel.setWidth(channelStats.getWidth());
        return videoChannel;
    }

    /**
     * -1 and any code outside 0 to 3 give NONE; 0 to 3 map in order to BASE, MAIN, HIGH and MAX.
     */
    public static CallStatistic.VideoCodecProfile convertCodecProfile(int profile) {
        CallStatistic.VideoCodecProfile videoCodecs = CallStatistic.VideoCodecProfile.NONE;
        switch (profile) {
            case -1:
                videoCodecs = CallStatistic.VideoCodecProfile.NONE;
                break;
            case 0:
                videoCodecs = CallStatistic.VideoCodecProfile.BASE;
                break;
            case 1:
                videoCodecs = CallStatistic.VideoCodecProfile.MAIN;
                break;
            case 2:
                videoCodecs = CallStatistic.VideoCodecProfile.HIGH;
                break;
            case 3:
                videoCodecs = CallStatistic.VideoCodecProfile.MAX;
                break;
        }
        return videoCodecs;
    }

    /**
     * The parameter carries the codec code read from ChannelStats.getCodec(); -1 and any code
     * outside 0 to 3 give NONE, and for example 2 gives APL_H264_SVC.
     */
    public static CallStatistic.VideoCodecs convertVideoCodecs(int profile) {

        CallStatistic.VideoCodecs videoCodecs = CallStatistic.VideoCodecs.NONE;
        switch (profile) {
            case -1:
                videoCodecs = CallStatistic.VideoCodecs.NONE;
                break;
            case 0:
                videoCodecs = CallStatistic.VideoCodecs.H263;
                break;
            case 1:
                videoCodecs = CallStatistic.VideoCodecs.H264;
                break;
            case 2:
                videoCodecs = CallStatistic.VideoCodecs.APL_H264_SVC;
                break;
            case 3:
                videoCodecs = CallStatistic.VideoCodecs.H265;
                break;
        }
        return videoCodecs;
    }

    /**
     * Assembles the login result by handing the account, party, permission and subject parts to
     * their own convert overloads. None of those overloads checks for null, so every part of
     * loginUserInfo must be present or a NullPointerException follows.
     */
    public static SubAccountModel convert(LoginUserInfo loginUserInfo) {
        SubAccountModel subAccountModel = new SubAccountModel();
        subAccountModel.setAccount(convert(loginUserInfo.getAccount()));
        subAccountModel.setParty(convert(loginUserInfo.getParty()));
        subAccountModel.setPermission(convert(loginUserInfo.getPermission()));
        subAccountModel.setToken(loginUserInfo.getToken());
        subAccountModel.setTurnServer(loginUserInfo.getToken());
        subAccountModel.setSubject(convert(loginUserInfo.getSubject()));
        return subAccountModel;
    }

    /**
     * The group list is replaced by a new empty list before filling, so the model holds exactly
     * this subject's groups in source order. getGroupInfos() and getPhoneInfo() must be non-null.
     * Type, gender and pay type are decoded through their switch helpers, each with its own
     * fallback.
     */
    public static SubjectInfoModel convert(SubjectInfo subject) {
        SubjectInfoModel model = new SubjectInfoModel();
        model.setGroupInfos(new ArrayList<>());
        for (GroupInfo groupInfo : subject.getGroupInfos()) {
            model.getGroupInfos().add(convert(groupInfo));
        }
        model.setUid(subject.getUid());
        model.setName(subject.getName());
        model.setNamePinyinForSearch(subject.getNamePinyinForSearch());
        model.setType(convertSubjectType(subject.getType()));
        model.setTitle(subject.getTitle());
        model.setGender(convertSubjectGender(subject.getGender()));
        model.setMobile(subject.getMobile());
        model.setEmail(subject.getEmail());
        model.setEmailBound(subject.getEmailBound());
        model.setSubType(convertSubjectPayType(subject.getSubType()));
        model.setPhoneInfoModel(convert(subject.getPhoneInfo()));
        return model;
    }

    public static GroupInfoModel convert(GroupInfo groupInfo) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();
        groupInfoModel.setName(groupInfo.getName());
        groupInfoModel.setNamePinyinForSearch(groupInfo.getNamePinyinForSearch());
        groupInfoModel.setUid(groupInfo.getUid());
        return groupInfoModel;
    }

    /**
     * The short number is stored as the extension; the encrypted credential is copied as is,
     * without decoding.
     */
    public static PhoneInfoModel convert(PhoneInfo phoneInfo) {
        PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
        phoneInfoModel.setExtension(phoneInfo.getShortNumber());
        phoneInfoModel.setEncryptedCredential(phoneInfo.getEncryptedCredential());
        return phoneInfoModel;
    }

    /**
     * Only 1 and 2 are recognised; 0 and every other code give Invalid.
     */
    public static SubjectInfoModel.SubjectType convertSubjectType(int type) {
        SubjectInfoModel.SubjectType types = SubjectInfoModel.SubjectType.Invalid;
        switch (type) {
            case 1:
                types = SubjectInfoModel.SubjectType.User;
                break;
            case 2:
                types = SubjectInfoModel.SubjectType.Device;
                break;
        }
        return types;
    }

    /**
     * 0 and every unknown code give Secrecy; only 1 and 2 select Male or Female.
     */
    public static SubjectInfoModel.SubjectGender convertSubjectGender(int gender) {
        SubjectInfoModel.SubjectGender genders = SubjectInfoModel.SubjectGender.Secrecy;
        switch (gender) {
            case 0:
                genders = SubjectInfoModel.SubjectGender.Secrecy;
                break;
            case 1:
                genders = SubjectInfoModel.SubjectGender.Male;
                break;
            case 2:
                genders = SubjectInfoModel.SubjectGender.Female;
                break;
        }
        return genders;
    }

    /**
     * Only code 1 is Pay; 0 and every other value fall back to Free.
     */
    public static SubjectInfoModel.SubjectPayType convertSubjectPayType(int subType) {
        SubjectInfoModel.SubjectPayType subjectRoles = SubjectInfoModel.SubjectPayType.Free;
        switch (subType) {
            case 0:
                subjectRoles = SubjectInfoModel.SubjectPayType.Free;
                break;
            case 1:
                subjectRoles = SubjectInfoModel.SubjectPayType.Pay;
                break;
        }
        return subjectRoles;
    }

    /**
     * Uses a different numbering from convertSubjectType: here 0 is User and 1 is Device, while
     * there 1 is User and 2 is Device. Unknown codes give User.
     */
    public static SubjectInfoModel.SubjectRole convertSubjectRoles(int role) {
        SubjectInfoModel.SubjectRole subjectRoles = SubjectInfoModel.SubjectRole.User;
        switch (role) {
            case 0:
                subjectRoles = SubjectInfoModel.SubjectRole.User;
                break;
            case 1:
                subjectRoles = SubjectInfoModel.SubjectRole.Device;
                break;
            case 2:
                subjectRoles = SubjectInfoModel.SubjectRole.Administrator;
                break;
        }
        return subjectRoles;
    }

    /**
     * Copies only the meet-now flag; no other permission is carried over.
     */
    public static PermissionInfoModel convert(PermissionInfo permissionInfo) {
        PermissionInfoModel permissionInfoModel = new PermissionInfoModel();
        permissionInfoModel.setEnableMeetingNow(permissionInfo.getEnableMeetingNow());
        return permissionInfoModel;
    }

    /**
     * The short number becomes the extension number; the remaining fields copy across unchanged.
     */
    public static AccountInfoModel convert(AccountInfo accountInfo) {
        AccountInfoModel accountInfoModel = new AccountInfoModel();
        accountInfoModel.setEncryptedCredential(accountInfo.getEncryptedCredential());
        accountInfoModel.setExtensionNumber(accountInfo.getShortNumber());
        accountInfoModel.setPrinciple(accountInfo.getPrinciple());
        accountInfoModel.setUid(accountInfo.getUid());
        accountInfoModel.setPasswordExpiredRemind(accountInfo.getPasswordExpiredRemind());
        return accountInfoModel;
    }

    /**
     * Plain fields copy directly; sales pattern, ownership, status and sub type are decoded by the
     * helpers below, each of which supplies a default for unknown codes.
     */
    public static PartyInfoModel convert(PartyInfo partyInfo) {
        PartyInfoModel model = new PartyInfoModel();
        model.setArea(partyInfo.getArea());
        model.setCountry(partyInfo.getCountry());
        model.setDomain(partyInfo.getDomain());
        model.setFrozen(partyInfo.getFrozen());
        model.setName(partyInfo.getName());
        model.setRealm(partyInfo.getRealm());
        model.setSalesPattern(convertPartySalesPattern(partyInfo.getSalesPattern()));
        model.setServiceOwnership(convertServiceOwnership(partyInfo.getServiceOwnership()));
        model.setStatus(convertPartyStatus(partyInfo.getStatus()));
        model.setUid(partyInfo.getUid());
        model.setZoneId(partyInfo.getZoneId());
        model.setSubType(convertPartySubType(partyInfo.getSubType()));
        model.setNumber(partyInfo.getNumber());
        return model;
    }

    /**
     * The default is ByPort, so only 0 gives ByUser and an unknown code such as 2 also gives
     * ByPort.
     */
    public static PartyInfoModel.PartySalesPattern convertPartySalesPattern(int salesPattern) {
        PartyInfoModel.PartySalesPattern partySalesPatterns = PartyInfoModel.PartySalesPattern.ByPort;
        switch (salesPattern) {
            case 0:
                partySalesPatterns = PartyInfoModel.PartySalesPattern.ByUser;
                break;
            case 1:
                partySalesPatterns = PartyInfoModel.PartySalesPattern.ByPort;
                break;
        }
        return partySalesPatterns;
    }

    /**
     * 0 and every unknown code give China; 1 gives Europe and 2 gives America.
     */
    public static PartyInfoModel.ServiceOwnership convertServiceOwnership(int serviceOwnership) {
        PartyInfoModel.ServiceOwnership serviceOwnerships = PartyInfoModel.ServiceOwnership.China;
        switch (serviceOwnership) {
            case 0:
                serviceOwnerships = PartyInfoModel.ServiceOwnership.China;
                break;
            case 1:
                serviceOwnerships = PartyInfoModel.ServiceOwnership.Europe;
                break;
            case 2:
                serviceOwnerships = PartyInfoModel.ServiceOwnership.America;
                break;
        }
        return serviceOwnerships;
    }

    /**
     * Only 0 means NoService; 1 and every unknown code give InService.
     */
    public static PartyInfoModel.PartyStatus convertPartyStatus(int status) {
        PartyInfoModel.PartyStatus partyStatus = PartyInfoModel.PartyStatus.InService;
        switch (status) {
            case 0:
                partyStatus = PartyInfoModel.PartyStatus.NoService;
                break;
            case 1:
                partyStatus = PartyInfoModel.PartyStatus.InService;
                break;
        }
        return partyStatus;
    }

    /**
     * Only 0 gives Personal; 1 and every unknown code give Enterprise. convertTargetSubType uses
     * the opposite numbering for constants with the same names, so the two cannot be swapped.
     */
    public static PartyInfoModel.PartySubType convertPartySubType(int subType) {
        PartyInfoModel.PartySubType partySubTypes = PartyInfoModel.PartySubType.Enterprise;
        switch (subType) {
            case 0:
                partySubTypes = PartyInfoModel.PartySubType.Personal;
                break;
            case 1:
                partySubTypes = PartyInfoModel.PartySubType.Enterprise;
                break;
        }
        return partySubTypes;
    }

    /**
     * 0 and every unknown code give EnterpriseReg; 1 gives PersonalReg and 2 gives
     * AdministratorAdd.
     */
    public static ScheduleConfigModel.CreateType convertPersonalConferenceCreateType(int createType) {
        ScheduleConfigModel.CreateType createTypes = ScheduleConfigModel.CreateType.EnterpriseReg;
        switch (createType) {
            case 0:
                createTypes = ScheduleConfigModel.CreateType.EnterpriseReg;
                break;
            case 1:
                createTypes = ScheduleConfigModel.CreateType.PersonalReg;
                break;
            case 2:
                createTypes = ScheduleConfigModel.CreateType.AdministratorAdd;
                break;
        }
        return createTypes;
    }

    /**
     * Copies the conference limits and flags one to one and decodes the three coded fields (create
     * type, text notification mode and voice prompt mode). config must be non-null. Password
     * values are passed through as received, with no processing.
     */
    public static ScheduleConfigModel convert(PersonalConferenceConfig config) {
        ScheduleConfigModel model = new ScheduleConfigModel();
        model.setCreateType(convertPersonalConferenceCreateType(config.getCreateType()));
        model.setMaxVideoResolutionLimit(config.getMaxVideoResolutionLimit());
        model.setEnableMaxSecondaryFlowResolutionLimit(config.getEnableMaxSecondaryFlowResolutionLimit());
        model.setEnableDeviceManage(config.getEnableDeviceManage());
        model.setEnableInspect(config.getEnableInspect());
        model.setEnableSfb(config.getEnableSfb());
        model.setEnableTeachingProfile(config.getEnableTeachingProfile());
        model.setEnableOpenApi(config.getEnableOpenApi());
        model.setMaxScheduledConfDuration(config.getMaxScheduledConfDuration());
        model.setMaxScheduledConfStartTime(config.getMaxScheduledConfStartTime());
        model.setMaxRecurrenceConfAmount(config.getMaxRecurrenceConfAmount());
        model.setMaxRecurrenceConfEndTime(config.getMaxRecurrenceConfEndTime());
        model.setMaxRecurrenceConfRemarkLength(config.getMaxRecurrenceConfRemarkLength());
        model.setMaxRecurrenceConfParticipantAmount(config.getMaxRecurrenceConfParticipantAmount());
        model.setEnableJoinAutoMute(config.getEnableJoinAutoMute());
        model.setTextNotificationMode(convertPersonalConferenceTextNotificationMode(config.getTextNotificationMode()));
        model.setVoicePromptMode(convertVoicePromptMode(config.getVoicePromptMode()));
        model.setForwardMeetingTime(config.getForwardMeetingTime());
        model.setMeetNowPassword(config.getMeetNowPassword());
        model.setScheduledPassword(config.getScheduledPassword());
        model.setEnableMeetNowPassword(config.getEnableMeetNowPassword());
        model.setEnableScheduledPassword(config.getEnableScheduledPassword());
        model.setEnableLoginOpt(config.getEnableLoginOpt());
        model.setEnableDnd(config.getEnableDnd());
        model.setEnableChatByWebrtc(config.getEnableChatByWebrtc());
        model.setEnableAutoRecord(config.getEnableAutoRecord());
        model.setMaxConferenceTime(config.getMaxConferenceTime());
        return model;
    }

    /**
     * 0 and every unknown code give Close; 1 to 3 widen the audience step by step, from attendees
     * only to everyone.
     */
    public static ScheduleConfigModel.TextNotificationMode convertPersonalConferenceTextNotificationMode(int textNotificationMode) {
        ScheduleConfigModel.TextNotificationMode modeResult = ScheduleConfigModel.TextNotificationMode.Close;
        switch (textNotificationMode) {
            case 0:
                modeResult = ScheduleConfigModel.TextNotificationMode.Close;
                break;
            case 1:
                modeResult = ScheduleConfigModel.TextNotificationMode.OnlyAttendee;
                break;
            case 2:
                modeResult = ScheduleConfigModel.TextNotificationMode.AttendeeAndHost;
                break;
            case 3:
                modeResult = ScheduleConfigModel.TextNotificationMode.All;
                break;
        }
        return modeResult;
    }

    /**
     * Uses the same 0 to 3 numbering and the same Close fallback as the text notification mode.
     */
    public static ScheduleConfigModel.VoicePromptMode convertVoicePromptMode(int voicePromptMode) {
        ScheduleConfigModel.VoicePromptMode modeResult = ScheduleConfigModel.VoicePromptMode.Close;
        switch (voicePromptMode) {
            case 0:
                modeResult = ScheduleConfigModel.VoicePromptMode.Close;
                break;
            case 1:
                modeResult = ScheduleConfigModel.VoicePromptMode.OnlyAttendee;
                break;
            case 2:
                modeResult = ScheduleConfigModel.VoicePromptMode.AttendeeAndHost;
                break;
            case 3:
                modeResult = ScheduleConfigModel.VoicePromptMode.All;
                break;
        }
        return modeResult;
    }

    /**
     * Appends one status entry per available ticket to the list the new model exposes, keeping the
     * source order. The category comes from convertServicePackageCategory, so a code outside 0 to
     * 14 stores a null category in that entry.
     */
    public static ScheduleServiceModel convert(ServiceTicketAvailableList list) {
        ScheduleServiceModel model = new ScheduleServiceModel();
        for (ServiceTicketAvailable serviceTicketAvailable : list.getStatusList()) {
            ServiceTicketInfoModel.ServicePackageCategory category = convertServicePackageCategory(serviceTicketAvailable.getCategory());
            ScheduleServiceStatus scheduleServiceStatus = new ScheduleServiceStatus(category, serviceTicketAvailable.getStatus());
            model.getStatusList().add(scheduleServiceStatus);
        }
        return model;
    }

    /**
     * The two API support lists are appended with addAll into the model's own lists instead of
     * being replaced, so the model keeps its own list objects.
     */
    public static SchedulerMetaInfoModel convert(SchedulerMetaInfo schedulerMetaInfo) {
        SchedulerMetaInfoModel model = new SchedulerMetaInfoModel();
        model.setBuild(schedulerMetaInfo.getBuild());
        model.setCloudVideoExperienceRoomAccount(schedulerMetaInfo.getCloudVideoExperienceRoomAccount());
        model.getConferenceScheduleApiSupport().addAll(schedulerMetaInfo.getConferenceScheduleApiSupport());
        model.setConferenceScheduleApiVersion(schedulerMetaInfo.getConferenceScheduleApiVersion());
        model.getPhonebookApiSupport().addAll(schedulerMetaInfo.getPhonebookApiSupport());
        model.setPhonebookApiVersion(schedulerMetaInfo.getPhonebookApiVersion());
        model.setVersion(schedulerMetaInfo.getVersion());
        model.setVideoCustomerServiceAccount(schedulerMetaInfo.getVideoCustomerServiceAccount());
        model.setWebFrontendServer(schedulerMetaInfo.getWebFrontendServer());
        return model;
    }

    /**
     * Numeric slot and length fields copy unchanged; the separator and tenant modes go through
     * their decoders, which fall back to Invalid.
     */
    public static ServiceFeatureModel convert(ServiceFeature serviceFeature) {
        ServiceFeatureModel model = new ServiceFeatureModel();
        model.setSlotStep(serviceFeature.getSlotStep());
        model.setSlotOffset(serviceFeature.getSlotOffset());
        model.setPartyNumberLength(serviceFeature.getPartyNumberLength());
        model.setSeparatorMode(convertSeparatorMode(serviceFeature.getSeparatorMode()));
        model.setTenantMode(convertTenantMode(serviceFeature.getTenantMode()));
        return model;
    }

    /**
     * 0 and every unknown code give Invalid; 1 gives Yms and 2 gives Cloud.
     */
    public static ServiceFeatureModel.SeparatorMode convertSeparatorMode(int separatorMode) {
        ServiceFeatureModel.SeparatorMode separatorModes = ServiceFeatureModel.SeparatorMode.Invalid;
        switch (separatorMode) {
            case 0:
                separatorModes = ServiceFeatureModel.SeparatorMode.Invalid;
                break;
            case 1:
                separatorModes = ServiceFeatureModel.SeparatorMode.Yms;
                break;
            case 2:
                separatorModes = ServiceFeatureModel.SeparatorMode.Cloud;
                break;
        }
        return separatorModes;
    }

    /**
     * 0 and every unknown code give Invalid; 1 gives Single and 2 gives Multi.
     */
    public static ServiceFeatureModel.TenantMode convertTenantMode(int tenantMode) {
        ServiceFeatureModel.TenantMode tenantModes = ServiceFeatureModel.TenantMode.Invalid;
        switch (tenantMode) {
            case 0:
                tenantModes = ServiceFeatureModel.TenantMode.Invalid;
                break;
            case 1:
                tenantModes = ServiceFeatureModel.TenantMode.Single;
                break;
            case 2:
                tenantModes = ServiceFeatureModel.TenantMode.Multi;
                break;
        }
        return tenantModes;
    }

    public static PartyInviteInfoModel convert(PartyInviteInfo partyInviteInfo) {
        PartyInviteInfoModel model = new PartyInviteInfoModel();
        model.setAuditCount(partyInviteInfo.getAuditCount());
        model.setInviteUrl(partyInviteInfo.getInviteUrl());
        return model;
    }

    /**
     * Copies the ticket field by field, decodes each coded field through its helper, and nests the
     * host and seminar spec values through their convert overloads, so both must be non-null.
     * Service ownership reuses the party decoder, and the activation time goes into the field
     * named activation timer.
     */
    public static ServiceTicketInfoModel convert(ServiceTicketInfo serviceTicketInfo) {
        ServiceTicketInfoModel model = new ServiceTicketInfoModel();
        model.setServiceTicketId(serviceTicketInfo.getServiceTicketId());
        model.setServiceTicketNumber(serviceTicketInfo.getServiceTicketNumber());
        model.setCommercialType(convertCommercialType(serviceTicketInfo.getCommercialType()));
        model.setGenerateType(convertGenerateType(serviceTicketInfo.getGenerateType()));
        model.setTicketStatus(convertTicketStatus(serviceTicketInfo.getTicketStatus()));
        model.setTargetId(serviceTicketInfo.getTargetId());
        model.setTargetNumber(serviceTicketInfo.getTargetNumber());
        model.setTargetName(serviceTicketInfo.getTargetName());
        model.setTargetSubType(convertTargetSubType(serviceTicketInfo.getTargetSubType()));
        model.setZoneId(serviceTicketInfo.getZoneId());
        model.setServiceOwnership(convertServiceOwnership(serviceTicketInfo.getServiceOwnership()));
        model.setGenerateTime(serviceTicketInfo.getGenerateTime());
        model.setActivationTimer(serviceTicketInfo.getActivationTime());
        model.setExpirationTime(serviceTicketInfo.getExpirationTime());
        model.setRemainingResource(serviceTicketInfo.getRemainingResource());
        model.setDueSoon(serviceTicketInfo.getDueSoon());
        model.setRemark(serviceTicketInfo.getRemark());
        model.setPackageType(convertPackageType(serviceTicketInfo.getPackageType()));
        model.setServicePackageCategory(convertServicePackageCategory(serviceTicketInfo.getServicePackageCategory()));
        model.setI18nNameKey(serviceTicketInfo.getI18nNameKey());
        model.setOrderId(serviceTicketInfo.getOrderId());
        model.setOrderNo(serviceTicketInfo.getOrderNo());
        model.setItemId(serviceTicketInfo.getItemId());
        model.setSkuId(serviceTicketInfo.getSkuId());
        model.setSpecValuesHost(convert(serviceTicketInfo.getSpecValuesHost()));
        model.setSpecValuesSeminar(convert(serviceTicketInfo.getSpecValuesSeminar()));
        model.setCreateReason(serviceTicketInfo.getCreateReason());
        model.setCreateReasonName(serviceTicketInfo.getCreateReasonName());
        model.setApplyReason(serviceTicketInfo.getApplyReason());
        model.setCheckFailReason(serviceTicketInfo.getCheckFailReason());
        model.setCheckFailReasonName(serviceTicketInfo.getCheckFailReasonName());
        model.setBindObjectId(serviceTicketInfo.getBindObjectId());
        model.setBindObjectNumber(serviceTicketInfo.getBindObjectNumber());
        model.setBindObjectName(serviceTicketInfo.getBindObjectName());
        model.setCreatorType(convertCreatorType(serviceTicketInfo.getCreatorType()));
        model.setCreatorId(serviceTicketInfo.getCreatorId());
        model.setCreatorName(serviceTicketInfo.getCreatorName());
        return model;
    }

    /**
     * The default is User, so an unknown code such as 9 gives User; 0 is System and 4 is
     * Administrator.
     */
    public static ServiceTicketInfoModel.CreatorType convertCreatorType(int creatorType) {
        ServiceTicketInfoModel.CreatorType creatorTypes = ServiceTicketInfoModel.CreatorType.User;
        switch (creatorType) {
            case 0:
                creatorTypes = ServiceTicketInfoModel.CreatorType.System;
                break;
            case 1:
                creatorTypes = ServiceTicketInfoModel.CreatorType.User;
                break;
            case 2:
                creatorTypes = ServiceTicketInfoModel.CreatorType.Proxy;
                break;
            case 3:
                creatorTypes = ServiceTicketInfoModel.CreatorType.Enterprise;
                break;
            case 4:
                creatorTypes = ServiceTicketInfoModel.CreatorType.Administrator;
                break;
        }
        return creatorTypes;
    }

    /**
     * A straight field copy; the duration and its unit stay as separate raw values and are not
     * combined.
     */
    public static ServiceTicketSpecValuesSeminarModel convert(ServiceTicketSpecValuesSeminar serviceTicketSpecValuesSeminar) {
        ServiceTicketSpecValuesSeminarModel model = new ServiceTicketSpecValuesSeminarModel();
        model.setBroadcastPortNumber(serviceTicketSpecValuesSeminar.getBroadcastPortNumber());
        model.setInteractivePortNumber(serviceTicketSpecValuesSeminar.getInteractivePortNumber());
        model.setValid(serviceTicketSpecValuesSeminar.getValid());
        model.setValidityDuration(serviceTicketSpecValuesSeminar.getValidityDuration());
        model.setValidityDurationUnit(serviceTicketSpecValuesSeminar.getValidityDurationUnit());
        return model;
    }

    /**
     * A straight field copy with the same duration and unit handling as the seminar spec.
     */
    public static ServiceTicketSpecValuesHostModel convert(ServiceTicketSpecValuesHost serviceTicketSpecValuesHost) {
        ServiceTicketSpecValuesHostModel model = new ServiceTicketSpecValuesHostModel();
        model.setPortNumber(serviceTicketSpecValuesHost.getPortNumber());
        model.setServiceLevel(serviceTicketSpecValuesHost.getServiceLevel());
        model.setValid(serviceTicketSpecValuesHost.getValid());
        model.setValidityDuration(serviceTicketSpecValuesHost.getValidityDuration());
        model.setValidityDurationUnit(serviceTicketSpecValuesHost.getValidityDurationUnit());
        return model;
    }

    /**
     * Unlike the other decoders there is no fallback: any code outside 0 to 14 returns null, so
     * callers such as convert(ServiceTicketAvailableList) can receive a null category. For example
     * 14 gives ConfPort and 15 gives null.
     */
    public static ServiceTicketInfoModel.ServicePackageCategory convertServicePackageCategory(int category) {
        ServiceTicketInfoModel.ServicePackageCategory servicePackageCategory = null;
        switch (category) {
            case 0:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.CloudRegServie;
                break;
            case 1:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.HardwareConfPort;
                break;
            case 2:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.SoftwareConfPort;
                break;
            case 3:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.VirtualConf;
                break;
            case 4:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.Webinar;
                break;
            case 5:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.ThirdPartyTermial;
                break;
            case 6:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.Pstn;
                break;
            case 7:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.CloudStorage;
                break;
            case 8:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.Rtmp;
                break;
            case 9:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.Teams;
                break;
            case 10:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.WeChat;
                break;
            case 11:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.TerminalManage;
                break;
            case 12:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.Host;
                break;
            case 13:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.ConfRoomDevice;
                break;
            case 14:
                servicePackageCategory = ServiceTicketInfoModel.ServicePackageCategory.ConfPort;
                break;
        }
        return servicePackageCategory;
    }

    /**
     * Only 1 is ValueAdd; 0 and every unknown code give Base.
     */
    public static ServiceTicketInfoModel.PackageType convertPackageType(int packageType) {
        ServiceTicketInfoModel.PackageType packageTypes = ServiceTicketInfoModel.PackageType.Base;
        switch (packageType) {
            case 0:
                packageTypes = ServiceTicketInfoModel.PackageType.Base;
                break;
            case 1:
                packageTypes = ServiceTicketInfoModel.PackageType.ValueAdd;
                break;
        }
        return packageTypes;
    }

    /**
     * Only 0 is Probation; 1 and every unknown code give Regular.
     */
    public static ServiceTicketInfoModel.CommercialType convertCommercialType(int type) {
        ServiceTicketInfoModel.CommercialType commercialTypes = ServiceTicketInfoModel.CommercialType.Regular;
        switch (type) {
            case 0:
                commercialTypes = ServiceTicketInfoModel.CommercialType.Probation;
                break;
            case 1:
                commercialTypes = ServiceTicketInfoModel.CommercialType.Regular;
                break;
        }
        return commercialTypes;
    }

    /**
     * The fallback is Probation, the same value as code 1, so an unknown code cannot be told apart
     * from 1 afterwards.
     */
    public static ServiceTicketInfoModel.GenerateType convertGenerateType(int type) {
        ServiceTicketInfoModel.GenerateType generateType = ServiceTicketInfoModel.GenerateType.Probation;
        switch (type) {
            case 0:
                generateType = ServiceTicketInfoModel.GenerateType.Order;
                break;
            case 1:
                generateType = ServiceTicketInfoModel.GenerateType.Probation;
                break;
            case 2:
                generateType = ServiceTicketInfoModel.GenerateType.Present;
                break;
            case 3:
                generateType = ServiceTicketInfoModel.GenerateType.System;
                break;
        }
        return generateType;
    }

    /**
     * The fallback is Closed, the same value as code 4; 0 means InService.
     */
    public static ServiceTicketInfoModel.TicketStatus convertTicketStatus(int ticketStatus) {
        ServiceTicketInfoModel.TicketStatus ticketStatuses = ServiceTicketInfoModel.TicketStatus.Closed;
        switch (ticketStatus) {
            case 0:
                ticketStatuses = ServiceTicketInfoModel.TicketStatus.InService;
                break;
            case 1:
                ticketStatuses = ServiceTicketInfoModel.TicketStatus.NotPass;
                break;
            case 2:
                ticketStatuses = ServiceTicketInfoModel.TicketStatus.ToAudit;
                break;
            case 3:
                ticketStatuses = ServiceTicketInfoModel.TicketStatus.Expired;
                break;
            case 4:
                ticketStatuses = ServiceTicketInfoModel.TicketStatus.Closed;
                break;
        }
        return ticketStatuses;
    }

    /**
     * Here 0 is Enterprise and 1 is Personal, the reverse of convertPartySubType; unknown codes
     * give Personal.
     */
    public static ServiceTicketInfoModel.TargetSubType convertTargetSubType(int subType) {
        ServiceTicketInfoModel.TargetSubType targetSubTypes = ServiceTicketInfoModel.TargetSubType.Personal;
        switch (subType) {
            case 0:
                targetSubTypes = ServiceTicketInfoModel.TargetSubType.Enterprise;
                break;
            case 1:
                targetSubTypes = ServiceTicketInfoModel.TargetSubType.Personal;
                break;
        }
        return targetSubTypes;
    }

    /**
     * A null model produces an empty CredentialInfo instead of null, so callers always get an
     * object to send.
     */
    public static CredentialInfo convert(CredentialModel model) {
        CredentialInfo credentialInfo = new CredentialInfo();
        if (model != null) {
            credentialInfo.setMeetingNumber(model.getMeetingNumber());
            credentialInfo.setLocation(model.getLocation());
            credentialInfo.setCredential(model.getCredential());
        }
        return credentialInfo;
    }

    /**
     * The reverse of the overload above, but without its null guard, so credentialInfo must be
     * non-null.
     */
    public static CredentialModel convert(CredentialInfo credentialInfo) {
        CredentialModel credentialModel = new CredentialModel();
        credentialModel.setMeetingNumber(credentialInfo.getMeetingNumber());
        credentialModel.setLocation(credentialInfo.getLocation());
        credentialModel.setCredential(credentialInfo.getCredential());
        return credentialModel;
    }


    /**
     * A null list gives an empty result, and null entries are skipped, so the output can be
     * shorter than the input; the survivors keep their order.
     */
    public static ArrayList<InviteInfo> convertInviteInfoModelList(List<InviteInfoModel> list) {
        ArrayList<InviteInfo> inviteInfos = new ArrayList<>();
        if (list == null) {
            return inviteInfos;
        }
        for (InviteInfoModel model : list) {
            if (model == null) {
                continue;
            }
            inviteInfos.add(convert(model));
        }
        return inviteInfos;
    }

    /**
     * When the contact list is null the returned object has neither a type nor contacts set, not
     * even the type code. Otherwise the invite type becomes its wire integer through
     * convert(MeetingInviteType), and the contacts are copied into a new list so later edits to
     * the model do not reach the InviteInfo.
     */
    public static InviteInfo convert(InviteInfoModel model) {
        InviteInfo inviteInfo = new InviteInfo();
        if (model.getContacts() == null) {
            return inviteInfo;
        }
        inviteInfo.setType(convert(model.getInviteType()));
        ArrayList<String> list = new ArrayList<>();
        for (String str : model.getContacts()) {
            list.add(str);
        }
        inviteInfo.setContacts(list);
        return inviteInfo;
    }

    /**
     * The inverse of convertMeetingInviteType for codes 1 to 7, and INVALID stays 0. Switching on
     * a null enum throws NullPointerException, so inviteType must be non-null.
     */
    public static int convert(MeetingInviteType inviteType) {
        int result = 0;
        switch (inviteType) {
            case NUMBER:
                result = 7;
                break;
            case INVALID:
                break;
            case SIP:
                result = 3;
                break;
            case ACCOUNT:
                result = 1;
                break;
            case H323:
                result = 4;
                break;
            case TEAMS:
                result = 6;
                break;
            case TENCENT:
                result = 5;
                break;
            case SUBJECTID:
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Uses a different, smaller code table from convertMeetingInviteType: 1 is ACCOUNT, 3 is
     * NUMBER and every other value is INVALID. So 3 means NUMBER here but SIP there.
     */
    public static MeetingInviteType convertCallInviteType(int inviteType) {
        MeetingInviteType type = MeetingInviteType.INVALID;
        switch (inviteType) {
            case 1:
                type = MeetingInviteType.ACCOUNT;
                break;
            case 3:
                type = MeetingInviteType.NUMBER;
                break;
        }
        return type;
    }

    /**
     * Holds exactly the same table as convert(MeetingInviteType); the two must be edited together
     * to keep both encodings in agreement.
     */
    public static int convertInvite(MeetingInviteType inviteType) {
        int result = 0;
        switch (inviteType) {
            case NUMBER:
                result = 7;
                break;
            case INVALID:
                break;
            case SIP:
                result = 3;
                break;
            case ACCOUNT:
                result = 1;
                break;
            case H323:
                result = 4;
                break;
            case TEAMS:
                result = 6;
                break;
            case TENCENT:
                result = 5;
                break;
            case SUBJECTID:
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Collects user ids in list order, keeping duplicates; the list and every element must be
     * non-null.
     */
    public static List<Integer> convertIds(List<UserSimpleInfo> list) {
        List<Integer> result = new ArrayList<>();
        for (UserSimpleInfo info : list) {
            result.add(info.getUserId());
        }
        return result;
    }

    /**
     * Only 2 selects TEAMS_MEETING; 1 and every other value give P2P.
     */
    public static PhoneCallType convertCallType(int type) {
        PhoneCallType callType = PhoneCallType.P2P;
        switch (type) {
            case 1:
                callType = PhoneCallType.P2P;
                break;
            case 2:
                callType = PhoneCallType.TEAMS_MEETING;
                break;
        }
        return callType;
    }

    /**
     * Only 0 is INCOMING; 1 and every unknown code give OUTGOING.
     */
    public static PhoneDirection convertCallDirection(int direction) {
        PhoneDirection phoneDirectionType = PhoneDirection.OUTGOING;
        switch (direction) {
            case 0:
                phoneDirectionType = PhoneDirection.INCOMING;
                break;
            case 1:
                phoneDirectionType = PhoneDirection.OUTGOING;
                break;
        }
        return phoneDirectionType;
    }

    /**
     * A null record gives an empty entity rather than null. Direction and status are decoded
     * through their helpers, and the three timestamps are copied without change.
     */
    public static PhoneCallRecordEntity convert(CallRecordInfo info) {
        PhoneCallRecordEntity entity = new PhoneCallRecordEntity();
        if (info != null) {
            entity.setRecordId(info.getRecordId());
            entity.setRemoteDisplayName(info.getRemoteDisplayName());
            entity.setRemoteNumber(info.getRemoteNumber());
            entity.setDirection(convertCallDirection(info.getDirection()));
            entity.setCallStatus(convertCallStatus(info.getStatus()));
            entity.setBeginTime(info.getBeginTime());
            entity.setEstablishedTime(info.getEstablishedTime());
            entity.setEndTime(info.getEndTime());
        }
        return entity;
    }

    /**
     * 0 and every code outside 1 to 4 give INVALID, so an unknown status reads as an invalid call,
     * not a missed one.
     */
    public static PhoneCallStatus convertCallStatus(int status) {
        switch (status) {
            case 0:
                return PhoneCallStatus.INVALID;
            case 1:
                return PhoneCallStatus.TALKING;
            case 2:
                return PhoneCallStatus.MISSED;
            case 3:
                return PhoneCallStatus.ANSWERED;
            case 4:
                return PhoneCallStatus.REFUSED;
        }
        return PhoneCallStatus.INVALID;
    }

    /**
     * Builds call statistics from three streams: audio (send and receive codec stats), video
     * (send, active receive and the list of all received channels) and share (send and receive).
     * The talk stats, the audio, video and share parts, the received list and the share receive
     * channel must all be non-null; only the outgoing share channel may be null.
     */
    public static CallStatistic convert(TalkStats talkStats) {
        CallStatistic callStatistic = new CallStatistic();
        callStatistic.setSignalBar(talkStats.getSignalBar());
        Stats stats = talkStats.getAudio();
        CallStatistic.AudioChannel channelSend = ModelUtil.convert(stats.getSend());
        CallStatistic.AudioChannel channelRecv = ModelUtil.convert(stats.getReceive());

        // CodecStats carries no statistics value of its own, so the single value from the
        // enclosing audio stats is copied onto both the send and the receive channel.
        int audioStatistic = stats.getStatisticsValue();
        channelSend.setStatisticsValue(audioStatistic);
        channelRecv.setStatisticsValue(audioStatistic);

        // Audio counts as present when either direction is enabled, for example receive only while
        // the microphone is off.
        callStatistic.setHasAudio(channelRecv.isEnable() || channelSend.isEnable());
        callStatistic.setSendAudioChannel(channelSend);
        callStatistic.setRecvAudioChannel(channelRecv);

        StreamStats videoStats = talkStats.getVideo();
        // The video send and receive channels go through the null-tolerant ChannelStats overload,
        // and the single receive channel is stored as the active received channel.
        CallStatistic.VideoChannel channelSendVideo = convert(videoStats.getSend());
        CallStatistic.VideoChannel channelRecvVideo = convert(videoStats.getRecv());
        callStatistic.setHasVideo(channelSendVideo.isEnable() || channelRecvVideo.isEnable());
        callStatistic.setSendVideoChannel(channelSendVideo);
        callStatistic.setSendVideoBandwidth(videoStats.getSendBandwidth());
        callStatistic.setRecvVideoBandwidth(videoStats.getRecvBandwidth());
        callStatistic.setRecvActiveVideoChannel(channelRecvVideo);

        ArrayList<ChannelStats> recvList = videoStats.getRecvList();
        // A new list is installed first, so the statistics always hold a list of received
        // channels, even an empty one when no remote video arrives.
        callStatistic.setRecvVideoChannels(new ArrayList<>());
        for (ChannelStats channelStats : recvList) {
            callStatistic.getRecvVideoChannels().add(convert(channelStats));
        }

        StreamStats shareStats = talkStats.getShare();
        // The receive side is read without a null check, while the send side is checked first. The
        // send channel is converted even when null, which yields a blank disabled channel.
        callStatistic.setHasShare(shareStats.getRecv().getEnable()
                || (shareStats.getSend() != null && shareStats.getSend().getEnable()));
        callStatistic.setSendShareChannel(convert(shareStats.getSend()));
        callStatistic.setRecvShareChannel(convert(shareStats.getRecv()));

        return callStatistic;
    }

    /**
     * A null userData gives an empty TransferUserInfo; the number type is decoded through
     * convertNumberType.
     */
    public static TransferUserInfo convert(UserData userData) {
        TransferUserInfo info = new TransferUserInfo();
        if (userData != null) {
            info.setName(userData.getName());
            info.setUser(userData.getUser());
            info.setHost(userData.getHost());
            info.setNumberType(convertNumberType(userData.getNumberType()));
        }
        return info;
    }

    /**
     * Builds a SIP account view; the account string serves both as id and as phone extension.
     * getLoginState() must be non-null. Login event ids 0, 1 and 4 are copied to the auth state
     * unchanged, and any other id leaves the auth state at the new object's initial value.
     */
    public static SipAccountInfo convert(com.lanvilio.aqua.sip_account.AccountInfo info) {
        SipAccountInfo sipInfo = new SipAccountInfo();
        sipInfo.setCurrentAccount(info.getIsCurrentAccount());
        sipInfo.setAccountType(info.getAccountType());
        sipInfo.setDefaultOutbound(info.getIsDefaultOutbound());
        sipInfo.setId(info.getAccount());
        sipInfo.setDisplayName(info.getDisplayName());
        switch (info.getLoginState().getEventId()) {
            case 0:
                sipInfo.setAuthState(0);
                break;
            case 1:
                sipInfo.setAuthState(1);
                break;
            case 4:
                sipInfo.setAuthState(4);
                break;
        }
        sipInfo.setPhoneExtension(info.getAccount());
        // A check state of 0 marks the account selected and 2 marks it disabled. Any other value,
        // such as 1, leaves both flags at their initial values.
        if (info.getCheckState() == 0) {
            sipInfo.setSelected(true);
        }
        if (info.getCheckState() == 2) {
            sipInfo.setEnabled(false);
        }
        return sipInfo;
    }

    /**
     * Codes 1 to 6 pick a specific number kind; 0 and every other value give Normal.
     */
    public static NumberType convertNumberType(int numberType) {
        switch (numberType) {
            case 1:
                return NumberType.Mobilephone;
            case 2:
                return NumberType.Ringgroup;
            case 3:
                return NumberType.Callqueue;
            case 4:
                return NumberType.Secretary;
            case 5:
                return NumberType.ExternalNumber;
            case 6:
                return NumberType.Extension;
            default:
                return NumberType.Normal;
        }
    }


    /**
     * Incoming types 1 to 6 are kept, and every other value, including 0, becomes 0. The list of
     * users and every user in it must be non-null. One display name is produced per user, in
     * order, so the name list lines up with the source users.
     */
    public static DivUserInfo convert(com.lanvilio.aqua.phone_common.DivUserInfo info) {
        DivUserInfo divInfo = new DivUserInfo();
        switch (info.getType()) {
            case 1:
                divInfo.setIncomingType(1);
                break;
            case 2:
                divInfo.setIncomingType(2);
                break;
            case 3:
                divInfo.setIncomingType(3);
                break;
            case 4:
                divInfo.setIncomingType(4);
                break;
            case 5:
                divInfo.setIncomingType(5);
                break;
            case 6:
                divInfo.setIncomingType(6);
                break;
            default:
                divInfo.setIncomingType(0);
                break;
        }
        ArrayList<UserData> users = info.getUsers();
        List<String> list = new ArrayList<>();
        for (UserData user : users) {
            String name = user.getName();
            // Contact lookup is tried only when a user id is present; the service is fetched again
            // for each user, and a null result (no registered service) keeps the name supplied by
            // the call.
            if (!TextUtils.isEmpty(user.getUser())) {
                IContactServieOf10WRouter contactServieOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                if (contactServieOf10WRouter != null) {
                    ContactNodeEntity contactNodeEntity = contactServieOf10WRouter.matchContact(user.getUser(), user.getName(), "");
                    // A matched contact's display name replaces the name from the call, so local
                    // address-book names take priority.
                    if (contactNodeEntity != null) {
                        name = contactNodeEntity.getDisplayName();
                    }
                }

            }
            // If neither the call nor the contact match gave a name, the raw user id is shown
            // instead; when that is empty too, the entry stays empty.
            if (TextUtils.isEmpty(name)) {
                name = user.getUser();
            }
            list.add(name);
        }
        divInfo.setNameList(list);
        return divInfo;
    }

    /**
     * Codes 1 to 3 map to in-progress, being-transferred and success; 0 and every other value are
     * reported as Failed.
     */
    public static TransferState convertTransferState(int transferState) {
        switch (transferState) {
            case 1:
                return TransferState.Transfering;
            case 2:
                return TransferState.BeTransfering;
            case 3:
                return TransferState.Succeed;
        }
        return TransferState.Failed;
    }

    /**
     * Wraps each simple record in its own group holding exactly one converted log; the group count
     * comes from the record's group number rather than from the list size. The input list must be
     * non-null.
     */
    public static List<CallLogGroup2> convertCallRecordGroup(ArrayList<CallRecordSimpleInfo> callRecordSimpleInfos) {
        List<CallLogGroup2> callLogGroups = new ArrayList<>();
        for (CallRecordSimpleInfo simpleInfo : callRecordSimpleInfos) {
            CallLogGroup2 group = new CallLogGroup2();
            List<CallLog2> list = new ArrayList<>();
            list.add(convertCallRecord(simpleInfo));
            group.setCallLogList(list);
            group.setCount(simpleInfo.getGroupNum());
            group.setRecordId(simpleInfo.getRecordId());
            callLogGroups.add(group);
        }
        return callLogGroups;
    }

    /**
     * Logs each record's string form at info level, then picks the remote party by the converted
     * status. Status 1 (raw call state 3) shows the callee as the remote party with the caller
     * number as current; every other status shows the caller. For example, raw state 1 gives
     * status 0, so the caller's name and number are shown.
     */
    public static CallLog2 convertCallRecord(CallRecordSimpleInfo model) {
        CallLog2 callLog = new CallLog2();
        YLog.i("CallSimpleInfo", "recordInfo:" + model.toString());
        callLog.setStartTime(model.getStartTimeStamp());
        callLog.setStatus(convertCallState(model.getCallState()));
        callLog.setRecordId(model.getRecordId());
        if (callLog.getStatus() == 1) {
            callLog.setDisplayName(model.getCalleeDisplayName());
            callLog.setNumber(model.getCalleeNumber());
            callLog.setCurrentNumber(model.getCallerNumber());
            callLog.setSubjId(model.getCalleeSubjectId());
            callLog.setNumberType(convertCallNumberType(model.getCalleeNumberType()));
        } else {
            callLog.setDisplayName(model.getCallerDisplayName());
            callLog.setNumber(model.getCallerNumber());
            callLog.setCurrentNumber(model.getCalleeNumber());
            callLog.setSubjId(model.getCallerSubjectId());
            callLog.setNumberType(convertCallNumberType(model.getCallerNumberType()));
        }
        // The raw relation type is tested, not a converted one: for 9 or 10 the current number is
        // replaced by the relation number, whichever branch ran above.
        int relationType = model.getRelationType();
        if (relationType == 9 || relationType == 10) {
            callLog.setCurrentNumber(model.getRelationNumber());
        }
        callLog.setDuration(model.getDuration());
        return callLog;
    }

    /**
     * Picks the remote party by status as in the simple-record overload, then fills in the
     * relation details. A converted number type of 3 (raw 4) forces relation type 7 when the
     * status is 1 and 8 otherwise, and the later convertRelationType step is skipped so that value
     * stays. For example, raw caller number type 4 with status 0 gives number type 3 and relation
     * type 8.
     */
    public static CallLog2 convertCallRecord(CallRecordInfo2 model) {
        CallLog2 callLog = new CallLog2();
        callLog.setStartTime(model.getStartTimeStamp());
        callLog.setStatus(convertCallState(model.getCallState()));
        callLog.setRecordId(model.getRecordId());
        if (callLog.getStatus() == 1) {
            callLog.setDisplayName(model.getCalleeDisplayName());
            callLog.setSubjId(model.getCalleeSubjectId());
            callLog.setNumber(model.getCalleeNumber());
            callLog.setNumberType(convertCallNumberType(model.getCalleeNumberType()));
            callLog.setCurrentNumber(model.getCallerNumber());
            if (callLog.getNumberType() == 3) {
                callLog.setRelationType(7);
            }
        } else {
            callLog.setDisplayName(model.getCallerDisplayName());
            callLog.setSubjId(model.getCallerSubjectId());
            callLog.setNumber(model.getCallerNumber());
            callLog.setNumberType(convertCallNumberType(model.getCallerNumberType()));
            callLog.setCurrentNumber(model.getCalleeNumber());
            if (callLog.getNumberType() == 3) {
                callLog.setRelationType(8);
            }
        }
        callLog.setRelationSubjectId(model.getRelationSubjectId());
        callLog.setReason(convertEndReason(model.getEndReason()));
        callLog.setRelationNumber(model.getRelationNumber());
        callLog.setRelationName(model.getRelationName());
        // For every other number type the relation type is decoded normally; convertRelationType
        // maps raw 9 and 10 to the same 7 and 8 used above.
        if (callLog.getNumberType() != 3) {
            callLog.setRelationType(convertRelationType(model.getRelationType()));
        }
        int relationType = model.getRelationType();
        // Raw relation types 9 and 10 make the current number the relation number set earlier,
        // overriding the caller or callee number chosen by status.
        if (relationType == 9 || relationType == 10) {
            callLog.setCurrentNumber(callLog.getRelationNumber());
        }
        callLog.setDuration(model.getDuration());
        callLog.setRelationDirection(convertRelationTypeDirection(model.getRelationTypeDirection()));
        return callLog;
    }


    /**
     * Only 1 counts as true; 0 and every other value read as false.
     */
    public static boolean convertAnnotation(int isAnonymous) {
        return isAnonymous == 1;
    }

    /**
     * Shifts raw number types down by one (2 to 1, 3 to 2, 4 to 3), and everything else, including
     * 1, becomes 0. The call log code tests the result 3 for raw type 4.
     */
    public static int convertCallNumberType(int calleeNumberType) {
        switch (calleeNumberType) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
        }
        return 0;
    }

    /**
     * Swaps the meaning of 1 and 3: raw 1 gives 0, raw 3 gives 1, and 2 stays 2. Any other state
     * gives -1, which matches neither status branch that tests for 1.
     */
    public static int convertCallState(int callState) {
        switch (callState) {
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 1;
        }
        return -1;
    }

    /**
     * Subtracts two from raw reasons 2 to 11, giving 0 to 9; for example 7 gives 5. Raw 0, 1 and
     * anything above 11 give -1.
     */
    public static int convertEndReason(int endReason) {
        switch (endReason) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;
            case 11:
                return 9;
        }
        return -1;
    }

    /**
     * Keeps 1 and 2 unchanged and folds every other value, including negatives, into 0.
     */
    public static int convertMediaCommonAudioOccupancy(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }

    /**
     * Swaps adjacent pairs at the low end (2 and 3 give 1 and 0, 4 and 5 give 3 and 2) and
     * subtracts two from 6 to 10, so 9 gives 7 and 10 gives 8. Any other value gives -1.
     */
    public static int convertRelationType(int relationType) {
        switch (relationType) {
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;
        }
        return -1;
    }

    /**
     * Raw 2 gives 1 and raw 3 gives 0, reversing their order; every other value gives -1.
     */
    public static int convertRelationTypeDirection(int relationTypeDirection) {
        switch (relationTypeDirection) {
            case 2:
                return 1;
            case 3:
                return 0;
        }
        return -1;
    }

    /**
     * Uses the same table as convertMediaCommonAudioOccupancy, keeping 1 and 2 and mapping
     * everything else to 0, so a value passed through both methods comes out unchanged.
     */
    public static int revertAudioOccupyType(int audioOccupyType) {
        switch (audioOccupyType) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }


}
