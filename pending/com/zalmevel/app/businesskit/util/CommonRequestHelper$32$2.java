/*
 * Boolean callback that, on false, calls CommonRequestHelper.access$3000 then access$3100 on the
 * enclosing helper, without the map-key check that CommonRequestHelper$32$1 makes.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.task.Callback;

class CommonRequestHelper$32$2 implements Callback<Boolean> {
    final CommonRequestHelper$32 outer;

    CommonRequestHelper$32$2(CommonRequestHelper$32 outer) {
        this.outer = outer;
    }

    @Override
    public void onCallback(Boolean bool) {
        // A null flag throws NullPointerException when unboxed.
        if (!bool) {
            CommonRequestHelper.access$3000(outer.this$0);
            CommonRequestHelper.access$3100(outer.this$0);
        }
    }
}
