/*
 * Closes its dialog; as the Cancel button of the location-settings prompt, it sends the page no
 * callback.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final GetNetWorkInfoCommand command;

    public DismissClickListener(GetNetWorkInfoCommand command) {
        this.command= command;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
