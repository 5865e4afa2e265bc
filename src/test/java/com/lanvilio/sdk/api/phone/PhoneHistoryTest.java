package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.phone.IPhoneHistoryListener;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowCall;

/** J98: the host reads the call log through the SDK: a refused call out and a missed call in, newest first; detail, delete, clear. */
@RunWith(RobolectricTestRunner.class)
public class PhoneHistoryTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    private static List<CallLogGroup2> list() throws InterruptedException {
        List<List<CallLogGroup2>> got = new ArrayList<>();
        LanvilioSdk.getPhoneHistoryService().getCallHistoryList(new CallBack<List<CallLogGroup2>, BizCodeModel>() {
            @Override
            public void onSuccess(List<CallLogGroup2> rows) {
                got.add(rows);
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void callsLandInTheLog() throws Exception {
        calls = PhoneCalls.signIn();
        List<String> log = new ArrayList<>();
        IPhoneHistoryListener changes = () -> log.add("changed");
        LanvilioSdk.getPhoneHistoryService().addCallHistoryListener(changes);

        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6003", false);
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);
        ShadowCall.callMe("6002", false);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_INCOMING);
        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> log.size() >= 2);

        List<CallLogGroup2> rows = list();
        assertEquals(2, rows.size());
        assertEquals("6002", rows.get(0).getCallLogList().get(0).getNumber());
        assertEquals("missed", 2, rows.get(0).getCallLogList().get(0).getStatus());
        assertEquals("6003", rows.get(1).getCallLogList().get(0).getNumber());
        assertEquals("called out", 1, rows.get(1).getCallLogList().get(0).getStatus());

        List<CallLogGroup2> detail = new ArrayList<>();
        LanvilioSdk.getPhoneHistoryService().getCallHistoryDetail(rows.get(1).getRecordId(),
                new CallBack<CallLogGroup2, BizCodeModel>() {
                    @Override
                    public void onSuccess(CallLogGroup2 group) {
                        detail.add(group);
                    }
                });
        IdleMainLooper.until(() -> !detail.isEmpty());
        assertEquals("Carol Wu", detail.get(0).getCallLogList().get(0).getDisplayName());

        LanvilioSdk.getPhoneHistoryService().deleteCallHistory(rows.get(0).getRecordId(), new BizCodeCallback<Void>() {
            @Override
            protected void onSuccessGetResult(Void response) {
                log.add("deleted");
            }
        });
        IdleMainLooper.until(() -> log.contains("deleted"));
        assertEquals(1, list().size());

        LanvilioSdk.getPhoneHistoryService().clearCallHistory(new BizCodeCallback<Void>() {
            @Override
            protected void onSuccessGetResult(Void response) {
                log.add("cleared");
            }
        });
        IdleMainLooper.until(() -> log.contains("cleared"));
        assertTrue(list().isEmpty());
        LanvilioSdk.getPhoneHistoryService().removeCallHistoryListener(changes);
    }
}
