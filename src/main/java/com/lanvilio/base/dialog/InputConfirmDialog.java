/*
 * Shows a dialog with a title, a text field and left and right buttons, and enables the right
 * button only while the field holds text. It opens the soft keyboard shortly after showing.
 * initView binds the views and listeners; the setters null-check the bound views and ignore empty
 * or zero arguments, while show, the password-toggle methods and onClick assume initView has
 * already run. Every tap reads the trimmed input, and title, left and right taps hand it to the
 * OnDialogClickListener; both buttons close the dialog first. An optional eye icon switches the
 * field between hidden and plain text.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.TextUtil;

/**
 * 确定+取消+输入的弹框, 弹框会自动弹出输入法交互输入
 */
public class InputConfirmDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private EditText mEditText;
    private ImageView mIvShowPwd;

    /**
     * While null, taps are ignored and neither button closes the dialog. The eye icon still works
     * because it does not use the listener.
     */
    private OnDialogClickListener mDialogClickListener;

    public InputConfirmDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_input_confirm;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mEditText = rootView.findViewById(R.id.et_input);
        mIvShowPwd = rootView.findViewById(R.id.iv_show_pwd);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);

        mTvTitle.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mIvShowPwd.setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so typing only spaces enables the button even though the
                // callbacks would then receive an empty trimmed string.
                mTvConfirm.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onDialogDismiss(dialog);
        }
    }

    @Override
    public void onClick(View v) {
        // Read on every tap, even the eye icon, so all callbacks see the same trimmed value; for
        // example, " ab " becomes "ab".
        String inputText = mEditText.getText().toString().trim();
        if (v.getId() == R.id.tv_title) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onTitleClick(inputText);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onRightBtnClick(inputText);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onLeftBtnClick(inputText);
            }
        } else if (v.getId() == R.id.iv_show_pwd) {
            changePwdVisiableIcon();
        }
    }

    @Override
    public void show() {
        // Trims before checking, so pre-filled text of only spaces leaves the right button
        // disabled when shown, unlike the watcher, which checks untrimmed text.
        String inputText = mEditText.getText().toString().trim();
        mTvConfirm.setEnabled(!TextUtils.isEmpty(inputText));
        super.show();
        // Focus and keyboard are requested only after the 300 delay given to
        // ThreadPool.postDelayed, which starts once super.show has run.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                InputUtil.showInputMethod(getContext(), mEditText);
            }
        }, 300);
    }

    public void setTitle(String title) {
        if (null != mTvTitle && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    public void setTitleColor(int textColor) {
        if (null != mTvTitle && 0 != textColor) {
            mTvTitle.setTextColor(textColor);
        }
    }

    public void setTitleMaxLines(int maxLines) {
        if (null != mTvTitle && maxLines > 0) {
            mTvTitle.setMaxLines(maxLines);
        }
    }

    public void setInputText(String inputText) {
        // An empty or null value is ignored, so this cannot clear text already in the field.
        if (null != mEditText && !TextUtils.isEmpty(inputText)) {
            mEditText.setText(inputText);
        }
    }

    public void setHint(String hint) {
        if (null != mEditText && !TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
    }

    public void setHintColor(int textColor) {
        if (null != mEditText && 0 != textColor) {
            mEditText.setHintTextColor(textColor);
        }
    }

    /**
     * 设置EditText 输入限制
     * @param maxLength 最大长度
     * @param errorTips 错误提示
     */
    public void setEditTextMaxLength(int maxLength, String errorTips) {
        // Replaces any existing input filters with the ones TextUtil builds. A value of 0 is
        // ignored; any other value, including a negative one, is passed through.
        if (null != mEditText && 0 != maxLength) {
            mEditText.setFilters(TextUtil.getLengthTipsFilters(getContext(), maxLength, errorTips));
        }
    }

    public void setEditTextColor(int textColor) {
        if (null != mEditText && 0 != textColor) {
            mEditText.setTextColor(textColor);
        }
    }

    public void setEditTextInputType(int inputType) {
        // A value of 0 is ignored, so the field's input type cannot be reset to none through here.
        if (null != mEditText && 0 != inputType) {
            mEditText.setInputType(inputType);
        }
    }


    public void setLeftText(String text) {
        if (null != mTvCancel && !TextUtils.isEmpty(text)) {
            mTvCancel.setText(text);
        }
    }

    public void setRightText(String text) {
        if (null != mTvConfirm && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setRightTextColor(int textColor) {
        if (null != mTvConfirm && 0 != textColor) {
            mTvConfirm.setTextColor(textColor);
        }
    }

    public void setLeftTextColor(int textColor) {
        if (null != mTvCancel && 0 != textColor) {
            mTvCancel.setTextColor(textColor);
        }
    }


    /**
     * 设置是否开启输入框的明文暗文切换, 仅在输入框为密码框时有意义
     */
    public void setEnableInputVisiableBtn(boolean enableInputVisiableBtn) {
        // Not null-checked, so this must follow initView. Call it with true before
        // setDefaultPwdVisiable, which only acts while the icon is visible.
        if (enableInputVisiableBtn) {
            mIvShowPwd.setVisibility(View.VISIBLE);
        } else {
            mIvShowPwd.setVisibility(View.GONE);
        }
    }
    /**
     * 设置密码是否可视， 仅在开启设置是否开启输入框的明文暗文切换有效时有意义
     */
    public void setDefaultPwdVisiable(boolean pwdVisiable) {
        if (mIvShowPwd.getVisibility()== View.VISIBLE) {
            if (pwdVisiable) {
                showPwd();
            } else {
                hidePwd();
            }
        }
    }

    private void changePwdVisiableIcon() {
        // Only the plain-text singleton counts as visible. Any other transformation, including the
        // field's starting one, is treated as hidden, so the first tap reveals the text.
        if (mEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            hidePwd();
        } else {
            showPwd();
        }
    }

    private void hidePwd() {
        mIvShowPwd.setBackgroundResource(R.drawable.bs_ic_pwd_hide);
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after swapping the transformation.
        mEditText.setSelection(mEditText.getText().length());
    }

    private void showPwd() {
        mIvShowPwd.setBackgroundResource(R.drawable.bs_ic_pwd_show);
        mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mEditText.setSelection(mEditText.getText().length());
    }
}
