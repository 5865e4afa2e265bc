/*
 * Shows a full-screen input dialog with one main field, an area code label and a verification code
 * field, and hands each button press to one OnClickListener. initView binds the views and installs
 * watchers on both fields. Those watchers, show and startCountDown all toggle the send-code and
 * confirm buttons from the shared flags needEmail and isGettingCodeing. The dialog never sends
 * anything itself: onSendCode only reports the cleaned input, and the caller must call
 * startCountDown to lock the send button for the sixty-second wait. The null checks in most
 * setters make a call do nothing while its view is unbound.
 */
package com.lanvilio.call.view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.TextUtil;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CountDownUtil;

public class InputSingleConfirmDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Length of the send-code lock in milliseconds: 60 * 1000 = 60000, that is sixty seconds.
     */
    private static long COUNT_DOWN_TIME = 60 * 1000;

    private TextView mTvTitle;
    private EditText mEditText;
    private TextView mTvConfirm;
    private ImageView mIvClose;
    private TextView mTvBottomLeft;
    private TextView mTvBottomRight;
    private TextView mTvAreaCode;
    private LinearLayout mRlAreaCode;
    private TextView mTvSendCode;
    private EditText mEditInputCode;
    private RelativeLayout mRlVerifyCode;
    private ImageView mDelete;
    private LinearLayout mBottomNotice;

    /**
     * True from startCountDown until its onFinish; while it is set, the main-input watcher keeps
     * the send-code button disabled.
     */
    private boolean isGettingCodeing = false;
    private OnClickListener mOnClickListener;
    /**
     * Selects the single-field rule: when true, only the main input must be non-empty for confirm,
     * and the main watcher no longer touches the send-code button.
     */
    private boolean needEmail;

    private TextView mTvBottomTips;

    public InputSingleConfirmDialog(Context context) {
        super(context);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        mDialog.getWindow().setLayout(-1, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_input_single_confirm;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mEditText = view.findViewById(R.id.et_input);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvBottomLeft = view.findViewById(R.id.tv_bottom_left);
        mTvBottomRight = view.findViewById(R.id.tv_bottom_right);
        mTvAreaCode = view.findViewById(R.id.tv_area_code);
        mRlAreaCode = view.findViewById(R.id.ll_area_code);
        mBottomNotice = view.findViewById(R.id.ll_bottom_notice);
        mTvSendCode = view.findViewById(R.id.tv_send_code);
        mEditInputCode = view.findViewById(R.id.et_input_code);
        mDelete = view.findViewById(R.id.iv_delete);
        mRlVerifyCode = findViewById(R.id.rl_verification_code);
        mTvBottomTips = findViewById(R.id.tv_bottom_tips);

        mDelete.setOnClickListener(this);
        mTvAreaCode.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvBottomRight.setOnClickListener(this);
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
                // In this mode confirm follows the main field alone; typing 'a' enables it and
                // deleting it disables it again.
                if (needEmail) {
                    if (TextUtils.isEmpty(s)) {
                        mTvConfirm.setEnabled(false);
                    } else {
                        mTvConfirm.setEnabled(true);
                    }
                } else {
                    // Send-code needs non-empty input and no running countdown, so edits during
                    // the sixty seconds cannot re-enable it early.
                    if (!isGettingCodeing && !TextUtils.isEmpty(s)) {
                        mTvSendCode.setEnabled(true);
                    } else {
                        mTvSendCode.setEnabled(false);
                    }

                    // Outside email mode confirm needs both fields. Unlike show, these checks do
                    // not trim, so a single space counts as content.
                    if (!TextUtils.isEmpty(mEditInputCode.getText().toString()) && !TextUtils.isEmpty(s)) {
                        mTvConfirm.setEnabled(true);
                    } else {
                        mTvConfirm.setEnabled(false);
                    }
                }


                // The clear icon follows the text length on each edit; the focus listener below
                // hides it again when the field loses focus.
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
                // On gaining focus, the icon comes back only if there is text to clear.
                if (hasFocus) {
                    if (mEditText.getText().length() > 0) {
                        mDelete.setVisibility(View.VISIBLE);
                    } else {
                        mDelete.setVisibility(View.GONE);
                    }
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }
        });


        mEditInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher does not read needEmail; it always requires both fields to be
                // non-empty before enabling confirm.
                if (!TextUtils.isEmpty(mEditText.getText().toString()) && !TextUtils.isEmpty(s)) {
                    mTvConfirm.setEnabled(true);
                } else {
                    mTvConfirm.setEnabled(false);
                }
            }
        });

        setOnDismissListener(this);
        initOemView();
    }

    private void initOemView() {
        // The area-code row's visibility comes from MeetingConfig when the views are bound;
        // setRlAreaCodeVisibility can override it afterwards.
        mRlAreaCode.setVisibility(MeetingConfig.isShowWebinarAreaCode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the field text at click time. Confirm and send-code do not dismiss, so
        // the caller decides when the dialog closes.
        if (v.getId() == R.id.tv_bottom_right) {
            if (mOnClickListener != null) {
                mOnClickListener.onBottomRightClick();
            }
        } else if (v.getId() == R.id.tv_confirm) {
            // Removes every space and every '+', and trims the code: '138 0000 0000' becomes
            // '13800000000' and '+86' becomes '86'.
            String content = mEditText.getText().toString().replaceAll(" ", "");
            String areaCode = mTvAreaCode.getText().toString().replaceAll("\\+", "");
            String code = mEditInputCode.getText().toString().trim();

            if (mOnClickListener != null) {
                mOnClickListener.onConfirmClick(areaCode, content, code);
            }
        } else if (v.getId() == R.id.iv_close) {
            // Dismisses only when a listener is set; with none, taps on close and on the area code
            // do nothing.
            if (mOnClickListener != null) {
                mOnClickListener.onCloseClick();
                dismiss();
            }
        } else if (v.getId() == R.id.tv_area_code) {
            if (mOnClickListener != null) {
                mOnClickListener.onAreaCodeClick();
                dismiss();
            }
        } else if (v.getId() == R.id.iv_delete) {
            // Clearing the text fires the main watcher, which then disables confirm and hides this
            // icon.
            mEditText.setText("");
        } else if (v.getId() == R.id.tv_send_code) {
            // Uses the same cleaning as confirm; the lock on the send button starts only when the
            // caller invokes startCountDown.
            String content = mEditText.getText().toString().replaceAll(" ", "");
            String areaCode = mTvAreaCode.getText().toString().replaceAll("\\+", "");

            if (mOnClickListener != null) {
                mOnClickListener.onSendCode(areaCode, content);
            }
        }
    }

    @Override
    public void show() {
        // Confirm is re-seeded on every show from both fields after trimming. Whitespace-only text
        // therefore counts as empty here. In email mode the code field is ignored.
        String content = mEditText.getText().toString().trim();
        String inputCode = mEditInputCode.getText().toString().trim();

        mTvConfirm.setEnabled(!(TextUtils.isEmpty(content) || (!needEmail && TextUtils.isEmpty(inputCode))));
        super.show();
        // Focus and the soft keyboard are requested through ThreadPool 300 ms after super.show.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                InputUtil.showInputMethod(getContext(), mEditText);
            }
        }, 300);
    }

    public void startCountDown() {
        // The flag is set here so that main-input edits during the wait keep the button disabled.
        isGettingCodeing = true;
        mTvSendCode.setEnabled(false);

        CountDownUtil.start(COUNT_DOWN_TIME, 0, new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                // While the dialog is hidden the label update is skipped, but the countdown keeps
                // running and isGettingCodeing stays true until onFinish.
                if (!isShowing()) {
                    return;
                }
                // The string resource receives only the second component, for example 42 when 42
                // seconds are left.
                mTvSendCode.setText(String.format(getContext().getString(R.string.tk_join_meeting_retrieve_code), second));
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the main watcher manage send-code again on the next edit.
                isGettingCodeing = false;
                mTvSendCode.setEnabled(true);
                // Restores the original label once the countdown ends.
                mTvSendCode.setText(getContext().getString(R.string.login_get_verification_code));
            }
        });

    }

    /**
     * Takes a View visibility constant such as View.GONE; the call is ignored while the view is
     * unbound.
     */
    public void setVerityCodeVisibility(int isVisible) {
        if (mRlVerifyCode != null) {
            mRlVerifyCode.setVisibility(isVisible);
        }
    }

    /**
     * The main-input watcher and show read this, so it affects the button state from the next
     * edit or show onward.
     */
    public void setNeedEmail(boolean needEmail) {
        this.needEmail = needEmail;
    }

    public void setEditTextPadding() {
        if (mEditText != null) {
            // Sets 12 dp start padding and 40 dp end padding, converted to pixels by ScreenUtils,
            // with zero top and bottom.
            mEditText.setPadding(ScreenUtils.dp2px(getContext(), 12), 0, ScreenUtils.dp2px(getContext(), 40), 0);
        }
    }

    public void setRlAreaCodeVisibility(int isVisible) {
        if (mRlAreaCode != null) {
            mRlAreaCode.setVisibility(isVisible);
        }
    }

    /**
     * Returns the label text as shown, '+' included, unlike the cleaned value passed to the
     * listener; returns an empty string before binding.
     */
    public String getTvAreaCode() {
        return mTvAreaCode != null ? mTvAreaCode.getText().toString() : "";
    }

    public void setTvAreaCode(String areaCode) {
        if (mTvAreaCode != null) {
            mTvAreaCode.setText(areaCode);
        }
    }

    public void setTitle(String text) {
        // Empty or null text is ignored, so the layout's title stays.
        if (mTvTitle != null && !TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleColor(int colorId) {
        // A colorId of 0 counts as unset and is ignored. The value goes straight to setTextColor,
        // so it must be a color value, not a resource id.
        if (mTvTitle != null && colorId != 0) {
            mTvTitle.setTextColor(colorId);
        }
    }

    public void setBottomTipsVisibility(int isVisibility) {
        mTvBottomTips.setVisibility(isVisibility);
    }

    public String getInputText() {
        // Trims only the ends; inner spaces stay, unlike the space-free value sent on confirm.
        return mEditText != null ? mEditText.getText().toString().trim() : "";
    }

    public void setInputText(String text) {
        // Passing empty text leaves the field unchanged; the delete icon is what clears it.
        if (mEditText != null && !TextUtils.isEmpty(text)) {
            mEditText.setText(text);
        }
    }

    public void setHint(String text) {
        if (mEditText != null && !TextUtils.isEmpty(text)) {
            mEditText.setHint(text);
        }
    }

    public void setHintColor(int colorId) {
        if (mEditText != null && colorId != 0) {
            mEditText.setHintTextColor(colorId);
        }
    }

    public void setEditTextMaxLength(int length, String tips) {
        if (mEditText != null && length != 0) {
            // A length of 0 is ignored. setFilters replaces any filters already on the field with
            // the ones built by TextUtil.
            mEditText.setFilters(TextUtil.getLengthTipsFilters(getContext(), length, tips));
        }
    }

    public void setEditTextColor(int colorId) {
        if (mEditText != null && colorId != 0) {
            mEditText.setTextColor(colorId);
        }
    }

    public void setEditTextInputType(int inputType) {
        if (mEditText != null && inputType != 0) {
            // An inputType of 0 is ignored.
            mEditText.setInputType(inputType);
        }
    }

    public void setConfirmText(String text) {
        if (mTvConfirm != null && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setConfirmTextColor(int colorId) {
        if (mTvConfirm != null && colorId != 0) {
            mTvConfirm.setTextColor(colorId);
        }
    }

    public void setConfirmEnable(boolean isEnable) {
        // The next edit in either field, or the next show, recomputes confirm and can override
        // this value.
        if (mTvConfirm != null) {
            mTvConfirm.setEnabled(isEnable);
        }
    }

    public void setCloseResource(int drawableId) {
        if (mIvClose != null && drawableId != 0) {
            mIvClose.setImageResource(drawableId);
        }
    }

    public void setBottomLeftText(String text) {
        // Unlike setTitle, empty text is applied here and clears the label.
        if (mTvBottomLeft != null) {
            mTvBottomLeft.setText(text);
        }
    }

    public void setmBottomNoticeVisibility(int isVisibility) {
        if (mBottomNotice != null) {
            mBottomNotice.setVisibility(isVisibility);
        }
    }

    public void setBottomLeftTextColor(int colorId) {
        if (mTvBottomLeft != null && colorId != 0) {
            mTvBottomLeft.setTextColor(colorId);
        }
    }

    public void setBottomRightText(String text) {
        if (mTvBottomRight != null) {
            mTvBottomRight.setText(text);
        }
    }

    public void setBottomRightTextColor(int colorId) {
        if (mTvBottomRight != null && colorId != 0) {
            mTvBottomRight.setTextColor(colorId);
        }
    }

    public void setEditTextBackground(Drawable drawable) {
        if (mEditText != null && drawable != null) {
            mEditText.setBackground(drawable);
        }
    }

    public void setClickListener(OnClickListener onClickListener) {
        // Passing null detaches the listener; close and area-code taps then no longer dismiss.
        mOnClickListener = onClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Callbacks receive the area code without '+' and the input without spaces; onConfirmClick
     * also gets the trimmed verification code.
     */
    public interface OnClickListener {
        void onCloseClick();

        void onConfirmClick(String areaCode, String input, String inputCode);

        void onBottomRightClick();

        void onAreaCodeClick();

        void onSendCode(String areaCode, String content);
    }
}
