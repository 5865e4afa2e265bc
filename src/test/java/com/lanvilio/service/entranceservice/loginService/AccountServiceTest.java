package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.entity.account.TenantMode;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.IAccountHistoryRecord;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * J4, J7, J8, J111: signing in (password, history, SMS code, enterprise choice, second factor), out, the
 * account state, the servers and the web pages through /account/service against the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private final List<String> results = new ArrayList<>();

    private final CallBack<AccountGroup, BizCodeModel> record = new CallBack<AccountGroup, BizCodeModel>() {
        @Override
        public void onSuccess(AccountGroup group) {
            results.add("success");
        }

        @Override
        public void onFailure(BizCodeModel code) {
            results.add("failure " + code.getBizCode());
        }
    };

    private IAccountServiceRouter account() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.initialize();
        return account;
    }

    /** The account service outlives a test: leave nobody signed in. */
    @After
    public void signOut() {
        account().logout();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A callback that records how it was answered. */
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

    /** The session takes the signed-in user's details a moment after the sign-in. */
    private static void signedInAs(IAccountServiceRouter account, String user) throws InterruptedException {
        IdleMainLooper.until(() -> account.isLoggedIn() && user.equals(account.getCurLoginInfo().getAccount().getPrinciple()));
        assertEquals(user, account.getCurLoginInfo().getAccount().getPrinciple());
    }

    private static List<String> names(List<? extends IAccountHistoryRecord> records) {
        return records.stream().map(r -> ((AccountHistoryRecord) r).getAccountName()).collect(Collectors.toList());
    }

    @Test
    public void signsInOnlyWithTheRightPasswordThenSignsOut() throws InterruptedException {
        IAccountServiceRouter account = account();

        account.loginByCommon("alice", "wrong", record);
        idle();
        assertEquals("failure 900401", results.get(0));
        assertFalse(account.isLoggedIn());

        account.loginByCommon("alice", "alice-pass", record);
        idle();
        assertEquals("success", results.get(1));
        assertEquals(AccountState.REGED, account.getLoginState());
        assertTrue(account.isLoggedIn());
        // J7: the engine reports the account connected, and the SDK's account info carries its number.
        signedInAs(account, "alice");
        assertTrue(account.isAccountConnected());
        assertEquals("6001", LanvilioSdk.getAccountService().getAccountInfo().getNumber());
        // the sign-in asks what the enterprise lets its meetings do
        IdleMainLooper.until(() -> account.getEnterpriseConferenceCfg() != null);
        assertTrue(account.getEnterpriseConferenceCfg().isEnablePstnCall());
        assertFalse(account.isUnableEnterpriseThirdParty());

        account.logout();
        idle();
        assertFalse(account.isLoggedIn());
        assertFalse(account.isAccountConnected());
        assertEquals(AccountState.UNKNOWN, account.getLoginState());
    }

    /** J4: each sign-in is kept in the history, newest first, and signs in again without the password, until the kept passwords are cleared. */
    @Test
    public void signsInAgainFromTheHistory() throws InterruptedException {
        IAccountServiceRouter account = account();
        AccountServiceImpl service = AccountServiceImpl.getInstance();
        for (String user : new String[]{"alice", "bob"}) {
            account.loginByCommon(user, user + "-pass", record);
            idle();
            account.logout();
            idle();
        }
        List<List<IAccountHistoryRecord>> history = new ArrayList<>();
        service.getAccountHistory(LoginType.PhoneNumber, new CallBack<List<IAccountHistoryRecord>, BizCodeModel>() {
            @Override
            public void onSuccess(List<IAccountHistoryRecord> records) {
                history.add(records);
            }
        });
        idle();
        // The stand-in engine outlives a test: earlier sign-ins stand further down.
        assertEquals(List.of("bob", "alice"), names(history.get(0).subList(0, 2)));

        service.loginByHistoryRecord((AccountHistoryRecord) history.get(0).get(1), record);
        signedInAs(account, "alice");
        assertEquals("6001", LanvilioSdk.getAccountService().getAccountInfo().getNumber());
        List<IAccountHistoryRecord> last = new ArrayList<>();
        service.getLastLoginAccount(new CallBack<IAccountHistoryRecord, BizCodeModel>() {
            @Override
            public void onSuccess(IAccountHistoryRecord r) {
                last.add(r);
            }
        });
        idle();
        assertEquals(List.of("alice"), names(last));

        account.logout();
        idle();
        account.clearKeptPassword();
        service.loginByHistoryRecord((AccountHistoryRecord) history.get(0).get(0), record);
        idle();
        assertEquals(List.of("success", "success", "success", "failure 900401"), results);
        assertFalse(account.isLoggedIn());
    }

    /** J4: an SMS code signs in the account of the mobile number it was texted to, once, and only after it was sent. */
    @Test
    public void anSmsCodeSignsInOnce() throws InterruptedException {
        IAccountServiceRouter account = account();
        AccountServiceImpl service = AccountServiceImpl.getInstance();
        service.sendSms("+8613800000009", recorder());
        service.loginBySms("+8613800000002", "135790", record);
        service.sendSms("+8613800000002", recorder());
        service.loginBySms("+8613800000002", "000000", record);
        service.loginBySms("+8613800000002", "135790", record);
        signedInAs(account, "bob");
        account.logout();
        idle();
        service.loginBySms("+8613800000002", "135790", record);
        idle();
        assertEquals(List.of("failure 900404", "failure 900401", "success", "failure 900401", "success", "failure 900401"), results);
        assertFalse(account.isLoggedIn());

        // the number and its area code given apart, after a human check: a number without its area code is unknown
        assertEquals(List.of(), IdleMainLooper.<Integer, BizCodeModel>answer(c -> account.sendMobileVerifyCode("13800000002", "", 2, "human-token", c)));
        assertEquals(List.of(60), IdleMainLooper.<Integer, BizCodeModel>answer(c -> account.sendMobileVerifyCode("13800000002", "+86", 2, "human-token", c)));
        service.loginBySms("+8613800000002", "135790", record);
        signedInAs(account, "bob");
    }

    /** J4: the privacy policy and the user agreement that the sign-in shows. */
    @Test
    public void thePrivacyPolicyAndUserAgreementTextsAreShown() throws InterruptedException {
        IAccountServiceRouter account = account();
        assertTrue(IdleMainLooper.<String, BizCodeModel>answer(account::getAgreePrivacyPolicyText).get(0).startsWith("We keep your name"));
        assertTrue(IdleMainLooper.<String, BizCodeModel>answer(account::getUserProtocolText).get(0).startsWith("Use the meetings lawfully"));
        assertTrue(account.getPolicyText().getEn().startsWith("We keep your name"));
    }

    /** J4: an account in two enterprises is signed in to the first one that the SDK picks, and switches to the other. */
    @Test
    public void anAccountInTwoEnterprisesPicksOne() throws InterruptedException {
        IAccountServiceRouter account = account();
        account.loginByCommon("carol", "carol-pass", record);
        IdleMainLooper.until(() -> "Acme Ltd".equals(account.getCurPartyName()));
        assertEquals(List.of("carol@acme", "carol@globex"), AccountServiceImpl.getInstance().getLoginUserInfos().stream()
                .map(a -> a.getAccount().getUid()).collect(Collectors.toList()));

        account.setEnterprise("carol@initech", true, recorder());
        account.setEnterprise("carol@globex", true, recorder());
        IdleMainLooper.until(() -> "Globex Labs".equals(account.getCurPartyName()));
        List<AccountGroup> groups = new ArrayList<>();
        account.queryEnterpriseInfos(new CallBack<AccountGroup, BizCodeModel>() {
            @Override
            public void onSuccess(AccountGroup group) {
                groups.add(group);
            }
        });
        idle();
        assertEquals(AccountState.REGED, account.getLoginState());
        assertEquals("Globex Labs", account.getCurPartyName());
        assertEquals(2, groups.get(0).getAccountInfos().size());
        assertEquals(List.of("success", "failure 900404", "success"), results);
    }

    /** J4: an account with a second factor is signed in only once the texted code is checked. */
    @Test
    public void aSecondFactorIsCheckedBeforeSignIn() throws InterruptedException {
        IAccountServiceRouter account = account();
        AccountServiceImpl service = AccountServiceImpl.getInstance();
        List<String> factors = new ArrayList<>();
        account.addLoginListener(new IAccountLoginListener.DefaultListener() {
            @Override
            public void onNeedTwoFactorAuth(List<AuthTwoFactor> list) {
                list.forEach(f -> factors.add(f.getPrinciple()));
            }
        });
        account.loginByCommon("erin", "erin-pass", record);
        idle();
        assertEquals(List.of("+8613800000005"), factors);
        assertFalse(account.isLoggedIn());

        service.sendTwoFactorVerifyCode(TwoFactorType.Message, recorder());
        // texted again once a human check passed
        account.sendTwoFactorVerifyCodeByMachineVerify(TwoFactorType.Message, "human-token", recorder());
        service.checkTwoFactorVerifyCode(TwoFactorType.Message, "111111", recorder());
        service.checkTwoFactorVerifyCode(TwoFactorType.Message, "864209", recorder());
        idle();
        signedInAs(account, "erin");
        assertEquals(List.of("success", "success", "success", "failure 900401", "success"), results);
    }

    @Test
    public void dispatcherHostIsKeptByTheEngine() {
        IAccountServiceRouter account = account();

        account.setDispatcherHost("meet.example.org");

        assertEquals("meet.example.org", account.getDispatcherHost());
    }

    /** J8: the SDK asks the dispatcher server whether it serves one enterprise or many; the fusion cloud runs once it has a mode and a domain. */
    @Test
    public void theDispatcherServerTellsItsTenantMode() {
        IAccountServiceRouter account = account();
        List<String> modes = new ArrayList<>();
        CallBack<TenantMode, BizCodeModel> mode = new CallBack<TenantMode, BizCodeModel>() {
            @Override
            public void onSuccess(TenantMode m) {
                modes.add(m.name());
            }

            @Override
            public void onFailure(BizCodeModel code) {
                modes.add("failure " + code.getBizCode());
            }
        };
        for (String host : new String[]{"localhost", "127.0.0.1", "meet.example.org"}) {
            account.setDispatcherHost(host);
            LanvilioSdk.getAccountService().requestDispatcherHost(mode);
            idle();
        }
        assertEquals(List.of("Multi", "Single", "failure 900404"), modes);

        SettingsManager settings = SettingsManager.getInstance();
        settings.setFusionCloudMode(1);
        assertFalse(settings.getUcAccelerateResult().isAccelerate());
        settings.setFusionCloudDomain("fusion.example.test");
        settings.setFusionCloudHttpPort(8443);
        assertEquals("fusion.example.test", settings.getFusionCloudDomain());
        assertEquals(8443, settings.getFusionCloudHttpPort());
        assertTrue(settings.getUcAccelerateResult().isAccelerate());
        settings.setFusionCloudMode(0);
        assertFalse(settings.getUcAccelerateResult().isAccelerate());
    }

    /** J111: the account web pages come from the server's terminal configuration; the pages that change the name and gender carry them. */
    @Test
    public void helpCentreAddressComesFromTheServer() throws InterruptedException {
        IAccountServiceRouter account = account();

        account.getServiceInfoByRegion(new CallBack() {
        });
        idle();

        assertTrue(account.getMobileHelpCenter().startsWith("https://meeting.example.test/help"));

        List<String> pages = new ArrayList<>();
        account.getEditName("Alice Chen", new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String page) {
                pages.add(page);
            }
        });
        idle();
        assertEquals(List.of("https://meeting.example.test/account/name?name=Alice+Chen"), pages);
        assertEquals(List.of("https://meeting.example.test/account/gender?gender=female"),
                IdleMainLooper.<String, BizCodeModel>answer(c -> account.getEditGender("female", c)));
        assertEquals(List.of("https://meeting.example.test/enterprise/resources"), IdleMainLooper.<String, BizCodeModel>answer(account::getMobileEnterpriseResources));
        assertEquals(List.of("https://meeting.example.test/account/resources"), IdleMainLooper.<String, BizCodeModel>answer(account::getMobileMyResources));
    }
}
