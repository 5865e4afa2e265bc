/*
 * For call types 1, 3, 17, 24 and 26 this step moves on to preview. For any other type it sends
 * the call intent's password for the controller's active meeting and starts no next step.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

/**
 * @ClassName: MeetingCheckPasswordStep
 * @Description: 输入密码步骤
 */
public class MeetingCheckPasswordStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void params) {
        super.execute(null);
        CallIntent callIntent = mController.getCallIntent();
        // The five listed types go to preview without sending a password from here.
        switch (callIntent.getCallType()) {
            case 1:
            case 3:
            case 17:
            case 24:
            case 26:
                mController.nextStep(new PreviewStep());
                break;
            default:
                String pwd = callIntent.getPassword();
                ServiceManager.getMeetingService().inputPassword(mController.getActiveMeetingId(), pwd);
                break;
        }
        return null;
    }

    @Override
    public String toString() {
        return "MeetingCheckPasswordStep";
    }
}
