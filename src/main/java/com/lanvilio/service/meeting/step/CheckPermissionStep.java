/*
 * Routes the call to the preview step for the listed call types. Type -1 is only logged, and every
 * other type leaves the step chain stopped.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

/**
 * @ClassName: CheckPermissionStep
 * @Description: 检查权限步骤，按呼叫类型进入预览步骤
 */
public class CheckPermissionStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void params) {
        super.execute(params);
        CallIntent callIntent = mController.getCallIntent();
        // The types accepted here differ from CheckNetworkStep's list; for example 9 is absent and
        // 10 and 16 are present.
        switch (callIntent.getCallType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 10:
            case 15:
            case 16:
            case 27:
            case 28:
                mController.nextStep(new PreviewStep());
                break;
            case -1:
                YLogHelper.logE("MeetingController", "jumpCallActivity", "error: " + callIntent);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public String toString() {
        return "AbsCheckPermissionStep";
    }
}
