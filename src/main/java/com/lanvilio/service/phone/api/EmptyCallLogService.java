/*
 * Implements the call log service contract with method bodies that do nothing. No method invokes
 * its CallBack, so a caller waiting on clearRecord, getRecordDetail or any other request never
 * gets a result, and listeners added here never receive events.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.listener.ICallLogListener;

import java.util.List;

public class EmptyCallLogService extends AbsService implements ICallLogService {
    @Override
    public void initialize() {

    }

    @Override
    public void unInitialize() {

    }

    @Override
    public void addListener(ICallLogListener listener) {

    }

    @Override
    public void removeListener(ICallLogListener listener) {

    }

    @Override
    public void clearRecord(CallBack<Void, BizCodeModel> back) {

    }

    @Override
    public void deleteRecord(String recordId, CallBack<Void, BizCodeModel> back) {

    }

    @Override
    public void resetMissCallUnread(CallBack<Void, BizCodeModel> back) {

    }

    /**
     * No unread count is ever delivered; CallLogService, by contrast, reports 0 when the read
     * fails.
     */
    @Override
    public void getRecordTotalUnread(CallBack<Integer, BizCodeModel> back) {

    }

    @Override
    public void getRecordDetail(String recordId, CallBack<CallLogGroup2, BizCodeModel> back) {

    }

    @Override
    public void getAllRecords(CallBack<List<CallLogGroup2>, BizCodeModel> back) {

    }

    @Override
    public void getMissedRecords(CallBack<List<CallLogGroup2>, BizCodeModel> back) {

    }

    @Override
    public void syncRecords() {

    }

}
