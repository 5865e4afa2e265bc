/*
 * Step that shows the incoming-call UI through the controller's UI proxy and then returns the base
 * result, null.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.PhoneUIController;

public class PhoneInComingStep extends AbsStep<Void, Void, PhoneUIController> {

    private static final String TAG = "PhoneInComingStep";

    @Override
    public Void execute(Void unused) {
        mController.getUIProxy().showPhoneInComingUI();
        return super.execute(unused);
    }

    @Override
    public String toString() {
        return "PhoneInComingStep{}";
    }
}
