// Stand-in for the engine's account service (aqua GrandAccount): a Robolectric shadow that signs in
// against the small account list in accounts.properties (or by a one-time auth code of authcodes.properties)
// and keeps the login state and server settings, the push token bound for each app, and whether each
// account is told of incoming calls; the kinds of meeting each account may start come with its additional info.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.grand_account.AccountInfo;
import com.lanvilio.aqua.grand_account.AccountType;
import com.lanvilio.aqua.grand_account.AdditionalInfo;
import com.lanvilio.aqua.grand_account.AppIdLoginParams;
import com.lanvilio.aqua.grand_account.BindPushInfo;
import com.lanvilio.aqua.grand_account.CapacitiesConfig;
import com.lanvilio.aqua.grand_account.CloudServerType;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.GrandAccountObserver;
import com.lanvilio.aqua.grand_account.LastLoginType;
import com.lanvilio.aqua.grand_account.LoginAuthInfo;
import com.lanvilio.aqua.grand_account.LoginParams;
import com.lanvilio.aqua.grand_account.LoginServerType;
import com.lanvilio.aqua.grand_account.LoginState;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfos;
import com.lanvilio.aqua.grand_account.PrivacyPolicyText;
import com.lanvilio.aqua.grand_account.SchemeAuthInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(GrandAccount.class)
public class ShadowGrandAccount {
    static final int OK = 900200;
    /** Unknown account or wrong password. */
    static final int UNAUTHORIZED = 900401;
    /** A call that needs a signed-in account while none is. */
    static final int NOT_LOGGED_IN = 900400;

    private static final List<GrandAccountObserver> sObservers = new CopyOnWriteArrayList<>();
    private static LoginUserInfo sCurrent;
    private static int sState = LoginState.Idle;
    private static ArrayList<String> sDispatcherHosts = new ArrayList<>();
    private static int sCloudServerType;
    private static int sLoginServerType;
    private static String sProxyServer = "";
    private static int sProxyPort;
    private static String sEnterpriseDomain = "";
    private static String sCloudServer = "";
    private static boolean sCloudSpeedup;
    private static boolean sAgreePrivacy;
    private static boolean sAutoLogin;
    private static boolean sPasswordRecord;
    private static int sLogoutFlag;

    private static final Map<String, String> sSchemeCredentials = new ConcurrentHashMap<>();
    private static final Set<String> sUsedAuthCodes = ConcurrentHashMap.newKeySet();

    /** The auth codes that the identity provider has issued: code -> user. */
    static Properties authCodes() {
        return ShadowCommonInfo.properties("authcodes.properties");
    }

    /** The stand-in's account list: user -> "password|display name|number". */
    static Properties accounts() {
        return ShadowCommonInfo.properties("accounts.properties");
    }

