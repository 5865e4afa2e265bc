package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.entity.phone.CallFlipInfo;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowSipAccount;

/** J93: my desk phone talks with Bob; the host lists my devices' calls through the SDK and takes that one over here. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallFlipTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    @Test
    public void takeOverDeskPhoneCall() throws Exception {
        calls = PhoneCalls.signIn();
        ShadowSipAccount.otherDeviceTalks("6002", "Bob Li", "bob", false);
        List<List<CallFlipInfo>> got = new ArrayList<>();
        LanvilioSdk.getPhoneService().getCallFlipInfoList(new CallBack<List<CallFlipInfo>, Void>() {
            @Override
            public void onSuccess(List<CallFlipInfo> list) {
                got.add(list);
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        assertEquals(1, got.get(0).size());
        CallFlipInfo deskCall = got.get(0).get(0);
        
        LanvilioSdk.getPhoneService().makeCallFlip(deskCall);
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals(PhoneUiState.PHONE_ESTABLISH, PhoneCalls.state());
        int id = PhoneUIController.getInstance().getActiveCallId();
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());
    }
}
