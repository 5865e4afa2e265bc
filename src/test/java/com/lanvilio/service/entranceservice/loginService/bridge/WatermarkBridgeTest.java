package com.lanvilio.service.entranceservice.loginService.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowAppCommunication;

/**
 * J135: the slave device asks this master device for the watermark, and so does this device's own slave side
 * through the bus; the account service the start brought up answers with the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkBridgeTest {

    @After
    public void signOut() throws InterruptedException {
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        AppStart.idle();
    }

    @Test
    public void masterAnswersWithTheSignedInUser() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(() -> "Alice Chen".equals(account.getCurUserName()));

        long token = ShadowAppCommunication.request(AccountBridgeUtil.REQUEST_WATERMARK_BRIDGE, null);
        for (int i = 0; i < 500 && ShadowAppCommunication.responseTo(token) == null; i++) {
            Thread.sleep(10);
        }
        String answer = String.valueOf(ShadowAppCommunication.responseTo(token));
        assertTrue(answer, answer.contains("\"name\":\"Alice Chen\"") && answer.contains("\"principle\":\"alice\""));

        // the slave side asks through the bus, as the meeting's watermark does off the master device
        assertEquals("Alice Chen", slaveAsks(account).getName());
        account.logout();
        account.loginByCommon("bob", "bob-pass", null);
        IdleMainLooper.until(() -> "Bob Li".equals(account.getCurUserName()));
        WatermarkBridgeResponse bob = slaveAsks(account);
        assertEquals("Bob Li", bob.getName());
        assertEquals("bob", bob.getPrinciple());
    }

    private static WatermarkBridgeResponse slaveAsks(IAccountServiceRouter account) throws InterruptedException {
        List<WatermarkBridgeResponse> answers = new ArrayList<>();
        account.requestWatermark(new CallBack<WatermarkBridgeResponse, BizCodeModel>() {
            @Override
            public void onSuccess(WatermarkBridgeResponse response) {
                answers.add(response);
            }
        });
        IdleMainLooper.until(() -> !answers.isEmpty());
        return answers.get(0);
    }
}
