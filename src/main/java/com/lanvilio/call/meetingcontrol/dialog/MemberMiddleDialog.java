/*
 * A single confirm dialog reused for several member prompts, chosen by the int type passed to
 * show(): mute all, unmute all, rename, meeting locked and remove member. The dialog acts as its
 * own confirm and cancel listener. It forwards either button, together with the current type, to
 * DialogEvent and hands the listener's boolean back to ConfirmDialog. A text watcher caps the edit
 * field at 16 characters. onDestroy drops the pending focus task, the watcher and the listener.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.yltalk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MemberMiddleDialog extends ConfirmDialog<ItemMemberModel> implements ConfirmDialog.IConfirmListener<ItemMemberModel>, ConfirmDialog.ICancelListener {
    /**
     * No allowed values are declared and the retention is SOURCE, so this annotation only labels
     * the int parameters; any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    /**
     * Runs the delayed focus task on the main thread; onDestroy clears its queue.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private DialogEvent mDialogEvent;
    /**
     * Set by show() and passed back to the listener, so the listener can tell which prompt a
     * button press belongs to.
     */
    private int mCurType;

    public MemberMiddleDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_double_bt_dialog;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setConfirmListener(this);
        setCancelListener(this);
        // The watcher instance is cached, so onDestroy removes the same object that is added here.
        mEdit.addTextChangedListener(getTextWatcher());
    }

    private TextWatcher mTextWatcher;

    private TextWatcher getTextWatcher() {
        if (mTextWatcher == null) {
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: pasting 20 characters cuts the text to the first 16, puts the
                    // cursor at the end and shows a toast. The setText call fires this method
                    // again with 16 characters, which passes the check, so there is no loop.
                    if (s.length() > 16) {
                        CharSequence s1 = s.subSequence(0, 16);
                        mEdit.setText(s1);
                        mEdit.setSelection(s1.length());
                        ToastUtil.toast(mDialog.getWindow().getDecorView(), AppWrapper.getApp(), AppWrapper.getApp().getString(R.string.tk_member_content_too_long));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        return mTextWatcher;
    }

    @Override
    public boolean onConfirm(ItemMemberModel model) {
        if (mDialogEvent != null) {
            if (model != null) {
                // The trimmed text is written for every type, including prompts where the field is
                // hidden.
                model.setModifyName(mEdit.getText().toString().trim());
            }
            // The checkbox state matters only for type 9, where the box is visible and starts
            // checked.
            return mDialogEvent.onBtRightClick(mCurType, model, mCheckBox.isChecked());
        }
        // With no listener, both buttons report true.
        return true;
    }

    @Override
    public boolean onCancel() {
        if (mDialogEvent != null) {
            return mDialogEvent.onBtLeftClick(mCurType);
        } else {
            return true;
        }
    }

    public void show(@DialogType int type) {
        // The type is stored before showing so that any button press refers to this prompt. A type
        // not listed in the switch only hides the checkbox and keeps the texts from the last
        // prompt.
        mCurType = type;
        super.show();
        // Only the remove dialog shows the lobby check box.
        mCheckBoxContainer.setVisibility(View.GONE);
        switch (type) {
            case 3: // mute all
                mTvTitle.setText(R.string.tk_member_mute_all);
                mEdit.setVisibility(View.GONE);
                mTvSubTitle.setText(R.string.tk_confirm_all_mute);
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel);
                mTvRight.setText(com.lanvilio.basic.resource.R.string.bs_confirm);
                break;
            case 10: // unmute all
                mTvTitle.setText(R.string.tk_un_mute_all);
                mEdit.setVisibility(View.GONE);
                mTvSubTitle.setText(R.string.tk_confirm_all_un_mute);
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel);
                mTvRight.setText(com.lanvilio.basic.resource.R.string.bs_confirm);
                break;
            case 5: // modify name
                mTvTitle.setText(R.string.tk_modify_name_title);
                // With no model, the field starts empty; otherwise it starts with the current name
                // and the cursor at the end.
                mEdit.setText(mModel == null ? "" : mModel.getDisplayName());
                mEdit.setSelection(mEdit.getText().length());
                mEdit.setVisibility(View.VISIBLE);
                mTvSubTitle.setVisibility(View.GONE);
                mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel);
                mTvRight.setText(com.lanvilio.basic.resource.R.string.bs_confirm);
                // Focus and the soft keyboard are requested 300 ms later. onDestroy removes this
                // task, so it does not run once the dialog is torn down.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEdit.requestFocus();
                        InputUtil.showInputMethod(getContext(), mEdit);
                    }
                }, 300);
                break;
            case 11: // meeting locked, offer unlock
                mTvTitle.setText(R.string.tk_now_can_not_invite_new_member);
                mEdit.setVisibility(View.GONE);
                mTvSubTitle.setText(R.string.tk_meeting_is_locked_if_unlock_it);
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel);
                mTvRight.setText(R.string.tk_unlock);
                break;
            case 9: // remove member
                // A remove prompt without a model dismisses at once and configures nothing.
                if (mModel == null) {
                    dismiss();
                    break;
                }
                mTvTitle.setText(R.string.tk_remove_member);
                mEdit.setVisibility(View.GONE);
                mCheckBoxContainer.setVisibility(View.VISIBLE);
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvSubTitle.setText(getContext().getString(R.string.tk_confirm_remove_someone, mModel.getDisplayName()));
                MeetingAction action = new MeetingAction();
                // A new MeetingAction is created here only to ask isWebinar, which chooses between
                // the two tip texts.
                mTvCheckBoxTip.setText(action.isWebinar() ? R.string.tk_meeting_member_remove_forbid_join_next : R.string.tk_meeting_member_remove_put_lobby_join_next);
                // The box is reset to checked each time the remove prompt opens, so an earlier
                // choice does not carry over.
                mCheckBox.setChecked(true);
                mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel);
                mTvRight.setText(com.lanvilio.basic.resource.R.string.bs_confirm);
                break;
        }
    }

    /**
     * The owner must call this itself. Afterwards both buttons fall back to returning true because
     * the listener is null.
     */
    public void onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mEdit.removeTextChangedListener(getTextWatcher());
        mDialogEvent = null;
    }

    public void setDialogEvent(DialogEvent dialogEvent) {
        mDialogEvent = dialogEvent;
    }

    public interface DialogEvent {
        /**
         * Despite the name, newName receives the whole model, with the trimmed field text stored
         * through setModifyName.
         */
        boolean onBtRightClick(@DialogType int type, ItemMemberModel newName, boolean isNeedLeaveLobby);

        boolean onBtLeftClick(@DialogType int type);
    }
}
