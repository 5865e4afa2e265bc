/*
 * Declares the phone history service that PhoneHistoryService implements. It has lifecycle and
 * listener calls, and asynchronous clear, delete, unread-count and reset operations that report
 * through BizCodeCallback. A grouped history query reports through CallBack, and methods store or
 * update a single CallLog, with insert returning a long.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.IPhoneHistoryListener;
import com.lanvilio.ylservice.model.CallLog;

import java.util.List;

public interface IPhoneHistoryService {
    void initialize();

    boolean isInitialized();

    void unInitialize();

    void addListener(IPhoneHistoryListener listener);

    void removeListener(IPhoneHistoryListener listener);

    void clearCallRecord(BizCodeCallback<Void> callBack);

    void getCallRecordUnread(BizCodeCallback<Integer> callBack);

    void resetCallRecordUnread(BizCodeCallback<Void> callBack);

    /**
     * The parameter is named callId here, but PhoneHistoryService passes it to
     * CallHistory.deleteCallRecord as a record id.
     */
    void deleteCallRecord(int callId, BizCodeCallback<Void> callBack);

    void getAllHistories(CallBack<List<CallLogGroup>, BizCodeModel> callBack);

    void notifyUnreadCountChange();

    void clearCurAccountPhoneHistory();

    long insertPhoneHistory(CallLog callLog);

    void updatePhoneHistory(CallLog callLog);
}
