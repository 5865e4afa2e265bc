/*
 * Runs the input screen for typing a barrage message during a meeting, and hands the result back
 * to the screen that started it. It reads a draft and a listener key from the launching intent,
 * looks up a BarrageListener in ValueManager by that key, and tells it how far the keyboard has
 * pushed the blank area up. It finishes with result 1001 and the current text as a draft when the
 * blank area is tapped or input becomes disallowed, or with result 1002 and the sent text after a
 * send. A BarragePresent decides whether input is allowed and which tip to show. A meeting
 * listener, added in onCreateCustom and removed in onDestroy, re-checks this on role,
 * chat-setting, lobby and finish events.
 */
package com.lanvilio.call.interactive.barrage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class BarrageInputActivity extends YlTitleBarActivity implements ICallActivity {

    private static final String TAG = "InputBarActivity";
    private RelativeLayout mBlankRL;
    private TextView mTitleTV;
    private EditText mEditText;
    private BarrageListener mBarrageListener;
    private LinearLayout mSendLL;
    private ImageView mSendIV;
    private BarragePresent mPresent;
    /**
     * Last measured height of the blank area; 0 means nothing has been measured yet, so the first
     * layout pass only records a baseline and reports nothing.
     */
    private int mCurHeight = 0;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_meeting_input_bar_activity);
        getTitleView().setVisibility(View.GONE);
        getStatusBarView().setVisibility(View.GONE);
        mBlankRL = findViewById(R.id.rl_blank);
        mTitleTV = findViewById(R.id.tv_title);
        mEditText = findViewById(R.id.et_chat);
        mSendLL = findViewById(R.id.ll_send);
        mSendIV = findViewById(R.id.iv_send);

        addIgnoreViewId(R.id.ll_container);

        mPresent = new BarragePresent();
        String draft = getIntent().getStringExtra("KEY_DRAFT");
        String barrageListenerKey = getIntent().getStringExtra("KEY_HEIGHT_CHANGE");
        // The listener is passed by key through ValueManager, not inside the intent; the lookup
        // may yield null, and every use checks for that.
        mBarrageListener = (BarrageListener) ValueManager.getInstance().getTempValue(barrageListenerKey);
        mBlankRL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int statusBar = ScreenUtils.getStatusBarHeight(getApplicationContext());
                int newHeight = mBlankRL.getHeight();
                // Worked example: the blank area shrinks from 1800 to 1000 px, the input bar is
                // 120 px and the status bar 60 px; the drop of 800 exceeds 120, so the listener
                // receives 800 + 120 + 60 = 980. Drops no larger than the bar height, and any
                // growth, are ignored.
                if (mCurHeight != 0) {
                    int inputBarHeight = getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_barrage_input_bar_height);
                    if ((mCurHeight - newHeight) > inputBarHeight && mBarrageListener != null) {
                        int height = mCurHeight - newHeight + inputBarHeight + statusBar;
                        mBarrageListener.onHeightChange(height);
                    }
                }
                // The baseline is replaced on every pass, so each report measures the change since
                // the previous layout, not since the first one.
                mCurHeight = newHeight;
                YLog.i(TAG, "mBlankRL newHeight:" + newHeight + "statusBar height: " + statusBar);
            }
        });
        mBlankRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
            }
        });

        mSendLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input sends nothing and leaves the field
                // as it is.
                String text = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Clearing the field fires onTextChanged, which disables the send button
                    // before the delayed finish.
                    mEditText.setText("");
                    closeInputWithSend(text);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button reflects both non-empty text and the current
                // chat permission.
                updateSendBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The draft is restored after the TextWatcher is attached, so setText also updates the
        // send button; the cursor is placed at the end.
        if (!TextUtils.isEmpty(draft)) {
            mEditText.setText(draft);
            mEditText.setSelection(draft.length());
        }
        // If input is not allowed, this finishes the screen at once, and the restored draft is
        // handed back as the result draft.
        updateEdit();

        // The 100 ms delay lets the window settle before focus is requested and the soft keyboard
        // is shown; the null checks cover a screen that has already gone.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && mEditText != null) {
                    mEditText.requestFocus();
                    InputUtil.showInputMethod(getActivity(), mEditText);
                }
            }
        }, 100);

        // 监听会议室信息变更，更新UI
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    /**
     * The container and the icon are always toggled together; both are disabled when input is not
     * allowed or the trimmed text is empty.
     */
    private void updateSendBtn() {
        if (mPresent == null) return;
        if (mPresent.canInput() && !TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            mSendLL.setEnabled(true);
            mSendIV.setEnabled(true);
        } else {
            mSendLL.setEnabled(false);
            mSendIV.setEnabled(false);
        }
    }

    /**
     * Runs at creation and on every role or chat-setting change. When input is allowed, it
     * reapplies the tip, the text colour, the multi-line text type and focusability, so the field
     * works again after permissions change; otherwise it closes the screen.
     */
    private void updateEdit() {
        if (mPresent == null) return;
        if (!mPresent.canInput()) {
            closeInput();
        } else {
            mTitleTV.setText(mPresent.getInputTip(BarragePresent.INPUT_ACTIVITY));
            mEditText.setTextColor(getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_13));
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            mEditText.setFocusableInTouchMode(true);
            mEditText.setClickable(true);
            mEditText.setFocusable(true);
            updateSendBtn();
        }
    }

    /**
     * Hides the keyboard first. It then drops the listener so that layout passes while the
     * keyboard closes are not reported. It returns an empty draft because the text was sent, and
     * finishes after 100 ms only if the activity is still present.
     */
    private void closeInputWithSend(String text) {
        InputUtil.hideInputMethod(getActivity(), mEditText);
        mBarrageListener = null;
        Intent data = new Intent();
        data.putExtra("KEY_RESULT_DRAFT", "");
        data.putExtra("KEY_RESULT_SEND_CONTENT", text);
        setResult(1002, data);
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    finish();
                }
            }
        }, 100);
    }

    /**
     * Finishes at once without hiding the keyboard explicitly. The trimmed text goes back as a
     * draft so the caller can restore it next time. The listener is dropped first so no further
     * height changes are reported.
     */
    private void closeInput() {
        mBarrageListener = null;
        Intent data = new Intent();
        data.putExtra("KEY_RESULT_DRAFT", mEditText.getText().toString().trim());
        setResult(1001, data);
        finish();
    }

    /**
     * Every event here leads either to re-checking input permission or to closing the screen with
     * the draft kept.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfRoleChange(int eventId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean avDataChange) {
            updateEdit();
        }

        @Override
        public void onChatSettingChanged(int eventId, MeetingChatSetting oldSetting, MeetingChatSetting newSetting) {
            updateEdit();
        }

        @Override
        public void onSelfLobbyChange(int eventId, boolean isInLobby) {
            // Only entering the lobby closes the screen; leaving it changes nothing.
            if (isInLobby) {
                closeInput();
            }
        }

        @Override
        public void onMeetingFinished(int eventId, int reason, String message, MeetingFinishEntity record) {
            closeInput();
        }

        @Override
        public void onMeetingFinishedByConflict(int eventId, int reason, String message, String joinMeetingInfo) {
            closeInput();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int eventId, int reason, String message, int duration) {
            closeInput();
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the meeting service stops calling back into a
        // destroyed activity.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroy();
    }
}
