package com.lanvilio.ipc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ymr.meeting.services.WhiteBoardAIDLManager;
import com.lanvilio.ymr.meeting.services.WhiteBoardServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J129: YLIPC binds YLServiceManager, gets the registered class's instance on the serving side and calls it through a
 * proxy; the call and its answer go as JSON over the binder (here the whiteboard manager's question whether the main
 * process is signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class YLIPCTest {

    @Test
    public void aProxyCallIsAnsweredByTheRegisteredClass() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        // what the system hands a process that binds YLServiceManager: the service's binder
        Intent bind = new Intent(app, YLServiceManager.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, YLServiceManager.class),
                Robolectric.setupService(YLServiceManager.class).onBind(bind));

        WhiteBoardAIDLManager.getInstance().bindService(app, true, "main");
        AppStart.idle();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        assertTrue(WhiteBoardServerManager.getInstance().isLogined());

        account.logout();
        AppStart.idle();
        assertFalse(WhiteBoardServerManager.getInstance().isLogined());
    }
}
