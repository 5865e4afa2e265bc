/*
 * Invisible routing screen that acts on the current call UI state when it is created.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;

public class TransferActivity extends Activity implements ICallActivity {

    private final String TAG = TransferActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IDLE is logged as an error and closed; MEETING brings up the meeting call window,
        // finishes, then minimizes with false; any other state does nothing and leaves the screen
        // open.
        CallUiState callState = MeetingUiController.getInstance().getCallUiState();
        switch (callState) {
            case IDLE:
                YLogHelper.logE(TAG,"","error when state is Idle");
                finish();
                break;
            case MEETING:
                MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindow();
                // Finishes before minimize is called, so this screen is already on its way out
                // when the meeting UI is minimized.
                finish();
                MeetingUiController.getInstance().minimize(false);
                break;
            default:
                break;
        }
    }
}
