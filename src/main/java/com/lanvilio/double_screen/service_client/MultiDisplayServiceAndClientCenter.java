/*
 * Chooses, per process, whether display requests go to the in-process MultiDisplayService or to
 * the remote MultiDisplayClient. The isMain flag is set by bindService or bindServiceFromOtherApp
 * and read by every later call, so one of those must run first. Until then isMain is false, so
 * calls go to the client, which does nothing until it is bound.
 */
package com.lanvilio.double_screen.service_client;

import android.content.Context;

import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;

public class MultiDisplayServiceAndClientCenter {
    private static final String TAG = "MultiDisplayServiceAndClientCenter";
    private static volatile MultiDisplayServiceAndClientCenter instance;
    /**
     * Holds the last value passed to a bind call; a later bind with the other value switches all
     * routing.
     */
    private boolean isMain;

    private MultiDisplayServiceAndClientCenter() {
    }

    public static MultiDisplayServiceAndClientCenter getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayServiceAndClientCenter.class) {
                if (instance == null) {
                    instance = new MultiDisplayServiceAndClientCenter();
                }
            }
        }
        return instance;
    }

    public void bindService(Context context, boolean isMain, String processName) {
        this.isMain = isMain;
        if (this.isMain) {
            MultiDisplayService.getInstance().bindService(context, processName);
        } else {
            MultiDisplayClient.getInstance().bindService(context, processName);
        }
    }

    public void bindServiceFromOtherApp(Context context, boolean isMain, String pkgName) {
        this.isMain = isMain;
        if (this.isMain) {
            MultiDisplayService.getInstance().bindServiceFromOtherApp(context, pkgName);
        } else {
            MultiDisplayClient.getInstance().bindServiceFromOtherApp(context, pkgName);
        }
    }

    public void launch(Context context, ClientDisplayDataRequestBean clientDisplayDataBean) {
        if (isMain) {
            MultiDisplayService.getInstance().launch(context, clientDisplayDataBean);
        } else {
            MultiDisplayClient.getInstance().launch(context, clientDisplayDataBean);
        }

    }

    /**
     * On the client side this returns false while the remote proxy is not yet resolved.
     */
    public boolean releaseDisplayData(int displayId, String processName) {
        if (isMain) {
            return MultiDisplayService.getInstance().releaseDisplayData(displayId, processName);
        } else {
            return MultiDisplayClient.getInstance().releaseDisplayData(displayId, processName);
        }
    }

    public String getProcessName() {
        if (isMain) {
            return MultiDisplayService.getInstance().getProcessName();
        } else {
            return MultiDisplayClient.getInstance().getProcessName();
        }
    }
}
