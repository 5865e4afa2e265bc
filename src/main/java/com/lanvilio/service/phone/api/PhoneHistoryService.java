/*
 * Bridges the CallHistory store to app listeners. initialize registers one lazily built observer
 * with CallHistory, and each event it receives is re-posted through post to the main thread, where
 * every registered IPhoneHistoryListener is called in turn. Request methods forward to CallHistory
 * with an anonymous Callback and hand the outcome to CallbackHelper. They pass the fixed code
 * 900200 with an empty message on success, and the store's code and message on failure.
 * getAllHistories also converts each CallRecordInfo into a CallLog, mapping raw direction and
 * status integers to PhoneDirection and PhoneCallStatus. The mInit flag makes repeated initialize
 * calls harmless until unInitialize resets it.
 */
package com.lanvilio.service.phone.api;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.call_history.CallHistory;
import com.lanvilio.aqua.call_history.CallRecordInfo;
import com.lanvilio.aqua.call_history.CallStatus;
import com.lanvilio.aqua.phone_common.CallDirection;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.phone.model.CallLogGroup;
import com.lanvilio.service.phone.observer.PhoneHistoryObserverWrapper;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;
import com.lanvilio.ylservice.listener.IPhoneHistoryListener;
import com.lanvilio.ylservice.model.CallLog;
import com.lanvilio.ylservice.model.PhoneCallRecordEntity;
import com.lanvilio.ylservice.model.PhoneDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneHistoryService extends AbsService implements IPhoneHistoryService {
    private static final String TAG = "PhoneHistoryService";
    /**
     * Copy-on-write, so listeners can be added or removed while post iterates the list on the main
     * thread; addListener keeps entries unique.
     */
    private final List<IPhoneHistoryListener> mPhoneHistoryListeners = new CopyOnWriteArrayList<>();
    /**
     * Built once by getObserver and kept after unInitialize, so a later initialize re-registers
     * the same instance.
     */
    private PhoneHistoryObserverWrapper mObserver;
    private boolean mInit = false;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whatever thread
     * CallHistory reports on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each request method hands its code, message, operation label and optional result to this
     * helper, which is created with the class tag.
     */
    private final CallbackHelper mCallbackHelper = CallbackHelper.create(TAG);

    @Override
    public void initialize() {
        // Second and later calls return here until unInitialize clears the flag, so the observer
        // is not added twice in a row.
        if (mInit) {
            return;
        }
        mInit = true;
        // Must run before addObserver so that mObserver is non-null when it is registered.
        getObserver();
        CallHistory.addObserver(mObserver);
    }

    private void getObserver() {
        if (mObserver == null) {
            // Each override forwards its arguments unchanged to the listener method of the same
            // name. For example, the record id list from a delete event reaches listeners as the
            // same list object.
            mObserver = new PhoneHistoryObserverWrapper() {
                @Override
                protected void onGetPhoneCallRecordUnread(int total) {
                    post(listener -> listener.onGetPhoneCallRecordUnread(total));
                }

                @Override
                protected void onPhoneCallRecordClear() {
                    post(IPhoneHistoryListener::onPhoneCallRecordClear);
                }

                @Override
                protected void onPhoneCallRecordDeleted(List<Integer> recordIds) {
                    post(listener -> listener.onPhoneCallRecordDeleted(recordIds));
                }

                @Override
                protected void onTeamsCallRecordDeleted(List<Integer> recordIds) {
                    post(listener -> listener.onTeamsCallRecordDeleted(recordIds));
                }

                @Override
                protected void onTeamsCallRecordClear() {
                    post(IPhoneHistoryListener::onTeamsCallRecordClear);
                }

                @Override
                protected void onCallRecordAdded(PhoneCallRecordEntity record) {
                    post(listener -> listener.onCallRecordAdded(record));
                }

                @Override
                protected void onCallRecordUpdated(PhoneCallRecordEntity record) {
                    post(listener -> listener.onCallRecordUpdated(record));
                }

                @Override
                public void onCallRecordLoaded() {
                    // Only this event is logged before being posted.
                    YLog.i(TAG, "onCallRecordLoaded");
                    post(IPhoneHistoryListener::onCallRecordLoaded);
                }
            };
        }
    }

    @Override
    public boolean isInitialized() {
        return mInit;
    }

    @Override
    public void unInitialize() {
        // Resets the flag so the next initialize adds the retained observer back to CallHistory.
        mInit = false;
        CallHistory.removeObserver(mObserver);
    }

    @Override
    public void addListener(IPhoneHistoryListener listener) {
        // Skips duplicates, so a listener registered twice is still called once per event.
        if (mPhoneHistoryListeners.contains(listener)) {
            return;
        }
        mPhoneHistoryListeners.add(listener);
    }

    @Override
    public void removeListener(IPhoneHistoryListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        mPhoneHistoryListeners.remove(listener);
    }

    @Override
    public void clearCallRecord(BizCodeCallback<Void> callBack) {
        CallHistory.clearCallRecord(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Success always passes code 900200 and an empty message; there is no result value
                // for a clear.
                mCallbackHelper.executeCallback(900200, "", "clearCallRecord", "",
                        callBack);
            }

            @Override
            public void onFailure(int code, String msg) {
                mCallbackHelper.executeCallback(code, msg, "clearCallRecord", "", callBack);
            }
        });
    }

    @Override
    public void getCallRecordUnread(BizCodeCallback<Integer> callBack) {
        CallHistory.getCallRecordUnread(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The unread total is passed as the result only on success; the failure path
                // carries no value.
                mCallbackHelper.executeCallback(900200, "", "getCallRecordUnread", "",
                        callBack, result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mCallbackHelper.executeCallback(code, msg, "getCallRecordUnread", "", callBack);
            }
        });
    }

    @Override
    public void resetCallRecordUnread(BizCodeCallback<Void> callBack) {
        CallHistory.resetCallRecordUnread(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", "resetCallRecordUnread", "",
                        callBack);
            }

            @Override
            public void onFailure(int code, String msg) {
                mCallbackHelper.executeCallback(code, msg, "resetCallRecordUnread", "", callBack);
            }
        });
    }

    @Override
    public void deleteCallRecord(int recordId, BizCodeCallback<Void> callBack) {
        // The record id goes straight to CallHistory, and the outcome is reported the same way as
        // in clearCallRecord.
        CallHistory.deleteCallRecord(recordId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", "clearCallRecord", "",
                        callBack);
            }

            @Override
            public void onFailure(int code, String msg) {
                mCallbackHelper.executeCallback(code, msg, "clearCallRecord", "", callBack);
            }
        });
    }

    @Override
    public void getAllHistories(CallBack<List<CallLogGroup>, BizCodeModel> callBack) {
        // Asks for records in both directions; convertCallDirection maps 1 to OUTGOING and 0 to
        // INCOMING.
        ArrayList<CallDirection.Data> directions = new ArrayList<>();
        directions.add(new CallDirection.Data(1));
        directions.add(new CallDirection.Data(0));

        // The filter values 3, 2 and 4 are the integers that convertCallStatus maps to ANSWERED,
        // MISSED and REFUSED. The values it maps to INVALID and TALKING, 0 and 1, are not
        // requested.
        ArrayList<CallStatus.Data> status = new ArrayList<>();
        status.add(new CallStatus.Data(3));
        status.add(new CallStatus.Data(2));
        status.add(new CallStatus.Data(4));

        CallHistory.getCallRecords(directions, status, new Callback<ArrayList<CallRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<CallRecordInfo> infos) {
                // Every record becomes its own CallLogGroup holding a one-element list, and no
                // records are merged. For example, two CallRecordInfo entries with status 2 and
                // direction 0 give two groups, each with one INCOMING, MISSED CallLog.
                List<CallLogGroup> logGroups = new ArrayList<>();
                for (CallRecordInfo info : infos) {
                    List<CallLog> logList = new ArrayList<>();
                    CallLog log = new CallLog();
                    log.setStartTime(info.getBeginTime());
                    log.setDirection(convertCallDirection(info.getDirection()));
                    log.setEndTime(info.getEndTime());
                    log.setRecordId(info.getRecordId());
                    log.setEstablishedTime(info.getEstablishedTime());
                    log.setDisplayName(info.getRemoteDisplayName());
                    log.setNumber(info.getRemoteNumber());
                    log.setStatus(convertCallStatus(info.getStatus()));
                    log.setUri(info.getInviteUri());
                    YLog.i(TAG, "convert call info " + log.getStatus());
                    logList.add(log);
                    CallLogGroup group = new CallLogGroup();
                    group.setCallLogList(logList);
                    logGroups.add(group);
                }
                // An empty infos list still succeeds and delivers an empty group list.
                mCallbackHelper.executeCallback(900200, "", "getCallRecords", "", callBack,
                        logGroups);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure passes null as the result along with the store's code and message.
                mCallbackHelper.executeCallback(code, msg, "getCallRecords", "", callBack, null);
            }
        });
    }

    @Override
    public void notifyUnreadCountChange() {
        // Goes through post, so missCallCountChange also runs on the main thread.
        post(IPhoneHistoryListener::missCallCountChange);
    }

    @Override
    public void clearCurAccountPhoneHistory() {

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public long insertPhoneHistory(CallLog callLog) {
        return 0;
    }

    @Override
    public void updatePhoneHistory(CallLog callLog) {

    }

    /**
     * Queues one Runnable on the main thread that calls function on each non-null listener in list
     * order. post returns at once, so the caller never waits for listeners.
     */
    public void post(Function<IPhoneHistoryListener> function) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, not when post is called, so a listener
                // added in between also receives the event.
                for (int i = 0; i < mPhoneHistoryListeners.size(); i++) {
                    IPhoneHistoryListener listener = mPhoneHistoryListeners.get(i);
                    if (listener != null) {
                        function.doSomething(listener);
                    }
                }
            }
        });
    }

    private PhoneDirection convertCallDirection(int direction) {
        // Defaults to OUTGOING, so 1 and any other unlisted value, such as 7, give OUTGOING; only
        // 0 gives INCOMING.
        PhoneDirection phoneDirection = PhoneDirection.OUTGOING;
        switch (direction) {
            case 0:
                phoneDirection = PhoneDirection.INCOMING;
                break;
            case 1:
                break;
        }
        return phoneDirection;
    }
    private PhoneCallStatus convertCallStatus(int status) {
        // Values outside 0 to 4, such as -1, skip every case and keep the INVALID default.
        PhoneCallStatus phoneStatus = PhoneCallStatus.INVALID;
        switch (status) {
            case 0:
                phoneStatus = PhoneCallStatus.INVALID;
                break;
            case 1:
                phoneStatus = PhoneCallStatus.TALKING;
                break;
            case 2:
                phoneStatus = PhoneCallStatus.MISSED;
                break;
            case 3:
                phoneStatus = PhoneCallStatus.ANSWERED;
                break;
            case 4:
                phoneStatus = PhoneCallStatus.REFUSED;
                break;
        }
        return phoneStatus;
    }

}
