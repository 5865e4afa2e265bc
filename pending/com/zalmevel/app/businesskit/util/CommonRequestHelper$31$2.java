/*
 * Boolean callback that, on false, calls CommonRequestHelper.access$2700 then access$2800 on the
 * enclosing helper, without the map-key check that CommonRequestHelper$31$1 makes.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.task.Callback;

class CommonRequestHelper$31$2 implements Callback<Boolean> {
    final CommonRequestHelper$31 outer;

    CommonRequestHelper$31$2(CommonRequestHelper$31 outer) {
        this.outer = outer;
    }

    @Override
    public void onCallback(Boolean bool) {
        // A null flag throws NullPointerException when unboxed.
        if (!bool) {
            CommonRequestHelper.access$2700(outer.this$0);
            CommonRequestHelper.access$2800(outer.this$0);
        }
    }
}
