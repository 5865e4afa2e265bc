/*
 * Finishes a meeting-upgrade step by showing a success or failure toast chosen by the business
 * code, then passes the model on to the base step.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.R;

public class UpgradeMeetingFinishStep extends BaseAbsStep<BizCodeModel, Void> {

    @Override
    public Void execute(BizCodeModel entity) {
        // A null model stops here and returns null without running the base step.
        if (entity == null) {
            return null;
        }
        // Only code 900200 counts as success; that branch also sets the device call state to 0.
        if (entity.getBizCode() == 900200) {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_upgrade_meeting_success));
            DeviceCallStateManager.getInstance().setCallState(0,"MeetingController");
        } else {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_upgrade_meeting_failed));
        }
        return super.execute(entity);
    }

    @Override
    public String toString() {
        return "UpgradeMeetingFinishStep{}";
    }
}
