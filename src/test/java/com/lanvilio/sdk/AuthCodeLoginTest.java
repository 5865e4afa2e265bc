package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.IAuthService;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J5: the host signs in through the SDK with a one-time auth code; the app id login stays behind the SDK licence. */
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
