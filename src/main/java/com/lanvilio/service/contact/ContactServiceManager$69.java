/*
 * Wraps a CallBack<Boolean, Void> for ContactServiceManager. On success only the base handler runs
 * and nothing is passed on. On failure, the wrapped callBack gets null unless
 * CallbackHelper.isCallBackRelease returns true for it.
 */
package com.lanvilio.service.contact;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.call.helper.CallbackHelper;

class ContactServiceManager$69
        extends CallBack<Boolean, Void> {
    final ContactServiceManager manager;
    final CallBack callBack;

    ContactServiceManager$69(ContactServiceManager manager, CallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        super.onSuccess(aBoolean);
    }

    @Override
    public void onFailure(Void aVoid) {
        super.onFailure(aVoid);
        if (CallbackHelper.isCallBackRelease(this.callBack)) {
            return;
        }
        this.callBack.onFailure(null);
    }
}
