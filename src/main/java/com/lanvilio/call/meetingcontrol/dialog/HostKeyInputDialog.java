/*
 * Wraps a numeric-input alert dialog that collects a host key. When the right button is pressed,
 * it passes the typed text to one registered listener and then closes itself. The dialog is built
 * once in the constructor, so show and dismiss only change whether it is visible.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.content.Context;
import android.text.InputType;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.basic.resource.R;

public class HostKeyInputDialog {

    private final String TAG = "HostKeyInputDialog";

    private YlAlertDialog mDialog;
    private IHostKeyConfirmListener mListener;

    public HostKeyInputDialog(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // The click handler reads mListener at click time, not at build time, so
        // setConfirmListener works whether it is called before or after show.
        mDialog = new YlAlertDialog.Builder(context)
                .setDialogType(DialogType.INPUT_LEFT_RIGHT_BTN)
                .setTitle(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_member_be_host_dialog_title))
                .setInputHint(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_member_be_host_dialog_hint))
                .setRightText(AppWrapper.getString(R.string.bs_confirm))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setEnableInputVisiableBtn(true)
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String inputText) {
                        YLog.i(TAG, "onRightBtnClick");
                        if (mListener != null) {
                            mListener.onHostKeyConfirm(inputText);
                        }
                        // Dismissal runs after the callback, so the listener runs while the dialog
                        // is still showing. With no listener set, the text is dropped and the
                        // dialog still closes.
                        dismiss();
                    }
                })
                .setCancelEnable(true)
                .create();
    }

    public void setConfirmListener(IHostKeyConfirmListener listener) {
        mListener = listener;
    }

    public void show() {
        // The isShowing guards make repeated calls harmless: two show calls display the dialog
        // once, and dismiss on a hidden dialog does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface IHostKeyConfirmListener {
        void onHostKeyConfirm(String hostKey);
    }
}
