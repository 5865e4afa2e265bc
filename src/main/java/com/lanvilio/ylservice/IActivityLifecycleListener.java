package com.lanvilio.ylservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 生命周期回调，由 ActivityStackManager 分发。
 */
public interface IActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
