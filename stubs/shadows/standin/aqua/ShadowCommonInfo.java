// Stand-in for the meeting server's common information (aqua CommonInfo): a Robolectric shadow that
// answers terminal configuration from server.properties, the signed-in account's service state and
// its personal devices (devices.properties; a device logged out is dropped until the process ends);
// its incoming-call notification switch is kept with the account (ShadowGrandAccount). What the
// dispatcher server says of itself (tenant mode), the service tickets of paying users, the limits of
// free users and the enterprise's invite link also come from server.properties, with its meta information
// (queryMetaInfo), the pages where the user changes the name or gender and the enterprise's and own resources,
// what the enterprise lets its meetings do (queryEnterpriseConferenceConfig) and a Rooms terminal's hardware.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.EnterpriseConferenceConfig;
import com.lanvilio.aqua.common_info.FreeConferenceAbilityInfo;
import com.lanvilio.aqua.common_info.PartyInviteInfo;
import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.common_info.RoomsHardwareConfig;
import com.lanvilio.aqua.common_info.SchedulerMetaInfo;
import com.lanvilio.aqua.common_info.ServiceFeature;
import com.lanvilio.aqua.common_info.ServiceTicketInfo;
import com.lanvilio.aqua.common_info.TerminalConfigureInfo;
import com.lanvilio.aqua.grand_account.DeviceInfo;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.LoginUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

@Implements(CommonInfo.class)
public class ShadowCommonInfo {
    /** Nothing is configured under that name on the stand-in server. */
    static final int NOT_FOUND = 900404;

