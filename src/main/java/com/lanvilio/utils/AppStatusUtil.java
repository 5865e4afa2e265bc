/*
 * Lazily created singleton that watches package install, removal and change broadcasts and relays
 * them to registered listeners. The constructor seeds four package names to observe and then
 * registers one receiver on the application context, so the first getInstance call starts the
 * watching. The receiver passes only broadcasts whose package name contains an observed entry, and
 * then calls the matching method on every listener. Listeners learn the kind of event but not
 * which package caused it.
 */
package com.lanvilio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：监听其他app的安装/卸载/更新状态
 */

public class AppStatusUtil {
    private static final String TAG = "AppStatusUtil";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AppStatusUtil instance = null;
    /**
     * A copy-on-write list, so each notify loop iterates a snapshot and a listener may unregister
     * itself during a callback without a ConcurrentModificationException.
     */
    private List<OnAppStatusListener> mListeners = new CopyOnWriteArrayList<OnAppStatusListener>();
    private List<String> mObserverPackageList = new ArrayList<>();
    private static final String PACKAGENAME_FILTER_YMT_1 = "com.lanvilio.vc.tv.qa";
    private static final String PACKAGENAME_FILTER_YMT_2 = "com.lanvilio.yltvapp";
    private static final String PACKAGENAME_FILTER_YMT_3 = "com.lanvilio.ymt";
    private static final String PACKAGENAME_FILTER_YMR_1 = "com.lanvilio.ymr";

    public interface OnAppStatusListener {
        void onAppAdded();

        void onAppRemoved();

        void onAppChanged();
    }

    private AppStatusUtil() {
        // The list is seeded before the receiver is registered, so even the first broadcast is
        // filtered against the four defaults.
        initObserverPackageList();
        registerReceiver();
    }


    public static AppStatusUtil getInstance() {
        if (instance == null) {
            synchronized (AppStatusUtil.class) {
                if (instance == null) {
                    instance = new AppStatusUtil();
                }
            }

        }

        return instance;
    }

    public void registerListener(OnAppStatusListener listener) {
        // Registering the same listener twice (by equals) has no effect, so it is notified once
        // per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(OnAppStatusListener listener) {
        mListeners.remove(listener);
    }

    public void addObserverPackage(String packageName) {
        // Empty names and duplicates are ignored; entries are never removed.
        if (!TextUtils.isEmpty(packageName) && !mObserverPackageList.contains(packageName)) {
            mObserverPackageList.add(packageName);
        }
    }

    private void initObserverPackageList() {
        mObserverPackageList.add(PACKAGENAME_FILTER_YMT_1);
        mObserverPackageList.add(PACKAGENAME_FILTER_YMT_2);
        mObserverPackageList.add(PACKAGENAME_FILTER_YMT_3);
        mObserverPackageList.add(PACKAGENAME_FILTER_YMR_1);

    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI as data; without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        AppWrapper.getApp().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 安装广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果不能满足要求的话，就需要添加过滤条件了。
            Uri data = intent.getData();
            // For data "package:com.example.app", the scheme-specific part is "com.example.app".
            String packageName = data.getSchemeSpecificPart();
            String action = intent.getAction();
            YLog.i(TAG, "onReceive action:" + action + ", packageName:" + packageName);
            if (TextUtils.isEmpty(packageName) || !isInObserverPackageList(packageName)) {
                return;
            }

            if (mListeners == null) {
                return;
            }


            // An action not among the three leaves listeners uncalled.
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                notifyAppAdded();
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                notifyAppRemoved();
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_CHANGED)) {
                notifyAppChanged();
            }
        }
    };


    private void notifyAppAdded() {
        for (OnAppStatusListener listener : mListeners) {
            listener.onAppAdded();
        }

    }

    private void notifyAppRemoved() {
        for (OnAppStatusListener listener : mListeners) {
            listener.onAppRemoved();
        }
    }

    private void notifyAppChanged() {
        for (OnAppStatusListener listener : mListeners) {
            listener.onAppChanged();
        }
    }

    private boolean isInObserverPackageList(String packageName) {
        boolean isInObserverPackageList = false;
        // With no observed entries every package is rejected.
        if (TextUtils.isEmpty(packageName) || mObserverPackageList.size() == 0) {
            return isInObserverPackageList;
        }
        for (String p : mObserverPackageList) {
            // Substring test: "com.lanvilio.ymt.beta" matches the entry "com.lanvilio.ymt".
            if (packageName.contains(p)) {
                isInObserverPackageList = true;
                break;
            }
        }
        YLog.i(TAG, "isInObserverPackageList packageName:" + packageName + " ,isInObserverPackageList :" + isInObserverPackageList);

        return isInObserverPackageList;
    }
}
