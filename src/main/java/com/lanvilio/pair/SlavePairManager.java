/*
 * Mirrors the pairing status that PairingGuest reports into one process-wide singleton and passes
 * each change on to the registered IPairListener instances. initialize() registers the SDK
 * observer and then pulls the current status once, so listeners added before it get a first
 * callback. Until it runs, getPairingStatus() returns 0. After that, each change the observer
 * receives overwrites the cached status and goes unchanged to every listener.
 */
package com.lanvilio.pair;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pairing_guest.PairingGuest;
import com.lanvilio.aqua.pairing_guest.PairingGuestObserver;
import com.lanvilio.aqua.pairing_guest.PairingStatusType;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.IPairListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配对的管理类
 */
public class SlavePairManager {

    private static final String TAG = "SlavePairManager";

    /**
     * Volatile so the double-checked locking in getInstance() never hands out a partly constructed
     * object to another thread.
     */
    private static volatile SlavePairManager instance;

    /**
     * Copy-on-write so that listeners can be added or removed while onEvent() is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<IPairListener> mPairListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0, and the sync falls back to 0 whenever the SDK query fails or returns no data.
     */
    private int mCurrentPairStatus = 0;

    private SlavePairManager() {
    }

    public static SlavePairManager getInstance() {
        if (instance == null) {
            synchronized (SlavePairManager.class) {
                if (instance == null) {
                    instance = new SlavePairManager();
                }
            }
        }
        return instance;
    }

    public void initialize() {
        YLogHelper.logI(TAG, "initialize");
        // The observer is registered before the sync, so changes raised during or after the query
        // below still reach it.
        PairingGuest.addObserver(mPairGuestObserver);
        syncPairingStatus();
    }

    public int getPairingStatus() {
        YLogHelper.logI(TAG, "getPairingStatus", mCurrentPairStatus);
        return mCurrentPairStatus;
    }

    public void addPairListener(IPairListener listener) {
        // Duplicate registrations are ignored, so each listener is called at most once per event.
        if (!mPairListeners.contains(listener)) {
            mPairListeners.add(listener);
        }
    }

    public void removePairListener(IPairListener listener) {
        mPairListeners.remove(listener);
    }

    /**
     * 从SDK同步当前配对状态并通知监听者
     */
    private void syncPairingStatus() {
        Response<PairingStatusType.Data> result = PairingGuest.getPairingStatus();
        StringBuilder msg = new StringBuilder();
        if (result.isSuccess()) {
            if (result.getData() != null) {
                mCurrentPairStatus = result.getData().getData();
                msg.append("[success, status=").append(mCurrentPairStatus).append("]");
            } else {
                mCurrentPairStatus = 0;
                msg.append("[data null, status=").append(mCurrentPairStatus).append("]");
            }
        } else {
            mCurrentPairStatus = 0;
            msg.append("[failed, status=").append(mCurrentPairStatus).append("]");
        }
        YLogHelper.logI(TAG, "syncPairingStatus", msg +
                ", bizCode=" + result.getBizCode() + ", message=" + result.getMessage()
        );
        // Listeners are notified even when the query failed, with status 0 plus the bizCode and
        // message returned by the SDK.
        onEvent(listener ->
                listener.onPairingStatusChanged(
                        mCurrentPairStatus,
                        result.getBizCode(), result.getMessage()
                )
        );
    }

    private void onEvent(Function<IPairListener> function) {
        for (IPairListener it : mPairListeners) {
            function.doSomething(it);
        }
    }

    // pair status data
    private final PairingGuestObserver mPairGuestObserver = new PairingGuestObserver() {
        @Override
        public void onPairingStatusChanged(int status, int bizCode, String msg) {
            YLogHelper.logI(TAG, "onPairingStatusChanged", "status=" + status + ", bizCode=" + bizCode + ", msg=" + msg);
            mCurrentPairStatus = status;
            onEvent(listener -> listener.onPairingStatusChanged(status, bizCode, msg));
        }
    };

}
