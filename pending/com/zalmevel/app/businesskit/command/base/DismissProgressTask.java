/*
 * Runnable posted by GatewayLoginCallback when a gateway login fails; it dismisses the shared
 * JsapiLogin progress dialog and prints any exception instead of rethrowing it.
 */
package com.zalmevel.app.businesskit.command.base;

class DismissProgressTask implements Runnable {

    final GatewayLoginCallback callback;

    DismissProgressTask(final GatewayLoginCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            this.callback.jsapiLogin.mProgressDialogManager.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
