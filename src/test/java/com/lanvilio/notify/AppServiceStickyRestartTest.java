package com.lanvilio.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.YLBaseApplication;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.basic.resource.R;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowGrandAccount;

/**
 * J3: the system recreates the sticky keep-alive service in a new process before the engine is up; the
 * service starts the engine and, once it is up, signs the account of the last run back in. The host's own
 * start (SdkHostApplication) would bring the engine up at once here, so the process starts with the plain
 * base application, the notification look and the account route that the host's start sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YLBaseApplication.class)
public class AppServiceStickyRestartTest {

    @Test
    public void theRestartedServiceSignsTheLastAccountBackIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppNotify.smallIconRes = R.drawable.welcome_logo;
        AppNotify.colorRes = R.color.colorPrimary;
        ARouter.init(app);
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.initialize();
        ShadowGrandAccount.keptFromLastRun("bob");

        Robolectric.buildService(AppService.class, null).create().startCommand(0, 1);
        IdleMainLooper.until(account::isLogined);
        assertEquals("bob", account.getCurLoginInfo().getAccount().getPrinciple());

        // After a logout nobody is signed in at the next start, and a login still gets its answer.
        account.logout();
        AppStart.idle();
        account.autoLogin(null);
        AppStart.idle();
        assertEquals(AccountState.UNKNOWN, account.getLoginState());
        List<String> results = new ArrayList<>();
        CallBack<AccountGroup, BizCodeModel> record = new CallBack<AccountGroup, BizCodeModel>() {
            @Override
            public void onSuccess(AccountGroup group) {
                results.add("success");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add("failure " + code.getBizCode());
            }
        };
        account.loginByCommon("alice", "wrong", record);
        AppStart.idle();
        assertFalse(account.isLogined());
        account.loginByCommon("alice", "alice-pass", record);
        IdleMainLooper.until(() -> results.size() == 2 && account.isLogined());
        assertEquals(List.of("failure 900401", "success"), results);
    }
}
