/*
 * Route contract for screen projection: opening setup and guide screens, starting and stopping
 * capture, querying state and stream info, registering call-state listeners, and pausing or
 * resuming. Sharing to a device, the device list, frame bitmaps and the projection key are
 * optional defaults.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.model.ProjectionStream;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;

public interface IProjectionRouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/ylprojection/router";

    void openProjectionScreenSetActivity(Context context);
    void openProjectionGuideActivity(Context context, Bundle options);

    /**
     * Capture start and stop take no callback; use iSProjectionCapturing to check the current
     * state.
     */
    void startProjectionCapture();

    void stopProjectionCapture();

    boolean iSProjectionCapturing();

    CallUiState getCallUiState();

    boolean isPausedByToBackGround();

    ProjectionStream getProjectionStreamInfo();

    ProjectionState getProjectionState();

    void startService();

    /**
     * Each listener added here should be removed through removeCallStateListener when no longer
     * needed.
     */
    void addCallStateListener(CallStateListener projectionListener);

    void removeCallStateListener(CallStateListener projectionListener);

    void pausedByToBackGround(boolean paused);

    boolean isInHardProjection();

    /**
     * Results arrive asynchronously through the CallBack: Void on success, a BizCodeModel on
     * failure.
     */
    void resumeProjection(CallBack<Void, BizCodeModel> callBack);

    void stopProjection(CallBack<Void, BizCodeModel> callBack);

    /**
     * The optional defaults do nothing or return null, so callers must handle a null device list,
     * bitmap or key.
     */
    default void startShare(String deviceId) {
    }

    default void stopShare() {
    }

    default String getDeviceList() {
        return null;
    }

    default Bitmap getShareFrameBitmap() {
        return null;
    }

    default String getProjectionKey() {
        return null;
    }
}