    /** A settings file of this stand-in's package; empty when it is absent. */
    static Properties properties(String name) {
        Properties p = new Properties();
        try (InputStream in = ShadowCommonInfo.class.getResourceAsStream(name)) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ignored) {
        }
        return p;
    }

    static Properties server() {
        return properties("server.properties");
    }

    private static boolean loggedIn() {
        return GrandAccount.getCurrentLoginInfo().isSuccess();
    }

    @Implementation
    protected static void queryConfigureInfo2(String module, Callback<ArrayList<TerminalConfigureInfo>> callback) {
        Properties p = server();
        ArrayList<TerminalConfigureInfo> list = new ArrayList<>();
        for (String name : new TreeSet<>(p.stringPropertyNames())) {
            if (name.startsWith(module + ".")) {
                list.add(new TerminalConfigureInfo(name.substring(module.length() + 1), p.getProperty(name)));
            }
        }
        callback.onSuccess(list);
    }

    @Implementation
    protected static void queryConfigureInfo(String module, int uid, Callback<ArrayList<TerminalConfigureInfo>> callback) {
        queryConfigureInfo2(module, callback);
    }

    private static void uri(String key, Callback<String> callback) {
        uri(key, "", callback);
    }

    /** The page of server.properties' mobile.<key>, carrying the value given (URL-encoded) at its end. */
    private static void uri(String key, String carried, Callback<String> callback) {
        String value = server().getProperty("mobile." + key);
        if (value == null) {
            callback.onFailure(NOT_FOUND, key + " is not configured");
        } else {
            callback.onSuccess(value + URLEncoder.encode(carried, StandardCharsets.UTF_8));
        }
    }

    /** The signed-in account's incoming-call notification switch, kept with the account (ShadowGrandAccount). */
    @Implementation
    protected static void setIncomeCallNotifyConfig(boolean enable, Callback<Void> callback) {
        if (ShadowGrandAccount.setCallNotify(enable)) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
        }
    }

    @Implementation
    protected static void queryCreateEnterpriseUri(Callback<String> callback) {
        uri("mobile-create-enterprise", callback);
    }

    @Implementation
    protected static void queryAdminAuditUri(Callback<String> callback) {
        uri("mobile-enterprise-admin-audit", callback);
    }

    @Implementation
    protected static void queryAccountCancellationUri(Callback<String> callback) {
        uri("mobile-account-cancellation", callback);
    }

    @Implementation
    protected static void queryPasswordModifyUri(Callback<String> callback) {
        uri("mobile-modify-password", callback);
    }

    /** The page where the user changes the name: mobile.mobile-change-username, carrying the new name. */
    @Implementation
    protected static void queryChangeUserNameUri(String username, Callback<String> callback) {
        uri("mobile-change-username", String.valueOf(username), callback);
    }

    /** The page where the user changes the gender: mobile.mobile-change-user-gender, carrying the gender. */
    @Implementation
    protected static void queryChangeUserGenderUri(String gender, Callback<String> callback) {
        uri("mobile-change-user-gender", String.valueOf(gender), callback);
    }

    @Implementation
    protected static void queryEnterpriseResourcesUri(Callback<String> callback) {
        uri("mobile-enterprise-resources", callback);
    }

    @Implementation
    protected static void queryMyResourcesUri(Callback<String> callback) {
        uri("mobile-my-resources", callback);
    }

    /** What the enterprise lets its meetings do: account.enterprise-conference=<PSTN calls>|<PSTN call mode>|<third party>|<on-premise recording>. */
    @Implementation
    protected static void queryEnterpriseConferenceConfig(Callback<EnterpriseConferenceConfig> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        String[] f = server().getProperty("account.enterprise-conference").split("\\|", -1);
        callback.onSuccess(new EnterpriseConferenceConfig().setEnablePstnCall(Boolean.parseBoolean(f[0])).setPstnCallMode(Integer.parseInt(f[1]))
                .setEnableEnterpriseThirdParty(Boolean.parseBoolean(f[2])).setEnableOnPremiseRecord(Boolean.parseBoolean(f[3])));
    }

    /** The hardware of a Rooms terminal: account.rooms-hardware, the names of the parts it has. */
    @Implementation
    protected static void getRoomsHardwareConfig(Callback<RoomsHardwareConfig> callback) {
        List<String> on = List.of(server().getProperty("account.rooms-hardware").split(","));
        callback.onSuccess(new RoomsHardwareConfig(on.contains("hdmiIn"), on.contains("hdmiOut2"), on.contains("hdmiOut3"), on.contains("lineIn"),
                on.contains("lineOut"), on.contains("audio"), on.contains("vch"), on.contains("usb"), on.contains("usbC"), on.contains("internet")));
    }

    /**
     * What the dispatcher server in use tells of itself (account.meta=<phonebook API version>|<schedule API version>|
     * <build>|<version>|<web front end>|<video customer service account>|<cloud video experience room account>).
     */
    @Implementation
    protected static void queryMetaInfo(Callback<SchedulerMetaInfo> callback) {
        String meta = server().getProperty("account.meta");
        if (dispatcher() == null || meta == null) {
            callback.onFailure(NOT_FOUND, "no meeting server at " + GrandAccount.getDispatcherHost().getData());
            return;
        }
        String[] f = meta.split("\\|", -1);
        callback.onSuccess(new SchedulerMetaInfo().setPhonebookApiVersion(f[0]).setConferenceScheduleApiVersion(f[1]).setBuild(f[2])
                .setVersion(f[3]).setWebFrontendServer(f[4]).setVideoCustomerServiceAccount(f[5]).setCloudVideoExperienceRoomAccount(f[6]));
    }

    /** The signed-in user's service tickets: account.ticket.<id>=<user>|<ticket number>|<remaining minutes>. */
    @Implementation
    protected static void queryServiceTicket(Callback<ArrayList<ServiceTicketInfo>> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        LoginUserInfo user = GrandAccount.getCurrentLoginInfo().getData();
        Properties p = server();
        ArrayList<ServiceTicketInfo> tickets = new ArrayList<>();
        for (String key : new TreeSet<>(p.stringPropertyNames())) {
            String[] f = p.getProperty(key).split("\\|", -1);
            if (key.startsWith("account.ticket.") && f[0].equals(user.getSubject().getUid())) {
                tickets.add(new ServiceTicketInfo().setServiceTicketId(key.substring(15)).setServiceTicketNumber(f[1])
                        .setTargetId(f[0]).setTargetName(user.getSubject().getName()).setRemainingResource(Long.parseLong(f[2])));
            }
        }
        callback.onSuccess(tickets);
    }

    /** What a free user's meetings may use: account.free-conference=<max ports>|<max minutes>. */
    @Implementation
    protected static void queryFreeConferenceAbility(Callback<FreeConferenceAbilityInfo> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        String[] f = server().getProperty("account.free-conference", "0|0").split("\\|", -1);
        callback.onSuccess(new FreeConferenceAbilityInfo().setMaxPortNumber(Integer.parseInt(f[0]))
                .setMaxConferenceTime(Integer.parseInt(f[1])));
    }

    /** The invite link of the signed-in user's enterprise (account.party-invite); a user of no enterprise has none. */
    @Implementation
    protected static void queryPartyInviteInfo(Callback<PartyInviteInfo> callback) {
        String party = loggedIn() ? GrandAccount.getCurrentLoginInfo().getData().getParty().getUid() : "";
        if (party.isEmpty()) {
            callback.onFailure(NOT_FOUND, "not in an enterprise");
            return;
        }
        callback.onSuccess(new PartyInviteInfo(server().getProperty("account.party-invite") + "?party=" + party, 0));
    }

    /** What the dispatcher server in use says of itself: account.dispatcher.<host>=<single or multi>|<party number length>[|enterprise]. */
    private static String[] dispatcher() {
        String host = GrandAccount.getDispatcherHost().getData().replaceFirst("^https?://", "").replaceFirst("/.*", "");
        String entry = server().getProperty("account.dispatcher." + host);
        return entry == null ? null : entry.split("\\|", -1);
    }

    /** The enterprise number that a single-tenant dispatcher server serves, or "". */
    static String servedEnterprise() {
        String[] f = dispatcher();
        return f != null && f.length > 2 ? f[2] : "";
    }

    @Implementation
    protected static void queryServiceFeature(Callback<ServiceFeature> callback) {
        String[] f = dispatcher();
        if (f == null) {
            callback.onFailure(NOT_FOUND, "no meeting server at " + GrandAccount.getDispatcherHost().getData());
            return;
        }
        callback.onSuccess(new ServiceFeature(0, 0, 0, f[0].equals("single") ? 1 : 2, Integer.parseInt(f[1])));
    }

    @Implementation
    protected static void queryPartyPackageConfig(Callback<PartyPackageConfig> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(new PartyPackageConfig());
    }

    /** The devices logged out from another device: "user.clientId". */
    private static final Set<String> sLoggedOutDevices = ConcurrentHashMap.newKeySet();

    /** The signed-in account's devices in devices.properties (user.clientId=name|type|mac|version) that are still logged in. */
    @Implementation
    protected static void queryPersonalDeviceList(Callback<ArrayList<DeviceInfo>> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        String prefix = GrandAccount.getCurrentLoginInfo().getData().getAccount().getUid() + ".";
        Properties devices = properties("devices.properties");
        ArrayList<DeviceInfo> list = new ArrayList<>();
        for (String key : new TreeSet<>(devices.stringPropertyNames())) {
            if (key.startsWith(prefix) && !sLoggedOutDevices.contains(key)) {
                String[] f = devices.getProperty(key).split("\\|", -1);
                list.add(new DeviceInfo().setClientId(key.substring(prefix.length())).setName(f[0])
                        .setType(Integer.parseInt(f[1])).setMac(f[2]).setVersion(f[3]));
            }
        }
        callback.onSuccess(list);
    }

    /** Logs one of the account's devices out and tells the account observers that the list changed. */
    @Implementation
    protected static void logoutPersonalDevice(DeviceInfo device, Callback<Void> callback) {
        if (!loggedIn()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        sLoggedOutDevices.add(GrandAccount.getCurrentLoginInfo().getData().getAccount().getUid() + "." + device.getClientId());
        callback.onSuccess(null);
        ShadowGrandAccount.personalDeviceListChanged();
    }
}
