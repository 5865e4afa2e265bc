/*
 * Keeps an in-memory cache of the account's bound device list, refreshes it from the account
 * service and tells registered listeners on the UI thread. Login and change callbacks call
 * reloadDeviceList, which starts a 300 ms timer only when no reload is already pending. When the
 * timer finishes and the user is still logged in, loadDeviceList fetches the list, replaces the
 * cache and posts onDeviceListChanged to every listener. Logout empties the cache, cancels the
 * timer and clears the pending flag. The one instance registers its login listener when
 * getInstance is first called.
 */
package com.lanvilio.service.entranceservice.loginService;

import android.os.CountDownTimer;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.account.bean.AdditionalInfoModel;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.listener.IPersonalDeviceListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description:绑定设备列表数据缓存管理类
 **/
public class DeviceListManager {
    public static final String TAG = "DEVICE_INFO_LIST_DeviceListManager";
    public static final String DEVICE_INFO_LIST = "DEVICE_INFO_LIST";
    private final CallBack.Releasable mReleasable = new CallBack.Releasable();
    /**
     * Copying this list calls toArray, which the synchronized wrapper locks, so getDeviceInfoList
     * never copies a half-replaced list.
     */
    private final List<DeviceInfoEntity> mCacheList = Collections.synchronizedList(new ArrayList<>());
    /**
     * True from the moment a reload is scheduled until the timer fires; change events in that
     * window are dropped.
     */
    private volatile boolean receiveChanged = false;
    private final List<IPersonalDeviceListListener> mLsnr = new CopyOnWriteArrayList<>();

    /**
     * One-shot 300 ms delay that merges bursts of change events into one fetch; only onFinish does
     * work.
     */
    private CountDownTimer mTimer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // If the user logged out meanwhile, the flag stays set, but onLogout and
            // onLoginSuccess both reset it.
            if (AccountServiceImpl.getInstance().isLogined()) {
                // Cleared before the fetch so a change arriving while the request is in flight
                // schedules another reload.
                receiveChanged = false;
                loadDeviceList();
            }
        }
    };
    private IAccountLoginListener mListener = new AccountLoginListener() {
        @Override
        public void onAdditionalInfoChanged(AdditionalInfoModel additionalInfoModel) {
            super.onAdditionalInfoChanged(additionalInfoModel);
            YLog.i(TAG, "onAdditionalInfoChanged:additionalInfoModel=" + additionalInfoModel);
            reloadDeviceList();
        }

        @Override
        public void onPersonalDeviceListChange() {
            YLog.i(TAG, "onPersonalDeviceListChange");
            reloadDeviceList();
        }

        @Override
        public void onLoginSuccess() {
            super.onLoginSuccess();
            YLog.i(TAG, "onLoginSuccess");
            // Drops the previous account's devices and resets the flag so a stale pending state
            // cannot block this reload.
            mCacheList.clear();
            receiveChanged = false;
            reloadDeviceList();
        }

        @Override
        public void onLogout(int reason) {
            super.onLogout(reason);
            YLog.i(TAG, "onLogout");
            mCacheList.clear();
            // Stops a pending reload so no fetch starts after logout.
            mTimer.cancel();
            receiveChanged = false;
        }
    };

    private DeviceListManager() {
        AccountServiceImpl.getInstance().addLoginListener(mListener);
    }

    /**
     * Example: three change events within 300 ms; the first sets the flag and starts the timer,
     * the other two return early, giving one fetch.
     */
    public void reloadDeviceList() {
        if (!receiveChanged && AccountServiceImpl.getInstance().isLogined()) {
            receiveChanged = true;
            mTimer.start();
        }
    }

    public static DeviceListManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns a snapshot, so callers may change the result without touching the cache.
     */
    public List<DeviceInfoEntity> getDeviceInfoList() {
        List<DeviceInfoEntity> cloneList = new ArrayList<>(mCacheList);
        YLog.i(TAG, "getDeviceInfoList size=" + cloneList.size());
        return cloneList;
    }

    private void loadDeviceList() {
        YLog.i(TAG, "loadDeviceList start");
        AccountServiceImpl.getInstance().getPersonalDeviceList(new CallBack<ResponseData<List<DeviceInfoEntity>>, String>(mReleasable) {
            @Override
            public void onSuccess(ResponseData<List<DeviceInfoEntity>> result) {
                super.onSuccess(result);
                YLog.i(TAG, "loadDeviceList onSuccess");
                // Clear and refill under the list's own lock so readers see either the old or the
                // new list; null data leaves the cache empty.
                synchronized (mCacheList) {
                    mCacheList.clear();
                    if (null != result.getData()) {
                        mCacheList.addAll(result.getData());
                    }
                }
                postEvent(mLsnr, IPersonalDeviceListListener::onDeviceListChanged);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                YLog.i(TAG, "loadDeviceList onFailure");
                // A failed fetch empties the cache and still notifies, so listeners see an empty
                // list rather than stale devices.
                mCacheList.clear();
                postEvent(mLsnr, IPersonalDeviceListListener::onDeviceListChanged);
            }
        });
    }

    public void addDeviceCacheListener(IPersonalDeviceListListener lsnr) {
        // Skips a listener already registered, so it is not notified twice per change.
        if (!mLsnr.contains(lsnr)) {
            mLsnr.add(lsnr);
        }
    }

    public void removeDeviceCacheListener(IPersonalDeviceListListener lsnr) {
        mLsnr.remove(lsnr);
    }

    /**
     * Runs the loop on the UI thread; iterating the copy-on-write list uses a snapshot, so
     * listeners added or removed meanwhile do not disturb it, and null entries are skipped.
     */
    protected <T> void postEvent(List<T> listeners, final Function<T> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (final T l : listeners) {
                    if (null == l) {
                        continue;
                    }
                    function.doSomething(l);
                }
            }
        });
    }

    /**
     * The instance is built when this class is first loaded, on the first getInstance call; the
     * JVM makes that initialisation happen once.
     */
    private static final class Holder {
        private static final DeviceListManager INSTANCE = new DeviceListManager();
    }
}
