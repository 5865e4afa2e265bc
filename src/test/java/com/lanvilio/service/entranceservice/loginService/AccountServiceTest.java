package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J4, J7, J8, J111: signing in, out, the servers and the web pages through /account/service against the engine stand-in. */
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

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInOnlyWithTheRightPasswordThenSignsOut() {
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

        account.logout();
        idle();
        assertFalse(account.isLoggedIn());
        assertEquals(AccountState.UNKNOWN, account.getLoginState());
    }

    @Test
    public void dispatcherHostIsKeptByTheEngine() {
        IAccountServiceRouter account = account();

        account.setDispatcherHost("meet.example.org");

        assertEquals("meet.example.org", account.getDispatcherHost());
    }

    /** J111: the account web pages come from the server's terminal configuration. */
    @Test
    public void helpCentreAddressComesFromTheServer() {
        IAccountServiceRouter account = account();

        account.getServiceInfoByRegion(new CallBack() {
        });
        idle();

        assertTrue(account.getMobileHelpCenter().startsWith("https://meeting.example.test/help"));
    }
}
