/*
 * Contract for turning an original URL into another string, delivered asynchronously through a
 * callback.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.qrcode.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface IQRCodeHandler {

  void transformUrl(String oriUrl, CallBack<String, BizCodeModel> callBack);
}
