/*
 * Given true, minimizes the call window, releases the proximity wake lock and returns the proxy's
 * result. Given false, restores the window, reopens the call window only while the controller is
 * busy, and returns true.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.utils.ScreenLockUtils;

public class PhoneMinimizeStep extends AbsStep<Boolean, Boolean, PhoneUIController> {

    @Override
    public Boolean execute(Boolean aBoolean) {
        if (aBoolean) {
            boolean result = mController.getUIProxy().showPhoneCallWindowMinimize(true);
            ScreenLockUtils.getInstance().releaseProximityWakelock();
            return result;
        } else {
            //恢复窗口，通话中时显示通话界面
            mController.getUIProxy().showPhoneCallWindowMinimize(false);
            if(mController.isBusy()) {
                mController.getUIProxy().showPhoneCallWindow();
            }
            return true;
        }
    }

    @Override
    public String toString() {
        return "CallMinimizeStep{}";
    }
}
