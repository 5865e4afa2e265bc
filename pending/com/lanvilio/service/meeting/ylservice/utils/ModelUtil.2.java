package com.lanvilio.service.meeting.ylservice.utils;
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
import com.lanvilio.aqua.grand_account.PartyInfo;
import com.lanvilio.aqua.grand_account.PermissionInfo;
import com.lanvilio.aqua.meeting_users.DeletedUser;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.ylservice.account.bean.AccountInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceStatus;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesHostModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesSeminarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Static converters from the aqua SDK objects to the app's model beans. Integer codes become enum
 * constants, and each converter picks its own result for codes it does not know, usually the same
 * as one listed case. Object arguments are dereferenced without a null check, so a null input
 * throws NullPointerException.
 */
public class ModelUtil {
    public static PermissionInfoModel convert(PermissionInfo permissionInfo) {
        PermissionInfoModel model = new PermissionInfoModel();
        model.setEnableMeetingNow(permissionInfo.getEnableMeetingNow());
        model.setEnableMeetingAppointment(permissionInfo.getEnableMeetingAppointment());
        return model;
    }
    /**
     * The model's extension number is filled from the account's short number.
     */
    public static AccountInfoModel convert(AccountInfo accountInfo){
        AccountInfoModel model = new AccountInfoModel();
        model.setEncryptedCredential(accountInfo.getEncryptedCredential());
        model.setExtensionNumber(accountInfo.getShortNumber());
        model.setPrinciple(accountInfo.getPrinciple());
        model.setUid(accountInfo.getUid());
        model.setPasswordExpiredRemind(accountInfo.getPasswordExpiredRemind());
        return model;
    }

    /**
     * Enum-valued fields are decoded through the code converters below, each of which maps unknown
     * codes to a fixed default.
     */
    public static PartyInfoModel convert(PartyInfo partyInfo){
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
        model.setServiceLevel(convertServiceLevel2(partyInfo.getServiceLevel()));
        return model;
    }

    /**
     * Unknown codes fall back to ByPort, the same result as code 1.
     */
    public static PartyInfoModel.PartySalesPattern convertPartySalesPattern(int partySalesPattern){
        switch (partySalesPattern){
            case 0:
                return PartyInfoModel.PartySalesPattern.ByUser;
            case 1:
                return PartyInfoModel.PartySalesPattern.ByPort;
            default:
                return PartyInfoModel.PartySalesPattern.ByPort;
        }
    }

    /**
     * Also used by the ticket converter. Unknown codes fall back to China, the same as code 0.
     */
    public static PartyInfoModel.ServiceOwnership convertServiceOwnership(int serviceOwnership){
        switch (serviceOwnership){
            case 0:
                return PartyInfoModel.ServiceOwnership.China;
            case 1:
                return PartyInfoModel.ServiceOwnership.Europe;
            case 2:
                return PartyInfoModel.ServiceOwnership.America;
            default:
                return PartyInfoModel.ServiceOwnership.China;
        }
    }

    /**
     * Any code other than 0 is treated as InService. Only 0 gives NoService.
     */
    public static PartyInfoModel.PartyStatus convertPartyStatus(int partyStatus){
        switch (partyStatus){
            case 0:
                return PartyInfoModel.PartyStatus.NoService;
            case 1:
                return PartyInfoModel.PartyStatus.InService;
            default:
                return PartyInfoModel.PartyStatus.InService;
        }
    }

    /**
     * Unknown codes fall back to Enterprise, the same as code 1.
     */
    public static PartyInfoModel.PartySubType convertPartySubType(int partySubType){
        switch (partySubType){
            case 0:
                return PartyInfoModel.PartySubType.Personal;
            case 1:
                return PartyInfoModel.PartySubType.Enterprise;
            default:
                return PartyInfoModel.PartySubType.Enterprise;
        }
    }

