/*
 * Declares control of the ASR service: querying and toggling whether it is enabled, and showing
 * its records panel.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface IAiService {

    boolean isEnableAsrService();

    int enableAsrService(boolean enable, CallBack<Void, BizCodeModel> tCallBack);

    boolean isShowAsrRecordsPanel();

    void showAsrRecordsPanel(boolean bShow);
}
