/*
 * RxJava consumer for an instructions result: on a non-null result whose code is 200 it records
 * "instruct" as true through put on the store returned by CommonRequestHelper.access$3500, then
 * passes that key to the optional TryGetFirstRequestCallback.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.imlib.callback.result.GetInstructionsResult;

import io.reactivex.functions.Consumer;

class CommonRequestHelper$52 implements Consumer<GetInstructionsResult> {
    final CommonRequestHelper helper;
    final CommonRequestHelper.TryGetFirstRequestCallback callback;

    CommonRequestHelper$52(CommonRequestHelper commonRequestHelper, CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback) {
        this.helper = commonRequestHelper;
        this.callback = tryGetFirstRequestCallback;
    }

    @Override
    public void accept(GetInstructionsResult getInstructionsResult) throws Exception {
        // A null result or any code other than 200 leaves the store unchanged and the callback
        // uncalled.
        if (getInstructionsResult != null && getInstructionsResult.getCode() == 200) {
            CommonRequestHelper.access$3500(this.helper).put("instruct", true);
            CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback = this.callback;
            // With no callback supplied, only the store is updated.
            if (tryGetFirstRequestCallback != null) {
                tryGetFirstRequestCallback.onCallback("instruct");
            }
        }
    }
}