    /**
     * Shorthand for the two-argument form with isDeletedUser set to false.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfoList(List<MeetingUserInfo> users) {
        return convertMeetingUserInfoList(users, false);
    }

    /**
     * Returns a new list even for null or empty input, so callers can iterate the result without a
     * null check. isDeletedUser is passed unchanged to the per-user convert.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfoList(List<MeetingUserInfo> users, boolean isDeletedUser) {
        List<MeetingMemberInfo> infos = new ArrayList<>();
        if (users == null || users.size() == 0) {
            return infos;
        }
        for (MeetingUserInfo user : users) {
            MeetingMemberInfo info = convert(user, isDeletedUser);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Null or empty input gives an empty list. Otherwise there is one MeetingDeletedMember per
     * entry, in input order.
     */
    public static List<MeetingDeletedMember> convertDeletedUserList(List<DeletedUser> users) {
        List<MeetingDeletedMember> infos = new ArrayList<>();
        if (users == null || users.size() == 0) {
            return infos;
        }
        for (DeletedUser user : users) {
            MeetingDeletedMember model = new MeetingDeletedMember();
            model.setParentUserId(user.getParentUserId());
            model.setBizCode(user.getBizCode());
            model.setMessage(user.getMessage());
            model.setUserId(user.getUserId());
            model.setDisplayName(user.getDisplayName());
            infos.add(model);
        }
        return infos;
    }

    /**
     * Always returns exactly two lists. Index 0 holds the previous states and index 1 the new
     * states, both in input order, so position i in each list describes the same user. A null or
     * empty input still gives two empty lists, never null.
     */
    public static List<List<MeetingMemberInfo>> convertModifiedUserList(List<ModifiedUser> users) {
        List<List<MeetingMemberInfo>> lists = new ArrayList<>();
        List<MeetingMemberInfo> oldInfos = new ArrayList<>();
        List<MeetingMemberInfo> newInfos = new ArrayList<>();
        if (users != null && users.size() != 0) {
            for (ModifiedUser user : users) {
                oldInfos.add(convert(user.getOld()));
                newInfos.add(convert(user.getData()));
            }
        }
        lists.add(oldInfos);
        lists.add(newInfos);
        return lists;
    }

    /**
     * Unknown codes fall back to EnterpriseReg, the same as code 0.
     */
    public static ScheduleConfigModel.CreateType convertPersonalConferenceCreateType(int createType) {
        switch (createType) {
            case 0:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
            case 1:
                return ScheduleConfigModel.CreateType.PersonalReg;
            case 2:
                return ScheduleConfigModel.CreateType.AdministratorAdd;
            default:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
        }
    }

    /**
     * Only createType, textNotificationMode and voicePromptMode are decoded from integer codes.
     * All other fields, including both password values, are copied as they arrive.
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
     * Uses the same 0 to 3 code order as convertVoicePromptMode. Unknown codes fall back to Close.
     */
    public static ScheduleConfigModel.TextNotificationMode convertPersonalConferenceTextNotificationMode(int textNotificationMode) {
        switch (textNotificationMode) {
            case 0:
                return ScheduleConfigModel.TextNotificationMode.Close;
            case 1:
                return ScheduleConfigModel.TextNotificationMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.TextNotificationMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.TextNotificationMode.All;
            default:
                return ScheduleConfigModel.TextNotificationMode.Close;
        }
    }

    /**
     * Unknown codes fall back to Close, the same as code 0.
     */
    public static ScheduleConfigModel.VoicePromptMode convertVoicePromptMode(int voicePromptMode) {
        switch (voicePromptMode) {
            case 0:
                return ScheduleConfigModel.VoicePromptMode.Close;
            case 1:
                return ScheduleConfigModel.VoicePromptMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.VoicePromptMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.VoicePromptMode.All;
            default:
                return ScheduleConfigModel.VoicePromptMode.Close;
        }
    }

    /**
     * Each available entry is appended to the status list the new model already holds. A category
     * code outside 0 to 14 reaches ScheduleServiceStatus as null.
     */
    public static ScheduleServiceModel convert(ServiceTicketAvailableList obj) {
        ScheduleServiceModel serviceModel = new ScheduleServiceModel();
        for (ServiceTicketAvailable available : obj.getStatusList()) {
            ServiceTicketInfoModel.ServicePackageCategory category = convertServicePackageCategory(available.getCategory());
            ScheduleServiceStatus status = new ScheduleServiceStatus(category, available.getStatus());
            serviceModel.getStatusList().add(status);
        }
        return serviceModel;
    }

