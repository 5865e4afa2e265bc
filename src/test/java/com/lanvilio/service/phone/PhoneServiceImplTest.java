package com.lanvilio.service.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.view.CallFloatWindowManager;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.phone.PhoneCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import standin.aqua.ShadowCall;

/**
 * J99: the phone route reports no call in progress, describes one that rings in, and places a telephone call once
 * the call permission is granted; in a call, its minimize turns the call into the float window.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceImplTest {

    @Test
    public void localCallDialsTheNumber() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IPhoneServiceRouter phone = ModuleManager.getService("/servicephone/service");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(phone.isInPhone());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.startLocalCall(activity, "6001");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:6001", call.getDataString());
    }

    @Test
    public void minimizeShowsTheCallsFloatWindow() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        try {
            calls.talkTo("6002");
            IPhoneServiceRouter phone = ModuleManager.getService("/servicephone/service");
            ShadowSettings.setCanDrawOverlays(true);
            assertTrue(phone.minimize(true));
            assertTrue(CallFloatWindowManager.getInstance().isShow());
        } finally {
            calls.end();
        }
    }

    /** J99: while a call rings in, the route names it and describes its session. */
    @Test
    public void theRouteDescribesTheIncomingCall() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        try {
            ShadowCall.callMe("6002", false);
            IdleMainLooper.until(() -> calls.events.contains("ring"));
            IPhoneServiceRouter phone = ModuleManager.getService("/servicephone/service");

            List<Integer> incoming = phone.getAvailableIncomingEvent();
            assertEquals(1, incoming.size());
            assertEquals("6002", phone.getPhoneSession(incoming.get(0)).getNumber());
            assertEquals("6002", phone.getActivePhoneSession().getNumber());
        } finally {
            calls.end();
        }
    }
}
