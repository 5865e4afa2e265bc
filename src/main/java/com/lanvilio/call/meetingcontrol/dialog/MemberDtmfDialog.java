/*
 * Shows a sheet with a dial pad that sends DTMF tones to one meeting member. show() displays the
 * sheet first and stores the member afterwards, so the name label is filled in one of two places:
 * while the content view is built, if the member is already set, or in setData, if the view
 * already exists. Each key press is echoed into a read-only field and also sent through the active
 * meeting handler's sendDtmf, using the member's user id.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.DialView;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

public class MemberDtmfDialog extends AbsSheet {
    private static final String TAG = "MemberDtmfDialog";
    private TextView mNameView;
    private EditText mEtInput;
    private MeetingMemberInfo mMemberInfo;
    @Override
    protected View onCreateContentView(LinearLayout parent) {
        // These flags are stored as the fragment's arguments each time the content view is built,
        // replacing any arguments set earlier.
        Bundle arg = new Bundle();
        arg.putBoolean("arg_animation_enable", false);
        arg.putBoolean("cancelable_ontouchoutside", true);
        setArguments(arg);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tk_layout_meeting_member_dtmf_dialog, parent, true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.getLayoutParams();
        if (lp != null) {
            // The content is centred only when the parent's params exist; otherwise the default
            // gravity is kept.
            lp.gravity = Gravity.CENTER;
        }
        // Returning true consumes every touch on the content, so touches inside the card are not
        // passed on to the views behind it.
        view.setOnTouchListener((v, event) -> true);
        mEtInput = view.findViewById(R.id.et_dtmf_input);
        // The field cannot take focus and its input type is TYPE_NULL, so no soft keyboard opens;
        // its text comes only from the key events replayed below.
        mEtInput.setFocusable(false);
        mEtInput.setFocusableInTouchMode(false);
        mEtInput.setInputType(InputType.TYPE_NULL);
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
        });
        mNameView = view.findViewById(R.id.tv_name);
        // This covers the case where setData ran before the view existed; setData covers the
        // reverse case.
        if (mMemberInfo != null) {
            mNameView.setText(getResources().getString(R.string.tk_send_dtmf_to, mMemberInfo.getDisplayName()));
        }
        DialView dialView = view.findViewById(R.id.dial);
        dialView.setUseSystemTone(false);
        dialView.setListener((dtmf, event) -> {
            // The dial's key event is replayed into the field so that the pressed digit appears in
            // it.
            mEtInput.onKeyDown(event.getKeyCode(), event);
            if (mMemberInfo != null) {
                // Every press sends its own tone at once; the callback is a plain GeneralCallback
                // with no result handling here.
                MeetingUiController.getInstance().getActiveHandler().getMeeting().sendDtmf(mMemberInfo.getUserId(), dtmf, new GeneralCallback<>());
            }else {
                YLog.e(TAG, "MeetingMemberInfo is null");
            }
        });
        return view;
    }

    public void show(MeetingMemberInfo mMemberInfo, FragmentManager fragmentManager) {
        // The sheet is shown before the member is stored, which is why both this path and
        // onCreateContentView have to set the name.
        super.show(fragmentManager);
        setData(mMemberInfo);
    }

    private void setData(MeetingMemberInfo mMemberInfo) {
        this.mMemberInfo = mMemberInfo;
        // The label is updated only when the fragment is attached and its view has been built;
        // otherwise onCreateContentView fills it later.
        if (mMemberInfo != null && isAdded()) {
            if (mNameView != null) {
                mNameView.setText(getResources().getString(R.string.tk_send_dtmf_to, mMemberInfo.getDisplayName()));
            }
        }
    }
}
