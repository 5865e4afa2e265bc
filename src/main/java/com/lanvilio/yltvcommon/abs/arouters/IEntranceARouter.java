/*
 * Route contract for entry flows: loading, login and pairing screens must be implemented, while
 * the two camera preview screens are optional.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IEntranceARouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/ylentrance/router";

    void startLoadingActivity(Context context, String action);

    void startLoginActivity(Context context);

    void startPairActivity(Context context);

    void startPairInterruptActivity(Context context);

    /**
     * Empty defaults, so calling these on a provider that does not override them has no effect.
     */
    default void startLiveCameraPreviewActivity(Context context) {}
    default void startCameraPreviewActivity(Context context) {}
}
