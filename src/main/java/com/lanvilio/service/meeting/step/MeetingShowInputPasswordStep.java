/*
 * Decides whether to show the meeting password prompt. Unless the call intent marks this as a
 * retry after a wrong password, it shows an error and leaves the meeting state. Otherwise it
 * parses the join metadata JSON to learn whether the join came from the controller. For calls not
 * created remotely it then sets and broadcasts the input-password pre-meeting state, and
 * controller joins stop there with no window. The other paths show an error first when the
 * argument is FALSE, then open the password window.
 */
package com.lanvilio.service.meeting.step;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.ylservice.model.JoinMeetingMeta;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

public class MeetingShowInputPasswordStep extends BaseAbsStep<Boolean, Void> {

    @Override
    public Void execute(Boolean hasExecutedInputPassword) {
        // The base execute runs first and its result is ignored; every path in this step returns
        // null.
        super.execute(hasExecutedInputPassword);
        if (!mController.getCallIntent().isMeetingRetryByPasswordError()) {
            mController.getMeetingUI().showErrorWindow(BizCodeModel.create(901309), false);
            mController.exitMeetingState();
            return null;
        }
        CallIntent callIntent = mController.getCallIntent();
        String joinMeetingMeta = callIntent.getJoinMeetingMeta();
        JoinMeetingMeta m = null;
        boolean isJoinFromController = false;
        // Empty or unparsable metadata leaves isJoinFromController false.
        if (!TextUtils.isEmpty(joinMeetingMeta)) {
            m = YSonUtil.convertJson2Model(joinMeetingMeta, JoinMeetingMeta.class);
            if (m != null && m.isJoinFromController()) {
                isJoinFromController = true;
            }
        }
        YLog.i("MeetingController", "MeetingShowInputPasswordStep entranceType "+callIntent.getCallType()+", joinMeetingMeta:"+joinMeetingMeta+", isJoinFromController:"+isJoinFromController);
        if (!mController.getCallIntent().isCreateFromRemote()) {
            mController.setCallUiState(CallUiState.MEETING);
            mController.notifyCallUiSate();
            mController.setMeetingState(MeetingState.PRE_MEETING);
            mController.setPreMeetingState(PreMeetingState.INPUT_PASSWORD);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(0, "");
            if (isJoinFromController) {
                return null;
            }
            // Only an explicit FALSE adds the error window; TRUE and null both go straight to the
            // prompt.
            if (hasExecutedInputPassword != null && !hasExecutedInputPassword) {
                mController.getMeetingUI().showErrorWindow(BizCodeModel.create(901309), false);
            }
            mController.getMeetingUI().showInputPasswordWindow();
            return null;
        }
        // Remote-created calls skip the state updates and use the showErrorWindow overload that
        // has no boolean flag.
        if (hasExecutedInputPassword != null && !hasExecutedInputPassword) {
            mController.getMeetingUI().showErrorWindow(BizCodeModel.create(901309));
        }
        mController.getMeetingUI().showInputPasswordWindow();
        return null;
    }

    @Override
    public String toString() {
        return "MeetingInputPasswordStep";
    }
}
