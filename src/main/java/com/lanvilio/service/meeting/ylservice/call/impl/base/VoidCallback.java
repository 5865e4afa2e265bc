/*
 * BizCodeCallback for calls without a result; the Void success value is ignored.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.base;

import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

public class VoidCallback extends BizCodeCallback<Void> {
    @Override
    protected void onSuccessGetResult(Void aVoid) {

    }
}
