/*
 * Converts between the account, conference-config and ticket objects of the aqua packages and the
 * app-side models and beans used by the login service. Most methods build a fresh target, copy
 * fields across one by one and return it. Integer codes become enum constants through small switch
 * mappers, and most of those send unknown codes to a fallback constant. Composite converters call
 * the smaller ones; the user-info converter then merges a capability list into the permission
 * model it has just built. No mutable state is kept; the capability merge is the only place that
 * reads global settings, through SettingsManager.
 */
package com.lanvilio.service.entranceservice.loginService;

import android.text.TextUtils;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.aqua.common_info.EnterpriseConferenceConfig;
import com.lanvilio.aqua.common_info.FreeConferenceAbilityInfo;
import com.lanvilio.aqua.common_info.PartyInviteInfo;
import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.common_info.PersonalConferenceConfig;
import com.lanvilio.aqua.common_info.SchedulerMetaInfo;
import com.lanvilio.aqua.common_info.ServiceFeature;
import com.lanvilio.aqua.common_info.ServiceTicketAvailable;
import com.lanvilio.aqua.common_info.ServiceTicketAvailableList;
import com.lanvilio.aqua.common_info.ServiceTicketInfo;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesHost;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesSeminar;
import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.aqua.grand_account.AccountInfo;
import com.lanvilio.aqua.grand_account.AccountType;
import com.lanvilio.aqua.grand_account.AdditionalInfo;
import com.lanvilio.aqua.grand_account.AppIdLoginParams;
import com.lanvilio.aqua.grand_account.AppIdLoginParams2;
import com.lanvilio.aqua.grand_account.AuthFactor;
import com.lanvilio.aqua.grand_account.CapacitiesConfig;
import com.lanvilio.aqua.grand_account.DeviceInfo;
import com.lanvilio.aqua.grand_account.DeviceType;
import com.lanvilio.aqua.grand_account.GatewayInfo;
import com.lanvilio.aqua.grand_account.GroupInfo;
import com.lanvilio.aqua.grand_account.LoginAuthInfo;
import com.lanvilio.aqua.grand_account.LoginParams;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfos;
import com.lanvilio.aqua.grand_account.Node;
import com.lanvilio.aqua.grand_account.OperationFrequentInfo;
import com.lanvilio.aqua.grand_account.PartyInfo;
import com.lanvilio.aqua.grand_account.PermissionInfo;
import com.lanvilio.aqua.grand_account.PhoneInfo;
import com.lanvilio.aqua.grand_account.PrivacyPolicyText;
import com.lanvilio.aqua.grand_account.SimLoginConfig;
import com.lanvilio.aqua.grand_account.SsoAuthInfo;
import com.lanvilio.aqua.grand_account.SubjectInfo;
import com.lanvilio.aqua.grand_account.ThirdPartyAccountHistoryParam;
import com.lanvilio.aqua.grand_account.ThirdPartyInfo;
import com.lanvilio.aqua.grand_account.VisiblePermission;
import com.lanvilio.aqua.grand_account.WeChatUserInfo;
import com.lanvilio.aqua.pairing_guest.VersionInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity2;
import com.lanvilio.service.entranceservice.loginService.bean.IdentityTypeEntity;
import com.lanvilio.service.entranceservice.loginService.bean.LoginParamsModel;
import com.lanvilio.service.entranceservice.loginService.bean.OperationFrequentModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.service.entranceservice.loginService.bean.SimCardLoginConfig;
import com.lanvilio.service.entranceservice.loginService.bean.SsoAuthInfoEntity;
import com.lanvilio.service.entranceservice.loginService.bean.ThirdAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.WechatUserInfoModel;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountInfoModel;
import com.lanvilio.ylservice.account.bean.AdditionalInfoModel;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.GroupInfoModel;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.MeetingFreeInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.PhoneInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceStatus;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesHostModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesSeminarModel;
import com.lanvilio.ylservice.account.bean.SsoTypeEntity;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and no fields besides constants, so callers never need an instance.
 * Overloads named convert are chosen by the argument's static type. A changed getter return type
 * can therefore route a call to a different overload without any compile error.
 */
public class ModelUtil {

    /**
     * Log tag passed to the YLog calls in the AdditionalInfo conversion and in the capability
     * merge.
     */
    private static final String TAG = "ModelUtil";
    private static final int MEETING_FILE_STATUS_INIT = 0;
    private static final int MEETING_FILE_STATUS_WAITING = 1;
    private static final int MEETING_FILE_STATUS_UPLOADING = 2;
    private static final int MEETING_FILE_STATUS_DOWNLOADING = 3;
    private static final int MEETING_FILE_STATUS_COMPLETE = 4;
    private static final int MEETING_FILE_STATUS_FAILED = 5;

    /**
     * The default label sits on the same branch as case 0, so any code outside 0–2 also yields
     * Invalid. For example, 1 gives Yms, 2 gives Cloud, and both 7 and -1 give Invalid.
     */
    public static ServiceFeatureModel.SeparatorMode convertSeparatorMode(int separatorMode) {
        switch (separatorMode) {
            default:
            case 0:
                return ServiceFeatureModel.SeparatorMode.Invalid;
            case 1:
                return ServiceFeatureModel.SeparatorMode.Yms;
            case 2:
                return ServiceFeatureModel.SeparatorMode.Cloud;
        }
    }

    /**
     * Uses the same layout as the separator mapper: 1 gives Single, 2 gives Multi, and 0 or any
     * unknown code such as 5 falls through to Invalid.
     */
    public static ServiceFeatureModel.TenantMode convertTenantMode(int tenantMode) {
        switch (tenantMode) {
            default:
            case 0:
                return ServiceFeatureModel.TenantMode.Invalid;
            case 1:
                return ServiceFeatureModel.TenantMode.Single;
            case 2:
                return ServiceFeatureModel.TenantMode.Multi;
        }
    }

    /**
     * Builds a new ScheduleConfigModel from the personal conference config. The create-type,
     * text-notification and voice-prompt codes go through their enum mappers; every other value is
     * copied unchanged. A null argument throws NullPointerException at the first getter call.
     */
    public static ScheduleConfigModel convert(PersonalConferenceConfig personalConferenceConfig) {
        ScheduleConfigModel scheduleConfigModel = new ScheduleConfigModel();
        // The create type is mapped rather than copied, so an unknown server code lands on
        // EnterpriseReg instead of failing.
        scheduleConfigModel.setCreateType(convertPersonalConferenceCreateType(personalConferenceConfig.getCreateType()));
        scheduleConfigModel.setMaxVideoResolutionLimit(personalConferenceConfig.getMaxVideoResolutionLimit());
        scheduleConfigModel.setEnableMaxSecondaryFlowResolutionLimit(personalConferenceConfig.getEnableMaxSecondaryFlowResolutionLimit());
        scheduleConfigModel.setEnableDeviceManage(personalConferenceConfig.getEnableDeviceManage());
        scheduleConfigModel.setEnableCooperation(personalConferenceConfig.getEnableCooperation());
        scheduleConfigModel.setEnableInspect(personalConferenceConfig.getEnableInspect());
        scheduleConfigModel.setEnableSfb(personalConferenceConfig.getEnableSfb());
        scheduleConfigModel.setEnableTeachingProfile(personalConferenceConfig.getEnableTeachingProfile());
        scheduleConfigModel.setEnableOpenApi(personalConferenceConfig.getEnableOpenApi());
        scheduleConfigModel.setMaxScheduledConfDuration(personalConferenceConfig.getMaxScheduledConfDuration());
        scheduleConfigModel.setMaxScheduledConfStartTime(personalConferenceConfig.getMaxScheduledConfStartTime());
        scheduleConfigModel.setMaxRecurrenceConfAmount(personalConferenceConfig.getMaxRecurrenceConfAmount());
        scheduleConfigModel.setMaxRecurrenceConfEndTime(personalConferenceConfig.getMaxRecurrenceConfEndTime());
        scheduleConfigModel.setMaxRecurrenceConfRemarkLength(personalConferenceConfig.getMaxRecurrenceConfRemarkLength());
        scheduleConfigModel.setMaxRecurrenceConfParticipantAmount(personalConferenceConfig.getMaxRecurrenceConfParticipantAmount());
        scheduleConfigModel.setEnableJoinAutoMute(personalConferenceConfig.getEnableJoinAutoMute());
        // Both notification settings use the same 0–3 scale, but each goes through its own mapper
        // into its own enum type. An out-of-range code in either field ends up as Close.
        scheduleConfigModel.setTextNotificationMode(convertPersonalConferenceTextNotificationMode(personalConferenceConfig.getTextNotificationMode()));
        scheduleConfigModel.setVoicePromptMode(convertVoicePromptMode(personalConferenceConfig.getVoicePromptMode()));
        scheduleConfigModel.setForwardMeetingTime(personalConferenceConfig.getForwardMeetingTime());
        scheduleConfigModel.setMeetNowPassword(personalConferenceConfig.getMeetNowPassword());
        scheduleConfigModel.setScheduledPassword(personalConferenceConfig.getScheduledPassword());
        scheduleConfigModel.setEnableMeetNowPassword(personalConferenceConfig.getEnableMeetNowPassword());
        scheduleConfigModel.setEnableScheduledPassword(personalConferenceConfig.getEnableScheduledPassword());
        scheduleConfigModel.setEnableLoginOpt(personalConferenceConfig.getEnableLoginOpt());
        scheduleConfigModel.setEnableDnd(personalConferenceConfig.getEnableDnd());
        scheduleConfigModel.setEnableChatByWebrtc(personalConferenceConfig.getEnableChatByWebrtc());
        scheduleConfigModel.setEnableAutoRecord(personalConferenceConfig.getEnableAutoRecord());
        scheduleConfigModel.setMaxConferenceTime(personalConferenceConfig.getMaxConferenceTime());
        scheduleConfigModel.setEnableCloudRecording(personalConferenceConfig.getEnableCloudRecording());
        scheduleConfigModel.setEnableRealtimeSubtitle(personalConferenceConfig.getEnableRealtimeSubtitle());
        scheduleConfigModel.setEnableIntelligentSummary(personalConferenceConfig.getEnableIntelligentSummary());
        return scheduleConfigModel;
    }

