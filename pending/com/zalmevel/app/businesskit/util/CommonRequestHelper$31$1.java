/*
 * Boolean callback that, given false while FWMapUtils.weavermapkey is empty, calls
 * CommonRequestHelper.access$2700 and then access$2800 on the helper held by the enclosing
 * CommonRequestHelper$31.
 */
package com.zalmevel.app.businesskit.util;

import android.text.TextUtils;

import com.zalmevel.app.util.task.Callback;
import com.zalmevel.maplocation.FWMapUtils;

class CommonRequestHelper$31$1 implements Callback<Boolean> {
    final CommonRequestHelper$31 outer;

    CommonRequestHelper$31$1(CommonRequestHelper$31 outer) {
        this.outer = outer;
    }

    @Override
    public void onCallback(Boolean bool) {
        // A true flag or a non-empty key skips both calls; a null flag throws NullPointerException
        // when unboxed.
        if (!bool && TextUtils.isEmpty(FWMapUtils.weavermapkey)) {
            CommonRequestHelper.access$2700(outer.this$0);
            CommonRequestHelper.access$2800(outer.this$0);
        }
    }
}
