package com.lanvilio.mobile.phone.p2p.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowCall;
import standin.aqua.ShadowGrandAccount;

/** J132: the phone module binds the push token; a pushed incoming call handed to it rings here. */
@RunWith(RobolectricTestRunner.class)
public class TalkingPushTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    @Test
    public void pushedCallRings() throws Exception {
        calls = PhoneCalls.signIn();
        IPhoneUIRouter router = ModuleManager.getService(IPhoneUIRouter.PATH);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        router.bindTalkToken("talk-token-1", "realm", "fcm", false);
        IdleMainLooper.until(() -> ShadowGrandAccount.pushBinding(app) != null);
        assertEquals("talk-token-1", ShadowGrandAccount.pushBinding(app).getThirdPartyToken());

        String pushed = ShadowCall.callMeWhileAway("6002");
        router.handlePushIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("incoming://call?callid=" + pushed + "&state=0")));
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_INCOMING);
        int id = PhoneUIController.getInstance().getActiveCallId();
        IdleMainLooper.until(() -> "6002".equals(PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber()));
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());
        router.unBindTalkPush();
    }
}