    /**
     * The two API-support collections are filled by appending into the lists the new model
     * exposes, not by replacing them.
     */
    public static SchedulerMetaInfoModel convert(SchedulerMetaInfo info) {
        SchedulerMetaInfoModel model = new SchedulerMetaInfoModel();
        model.setBuild(info.getBuild());
        model.setCloudVideoExperienceRoomAccount(info.getCloudVideoExperienceRoomAccount());
        model.getConferenceScheduleApiSupport().addAll(info.getConferenceScheduleApiSupport());
        model.setConferenceScheduleApiVersion(info.getConferenceScheduleApiVersion());
        model.getPhonebookApiSupport().addAll(info.getPhonebookApiSupport());
        model.setPhonebookApiVersion(info.getPhonebookApiVersion());
        model.setVersion(info.getVersion());
        model.setVideoCustomerServiceAccount(info.getVideoCustomerServiceAccount());
        model.setWebFrontendServer(info.getWebFrontendServer());
        return model;
    }


    public static ServiceFeatureModel convert(ServiceFeature feature) {
        ServiceFeatureModel model = new ServiceFeatureModel();
        model.setSlotStep(feature.getSlotStep());
        model.setSlotOffset(feature.getSlotOffset());
        model.setPartyNumberLength(feature.getPartyNumberLength());
        model.setSeparatorMode(convertSeparatorMode(feature.getSeparatorMode()));
        model.setTenantMode(convertTenantMode(feature.getTenantMode()));
        return model;
    }

    /**
     * Code 0 breaks to the final return, so 0 and any unknown code both map to Invalid. Only 1 and
     * 2 select a real mode.
     */
    public static ServiceFeatureModel.SeparatorMode convertSeparatorMode(int separatorMode) {
        switch (separatorMode) {
            case 0:
                break;
            case 1:
                return ServiceFeatureModel.SeparatorMode.Yms;
            case 2:
                return ServiceFeatureModel.SeparatorMode.Cloud;
            default:
                return ServiceFeatureModel.SeparatorMode.Invalid;
        }
        return ServiceFeatureModel.SeparatorMode.Invalid;
    }

    /**
     * Same shape as convertSeparatorMode: 0 and unknown codes both give Invalid, and only 1
     * (Single) and 2 (Multi) are real modes.
     */
    public static ServiceFeatureModel.TenantMode convertTenantMode(int tenantMode) {
        switch (tenantMode) {
            case 0:
                break;
            case 1:
                return ServiceFeatureModel.TenantMode.Single;
            case 2:
                return ServiceFeatureModel.TenantMode.Multi;
            default:
                return ServiceFeatureModel.TenantMode.Invalid;
        }
        return ServiceFeatureModel.TenantMode.Invalid;
    }

    public static PartyInviteInfoModel convert(PartyInviteInfo partyInviteInfo){
        PartyInviteInfoModel model = new PartyInviteInfoModel();
        model.setAuditCount(partyInviteInfo.getAuditCount());
        model.setInviteUrl(partyInviteInfo.getInviteUrl());
        return model;
    }

    /**
     * Enum fields go through the code converters below, and each has its own fallback for unknown
     * codes. Service ownership reuses the party mapping, so an unknown code becomes China. Both
     * nested spec objects are dereferenced by their converters, so they must be non-null.
     */
    public static ServiceTicketInfoModel convert(ServiceTicketInfo ticket) {
        ServiceTicketInfoModel model = new ServiceTicketInfoModel();
        model.setServiceTicketId(ticket.getServiceTicketId());
        model.setServiceTicketNumber(ticket.getServiceTicketNumber());
        model.setCommercialType(convertCommercialType(ticket.getCommercialType()));
        model.setGenerateType(convertGenerateType(ticket.getGenerateType()));
        model.setTicketStatus(convertTicketStatus(ticket.getTicketStatus()));
        model.setTargetId(ticket.getTargetId());
        model.setTargetNumber(ticket.getTargetNumber());
        model.setTargetName(ticket.getTargetName());
        model.setTargetSubType(convertTargetSubType(ticket.getTargetSubType()));
        model.setZoneId(ticket.getZoneId());
        model.setServiceOwnership(convertServiceOwnership(ticket.getServiceOwnership()));
        model.setGenerateTime(ticket.getGenerateTime());
        model.setActivationTimer(ticket.getActivationTime());
        model.setExpirationTime(ticket.getExpirationTime());
        model.setRemainingResource(ticket.getRemainingResource());
        model.setDueSoon(ticket.getDueSoon());
        model.setRemark(ticket.getRemark());
        model.setPackageType(convertPackageType(ticket.getPackageType()));
        model.setServicePackageCategory(convertServicePackageCategory(ticket.getServicePackageCategory()));
        model.setI18nNameKey(ticket.getI18nNameKey());
        model.setOrderId(ticket.getOrderId());
        model.setOrderNo(ticket.getOrderNo());
        model.setItemId(ticket.getItemId());
        model.setSkuId(ticket.getSkuId());
        model.setSpecValuesHost(convert(ticket.getSpecValuesHost()));
        model.setSpecValuesSeminar(convert(ticket.getSpecValuesSeminar()));
        model.setCreateReason(ticket.getCreateReason());
        model.setCreateReasonName(ticket.getCreateReasonName());
        model.setApplyReason(ticket.getApplyReason());
        model.setCheckFailReason(ticket.getCheckFailReason());
        model.setCheckFailReasonName(ticket.getCheckFailReasonName());
        model.setBindObjectId(ticket.getBindObjectId());
        model.setBindObjectNumber(ticket.getBindObjectNumber());
        model.setBindObjectName(ticket.getBindObjectName());
        model.setCreatorType(convertCreatorType(ticket.getCreatorType()));
        model.setCreatorId(ticket.getCreatorId());
        model.setCreatorName(ticket.getCreatorName());
        return model;
    }

