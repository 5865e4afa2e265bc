/*
 * Route contract for dialing screens; every method has an empty default, so implementers override
 * only what they support.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialUIARouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/dialui/router";

    default void startDialActivity(Context context) {
    }
    /**
     * Default ignores trim and shows nothing.
     */
    default void showEnterSipOrH323Dialog(Context context, String trim){}
    default void startDialActivity(Context context, Integer call) {
    }
    default void showDialLoadingActivity(Context context) {
    }
}
