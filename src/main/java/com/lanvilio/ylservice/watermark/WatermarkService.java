/*
 * Singleton that holds the current watermark configuration and fans out updates. init registers an
 * observer with WaterMark and adds mScreenRefresher. Each update is converted with ModelUtil,
 * cached and delivered to every registered listener on the UI thread. getWatermarkConfig fetches
 * the config from WaterMark on first use and then serves the cached copy, which later updates
 * replace.
 */
package com.lanvilio.ylservice.watermark;

import android.app.Activity;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.water_mark.WaterMark;
import com.lanvilio.aqua.water_mark.WaterMarkConfig;
import com.lanvilio.aqua.water_mark.WaterMarkObserver;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.utils.ModelUtil;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WatermarkService implements IWatermarkService {
    private static WatermarkService instance;

    /**
     * Copy-on-write, so postEvent can iterate while listeners are added or removed.
     */
    final private List<IWatermarkListener> mLsnr = new CopyOnWriteArrayList<>();
    private WatermarkObserverAdapter mWatermarkObserver;
    private WatermarkConfigEntity mWatermarkConfig;
    /**
     * Redraws a new config over every screen of the app; a screen that resumes later draws it
     * itself (ActivityStackManager).
     */
    private final IWatermarkListener mScreenRefresher = new IWatermarkListener() {
        @Override
        public void OnWatermarkConfigUpdate(WatermarkConfigEntity config) {
            for (Activity activity : ActivityStackManager.getInstance().getStack()) {
                WatermarkManager.getInstance().refreshWatermark(activity, config);
            }
        }
    };

    private WatermarkService() {
    }

    /**
     * Synchronized, so concurrent first calls create one instance.
     */
    public static synchronized WatermarkService getInstance() {
        if (instance == null) {
            instance = new WatermarkService();
        }
        return instance;
    }

    /**
     * Must run before updates arrive; it reuses one observer object, and addListener ignores
     * mScreenRefresher if it is already registered.
     */
    public void init() {
        if (null == mWatermarkObserver) {
            mWatermarkObserver = new WatermarkObserverAdapter();
        }
        WaterMark.addObserver(mWatermarkObserver);
        addListener(mScreenRefresher);
    }

    @Override
    public void addListener(IWatermarkListener lsnr) {
        // A listener already present, by equals, is not added twice.
        if (!mLsnr.contains(lsnr)) {
            mLsnr.add(lsnr);
        }
    }

    @Override
    public void removeListener(IWatermarkListener lsnr) {
        mLsnr.remove(lsnr);
    }

    @Override
    public WatermarkConfigEntity getWatermarkConfig() {
        // Fetches synchronously only while nothing is cached; if conversion yields null, the next
        // call fetches again.
        if (null == mWatermarkConfig) {
            Response<WaterMarkConfig> resp = WaterMark.getWaterMarkConfig();
            mWatermarkConfig = ModelUtil.convert(resp.getData());
            logIGet("getWatermarkConfig",
                    "bizCode", resp.getBizCode(),
                    "msg", resp.getMessage(),
                    "watermarkConfig", mWatermarkConfig);
        }
        return mWatermarkConfig;
    }

    @Override
    public boolean isPhoneEnable() {
        // May trigger the first fetch through getWatermarkConfig.
        WatermarkConfigEntity config = getWatermarkConfig();
        if (config != null && config.isEnable() && config.isPhoneEnable()) {
            return true;
        }

        return false;
    }

    private class WatermarkObserverAdapter extends WaterMarkObserver {
        @Override
        public void onWaterMarkConfigUpdate(WaterMarkConfig waterMarkConfig) {
            final WatermarkConfigEntity config = ModelUtil.convert(waterMarkConfig);
            logIGet("OnWatermarkConfigUpdate", config);
            postEvent(mLsnr, new Function<IWatermarkListener>() {
                @Override
                public void doSomething(IWatermarkListener obj) {
                    // The cache is written inside the per-listener callback, so it changes only
                    // when at least one listener is registered; after init, mScreenRefresher is
                    // one.
                    mWatermarkConfig = config;
                    obj.OnWatermarkConfigUpdate(config);
                }
            });
        }
    }


    private void logIGet(String method, Object... params) {
        YLogHelper.logI(getTag(), method, YLogHelper.getParamStr(params));
    }

    private String getTag() {
        return "WatermarkService";
    }

    private final void runOnUiThread(Runnable runnable) {
        ThreadPool.runOnUiThread(runnable);
    }

    /**
     * The loop runs on the UI thread over the list as it stands then, skipping null entries.
     */
    private <T> void postEvent(final List<T> listeners, final Function<T> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T listener : listeners) {
                    if (null == listener) {
                        continue;
                    }

                    function.doSomething(listener);
                }
            }
        });
    }
}
