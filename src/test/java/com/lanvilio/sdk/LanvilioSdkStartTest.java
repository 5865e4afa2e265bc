package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.base.IdleMainLooper;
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
        IdleMainLooper.until(SdkHostApplication::isSdkReady);
        assertTrue(SdkHostApplication.isSdkReady());
        assertTrue(LanvilioSdk.isInit());
        // a second initialize answers "already up" only if the first found its UI router and started it
        assertEquals(900200, LanvilioSdk.getPhoneService().initialize());
    }

    @Test
    public void startBringsUpTheMeetingModuleThroughItsRoute() throws Exception {
        IdleMainLooper.until(SdkHostApplication::isSdkReady);
        assertTrue(ModuleManager.getService("/yltalk/router") instanceof TalkRouterImpl);
        // the start's MeetingService.initialize found /yltalk/router and ran its startCallService, which registers the meeting bars
        assertFalse(BarFactory.create(CallStyle.Meeting).isEmpty());
        assertEquals(900200, LanvilioSdk.getMeetingService().initialize());
    }
}
