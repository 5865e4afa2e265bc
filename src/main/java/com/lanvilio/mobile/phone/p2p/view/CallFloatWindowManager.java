/*
 * Keeps at most one call floating window for the whole app and builds it with a context whose
 * night mode follows the app theme. The singleton registers itself for theme changes when first
 * created, then on each change recreates the window at its last position. show is a no-op while a
 * window exists, and hide destroys and forgets it.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.content.res.Configuration;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.surface.ThemeModeChangeListener;
import com.lanvilio.base.surface.YlSurfaceManager;

public class CallFloatWindowManager implements ThemeModeChangeListener {

    private static CallFloatWindowManager sInstance;
    private CallFloatWindow mFloatWindow;
    /**
     * Set by show and cleared by every hide, including the hide inside show.
     */
    private boolean isShow;

    private CallFloatWindowManager() {
        YlSurfaceManager.getInstance().registerListener(this);
    }

    public synchronized static CallFloatWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new CallFloatWindowManager();
        }
        return sInstance;
    }

    public void show() {
       show(-1,-1);
    }

    /**
     * Negative coordinates make the window use its default position.
     */
    public void show(int x,int y) {
        if (mFloatWindow != null) {
            return;
        }
        // mFloatWindow is null at this point, so this call only clears isShow.
        hide();
        mFloatWindow = new CallFloatWindow(getWindowContext(), x, y);
        mFloatWindow.show();
        isShow = true;
    }


    /**
     * Returns the window's destroy result, or false when no window exists. hideInternal uses that
     * false to destroy its window itself.
     */
    public boolean hide() {
        boolean result = false;
        if (mFloatWindow != null) {
            result = mFloatWindow.destroy();
            mFloatWindow = null;
        }
        isShow = false;
        return result;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onChanged() {
        YLog.i("CallFloatWindowManager", "onChanged has mFloatWindow=" + (mFloatWindow != null));
        if (mFloatWindow != null) {
            int x = mFloatWindow.getWindowParams().x;
            int y = mFloatWindow.getWindowParams().y;
            hide();
            show(x, y);
        }
    }

    /**
     * A theme mode of 1 forces day and 2 forces night. Any other mode keeps the app's current
     * uiMode.
     */
    private Context getWindowContext() {
        Configuration configuration = new Configuration(AppWrapper.getResources().getConfiguration());
        int mode = YlSurfaceManager.getInstance().getAppThemeMode();
        if (mode == 1) {
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO | Configuration.UI_MODE_TYPE_NORMAL;
        } else if (mode == 2) {
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        }
        YLog.i("CallFloatWindowManager", "getWindowContext mode=" + mode + ",uiMode="
                + configuration.uiMode + ",app=" + AppWrapper.getResources().getConfiguration().uiMode);
        return AppWrapper.getApp().createConfigurationContext(configuration);
    }
}
