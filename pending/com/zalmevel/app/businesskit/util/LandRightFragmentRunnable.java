/*
 * Runnable that, when run, builds a WebViewContainerFragment for the parent's url and sets it as
 * the manager's land right fragment for the given activity.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;

import com.zalmevel.app.web.adapter.WebViewContainerFragment;

class LandRightFragmentRunnable implements Runnable {
    final AppLandModeManager$11 parent;
    final Activity activity;

    LandRightFragmentRunnable(final AppLandModeManager$11 parent, final Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void run() {
        parent.manager.setLandRightFragment(activity, WebViewContainerFragment.newInstance(parent.url, "", false));
    }
}
