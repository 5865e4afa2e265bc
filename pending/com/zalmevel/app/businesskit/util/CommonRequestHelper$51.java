/*
 * RxJava consumer that records "dingExUser" as true in the store from
 * CommonRequestHelper.access$3500 whenever a list arrives, ignoring its contents, even when it is
 * empty.
 */
package com.zalmevel.app.businesskit.util;

import io.reactivex.functions.Consumer;

import java.util.List;

class CommonRequestHelper$51 implements Consumer<List<String>> {
    final CommonRequestHelper helper;

    CommonRequestHelper$51(CommonRequestHelper commonRequestHelper) {
        this.helper = commonRequestHelper;
    }

    @Override
    public void accept(List<String> list) throws Exception {
        CommonRequestHelper.access$3500(this.helper).put("dingExUser", true);
    }
}
