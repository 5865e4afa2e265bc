/*
 * Final step of a meeting-upgrade chain: it turns the request's business-code result into a
 * success or failure toast and then hands the result to the base step.
 */
package com.lanvilio.call.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.step.BaseAbsStep;
import com.lanvilio.yltalk.R;

public class UpgradeMeetingFinishStep extends BaseAbsStep<BizCodeModel, Void> {

    @Override
    public Void execute(BizCodeModel result) {
        // A null result ends the step with no toast and without reaching super.execute.
        if (result == null) {
            return null;
        }

        // Only this one code counts as success; any other code shows the failure toast.
        if (result.getBizCode() == 900200) {
            ToastUtil.toast(AppWrapper.getApp(),AppWrapper.getString(R.string.tk_upgrade_meeting_success));
        } else {
            ToastUtil.toast(AppWrapper.getApp(),AppWrapper.getString(R.string.tk_upgrade_meeting_failed));
        }

        return super.execute(result);
    }

    @Override
    public String toString() {
        return "UpgradeMeetingFinishStep{}";
    }

}