    /**
     * Maps 0 to Close, 1 to OnlyAttendee, 2 to AttendeeAndHost and 3 to All. Default shares the
     * Close branch, so a code of 4 or -1 also turns prompts off instead of throwing.
     */
    public static ScheduleConfigModel.VoicePromptMode convertVoicePromptMode(int personalConferenceVoicePromptMode) {
        switch (personalConferenceVoicePromptMode) {
            default:
            case 0:
                return ScheduleConfigModel.VoicePromptMode.Close;
            case 1:
                return ScheduleConfigModel.VoicePromptMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.VoicePromptMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.VoicePromptMode.All;
        }
    }

    /**
     * Same shape as convertVoicePromptMode but returns TextNotificationMode constants. The two
     * tables must be edited separately if the server scale changes.
     */
    public static ScheduleConfigModel.TextNotificationMode convertPersonalConferenceTextNotificationMode(int textNotificationMode) {
        switch (textNotificationMode) {
            default:
            case 0:
                return ScheduleConfigModel.TextNotificationMode.Close;
            case 1:
                return ScheduleConfigModel.TextNotificationMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.TextNotificationMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.TextNotificationMode.All;
        }
    }

    /**
     * Code 1 gives PersonalReg and 2 gives AdministratorAdd. Zero and any unrecognised code give
     * EnterpriseReg through the shared default branch.
     */
    public static ScheduleConfigModel.CreateType convertPersonalConferenceCreateType(int createType) {
        switch (createType) {
            default:
            case 0:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
            case 1:
                return ScheduleConfigModel.CreateType.PersonalReg;
            case 2:
                return ScheduleConfigModel.CreateType.AdministratorAdd;
        }
    }

    /**
     * Produces one ScheduleServiceStatus per source entry, in source order. Each entry is appended
     * to the status list the new model already holds, so getStatusList must return a non-null
     * mutable list. An empty source list gives a model with an empty list; a null one throws
     * NullPointerException.
     */
    public static ScheduleServiceModel convert(ServiceTicketAvailableList model) {
        ScheduleServiceModel scheduleServiceModel = new ScheduleServiceModel();
        for (ServiceTicketAvailable ticketAvailable : model.getStatusList()) {
            // Codes this mapper does not know come back as null. The entry is still added, with a
            // null category, rather than skipped.
            ServiceTicketInfoModel.ServicePackageCategory servicePackageCategory = convertServicePackageCategory(ticketAvailable.getCategory());
            ScheduleServiceStatus scheduleServiceStatus = new ScheduleServiceStatus(servicePackageCategory, ticketAvailable.getStatus());
            scheduleServiceModel.getStatusList().add(scheduleServiceStatus);
        }
        return scheduleServiceModel;
    }

    /**
     * Unlike most mappers here, this one has no fallback constant: any code outside 0–15, such as
     * 16 or -1, returns null. Codes 1 and 15 both give HardwareConfPort, so the constant alone
     * cannot say which code it came from.
     */
    public static ServiceTicketInfoModel.ServicePackageCategory convertServicePackageCategory(int servicePackageCategory) {
        switch (servicePackageCategory) {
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
            case 15:
                return ServiceTicketInfoModel.ServicePackageCategory.HardwareConfPort;
            default:
                return null;
        }
    }

    /**
     * Copies the enterprise feature flags directly. Only the PSTN call mode is remapped, through
     * convertPstnCallMode, which does not keep the numbers the same.
     */
    public static EnterpriseConferenceCfgModel convert(EnterpriseConferenceConfig enterpriseConferenceConfig) {
        EnterpriseConferenceCfgModel enterpriseConferenceCfgModel = new EnterpriseConferenceCfgModel();
        enterpriseConferenceCfgModel.setEnableEnterpriseThirdParty(enterpriseConferenceConfig.getEnableEnterpriseThirdParty());
        enterpriseConferenceCfgModel.setEnableOnPremiseRecord(enterpriseConferenceConfig.getEnableOnPremiseRecord());
        enterpriseConferenceCfgModel.setEnableInterpretation(enterpriseConferenceConfig.getEnableInterpretation());
        enterpriseConferenceCfgModel.setEnableRecord(enterpriseConferenceConfig.getEnableRecord());
        enterpriseConferenceCfgModel.setEnableInterpretationAbility(enterpriseConferenceConfig.getEnableInterpretationAbility());
        enterpriseConferenceCfgModel.setEnableSelfView(enterpriseConferenceConfig.getEnableSelfView());
        enterpriseConferenceCfgModel.setEnableIntelligentSummary(enterpriseConferenceConfig.getEnableIntelligentSummary());
        enterpriseConferenceCfgModel.setEnableInterpretationForceLock(enterpriseConferenceConfig.getEnableInterpretationForceLock());
        enterpriseConferenceCfgModel.setEnableRealtimeSubtitle(enterpriseConferenceConfig.getEnableRealtimeSubtitle());
        enterpriseConferenceCfgModel.setEnablePstnCall(enterpriseConferenceConfig.getEnablePstnCall());
        // The mode is shifted by the mapper, for example source 0 is stored as 1 and source 1 as
        // 2.
        enterpriseConferenceCfgModel.setPstnCallMode(convertPstnCallMode(enterpriseConferenceConfig.getPstnCallMode()));
        return enterpriseConferenceCfgModel;
    }

    /**
     * A null config yields an empty MeetingFreeInfoModel carrying only its constructor defaults,
     * never null. The field names differ on each side: conference time becomes meeting time, port
     * becomes join count, concurrent becomes call count, and video send-on count becomes video
     * count.
     */
    public static MeetingFreeInfoModel convert(PartyPackageConfig conferenceAbilityInfo) {
        if (conferenceAbilityInfo == null) {
            return new MeetingFreeInfoModel();
        }
        MeetingFreeInfoModel model = new MeetingFreeInfoModel();
        model.setMaxMeetingTime(conferenceAbilityInfo.getMaxConfTime());
        model.setMaxJoinCount(conferenceAbilityInfo.getMaxConfPort());
        model.setMaxCallCount(conferenceAbilityInfo.getMaxConfConcurrent());
        model.setMaxVideoCount(conferenceAbilityInfo.getMaxVideoSendOnCount());
        return model;
    }

    /**
     * Copies the enable flag and the secret; the secret comes from getSimSecret. There is no null
     * check, so a null config throws NullPointerException.
     */
    public static SimCardLoginConfig convert(SimLoginConfig simLoginConfig) {
        SimCardLoginConfig simCardLoginConfig = new SimCardLoginConfig();
        simCardLoginConfig.setEnable(simLoginConfig.getEnable());
        simCardLoginConfig.setSecret(simLoginConfig.getSimSecret());
        return simCardLoginConfig;
    }

    /**
     * Returns a new list with one AuthTwoFactor per factor, in the same order. Each type code is
     * mapped through convertFactorType and the principle is copied as is. An empty input gives an
     * empty list; a null input throws when the loop starts.
     */
    public static List<AuthTwoFactor> convertAuthFactor(ArrayList<AuthFactor> authFactorInfos) {
        List<AuthTwoFactor> authTwoFactors = new ArrayList<>();
        for (AuthFactor authFactor : authFactorInfos) {
            AuthTwoFactor authTwoFactor = new AuthTwoFactor();
            authTwoFactor.setType(convertFactorType(authFactor.getType()));
            authTwoFactor.setPrinciple(authFactor.getPrinciple());
            authTwoFactors.add(authTwoFactor);
        }
        return authTwoFactors;
    }


    /**
     * Code 0 gives Message, 1 gives Email and 3 gives Credentail. Code 2 and every unknown code,
     * for example 9, give Third, because default shares the case 2 branch.
     */
    public static TwoFactorType convertFactorType(int innerFactorType) {
        switch (innerFactorType) {
            case 0:
                return TwoFactorType.Message;
            case 1:
                return TwoFactorType.Email;
            case 3:
                return TwoFactorType.Credentail;
            default:
            case 2:
                return TwoFactorType.Third;
        }
    }

