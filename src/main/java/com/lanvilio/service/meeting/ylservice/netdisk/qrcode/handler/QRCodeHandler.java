/*
 * Handler that converts a URL through QrCode.transformUrl and routes the asynchronous outcome back
 * to the caller's callback through the base class's handleCallback. It is tagged with the method
 * name from logIGet, which is taken before the call so that both outcome paths reuse it. The
 * initialize and unInitialize steps do nothing, so no setup order is required before transformUrl.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.qrcode.handler;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.qr_code.QrCode;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.netdisk.BaseNetDiskHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.qrcode.listener.IQRCodeListener;

public class QRCodeHandler extends BaseNetDiskHandler<IQRCodeListener> implements
    IQRCodeHandler {

  private static final String TAG = "NetDiskService.QRCodeHandler";

  @Override
  public void initialize() {

  }

  @Override
  public void unInitialize() {

  }
@Override
  public void transformUrl(String oriUrl, CallBack<String, BizCodeModel> callBack) {
    String methodName = logIGet("transformUrl");
    QrCode.transformUrl(oriUrl, new Callback<String>() {
      @Override
      public void onSuccess(String result) {
        // On success, the fixed code 900200 and an empty message are passed along with the
        // converted string as the result.
        QRCodeHandler.this.handleCallback(methodName, callBack, 900200, "", result);
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        // On failure, the library's error code is forwarded unchanged, and the message string is
        // passed both as the message and as the result.
        QRCodeHandler.this.handleCallback(methodName,callBack,errorCode,msg,msg);
      }
    });

  }
}
