/*
 * Routes a PhoneIntent by call type after refreshing audio device info. Outgoing types update the
 * UI state (except for try-dial) and chain to PhoneMakeCallStep with the same intent. Type 6 makes
 * the intent's incoming id the active call, shows PHONE_INCOMING and, when that call's handler is
 * initialised, either hangs up or chains to PhoneInComingStep. Type 14 adopts an existing outgoing
 * call and chains to PhoneSyncRingbackStep. Any other type does nothing.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.utils.AudioDeviceUtil;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class PhonePreparedStep extends AbsStep<PhoneIntent, Void, PhoneUIController> {
    private static final String TAG = "PhonePreparedStep";

    /**
     * Looked up once when the step is created, not on each execute.
     */
    private IMeetingUIRouter meetingServiceRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");

    @Override
    public Void execute(PhoneIntent intent) {
        super.execute(intent);

        AudioDeviceUtil.updateDeviceInfo();

        int callType = intent.getCallType();
        switch (callType) {
            case 5:
            case 7:
            case 10:
            case 13:
            case 15:
                //试拨时不修改状态，不通知状态变化
                if (callType != 15) {
                    mController.setPhoneUiState(PhoneUiState.PHONE_OUTGOING);
                    mController.notifyPhoneStateChange();
                }
                // The original intent is passed on, so PhoneMakeCallStep sees the same call type
                // and number.
                mController.nextStep(new PhoneMakeCallStep(), intent);
                break;
            case 6:
                int incomeCallId = intent.getIncomingId();
                //如果当前是通话最小化，将他设置为显示通话界面
                if (mController.isMinimize()) {
                    mController.minimize(false);
                }

                // The state is set and notified before the handler check, so an uninitialised
                // handler leaves the UI in PHONE_INCOMING with only a log line.
                mController.setActiveCallId(incomeCallId);
                mController.setPhoneUiState(PhoneUiState.PHONE_INCOMING);
                //incoming状态，通知状态变化
                mController.notifyPhoneStateChange();
                if (PhoneServiceManager.getPhoneService().getHandler(incomeCallId).isInit()) {
                    //开启会议中自动拒接时，会议中来电自动拒绝
                    boolean autoRejectCall = GeneralConfig.getEnableAutoRejectInMeeting();
                    YLog.i(TAG, "enableAutoRejectInMeeting: " + autoRejectCall);
                    // Hanging up needs both the config flag and an IN_MEETING state; otherwise the
                    // incoming UI step runs.
                    if (autoRejectCall && meetingServiceRouter.getMeetingState() == MeetingState.IN_MEETING) {
                        //挂断来电
                        PhoneUIController.getInstance().getActiveHandler().hangup();
                    } else {
                        mController.nextStep(new PhoneInComingStep());
                    }
                } else {
                    YLog.i(TAG, "finish Phone by not exist!");
                }
                break;
            case 14:
                // Type 14 reuses the intent's incoming id field as the id of an already existing
                // outgoing call.
                int outgoingCallId = intent.getIncomingId();
                mController.setActiveCallId(outgoingCallId);
                mController.setPhoneUiState(PhoneUiState.PHONE_OUTGOING);
                mController.notifyPhoneStateChange();
                if (PhoneServiceManager.getPhoneService().getHandler(outgoingCallId).isInit()) {
                    mController.nextStep(new PhoneSyncRingbackStep());
                } else {
                    YLog.i(TAG, "finish Phone by not exist!");
                }
                break;
            default:
            // do nothing
        }
        return null;
    }

    @Override
    public String toString() {
        return "PhonePreparedStep{}";
    }
}
