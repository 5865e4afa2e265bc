/*
 * Defers an IM login: once the operation this callback is handed to succeeds, it calls
 * JsLoginHelper.imLogin with the cid, uid and reLogin flag captured at construction.
 */
package com.zalmevel.app.businesskit.command.base;

import com.zalmevel.app.imlib.callback.Callback;
import com.zalmevel.app.imlib.model.ErrorMsg;

class GotoLoginCallback extends Callback {
    final String cid;
    final String uid;
    final boolean reLogin;

    GotoLoginCallback(final String cid, final String uid, final boolean reLogin) {
        super();
        this.cid = cid;
        this.uid = uid;
        this.reLogin = reLogin;
    }

    @Override
    public void onSuccess() {
        JsLoginHelper.imLogin(cid, uid, reLogin);
    }

    @Override
    public void onError(ErrorMsg errorMsg) {

    }
}
