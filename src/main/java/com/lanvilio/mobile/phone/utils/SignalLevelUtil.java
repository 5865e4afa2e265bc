/*
 * Polls the active phone handler for a signal bar value every 3 seconds on the main looper, shows
 * it in bound ImageViews and tracks whether the network counts as weak. One lazily created
 * instance listens for active-call changes, so polling follows the current handler. start()
 * schedules the first poll, each run reposts itself, reStart() polls at once and release() stops
 * polling and drops the instance. Each result goes through updateText, then the weak-net counter,
 * then a rate-limited tip, and listeners hear of weak-state flips and tips.
 */
package com.lanvilio.mobile.phone.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.WifiInfoUtil;
import com.lanvilio.basic.resource.R;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalLevelUtil {
    private static final String TAG = "SignalLevelUtil";
    /**
     * Minimum gap in seconds between two weak-net tips; showWeakNetTips compares it with elapsed
     * milliseconds divided by 1000.
     */
    private static final int NET_WEAK_TIP_DURATION = 60;
    /**
     * Poll period in milliseconds, used for the first delay in start() and for every repost.
     */
    private final int REFRESH_TIME_INTERVAL = 3000;
    /**
     * Counts consecutive polls with a level of 1 or less; any higher level resets it to 0.
     */
    private int LOST_PACKET_OR_JITTER_COUNT = 0;

    /**
     * Starts at 4, which updateText maps to no image, so bound views keep their image until a poll
     * returns 0 to 3.
     */
    private int mSignalLevel = 4;

    private static SignalLevelUtil mInstance;
    private CalculateSignalLevelTask mCalculateSignalLevelTask;
    private Handler mHandler;
    private boolean mIsNetWeak = false;
    /**
     * Starting at 0 makes the first gap huge, so the 60 second limit never holds back the first
     * tip.
     */
    private long mLastShowNetWeakTime = 0;
    /**
     * Cleared when a tip is shown and set again only by a level above 2, so a level of 2 alone
     * does not allow a new tip.
     */
    private boolean mIsShowNetWeak = true;
    /**
     * Weak references let bound views be collected; cleared entries stay in the list and are
     * skipped when drawing.
     */
    private List<WeakReference<ImageView>> mBindedView = new ArrayList<>();
    /**
     * Copy-on-write lets listeners add or remove themselves inside a callback loop without
     * breaking the iteration.
     */
    private List<WeakNetStateListener> mSignalLsnrs = new CopyOnWriteArrayList<>();
    private final CallBack.Releasable mReleasable = new CallBack.Releasable();
    private IPhoneHandler mApi;
    /**
     * Re-reads the active handler on each active-call change, so later polls go to the new
     * handler.
     */
    private IPhoneUIEventListener activeCallChange = new PhoneUIEventLsnrAdapter() {

        @Override
        public void onActiveCallChange(int i) {
            updateApi();
        }
    };

    private void updateApi() {
        mApi = PhoneUIController.getInstance().getActiveHandler();
    }

    public interface WeakNetStateListener {
        void onWeakNet();

        void onWeakNetStateChange(boolean isNetWeak);
    }

    /**
     * Synchronized so concurrent first calls build one instance; after release() the field is null
     * and the next call builds a new one that registers again.
     */
    public static synchronized SignalLevelUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SignalLevelUtil();
        }
        return mInstance;
    }

    /**
     * The contains check keeps each listener in the list at most once, so it is not notified twice
     * per event.
     */
    public void addNetSignalListener(WeakNetStateListener listener) {
        if (!mSignalLsnrs.contains(listener)) {
            mSignalLsnrs.add(listener);
        }
    }

    public void removeNetSignalListener(WeakNetStateListener listener) {
        mSignalLsnrs.remove(listener);
    }

    /**
     * Polling does not begin here; a caller must call start() or reStart().
     */
    private SignalLevelUtil() {
        PhoneUIController.getInstance().addPhoneUIEventListener(activeCallChange);
        updateApi();
        mHandler = new Handler(Looper.getMainLooper());
        mCalculateSignalLevelTask = new CalculateSignalLevelTask();
    }

    private class CalculateSignalLevelTask implements Runnable {

        @Override
        public void run() {
            calculateSignalLevel();
            // The task reposts itself, so one post keeps polling alive until removeCallbacks in
            // reStart() or release().
            mHandler.postDelayed(this, REFRESH_TIME_INTERVAL);
        }
    }

    public void start() {
        mReleasable.setRelease(false);
        mHandler.postDelayed(mCalculateSignalLevelTask, REFRESH_TIME_INTERVAL);
    }

    public void reStart() {
        // Removing first keeps a single copy of the task queued; two copies would double the poll
        // rate.
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        mHandler.post(mCalculateSignalLevelTask);
    }

    public void release() {
        PhoneUIController.getInstance().removePhoneUIEventListener(activeCallChange);
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        mReleasable.setRelease(true);
        // Clears the singleton so the next getInstance() builds a fresh instance.
        mInstance = null;
    }

    public void bindView(ImageView view) {
        boolean hadBinded = false;
        for (WeakReference<ImageView> weakView : mBindedView) {
            // Matching by equals on the referent prevents duplicates; a null view is never added.
            if (weakView != null && weakView.get() != null && weakView.get().equals(view)) {
                hadBinded = true;
                break;
            }
        }

        if (!hadBinded && view != null) {
            mBindedView.add(new WeakReference<>(view));
        }
    }

    public void removeView(ImageView view) {
        WeakReference<ImageView> reference = null;
        for (WeakReference<ImageView> weakView : mBindedView) {
            // If several entries match, the last one found is removed.
            if (weakView != null && weakView.get() != null && weakView.get().equals(view)) {
                reference = weakView;
            }
        }

        if (reference != null) {
            mBindedView.remove(reference);
        }
    }

    public int getSignalLevel() {
        return mSignalLevel;
    }

    private void updateText() {
        for (WeakReference<ImageView> view : mBindedView) {
            if (view != null && view.get() != null) {
                // Levels 0 to 3 each pick a drawable; any other value leaves the image unchanged.
                switch (mSignalLevel) {
                    case 0:
                        view.get().setImageResource(R.drawable.cloud_tk_net_status_disconnect);
                        break;
                    case 1:
                        view.get().setImageResource(R.drawable.cloud_tk_net_status_1);
                        break;
                    case 2:
                        view.get().setImageResource(R.drawable.cloud_tk_net_status_2);
                        break;
                    case 3:
                        view.get().setImageResource(R.drawable.cloud_tk_net_status_3);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void calculateSignalLevel() {
        mApi.getSingalBar(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer integer) {
                mSignalLevel = integer;
                YLog.i(TAG, "SignalLevel:" + mSignalLevel);
                updateText();

                // The counter is updated before the tip check, and the tip check runs on every
                // poll, not only when the weak state flips.
                boolean isNetWeak = isNetworkUnstableInternal();
                showWeakNetTips(isNetWeak);
                // Listeners hear onWeakNetStateChange only on a flip, e.g. levels 1, 1, 1 give
                // false, true, true and a single true notice.
                if (mIsNetWeak == isNetWeak) {
                    return;
                }
                mIsNetWeak = isNetWeak;
                for (WeakNetStateListener listener : mSignalLsnrs) {
                    // A null entry ends the loop, so listeners after it miss this change although
                    // mIsNetWeak has already been updated.
                    if (listener == null) {
                        return;
                    }

                    listener.onWeakNetStateChange(isNetWeak);
                }
            }
        });
    }

    private void showWeakNetTips(boolean isNetWeak) {
        // Levels above 1 never show a tip; only levels above 2 re-arm it.
        if (mSignalLevel > 1) {
            if (mSignalLevel > 2) {
                mIsShowNetWeak = true;
            }
            return;
        }

        int disTime = (int) ((System.currentTimeMillis() - mLastShowNetWeakTime) / 1000);

        if (disTime < NET_WEAK_TIP_DURATION) {
            return;
        }

        if (!mIsShowNetWeak) {
            return;
        }

        if (!isNetWeak) {
            return;
        }

        mLastShowNetWeakTime = System.currentTimeMillis();
        mIsShowNetWeak = false;
        // reportPoorNetworkEvent runs once per listener reached, so two listeners give two reports
        // and an empty list gives none.
        for (WeakNetStateListener listener : mSignalLsnrs) {
            if (listener == null) {
                return;
            }
            listener.onWeakNet();
            mApi.reportPoorNetworkEvent();
        }
    }

    private boolean isNetworkUnstableInternal() {
        try {
            // For example, levels 1, 3, 1, 1 give counts 1, 0, 1, 2, so only the fourth poll
            // counts as unstable.
            if (mSignalLevel <= 1) {
                LOST_PACKET_OR_JITTER_COUNT++;
            } else {
                LOST_PACKET_OR_JITTER_COUNT = 0;
            }

            if (LOST_PACKET_OR_JITTER_COUNT >= 2) {
                WifiInfoUtil.logWifiInfo(mSignalLevel);
                return true;
            }
        } catch (Exception e) {
            YLog.e(TAG, "isNetworkUnstable " + e.getLocalizedMessage());
        }

        return false;
    }
}
