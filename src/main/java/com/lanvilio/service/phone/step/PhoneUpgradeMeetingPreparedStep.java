/*
 * Prepares an existing call for upgrade to a meeting. It rewrites the PhoneIntent returned for
 * that phone id with call type 9, the upgraded phone id and the meeting number and password, and
 * then makes that call the active one. The call window is shown only when minimize(false) returns
 * false and the call was already active.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneUIController;

/**
 * 通话升级为会议的准备步骤
 */
public class PhoneUpgradeMeetingPreparedStep extends AbsStep<PhoneUpgradeMeetingPreparedStep.Params, Void, PhoneUIController> {

    @Override
    public Void execute(Params params) {

        PhoneIntent intent = mController.getCallIntent(params.getPhoneId());
        intent.setCallType(9);
        intent.setBeUpgradedPhoneId(params.getPhoneId());
        intent.setNumber(params.getMeetingNumber());
        intent.setPassword(params.getMeetingPassword());
        int activeCallId = mController.getActiveCallId();
        // Compared before the next line replaces the active id; for example, active id 3 and
        // phoneId 5 give true, so no window is shown.
        boolean isOtherActive = activeCallId != params.getPhoneId();
        mController.setActiveCallId(params.getPhoneId());
        //只有升级的是当前正在显示的通话时才显示通话界面
        if (!mController.minimize(false) && !isOtherActive) {
            mController.getUIProxy().showPhoneCallWindow();
        }
        return super.execute(params);
    }

    @Override
    public String toString() {
        return "CallUpgradeMeetingPreparedStep{}";
    }

    /**
     * 升级，参数
     */
    public static class Params {
        private int phoneId;
        private String meetingNumber;
        private String meetingPassword;

        public int getPhoneId() {
            return phoneId;
        }

        public void setPhoneId(int phoneId) {
            this.phoneId = phoneId;
        }

        public String getMeetingNumber() {
            return meetingNumber;
        }

        public void setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
        }

        public String getMeetingPassword() {
            return meetingPassword;
        }

        public void setMeetingPassword(String meetingPassword) {
            this.meetingPassword = meetingPassword;
        }
    }

}
