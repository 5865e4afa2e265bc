/*
 * Handles the cancel action of an EMobileDialog shown in the given AppDialogFragment: it closes
 * that fragment and then offers the location-settings prompt of GetNetWorkInfoCommand, passing on
 * the page's callback and activity.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

class DialogCancelListener implements EMobileDialog.OnDialogCancelListener {
    final GetNetWorkInfoCommand command;
    final AppDialogFragment appDialogFragment;
    final CallBackFunction dataCallBack;
    final FragmentActivity activity;

    public DialogCancelListener(GetNetWorkInfoCommand command, AppDialogFragment appDialogFragment, CallBackFunction dataCallBack, FragmentActivity activity) {
        this.command= command;
        this.appDialogFragment= appDialogFragment;
        this.dataCallBack= dataCallBack;
        this.activity= activity;
    }

    @Override
    public void onClick(EMobileDialog mCustomDialog, boolean isConfirm) {
        appDialogFragment.dismissDialog();
        command.showLocationDialog(dataCallBack, activity);
    }
}
