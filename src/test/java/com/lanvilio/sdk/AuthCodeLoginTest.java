package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.IAuthService;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.account.EmptyAuthListener;
import com.lanvilio.sdk.base.account.IAuthListener;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.service.entranceservice.loginService.bean.SimCardLoginConfig;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.listener.IQrCodeLoginEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.aqua.ShadowLoginScanController;

/**
 * J5: the host signs in through the SDK with a one-time auth code, by single sign-on or through an enterprise's
 * own gateway, and through /account/service with an activation code, a SIM card or a QR code that a signed-in
 * phone scans; the app id login stays behind the SDK licence.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeLoginTest {
    private final List<String> results = new ArrayList<>();

    private final CallBack<Void, BizCodeModel> record = new CallBack<Void, BizCodeModel>() {
        @Override
        public void onSuccess(Void v) {
            results.add("success");
        }

        @Override
        public void onFailure(BizCodeModel code) {
            results.add("failure " + code.getBizCode());
        }
    };

    private <T> CallBack<T, BizCodeModel> recorder() {
        return new CallBack<T, BizCodeModel>() {
            @Override
            public void onSuccess(T result) {
                results.add("success");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add("failure " + code.getBizCode());
            }
        };
    }

    private static String signedInUser() {
        return ((IAccountServiceRouter) ModuleManager.getService("/account/service")).getCurLoginInfo().getAccount().getPrinciple();
    }

    /** Waits until the user is signed in and the session holds the user's details. */
    private static void signedInAs(IAuthService auth, String user) throws InterruptedException {
        IdleMainLooper.until(() -> auth.getLoginStatus() == LoginStatus.REGED && user.equals(signedInUser()));
        assertEquals(user, signedInUser());
    }

    @After
    public void signOut() throws InterruptedException {
        LanvilioSdk.getAccountService().logOut();
        AppStart.idle();
    }

    @Test
    public void anAuthCodeSignsInOnce() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();

        auth.loginByAuthCode("wx-code-alice", record);
        IdleMainLooper.until(() -> results.size() == 1 && auth.getLoginStatus() == LoginStatus.REGED);
        assertEquals("success", results.get(0));
        assertEquals(LoginStatus.REGED, auth.getLoginStatus());

        auth.logOut();
        IdleMainLooper.until(() -> auth.getLoginStatus() != LoginStatus.REGED);
        auth.loginByAuthCode("wx-code-alice", record);
        IdleMainLooper.until(() -> results.size() == 2);
        assertEquals("a used code is refused", "failure 900401", results.get(1));
        assertNotEquals(LoginStatus.REGED, auth.getLoginStatus());
    }

    /** J5: the identity provider's code of a single sign-on signs its user in once. */
    @Test
    public void aSingleSignOnCodeSignsInOnce() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        CallBack<AccountGroup, BizCodeModel> sso = recorder();

        auth.ssoLogin(Map.of("code", "sso-code-bob", "state", "lanvilio"), "", sso);
        signedInAs(auth, "bob");
        auth.logOut();
        IdleMainLooper.until(() -> auth.getLoginStatus() != LoginStatus.REGED);
        auth.ssoLogin(Map.of("code", "sso-code-bob", "state", "lanvilio"), "", sso);
        IdleMainLooper.until(() -> results.size() == 2);
        assertEquals(List.of("success", "failure 900401"), results);
        assertNotEquals(LoginStatus.REGED, auth.getLoginStatus());
    }

    /** J5: a third-party login goes through the gateway of the enterprise that the host looked up by its number. */
    @Test
    public void aThirdPartyLoginGoesThroughTheEnterprisesGateway() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        List<String> events = new ArrayList<>();
        auth.addAccountCallBack(new IAuthListener() {
            @Override
            public void onLoginSuccess() {
                events.add("signed in");
            }

            @Override
            public void onLoginOut(BizCodeModel code) {
            }

            @Override
            public void onLoginFailed(BizCodeModel code) {
                events.add("failed " + code.getBizCode());
            }

            @Override
            public void onOffline() {
            }

            @Override
            public void onMyInfoChange() {
            }
        });
        List<String> parties = new ArrayList<>();
        CallBack<ThirdPartyInfoModel, BizCodeModel> party = new CallBack<ThirdPartyInfoModel, BizCodeModel>() {
            @Override
            public void onSuccess(ThirdPartyInfoModel info) {
                parties.add(info.getPartyInfo().getName());
            }

            @Override
            public void onFailure(BizCodeModel code) {
                parties.add("failure " + code.getBizCode());
            }
        };
        auth.requestThirdPartyInfo("99999999", party);
        auth.requestThirdPartyInfo("80010001", party);
        IdleMainLooper.until(() -> parties.size() == 2);
        assertEquals(List.of("failure 900404", "Lanvilio Demo"), parties);

        LoginParam login = new LoginParam();
        login.account = "alice";
        login.password = "bob-pass";
        assertEquals(900200, auth.thirdPartyLogin(login));
        IdleMainLooper.until(() -> events.size() == 1);
        login.password = "alice-pass";
        auth.thirdPartyLogin(login);
        signedInAs(auth, "alice");
        IdleMainLooper.until(() -> events.size() == 2);
        assertEquals(List.of("failed 900401", "signed in"), events);
        assertEquals("Lanvilio Demo", LanvilioSdk.getAccountService().getAccountInfo().getPartyName());
    }

    /**
     * J5: the host finds the enterprise through /account/service by its number (V4) or by the mail domain, which the
     * third-party login then goes through; a domain of no enterprise is refused.
     */
    @Test
    public void aMailDomainFindsTheEnterpriseToSignInThrough() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        assertEquals("Lanvilio Demo", IdleMainLooper.<ThirdPartyInfoModel, BizCodeModel>answer(
                c -> account.queryThirdPartyAuthInfoV4("80010001", "", c)).get(0).getPartyInfo().getName());
        assertEquals(List.of(), IdleMainLooper.<ThirdPartyInfoModel, BizCodeModel>answer(c -> account.queryThirdPartyAuthInfoByMailSuffix("example.org", c)));
        assertEquals("Lanvilio Demo", IdleMainLooper.<ThirdPartyInfoModel, BizCodeModel>answer(
                c -> account.queryThirdPartyAuthInfoByMailSuffix("demo.example.test", c)).get(0).getPartyInfo().getName());
        assertEquals("Lanvilio Demo", account.getThirdPartyInfo().getPartyInfo().getName());

        LoginParam login = new LoginParam();
        login.account = "alice";
        login.password = "alice-pass";
        IAuthService auth = LanvilioSdk.getAccountService();
        auth.thirdPartyLogin(login);
        signedInAs(auth, "alice");
        assertEquals("Lanvilio Demo", auth.getAccountInfo().getPartyName());
    }

    /** J5: a device activation code signs its account in once. */
    @Test
    public void anActivationCodeSignsInOnce() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        AccountServiceImpl.getInstance().loginByActivationCode("ACT-0000-NONE", recorder());
        AccountServiceImpl.getInstance().loginByActivationCode("ACT-4K9P-BOB", recorder());
        signedInAs(auth, "bob");
        auth.logOut();
        IdleMainLooper.until(() -> auth.getLoginStatus() != LoginStatus.REGED);
        AccountServiceImpl.getInstance().loginByActivationCode("ACT-4K9P-BOB", recorder());
        AppStart.idle();
        assertEquals(List.of("failure 900401", "success", "failure 900401"), results);
        assertNotEquals(LoginStatus.REGED, auth.getLoginStatus());
    }

    /** J5: the platform has SIM card login on; a SIM card that it knows signs its user in, another one is refused. */
    @Test
    public void aKnownSimCardSignsItsUserIn() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        List<SimCardLoginConfig> configs = new ArrayList<>();
        AccountServiceImpl.getInstance().querySimLoginConfig(new CallBack<SimCardLoginConfig, BizCodeModel>() {
            @Override
            public void onSuccess(SimCardLoginConfig config) {
                configs.add(config);
            }
        });
        IdleMainLooper.until(() -> configs.size() == 1);
        assertTrue(configs.get(0).isEnable());
        assertEquals("sim-7f3a9c", configs.get(0).getSecret());

        auth.addAccountCallBack(new EmptyAuthListener() {
            @Override
            public void onLoginFailed(BizCodeModel code) {
                results.add("failed " + code.getBizCode());
            }
        });
        AccountServiceImpl.getInstance().loginBySimCard("+8613800000009");
        IdleMainLooper.until(() -> results.size() == 1);
        assertEquals(List.of("failed 900401"), results);
        AccountServiceImpl.getInstance().loginBySimCard("+8613800000002");
        signedInAs(auth, "bob");
    }

    /** J5: the device shows a QR code; a phone signed in as the user scans and confirms it, and the device signs that user in; a code replaced by a refresh is refused. */
    @Test
    public void aScannedQrCodeSignsThePhonesUserIn() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        List<String> links = new ArrayList<>();
        List<String> events = new ArrayList<>();
        account.addQrCodeEvent(new IQrCodeLoginEvent() {
            @Override
            public void onQrCodeUriResult(String uri) {
                links.add(uri);
            }

            @Override
            public void onQrCodeConfirmed() {
                events.add("confirmed");
            }
        });
        account.generateQrCode();
        IdleMainLooper.until(() -> links.size() == 1);
        account.refreshQrCode();
        IdleMainLooper.until(() -> links.size() == 2);

        assertFalse(ShadowLoginScanController.scan(links.get(0), "alice"));
        assertTrue(ShadowLoginScanController.scan(links.get(1), "alice"));
        signedInAs(auth, "alice");
        IdleMainLooper.until(() -> !events.isEmpty());
        AppStart.idle();
        assertEquals(Collections.singletonList("confirmed"), events);
        assertNotEquals(links.get(0), links.get(1));
    }

    /** J5: loginAppId checks its parameters, then asks the engine, which refuses an app the licence check refused. */
    @Test
    public void appIdLoginIsCheckedAndRefusedWithoutLicence() throws Exception {
        AppStart.awaitSdk();
        IAuthService auth = LanvilioSdk.getAccountService();
        AppIdLoginParamsEntity params = new AppIdLoginParamsEntity();
        assertEquals(900599, auth.loginAppId(null));
        assertEquals(901000, auth.loginAppId(params));

        params.setIdentity("alice");
        assertEquals(900200, auth.loginAppId(params));
        AppStart.idle();
        assertNotEquals(LoginStatus.REGED, auth.getLoginStatus());
    }
}
