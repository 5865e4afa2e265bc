/*
 * RxJava consumer for a quick meeting configuration result: on a non-null result whose public code
 * field is 200 it records "msgRecg" as true through put on the store returned by
 * CommonRequestHelper.access$3500, then passes that key to the optional
 * TryGetFirstRequestCallback.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.imlib.callback.result.QuickOpenMeetingConfigResult;

import io.reactivex.functions.Consumer;

class CommonRequestHelper$54 implements Consumer<QuickOpenMeetingConfigResult> {
    final CommonRequestHelper helper;
    final CommonRequestHelper.TryGetFirstRequestCallback callback;

    CommonRequestHelper$54(CommonRequestHelper commonRequestHelper, CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback) {
        this.helper = commonRequestHelper;
        this.callback = tryGetFirstRequestCallback;
    }

    @Override
    public void accept(QuickOpenMeetingConfigResult quickOpenMeetingConfigResult) throws Exception {
        // Reads the code field directly, not a getter; a null result or any other code leaves the
        // store unchanged and the callback uncalled.
        if (quickOpenMeetingConfigResult != null && quickOpenMeetingConfigResult.code == 200) {
            CommonRequestHelper.access$3500(this.helper).put("msgRecg", true);
            CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback = this.callback;
            if (tryGetFirstRequestCallback != null) {
                tryGetFirstRequestCallback.onCallback("msgRecg");
            }
        }
    }
}
