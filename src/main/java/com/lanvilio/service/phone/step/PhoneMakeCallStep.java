/*
 * Places an outgoing call described by a PhoneIntent and updates the controller with the outcome.
 * It first restores a minimized call window, or for any type other than try-dial shows the
 * outgoing UI, and then picks a phone service method by call type. On failure it reports the code
 * (an error dialog, or a finish notice for try-dial) and resets to IDLE. On success it records the
 * new call id.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class PhoneMakeCallStep extends AbsStep<PhoneIntent, CallResult, PhoneUIController> {

    private static final String TAG = "PhoneMakeCallStep";

    @Override
    public CallResult execute(PhoneIntent intent) {
        super.execute(intent);
        int callType = intent.getCallType();
        if (mController.isMinimize()) {
            mController.minimize(false);
        } else {
            //试拨不显示呼叫界面
            if (callType != 15) {
                mController.getUIProxy().showPhoneOutgoingUI();
            }
        }
        YLog.i(TAG, " MakeCall type " + callType);

        // Call types that match no case keep this new CallResult, which then goes through the same
        // success check.
        CallResult callResult = new CallResult();
        switch (callType) {
            case 5:
                //开始拨号
                callResult = PhoneServiceManager.getPhoneService().dial(intent.getNumber(), intent.getEnableVideo(), intent.getAccountId());
                break;
            case 7:
                callResult = PhoneServiceManager.getPhoneService().recall(intent.getNumber(), intent.getUri(), intent.getEnableVideo());
                break;
            case 10:
                //加入Teams会议
                callResult = PhoneServiceManager.getPhoneService().joinTeams(intent.getNumber(), intent.isOpenCamera(), intent.isOpenMic());
                break;
            case 13:
                callResult = PhoneServiceManager.getPhoneService().makeCallFlip(intent.getCallFlipParams(), intent.getEnableVideo());
                break;
            case 15:
                callResult = PhoneServiceManager.getPhoneService().tryDial(intent.getNumber(), intent.getEnableVideo());
                break;
            default:
                break;
        }

        if (!callResult.isSuccess()) {
            YLog.i(TAG, "callResult is failed. callType:" + callType
                    + ", bizCode:" + callResult.getBizCode()
                    + ", message:" + callResult.getMsg());
            // Try-dial failures go to notifyPhoneFinishChange instead of an error dialog, as in
            // PhoneErrorStep.
            if (callType != 15) {
                mController.getUIProxy().showErrorDialog(BizCodeModel.create(callResult.getBizCode(), callResult.getMsg()));
            } else {
                mController.notifyPhoneFinishChange(callResult.getBizCode(), callResult.getMsg());
            }
            // Both the UI state and the device call state are reset before the notification, so
            // listeners see IDLE.
            mController.setPhoneUiState(PhoneUiState.IDLE);
            DeviceCallStateManager.getInstance().setCallState(4, TAG);
            mController.notifyPhoneStateChange();
        } else {
            // Only a successful result sets the active call id; a failed call leaves it unchanged.
            mController.setActiveCallId(callResult.getCallId());
        }

        // Called on both the success and failure paths, after the result is handled.
        mController.ignoreIncomingCall();

        return callResult;
    }

    @Override
    public String toString() {
        return "MakeCallStep{}";
    }
}
