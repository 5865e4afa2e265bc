package com.lanvilio.mobile.phone.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J97: the dial pad shows my line as caller id, and calls the number keyed in. */
@RunWith(RobolectricTestRunner.class)
public class CallDialPanTest {
    private PhoneCalls calls;
    private ActivityController<CallDialPanActivity> pad;

    @After
    public void tearDown() throws Exception {
        calls.end();
        pad.pause().stop().destroy();
    }

    @Test
    public void keyInANumberAndCall() throws Exception {
        calls = PhoneCalls.signIn();
        pad = Robolectric.buildActivity(CallDialPanActivity.class).setup();
        CallDialPanActivity activity = pad.get();
        TextView callerId = activity.findViewById(R.id_2.tv_account);
        IdleMainLooper.until(() -> callerId.getText().toString().contains("6001"));
        assertTrue(callerId.getText().toString(), callerId.getText().toString().contains("6001"));

        TextView input = activity.findViewById(R.id_2.et_dtmf_input);
        input.setText("6002");
        activity.findViewById(R.id_2.btn_call).performClick();
        AppStart.idle();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_OUTGOING && calls.events.contains("connected"));
        int id = PhoneUIController.getInstance().getActiveCallId();
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());
        assertEquals("the pad clears after the call", "", input.getText().toString());
    }
}
