// Stand-in for the engine's account service (aqua GrandAccount): a Robolectric shadow that signs in
// against the small account list in accounts.properties (or by a one-time auth code of authcodes.properties,
// an SMS or activation code or a SIM card of codes.properties, a scanned QR code, a USB key of usbkeys.properties
// or an enterprise's own gateway of server.properties) and keeps the login state and server settings, the login
// history with the passwords it kept, the push token bound for each app, and whether each account is told
// of incoming calls. An account in several enterprises picks one at sign-in; one with a second factor in
// codes.properties passes it first. The kinds of meeting each account may start come with its additional info;
// a room's device account signs in as a device of its terminal type. An enterprise's gateway is also found by its
// mail domain; the privacy policy (local and as zh/en text) and user agreement texts come from server.properties.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.grand_account.AccountConnectState;
import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.aqua.grand_account.AccountType;
import com.lanvilio.aqua.grand_account.AdditionalInfo;
import com.lanvilio.aqua.grand_account.AppIdLoginParams;
import com.lanvilio.aqua.grand_account.AuthFactor;
import com.lanvilio.aqua.grand_account.BindPushInfo;
import com.lanvilio.aqua.grand_account.CapacitiesConfig;
import com.lanvilio.aqua.grand_account.CloudServerType;
import com.lanvilio.aqua.grand_account.FactorType;
import com.lanvilio.aqua.grand_account.GatewayInfo;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.GrandAccountObserver;
import com.lanvilio.aqua.grand_account.LastLoginType;
import com.lanvilio.aqua.grand_account.LoginAuthInfo;
import com.lanvilio.aqua.grand_account.LoginParams;
import com.lanvilio.aqua.grand_account.LoginServerType;
import com.lanvilio.aqua.grand_account.LoginThirdPartyParams;
import com.lanvilio.aqua.grand_account.LoginState;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfos;
import com.lanvilio.aqua.grand_account.Node;
import com.lanvilio.aqua.grand_account.PartyInfo;
import com.lanvilio.aqua.grand_account.PrivacyPolicyText;
import com.lanvilio.aqua.grand_account.SchemeAuthInfo;
import com.lanvilio.aqua.grand_account.SimLoginConfig;
import com.lanvilio.aqua.grand_account.SsoAuthInfo;
import com.lanvilio.aqua.grand_account.SubjectPayType;
import com.lanvilio.aqua.grand_account.SubjectType;
import com.lanvilio.aqua.grand_account.ThirdPartyAccountHistoryParam;
import com.lanvilio.aqua.grand_account.ThirdPartyInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.security.SecureRandom;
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

    /** The stand-in's account list: user -> "password|display name|number[|enterprises|plan]". */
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

    /** The codes the stand-in server texts or issues: sms.<mobile>, activation.<code>, two-factor.<user>. */
    static Properties codes() {
        return ShadowCommonInfo.properties("codes.properties");
    }

    /** The fields of a user's line in accounts.properties, or null for no such user. */
    static String[] account(String user) {
        String entry = user == null ? null : accounts().getProperty(user);
        return entry == null ? null : entry.split("\\|", -1);
    }

    /** The SMS codes that were texted and not yet used: mobile -> code. */
    private static final Map<String, String> sSentSms = new ConcurrentHashMap<>();
    private static final Set<String> sUsedCodes = ConcurrentHashMap.newKeySet();

    /** Who a login names, when its credential holds: the user, or null. */
    private static String verify(LoginParams params) {
        String name = params.getUsername();
        switch (params.getType()) {
            case AccountType.Scheme:
            case AccountType.Sso:
                // Carries the one-time credential that querySchemeAuthInfo or querySsoAuthInfoV4 issued.
                return name.equals(sSchemeCredentials.remove(params.getPassword())) ? name : null;
            case AccountType.Sms: {
                String[] sms = codes().getProperty("sms." + name, "|").split("\\|", -1);
                return params.getPassword().equals(sSentSms.get(name)) && sSentSms.remove(name) != null ? sms[0] : null;
            }
            case AccountType.ActivationCode: {
                String user = codes().getProperty("activation." + name);
                return user != null && sUsedCodes.add("activation." + name) ? user : null;
            }
            default:
                String[] f = account(name);
                return f != null && f[0].equals(params.getPassword()) ? name : null;
        }
    }

    @Implementation
    protected static void login(LoginParams params, Callback<Void> callback) {
        String user = params == null ? null : verify(params);
        if (user == null || account(user) == null) {
            sState = LoginState.Idle;
            callback.onFailure(UNAUTHORIZED, "wrong account or password");
            return;
        }
        signIn(user, params.getType(), params.getUsername(), null, params.getUseDefaultEnterprise(), callback);
    }

    /** The sign-in that waits for the user's second factor or choice of enterprise, or null. */
    private static Pending sPending;

    private static final class Pending {
        final String user;
        final int type;
        final String username;
        final PartyInfo gateway;
        final boolean useDefaultEnterprise;
        String twoFactorCode;

        Pending(String user, int type, String username, PartyInfo gateway, boolean useDefaultEnterprise) {
            this.user = user;
            this.type = type;
            this.username = username;
            this.gateway = gateway;
            this.useDefaultEnterprise = useDefaultEnterprise;
        }
    }

    /**
     * Signs a verified user in: the login is accepted, then the user passes the second factor (when
     * codes.properties names one), then picks an enterprise (when the account is in several and the
     * login does not take the default one), then is logged in.
     */
    private static void signIn(String user, int type, String username, PartyInfo gateway, boolean useDefault,
                               Callback<Void> callback) {
        Pending pending = new Pending(user, type, username, gateway, useDefault);
        sPending = pending;
        sState = LoginState.Logging;
        callback.onSuccess(null);
        if (codes().getProperty("two-factor." + user) != null) {
            sState = LoginState.TwoFactorAuthorize;
            ArrayList<AuthFactor> factors = new ArrayList<>();
            factors.add(new AuthFactor(FactorType.Message, mobileOf(user)));
            for (GrandAccountObserver o : sObservers) {
                o.onNeedTwoFactorAuth(factors);
            }
            return;
        }
        chooseEnterprise(pending);
    }

    private static void chooseEnterprise(Pending pending) {
        ArrayList<LoginUserInfo> infos = infos(pending);
        if (infos.size() > 1 && !pending.useDefaultEnterprise) {
            sState = LoginState.Selecting;
            sInfos = infos;
            for (GrandAccountObserver o : sObservers) {
                o.onSelectingEnterprise(new LoginUserInfos().setAccountInfos(new ArrayList<>(infos)));
            }
            return;
        }
        loggedIn(pending, infos, infos.get(0));
    }

    /** The user's accounts, one per enterprise of accounts.properties (none named: one account of its own). */
    private static ArrayList<LoginUserInfo> infos(Pending pending) {
        String[] f = account(pending.user);
        String[] enterprises = f.length > 3 && !f[3].isEmpty() ? f[3].split(",") : new String[]{""};
        ArrayList<LoginUserInfo> infos = new ArrayList<>();
        for (String enterprise : enterprises) {
            String[] party = enterprise.split(":", 2);
            LoginUserInfo info = new LoginUserInfo();
            info.getAccount().setPrinciple(pending.user).setUid(enterprise.isEmpty() ? pending.user : pending.user + "@" + party[0])
                    .setShortNumber(f.length > 2 ? f[2] : "").setType(pending.type).setHasPassword(true);
            info.getSubject().setUid(pending.user).setName(f.length > 1 ? f[1] : "").setMobile(mobileOf(pending.user))
                    .setSubType(f.length > 4 && f[4].equals("free") ? SubjectPayType.Free : SubjectPayType.Pay);
            info.getSubject().getPhoneInfo().setShortNumber(f.length > 2 ? f[2] : "");
            if (f.length > 6 && !f[6].isEmpty()) {
                // a room's terminal signs in as a device of its terminal type
                info.getSubject().setType(SubjectType.Device).setTerminalType(List.of("", "room", "sip", "video", "normal").indexOf(f[6]));
            }
            if (pending.gateway != null) {
                info.setParty(pending.gateway);
            } else if (!enterprise.isEmpty()) {
                info.getParty().setUid(party[0]).setName(party.length > 1 ? party[1] : party[0]);
            }
            info.setToken("token-" + pending.user);
            infos.add(info);
        }
        return infos;
    }

    /** The mobile number that codes.properties texts the user's SMS codes to, or "". */
    static String mobileOf(String user) {
        Properties codes = codes();
        for (String key : codes.stringPropertyNames()) {
            if (key.startsWith("sms.") && codes.getProperty(key).startsWith(user + "|")) {
                return key.substring(4);
            }
        }
        return "";
    }

    /** The accounts of the signed-in (or choosing) user. */
    private static ArrayList<LoginUserInfo> sInfos = new ArrayList<>();
    private static int sCurrentType;

    /** The signed-in user's id (the subject's uid), or null while no one is signed in. */
    static String signedInUid() {
        return sCurrent == null ? null : sCurrent.getSubject().getUid();
    }

    private static void loggedIn(Pending pending, ArrayList<LoginUserInfo> infos, LoginUserInfo chosen) {
        sPending = null;
        sInfos = infos;
        sCurrent = chosen;
        sCurrentType = pending.type;
        sState = LoginState.LoggedIn;
        remember(pending);
        for (GrandAccountObserver o : sObservers) {
            o.onLoggedIn();
        }
        for (GrandAccountObserver o : sObservers) {
            o.onAccountConnectStateChange(AccountConnectState.Connected, 0);
        }
    }

    /** The login history, newest first, and the credentials kept for it: "type|username" -> credential. */
    private static final List<AccountHistoryParam> sHistory = new CopyOnWriteArrayList<>();
    private static ThirdPartyAccountHistoryParam sThirdPartyHistory;
    private static final Map<String, String> sKept = new ConcurrentHashMap<>();
    private static int sNextCredential = 1;

    /** Records a login in the history, keeping a credential that signs the same account in again. */
    private static void remember(Pending pending) {
        String credential = "kept-" + sNextCredential++ + "-" + pending.user;
        sKept.put(pending.type + "|" + pending.username, credential);
        long now = System.currentTimeMillis() / 1000;
        if (pending.type == AccountType.ThirdParty) {
            sLogoutFlag = LastLoginType.ThirdParty;
            sThirdPartyHistory = new ThirdPartyAccountHistoryParam().setEnterpriseNumber(pending.gateway.getNumber())
                    .setUsername(pending.username).setPrinciple(pending.user).setEncPassword(credential)
                    .setPartyId(pending.gateway.getUid()).setTimeStamp(now);
            return;
        }
        sLogoutFlag = LastLoginType.Common;
        sHistory.removeIf(h -> h.getAccountType() == pending.type && h.getUsername().equals(pending.username));
        sHistory.add(0, new AccountHistoryParam().setUsername(pending.username).setPrinciple(pending.user)
                .setAccountId(pending.user).setAccountType(pending.type).setPasswordType(1).setEncPassword(credential)
                .setRemember(true).setTimeStamp(now).setDispatcherHost(getDispatcherHost().getData())
                .setDispatcherHostList(new ArrayList<>(sDispatcherHosts)));
    }

    /** Signs in again with a credential that the history kept, or fails the callback. */
    private static void signInKept(int type, String username, String user, String credential, PartyInfo gateway,
                                   Callback<Void> callback) {
        if (credential.isEmpty() || !credential.equals(sKept.get(type + "|" + username)) || account(user) == null) {
            callback.onFailure(UNAUTHORIZED, "password not kept");
            return;
        }
        signIn(user, type, username, gateway, true, callback);
    }

    @Implementation
    protected static void loginByHistory(AccountHistoryParam param, Callback<Void> callback) {
        signInKept(param.getAccountType(), param.getUsername(), param.getPrinciple(), param.getEncPassword(), null, callback);
    }

    @Implementation
    protected static void getAccountHistoryByType(ArrayList<AccountType.Data> types, Callback<ArrayList<AccountHistoryParam>> callback) {
        ArrayList<AccountHistoryParam> list = new ArrayList<>();
        for (AccountHistoryParam h : sHistory) {
            if (types == null || types.isEmpty() || types.stream().anyMatch(t -> t.getData() == h.getAccountType())) {
                list.add(h);
            }
        }
        callback.onSuccess(list);
    }

    @Implementation
    protected static void getLastLoginAccount(Callback<AccountHistoryParam> callback) {
        if (sHistory.isEmpty()) {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no login history");
        } else {
            callback.onSuccess(sHistory.get(0));
        }
    }

    @Implementation
    protected static void getLastLoginThirdPartyAccount(Callback<ThirdPartyAccountHistoryParam> callback) {
        if (sThirdPartyHistory == null) {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no third-party login history");
        } else {
            callback.onSuccess(sThirdPartyHistory);
        }
    }

    @Implementation
    protected static void delAccountHistory(AccountHistoryParam param, Callback<Void> callback) {
        sKept.remove(param.getAccountType() + "|" + param.getUsername());
        if (sHistory.removeIf(h -> h.getAccountType() == param.getAccountType() && h.getUsername().equals(param.getUsername()))) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no such login history");
        }
    }

    @Implementation
    protected static void clearAllAccountHistoryByType(int type, Callback<Void> callback) {
        for (AccountHistoryParam h : sHistory) {
            if (h.getAccountType() == type) {
                sKept.remove(type + "|" + h.getUsername());
                sHistory.remove(h);
            }
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static void clearKeptPasswords(Callback<Void> callback) {
        sKept.clear();
        callback.onSuccess(null);
    }

    /**
     * After a start, signs the last account in again when the last run did not log out (the logout
     * flag still names its kind of login) and the history kept its password; answers whether it did.
     */
    @Implementation
    protected static void checkAndDoAutoLogin(Callback<Boolean> callback) {
        ThirdPartyAccountHistoryParam third = sThirdPartyHistory;
        boolean common = sLogoutFlag == LastLoginType.Common && !sHistory.isEmpty();
        boolean thirdParty = sLogoutFlag == LastLoginType.ThirdParty && third != null;
        AccountHistoryParam last = common ? sHistory.get(0) : null;
        if (sCurrent != null || !(common ? sKept.containsKey(last.getAccountType() + "|" + last.getUsername())
                : thirdParty && sKept.containsKey(AccountType.ThirdParty + "|" + third.getUsername()))) {
            callback.onSuccess(false);
            return;
        }
        Callback<Void> signedIn = new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        };
        if (common) {
            signInKept(last.getAccountType(), last.getUsername(), last.getPrinciple(), last.getEncPassword(), null, signedIn);
        } else {
            signInKept(AccountType.ThirdParty, third.getUsername(), third.getPrinciple(), third.getEncPassword(),
                    gateway(third.getEnterpriseNumber()), signedIn);
        }
    }

    /** What the engine's store keeps of a run that ended while the user was signed in with a password. */
    public static void keptFromLastRun(String user) {
        remember(new Pending(user, AccountType.PhoneNumber, user, null, true));
    }

    /** Texts the mobile number's login code (codes.properties sms.<mobile>=user|code). */
    @Implementation
    protected static void sendMobileLoginVerifyCode(String phoneNumber, Callback<Void> callback) {
        String entry = codes().getProperty("sms." + phoneNumber);
        if (entry == null) {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no account has this mobile number");
            return;
        }
        sSentSms.put(phoneNumber, entry.split("\\|", -1)[1]);
        callback.onSuccess(null);
    }

    /**
     * Texts the code of a mobile number, the area code and the number given apart (codes.properties sms.<mobile>, as
     * sendMobileLoginVerifyCode); answers the seconds before it may be texted again (server.properties account.sms-interval).
     */
    @Implementation
    protected static void sendMobileVerifyCode(String phoneNumber, String areaCode, int type, String humanMachineVerify,
                                               Callback<Integer> callback) {
        sendMobileLoginVerifyCode(areaCode + phoneNumber, smsInterval(callback));
    }

    /** Once a code went out, answers the seconds before it may be texted again (server.properties account.sms-interval); a failure as it came. */
    private static <T> Callback<T> smsInterval(Callback<Integer> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T sent) {
                callback.onSuccess(Integer.parseInt(ShadowCommonInfo.server().getProperty("account.sms-interval")));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        };
    }

    /** Texts the second-factor code of the sign-in that waits for it; answers a token for the check. */
    @Implementation
    protected static void sendTwoFactorVerifyCode2(int type, Callback<String> callback) {
        Pending pending = sPending;
        if (pending == null || sState != LoginState.TwoFactorAuthorize) {
            callback.onFailure(NOT_LOGGED_IN, "no sign-in waits for a second factor");
            return;
        }
        pending.twoFactorCode = codes().getProperty("two-factor." + pending.user);
        callback.onSuccess("two-factor-" + pending.user);
    }

    /** As sendTwoFactorVerifyCode2, once a human passed the check; answers the seconds before it may be texted again. */
    @Implementation
    protected static void sendTwoFactorVerifyCodeByHumanMachineVerify(int type, String token, Callback<Integer> callback) {
        sendTwoFactorVerifyCode2(type, smsInterval(callback));
    }

    @Implementation
    protected static void checkTwoFactorVerifyCode2(int type, String code, Callback<Void> callback) {
        Pending pending = sPending;
        if (pending == null || pending.twoFactorCode == null || !pending.twoFactorCode.equals(code)) {
            callback.onFailure(UNAUTHORIZED, "wrong verify code");
            return;
        }
        callback.onSuccess(null);
        chooseEnterprise(pending);
    }

    /** Picks one of the user's enterprises: ends a sign-in that waits for the choice, or switches to it. */
    @Implementation
    protected static void setEnterprise(String enterpriseId, boolean isManual, Callback<Void> callback) {
        LoginUserInfo chosen = null;
        for (LoginUserInfo info : sInfos) {
            if (info.getAccount().getUid().equals(enterpriseId)) {
                chosen = info;
            }
        }
        Pending pending = sPending;
        if (chosen == null || (sState != LoginState.Selecting && sCurrent == null)) {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no such enterprise account");
            return;
        }
        callback.onSuccess(null);
        if (sState == LoginState.Selecting && pending != null) {
            loggedIn(pending, sInfos, chosen);
        } else {
            sCurrent = chosen;
            for (GrandAccountObserver o : sObservers) {
                o.onLoggedIn();
            }
        }
    }

    @Implementation
    protected static void queryEnterpriseInfos(Callback<LoginUserInfos> callback) {
        if (sCurrent == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(new LoginUserInfos().setAccountInfos(new ArrayList<>(sInfos)));
    }

    @Implementation
    protected static Response<AccountType.Data> getCurrentAccountType() {
        return sCurrent == null ? new Response<>(null, NOT_LOGGED_IN, "not logged in")
                : new Response<>(new AccountType.Data(sCurrentType), OK, "");
    }

    /** An enterprise that signs its users in through its own gateway (server.properties account.gateway.<number>), or null. */
    static PartyInfo gateway(String number) {
        String entry = number == null ? null : ShadowCommonInfo.server().getProperty("account.gateway." + number);
        if (entry == null) {
            return null;
        }
        String[] f = entry.split("\\|", -1);
        return new PartyInfo().setUid(f[0]).setName(f[1]).setNumber(number);
    }

    /** The gateway of an enterprise by its number; an empty number names the enterprise of a single-tenant server. */
    @Implementation
    protected static void queryThirdPartyAuthInfoV3(String enterpriseNumber, String domain, Callback<ThirdPartyInfo> callback) {
        String number = enterpriseNumber == null || enterpriseNumber.isEmpty() ? ShadowCommonInfo.servedEnterprise() : enterpriseNumber;
        PartyInfo party = gateway(number);
        if (party == null) {
            callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no enterprise " + enterpriseNumber);
            return;
        }
        String[] f = ShadowCommonInfo.server().getProperty("account.gateway." + number).split("\\|", -1);
        callback.onSuccess(new ThirdPartyInfo(party, new GatewayInfo(f[2], f[3], 0)));
    }

    /** The single sign-on gateway of an enterprise by its number, as queryThirdPartyAuthInfoV3. */
    @Implementation
    protected static void queryThirdPartyAuthInfoV4(String enterpriseNumber, String domain, int type, Callback<ThirdPartyInfo> callback) {
        queryThirdPartyAuthInfoV3(enterpriseNumber, domain, callback);
    }

    /** The gateway of the enterprise whose mail domain (the fifth field of account.gateway) is the suffix. */
    @Implementation
    protected static void queryThirdPartyAuthInfoByMailSuffix(String suffix, Callback<ThirdPartyInfo> callback) {
        Properties server = ShadowCommonInfo.server();
        for (String key : server.stringPropertyNames()) {
            String[] f = key.startsWith("account.gateway.") ? server.getProperty(key).split("\\|", -1) : new String[0];
            if (f.length > 4 && f[4].equals(suffix)) {
                queryThirdPartyAuthInfoV3(key.substring(16), "", callback);
                return;
            }
        }
        callback.onFailure(ShadowCommonInfo.NOT_FOUND, "no enterprise of mail domain " + suffix);
    }

    /** Signs a user of an enterprise in through its gateway, which checks the account and password. */
    @Implementation
    protected static void loginThirdParty(LoginThirdPartyParams params, Callback<Void> callback) {
        PartyInfo party = null;
        Properties server = ShadowCommonInfo.server();
        for (String key : server.stringPropertyNames()) {
            PartyInfo p = key.startsWith("account.gateway.") ? gateway(key.substring(16)) : null;
            if (p != null && p.getUid().equals(params.getPartyId())) {
                party = p;
            }
        }
        String[] f = account(params.getUsername());
        if (party == null || f == null || !f[0].equals(params.getPassword())) {
            sState = LoginState.Idle;
            callback.onFailure(UNAUTHORIZED, "wrong account or password");
            return;
        }
        signIn(params.getUsername(), AccountType.ThirdParty, params.getUsername(), party, true, callback);
    }

    /** The identity provider's answer to a single sign-on: its one-time code (node "code", authcodes.properties) buys a credential. */
    @Implementation
    protected static void querySsoAuthInfoV4(ArrayList<Node> nodes, Callback<SsoAuthInfo> callback) {
        String code = "";
        for (Node node : nodes) {
            if ("code".equals(node.getKey())) {
                code = node.getValue();
            }
        }
        querySchemeAuthInfo(code, new Callback<SchemeAuthInfo>() {
            @Override
            public void onSuccess(SchemeAuthInfo info) {
                callback.onSuccess(new SsoAuthInfo(new ArrayList<>(), info.getAuthInfo()));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** The refresh tokens that a confirmed QR code issued (ShadowLoginScanController): token -> user. */
    private static final Map<String, String> sRefreshTokens = new ConcurrentHashMap<>();

    static String issueRefreshToken(String user) {
        String token = "refresh-" + sRefreshTokens.size() + "-" + RANDOM.nextInt(1_000_000);
        sRefreshTokens.put(token, user);
        return token;
    }

    @Implementation
    protected static void loginByRefreshToken(String token, Callback<Void> callback) {
        String user = token == null ? null : sRefreshTokens.remove(token);
        if (user == null || account(user) == null) {
            callback.onFailure(UNAUTHORIZED, "unknown or used refresh token");
            return;
        }
        signIn(user, AccountType.ScanLogin, user, null, true, callback);
    }

    /** Signs in the user of a USB key of usbkeys.properties (key.<fid>=user|PIN|...) with the key's PIN. */
    @Implementation
    protected static void loginByUsbKey(String uuid, String pin, String fid, Callback<Void> callback) {
        String entry = ShadowCommonInfo.properties("usbkeys.properties").getProperty("key." + fid);
        String[] f = entry == null ? null : entry.split("\\|", -1);
        if (f == null || !f[0].equals(uuid) || !f[1].equals(pin) || account(uuid) == null) {
            callback.onFailure(UNAUTHORIZED, "wrong USB key or PIN");
            return;
        }
        signIn(uuid, AccountType.UsbKey, uuid, null, true, callback);
    }

    /** The SIM card login of the user platform (server.properties account.sim-login=<secret>), off when not named. */
    @Implementation
    protected static void querySimLoginConfig(int accountType, Callback<SimLoginConfig> callback) {
        String secret = ShadowCommonInfo.server().getProperty("account.sim-login");
        callback.onSuccess(secret == null ? new SimLoginConfig() : new SimLoginConfig(true, secret));
    }

    /** Signs in the user of a SIM card that codes.properties names (sim.<SIM number>=user), while SIM login is on. */
    @Implementation
    protected static void loginBySimCard(String simCardToken, Callback<Void> callback) {
        String user = ShadowCommonInfo.server().getProperty("account.sim-login") == null ? null : codes().getProperty("sim." + simCardToken);
        if (user == null || account(user) == null) {
            sState = LoginState.Idle;
            callback.onFailure(UNAUTHORIZED, "unknown SIM card");
            return;
        }
        signIn(user, AccountType.PhoneNumber, simCardToken, null, true, callback);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    @Implementation
    protected static void generateLoginRandomCode(Callback<String> callback) {
        callback.onSuccess(String.format("%08x", RANDOM.nextInt()));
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
        sInfos = new ArrayList<>();
        sState = LoginState.Idle;
        // A user who logs out is not signed in again at the next start.
        sLogoutFlag = LastLoginType.None;
        callback.onSuccess(null);
        for (GrandAccountObserver o : sObservers) {
            o.onAccountConnectStateChange(AccountConnectState.Disconnect, 0);
        }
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
        if (sCurrent == null && sState != LoginState.Selecting) {
            return new Response<>(null, NOT_LOGGED_IN, "not logged in");
        }
        return new Response<>(new LoginUserInfos().setAccountInfos(new ArrayList<>(sInfos)), OK, "");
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
        String kinds = f.length > 5 ? f[5] : "";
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
        String text = getPrivacyPolicyTextLocal().getData();
        return new Response<>(new PrivacyPolicyText(text, text), OK, "");
    }

    @Implementation
    protected static Response<PrivacyPolicyText> getPrivacyText() {
        return getPrivacyPolicyText();
    }

    /** The local texts of the privacy policy and the user agreement (server.properties). */
    @Implementation
    protected static Response<String> getPrivacyPolicyTextLocal() {
        return new Response<>(ShadowCommonInfo.server().getProperty("account.privacy-policy-text"), OK, "");
    }

    @Implementation
    protected static Response<String> getUserProtocolTextLocal() {
        return new Response<>(ShadowCommonInfo.server().getProperty("account.user-agreement-text"), OK, "");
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
        sSentSms.clear();
        sUsedCodes.clear();
        sPending = null;
        sInfos = new ArrayList<>();
        sCurrentType = 0;
        sHistory.clear();
        sThirdPartyHistory = null;
        sKept.clear();
        sNextCredential = 1;
        sRefreshTokens.clear();
        sSchemeCredentials.clear();
        sUsedAuthCodes.clear();
    }
}
