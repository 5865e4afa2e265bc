/*
 * Checks the network before a call proceeds. On a mobile-only connection with the traffic reminder
 * enabled, it puts the controller into the CHECK_NETWORK pre-meeting state and shows the network
 * notice window. Otherwise it routes by call type to the join step or the cache-copy step. The
 * upgrade call type 9 is exempt from the reminder.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

/**
 * @ClassName: CheckNetworkStep
 * @Description: 检查网络步骤，使用移动网络且开启流量提醒时显示流量提醒窗口，否则按呼叫类型进入下一步
 */
public class CheckNetworkStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void params) {
        super.execute(params);
        // All four must hold: mobile network in use, reminder setting on, no Wi-Fi, and not an
        // upgrade call. Mobile plus Wi-Fi therefore skips the reminder.
        if (NetworkUtils.isUsingMobileNetwork(AppWrapper.getApp())
                && SettingConfig.isTrafficReminder()
                && !NetworkUtils.isUsingWifiNetwork(AppWrapper.getApp())
                && !skip()) {
            // 显示流量提醒窗口
            mController.setMeetingState(MeetingState.PRE_MEETING);
            // The states are set and both notifications sent before the window is shown, so
            // listeners see CHECK_NETWORK first.
            mController.setPreMeetingState(PreMeetingState.CHECK_NETWORK);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(3000, null);
            mController.getMeetingUI().showNetworkNoticeWindow();
        } else {
            // When the reminder is not shown, the call type alone decides what comes next.
            CallIntent callIntent = mController.getCallIntent();
            switch (callIntent.getCallType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 9:
                case 15:
                case 17:
                case 23:
                case 24:
                case 26:
                case 27:
                case 28:
                    // 下一步直接拨打
                    mController.nextStep(new MeetingJoinStep());
                    break;
                // Type 18 must copy its cache file before joining, and CopyCacheFileStep then
                // starts the join step.
                case 18:
                    // 下一步复制缓存文件
                    mController.nextStep(new CopyCacheFileStep());
                    break;
                // An unset call type is only logged; no next step starts.
                case -1:
                    YLogHelper.logE("MeetingController", "jumpCallActivity", "error: " + callIntent);
                    break;
                // Unlisted types end the step chain here.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * 是否跳过流量提醒
     */
    private boolean skip() {
        // Reads the controller's current intent at call time, so it reflects any updated intent.
        CallIntent callIntent = mController.getCallIntent();
        // 从点对点通话升级入会，不需要提示流量提醒对话框
        return callIntent.getCallType() == 9;
    }

    @Override
    public String toString() {
        return "CheckNetworkStep";
    }
}
