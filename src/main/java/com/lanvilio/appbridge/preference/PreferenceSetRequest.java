/*
 * Carries a key and value from client to server for the SET actions and for REMOVE, and turns the
 * server's reply into a Boolean result on the caller's CallBack.
 */
package com.lanvilio.appbridge.preference;

import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;

import kotlin.Pair;

/**
 * Client request for SET actions. The server answers with a PreferenceResponse whose bizcode
 * decides between success and failure.
 */
public abstract class PreferenceSetRequest<T> extends AppBridgeRequest<Pair<String, T>, PreferenceResponse<Boolean>> {

    private CallBack<Boolean, BizCodeModel> callBack;

    public PreferenceSetRequest(CallBack<Boolean, BizCodeModel> callBack) {
        this.callBack = callBack;
    }

    /**
     * Unlike a get request, first holds the key itself. value may be null, which is what remove
     * sends.
     */
    public void setParam(String key, T value) {
        Pair<String, T> pair = new Pair<>(key, value);
        super.setParam(pair);
    }

    @Override
    public void onFailure(int bizcode, String message) {
        YLog.e("PreferenceSetRequest", "bizcode: " + bizcode + "," + message);
        if (callBack != null) {
            callBack.onFailure(new BizCodeModel(bizcode, message));
        }
    }

    @Override
    public void onSuccess(PreferenceResponse<Boolean> result) {
        YLog.i("PreferenceSetRequest", "result=" + result);
        // When result is null, or there is no callback (remove passes none), the reply is only
        // logged.
        if (callBack != null && result != null) {
            // 900200 means the server receiver accepted the write. The reply's Boolean data is not
            // read; true is always reported.
            if (result.getBizcode() == 900200) {
                callBack.onSuccess(true);
            } else {
                callBack.onFailure(new BizCodeModel(result.getBizcode(), result.getMessage()));
            }
        }
    }

}
