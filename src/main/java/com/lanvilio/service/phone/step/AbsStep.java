/*
 * Base for phone UI steps: setController must inject the controller before execute, whose default
 * returns null.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.IPhoneUIController;

public abstract class AbsStep<Param, Result, Controller extends IPhoneUIController> {

    protected Controller mController;

    public void setController(Controller controller) {
        this.mController = controller;
    }

    public Result execute(Param param) {
        return null;
    }

}
