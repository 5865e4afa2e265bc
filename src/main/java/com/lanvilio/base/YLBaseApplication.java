/*
 * Base Application that, in onCreate, initialises shared singletons and keeps a static reference
 * to itself. It logs memory statistics when the system reports low memory or asks it to trim
 * memory.
 */
package com.lanvilio.base;

import android.app.Application;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.debug.monitor.MemoryMonitor;
import com.lanvilio.base.notifier.NetworkNotifier;
import com.lanvilio.base.view.pinchimagevie.ImageLimitUtils;
import com.lanvilio.ylservice.ActivityStackManager;

public class YLBaseApplication extends Application {

    protected static Application mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that getInstance already returns this application during the init calls
        // below.
        mContext = this;
        AppWrapper.getInstance().init(this);
        ActivityStackManager.getInstance().init(this);
        ImageLimitUtils.init();
        NetworkNotifier.getInstance();
    }

    public static Application getInstance() {
        // Falls back to the application stored by AppWrapper.init. This throws
        // NullPointerException if AppWrapper.getInstance was never called.
        if (mContext == null) {
            mContext = AppWrapper.getApp();
        }
        return mContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        YLog.e("YLBaseApplication", "onLowMemory");
        YLog.e("YLBaseApplication", MemoryMonitor.getMemoryStatistics(this));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        YLog.e("YLBaseApplication", "onTrimMemory level:" + level);
        YLog.e("YLBaseApplication", MemoryMonitor.getMemoryStatistics(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YLog.e("YLBaseApplication", "onTerminate");
    }
}
