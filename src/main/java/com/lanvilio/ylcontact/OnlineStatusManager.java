/*
 * Tracks contacts' online status for views on screen and batches presence requests. Callers
 * register a key, whose text before the first underscore is an activity hash code, mapped to a
 * contact id. Registrations and activity lifecycle changes schedule a single MSG_UPDATE on the
 * main looper after one second, so bursts are merged. When it runs, handleMessage gathers up to
 * 501 distinct ids from activities that are not stopped, cancels unfinished earlier tasks, then
 * queries states and resubscribes presence through the contact service. Results and pushed changes
 * go into a 500-entry LRU cache and are sent to the registered OnlineStatusChangeListeners on the
 * UI thread.
 */
package com.lanvilio.ylcontact;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OnlineStatusManager implements Handler.Callback {
    private static final long DELAY_TIME = 1000L;
    private static final String TAG = "OnlineStatusManager";

    /**
     * View key to contact id, in insertion order. The 500 is only the initial capacity, not a
     * limit.
     */
    private final LinkedHashMap<String, String> mOnlineListener =
            new LinkedHashMap<>(500);
    /**
     * Status cache limited to 500 contacts. A miss reads as -1 through getOnlineStatus.
     */
    private final LruCache<String, Integer> mOnlineStatus =
            new LruCache<>(500);
    /**
     * True while an MSG_UPDATE is pending, so tryRefresh posts at most one. It is reset at the end
     * of handleMessage and in clear.
     */
    private boolean receiveRegisterChanged = false;
    private AsyncTask mRefreshTask;
    /**
     * Rebuilt on each update. As a set it removes duplicate ids when several views show the same
     * contact.
     */
    private final Set<String> onlineStatusRequest = new HashSet<>(100);
    private static final int MSG_UPDATE = 0x666;
    private final Handler mHandler;
    private final CallBack.Releasable mReleasable = new CallBack.Releasable();
    private final List<OnlineStatusChangeListener> mListeners = new ArrayList<>();
    /**
     * Hash codes, as strings, of stopped activities. Their keys are skipped when the request is
     * built.
     */
    private final Set<String> mStopActivity = new HashSet<>();
    /**
     * Size of the previous request. After a non-empty round, one empty round still calls
     * resubscribePresence with an empty list; further empty rounds make no call.
     */
    private int mLastRegisterCount = 0;
    /**
     * Scratch array for splitting keys, written only inside handleMessage's synchronized block.
     */
    private String [] spilt;
    private AsyncTask mPresenceTask;
    /**
     * Online state to resource id, filled by initOnlineStatusRes.
     */
    private Map<Integer, Integer> mOnlineStateResource = new HashMap<>();

    /**
     * Holder idiom: the instance is created once, on the first getInstance, and class loading
     * makes that thread-safe.
     */
    private static class Holder {
        private final static OnlineStatusManager INSTANCE = new OnlineStatusManager();
    }

    public static OnlineStatusManager getInstance(){
        return Holder.INSTANCE;
    }

    private OnlineStatusManager() {
        // Bound to the main looper, so handleMessage and the delayed refresh run on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        // Screens that stop stop asking for their avatars' presence; destroyed ones drop them.
        if (AppWrapper.getApp() != null) {
            AppWrapper.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    onActivityResume(activity.hashCode());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    onActivityStop(activity.hashCode());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    onActivityDestroy(activity.hashCode());
                }
            });
        }
    }

    /**
     * Re-registering the same key with the same id does nothing. mContactId must be non-null when
     * the key already exists. The put happens while the lock is held, so the delayed update, which
     * takes the same lock, sees it.
     */
    public synchronized void registerListener(String key, String mContactId) {
        if (mOnlineListener.containsKey(key) && mContactId.equals(mOnlineListener.get(key))) {
            return;
        }
        tryRefresh();
        mOnlineListener.put(key, mContactId);
    }

    /**
     * Has no lock of its own; all its callers here are synchronized methods.
     */
    private void tryRefresh() {
        if(!receiveRegisterChanged){
            receiveRegisterChanged = true;
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE, DELAY_TIME);
        }
    }

    /**
     * Schedules no refresh. The removed contact leaves the request the next time something else
     * triggers an update.
     */
    public synchronized void unRegisterListener(String key) {
        mOnlineListener.remove(key);
    }

    public Integer getOnlineStatus(String userID) {
        // Presence is tested on a snapshot copy, so an unknown id gives -1 and never null.
        final boolean containsKey = mOnlineStatus.snapshot().containsKey(userID);
        return containsKey ? mOnlineStatus.get(userID) : -1;
    }

    /**
     * Writes only ids that are not cached yet, so a status pushed through onReceiveChanged before
     * the query answered is kept.
     */
    private void updateOnlineStatus(HashMap<String, Integer> onlineStatus) {
        if(onlineStatus != null && !onlineStatus.isEmpty()){
            for (String key : onlineStatus.keySet()) {
                final Integer status = onlineStatus.get(key);
                if (status != null && !mOnlineStatus.snapshot().containsKey(key)){
                    updateOnlineStatus(key, status);
                }
            }
        }
    }


    /**
     * Does nothing when the account service is unavailable. A status is written when it is not
     * cached or differs from the cached value, or when it belongs to the current user. Example:
     * cached 1, push 1 for another contact is skipped; the same push for the current user is
     * written and notified again.
     */
    public void onReceiveChanged(String contactId, int status) {
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountService == null) {
            return;
        }
        String cur = accountService.getCurUserId();
        final Integer cached = mOnlineStatus.snapshot().get(contactId);
        if (cached == null
                || !mOnlineStatus.snapshot().containsKey(contactId)
                || cached != status
                || TextUtils.equals(contactId, cur)) {
            updateOnlineStatus(contactId, status);
        }
    }

    /**
     * Caches first, then posts the notification, so listeners that read getOnlineStatus see the
     * new value.
     */
    private void updateOnlineStatus(final String key, final int value) {
        YLog.i("PROCESS_PRESENCE", "OnlineStatusManager:update cache contactId=" + key +",status=" + value);
        mOnlineStatus.put(key, value);
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (final OnlineStatusChangeListener listener : mListeners) {
                    listener.onChanged(key, value);
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE) {
            synchronized (this) {
                onlineStatusRequest.clear();
                for (String name : mOnlineListener.keySet()) {
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    // keys are "<activity hash>_<...>"; skip stopped activities
                    spilt = name.split("_");
                    // A key with no underscore is compared whole against the stopped set.
                    if (mStopActivity.contains(spilt[0])) {
                        continue;
                    }
                    String contactId = mOnlineListener.get(name);
                    if (!TextUtils.isEmpty(contactId)) {
                        onlineStatusRequest.add(contactId);
                    }
                    // Checked after adding, so the request holds at most 501 ids.
                    if (onlineStatusRequest.size() > 500) {
                        break;
                    }
                }
                int size = onlineStatusRequest.size();
                // An unfinished earlier query is cancelled before a new one is issued.
                if (mRefreshTask != null && mRefreshTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mRefreshTask.cancel(true);
                    mRefreshTask = null;
                }
                IContactServieOf10WRouter mContactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                // Without the service the flag is reset so that a later call can reschedule;
                // mLastRegisterCount stays unchanged.
                if(mContactService == null){
                    receiveRegisterChanged = false;
                    return false;
                }

                if(size > 0){
                    mRefreshTask = mContactService.getUserOnlineStates(onlineStatusRequest, new CallBack<HashMap<String, Integer>, String>(mReleasable) {
                        @Override
                        public void onSuccess(HashMap<String, Integer> onlineStatus) {
                            super.onSuccess(onlineStatus);
                            OnlineStatusManager.this.updateOnlineStatus(onlineStatus);
                        }
                    });
                }


                if (mPresenceTask != null && mPresenceTask.getStatus() != AsyncTask.Status.FINISHED) {
                    YLog.i("PROCESS_PRESENCE", "OnlineStatusManager:mPresenceTask need canceled");
                    mPresenceTask.cancel(true);
                    mPresenceTask = null;
                }
                if (size > 0 || mLastRegisterCount > 0) {
                    // A copy is passed because onlineStatusRequest is cleared and refilled on the
                    // next round.
                    mPresenceTask = mContactService.resubscribePresence(new ArrayList<>(onlineStatusRequest));
                }
                mLastRegisterCount = size;
            }
            // Reset only after the round has finished, so new changes made during it are picked up
            // by a later scheduled round.
            receiveRegisterChanged = false;
        }
        return true;
    }

    /**
     * A null or empty map keeps the previous mapping instead of wiping it.
     */
    public void initOnlineStatusRes(Map<Integer, Integer> onlineStatusRes) {
        if (onlineStatusRes != null && onlineStatusRes.size() > 0) {
            mOnlineStateResource.clear();
            mOnlineStateResource.putAll(onlineStatusRes);
        }
    }



    /**
     * Returns 0 for any state with no mapping.
     */
    public int getOnlineStatusRes(int onlineState) {
        if (mOnlineStateResource != null && mOnlineStateResource.containsKey(onlineState)) {
            Integer res = mOnlineStateResource.get(onlineState);
            return res == null ? 0 : res;
        }
        return 0;
    }

    /**
     * Drops the pending update, cancels running tasks and empties registrations and the cache. The
     * status listeners, stopped activities, resource map and mLastRegisterCount are kept.
     */
    public void clear(){
        YLog.i("PROCESS_PRESENCE", "OnlineStatusManager:clear");
        mHandler.removeMessages(MSG_UPDATE);
        if(mRefreshTask != null && mRefreshTask.getStatus() != AsyncTask.Status.FINISHED){
            mRefreshTask.cancel(true);
        }
        if (mPresenceTask != null && mPresenceTask.getStatus() != AsyncTask.Status.FINISHED) {
            mPresenceTask.cancel(true);
        }
        mOnlineListener.clear();
        mOnlineStatus.evictAll();
        onlineStatusRequest.clear();
        receiveRegisterChanged = false;
    }

    public void addOnlineStatusListener(OnlineStatusChangeListener listener) {
        // Null and already added listeners are ignored, so each listener is notified once per
        // change.
        if(listener == null || mListeners.contains(listener)){
            return;
        }
        mListeners.add(listener);
    }

    public void removeOnlineStatusListener(OnlineStatusChangeListener listener) {
        if(listener == null){
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * Removes every key prefixed with "<hashCode>_" and schedules a refresh, so that activity's
     * contacts leave the next request.
     */
    public synchronized void onActivityDestroy(int hashCode) {
        final Iterator<String> iterator = mOnlineListener.keySet().iterator();
        while(iterator.hasNext()){
            final String next = iterator.next();
            if(!TextUtils.isEmpty(next) && next.startsWith(hashCode + "_")){
                iterator.remove();
            }
        }
        tryRefresh();
    }

    /**
     * Resuming makes the activity's keys count again at the next update.
     */
    public synchronized void onActivityResume(int hashCode) {
        mStopActivity.remove(String.valueOf(hashCode));
        tryRefresh();
    }

    public synchronized void onActivityStop(int hashCode) {
        mStopActivity.add(String.valueOf(hashCode));
        tryRefresh();
    }

    /**
     * Called on the UI thread with the contact id and the status just cached.
     */
    public interface OnlineStatusChangeListener {
        void onChanged(String userId, int newStatus);
    }

}
