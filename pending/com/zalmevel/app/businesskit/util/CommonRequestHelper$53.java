/*
 * RxJava consumer that records "CheckFriend" as true in the helper's store for every result, then
 * passes the received flag to Utils.setFriendOpen.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.util.utils.Utils;

import io.reactivex.functions.Consumer;

class CommonRequestHelper$53 implements Consumer<Boolean> {
    final CommonRequestHelper helper;

    CommonRequestHelper$53(CommonRequestHelper commonRequestHelper) {
        this.helper = commonRequestHelper;
    }

    @Override
    public void accept(Boolean bool) throws Exception {
        // The marker is set whether the flag is true or false.
        CommonRequestHelper.access$3500(this.helper).put("CheckFriend", true);
        Utils.setFriendOpen(bool);
    }
}
