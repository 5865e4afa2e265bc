/*
 * Bridges watermark requests to a subclass: the constructor wraps onRequestWatermark in an
 * AppBridgeRequestReceiver, and initialize registers that wrapper with the YppAppBridge singleton
 * under the shared watermark action key. The subclass builds the response. The wrapper logs each
 * request and returns that response unchanged.
 */
package com.lanvilio.service.entranceservice.loginService.bridge;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public abstract class AccountBridgeRequestReceiver {
    private final String TAG = "AccountBridgeRequestReceiver";
    AppBridgeRequestReceiver<Void, WatermarkBridgeResponse> watermarkRequest;

    public AccountBridgeRequestReceiver() {
        // The receiver is built once per instance, so initialize registers this same object. Its
        // Void parameter means a request carries no input.
        watermarkRequest = new AppBridgeRequestReceiver<Void, WatermarkBridgeResponse>() {
            @Override
            public WatermarkBridgeResponse onReceive(Void aVoid) {
                WatermarkBridgeResponse response = onRequestWatermark();
                YLogHelper.logI(TAG,"onRequestWatermark","watermark");
                return response;
            }
        };
    }

    public void initialize() {
        YppAppBridge.getInstance().addRequestReceiver(AccountBridgeUtil.REQUEST_WATERMARK_BRIDGE, watermarkRequest);
    }

    protected abstract WatermarkBridgeResponse onRequestWatermark();

}
