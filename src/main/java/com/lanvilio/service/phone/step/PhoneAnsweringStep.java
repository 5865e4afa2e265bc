/*
 * Step for the answering state; execute only delegates to the base, so it does nothing and returns
 * null.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.PhoneUIController;

public class PhoneAnsweringStep extends AbsStep<Void, Void, PhoneUIController> {

    @Override
    public Void execute(Void unused) {
        return super.execute(unused);
    }

    @Override
    public String toString() {
        return "PhoneInComingStep{}";
    }
}
