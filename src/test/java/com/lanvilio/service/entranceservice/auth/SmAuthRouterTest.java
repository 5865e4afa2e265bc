package com.lanvilio.service.entranceservice.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.auth.SmAuthApi;
import com.lanvilio.auth.SmRegisterState;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ISmAuthRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.service.entranceservice.loginService.handler.SmLoginHandler;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J6: the smart-card module is found through /sm_auth/router and registers the device with its code; a USB
 * key's certificates are read, and its user signs in through /account/service with the key's PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class SmAuthRouterTest {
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

    @Test
    public void registeringTheDeviceNeedsItsRegisterCode() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ISmAuthRouter router = ModuleManager.getService(ISmAuthRouter.PATH);
        SmAuthApi api = router.getApi();

        api.registerDevice(record);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(api.setDeviceRegisterCode(""));
        assertTrue(api.setDeviceRegisterCode("RC-2026"));
        assertEquals("RC-2026", api.getDeviceRegisterCode());
        api.registerDevice(record);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failure 900400", "success"), results);
        assertEquals(SmRegisterState.Success, api.getRegisterInfo().state);
    }

    @Test
    public void aUsbKeySignsItsUserInWithItsPin() throws Exception {
        AppStart.awaitSdk();
        SmAuthApi api = ((ISmAuthRouter) ModuleManager.getService(ISmAuthRouter.PATH)).getApi();
        assertFalse(api.setClientCert("carol-sm2.zip"));
        assertNull(api.getCertArchiveName());
        assertTrue(api.setClientCert("alice-sm2.zip"));
        assertEquals("alice-sm2.zip", api.getCertArchiveName());
        assertEquals("Alice Chen", api.getClientCertInfo().companyName);
        assertEquals(1861920000000L, api.getClientCertInfo().disableTime);
        assertEquals("Lanvilio Demo Root CA", api.getRootCertInfo().companyName);

        SmLoginHandler sm = AccountServiceImpl.getInstance().getSmLoginHandler();
        List<String> codes = new ArrayList<>();
        sm.generateLoginRandomCode(new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String code) {
                codes.add(code);
            }
        });
        List<Integer> idleTimes = new ArrayList<>();
        CallBack<Integer, BizCodeModel> idleTime = new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer millis) {
                idleTimes.add(millis);
            }

            @Override
            public void onFailure(BizCodeModel code) {
                idleTimes.add(-code.getBizCode());
            }
        };
        sm.getSmConfigTime(idleTime);
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.addLoginListener(new IAccountLoginListener.DefaultListener() {
            @Override
            public void onLoginByUsbKeyFailed(BizCodeModel code) {
                results.add("key failed " + code.getBizCode());
            }
        });
        account.loginByUsbKey("alice", "000000", "UK-0001");
        AppStart.idle();
        account.loginByUsbKey("alice", "123456", "UK-0001");
        IdleMainLooper.until(() -> account.isLoggedIn() && "alice".equals(account.getCurLoginInfo().getAccount().getPrinciple()));
        sm.getSmConfigTime(idleTime);
        AppStart.idle();

        assertTrue(codes.get(0).matches("[0-9a-f]{8}"));
        assertEquals(List.of("key failed 900401"), results);
        assertEquals(LoginType.UsbKey, sm.getCurrentAccountType());
        assertEquals(List.of(-900400, 30 * 60 * 1000), idleTimes);
        account.logout();
        AppStart.idle();
    }
}
