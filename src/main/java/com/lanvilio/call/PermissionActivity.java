/*
 * Shows a transparent, undimmed screen while the meeting flow waits for media permissions, and
 * moves MeetingUiController on once they are granted. It listens to controller state from
 * onCreateCustom until onDestroy and closes itself when the meeting reaches IN_MEETING. Permission
 * results arrive through onResume, the apply-all callbacks and onActivityResult.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.service.meeting.step.CheckPermissionStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

public class PermissionActivity extends BaseCallActivity implements ICallActivity {
    private String TAG = "PermissionActivity";

    public static void start(Context context) {
        Intent intent = new Intent();
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; setFlags here
        // replaces any existing flags, while the activity branch only adds REORDER_TO_FRONT.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        intent.setClass(context, PermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        setContentView(R.layout.tk_permission_activity);
        // Paired with the removal in onDestroy, so the listener is registered only for this
        // activity's lifetime.
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning with the media group granted advances the flow
        // through CheckPermissionStep; the activity stays open until the state listener or another
        // finish path closes it.
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.Group.MEDIAL)) {
            YLog.i(TAG, "onResume checkPermission pass");
            MeetingUiController.getInstance().nextStep(new CheckPermissionStep());
        }

    }

    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState meetingState) {
            if (MeetingState.IN_MEETING.equals(meetingState)) {
                PermissionActivity.this.finish();
            }
        }
    };

    @Override
    public void onAfterApplyAllPermission() {
        YLog.i(TAG, "onAfterApplyAllPermission checkPermission pass");
        MeetingUiController.getInstance().nextStep(new CheckPermissionStep());
        finish();
    }

    @Override
    public void finish() {
        // Every finish call, including those from the state listener and both apply-all callbacks,
        // first calls exitMeetingState whenever the media group is granted at that moment.
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.Group.MEDIAL)) {
            YLog.i(TAG, "exitMeetingState When finish PermissionActivity!");
            MeetingUiController.getInstance().exitMeetingState();
        }
        super.finish();
    }

    @Override
    public void onAfterApplyAllPermissionFail() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YLog.i(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + "data=" + ((data == null) ? "null" : data.toString()));
        // Forwards every result to the helper returned by getPermissionHelper after logging it.
        getPermissionHelper().onActivityResult(requestCode, resultCode, data);
    }
}
