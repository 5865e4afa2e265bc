/*
 * Runs when the location-settings screen returns and reads neither code. On Wi-Fi it sends the
 * Wi-Fi info; otherwise it shows the location prompt again, so the user can go round through
 * settings until Wi-Fi is on or they cancel.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.content.Intent;

import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;

class LocationSettingResultCallback implements AvoidOnResult.Callback {
    final LocationSettingClickListener clickListener;

    public LocationSettingResultCallback(LocationSettingClickListener clickListener) {
        this.clickListener= clickListener;
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        if(clickListener.command.isWifiNetwork()) {
            clickListener.command.callBackWifiInfo(clickListener.dataCallBack);
        }else {
            clickListener.command.showLocationDialog(clickListener.dataCallBack, clickListener.command.getFragmentActivity());
        }
    }
}
