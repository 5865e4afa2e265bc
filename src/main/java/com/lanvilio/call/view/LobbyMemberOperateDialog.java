/*
 * Shows a bottom sheet with three choices for a lobby member: allow joining once, allow for this
 * meeting, or cancel. initView binds the three labels and sizes the window. onClick reports the
 * first two choices to one IOperateListener as a boolean and then dismisses, while cancel only
 * dismisses.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

public class LobbyMemberOperateDialog extends BaseDialog implements View.OnClickListener {
    private final String TAG = "LobbyMemberOperateDialog";
    private IOperateListener mListener;

    private TextView mTvJoinThisTime;
    private TextView mTvJoinThisMeeting;
    private TextView mTvJoinCancel;

    public LobbyMemberOperateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_meeting_lobby_member_operate_dialog;
    }

    @Override
    protected void initView(View view) {
        mTvJoinThisTime = (TextView) view.findViewById(R.id.tv_lobby_member_operate_join_once);
        mTvJoinThisMeeting = (TextView) view.findViewById(R.id.tv_lobby_member_operate_join_meeting);
        mTvJoinCancel = (TextView) view.findViewById(R.id.tv_lobby_member_operate_join_cancel);
        mTvJoinThisTime.setOnClickListener(this);
        mTvJoinThisMeeting.setOnClickListener(this);
        mTvJoinCancel.setOnClickListener(this);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; with BOTTOM gravity and the
        // up-down animation, the dialog slides in from the bottom edge.
        mDialog.getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(attributes);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    public void setOperateListener(IOperateListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reports false for this time only. Dismiss runs only when a listener is set, so without
        // one the tap leaves the dialog open.
        if (id == R.id.tv_lobby_member_operate_join_once) {
            YLog.i(TAG, "onClick: AllowJoinOnce");
            if (mListener != null) {
                mListener.onOperateOptionClick(false);
                dismiss();
            }
        } else if (id == R.id.tv_lobby_member_operate_join_meeting) {
            YLog.i(TAG, "onClick: AllowJoinThisMeeting");
            if (mListener != null) {
                mListener.onOperateOptionClick(true);
                dismiss();
            }
        } else if (id == R.id.tv_lobby_member_operate_join_cancel) {
            // Cancel dismisses without notifying the listener.
            dismiss();
        }
    }

    public interface IOperateListener {

        /**
         * @param isMeetingOption 是否是本场会议生效
         */
        void onOperateOptionClick(boolean isMeetingOption);
    }
}
