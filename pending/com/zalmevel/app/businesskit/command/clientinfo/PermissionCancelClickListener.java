/*
 * Cancel handler of the location permission request: it sends no reply to the page and instead
 * offers the location-settings prompt, using the stored callback and activity.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.view.View;

class PermissionCancelClickListener implements View.OnClickListener {
    final PermissionDialogClickListener listener;

    public PermissionCancelClickListener(PermissionDialogClickListener listener) {
        this.listener= listener;
    }

    @Override
    public void onClick(View v) {
        listener.command.showLocationDialog(listener.dataCallBack, listener.activity);
    }
}
