/*
 * RxJava consumer for a chat operation menu result: on a non-null result whose code is 200 it
 * records "shareMenu" as true through put on the store returned by
 * CommonRequestHelper.access$3500, then passes that same key to the optional
 * TryGetFirstRequestCallback.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.businesslib.module.message.client.result.ChatOperationMenuResult;

import io.reactivex.functions.Consumer;

class CommonRequestHelper$50 implements Consumer<ChatOperationMenuResult> {
    final CommonRequestHelper helper;
    final CommonRequestHelper.TryGetFirstRequestCallback callback;

    CommonRequestHelper$50(CommonRequestHelper commonRequestHelper, CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback) {
        this.helper = commonRequestHelper;
        this.callback = tryGetFirstRequestCallback;
    }

    @Override
    public void accept(ChatOperationMenuResult chatOperationMenuResult) throws Exception {
        // A null result or any other code, such as 500, leaves the store unchanged and the
        // callback uncalled.
        if (chatOperationMenuResult != null && chatOperationMenuResult.getCode() == 200) {
            CommonRequestHelper.access$3500(this.helper).put("shareMenu", true);
            CommonRequestHelper.TryGetFirstRequestCallback tryGetFirstRequestCallback = this.callback;
            // The callback is optional; with null, only the store is updated.
            if (tryGetFirstRequestCallback != null) {
                tryGetFirstRequestCallback.onCallback("shareMenu");
            }
        }
    }
}
