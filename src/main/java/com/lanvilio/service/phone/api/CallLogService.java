/*
 * Bridges the CallHistory call-record store to call log listeners and CallBack-based requests.
 * initialize creates one observer wrapper and registers it with CallHistory. Its three events are
 * posted to every registered listener, and a missed-call record is converted by ModelUtil first.
 * Query and edit methods call the matching asynchronous CallHistory operation and report through
 * mCallbackLogHelper, with 900200 on success and the library's error code and description on
 * failure. The unread total is read synchronously inside a ThreadPool job, and its result is
 * handed to onSuccess.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call_history2.CallHistory;
import com.lanvilio.aqua.call_history2.CallRecordInfo2;
import com.lanvilio.aqua.call_history2.CallRecordSimpleInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup2;
import com.lanvilio.service.phone.observer.CallLogObserverWrapper;
import com.lanvilio.service.phone.utils.ModelUtil;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.ICallLogListener;
import com.lanvilio.ylservice.model.CallLog2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallLogService extends AbsService implements ICallLogService {

    private static final String TAG = "CallLogService";
    /**
     * Copy-on-write, so events can be posted while listeners are added or removed; addListener
     * keeps the entries unique.
     */
    private final List<ICallLogListener> mPhoneHistoryListeners = new CopyOnWriteArrayList<>();
    /**
     * Built once by getObserver and kept afterwards, so the same wrapper is added and removed on
     * every initialize and unInitialize cycle.
     */
    private CallLogObserverWrapper mObserver;
    /**
     * Set by initialize and cleared by unInitialize, so repeated initialize calls register the
     * observer only once.
     */
    private boolean bInit;

    @Override
    public void initialize() {
        if (bInit) {
            return;
        }
        bInit = true;
        YLogHelper.logI(TAG, "initialize: addObserver");

        // Must run before addObserver, because it is what fills mObserver.
        getObserver();
        CallHistory.addObserver(mObserver);
    }

    @Override
    public void unInitialize() {
        // If initialize never ran, there is no observer yet, and only the flag is reset.
        if (mObserver != null) {
            CallHistory.removeObserver(mObserver);
        }
        bInit = false;
    }

    /**
     * Returns nothing; it builds the observer on first use and leaves an existing one in place.
     */
    private void getObserver() {
        if (mObserver == null) {
            mObserver = new CallLogObserverWrapper() {
                @Override
                protected void onPhoneCallRecordUnread(int unreadCount) {
                    YLogHelper.logIEvent("CallLogObserverWrapper", "onPhoneCallRecordUnread", unreadCount);
                    // The count is passed unchanged to each listener's
                    // onMissCallUnreadCountChange.
                    postEvent(mPhoneHistoryListeners, l -> l.onMissCallUnreadCountChange(unreadCount));
                }

                @Override
                protected void onPhoneCallRecordUpdate() {
                    YLogHelper.logIEvent("CallLogObserverWrapper", "onPhoneCallRecordUpdate");
                    postEvent(mPhoneHistoryListeners, ICallLogListener::onCallRecordsChange);
                }

                @Override
                protected void onPhoneMissedCallRecordAdd(CallRecordInfo2 added) {
                    // Converted once before posting, so every listener receives the same CallLog2
                    // object.
                    CallLog2 record = ModelUtil.convertCallRecord(added);
                    postEvent(mPhoneHistoryListeners, l -> l.onMissCallAdd(record));
                }
            };
        }
    }

    @Override
    public void addListener(ICallLogListener listener) {
        // A listener already present is ignored, so adding it twice still gives one notification
        // per event.
        if (mPhoneHistoryListeners.contains(listener)) {
            return;
        }
        mPhoneHistoryListeners.add(listener);
    }

    @Override
    public void removeListener(ICallLogListener listener) {
        mPhoneHistoryListeners.remove(listener);
    }

    @Override
    public void clearRecord(CallBack<Void, BizCodeModel> callBack) {
        // Success is reported with code 900200 and an empty message; on failure the CallHistory
        // error code and description go to the callback unchanged.
        CallHistory.clearCallRecord(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                mCallbackLogHelper.executeCallback(900200, "", "clearRecord", "", callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "clearRecord", "", callBack);
            }
        });
    }

    @Override
    public void deleteRecord(String recordId, CallBack<Void, BizCodeModel> callBack) {
        CallHistory.deleteCallRecord(recordId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                mCallbackLogHelper.executeCallback(900200, "", "deleteRecord", "", callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "deleteRecord", "", callBack);
            }
        });
    }

    @Override
    public void resetMissCallUnread(CallBack<Void, BizCodeModel> callBack) {
        CallHistory.clearCallRecordUnRead(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                mCallbackLogHelper.executeCallback(900200, "", "resetMissCallUnread", "", callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "resetMissCallUnread", "", callBack);
            }
        });
    }

    @Override
    public void getRecordTotalUnread(CallBack<Integer, BizCodeModel> callBack) {
        ThreadPool.post(new JobReleasable<Integer>("getRecordTotalUnread", callBack) {

            @Override
            public Integer run() {
                // Runs on the pool thread. The count stays 0 when the response failed or carried
                // null data, so a failed read reports 0 rather than an error.
                Response<Integer> result = CallHistory.getCallRecordUnReadNum();
                int bizCode = result.getBizCode();
                String msg = result.getMessage();
                int unread = 0;
                if (result.isSuccess() && result.getData() != null) {
                    unread = result.getData();
                }
                YLogHelper.logIGet(TAG, "getRecordTotalUnread",
                        "bizCode=" + bizCode + ", msg=" + msg + "data=" + unread);
                return unread;
            }

            @Override
            public void onCallback(Integer result) {
                // Only onSuccess is called, so callers cannot tell a failed read from a zero
                // count.
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public void getRecordDetail(String recordId, CallBack<CallLogGroup2, BizCodeModel> callBack) {
        CallHistory.getCallRecordDetailInfo(recordId, new Callback<ArrayList<CallRecordInfo2>>() {
            @Override
            public void onSuccess(ArrayList<CallRecordInfo2> data) {
                // A group is built even for an empty result, so the callback receives a group with
                // an empty list.
                CallLogGroup2 callLogGroup2 = new CallLogGroup2();
                List<CallLog2> list = new ArrayList<>();
                callLogGroup2.setCallLogList(list);
                if (!data.isEmpty()) {
                    YLog.i("CalllogDetail", "getRecordDetail, data:" + data.get(0));
                }
                // Each CallRecordInfo2 becomes one CallLog2, in the order CallHistory returned
                // them.
                for (CallRecordInfo2 info : data) {
                    list.add(ModelUtil.convertCallRecord(info));
                }
                if (!list.isEmpty()) {
                    YLog.i("CalllogDetail", "getRecordDetail, CallLog:" + list.get(0));
                }
                mCallbackLogHelper.executeCallback(900200, "", "getRecordDetail", "",
                        callBack, callLogGroup2);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                // On failure the helper receives null as the data.
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "getRecordDetail", "", callBack, null);
            }
        });
    }

    @Override
    public void getAllRecords(CallBack<List<CallLogGroup2>, BizCodeModel> callBack) {
        YLogHelper.logI(TAG, "getAllRecords");
        CallHistory.getCallRecordSimpleInfo(new Callback<ArrayList<CallRecordSimpleInfo>>() {
            @Override
            public void onSuccess(ArrayList<CallRecordSimpleInfo> data) {
                YLogHelper.logI(TAG, "getAllRecords: onSuccess:" + data);
                // ModelUtil turns the simple records into the list of CallLogGroup2 that the
                // callback receives.
                List<CallLogGroup2> callLogGroup2 = ModelUtil.convertCallRecordGroup(data);
                mCallbackLogHelper.executeCallback(900200, "", "getAllRecords", "", callBack, callLogGroup2);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                YLogHelper.logI(TAG, "getAllRecords: onFailure");
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "getAllRecords", "", callBack, null);
            }
        });
    }

    @Override
    public void getMissedRecords(CallBack<List<CallLogGroup2>, BizCodeModel> callBack) {
        CallHistory.getMissedCallRecordSimpleInfo(new Callback<ArrayList<CallRecordSimpleInfo>>() {
            @Override
            public void onSuccess(ArrayList<CallRecordSimpleInfo> data) {
                // Same conversion and reporting as getAllRecords, but over missed calls only and
                // without the extra logging.
                List<CallLogGroup2> callLogGroup2 = ModelUtil.convertCallRecordGroup(data);
                mCallbackLogHelper.executeCallback(900200, "", "getMissedRecords", "", callBack, callLogGroup2);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                mCallbackLogHelper.executeCallback(errorCode, errorDes, "getMissedRecords", "", callBack, null);
            }
        });
    }

    @Override
    public void syncRecords() {
        // The outcome is only logged, with 900200 on success; no caller is notified.
        CallHistory.updateCallRecordInfo(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logResponse(getTag(), 900200, "", "syncRecords", null, null);
            }

            @Override
            public void onFailure(int errorCode, String errorDes) {
                YLogHelper.logResponse(getTag(), errorCode, errorDes, "syncRecords", null, null);
            }
        });
    }

    /**
     * Tag passed to the response logging in syncRecords.
     */
    @Override
    protected String getTag() {
        return TAG;
    }
}
