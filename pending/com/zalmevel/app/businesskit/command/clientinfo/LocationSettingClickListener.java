/*
 * Settings-button handler of the location prompt. It opens the system location-source settings
 * through AvoidOnResult on the top activity, and LocationSettingResultCallback decides what to
 * send once the user returns. The dialog is dismissed after the attempt, whether or not the launch
 * threw.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

class LocationSettingClickListener implements DialogInterface.OnClickListener {
    final GetNetWorkInfoCommand command;
    final CallBackFunction dataCallBack;

    public LocationSettingClickListener(GetNetWorkInfoCommand command, CallBackFunction dataCallBack) {
        this.command= command;
        this.dataCallBack= dataCallBack;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The top activity must be a FragmentActivity; a failed cast goes to the catch, and no
            // callback is sent.
            new AvoidOnResult((FragmentActivity) ActivityUtils.getTopActivity())
                    .startForResult(intent, new LocationSettingResultCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
