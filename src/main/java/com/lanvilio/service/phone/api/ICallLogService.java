/*
 * Declares a call-log service that loads grouped CallLogGroup2 records, missed-only records, an
 * unread total and single-record details by string id, and deletes or clears records. Results
 * arrive through CallBack objects whose failure type is BizCodeModel. Listeners are registered
 * separately, and initialize and unInitialize are declared as its start and stop calls.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.ylservice.listener.ICallLogListener;

import java.util.List;

public interface ICallLogService {
    void initialize();

    void addListener(ICallLogListener listener);

    void removeListener(ICallLogListener listener);

    void syncRecords();

    void getAllRecords(CallBack<List<CallLogGroup2>, BizCodeModel> callBack);

    void getMissedRecords(CallBack<List<CallLogGroup2>, BizCodeModel> callBack);

    void getRecordTotalUnread(CallBack<Integer, BizCodeModel> callBack);

    void getRecordDetail(String recordId, CallBack<CallLogGroup2, BizCodeModel> callBack);

    void resetMissCallUnread(CallBack<Void, BizCodeModel> callBack);

    void deleteRecord(String recordId, CallBack<Void, BizCodeModel> callBack);

    void clearRecord(CallBack<Void, BizCodeModel> callBack);

    void unInitialize();
}
