package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** J9: the signed-in account's personal devices through /account/service; one logged out from here leaves the list. */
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
        account.loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(account::isLogined);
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
}
