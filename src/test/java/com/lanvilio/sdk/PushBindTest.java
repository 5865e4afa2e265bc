package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvilio.aqua.grand_account.BindPushInfo;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.ISettingService;
import com.lanvilio.third.push.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowGrandAccount;

/** J102: the host app registers for push and binds its token through the SDK; unregistering unbinds it. */
@RunWith(RobolectricTestRunner.class)
public class PushBindTest {

    private static BindPushInfo await(String appId, boolean bound) throws InterruptedException {
        for (int i = 0; i < 100 && (ShadowGrandAccount.pushBinding(appId) != null) != bound; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowGrandAccount.pushBinding(appId);
    }

    @Test
    public void aBoundTokenIsUnboundWhenPushIsUnregistered() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        ISettingService settings = LanvilioSdk.getSettingService();
        settings.unregisterPush(app);
        await(app.getPackageName(), false);
        settings.registerPush(app, new PushConfig(), null);
        settings.bindPushToken("token-7", "fcm");
        BindPushInfo bound = await(app.getPackageName(), true);
        assertEquals("token-7", bound.getThirdPartyToken());
        assertEquals("fcm", bound.getService());

        settings.unregisterPush(app);
        assertNull(await(app.getPackageName(), false));
    }
}
