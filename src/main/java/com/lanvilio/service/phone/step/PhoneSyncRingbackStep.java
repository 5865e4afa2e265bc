/*
 * Sets the PHONE_OUTGOING state and shows the outgoing UI; PhonePreparedStep uses it for call type
 * 14, and unlike that step it sends no state-change notice itself.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class PhoneSyncRingbackStep extends AbsStep<Void, Void, PhoneUIController> {
    private static final String TAG = "PhoneSyncRingbackStep";

    @Override
    public Void execute(Void unused) {
        mController.setPhoneUiState(PhoneUiState.PHONE_OUTGOING);
        mController.getUIProxy().showPhoneOutgoingUI();
        return super.execute(unused);
    }

    @Override
    public String toString() {
        return "PhoneSyncRingbackStep{}";
    }
}
