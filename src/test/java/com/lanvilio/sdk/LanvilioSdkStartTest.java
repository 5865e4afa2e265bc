package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.router.TalkRouterImpl;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.SdkInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 and J2: the host app's initSdk, its refusal of missing credentials, and the phone and meeting modules it brings up. */
@RunWith(RobolectricTestRunner.class)
public class LanvilioSdkStartTest {

    @Test
    public void initWithoutSecretIsRefusedAtOnce() {
        AuthParam param = new AuthParam();
        param.setClientId("sdk-host");
        boolean[] failed = {false};
        boolean started = LanvilioSdk.initSdk(RuntimeEnvironment.getApplication(), param, new SdkInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        assertFalse(started);
        assertTrue(failed[0]);
    }

    @Test
    public void startBringsUpThePhoneModule() throws Exception {
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SdkHostApplication.isSdkReady());
        assertTrue(LanvilioSdk.isInit());
        // a second initialize answers "already up" only if the first found its UI router and started it (the meeting module waits for /yltalk/router)
        assertEquals(900200, LanvilioSdk.getPhoneService().initialize());
    }

    @Test
    public void startBringsUpTheMeetingModuleThroughItsRoute() throws Exception {
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ModuleManager.getService("/yltalk/router") instanceof TalkRouterImpl);
        // the start's MeetingService.initialize found /yltalk/router and ran its startCallService, which registers the meeting bars
        assertFalse(BarFactory.create(CallStyle.Meeting).isEmpty());
        assertEquals(900200, LanvilioSdk.getMeetingService().initialize());
    }
}
