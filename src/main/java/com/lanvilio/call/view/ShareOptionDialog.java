/*
 * Shows a bottom-anchored sheet with screen, whiteboard and camera share entries plus a cancel
 * entry, and forwards each pick to a registered listener before closing itself. initView reads the
 * active call's meeting type and its interaction-cooperation flag to hide entries that don't
 * apply. It then routes all four rows to this dialog's onClick and sizes the window. Meeting state
 * is read through ServiceManager.getActiveCall() each time the view is built.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.yltalk.R;

public class ShareOptionDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvShareScreenOption;
    private TextView mTvShareWhiteboardOption;
    private TextView mTvShareCameraOption;
    private TextView mTvShareCancelOption;
    private IShareOptionClickListener mListener;

    /**
     * Callbacks for the three share choices; cancel has no callback and only closes the dialog.
     */
    public interface IShareOptionClickListener {
        void onShareScreenOptionClick(View view);

        void onShareWhiteboardOptionClick(View view);

        void onShareCameraOptionClick(View view);
    }

    public ShareOptionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_meeting_share_options_dialog;
    }

    @Override
    protected void initView(View view) {
        // In audio-only meetings the whiteboard and camera entries are hidden; the screen entry
        // stays visible in every meeting type.
        boolean audioMeeting = MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType());
        mTvShareScreenOption = view.findViewById(R.id.tv_share_option_screen);
        mTvShareWhiteboardOption = view.findViewById(R.id.tv_share_option_whiteboard);
        mTvShareCameraOption = view.findViewById(R.id.tv_share_option_camera);

        if (audioMeeting) {
            mTvShareWhiteboardOption.setVisibility(View.GONE);
        }
        // Camera sharing also needs interaction cooperation, so a non-audio meeting with it turned
        // off shows only screen and whiteboard.
        if (audioMeeting || !ServiceManager.getActiveCall().getMeeting().getInteractCooperationEnabled()) {
            mTvShareCameraOption.setVisibility(View.GONE);
        }
        mTvShareCancelOption = view.findViewById(R.id.tv_share_option_cancel);

        mTvShareScreenOption.setOnClickListener(this);
        mTvShareWhiteboardOption.setOnClickListener(this);
        mTvShareCameraOption.setOnClickListener(this);
        mTvShareCancelOption.setOnClickListener(this);

        // Done here so every instance opens full-width at the bottom without callers having to
        // call requestLayoutParam themselves.
        requestLayoutParam();
    }

    public void setShareOptionClickListener(IShareOptionClickListener listener) {
        mListener = listener;
    }

    /**
     * Stretches the dialog window to full width with content height, pins it to the bottom edge
     * and applies the up/down slide animation.
     */
    public void requestLayoutParam() {
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = mDialog.getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(windowParams);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every row does nothing, including cancel, and the dialog stays
        // open.
        if (mListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_share_option_screen) {
            mListener.onShareScreenOptionClick(view);
            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        } else if (id == R.id.tv_share_option_whiteboard) {
            mListener.onShareWhiteboardOptionClick(view);
            dismiss();
        } else if (id == R.id.tv_share_option_camera) {
            mListener.onShareCameraOptionClick(view);
            dismiss();
        } else if (id == R.id.tv_share_option_cancel) {
            dismiss();
        }
    }
}
