package com.lanvilio.service.meeting;

import static com.lanvilio.call.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.aqua.ShadowGrandAccount;

/**
 * J23: the meeting background service started with no network while my last account was still signed in; once the
 * network is back, the account is signed in again. The network watch is a process-wide singleton tied to the first
 * test's phone, and the service recovers once per run, so this test runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingNetworkBackTest {

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    @Test
    public void theNetworkComingBackSignsTheLastAccountIn() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        ShadowGrandAccount.keptFromLastRun("alice");
        idle();
        assertFalse(account.isLogined());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The account's details come after its sign-in state.
        IdleMainLooper.until(() -> !account.getCurUserName().isEmpty());
        assertTrue(account.isLogined());
        assertEquals("Alice Chen", account.getCurUserName());
    }
}
