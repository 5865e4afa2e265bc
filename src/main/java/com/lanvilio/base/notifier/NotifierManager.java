/*
 * Shares one BroadcastReceiver among callers by mapping each intent action to a single listener.
 * addAction and removeAction edit the map, and reset then re-registers the receiver with a filter
 * built from all current keys. Builder batches several actions for one listener and resets once at
 * the end. Incoming broadcasts are routed by action through the singleton's map, so each action
 * reaches at most one listener, and adding an action again with another listener replaces the
 * earlier one.
 */
package com.lanvilio.base.notifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotifierManager {
    private static final String TAG = "NotifierManager";
    /**
     * Concurrent map because the receiver reads it while broadcasts are delivered, and callers may
     * edit it from other threads.
     */
    private final Map<String, OnReceiveListener> mMap = new ConcurrentHashMap<>();
    /**
     * Created by the first reset and then reused; each reset unregisters it and registers it again
     * with a fresh filter.
     */
    private NotifierBroadcastReceiver mReceiver;
    private static volatile NotifierManager sNotifierManager;

    private NotifierManager() {

    }

    public static NotifierManager getInstance() {

        if (sNotifierManager == null) {
            synchronized (NotifierManager.class) {
                if (sNotifierManager == null)
                    sNotifierManager = new NotifierManager();
            }
        }
        return sNotifierManager;
    }

    /**
     * Unregisters the shared receiver if the manager is collected; failures are printed.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        YLog.i(TAG, "finalize");
        try {
            if (mReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public form always re-registers the receiver when the map actually changed.
     */
    public void addAction(String action, OnReceiveListener listener) {
        addAction(action, listener, true);
    }

    /**
     * isReset=false lets Builder add several actions and reset only once. An empty action or a
     * null listener is ignored. The same action-listener pair leaves the map alone and skips the
     * reset, while a different listener for an existing action replaces it.
     */
    private void addAction(String action, OnReceiveListener listener, boolean isReset) {
        if (TextUtils.isEmpty(action) || listener == null) {
            return;
        }

        boolean isUpdate = true;
        if (mMap.containsKey(action) && mMap.get(action) == listener) {
            isUpdate = false;
        }

        if (isUpdate) {
            mMap.put(action, listener);
        }

        if (isReset && isUpdate) {
            reset();
        }

    }

    /**
     * Resets even when the action was not present, so the receiver is re-registered on every call
     * with a non-empty action.
     */
    public void removeAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        mMap.remove(action);
        reset();
    }

    /**
     * synchronized so concurrent resets cannot interleave their unregister and register calls.
     * With an empty map the receiver is still registered, with a filter holding no actions.
     */
    private synchronized void reset() {
        try {
            // The first reset has no receiver yet, so the unregister is skipped. An exception
            // anywhere in this block is logged by the catch below, and the remaining steps are not
            // run.
            if (mReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mReceiver);
            }
            IntentFilter filter = new IntentFilter();
            for (String action : mMap.keySet()) {
                filter.addAction(action);

                YLog.i(TAG, "filter action:" + action);
            }
            if (mReceiver == null) {
                mReceiver = new NotifierBroadcastReceiver();
            }
            AppWrapper.getApp().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            YLog.e(TAG, "reset", e);
        }
    }

    /**
     * Static, so it holds no manager reference; it fetches the map through getInstance on each
     * broadcast, so map edits apply at once to actions already in the filter.
     */
    private static class NotifierBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            YLog.i(TAG, "action:" + action);
            if (!getInstance().mMap.isEmpty()) {
                Map<String, OnReceiveListener> map = getInstance().mMap;
                if (map.containsKey(action)) {
                    OnReceiveListener listener = map.get(action);
                    if (listener != null) {
                        listener.onReceive(context, intent);
                    }
                }
            }

        }
    }

    /**
     * Holds the Builder's pending actions and listener until build runs.
     */
    private static class Notifier {
        private List<String> actions = new ArrayList<>();
        private OnReceiveListener mOnReceiveListener;
    }

    public interface OnReceiveListener {
        void onReceive(Context context, Intent intent);
    }

    public static class Builder {
        private Notifier mNotifier = new Notifier();

        public Builder addAction(String action) {
            mNotifier.actions.add(action);
            return this;
        }

        public Builder setOnReceiveListener(OnReceiveListener listener) {
            mNotifier.mOnReceiveListener = listener;
            return this;
        }

        /**
         * Stores each action with the same listener without resetting, then one reset registers
         * the combined filter. With a null listener, addAction skips every action, but the reset
         * still runs.
         */
        public void build() {
            for (String action : mNotifier.actions) {
                NotifierManager.getInstance().addAction(action, mNotifier.mOnReceiveListener, false);
            }
            NotifierManager.getInstance().reset();
        }
    }
}
