/*
 * Base for a controller step taking Param and returning Result, null by default;
 * BaseCallUiController.nextStep calls setController before execute.
 */
package com.lanvilio.service.meeting.step;

public abstract class BaseAbsStep<Param, Result> {
    public static final String TAG = "MeetingController";
    protected BaseCallUiController mController;

    public BaseAbsStep() {

    }

    public BaseAbsStep(BaseCallUiController controller) {
        this.mController = controller;
    }

    public void setController(BaseCallUiController controller) {
        this.mController = controller;
    }


    public Result execute(Param param) {
        return null;
    }
}
