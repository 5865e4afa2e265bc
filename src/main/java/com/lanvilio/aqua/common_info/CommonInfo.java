/*
 * Bridges Java to a native layer. Every method is static, native and returns void, so results come
 * back only through the Callback passed as the last argument, typed by what each query yields. The
 * class has no fields and keeps no state; callers build this package's parameter objects, such as
 * HttpRequestParam4Ui or the Data wrappers, before calling. As with any Java native method, a call
 * made before the library that provides these symbols is loaded fails with UnsatisfiedLinkError.
 */
package com.lanvilio.aqua.common_info;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.grand_account.DeviceInfo;
import com.lanvilio.aqua.grand_account.DeviceType;
import com.lanvilio.aqua.network_utility.ProxyConfig;

import java.util.ArrayList;

public class CommonInfo {
    /**
     * The request is described by HttpRequestParam4Ui, whose method field holds an HttpMethod
     * code; the reply comes back to a String-typed callback.
     */
    public static native void sendHttpRequest4Ui(final HttpRequestParam4Ui param, Callback<String> callback);
    public static native void getAdditionalInfo(final Callback<AdditionalInfo> callback);
    public static native void setIncomeCallNotifyConfig(final boolean enable, final Callback<Void> callback);
    public static native void setEnableFocusCallWithDndConfig(final boolean enable, final Callback<Void> callback);
    public static native void setEnableScheduleRemindConfig(final boolean enable, final Callback<Void> callback);
    /**
     * deviceTypes holds DeviceType.Data wrappers, so each int code must be boxed in a Data before
     * it is added to the list.
     */
    public static native void setEnableShowFastLogout(final boolean enabled, final ArrayList<DeviceType.Data> deviceTypes, final Callback<Void> callback);
    /**
     * Takes a DeviceInfo, the same element type that queryPersonalDeviceList delivers, so an entry
     * from that list can be passed straight back here.
     */
    public static native void logoutPersonalDevice(final DeviceInfo deviceInfo, final Callback<Void> callback);
    public static native void queryPersonalDeviceList(final Callback<ArrayList<DeviceInfo>> callback);
    public static native void queryImPersonalConfig(final Callback<ImPersonalConfig> callback);
    public static native void queryPersonalConferenceConfig(final Callback<PersonalConferenceConfig> callback);
    public static native void queryFreeConferenceAbility(final Callback<FreeConferenceAbilityInfo> callback);
    public static native void queryEnterpriseConferenceConfig(final Callback<EnterpriseConferenceConfig> callback);
    /**
     * One of two forms of a keyed lookup: this one takes a uid and a domain, while
     * queryConfigureInfoByKey2 takes a single key string; both deliver a String.
     */
    public static native void queryConfigureInfoByKey(int uid, String domain, final Callback<String> callback);
    public static native void queryConfigureInfoByKey2(String key, final Callback<String> callback);
    /**
     * Paired the same way: queryConfigureInfo takes a module and a uid, queryConfigureInfo2 only a
     * module; both deliver a list of TerminalConfigureInfo.
     */
    public static native void queryConfigureInfo(String module, int uid, final Callback<ArrayList<TerminalConfigureInfo>> callback);
    public static native void queryConfigureInfo2(String module, final Callback<ArrayList<TerminalConfigureInfo>> callback);
    public static native void queryEnterpriseTerminalConfig(final Callback<EnterpriseTerminalConfig> callback);
    public static native void getRoomsHardwareConfig(final Callback<RoomsHardwareConfig> callback);
    public static native void queryMetaInfo(final Callback<SchedulerMetaInfo> callback);
    /**
     * Each Uri query from here through queryMyResourcesUri delivers a String. Only
     * queryVmrEditUri, queryChangeUserNameUri and queryChangeUserGenderUri also take a String
     * argument.
     */
    public static native void queryAccountCancellationUri(final Callback<String> callback);
    public static native void queryCreateEnterpriseUri(final Callback<String> callback);
    public static native void queryJoinEnterpriseUri(final Callback<String> callback);
    public static native void queryUsernameModifyUri(final Callback<String> callback);
    public static native void queryPasswordModifyUri(final Callback<String> callback);
    public static native void queryVmrEditUri(String vmr, final Callback<String> callback);
    public static native void queryChangeUserNameUri(String username, final Callback<String> callback);
    public static native void queryChangeUserGenderUri(String gender, final Callback<String> callback);
    public static native void queryPersonalSettingUri(final Callback<String> callback);
    public static native void queryCloudRecordFilesUri(final Callback<String> callback);
    public static native void queryAdminAuditUri(final Callback<String> callback);
    public static native void queryEnterpriseResourcesUri(final Callback<String> callback);
    public static native void queryMyResourcesUri(final Callback<String> callback);
    public static native void queryInterpretationLanguages(final Callback<ArrayList<InterpretationLanguages>> callback);
    public static native void queryServiceFeature(final Callback<ServiceFeature> callback);
    public static native void getCloudRecordStorageInfo(final Callback<RecordStorageInfo> callback);
    public static native void checkProxyConnection(ProxyConfig config, final Callback<Boolean> callback);
    /**
     * operation is a bare int and nodeList a list of Node; there is no Java body, so neither is
     * checked before the native call.
     */
    public static native void deviceOperationReport(int operation, ArrayList<Node> nodeList, final Callback<Void> callback);
    /**
     * Like setEnableShowFastLogout, this expects codes that are already boxed, here as
     * ServicePackageCategory.Data.
     */
    public static native void queryServiceTicketAvailable(ArrayList<ServicePackageCategory.Data> data, final Callback<ServiceTicketAvailableList> callback);
    public static native void queryServiceTicket(final Callback<ArrayList<ServiceTicketInfo>> callback);
    public static native void queryPartyPackageConfig(final Callback<PartyPackageConfig> callback);
    public static native void queryPartyInviteInfo(final Callback<PartyInviteInfo> callback);
}
