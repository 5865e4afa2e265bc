/*
 * Either shows the preview window or skips it and goes on to the network check. Showing it sets
 * the meeting to PRE_MEETING with pre-meeting state PREVIEW and notifies a meeting state change
 * before the window opens.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

public class PreviewStep extends BaseAbsStep<Integer, Void> {
    private static final String TAG = "PreviewStep";

    /**
     * Set by skip from the controller's current intent on every execute.
     */
    private CallIntent mIntent;

    @Override
    public Void execute(Integer step) {
        super.execute(step);
        // A step value of 3 always skips the preview, and a null step is decided by skip alone.
        if (skip() || (step != null && step == 3)) {
            checkNetwork();
            return null;
        }
        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.setPreMeetingState(PreMeetingState.PREVIEW);
        mController.notifyMeetingStateChange();
        mController.getMeetingUI().showPreviewWindow();
        return null;
    }


    private boolean skip() {
        // The first matching rule returns true. Example: call type 1 with skipping meet-now
        // invites enabled skips even when the camera is on, and an intent with the camera off
        // skips for every call type. The listed call types skip as well, and any other call type
        // shows the preview.
        mIntent = mController.getCallIntent();
        if (mIntent.getCallType() == 1 && MeetingManager.getInstance().getSkipMeetnowInvite()) {
            return true;
        }
        if (mIntent.getSkipPreview() || MeetingManager.getInstance().getSkipPreviewEnable()) {
            return true;
        }
        if (mIntent.isCreateFromRemote()) {
            return true;
        }
        if (mIntent.getCallType() == 26) {
            return true;
        }
        if (mIntent.getSkipPreview()) {
            return true;
        }
        if (!mIntent.isOpenCamera()) {
            return true;
        }
        switch (mIntent.getCallType()) {
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 15:
            case 24:
            case 17:
            case 18:
                return true;
            default:
                return false;
        }
    }

    private void checkNetwork() {
        mController.nextStep(new CheckNetworkStep());
    }

    @Override
    public String toString() {
        return TAG;
    }
}