    /**
     * Inverse of convertFactorType: Message gives 0, Email 1, Credentail 3, and Third or anything
     * else 2. An unknown incoming code such as 9 therefore comes back as 2 after a round trip. A
     * null constant throws NullPointerException in the switch.
     */
    public static int convert(TwoFactorType twoFactorType) {
        switch (twoFactorType) {
            case Message:
                return 0;
            case Email:
                return 1;
            case Credentail:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Plain field-for-field copy from the stored third-party history record to the SDK parameter
     * object. The method below is its mirror. A field added to one direction should be added to
     * the other, or it will be lost when history entries are saved and reloaded.
     */
    public static ThirdPartyAccountHistoryParam convert(ThirdAccountHistoryRecord record) {
        ThirdPartyAccountHistoryParam thirdPartyAccountHistoryParam = new ThirdPartyAccountHistoryParam();
        thirdPartyAccountHistoryParam.setDispatcherHost(record.getDispatcherHost());
        thirdPartyAccountHistoryParam.setProxyHost(record.getProxyHost());
        thirdPartyAccountHistoryParam.setProxyPort(record.getProxyPort());
        thirdPartyAccountHistoryParam.setDomain(record.getDomain());
        thirdPartyAccountHistoryParam.setEnterpriseNumber(record.getEnterpriseNumber());
        thirdPartyAccountHistoryParam.setUsername(record.getUsername());
        thirdPartyAccountHistoryParam.setPrinciple(record.getPrinciple());
        thirdPartyAccountHistoryParam.setPassword(record.getPassword());
        thirdPartyAccountHistoryParam.setAlgorithm(record.getAlgorithm());
        thirdPartyAccountHistoryParam.setEncPassword(record.getEncPassword());
        thirdPartyAccountHistoryParam.setPartyId(record.getPartyId());
        thirdPartyAccountHistoryParam.setAuthUrl(record.getAuthUrl());
        thirdPartyAccountHistoryParam.setUserPath(record.getUserPath());
        thirdPartyAccountHistoryParam.setUserInfo(record.getUserInfo());
        thirdPartyAccountHistoryParam.setTimeStamp(record.getTimeStamp());
        return thirdPartyAccountHistoryParam;
    }

    /**
     * Mirror of the method above, filling a ThirdAccountHistoryRecord with the same fields in the
     * same order.
     */
    public static ThirdAccountHistoryRecord convert(ThirdPartyAccountHistoryParam param) {
        ThirdAccountHistoryRecord thirdAccountHistoryRecord = new ThirdAccountHistoryRecord();
        thirdAccountHistoryRecord.setDispatcherHost(param.getDispatcherHost());
        thirdAccountHistoryRecord.setProxyHost(param.getProxyHost());
        thirdAccountHistoryRecord.setProxyPort(param.getProxyPort());
        thirdAccountHistoryRecord.setDomain(param.getDomain());
        thirdAccountHistoryRecord.setEnterpriseNumber(param.getEnterpriseNumber());
        thirdAccountHistoryRecord.setUsername(param.getUsername());
        thirdAccountHistoryRecord.setPrinciple(param.getPrinciple());
        thirdAccountHistoryRecord.setPassword(param.getPassword());
        thirdAccountHistoryRecord.setAlgorithm(param.getAlgorithm());
        thirdAccountHistoryRecord.setEncPassword(param.getEncPassword());
        thirdAccountHistoryRecord.setPartyId(param.getPartyId());
        thirdAccountHistoryRecord.setAuthUrl(param.getAuthUrl());
        thirdAccountHistoryRecord.setUserPath(param.getUserPath());
        thirdAccountHistoryRecord.setUserInfo(param.getUserInfo());
        thirdAccountHistoryRecord.setTimeStamp(param.getTimeStamp());
        return thirdAccountHistoryRecord;
    }

    /**
     * Turns remembered login types into AccountType.Data codes; the result can be longer than the
     * input. No duplicates are removed, so [WeChat, Scheme] gives [3, 5, 5]. Types without a case
     * here, such as NONE or UsbKey, add nothing. A null element throws in the switch.
     */
    public static ArrayList<AccountType.Data> revertAccountTypeList(List<LoginType> rememberTypes) {
        ArrayList<AccountType.Data> accountTypeDataList = new ArrayList<>();
        for (LoginType accountType : rememberTypes) {
            switch (accountType) {
                case WeChat:
                    accountTypeDataList.add(new AccountType.Data(3));
                    // WeChat is also remembered as the Scheme type
                    accountTypeDataList.add(new AccountType.Data(5));
                    break;
                case PhoneNumber:
                    accountTypeDataList.add(new AccountType.Data(0));
                    break;
                case Scheme:
                    accountTypeDataList.add(new AccountType.Data(5));
                    break;
                case Sms:
                    accountTypeDataList.add(new AccountType.Data(2));
                    break;
                case Email:
                    accountTypeDataList.add(new AccountType.Data(1));
                    break;
                case AppleId:
                    accountTypeDataList.add(new AccountType.Data(4));
                    break;
                case SSO:
                    accountTypeDataList.add(new AccountType.Data(6));
                    break;
                // Common has no break of its own but falls into default, which only breaks, so it
                // adds just the single entry with code 10.
                case Common:
                    accountTypeDataList.add(new AccountType.Data(10));
                default:
                    break;
            }
        }
        return accountTypeDataList;
    }

    /**
     * Copies the history record into the SDK parameter. The account and password types are turned
     * into codes by the record's own revert methods, while the reverse method below uses
     * convertAccountType and convertPasswordType from this class. The dispatcher host list is
     * passed through under a different accessor name on each side.
     */
    public static AccountHistoryParam convert(AccountHistoryRecord record) {
        AccountHistoryParam accountHistoryRecord = new AccountHistoryParam();
        accountHistoryRecord.setDispatcherHost(record.getDispatcherHost());
        accountHistoryRecord.setProxyHost(record.getProxyHost());
        accountHistoryRecord.setProxyPort(record.getProxyPort());
        accountHistoryRecord.setUsername(record.getUsername());
        accountHistoryRecord.setPrinciple(record.getPrinciple());
        accountHistoryRecord.setOriPassword(record.getOriPassword());
        accountHistoryRecord.setEncPassword(record.getEncPassword());
        accountHistoryRecord.setAlgorithm(record.getAlgorithm());
        accountHistoryRecord.setAccountId(record.getAccountId());
        accountHistoryRecord.setUserPath(record.getUserPath());
        accountHistoryRecord.setUserInfo(record.getUserInfo());
        accountHistoryRecord.setThirdPartyDomain(record.getThirdPartyDomain());
        accountHistoryRecord.setAccountType(record.revertAccountType());
        accountHistoryRecord.setPasswordType(record.revertPasswordType());
        accountHistoryRecord.setRemember(record.isRemember());
        accountHistoryRecord.setTimeStamp(record.getTimeStamp());
        accountHistoryRecord.setDispatcherHostList(record.getDispatcherHosts());
        return accountHistoryRecord;
    }

    /**
     * Reverse of the method above. Account type codes 7–9 and unknown codes become LoginType.NONE,
     * so the original code of such entries cannot be restored later.
     */
    public static AccountHistoryRecord convert(AccountHistoryParam param) {
        AccountHistoryRecord accountHistoryRecord = new AccountHistoryRecord();
        accountHistoryRecord.setDispatcherHost(param.getDispatcherHost());
        accountHistoryRecord.setProxyHost(param.getProxyHost());
        accountHistoryRecord.setProxyPort(param.getProxyPort());
        accountHistoryRecord.setUsername(param.getUsername());
        accountHistoryRecord.setPrinciple(param.getPrinciple());
        accountHistoryRecord.setOriPassword(param.getOriPassword());
        accountHistoryRecord.setEncPassword(param.getEncPassword());
        accountHistoryRecord.setAlgorithm(param.getAlgorithm());
        accountHistoryRecord.setAccountId(param.getAccountId());
        accountHistoryRecord.setUserPath(param.getUserPath());
        accountHistoryRecord.setUserInfo(param.getUserInfo());
        accountHistoryRecord.setThirdPartyDomain(param.getThirdPartyDomain());
        // The int codes are mapped here into enum constants. An unknown password type code becomes
        // PasswordType.NONE.
        accountHistoryRecord.setAccountType(convertAccountType(param.getAccountType()));
        accountHistoryRecord.setPasswordType(convertPasswordType(param.getPasswordType()));
        accountHistoryRecord.setRemember(param.getRemember());
        accountHistoryRecord.setTimeStamp(param.getTimeStamp());
        accountHistoryRecord.setDispatcherHosts(param.getDispatcherHostList());
        return accountHistoryRecord;
    }

    /**
     * Maps the account type codes 0–6, 10 and 17 to login types; 7, 8, 9 and any other code, such
     * as 11, give NONE. This table is separate from revert(LoginType) below. For example, AppleId
     * is read from 4 here, but revert sends AppleId to 0.
     */
    public static LoginType convertAccountType(int accountType) {
        switch (accountType) {
            default:
            case 7:
            case 8:
            case 9:
                return LoginType.NONE;
            case 0:
                return LoginType.PhoneNumber;
            case 1:
                return LoginType.Email;
            case 2:
                return LoginType.Sms;
            case 3:
                return LoginType.WeChat;
            case 4:
                return LoginType.AppleId;
            case 5:
                return LoginType.Scheme;
            case 6:
                return LoginType.SSO;
            case 10:
                return LoginType.Common;
            case 17:
                return LoginType.UsbKey;

        }
    }

    /**
     * Code 0 gives Ori and 1 gives Enc; any other value, including negatives, gives NONE.
     */
    public static AccountHistoryRecord.PasswordType convertPasswordType(int passwordType) {
        switch (passwordType) {
            case 0:
                return AccountHistoryRecord.PasswordType.Ori;
            case 1:
                return AccountHistoryRecord.PasswordType.Enc;
            default:
                return AccountHistoryRecord.PasswordType.NONE;
        }
    }

    /**
     * Passes the SMS business types 1 and 2 through unchanged and reduces every other value to 0.
     * For example, 5 gives 0 and 2 stays 2.
     */
    public static int revertSmsBusinessType(int businessType) {
        switch (businessType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Gives the int type used in LoginParams. NONE, UsbKey, AppleId, PhoneNumber, Common and any
     * constant not listed all give 0, so a 0 on the wire does not identify a single login type.
     * ActivationCode gives 11 and Rooms gives 12.
     */
    public static int revert(LoginType loginType) {
        switch (loginType) {
            case NONE:
                return 0;
            case Email:
                return 1;
            case Sms:
                return 2;
            case WeChat:
                return 3;
            case Scheme:
                return 5;
            case SSO:
                return 6;
            case ActivationCode:
                return 11;
            case Rooms:
                return 12;
            case UsbKey:
            case AppleId:
            case PhoneNumber:
            case Common:
            default:
                return 0;
        }
    }

    /**
     * Builds SDK login parameters. Algorithm, password and username are set only when non-null, so
     * otherwise the LoginParams keeps its own default. The type and use-default-enterprise flag
     * are always set. A null type throws in the switch inside revert.
     */
    public static LoginParams convert(LoginParamsModel pwLoginParams) {
        LoginParams loginParams = new LoginParams();
        if (pwLoginParams.getAlgorithm() != null) {
            loginParams.setAlgorithm(pwLoginParams.getAlgorithm());
        }
        if (pwLoginParams.getPassword() != null) {
            loginParams.setPassword(pwLoginParams.getPassword());
        }
        loginParams.setType(revert(pwLoginParams.getType()));
        loginParams.setUseDefaultEnterprise(pwLoginParams.isUseDefaultEnterprise());
        if (pwLoginParams.getUserName() != null) {
            loginParams.setUsername(pwLoginParams.getUserName());
        }
        // The domain check uses TextUtils.isEmpty, which treats null and "" alike. An empty domain
        // is therefore left unset, whereas an empty password or username above would still be
        // copied.
        if (!TextUtils.isEmpty(pwLoginParams.getEnterpriseDomain())) {
            loginParams.setEnterpriseDomain(pwLoginParams.getEnterpriseDomain());
        }
        return loginParams;
    }

    /**
     * Identity and identity type are always set. Each optional string (party id, email, group
     * name, mobile, mobile code, name) is copied only when it is non-empty. A visible permission
     * object is always attached.
     */
    public static AppIdLoginParams convert(AppIdLoginParamsEntity paramsEntity) {
        AppIdLoginParams appIdLoginParams = new AppIdLoginParams();
        appIdLoginParams.setIdentity(paramsEntity.getIdentity());
        // The entity's identity type enum becomes 1 for Phone, 2 for Email, and 0 for anything
        // else.
        appIdLoginParams.setIdentityType(convert(paramsEntity.getIdentityType()));
        if (!TextUtils.isEmpty(paramsEntity.getPartyId())) {
            appIdLoginParams.setPartyId(paramsEntity.getPartyId());
        }
        if (!TextUtils.isEmpty(paramsEntity.getEmail())) {
            appIdLoginParams.setEmail(paramsEntity.getEmail());
        }
        if (!TextUtils.isEmpty(paramsEntity.getGroupName())) {
            appIdLoginParams.setGroupName(paramsEntity.getGroupName());
        }
        if (!TextUtils.isEmpty(paramsEntity.getMobile())) {
            appIdLoginParams.setMobile(paramsEntity.getMobile());
        }
        if (!TextUtils.isEmpty(paramsEntity.getMobileCode())) {
            appIdLoginParams.setMobileCode(paramsEntity.getMobileCode());
        }
        if (!TextUtils.isEmpty(paramsEntity.getName())) {
            appIdLoginParams.setName(paramsEntity.getName());
        }
        // The wire value is the enum's ordinal. Reordering or inserting constants in that enum
        // changes what is sent, and a null permission throws NullPointerException here.
        VisiblePermission visiblePermission = new VisiblePermission();
        visiblePermission.setVisibleType(paramsEntity.getVisiblePermission().ordinal());
        appIdLoginParams.setVisiblePermission(visiblePermission);
        return appIdLoginParams;
    }

    /**
     * Unlike the overload above, the identity type is copied as an int with no mapping, and no
     * visible permission is set. Party id is written into setPartyNumber and group name into
     * setUserName. Each optional string is still sent only when it is non-empty.
     */
    public static AppIdLoginParams2 convert(AppIdLoginParamsEntity2 paramsEntity) {
        AppIdLoginParams2 appIdLoginParams = new AppIdLoginParams2();
        appIdLoginParams.setIdentity(paramsEntity.getIdentity());
        appIdLoginParams.setIdentityType(paramsEntity.getIdentityType());
        if (!TextUtils.isEmpty(paramsEntity.getPartyId())) {
            appIdLoginParams.setPartyNumber(paramsEntity.getPartyId());
        }
        if (!TextUtils.isEmpty(paramsEntity.getEmail())) {
            appIdLoginParams.setEmail(paramsEntity.getEmail());
        }
        if (!TextUtils.isEmpty(paramsEntity.getGroupName())) {
            // The group name fills the SDK user name field, because the field names differ between
            // the two sides.
            appIdLoginParams.setUserName(paramsEntity.getGroupName());
        }
        if (!TextUtils.isEmpty(paramsEntity.getMobile())) {
            appIdLoginParams.setMobile(paramsEntity.getMobile());
        }
        if (!TextUtils.isEmpty(paramsEntity.getMobileCode())) {
            appIdLoginParams.setMobileCode(paramsEntity.getMobileCode());
        }
        if (!TextUtils.isEmpty(paramsEntity.getName())) {
            appIdLoginParams.setName(paramsEntity.getName());
        }
        if (!TextUtils.isEmpty(paramsEntity.getNumber())) {
            appIdLoginParams.setNumber(paramsEntity.getNumber());
        }
        // -1 means the gender is not set
        if (paramsEntity.getGender() != -1) {
            appIdLoginParams.setGender(paramsEntity.getGender());
        }
        return appIdLoginParams;
    }

    /**
     * Copies the country code, nickname and third-party id. A null input throws at the first
     * getter.
     */
    public static WechatUserInfoModel convert(WeChatUserInfo wechatUserInfo) {
        WechatUserInfoModel wechatUserInfoModel = new WechatUserInfoModel();
        wechatUserInfoModel.setCountryCode(wechatUserInfo.getCountryCode());
        wechatUserInfoModel.setNickName(wechatUserInfo.getNickName());
        wechatUserInfoModel.setThirdPartyId(wechatUserInfo.getThirdPartyId());
        return wechatUserInfoModel;
    }

    /**
     * A null input writes a YLog.w entry and returns a default model, so callers always get an
     * object. The nested UHD config sets the 4K flag, and device types are unwrapped from their
     * Data wrappers into plain ints in source order.
     */
    public static AdditionalInfoModel convert(AdditionalInfo additionalInfo) {
        if (additionalInfo == null) {
            YLog.w(TAG, "AdditionalInfoModel convert AdditionalInfo is null");
            return new AdditionalInfoModel();
        }
        AdditionalInfoModel model = new AdditionalInfoModel();
        model.setPartyManager(additionalInfo.getIsPartyManager());
        model.setUpgraded(additionalInfo.getUpgraded());
        model.setEnableVoiceAi(additionalInfo.getEnableVoiceAi());
        model.setEnableAutoRecord(additionalInfo.getEnableAutoRecord());
        model.setEnableFocusCallWithDnd(additionalInfo.getEnableFocusCallWithDnd());
        model.setEnableNotifyCall(additionalInfo.getEnableCallNotify());
        model.setEnableManualRecord(additionalInfo.getEnableManualRecord());
        model.setEnableScheduleRemind(additionalInfo.getEnableScheduleRemind());
        model.setEnableShowFastLogout(additionalInfo.getEnableShowFastLogout());
        model.setEnableAudioConferencePermission(additionalInfo.getEnableAudioConferencePermission());
        model.setEnableVideoConferencePermission(additionalInfo.getEnableVideoConferencePermission());
        // The UHD config may be absent. Setting false explicitly keeps the 4K permission off in
        // that case, whatever the model's default is.
        if (additionalInfo.getUhdConfig() != null) {
            model.setEnable4KPermission(additionalInfo.getUhdConfig().getEnableUhdAbility());
        } else {
            model.setEnable4KPermission(false);
        }
        // Each DeviceType.Data is reduced to its int via getData. A null device type list would
        // throw when the loop starts.
        ArrayList<Integer> deviceTypeList = new ArrayList<>();
        for (DeviceType.Data deviceType : additionalInfo.getDeviceTypes()) {
            deviceTypeList.add(deviceType.getData());
        }
        model.setEnableMultipleCall(additionalInfo.getEnableMultipleCall());
        model.setDeviceTypeList(deviceTypeList);
        return model;
    }

    /**
     * Phone gives 1 and Email gives 2. Every other constant gives 0, and a null value throws in
     * the switch.
     */
    public static int convert(IdentityTypeEntity identityType) {
        switch (identityType) {
            case Phone:
                return 1;
            case Email:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Copies only the meeting and fusion-cloud flags. The IM, YMS and PBX flags are not touched
     * here; convert(LoginUserInfo) fills them afterwards by passing this model to the capability
     * overload.
     */
    public static PermissionInfoModel convert(PermissionInfo info) {
        PermissionInfoModel model = new PermissionInfoModel();
        model.setEnableMeetingNow(info.getEnableMeetingNow());
        model.setEnableMeetingAppointment(info.getEnableMeetingAppointment());
        model.setMeetingFusionCloudSupport(info.getMeetingFusionCloudSupport());
        model.setUcFusionCloudSupport(info.getUcFusionCloudSupport());
        model.setFusionCloudSuggestClose(info.getFusionCloudSuggestClose());
        return model;
    }

    /**
     * 根据能力列表设置会议以及PBX能力
     */
    public static void convert(ArrayList<CapacitiesConfig> capacities, PermissionInfoModel permission) {
        //业务能力  0-IM；1-YMSagent;2-PBX
        if (permission == null) {
            // With no model to update, the method only logs and returns, leaving nothing changed.
            YLog.w(TAG, "permission is null");
            return;
        }
        // The model is logged before and after the merge, so the log shows exactly which flags the
        // capability list changed.
        YLog.i(TAG, "Permission Info Changed old-->" + permission);
        // A null or empty capability list is treated as "no restrictions": YMS and PBX are both
        // enabled. IM is enabled only when SettingsManager reports a YMS version.
        if (capacities == null || capacities.isEmpty()) {
            // Reads global settings at call time, so the same empty list can give different IM
            // results depending on the current build or settings state.
            if (SettingsManager.getInstance().isYmsVersion()) {
                permission.setEnableYms(true);
                permission.setEnablePbx(true);
                permission.setEnableIm(true);
            } else {
                permission.setEnableYms(true);
                permission.setEnablePbx(true);
                permission.setEnableIm(false);
            }
        } else {
            // Only flags whose business code appears in the list are written; the others keep
            // their earlier value. Later entries override earlier ones, so [{0,true},{0,false}]
            // leaves IM off. Unknown business codes are ignored.
            for (CapacitiesConfig capacitiesConfig : capacities) {
                switch (capacitiesConfig.getBusiness()) {
                    case 0:
                        permission.setEnableIm(capacitiesConfig.getEnable());
                        break;
                    case 1:
                        permission.setEnableYms(capacitiesConfig.getEnable());
                        break;
                    case 2:
                        permission.setEnablePbx(capacitiesConfig.getEnable());
                        break;
                    default:
                        break;
                }
            }
        }
        YLog.i(TAG, "Permission Info Changed new-->" + permission);
    }

    /**
     * Converts each login user info into a SubAccountModel and appends it, in order, to the list
     * the new group already holds. Then it attaches the converted auth info and copies the
     * registration flag.
     */
    public static AccountGroup convert(LoginUserInfos loginUserInfos) {
        AccountGroup accountGroup = new AccountGroup();
        for (LoginUserInfo loginUserInfo : loginUserInfos.getAccountInfos()) {
            accountGroup.getAccountInfos().add(convert(loginUserInfo));
        }
        accountGroup.setAuthInfo(convert(loginUserInfos.getAuthInfo()));
        accountGroup.setHasRegister(loginUserInfos.getHasRegister());
        return accountGroup;
    }

    /**
     * Works the same way as the LoginUserInfos overload, but returns an SSO entity and has no
     * registration flag to copy.
     */
    public static SsoAuthInfoEntity convert(SsoAuthInfo ssoAuthInfo) {
        SsoAuthInfoEntity ssoAuthInfoEntity = new SsoAuthInfoEntity();
        for (LoginUserInfo loginUserInfo : ssoAuthInfo.getAccountInfos()) {
            ssoAuthInfoEntity.getAccountInfos().add(convert(loginUserInfo));
        }
        ssoAuthInfoEntity.setAuthInfo(convert(ssoAuthInfo.getAuthInfo()));
        return ssoAuthInfoEntity;
    }

    /**
     * Builds a sub-account by chaining the account, party, permission and subject converters, then
     * copies the token and login times. A null nested object throws, because those converters do
     * no null checks of their own.
     */
    public static SubAccountModel convert(LoginUserInfo loginUserInfo) {
        SubAccountModel subAccountModel = new SubAccountModel();
        subAccountModel.setAccount(convert(loginUserInfo.getAccount()));
        subAccountModel.setParty(convert(loginUserInfo.getParty()));
        subAccountModel.setPermission(convert(loginUserInfo.getPermission()));
        subAccountModel.setToken(loginUserInfo.getToken());
        subAccountModel.setTurnServer(loginUserInfo.getToken());
        subAccountModel.setSubject(convert(loginUserInfo.getSubject()));
        subAccountModel.setFirstLogin(loginUserInfo.getFirstLogin());
        subAccountModel.setLastLogin(loginUserInfo.getLastLogin());
        // This must run after setPermission. Called earlier, getPermission would hand over no
        // model, and the capability overload would only log and skip the merge.
        convert(loginUserInfo.getCapacities(), subAccountModel.getPermission());
        return subAccountModel;
    }

    /**
     * Copies credentials and identity fields. The source short number becomes the model's
     * extension number.
     */
    public static AccountInfoModel convert(AccountInfo account) {
        AccountInfoModel accountInfoModel = new AccountInfoModel();
        accountInfoModel.setEncryptedCredential(account.getEncryptedCredential());
        accountInfoModel.setExtensionNumber(account.getShortNumber());
        accountInfoModel.setPrinciple(account.getPrinciple());
        accountInfoModel.setUid(account.getUid());
        accountInfoModel.setPasswordExpiredRemind(account.getPasswordExpiredRemind());
        accountInfoModel.setHasPassword(account.getHasPassword());
        return accountInfoModel;
    }

    /**
     * Starts with a fresh group list and converts each group into it in order. Type, gender, pay
     * type and terminal type go through their mappers. A missing mobile code, meaning null or
     * empty, is replaced with the string "86".
     */
    public static SubjectInfoModel convert(SubjectInfo subject) {
        SubjectInfoModel subjectInfoModel = new SubjectInfoModel();
        subjectInfoModel.setGroupInfos(new ArrayList<GroupInfoModel>());
        for (GroupInfo groupInfo : subject.getGroupInfos()) {
            subjectInfoModel.getGroupInfos().add(convert(groupInfo));
        }
        subjectInfoModel.setUid(subject.getUid());
        subjectInfoModel.setName(subject.getName());
        subjectInfoModel.setNamePinyinForSearch(subject.getNamePinyinForSearch());
        subjectInfoModel.setType(convertSubjectType(subject.getType()));
        subjectInfoModel.setTitle(subject.getTitle());
        subjectInfoModel.setGender(convertSubjectGender(subject.getGender()));
        subjectInfoModel.setMobile(subject.getMobile());
        subjectInfoModel.setEmail(subject.getEmail());
        subjectInfoModel.setEmailBound(subject.getEmailBound());
        subjectInfoModel.setSubType(convertSubjectPayType(subject.getSubType()));
        subjectInfoModel.setPhoneInfoModel(convert(subject.getPhoneInfo()));
        subjectInfoModel.setTerminalAccountType(convertTerminalType(subject.getTerminalType()));
        // TextUtils.isEmpty treats null and "" the same, so both fall back to "86", while any
        // other value is copied verbatim.
        if (TextUtils.isEmpty(subject.getMobileCode())) {
            subjectInfoModel.setMobileNo("86");
        } else {
            subjectInfoModel.setMobileNo(subject.getMobileCode());
        }
        return subjectInfoModel;
    }

    /**
     * Starts from Invalid and replaces it only for codes 1–4. Zero, negatives or 5 leave Invalid,
     * because there is no default label and the switch simply exits.
     */
    public static SubjectInfoModel.TerminalAccountType convertTerminalType(int type) {
        SubjectInfoModel.TerminalAccountType terminalAccountType = SubjectInfoModel.TerminalAccountType.Invalid;
        switch (type) {
            case 1:
                terminalAccountType = SubjectInfoModel.TerminalAccountType.LanvilioRoom;
                break;
            case 2:
                terminalAccountType = SubjectInfoModel.TerminalAccountType.Sip;
                break;
            case 3:
                terminalAccountType = SubjectInfoModel.TerminalAccountType.Video;
                break;
            case 4:
                terminalAccountType = SubjectInfoModel.TerminalAccountType.Normal;
                break;
        }
        return terminalAccountType;
    }

    /**
     * Short number becomes the extension, and the encrypted credential is copied. A null PhoneInfo
     * throws NullPointerException.
     */
    public static PhoneInfoModel convert(PhoneInfo phoneInfo) {
        PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
        phoneInfoModel.setExtension(phoneInfo.getShortNumber());
        phoneInfoModel.setEncryptedCredential(phoneInfo.getEncryptedCredential());
        return phoneInfoModel;
    }

    /**
     * Only 1 gives Pay; 0 and every other code give Free.
     */
    public static SubjectInfoModel.SubjectPayType convertSubjectPayType(int subType) {
        switch (subType) {
            default:
            case 0:
                return SubjectInfoModel.SubjectPayType.Free;
            case 1:
                return SubjectInfoModel.SubjectPayType.Pay;
        }
    }

    /**
     * Code 1 gives Male and 2 gives Female. Zero and any unknown code, for example -1, give
     * Secrecy.
     */
    public static SubjectInfoModel.SubjectGender convertSubjectGender(int gender) {
        switch (gender) {
            default:
            case 0:
                return SubjectInfoModel.SubjectGender.Secrecy;
            case 1:
                return SubjectInfoModel.SubjectGender.Male;
            case 2:
                return SubjectInfoModel.SubjectGender.Female;
        }
    }

    /**
     * Code 1 gives User and 2 gives Device; 0 and anything else give Invalid.
     */
    public static SubjectInfoModel.SubjectType convertSubjectType(int type) {
        switch (type) {
            default:
            case 0:
                return SubjectInfoModel.SubjectType.Invalid;
            case 1:
                return SubjectInfoModel.SubjectType.User;
            case 2:
                return SubjectInfoModel.SubjectType.Device;
        }
    }

    /**
     * Copies the name, its search form and the uid as they are.
     */
    public static GroupInfoModel convert(GroupInfo groupInfo) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();
        groupInfoModel.setName(groupInfo.getName());
        groupInfoModel.setNamePinyinForSearch(groupInfo.getNamePinyinForSearch());
        groupInfoModel.setUid(groupInfo.getUid());
        return groupInfoModel;
    }

    /**
     * Copies the plain party fields and maps the sales pattern, ownership, status, subtype and
     * service level codes. convert(PartyInfoModel) further down sets no service level, so that
     * value does not come back when a party is converted there and back.
     */
    public static PartyInfoModel convert(PartyInfo party) {
        PartyInfoModel partyInfoModel = new PartyInfoModel();
        partyInfoModel.setArea(party.getArea());
        partyInfoModel.setCountry(party.getCountry());
        partyInfoModel.setDomain(party.getDomain());
        partyInfoModel.setFrozen(party.getFrozen());
        partyInfoModel.setName(party.getName());
        partyInfoModel.setRealm(party.getRealm());
        partyInfoModel.setSalesPattern(convertPartySalesPattern(party.getSalesPattern()));
        partyInfoModel.setServiceOwnership(convertServiceOwnership(party.getServiceOwnership()));
        partyInfoModel.setStatus(convertPartyStatus(party.getStatus()));
        partyInfoModel.setUid(party.getUid());
        partyInfoModel.setZoneId(party.getZoneId());
        partyInfoModel.setSubType(convertPartySubType(party.getSubType()));
        partyInfoModel.setNumber(party.getNumber());
        partyInfoModel.setServiceLevel(convertServiceLevel(party.getServiceLevel()));
        return partyInfoModel;
    }

    /**
     * 1 is Europe and 2 is America. 0 and any other value give China.
     */
    public static PartyInfoModel.ServiceOwnership convertServiceOwnership(int ownership) {
        switch (ownership) {
            default:
            case 0:
                return PartyInfoModel.ServiceOwnership.China;
            case 1:
                return PartyInfoModel.ServiceOwnership.Europe;
            case 2:
                return PartyInfoModel.ServiceOwnership.America;
        }
    }

    /**
     * Only 0 gives NoService. Code 1 and any unknown value, such as 3, give InService.
     */
    public static PartyInfoModel.PartyStatus convertPartyStatus(int status) {
        switch (status) {
            default:
            case 1:
                return PartyInfoModel.PartyStatus.InService;
            case 0:
                return PartyInfoModel.PartyStatus.NoService;
        }
    }

    /**
     * Only 0 gives Personal; 1 and all other codes give Enterprise. convertTargetSubType uses the
     * opposite meaning for 0.
     */
    public static PartyInfoModel.PartySubType convertPartySubType(int subType) {
        switch (subType) {
            default:
            case 1:
                return PartyInfoModel.PartySubType.Enterprise;
            case 0:
                return PartyInfoModel.PartySubType.Personal;
        }
    }

    /**
     * Passes 9 and 10 through unchanged and reduces every other level, including 0, to 0. For
     * example, 5 gives 0.
     */
    public static int convertServiceLevel(int enterpriseServiceLevel) {
        switch (enterpriseServiceLevel) {
            default:
            case 0:
                return 0;
            case 9:
                return 9;
            case 10:
                return 10;
        }
    }

    /**
     * Only 0 gives ByUser. Both 1 and 2, and any unknown code, give ByPort. The reverse mapper
     * sends ByPort to 1, so a source value of 2 comes back as 1.
     */
    public static PartyInfoModel.PartySalesPattern convertPartySalesPattern(int salesPattern) {
        switch (salesPattern) {
            case 0:
                return PartyInfoModel.PartySalesPattern.ByUser;
            default:
            case 1:
            case 2:
                return PartyInfoModel.PartySalesPattern.ByPort;
        }
    }

    /**
     * Copies the auth fields verbatim; the type stays the raw source value and is not mapped.
     */
    public static LoginAuthInfoModel convert(LoginAuthInfo authInfo) {
        LoginAuthInfoModel loginAuthInfoModel = new LoginAuthInfoModel();
        loginAuthInfoModel.setAlgorithm(authInfo.getAlgorithm());
        loginAuthInfoModel.setCredential(authInfo.getCredential());
        loginAuthInfoModel.setPrinciple(authInfo.getPrinciple());
        loginAuthInfoModel.setRealm(authInfo.getRealm());
        loginAuthInfoModel.setType(authInfo.getType());
        return loginAuthInfoModel;
    }

    /**
     * Fills a model the caller passes in instead of returning a new one, so the target must be
     * non-null. The system version is stored as the firmware version.
     */
    public static void convertVersionInfo(VersionInfo versionInfo, VersionInfoModel versionInfoModel) {
        versionInfoModel.setAppVersion(versionInfo.getAppVersion());
        versionInfoModel.setFirmwareVersion(versionInfo.getSystemVersion());
    }


    /**
     * Copies the maximum conference time and port number. A null input throws at the first getter.
     */
    public static FreeConferenceAbilityInfoModel convert(FreeConferenceAbilityInfo info) {
        FreeConferenceAbilityInfoModel model = new FreeConferenceAbilityInfoModel();
        model.setMaxConferenceTime(info.getMaxConferenceTime());
        model.setMaxPortNumber(info.getMaxPortNumber());
        return model;
    }

    /**
     * The two API-support lists are appended with addAll into the lists the new model already
     * holds, not replaced, so those getters must return mutable lists. The other fields are plain
     * copies.
     */
    public static SchedulerMetaInfoModel convert(SchedulerMetaInfo schedulerMetaInfo) {
        SchedulerMetaInfoModel scheduleMetaInfoModel = new SchedulerMetaInfoModel();
        scheduleMetaInfoModel.setBuild(schedulerMetaInfo.getBuild());
        scheduleMetaInfoModel.setCloudVideoExperienceRoomAccount(schedulerMetaInfo.getCloudVideoExperienceRoomAccount());
        scheduleMetaInfoModel.getConferenceScheduleApiSupport().addAll(schedulerMetaInfo.getConferenceScheduleApiSupport());
        scheduleMetaInfoModel.setConferenceScheduleApiVersion(schedulerMetaInfo.getConferenceScheduleApiVersion());
        scheduleMetaInfoModel.getPhonebookApiSupport().addAll(schedulerMetaInfo.getPhonebookApiSupport());
        scheduleMetaInfoModel.setPhonebookApiVersion(schedulerMetaInfo.getPhonebookApiVersion());
        scheduleMetaInfoModel.setVersion(schedulerMetaInfo.getVersion());
        scheduleMetaInfoModel.setVideoCustomerServiceAccount(schedulerMetaInfo.getVideoCustomerServiceAccount());
        scheduleMetaInfoModel.setWebFrontendServer(schedulerMetaInfo.getWebFrontendServer());
        return scheduleMetaInfoModel;
    }

    /**
     * Copies the slot step, slot offset and party number length unchanged, and maps the separator
     * and tenant mode codes to enums with Invalid as the fallback.
     */
    public static ServiceFeatureModel convert(ServiceFeature serviceFeature) {
        ServiceFeatureModel serviceFeatureModel = new ServiceFeatureModel();
        serviceFeatureModel.setSlotStep(serviceFeature.getSlotStep());
        serviceFeatureModel.setSlotOffset(serviceFeature.getSlotOffset());
        serviceFeatureModel.setPartyNumberLength(serviceFeature.getPartyNumberLength());
        serviceFeatureModel.setSeparatorMode(convertSeparatorMode(serviceFeature.getSeparatorMode()));
        serviceFeatureModel.setTenantMode(convertTenantMode(serviceFeature.getTenantMode()));
        return serviceFeatureModel;
    }

    /**
     * Copies the audit count and invite URL.
     */
    public static PartyInviteInfoModel convert(PartyInviteInfo model) {
        PartyInviteInfoModel partyInviteInfoModel = new PartyInviteInfoModel();
        partyInviteInfoModel.setAuditCount(model.getAuditCount());
        partyInviteInfoModel.setInviteUrl(model.getInviteUrl());
        return partyInviteInfoModel;
    }

    /**
     * Builds a ticket model by copying plain fields and mapping coded fields through the ticket
     * mappers. Service ownership reuses the party mapper, so unknown codes become China. The
     * activation time is stored through setActivationTimer.
     */
    public static ServiceTicketInfoModel convert(ServiceTicketInfo model) {
        ServiceTicketInfoModel serviceTicketInfoModel = new ServiceTicketInfoModel();
        serviceTicketInfoModel.setServiceTicketId(model.getServiceTicketId());
        serviceTicketInfoModel.setServiceTicketNumber(model.getServiceTicketNumber());
        serviceTicketInfoModel.setCommercialType(convertCommercialType(model.getCommercialType()));
        serviceTicketInfoModel.setGenerateType(convertGenerateType(model.getGenerateType()));
        serviceTicketInfoModel.setTicketStatus(convertTicketStatus(model.getTicketStatus()));
        serviceTicketInfoModel.setTargetId(model.getTargetId());
        serviceTicketInfoModel.setTargetNumber(model.getTargetNumber());
        serviceTicketInfoModel.setTargetName(model.getTargetName());
        serviceTicketInfoModel.setTargetSubType(convertTargetSubType(model.getTargetSubType()));
        serviceTicketInfoModel.setZoneId(model.getZoneId());
        serviceTicketInfoModel.setServiceOwnership(convertServiceOwnership(model.getServiceOwnership()));
        serviceTicketInfoModel.setGenerateTime(model.getGenerateTime());
        serviceTicketInfoModel.setActivationTimer(model.getActivationTime());
        serviceTicketInfoModel.setExpirationTime(model.getExpirationTime());
        serviceTicketInfoModel.setRemainingResource(model.getRemainingResource());
        serviceTicketInfoModel.setDueSoon(model.getDueSoon());
        serviceTicketInfoModel.setRemark(model.getRemark());
        serviceTicketInfoModel.setPackageType(convertPackageType(model.getPackageType()));
        // The package category can end up null, because convertServicePackageCategory has no
        // fallback for codes outside 0–15.
        serviceTicketInfoModel.setServicePackageCategory(convertServicePackageCategory(model.getServicePackageCategory()));
        serviceTicketInfoModel.setI18nNameKey(model.getI18nNameKey());
        serviceTicketInfoModel.setOrderId(model.getOrderId());
        serviceTicketInfoModel.setOrderNo(model.getOrderNo());
        serviceTicketInfoModel.setItemId(model.getItemId());
        serviceTicketInfoModel.setSkuId(model.getSkuId());
        // Overload resolution picks the host or seminar converter by static type. Neither
        // converter checks for null, so a ticket without spec values throws NullPointerException
        // here.
        serviceTicketInfoModel.setSpecValuesHost(convert(model.getSpecValuesHost()));
        serviceTicketInfoModel.setSpecValuesSeminar(convert(model.getSpecValuesSeminar()));
        serviceTicketInfoModel.setCreateReason(model.getCreateReason());
        serviceTicketInfoModel.setCreateReasonName(model.getCreateReasonName());
        serviceTicketInfoModel.setApplyReason(model.getApplyReason());
        serviceTicketInfoModel.setCheckFailReason(model.getCheckFailReason());
        serviceTicketInfoModel.setCheckFailReasonName(model.getCheckFailReasonName());
        serviceTicketInfoModel.setBindObjectId(model.getBindObjectId());
        serviceTicketInfoModel.setBindObjectNumber(model.getBindObjectNumber());
        serviceTicketInfoModel.setBindObjectName(model.getBindObjectName());
        serviceTicketInfoModel.setCreatorType(convertCreatorType(model.getCreatorType()));
        serviceTicketInfoModel.setCreatorId(model.getCreatorId());
        serviceTicketInfoModel.setCreatorName(model.getCreatorName());
        return serviceTicketInfoModel;
    }

    /**
     * Code 0 gives System, 2 Proxy, 3 Enterprise and 4 Administrator. Code 1 and any unknown code
     * give User, because default shares the case 1 branch.
     */
    public static ServiceTicketInfoModel.CreatorType convertCreatorType(int creatorType) {
        switch (creatorType) {
            case 0:
                return ServiceTicketInfoModel.CreatorType.System;
            default:
            case 1:
                return ServiceTicketInfoModel.CreatorType.User;
            case 2:
                return ServiceTicketInfoModel.CreatorType.Proxy;
            case 3:
                return ServiceTicketInfoModel.CreatorType.Enterprise;
            case 4:
                return ServiceTicketInfoModel.CreatorType.Administrator;
        }
    }

    /**
     * Copies the port number, service level, validity flag, duration and duration unit unchanged.
     */
    public static ServiceTicketSpecValuesHostModel convert(ServiceTicketSpecValuesHost host) {
        ServiceTicketSpecValuesHostModel serviceTicketSpecValuesHostModel = new ServiceTicketSpecValuesHostModel();
        serviceTicketSpecValuesHostModel.setPortNumber(host.getPortNumber());
        serviceTicketSpecValuesHostModel.setServiceLevel(host.getServiceLevel());
        serviceTicketSpecValuesHostModel.setValid(host.getValid());
        serviceTicketSpecValuesHostModel.setValidityDuration(host.getValidityDuration());
        serviceTicketSpecValuesHostModel.setValidityDurationUnit(host.getValidityDurationUnit());
        return serviceTicketSpecValuesHostModel;
    }

    /**
     * Copies the broadcast and interactive port numbers and the validity fields unchanged.
     */
    public static ServiceTicketSpecValuesSeminarModel convert(ServiceTicketSpecValuesSeminar model) {
        ServiceTicketSpecValuesSeminarModel serviceTicketSpecValuesSeminarModel = new ServiceTicketSpecValuesSeminarModel();
        serviceTicketSpecValuesSeminarModel.setBroadcastPortNumber(model.getBroadcastPortNumber());
        serviceTicketSpecValuesSeminarModel.setInteractivePortNumber(model.getInteractivePortNumber());
        serviceTicketSpecValuesSeminarModel.setValid(model.getValid());
        serviceTicketSpecValuesSeminarModel.setValidityDuration(model.getValidityDuration());
        serviceTicketSpecValuesSeminarModel.setValidityDurationUnit(model.getValidityDurationUnit());
        return serviceTicketSpecValuesSeminarModel;
    }

    /**
     * Only 0 gives Probation; 1 and every other code give Regular.
     */
    public static ServiceTicketInfoModel.CommercialType convertCommercialType(int commercialType) {
        switch (commercialType) {
            case 0:
                return ServiceTicketInfoModel.CommercialType.Probation;
            default:
            case 1:
                return ServiceTicketInfoModel.CommercialType.Regular;
        }
    }

    /**
     * Code 0 gives Order, 2 Present and 3 System. Code 1 and unknown codes give Probation.
     */
    public static ServiceTicketInfoModel.GenerateType convertGenerateType(int generateType) {
        switch (generateType) {
            case 0:
                return ServiceTicketInfoModel.GenerateType.Order;
            default:
            case 1:
                return ServiceTicketInfoModel.GenerateType.Probation;
            case 2:
                return ServiceTicketInfoModel.GenerateType.Present;
            case 3:
                return ServiceTicketInfoModel.GenerateType.System;
        }
    }

    /**
     * The cases are not in numeric order. 0 gives InService, 1 NotPass, 2 ToAudit and 3 Expired,
     * while 4 and any unknown code, such as 9, give Closed.
     */
    public static ServiceTicketInfoModel.TicketStatus convertTicketStatus(int ticketStatus) {
        switch (ticketStatus) {
            case 0:
                return ServiceTicketInfoModel.TicketStatus.InService;
            default:
            case 4:
                return ServiceTicketInfoModel.TicketStatus.Closed;
            case 2:
                return ServiceTicketInfoModel.TicketStatus.ToAudit;
            case 1:
                return ServiceTicketInfoModel.TicketStatus.NotPass;
            case 3:
                return ServiceTicketInfoModel.TicketStatus.Expired;
        }
    }

    /**
     * Here 0 means Enterprise and anything else Personal, which is the reverse of
     * convertPartySubType, where 0 means Personal.
     */
    public static ServiceTicketInfoModel.TargetSubType convertTargetSubType(int targetSubType) {
        switch (targetSubType) {
            case 0:
                return ServiceTicketInfoModel.TargetSubType.Enterprise;
            default:
            case 1:
                return ServiceTicketInfoModel.TargetSubType.Personal;
        }
    }

    /**
     * Only 1 gives ValueAdd; 0 and any other code give Base.
     */
    public static ServiceTicketInfoModel.PackageType convertPackageType(int packageType) {
        switch (packageType) {
            default:
            case 0:
                return ServiceTicketInfoModel.PackageType.Base;
            case 1:
                return ServiceTicketInfoModel.PackageType.ValueAdd;
        }
    }

    /**
     * A null policy gives an empty model instead of null. Otherwise the two language texts are
     * copied as they are.
     */
    public static PrivacyPolicyModel convert(PrivacyPolicyText policyText) {
        if (policyText == null) {
            return new PrivacyPolicyModel();
        }
        PrivacyPolicyModel privacyPolicyModel = new PrivacyPolicyModel();
        privacyPolicyModel.setZh(policyText.getZh());
        privacyPolicyModel.setEn(policyText.getEn());
        return privacyPolicyModel;
    }

    /**
     * A null input gives an empty model. Otherwise the lock time is copied and the unit code is
     * mapped through convert(int).
     */
    public static OperationFrequentModel convert(OperationFrequentInfo data) {
        if (data == null) {
            return new OperationFrequentModel();
        }
        OperationFrequentModel model = new OperationFrequentModel();
        model.setLockTime(data.getLockTime());
        model.setTimeUnit(convert(data.getTimeUnit()));
        return model;
    }

    /**
     * Code 0 gives Second and 2 gives Hour. Code 1 and any unknown code give Minute, since default
     * shares that branch. Any convert call with an int argument resolves to this overload.
     */
    public static OperationFrequentModel.TimeUnit convert(int timeUnit) {
        switch (timeUnit) {
            case 0:
                return OperationFrequentModel.TimeUnit.Second;
            case 1:
            default:
                return OperationFrequentModel.TimeUnit.Minute;
            case 2:
                return OperationFrequentModel.TimeUnit.Hour;
        }
    }

    /**
     * 设置sso公有化相关字段配置
     */
    public static ThirdPartyInfoModel convert(ThirdPartyInfo info) {
        ThirdPartyInfoModel model = new ThirdPartyInfoModel();
        // A new gateway object is installed first, because the following lines read it back
        // through getGatewayInfo. The source gateway info must be non-null, or the next line
        // throws.
        model.setGatewayInfo(new ThirdPartyInfoModel.GatewayInfo());
        model.getGatewayInfo().setAuthUrl(info.getGatewayInfo().getAuthUrl());
        model.getGatewayInfo().setSsoType(convertSsoType(info.getGatewayInfo().getType()));
        model.getGatewayInfo().setSimpleUrl(info.getGatewayInfo().getSimpleUrl());
        model.setPartyInfo(convert(info.getPartyInfo()));
        return model;
    }

    /**
     * Only 1 gives OAUTH; 0 and every other code give CUSTOM.
     */
    public static SsoTypeEntity convertSsoType(int type) {
        switch (type) {
            default:
            case 0:
                return SsoTypeEntity.CUSTOM;
            case 1:
                return SsoTypeEntity.OAUTH;
        }
    }

    /**
     * OAUTH gives 1 and every other constant gives 0, so an unknown incoming code returns as 0
     * after a round trip. A null value throws in the switch.
     */
    public static int convert(SsoTypeEntity ssoType) {
        switch (ssoType) {
            case OAUTH:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 设置sso公有化配置
     */
    public static ThirdPartyInfo convert(ThirdPartyInfoModel data) {
        // Only the auth URL and the SSO type are written into the SDK gateway; the simple URL read
        // by the opposite converter is not set here. The party info is converted back through
        // convert(PartyInfoModel).
        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
        GatewayInfo info = new GatewayInfo();
        info.setAuthUrl(data.getGatewayInfo().getAuthUrl());
        info.setType(convert(data.getGatewayInfo().getSsoType()));
        thirdPartyInfo.setGatewayInfo(info);
        thirdPartyInfo.setPartyInfo(convert(data.getPartyInfo()));
        return thirdPartyInfo;
    }

    /**
     * 企业转换
     */
    public static PartyInfo convert(PartyInfoModel thsPartyInfo) {
        // Rebuilds the SDK party from the model. The enums are turned back into ints by the
        // overloads below; service level is not set.
        PartyInfo info = new PartyInfo();
        info.setArea(thsPartyInfo.getArea());
        info.setCountry(thsPartyInfo.getCountry());
        info.setDomain(thsPartyInfo.getDomain());
        info.setFrozen(thsPartyInfo.getFrozen());
        info.setName(thsPartyInfo.getName());
        info.setRealm(thsPartyInfo.getRealm());
        // These convert calls resolve by each getter's enum type to the matching int overload
        // further down. For example, ByPort gives 1 and InService gives 1.
        info.setSalesPattern(convert(thsPartyInfo.getSalesPattern()));
        info.setServiceOwnership(convert(thsPartyInfo.getServiceOwnership()));
        info.setStatus(convert(thsPartyInfo.getStatus()));
        info.setUid(thsPartyInfo.getUid());
        info.setZoneId(thsPartyInfo.getZoneId());
        info.setSubType(convert(thsPartyInfo.getSubType()));
        info.setNumber(thsPartyInfo.getNumber());
        return info;
    }

    /**
     * Zero stays 0; every other bind type, including negatives, becomes 1.
     */
    public static int convertBindType(int bindType) {
        switch (bindType) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    // Maps SDK logout reason codes to the UI logout reasons
    public static int convertSmLogoutReason(int logoutReason) {
        // The position of default does not matter, because each label returns. Codes 1, 7 and
        // 902112 give 1, code 8 gives 2, and everything else gives 0.
        switch (logoutReason) {
            default:
                return 0;
            case 1:
            case 7:
            case 902112:
                return 1;
            case 8:
                return 2;
        }
    }

    /**
     * China gives 0, Europe 1 and America 2, which is the inverse of convertServiceOwnership(int).
     * A null constant throws in the switch.
     */
    public static int convert(PartyInfoModel.ServiceOwnership ownership) {
        switch (ownership) {
            default:
            case China:
                return 0;
            case Europe:
                return 1;
            case America:
                return 2;
        }
    }

    /**
     * Only the string "2" gives Europe. Null, "0", "1" and any other string give China, and no
     * input here gives America. The null guard is needed because switching on a null String throws
     * NullPointerException.
     */
    public static PartyInfoModel.ServiceOwnership convert(String serviceArea) {
        if (serviceArea == null) {
            return PartyInfoModel.ServiceOwnership.China;
        }
        PartyInfoModel.ServiceOwnership ownership;
        switch (serviceArea) {
            case "0":
            default:
                ownership = PartyInfoModel.ServiceOwnership.China;
                break;
            case "1":
                ownership = PartyInfoModel.ServiceOwnership.China;
                break;
            case "2":
                ownership = PartyInfoModel.ServiceOwnership.Europe;
                break;
        }
        return ownership;
    }

    /**
     * ByUser gives 0; ByPort and anything else give 1.
     */
    public static int convert(PartyInfoModel.PartySalesPattern salesPattern) {
        switch (salesPattern) {
            case ByUser:
                return 0;
            default:
            case ByPort:
                return 1;
        }
    }

    /**
     * InService gives 1 and NoService 0, the inverse of convertPartyStatus.
     */
    public static int convert(PartyInfoModel.PartyStatus status) {
        switch (status) {
            default:
            case InService:
                return 1;
            case NoService:
                return 0;

        }
    }

    /**
     * Enterprise gives 1 and Personal 0, the inverse of convertPartySubType.
     */
    public static int convert(PartyInfoModel.PartySubType subType) {
        switch (subType) {
            default:
            case Enterprise:
                return 1;
            case Personal:
                return 0;
        }
    }

    /**
     * A null map gives an empty list, never null. Otherwise there is one Node per entry, in the
     * map's own iteration order: insertion order for a LinkedHashMap, unspecified for a HashMap.
     * Keys and values are copied as they are, nulls included.
     */
    public static ArrayList<Node> convert(Map<String, String> accountNumbers) {
        ArrayList<Node> nodes = new ArrayList<>();
        if (accountNumbers == null) {
            return nodes;
        }
        for (Map.Entry<String, String> entry : accountNumbers.entrySet()) {
            Node node = new Node();
            node.setKey(entry.getKey());
            node.setValue(entry.getValue());
            nodes.add(node);
        }
        return nodes;
    }

    /**
     * Copies the SIP account flags and names. The account string is used both as the id and as the
     * phone extension. The login state must be non-null, or getEventId throws.
     */
    public static SipAccountInfo convert(com.lanvilio.aqua.sip_account.AccountInfo data) {
        SipAccountInfo sipAccountInfo = new SipAccountInfo();
        sipAccountInfo.setCurrentAccount(data.getIsCurrentAccount());
        sipAccountInfo.setAccountType(data.getAccountType());
        sipAccountInfo.setDefaultOutbound(data.getIsDefaultOutbound());
        sipAccountInfo.setId(data.getAccount());
        sipAccountInfo.setDisplayName(data.getDisplayName());
        // Event ids 0, 1 and 4 are copied verbatim as the auth state. Any other id leaves the
        // model's auth state at its default.
        switch (data.getLoginState().getEventId()) {
            case 0:
                sipAccountInfo.setAuthState(0);
                break;
            case 1:
                sipAccountInfo.setAuthState(1);
                break;
            case 4:
                sipAccountInfo.setAuthState(4);
                break;
            default:
                break;
        }
        sipAccountInfo.setPhoneExtension(data.getAccount());
        // Check state 0 marks the account selected and 2 disables it. Any other value, such as 1,
        // changes neither flag.
        if (data.getCheckState() == 0) {
            sipAccountInfo.setSelected(true);
        }
        if (data.getCheckState() == 2) {
            sipAccountInfo.setEnabled(false);
        }
        return sipAccountInfo;
    }

    /**
     * Copies the device fields; the type code goes through convertUIDeviceType.
     */
    public static DeviceInfo convert(DeviceInfoEntity deviceInfo) {
        DeviceInfo info = new DeviceInfo();
        info.setClientId(deviceInfo.getClientId());
        info.setMac(deviceInfo.getMac());
        info.setVersion(deviceInfo.getVersion());
        info.setName(deviceInfo.getName());
        info.setType(convertUIDeviceType(deviceInfo.getType()));
        return info;
    }

    /**
     * Reverse of the method above; the type code goes through convertAquaDeviceType.
     */
    public static DeviceInfoEntity convert(DeviceInfo deviceInfo) {
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.setClientId(deviceInfo.getClientId());
        entity.setMac(deviceInfo.getMac());
        entity.setVersion(deviceInfo.getVersion());
        entity.setName(deviceInfo.getName());
        entity.setType(convertAquaDeviceType(deviceInfo.getType()));
        return entity;
    }

    /**
     * Codes 0–2 pass through and every other code becomes 3, for example -1 or 7 give 3. The table
     * is identical to convertUIDeviceType.
     */
    public static int convertAquaDeviceType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Same table as convertAquaDeviceType, used for the other direction: 0–2 unchanged, anything
     * else 3.
     */
    public static int convertUIDeviceType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Shifts the mode up by one: 0 gives 1 and 1 gives 2. Every other value, including 2, gives 0.
     */
    public static int convertPstnCallMode(int pstnCallMode) {
        switch (pstnCallMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }
}
