/*
 * Shows or hides the meeting's minimized floating window according to the Boolean argument. It
 * returns false only when showing is refused because overlay drawing is not permitted. Showing
 * also releases the proximity wakelock, and hiding brings back the full meeting call window when
 * the controller reports busy.
 */
package com.lanvilio.service.meeting.step;

import android.content.ContextWrapper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.common.extend.R;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylservice.ActivityStackManager;

public class MeetingMinimizeStep extends BaseAbsStep<Boolean, Boolean> {

    @Override
    public Boolean execute(Boolean param) {
        // Auto-unboxing means a null param throws NullPointerException here, so callers must pass
        // TRUE or FALSE.
        if (param) {
            if (!OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(R.string.overlay_permission_is_closed_plz_open_it_in_settings));
                // The settings screen is launched from the top activity when there is one, and
                // otherwise from the application context.
                ContextWrapper activity = ActivityStackManager.getInstance().getTopActivity();
                if (activity == null) {
                    activity = AppWrapper.getApp();
                }
                YLog.i("MeetingMinimizeStep", "getTopActivity:" + activity.getClass().getSimpleName());
                OverlayWindowPermissionUtils.jump2Setting(activity);
                return false;
            }
            mController.getMeetingUI().setMeetingMinimizeWindowVisible(true);
            ScreenLockUtils.getInstance().releaseProximityWakelock();
        } else {
            mController.getMeetingUI().setMeetingMinimizeWindowVisible(false);
            if (mController.isBusy()) {
                mController.getMeetingUI().showMeetingCallWindow();
            }
        }
        return true;
    }

}
