/*
 * Sends a watermark request over the app bridge and relays the outcome to the caller's callback.
 * Each call builds a fresh AppBridgeRequest bound to the shared action key, so the answer comes
 * from whatever receiver is registered under that key, such as the master bridge.
 */
package com.lanvilio.service.entranceservice.loginService.bridge;

import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class SlaveAccountBridge {
    private final String TAG = "SlaveAccountBridge";

    public SlaveAccountBridge() {

    }

    public void requestWatermark(final CallBack<WatermarkBridgeResponse, BizCodeModel> callback) {
        AppBridgeRequest<Void, WatermarkBridgeResponse> request = new AppBridgeRequest<Void, WatermarkBridgeResponse>() {

            @Override
            public void onSuccess(WatermarkBridgeResponse response) {
                YLogHelper.logI(TAG,"requestWatermark-onSuccess",response);
                callback.onSuccess(response);
            }

            // The bridge's default failure handling runs first. Then the code and message are
            // wrapped in a BizCodeModel for the caller. The callback is used directly in both
            // branches, so it must be non-null.
            @Override
            public void onFailure(int code, String errorMsg) {
                super.onFailure(code, errorMsg);
                BizCodeModel bizCodeModel = new BizCodeModel(code,errorMsg);
                YLogHelper.logE(TAG,"requestWatermark-onFailure",bizCodeModel);
                callback.onFailure(bizCodeModel);
            }
        };
        request.setAction(AccountBridgeUtil.REQUEST_WATERMARK_BRIDGE);
        YppAppBridge.getInstance().sendRequest(request);
    }
}
