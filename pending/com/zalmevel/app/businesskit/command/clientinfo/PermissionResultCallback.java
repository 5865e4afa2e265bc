/*
 * Result of the location permission request. When every requested permission is granted, it
 * replies with the Wi-Fi info or only the network type; if any is denied, it offers the
 * location-settings prompt instead of replying.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import com.zalmevel.app.util.permission.PermissionCallBack;

class PermissionResultCallback implements PermissionCallBack {
    final PermissionDialogClickListener listener;

    public PermissionResultCallback(PermissionDialogClickListener listener) {
        this.listener= listener;
    }

    @Override
    public void onAllGrant() {
        if(listener.command.isWifiNetwork()) {
            listener.command.callBackWifiInfo(listener.dataCallBack);
        }else {
            listener.command.callBackNetworkType(listener.dataCallBack);
        }
    }

    @Override
    public void onAtLeastOneDeny(String... deniedPermissions) {
        listener.command.showLocationDialog(listener.dataCallBack, listener.activity);
    }
}
