/*
 * Bridges the call-log service to SDK history listeners. initialize attaches one adapter to the
 * call-log service, and each record change it reports is posted to the UI handler and passed to
 * every registered history listener. The list, clear, delete and detail requests go straight to
 * the call-log service with the caller's callback. unInitialize detaches the same adapter, after
 * which changes are no longer forwarded.
 */
package com.lanvilio.sdk.api.phone;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.base.call.phone.IPhoneHistoryListener;
import com.lanvilio.sdk.base.call.phone.IPhoneHistoryService;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.CallLogLsnAdapter;
import com.lanvilio.ylservice.listener.ICallLogListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneHistoryService implements IPhoneHistoryService {
    private static String TAG = "PhoneHistoryService";
    /**
     * Copy-on-write list, so the UI-thread loop in post can read it while other threads add or
     * remove listeners.
     */
    private final List<IPhoneHistoryListener> mPhoneHistoryListeners = new CopyOnWriteArrayList<>();


    /**
     * One adapter instance is kept so that unInitialize removes exactly the object initialize
     * added.
     */
    private final ICallLogListener mCallLogListener = new CallLogLsnAdapter() {

        @Override
        public void onCallRecordsChange() {
            post(IPhoneHistoryListener::onPhoneHistoryChangeEvent);
        }

    };

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void initialize() {
        ServiceManager.getCallLogService().addListener(mCallLogListener);
    }

    @Override
    public void unInitialize() {
        ServiceManager.getCallLogService().removeListener(mCallLogListener);
    }

    @Override
    public void addCallHistoryListener(IPhoneHistoryListener listener) {
        // A listener that is already registered is not added again, so it gets each change event
        // only once; the check uses equals.
        if (mPhoneHistoryListeners.contains(listener)) {
            return;
        }

        mPhoneHistoryListeners.add(listener);
    }

    @Override
    public void removeCallHistoryListener(IPhoneHistoryListener listener) {

        mPhoneHistoryListeners.remove(listener);
    }

    @Override
    public void getCallHistoryList(final CallBack<List<CallLogGroup2>, BizCodeModel> back) {
        // The callback is handed on unchanged, so its thread and result type are whatever the
        // call-log service delivers.
        ServiceManager.getCallLogService().getAllRecords(back);
    }

    @Override
    public void clearCallHistory(BizCodeCallback<Void> callback) {
        ServiceManager.getCallLogService().clearRecord(callback);
    }

    @Override
    public void deleteCallHistory(String recordId, BizCodeCallback<Void> callback) {
        ServiceManager.getCallLogService().deleteRecord(recordId, callback);
    }

    @Override
    public void getCallHistoryDetail(String recordId, CallBack<com.lanvilio.service.phone.model.CallLogGroup2, BizCodeModel> back) {
        ServiceManager.getCallLogService().getRecordDetail(recordId, back);
    }

    /**
     * Delivery is deferred to the UI handler, so listeners run on that thread after the call-log
     * callback has returned; null entries are skipped.
     */
    private void post(final Function<IPhoneHistoryListener> function) {
        ThreadPool.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mPhoneHistoryListeners.size(); i++) {
                    IPhoneHistoryListener l = mPhoneHistoryListeners.get(i);
                    if (l != null) {
                        function.doSomething(l);
                    }
                }
            }
        });
    }
}
