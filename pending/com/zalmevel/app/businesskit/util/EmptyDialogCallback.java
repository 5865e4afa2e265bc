/*
 * Implements DialogCallback with confirm and cancel handlers that both do nothing.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.callback.DialogCallback;

class EmptyDialogCallback implements DialogCallback {
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
