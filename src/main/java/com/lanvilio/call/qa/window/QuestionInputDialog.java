/*
 * Question-entry dialog built on BaseInputDialog, which supplies the title, hint and checkbox
 * label resources. It shows the anonymous-send checkbox only when the active meeting allows
 * anonymous posts. While shown, it listens for changes to the user's own role and closes when that
 * role is no longer audience, with show adding the listener and dismiss removing it.
 */
package com.lanvilio.call.qa.window;

import android.content.Context;

import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class QuestionInputDialog extends BaseInputDialog {


    public QuestionInputDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isShowCheckBox() {
        // Reads the active meeting's setting each time it is called, so the checkbox follows the
        // current allow-anonymous state.
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isAllowAnonymous()) {
         return true;
        }
        return false;
    }

    @Override
    protected int initTitle() {
        return R.string.tk_qa_ask_question;
    }

    @Override
    protected int initEditTextHint() {
        return R.string.tk_qa_please_input_question;
    }

    @Override
    protected int initCheckBoxText() {
        return R.string.tk_qa_anonymous_send;
    }

    @Override
    public void show() {
        super.show();
        // The listener is added only after the dialog is shown, and dismiss removes it.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void dismiss() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.dismiss();
    }

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfRoleChange(int view, MeetingMemberRole oldRole, MeetingMemberRole role, boolean selfChange) {
            // Any new role other than AUDIENCE, such as being made host, closes the dialog, since
            // asking a question here is meant for audience members.
            if (!MeetingMemberRole.AUDIENCE.equals(role)) {
                QuestionInputDialog.this.dismiss();
            }
        }
    };
}
