/*
 * Confirm handler of the dialog held by appDialogFragment. It closes that dialog, then requests
 * coarse and fine location if either is missing, sending grant and denial to
 * PermissionResultCallback and cancel to PermissionCancelClickListener. With both already granted,
 * it replies at once with the Wi-Fi details or only the network type.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.permission.EMobilePermission;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

class PermissionDialogClickListener implements EMobileDialog.OnDialogClickListener {
    final GetNetWorkInfoCommand command;
    final AppDialogFragment appDialogFragment;
    final FragmentActivity activity;
    final CallBackFunction dataCallBack;

    public PermissionDialogClickListener(GetNetWorkInfoCommand command, AppDialogFragment appDialogFragment, FragmentActivity activity, CallBackFunction dataCallBack) {
        this.command= command;
        this.appDialogFragment= appDialogFragment;
        this.activity= activity;
        this.dataCallBack= dataCallBack;
    }

    @Override
    public void onClick(EMobileDialog mCustomDialog) {
        appDialogFragment.dismissDialog();
        if(!command.hasLocationPermission(activity)){
            // Both permissions are requested in one call, and the callbacks read command, activity
            // and dataCallBack back from this listener's fields.
            new EMobilePermission()
                    .setRemindMsg("")
                    .setContext(activity)
                    .setCancelListener(new PermissionCancelClickListener(this))
                    .setPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).setCallBack(new PermissionResultCallback(this)).request();
        }else{
            // Same branch as PermissionResultCallback.onAllGrant, so a permission granted earlier
            // and one granted now give the same reply.
            if(command.isWifiNetwork()){
                command.callBackWifiInfo(dataCallBack);
            }else{
                command.callBackNetworkType(dataCallBack);
            }
        }
    }
}
