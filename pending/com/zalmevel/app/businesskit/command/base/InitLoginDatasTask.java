/*
 * Runnable that GatewayLoginCallback posts to the main thread to resume the login through
 * JsapiLogin.initLoginDatas with the stored result and params.
 */
package com.zalmevel.app.businesskit.command.base;

class InitLoginDatasTask implements Runnable {

    final GatewayLoginCallback callback;

    InitLoginDatasTask(final GatewayLoginCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.jsapiLogin.initLoginDatas(this.callback.loginResult,
                this.callback.param);
    }
}
