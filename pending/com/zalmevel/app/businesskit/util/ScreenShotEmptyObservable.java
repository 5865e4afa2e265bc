/*
 * Boolean single observable whose success and failure handlers both do nothing with the result.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.rx.BaseSingleObservable;

class ScreenShotEmptyObservable extends BaseSingleObservable<Boolean> {

    @Override
    public void onSuccessful(Boolean jsonObject) {
    }

    @Override
    public void onFail(Throwable e) {
    }
}
