/*
 * Contract for pairing with a host by IP and reading its status, IP, model and version. Only the
 * version lookup is asynchronous, through an AsyncTask and CallBack.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;

public interface IPairingHandler {

    //配对
    void pairByIp(String ip);
    int getPairingStatus();
    void retryPair();
    void unPair();
    String getHostIp();
    AsyncTask getHostVersionInfo(CallBack<VersionInfoModel, BizCodeModel> callback);
    String getHostModel();
}