    @Implementation
    protected static void addObserver(GrandAccountObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(GrandAccountObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void login(LoginParams params, Callback<Void> callback) {
        String entry = params == null ? null : accounts().getProperty(params.getUsername());
        String[] f = entry == null ? null : entry.split("\\|", -1);
        // A scheme login carries the one-time credential that querySchemeAuthInfo issued for the user.
        boolean scheme = params != null && params.getType() == AccountType.Scheme;
        if (f == null || !(scheme ? params.getUsername().equals(sSchemeCredentials.remove(params.getPassword()))
                : f[0].equals(params.getPassword()))) {
            sState = LoginState.Idle;
            callback.onFailure(UNAUTHORIZED, "wrong account or password");
            return;
        }
        LoginUserInfo info = new LoginUserInfo();
        info.getAccount().setPrinciple(params.getUsername()).setUid(params.getUsername())
                .setShortNumber(f.length > 2 ? f[2] : "").setType(params.getType()).setHasPassword(true);
        info.getSubject().setUid(params.getUsername());
        if (f.length > 1) {
            info.getSubject().setName(f[1]);
        }
        info.setToken("token-" + params.getUsername());
        sCurrent = info;
        sState = LoginState.LoggedIn;
        sLogoutFlag = 0;
        callback.onSuccess(null);
        for (GrandAccountObserver o : sObservers) {
            o.onLoggedIn();
        }
    }

    /** An auth code (authcodes.properties: code=user) is good once: it buys a one-time credential for a scheme login. */
    @Implementation
    protected static void querySchemeAuthInfo(String code, Callback<SchemeAuthInfo> callback) {
        String user = sUsedAuthCodes.add(code) ? authCodes().getProperty(code) : null;
        if (user == null) {
            callback.onFailure(UNAUTHORIZED, "unknown or used auth code");
            return;
        }
        String credential = "scheme-" + sUsedAuthCodes.size() + "-" + code.hashCode();
        sSchemeCredentials.put(credential, user);
        SchemeAuthInfo info = new SchemeAuthInfo();
        info.setAuthInfo(new LoginAuthInfo(user, "", "scheme", "plain", credential));
        callback.onSuccess(info);
    }

    /** The app id login rides on the SDK licence (aqua SdkAuth), which this stand-in never grants. */
    @Implementation
    protected static void loginAppId(AppIdLoginParams params, Callback<Void> callback) {
        callback.onFailure(ShadowSdkAuth.REFUSED, "app not authorised");
    }

    /** Tells the observers that the account's personal device list changed (ShadowCommonInfo). */
    static void personalDeviceListChanged() {
        for (GrandAccountObserver o : sObservers) {
            o.onPersonalDeviceListChange();
        }
    }

    @Implementation
    protected static void logout(Callback<Void> callback) {
        logoutByReason(0, callback);
    }

    @Implementation
    protected static void logoutByReason(int reason, Callback<Void> callback) {
        if (sCurrent == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        sCurrent = null;
        sState = LoginState.Idle;
        sLogoutFlag = 1;
        callback.onSuccess(null);
        for (GrandAccountObserver o : sObservers) {
            o.onLoggedOut();
        }
    }

    @Implementation
    protected static Response<LoginState.Data> getCurrentLoginState() {
        return new Response<>(new LoginState.Data(sState), OK, "");
    }

    @Implementation
    protected static Response<LoginUserInfo> getCurrentLoginInfo() {
        return sCurrent == null ? new Response<>(null, NOT_LOGGED_IN, "not logged in") : new Response<>(sCurrent, OK, "");
    }

    @Implementation
    protected static Response<LoginUserInfos> getLoginUserInfos() {
        if (sCurrent == null) {
            return new Response<>(null, NOT_LOGGED_IN, "not logged in");
        }
        LoginUserInfos infos = new LoginUserInfos();
        infos.getAccountInfos().add(sCurrent);
        return new Response<>(infos, OK, "");
    }

    /** The accounts (user ids) that asked to be told of incoming calls (ShadowCommonInfo.setIncomeCallNotifyConfig). */
    private static final Set<String> sCallNotify = ConcurrentHashMap.newKeySet();

    /** Turns the signed-in account's incoming-call notification on or off; false when nobody is signed in. */
    static boolean setCallNotify(boolean enable) {
        LoginUserInfo current = sCurrent;
        if (current == null) {
            return false;
        }
        if (enable) {
            sCallNotify.add(current.getAccount().getUid());
        } else {
            sCallNotify.remove(current.getAccount().getUid());
        }
        return true;
    }

    /** Also the kinds of meeting the account may start (accounts.properties: audio, video). */
    @Implementation
    protected static Response<AdditionalInfo> getAdditionalInfo() {
        LoginUserInfo current = sCurrent;
        boolean callNotify = current != null && sCallNotify.contains(current.getAccount().getUid());
        String[] f = current == null ? new String[0] : accounts().getProperty(current.getAccount().getUid(), "").split("\\|", -1);
        String kinds = f.length > 3 ? f[3] : "";
        return new Response<>(new AdditionalInfo().setEnableCallNotify(callNotify)
                .setEnableAudioConferencePermission(kinds.contains("audio"))
                .setEnableVideoConferencePermission(kinds.contains("video")), OK, "");
    }

    @Implementation
    protected static Response<Void> setDispatcherHost(String host) {
        ArrayList<String> hosts = new ArrayList<>();
        hosts.add(host);
        return setDispatcherHosts(hosts);
    }

    @Implementation
    protected static Response<Void> setDispatcherHosts(ArrayList<String> hosts) {
        sDispatcherHosts = hosts == null ? new ArrayList<>() : new ArrayList<>(hosts);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getDispatcherHost() {
        return new Response<>(sDispatcherHosts.isEmpty() ? "" : sDispatcherHosts.get(0), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<String>> getDispatcherHosts() {
        return new Response<>(new ArrayList<>(sDispatcherHosts), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<String>> getDefaultDispatcherHosts() {
        return new Response<>(new ArrayList<>(), OK, "");
    }

    @Implementation
    protected static Response<Void> setCloudServerType(int type) {
        sCloudServerType = type;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<CloudServerType.Data> getCloudServerType() {
        return new Response<>(new CloudServerType.Data(sCloudServerType), OK, "");
    }

    @Implementation
    protected static Response<Void> setLoginServerType(int type) {
        sLoginServerType = type;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<LoginServerType.Data> getLoginServerType() {
        return new Response<>(new LoginServerType.Data(sLoginServerType), OK, "");
    }

    @Implementation
    protected static Response<Void> setProxyServer(String server) {
        sProxyServer = server == null ? "" : server;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getProxyServer() {
        return new Response<>(sProxyServer, OK, "");
    }

    @Implementation
    protected static Response<Void> setProxyPort(int port) {
        sProxyPort = port;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Integer> getProxyPort() {
        return new Response<>(sProxyPort, OK, "");
    }

    @Implementation
    protected static Response<Void> setEnterpriseDomain(String domain) {
        sEnterpriseDomain = domain == null ? "" : domain;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getEnterpriseDomain() {
        return new Response<>(sEnterpriseDomain, OK, "");
    }

    @Implementation
    protected static Response<Void> setCloudServer(String server) {
        sCloudServer = server == null ? "" : server;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getCloudServer() {
        return new Response<>(sCloudServer, OK, "");
    }

    @Implementation
    protected static Response<Void> setCloudSpeedup(boolean on) {
        sCloudSpeedup = on;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getCloudSpeedup() {
        return new Response<>(sCloudSpeedup, OK, "");
    }

    @Implementation
    protected static Response<Void> setPasswordRecord(boolean enable) {
        sPasswordRecord = enable;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getPasswordRecord() {
        return new Response<>(sPasswordRecord, OK, "");
    }

    @Implementation
    protected static void setAgreePrivacyPolicy(boolean agree, Callback<Void> callback) {
        boolean changed = sAgreePrivacy != agree;
        sAgreePrivacy = agree;
        callback.onSuccess(null);
        if (changed) {
            for (GrandAccountObserver o : sObservers) {
                o.onAgreePrivacyPolicyChange(agree);
            }
        }
    }

    @Implementation
    protected static void getAgreePrivacyPolicy(Callback<Boolean> callback) {
        callback.onSuccess(sAgreePrivacy);
    }

    @Implementation
    protected static Response<Boolean> isPrivacyPolicyNeedAlert() {
        return new Response<>(!sAgreePrivacy, OK, "");
    }

    @Implementation
    protected static Response<PrivacyPolicyText> getPrivacyPolicyText() {
        return new Response<>(new PrivacyPolicyText(), OK, "");
    }

    @Implementation
    protected static void setAutoLogin(boolean enable, Callback<Void> callback) {
        sAutoLogin = enable;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void getAutoLogin(Callback<Boolean> callback) {
        callback.onSuccess(sAutoLogin);
    }

    @Implementation
    protected static void getLogoutFlag(Callback<LastLoginType.Data> callback) {
        callback.onSuccess(new LastLoginType.Data(sLogoutFlag));
    }

    @Implementation
    protected static Response<Boolean> isCapacityEnable(int business) {
        if (sCurrent == null) {
            return new Response<>(false, NOT_LOGGED_IN, "not logged in");
        }
        for (CapacitiesConfig c : sCurrent.getCapacities()) {
            if (c.getBusiness() == business) {
                return new Response<>(c.getEnable(), OK, "");
            }
        }
        return new Response<>(false, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<CapacitiesConfig>> queryCapacitiesConfigList() {
        return sCurrent == null ? new Response<>(new ArrayList<>(), NOT_LOGGED_IN, "not logged in")
                : new Response<>(new ArrayList<>(sCurrent.getCapacities()), OK, "");
    }

    @Implementation
    protected static Response<Long> getServerTimeStamp() {
        return new Response<>(System.currentTimeMillis() / 1000, OK, "");
    }

    private static final Map<String, BindPushInfo> sPushBindings = new ConcurrentHashMap<>();

    /** Binds the app's push token (or unbinds it: only the token that is bound can be unbound). */
    @Implementation
    protected static Response<Void> setBindPushInfo(BindPushInfo info) {
        if (info.getThirdPartyToken().isEmpty()) {
            return new Response<>(null, UNAUTHORIZED, "no push token");
        }
        BindPushInfo bound = sPushBindings.get(info.getAppId());
        if (info.getBind()) {
            sPushBindings.put(info.getAppId(), info);
        } else if (bound != null && bound.getThirdPartyToken().equals(info.getThirdPartyToken())) {
            sPushBindings.remove(info.getAppId());
        } else {
            return new Response<>(null, UNAUTHORIZED, "token not bound");
        }
        return new Response<>(null, OK, "");
    }

    /** The push binding of an app, or null. */
    public static BindPushInfo pushBinding(String appId) {
        return sPushBindings.get(appId);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sCallNotify.clear();
        sCurrent = null;
        sState = LoginState.Idle;
        sDispatcherHosts = new ArrayList<>();
        sCloudServerType = 0;
        sLoginServerType = 0;
        sProxyServer = "";
        sProxyPort = 0;
        sEnterpriseDomain = "";
        sCloudServer = "";
        sCloudSpeedup = false;
        sAgreePrivacy = false;
        sAutoLogin = false;
        sPasswordRecord = false;
        sLogoutFlag = 0;
    }
}