    /**
     * Codes 0 to 4 map directly. Any other code breaks out of the switch and falls back to User.
     */
    public static ServiceTicketInfoModel.CreatorType convertCreatorType(int creatorType) {
        switch (creatorType) {
            case 0:
                return ServiceTicketInfoModel.CreatorType.System;
            case 1:
                return ServiceTicketInfoModel.CreatorType.User;
            case 2:
                return ServiceTicketInfoModel.CreatorType.Proxy;
            case 3:
                return ServiceTicketInfoModel.CreatorType.Enterprise;
            case 4:
                return ServiceTicketInfoModel.CreatorType.Administrator;
            default:
                break;
        }
        return ServiceTicketInfoModel.CreatorType.User;
    }

    public static ServiceTicketSpecValuesSeminarModel convert(ServiceTicketSpecValuesSeminar seminar) {
        ServiceTicketSpecValuesSeminarModel model = new ServiceTicketSpecValuesSeminarModel();
        model.setBroadcastPortNumber(seminar.getBroadcastPortNumber());
        model.setInteractivePortNumber(seminar.getInteractivePortNumber());
        model.setValid(seminar.getValid());
        model.setValidityDuration(seminar.getValidityDuration());
        model.setValidityDurationUnit(seminar.getValidityDurationUnit());
        return model;
    }

    public static ServiceTicketSpecValuesHostModel convert(ServiceTicketSpecValuesHost host) {
        ServiceTicketSpecValuesHostModel model = new ServiceTicketSpecValuesHostModel();
        model.setPortNumber(host.getPortNumber());
        model.setServiceLevel(host.getServiceLevel());
        model.setValid(host.getValid());
        model.setValidityDuration(host.getValidityDuration());
        model.setValidityDurationUnit(host.getValidityDurationUnit());
        return model;
    }

    /**
     * Only codes 0 to 14 are known. Any other code returns null rather than a fallback constant,
     * so the ticket and schedule-service converters that store this result can end up holding a
     * null category.
     */
    public static ServiceTicketInfoModel.ServicePackageCategory convertServicePackageCategory(int packageCategory) {
        switch (packageCategory) {
            case 0:
                return ServiceTicketInfoModel.ServicePackageCategory.CloudRegServie;
            case 1:
                return ServiceTicketInfoModel.ServicePackageCategory.HardwareConfPort;
            case 2:
                return ServiceTicketInfoModel.ServicePackageCategory.SoftwareConfPort;
            case 3:
                return ServiceTicketInfoModel.ServicePackageCategory.VirtualConf;
            case 4:
                return ServiceTicketInfoModel.ServicePackageCategory.Webinar;
            case 5:
                return ServiceTicketInfoModel.ServicePackageCategory.ThirdPartyTermial;
            case 6:
                return ServiceTicketInfoModel.ServicePackageCategory.Pstn;
            case 7:
                return ServiceTicketInfoModel.ServicePackageCategory.CloudStorage;
            case 8:
                return ServiceTicketInfoModel.ServicePackageCategory.Rtmp;
            case 9:
                return ServiceTicketInfoModel.ServicePackageCategory.Teams;
            case 10:
                return ServiceTicketInfoModel.ServicePackageCategory.WeChat;
            case 11:
                return ServiceTicketInfoModel.ServicePackageCategory.TerminalManage;
            case 12:
                return ServiceTicketInfoModel.ServicePackageCategory.Host;
            case 13:
                return ServiceTicketInfoModel.ServicePackageCategory.ConfRoomDevice;
            case 14:
                return ServiceTicketInfoModel.ServicePackageCategory.ConfPort;
            default:
                return null;
        }
    }

