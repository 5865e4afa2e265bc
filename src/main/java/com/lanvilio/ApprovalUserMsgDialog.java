/*
 * Shows a full-screen dialog where the user enters a phone number, can pick an area code, requests
 * a verification code and confirms. Text watchers on the phone and code fields keep the send
 * button, the confirm button and the clear icon in step with the input. show() recomputes the
 * confirm state before the dialog appears. Every button press goes to the one OnClickListener set
 * through setClickListener. The public startCountDown blocks resending until its timer ends, and
 * the setters fill in text, colors and limits once initView has bound the views.
 */
package com.lanvilio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.TextUtil;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CountDownUtil;

public class ApprovalUserMsgDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private TextView mTvTitle;
    private EditText mEditText;
    private ImageView mIvClose;
    private TextView mTvConfirm;
    private TextView mTvAreaCode;
    private LinearLayout mRlAreaCode;
    private ImageView mDelete;
    private TextView mTvSendCode;
    private EditText mEditInputCode;
    private OnClickListener mOnClickListener;
    /**
     * True from startCountDown until the timer finishes; the phone watcher reads it, so editing
     * the number during a countdown cannot re-enable the send button.
     */
    private boolean isGettingCodeing;
    private static long COUNT_DOWN_TIME = 60 * 1000;

    public ApprovalUserMsgDialog(Context context) {
        super(context);
        // mDialog is inherited from BaseDialog and must already exist after super(context); its
        // window is stretched to fill the screen in both directions.
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_dialog_approval_user_msg;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mEditText = view.findViewById(R.id.et_input);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvAreaCode = view.findViewById(R.id.tv_area_code);
        mRlAreaCode = view.findViewById(R.id.ll_area_code);
        mDelete = view.findViewById(R.id.iv_delete);
        mTvSendCode = view.findViewById(R.id.tv_send_code);
        mEditInputCode = view.findViewById(R.id.et_input_code);

        mDelete.setOnClickListener(this);
        mTvAreaCode.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when no countdown is running and the phone field is
                // non-empty, so typing during a countdown leaves it disabled.
                if (!isGettingCodeing && !TextUtils.isEmpty(s)) {
                    mTvSendCode.setEnabled(true);
                } else {
                    mTvSendCode.setEnabled(false);
                }
                // Confirm needs both the phone field and the code field to be non-empty; the code
                // watcher below applies the same rule, so an edit to either field keeps the button
                // current.
                if (!TextUtils.isEmpty(mEditInputCode.getText().toString()) && !TextUtils.isEmpty(s)) {
                    mTvConfirm.setEnabled(true);
                } else {
                    mTvConfirm.setEnabled(false);
                }
                // Unlike the focus listener, this shows the clear icon whenever there is text,
                // whether or not the field has focus.
                if (s.length() == 0) {
                    mDelete.setVisibility(View.GONE);
                } else {
                    mDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the icon; gaining focus shows it only when there is text to
                // clear.
                boolean isShowIv = hasFocus && mEditText.getText().length() > 0;
                mDelete.setVisibility(isShowIv ? View.VISIBLE : View.GONE);
            }
        });
        mEditInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mEditText.getText().toString()) && !TextUtils.isEmpty(editable)) {
                    mTvConfirm.setEnabled(true);
                } else {
                    mTvConfirm.setEnabled(false);
                }
            }
        });
        // The dialog registers itself for dismiss, so the soft keyboard is hidden however the
        // dialog closes.
        setOnDismissListener(this);
        initOemView();
    }

    private void initOemView() {
        // The area-code row follows MeetingConfig at setup; setRlAreaCodeVisibility can change it
        // later.
        mRlAreaCode.setVisibility(MeetingConfig.isShowWebinarAreaCode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        InputUtil.hideInputMethod((Activity) getContext());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Spaces are removed from the number and plus signs from the area code, so '+44' and
            // '123 456' reach the listener as '44' and '123456'; the code is only trimmed.
            String str = mEditText.getText().toString().replaceAll(" ", "");
            String areaCode = mTvAreaCode.getText().toString().replaceAll("\\+", "");
            String code = mEditInputCode.getText().toString().trim();
            if (mOnClickListener != null) {
                mOnClickListener.onConfirmClick(areaCode, str, code);
            }
        } else if (view.getId() == R.id.iv_close) {
            // Close and area-code taps notify the listener and then dismiss; with no listener set,
            // the tap does nothing and the dialog stays open.
            if (mOnClickListener != null) {
                mOnClickListener.onCloseClick();
                dismiss();
            }
        } else if (view.getId() == R.id.tv_area_code) {
            if (mOnClickListener != null) {
                mOnClickListener.onAreaCodeClick();
                dismiss();
            }
        } else if (view.getId() == R.id.iv_delete) {
            // Clearing the text fires the phone watcher, which disables send and confirm and hides
            // this icon.
            mEditText.setText("");
        } else if (view.getId() == R.id.tv_send_code) {
            // The number and area code are normalised the same way as on confirm, but no code is
            // sent.
            String str = mEditText.getText().toString().replaceAll(" ", "");
            String areaCode = mTvAreaCode.getText().toString().replaceAll("\\+", "");
            if (mOnClickListener != null) {
                mOnClickListener.onSendCode(areaCode, str);
            }
        }
    }

    @Override
    public void show() {
        // The text is trimmed here, so fields holding only whitespace leave confirm disabled, even
        // though the watchers, which do not trim, would enable it.
        String nickName = mEditText.getText().toString().trim();
        String code = mEditInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(code)) {
            mTvConfirm.setEnabled(false);
        } else {
            mTvConfirm.setEnabled(true);
        }
        super.show();
        // Focus and the keyboard are requested only after super.show() has displayed the dialog.
        mEditText.requestFocus();
        InputUtil.showInputMethod(getContext(), mEditText);
    }

    /**
     * The countdown is 60 * 1000 = 60,000 ms. Its end frees the send button even while the dialog
     * is hidden, so a dialog shown again can send a new code.
     */
    public void startCountDown() {
        // The flag is set before the button is disabled, so the phone watcher cannot turn send
        // back on mid-countdown.
        isGettingCodeing = true;
        mTvSendCode.setEnabled(false);
        CountDownUtil.start(COUNT_DOWN_TIME, 0, new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int duration, int totalDuration, int progress, int leftTime) {
                // Ticks that arrive while the dialog is hidden skip the label update; leftTime
                // fills the placeholder of the retrieve-code string.
                if (!isShowing()) {
                    return;
                }
                mTvSendCode.setText(String.format(getContext().getString(R.string.tk_join_meeting_retrieve_code), leftTime));
            }

            @Override
            public void onFinish() {
                // The button is enabled here even if the phone field is empty, because this path
                // does not check the text the way the watcher does.
                isGettingCodeing = false;
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText(getContext().getString(R.string.login_get_verification_code));
            }
        });
    }

    /**
     * Sets 12 dp of left padding and 40 dp of right padding, with zero top and bottom; the call
     * does nothing before initView has bound the field.
     */
    public void setEditTextPadding() {
        if (mEditText != null) {
            mEditText.setPadding(ScreenUtils.dp2px(getContext(), 12), 0, ScreenUtils.dp2px(getContext(), 40), 0);
        }
    }

    /**
     * Takes a View visibility constant and overrides the MeetingConfig choice made in initOemView.
     */
    public void setRlAreaCodeVisibility(int visibility) {
        if (mRlAreaCode != null) {
            mRlAreaCode.setVisibility(visibility);
        }
    }

    /**
     * Returns the raw label, including any plus sign that onClick strips; returns an empty string
     * before the views exist.
     */
    public String getTvAreaCode() {
        if (mTvAreaCode != null) {
            return mTvAreaCode.getText().toString();
        }
        return "";
    }

    public void setTvAreaCode(String areaCode) {
        if (mTvAreaCode != null) {
            mTvAreaCode.setText(areaCode);
        }
    }

    /**
     * Like the other setters below, this ignores a null view, empty text, a zero color or a zero
     * resource id, so these setters cannot clear a value or set color 0.
     */
    public void setTitle(String title) {
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    public void setTitleColor(int color) {
        if (mTvTitle != null && color != 0) {
            mTvTitle.setTextColor(color);
        }
    }

    /**
     * The text is trimmed, while the copy sent on confirm instead has all spaces removed.
     */
    public String getInputText() {
        if (mEditText != null) {
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    public void setInputText(String inputText) {
        if (mEditText != null && !TextUtils.isEmpty(inputText)) {
            mEditText.setText(inputText);
        }
    }

    public void setHint(String hint) {
        if (mEditText != null && !TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
    }

    public void setHintColor(int color) {
        if (mEditText != null && color != 0) {
            mEditText.setHintTextColor(color);
        }
    }

    /**
     * Replaces any existing input filters with those that TextUtil builds from maxLength and
     * reason; a maxLength of 0 is ignored.
     */
    public void setEditTextMaxLength(int maxLength, String reason) {
        if (mEditText != null && maxLength != 0) {
            mEditText.setFilters(TextUtil.getLengthTipsFilters(getContext(), maxLength, reason));
        }
    }

    public void setEditTextColor(int color) {
        if (mEditText != null && color != 0) {
            mEditText.setTextColor(color);
        }
    }

    public void setEditTextInputType(int inputType) {
        if (mEditText != null && inputType != 0) {
            mEditText.setInputType(inputType);
        }
    }

    public void setConfirmText(String confirmText) {
        if (mTvConfirm != null && !TextUtils.isEmpty(confirmText)) {
            mTvConfirm.setText(confirmText);
        }
    }

    public void setConfirmTextColor(int color) {
        if (mTvConfirm != null && color != 0) {
            mTvConfirm.setTextColor(color);
        }
    }

    /**
     * Sets confirm directly; the next edit to either field, or the next show(), recomputes it.
     */
    public void setConfirmEnable(boolean enable) {
        if (mTvConfirm != null) {
            mTvConfirm.setEnabled(enable);
        }
    }

    public void setCloseResource(int resId) {
        if (mIvClose != null && resId != 0) {
            mIvClose.setImageResource(resId);
        }
    }

    public void setEditTextBackground(Drawable background) {
        if (mEditText != null && background != null) {
            mEditText.setBackground(background);
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and passing null stops forwarding
     * clicks.
     */
    public void setClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Callbacks for the dialog's buttons; areaCode arrives without plus signs and phoneNumber
     * without spaces.
     */
    public interface OnClickListener {
        void onCloseClick();

        void onConfirmClick(String areaCode, String phoneNumber, String code);

        void onAreaCodeClick();

        void onSendCode(String areaCode, String phoneNumber);
    }
}
