/*
 * Passed by ForwardSendAction to the delayed inviter dialog; both confirm and cancel return with
 * no effect.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.util.callback.DialogCallback;

class ForwardDialogCallback implements DialogCallback {
    final ForwardSendAction outer;

    ForwardDialogCallback(final ForwardSendAction outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
