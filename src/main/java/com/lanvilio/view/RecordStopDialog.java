/*
 * Shows a non-cancelable confirmation before recording is stopped, with wording chosen from the
 * active meeting's state. Meetings with local recording get a title-only prompt, and others get
 * body text that differs for the host and for other members, who see the organizer's name. Cancel
 * just closes the dialog, and confirm closes it and then calls the single registered
 * OnClickListener, if any.
 */
package com.lanvilio.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class RecordStopDialog extends BaseDialog implements View.OnClickListener {

    private TextView mCancel;
    private TextView mConfirm;
    private OnClickListener mOnClickListener;

    public RecordStopDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_record_stop_dialog;
    }

    @Override
    protected void initView(View root) {
        mCancel = root.findViewById(R.id.tv_cancel);
        mConfirm = root.findViewById(R.id.tv_confirm);
        MeetingMemberRole meetingMemberRole = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
        String orgDisplayName = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfoDatum().getOrganizer().getDisplayName();
        // Names longer than 36 characters are cut to their first 36 plus an ellipsis, so a
        // 40-character name becomes 39 characters, while a name of exactly 36 is kept whole.
        if (orgDisplayName.length() > 36) {
            orgDisplayName = orgDisplayName.substring(0, 36) + "...";
        }

        boolean isHost = MeetingMemberRole.HOST.equals(meetingMemberRole);
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_content = root.findViewById(R.id.tv_content);
        // In the local-recording case the body is both hidden and emptied, so the title alone
        // carries the message.
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isPremiseRecordEnabled()) {
            //本地录制
            tv_title.setText(getContext().getString(R.string.tk_record_stop_dialog_title_premise_record));
            tv_content.setVisibility(View.GONE);
            tv_content.setText("");
        } else {
            tv_title.setText(getContext().getString(R.string.tk_record_stop_dialog_title));
            tv_content.setVisibility(View.VISIBLE);
            // The host gets a fixed message, and anyone else gets one formatted with the shortened
            // organizer name.
            tv_content.setText(isHost ? getContext().getString(R.string.tk_record_open_content_host) : getContext().getString(R.string.tk_record_stop_content, orgDisplayName));
        }
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // Back presses and outside touches do not close the dialog, so the user must pick one of
        // the two buttons.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            // Dismissal happens before the callback, so the listener runs with the dialog already
            // closed.
            this.dismiss();
            if (null != mOnClickListener) {
                mOnClickListener.onConfirmClick();
            }
        }
    }

    /**
     * Replaces any earlier listener, and it is read at click time, so it may be set before or
     * after the view is built.
     */
    public void setClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onConfirmClick();
    }

}
