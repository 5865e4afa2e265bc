/*
 * Base for the Q&A bottom input dialogs: title, close button, a stub for extra layout, a
 * length-limited text box, an optional checkbox and a send button. Subclasses supply the title,
 * hint and checkbox text and say whether the checkbox is shown. initView calls initViewStub after
 * the common views are set up. Send is enabled only while the trimmed input is non-empty, and a
 * click passes the trimmed text and checkbox state to the listener. While the dialog is shown, Q&A
 * setting changes re-evaluate the checkbox, and 200 ms after show the box is focused and the
 * keyboard is opened.
 */
package com.lanvilio.call.qa.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.TextUtil;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.yltalk.R;

public abstract class BaseInputDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    /**
     * The input limit passed to the length filter together with the max-length tip text.
     */
    private static final int MAX_INPUT_LENGTH = 1024;

    private TextView mTvTitle;
    private ImageView mIvClose;
    private ViewStub mViewStub;
    private EditText mEtInput;
    private CheckBox mCheckBox;
    private ImageView mIvSend;

    /**
     * Receives send clicks; with no listener set, send does nothing.
     */
    private OnClickListener mOnClickListener;

    /**
     * Callback for the send button; isPrivate is the checkbox state at click time.
     */
    public interface OnClickListener {
        void onClickSend(String inputContent, boolean isPrivate);
    }

    public BaseInputDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ytalk_dialog_qa_base_input;
    }

    @Override
    protected void initView(View rootView) {
        // Pins the window to the bottom and makes the root span the screen width, with an up/down
        // slide animation.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        WidgetUtils.layoutEqualScreenWidth(getRootView(), getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mViewStub = (ViewStub) findViewById(R.id.view_stub);
        mEtInput = (EditText) findViewById(R.id.et_input);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mIvSend = (ImageView) findViewById(R.id.iv_send);

        mIvClose.setOnClickListener(this);
        mIvSend.setOnClickListener(this);

        // The title, hint and checkbox text come from the subclass hooks, which return string
        // resource ids.
        mTvTitle.setText(getString(initTitle()));
        mEtInput.setHint(getString(initEditTextHint()));
        mCheckBox.setText(getString(initCheckBoxText()));
        mEtInput.addTextChangedListener(this);
        // The send button starts disabled for an empty box; later changes go through
        // afterTextChanged.
        mIvSend.setEnabled(!TextUtils.isEmpty(mEtInput.getText().toString()));
        // The subclass stub runs after the common views exist, so it can rely on them.
        initViewStub(mViewStub);
        refreshCheckBox();
        String tipsStr = getContext().getString(R.string.tk_qa_max_input_length);
        // setFilters replaces any existing filters on the box with the ones TextUtil builds from
        // the limit and the tip text.
        mEtInput.setFilters(TextUtil.getLengthTipsFilters(getContext(),MAX_INPUT_LENGTH,tipsStr));
    }

    private void refreshCheckBox() {
        mCheckBox.setVisibility(isShowCheckBox() ? View.VISIBLE : View.GONE);
    }

    /**
     * String resource id for the dialog title.
     */
    protected abstract int initTitle();

    /**
     * String resource id for the input hint.
     */
    protected abstract int initEditTextHint();


    /**
     * 设置复选框显示的内容
     */
    protected abstract int initCheckBoxText();

    /**
     * 复选框是否显示
     */
    protected abstract boolean isShowCheckBox();


    /**
     * 当需要添加其他布局的时候，可以复写这个方法
     */
    protected void initViewStub(ViewStub viewStub) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims before checking, so whitespace such as "  " leaves send disabled.
        mIvSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.iv_send) {
            if (mOnClickListener != null) {
                // The trimmed text is sent; the checkbox state is read even when the checkbox is
                // hidden. The dialog stays open, so the caller decides whether to close it.
                String sendContent = mEtInput.getText().toString().trim();
                mOnClickListener.onClickSend(sendContent, mCheckBox.isChecked());
            }
        }
    }

    /**
     * 清空输入框中的内容
     */
    public void clearInputContent() {
        mEtInput.setText("");
    }

    /**
     * 设置输入框的内容
     */
    public void setInputText(String text) {
        mEtInput.setText(text);
    }

    public String getInputText() {
        // Untrimmed text, as typed.
        return mEtInput.getText().toString();
    }

    protected String getString(int resid) {
        return getContext().getString(resid);
    }

    /**
     * Q&A setting changes can switch the checkbox on or off while the dialog is open.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onQaSettingChanged(int vcType, MeetingQASetting oldSetting, MeetingQASetting setting) {
            refreshCheckBox();
        }
    };

    @Override
    public void show() {
        super.show();
        // Rechecked on each show, because the setting may have changed while the dialog was
        // closed.
        refreshCheckBox();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        //延时200ms后聚焦输入框并弹出软键盘
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtInput.requestFocus();
                // The cursor goes to the end, so a restored draft continues from its end.
                mEtInput.setSelection(mEtInput.getText().length());
                InputUtil.showInputMethod(getContext(), mEtInput);
            }
        }, 200);
    }

    @Override
    public void dismiss() {
        // The setting listener is removed on dismiss, pairing with its registration in show.
        super.dismiss();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }
}
