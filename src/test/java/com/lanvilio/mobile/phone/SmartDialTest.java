package com.lanvilio.mobile.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvilio.aqua.Callback;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.mobile.phone.calllog.ui.CallDialPanActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.entranceservice.smartdialService.SmartDialManager;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J100: a number given to the phone route's smart dial that the dial plan takes for a meeting joins
 * that meeting and goes into the dial history; the route opens the dial pad.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDialTest {

    @After
    public void tearDown() throws Exception {
        AppStart.leave();
    }

    @Test
    public void aMeetingNumberIsJoinedAndKeptInTheDialHistory() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        IPhoneUIRouter phone = ModuleManager.getService(IPhoneUIRouter.PATH);

        // my camera is on by default: the host app skips the preview, so the meeting opens at once
        LanvilioSdk.getMeetingService().setEnableSkipPreviewWhenJoinMeeting(true);
        phone.smartPhoneDial(app, "10003");
        AppStart.idle();
        assertTrue(started(MeetingCallActivity.class.getName()));

        AtomicReference<List<DialRecordEntity>> history = new AtomicReference<>();
        SmartDialManager.getInstance().getDialHistory(new Callback<List<DialRecordEntity>>() {
            @Override
            public void onSuccess(List<DialRecordEntity> records) {
                history.set(new ArrayList<>(records));
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        IdleMainLooper.until(() -> history.get() != null);
        assertEquals("10003", history.get().get(0).getNumber());

        phone.showDialActivity(app);
        assertTrue(started(CallDialPanActivity.class.getName()));
    }

    private static boolean started(String activity) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity)) {
                return true;
            }
        }
        return false;
    }
}
