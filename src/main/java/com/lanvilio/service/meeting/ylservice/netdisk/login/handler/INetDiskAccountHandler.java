/*
 * Declares net-disk login operations: synchronous calls to open, read, close and check the status
 * of a login URL, plus an asynchronous URL transformation reported through a CallBack.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.login.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface INetDiskAccountHandler {

    void openNetDiskLoginUrlWithType(String type);

    String getNetDiskLoginUrl();

    void closeNetDiskLoginUrl();

    String getNetDiskLoginUrlStatus();

    void transformUrl(String url, CallBack<String, BizCodeModel> callBack);
}
