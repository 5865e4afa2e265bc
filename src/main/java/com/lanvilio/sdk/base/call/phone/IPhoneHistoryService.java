/*
 * Call-history service contract with an initialize, isInitialized and unInitialize lifecycle,
 * listener registration and asynchronous queries. Lists and details come back as CallLogGroup2
 * through a CallBack typed with BizCodeModel, whereas delete and clear report through
 * BizCodeCallback<Void> and return no data.
 */
package com.lanvilio.sdk.base.call.phone;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

import java.util.List;

public interface IPhoneHistoryService {

    void initialize();

    boolean isInitialized();

    void unInitialize();

    void addCallHistoryListener(IPhoneHistoryListener callHistoryListener);

    void removeCallHistoryListener(IPhoneHistoryListener callHistoryListener);

    void getCallHistoryList(CallBack<List<CallLogGroup2>, BizCodeModel> callBack);

    /**
     * Detail is looked up by number, but deletion takes an entry key.
     */
    void getCallHistoryDetail(String number, CallBack<CallLogGroup2, BizCodeModel> callBack);

    void deleteCallHistory(String entryKey, BizCodeCallback<Void> callback);

    void clearCallHistory(BizCodeCallback<Void> callback);
}
