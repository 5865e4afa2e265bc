/*
 * Wraps one screenshot path as an AppCommonCallback task. Its doWork stores the path through
 * ScreenShotListenUtil.saveImageToDb and returns true, and any exception from saving propagates
 * out of doWork.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.callback.AppCommonCallback;

class ScreenShotSaveCallback extends AppCommonCallback<Boolean> {
    private final ScreenShotListenUtil screenShotListenUtil;
    private final String path;

    ScreenShotSaveCallback(ScreenShotListenUtil screenShotListenUtil, String path) {
        this.screenShotListenUtil = screenShotListenUtil;
        this.path = path;
    }

    @Override
    public Boolean doWork() throws Exception {
        screenShotListenUtil.saveImageToDb(path);
        return true;
    }
}
