/*
 * Static helpers that resolve ARouter routes into provider services and fragments. Each lookup
 * goes straight to navigation with no context and logs any thrown error, returning null instead of
 * propagating it.
 */
package com.lanvilio.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.debug.YLog;

public class ModuleManager {

    /**
     * Uses non-silent lookup, so a missing route is also logged as an error.
     */
    public static <T extends IProvider>  T getService(String path) {
        return getService(path, false);
    }

    /**
     * isSilence only controls whether SimpleNavigationCallback logs an error on a lost route; a
     * lost route always yields null either way.
     */
    public static <T extends IProvider>  T getService(String path, boolean isSilence) {
        T result = null;
        try {
            // greenChannel skips ARouter interceptors. The cast is unchecked: because of erasure,
            // only the IProvider bound is checked here, so a mismatched type shows up as a
            // ClassCastException at the caller.
            result = ((T) ARouter.getInstance().build(path).greenChannel().navigation(null, new SimpleNavigationCallback(isSilence)));
        } catch (Throwable e) {
            YLog.e("ModuleManager", "getService", e);
        }
        return result;
    }

    /**
     * Unlike getService(path), this defaults to silent lookup. The inner method already catches
     * Throwable, so this outer catch rarely fires.
     */
    public static <T extends Fragment> T getFragment(String path) {
        T result = null;
        try {
            result = getFragment(path, true);
        } catch (Throwable e) {
            YLog.e("ModuleManager", "getFragment", e);
        }
        return result;
    }

    public static <T extends Fragment> T getFragment(String path, boolean isSilence) {
        T result = null;
        try {
            result = ((T) ARouter.getInstance().build(path).greenChannel().navigation(null, new SimpleNavigationCallback(isSilence)));
        } catch (Throwable e) {
            YLog.e("ModuleManager", "getFragment", e);
        }
        return result;
    }

    public static void openActivity(String path) {
        // Does not go through the green channel, passes no callback, and catches nothing, so
        // interceptors apply and failures propagate.
        ARouter.getInstance().build(path).navigation();
    }
}
