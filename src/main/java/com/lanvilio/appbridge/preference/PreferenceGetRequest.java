/*
 * Client request for GET actions. It carries the key to the server and maps the PreferenceResponse
 * it gets back onto the caller's CallBack.
 */
package com.lanvilio.appbridge.preference;

import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;

import kotlin.Pair;

public abstract class PreferenceGetRequest<T> extends AppBridgeRequest<Pair<String, String>, PreferenceResponse<T>> {

    private CallBack<T, BizCodeModel> callBack;

    public PreferenceGetRequest(CallBack<T, BizCodeModel> callBack) {
        this.callBack = callBack;
    }

    public void setParam(String key) {
        // KEY_NAME fills first only as a tag; the server receivers read the key from second.
        Pair<String, String> pair = new Pair<>(BridgePreference.KEY_NAME, key);
        super.setParam(pair);
    }

    @Override
    public void onFailure(int bizcode, String message) {
        YLog.e("PreferenceGetRequest", "bizcode: " + bizcode + "," + message);
        if (callBack != null) {
            callBack.onFailure(BizCodeModel.create(bizcode, message));
        }
    }

    @Override
    public void onSuccess(PreferenceResponse<T> result) {
        YLog.i("PreferenceGetRequest", "result=" + result);
        // With a null callback or a null result, the reply is only logged.
        if (callBack != null && result != null) {
            // 900200 is PreferenceResponse's default bizcode, so any reply the receiver did not
            // mark counts as success. Replies with 905001 or 905300 go to onFailure with the
            // server's message.
            if (result.getBizcode() == 900200) {
                callBack.onSuccess(result.getData());
            } else {
                callBack.onFailure(BizCodeModel.create(result.getBizcode(), result.getMessage()));
            }

        }
    }

}
