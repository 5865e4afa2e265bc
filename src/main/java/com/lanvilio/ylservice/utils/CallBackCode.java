package com.lanvilio.ylservice.utils;

import com.lanvilio.base.callback.CallBack;

/**
 * CallBack whose failure also carries the engine's business code. A service reporting a failure
 * to one calls onFailure(code, msg); that ends in onFailure(msg), as for any CallBack.
 */
public abstract class CallBackCode<Result, ErrorMsg> extends CallBack<Result, ErrorMsg> {

    public CallBackCode() {
        super();
    }

    public CallBackCode(Releasable releasable) {
        super(releasable);
    }

    public void onFailure(int errorCode, ErrorMsg errorMsg) {
        onFailure(errorMsg);
    }
}