    /**
     * Unknown codes fall back to Base, the same as code 0.
     */
    public static ServiceTicketInfoModel.PackageType convertPackageType(int packageType) {
        switch (packageType) {
            case 0:
                return ServiceTicketInfoModel.PackageType.Base;
            case 1:
                return ServiceTicketInfoModel.PackageType.ValueAdd;
            default:
                return ServiceTicketInfoModel.PackageType.Base;
        }
    }

    /**
     * Unknown codes fall back to Regular, the same as code 1.
     */
    public static ServiceTicketInfoModel.CommercialType convertCommercialType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.CommercialType.Probation;
            case 1:
                return ServiceTicketInfoModel.CommercialType.Regular;
            default:
                return ServiceTicketInfoModel.CommercialType.Regular;
        }
    }

    /**
     * Unknown codes fall back to Probation, the same as code 1, not to Order at code 0.
     */
    public static ServiceTicketInfoModel.GenerateType convertGenerateType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.GenerateType.Order;
            case 1:
                return ServiceTicketInfoModel.GenerateType.Probation;
            case 2:
                return ServiceTicketInfoModel.GenerateType.Present;
            case 3:
                return ServiceTicketInfoModel.GenerateType.System;
            default:
                return ServiceTicketInfoModel.GenerateType.Probation;
        }
    }

    /**
     * Unknown codes fall back to Closed, the same as code 4.
     */
    public static ServiceTicketInfoModel.TicketStatus convertTicketStatus(int status) {
        switch (status) {
            case 0:
                return ServiceTicketInfoModel.TicketStatus.InService;
            case 1:
                return ServiceTicketInfoModel.TicketStatus.NotPass;
            case 2:
                return ServiceTicketInfoModel.TicketStatus.ToAudit;
            case 3:
                return ServiceTicketInfoModel.TicketStatus.Expired;
            case 4:
                return ServiceTicketInfoModel.TicketStatus.Closed;
            default:
                return ServiceTicketInfoModel.TicketStatus.Closed;
        }
    }

    /**
     * The codes here run opposite to convertPartySubType: 0 is Enterprise and 1 is Personal, so
     * the two mappings must not be merged. Unknown codes give Personal.
     */
    public static ServiceTicketInfoModel.TargetSubType convertTargetSubType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.TargetSubType.Enterprise;
            case 1:
                return ServiceTicketInfoModel.TargetSubType.Personal;
            default:
                return ServiceTicketInfoModel.TargetSubType.Personal;
        }
    }

    /**
     * Code 4 breaks out of the switch to reach the MULTI return below. Code 0 and any unrecognized
     * code give INVALID. For example, 2 gives HOST_GRAB and 7 gives INVALID.
     */
    public static MeetingSharePermission convertSharePermission(int permission) {
        switch (permission) {
            case 0:
                return MeetingSharePermission.INVALID;
            case 1:
                return MeetingSharePermission.ALL_GRAB;
            case 2:
                return MeetingSharePermission.HOST_GRAB;
            case 3:
                return MeetingSharePermission.HOST_START;
            case 4:
                break;
            default:
                return MeetingSharePermission.INVALID;
        }
        return MeetingSharePermission.MULTI;
    }

    /**
     * This is the inverse of convertSharePermission for the four real values, so codes 1 to 4
     * survive a round trip unchanged. INVALID yields 0. A null argument throws
     * NullPointerException, because switching on a null enum does.
     */
    public static int convert(MeetingSharePermission permission) {
        switch (permission) {
            case ALL_GRAB:
                return 1;
            case HOST_GRAB:
                return 2;
            case HOST_START:
                return 3;
            case MULTI:
                return 4;
            default:
                break;
        }
        return 0;
    }
}
