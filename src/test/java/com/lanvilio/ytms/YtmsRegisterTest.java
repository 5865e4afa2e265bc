package com.lanvilio.ytms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.lanvilio.aqua.ytms.RegisterInfo;
import com.lanvilio.sdk.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowYtms;

/** J155: the device registers with device management, hiding its identity until the privacy policy is agreed. */
@RunWith(RobolectricTestRunner.class)
public class YtmsRegisterTest {

    @Test
    public void registrationWithholdsTheDeviceUntilPolicyAgreedAndEventsAreUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        IYtmsManager ytms = ServiceManager.getYtmsService();
        ytms.initialize();
        ytms.setCheckAgreePrivacyPolicy(true);
        // the host app agrees to the policy when the SDK starts; withdraw it here
        ytms.updateAgreePrivacyPolicy(false);

        ytms.registerYtmsServer();
        RegisterInfo hidden = ShadowYtms.lastRegisterInfo();
        assertEquals("unknown", hidden.getClientName());
        assertEquals("", hidden.getClientMAC());
        assertEquals(app.getPackageName(), hidden.getAppId());

        ytms.updateAgreePrivacyPolicy(true);
        RegisterInfo shown = ShadowYtms.lastRegisterInfo();
        assertNotEquals("unknown", shown.getClientName());
        assertEquals("1.0.0-alpha", shown.getClientVersion());

        ytms.uploadEvent("E100", "join", "wifi", "isp");
        assertEquals("E100", ShadowYtms.uploadedEvents().get(0).getEventCode());
    }
}
