/*
 * ARouter navigation callback that logs a lost route: always as a warning, and also as an error
 * unless silence was requested. The other outcomes are ignored.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvilio.base.debug.YLog;

public class SimpleNavigationCallback implements NavigationCallback {

    /**
     * Set once in the constructor and only read in onLost.
     */
    private boolean isSilence;

    public SimpleNavigationCallback(boolean isSilence) {
        this.isSilence = isSilence;
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
        YLog.w("YRouter", "onLost " + postcard.getPath());
        if (!isSilence) {
            // The message says that the module for this path is not installed.
            YLog.e("YRouter", "该模块未安装:" + postcard.getPath() + "!");
        }
    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {

    }
}
