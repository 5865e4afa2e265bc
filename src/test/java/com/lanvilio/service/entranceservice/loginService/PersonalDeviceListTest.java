package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * J9: the signed-in account's personal devices through /account/service; one logged out from here leaves the
 * list; what the account may use (a paying user's service tickets, a free user's limits, the enterprise's
 * invite link), the server's video customer service and the country codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDeviceListTest {

    /** The device list reloads on Android's CountDownTimer, which Robolectric only runs when asked to. */
    @Before
    public void realTimers() {
        System.setProperty("robolectric.useRealCountDownTimer", "true");
    }

    @After
    public void signOut() throws InterruptedException {
        System.clearProperty("robolectric.useRealCountDownTimer");
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        AppStart.idle();
    }

    /** Signs the user in and waits until the account service has told its listeners (the device list among them). */
    private static void signIn(IAccountServiceRouter account, String user) throws InterruptedException {
        account.logout();
        AppStart.idle();
        List<String> signedIn = new ArrayList<>();
        IAccountLoginListener listener = new IAccountLoginListener.DefaultListener() {
            @Override
            public void onLoginSuccess() {
                signedIn.add(user);
            }
        };
        account.addLoginListener(listener);
        account.loginByCommon(user, user + "-pass", null);
        IdleMainLooper.until(() -> !signedIn.isEmpty());
        account.removeLoginListener(listener);
    }

    /** The device list reloads 300 ms after a change. */
    private static void reloaded() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppStart.idle();
    }

    private static List<String> names(IAccountServiceRouter account) {
        return account.getDeviceInfoList().stream().map(DeviceInfoEntity::getName).collect(Collectors.toList());
    }

    @Test
    public void devicesAreListedAndOneLoggedOutLeavesTheList() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        signIn(account, "alice");
        account.reloadDeviceList();
        reloaded();
        assertEquals(List.of("Alice PC", "Alice Phone"), names(account));

        List<Integer> results = new ArrayList<>();
        account.logoutPersonalDevice(account.getDeviceInfoList().get(0), new CallBack<BizCodeModel, String>() {
            @Override
            public void onSuccess(BizCodeModel result) {
                results.add(result.getBizCode());
            }
        });
        reloaded();
        assertEquals(List.of(900200), results);
        assertEquals(List.of("Alice Phone"), names(account));
    }


    @Test
    public void whatTheAccountMayUseFollowsItsPlanAndEnterprise() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        // what the meeting server told of itself at the start: its video customer service
        assertEquals("6100", account.getVideoServiceAccount());
        List<String> answers = new ArrayList<>();
        CallBack<PartyInviteInfoModel, BizCodeModel> invite = new CallBack<PartyInviteInfoModel, BizCodeModel>() {
            @Override
            public void onSuccess(PartyInviteInfoModel info) {
                answers.add(info.getInviteUrl());
            }

            @Override
            public void onFailure(BizCodeModel code) {
                answers.add("failure " + code.getBizCode());
            }
        };

        signIn(account, "alice");
        account.queryServiceTicket(new CallBack<List<ServiceTicketInfoModel>, BizCodeModel>() {
            @Override
            public void onSuccess(List<ServiceTicketInfoModel> tickets) {
                tickets.forEach(t -> answers.add(t.getServiceTicketNumber() + " " + t.getRemainingResource()));
            }
        });
        account.queryPartyInviteInfo(invite);
        AppStart.idle();
        signIn(account, "bob");
        account.queryFreeConferenceAbility(new CallBack<FreeConferenceAbilityInfoModel, BizCodeModel>() {
            @Override
            public void onSuccess(FreeConferenceAbilityInfoModel ability) {
                answers.add(ability.getMaxPortNumber() + " ports " + ability.getMaxConferenceTime() + " min");
            }
        });
        AppStart.idle();
        signIn(account, "dave");
        account.queryPartyInviteInfo(invite);
        AppStart.idle();
        assertEquals(List.of("VC-2026-0001 600", "VC-2026-0002 120", "failure 900404", "3 ports 40 min",
                "https://meeting.example.test/enterprise/invite?party=acme"), answers);

        List<String> countries = new ArrayList<>();
        AccountServiceImpl.getInstance().getCountryCodeList(new CallBack<List<CountryCodeEntity>, String>() {
            @Override
            public void onSuccess(List<CountryCodeEntity> codes) {
                codes.forEach(c -> countries.add(new Gson().toJson(c)));
            }
        });
        IdleMainLooper.until(() -> !countries.isEmpty());
        assertTrue(countries.contains("{\"code\":\"CN\",\"cnName\":\"中国\",\"enName\":\"China\",\"number\":\"86\"}"));
        assertTrue(countries.contains("{\"code\":\"GB\",\"cnName\":\"英国\",\"enName\":\"United Kingdom\",\"number\":\"44\"}"));
    }
}
