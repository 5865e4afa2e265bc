/*
 * Manages one render window id from RenderingEngine. The constructor allocates the id, the
 * instance methods pass it to the engine's window calls, and release detaches the surface and
 * removes the id. An id of 0 means there is no valid window. Log lines are prefixed with toString
 * (window id and page) under getTag, which subclasses can override.
 */
package com.lanvilio.ylrender.view;

import android.view.Surface;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylrender.RenderingEngine;

/**
 * windowId的生命周期管理。
 * [1] 初始化的时候通过RenderingEngine.createRenderWindow()生成windowId。
 * [2] release时解绑surface，并通过RenderingEngine.removeRenderWindow()移除windowId。
 */
public class WindowBinder {
    protected int mWindowId = 0;
    private int mPage = 0;
    /**
     * Passed to the engine on every updateWindow call, so it must be set before the surface is
     * updated.
     */
    public boolean isLowLatancy = false;


    public WindowBinder() {
        createWindowId();
    }

    public void setPage(int page) {
        // The page appears only in log text.
        mPage = page;
    }

    /**
     * 生成windId
     */
    public boolean createWindowId() {
        mWindowId = RenderingEngine.createRenderWindow();
        logI("createWindowId", "newId:" + mWindowId);
        // Returns false when the engine gives 0. The constructor ignores this result, so callers
        // should check isWindowIdInvalid.
        return mWindowId != 0;
    }

    /**
     * 更新windId对应的surface
     */
    public void updateWindow(Surface surface) {
        logI("updateWindow", "surface:" + (surface == null ? "null" : surface.hashCode()) + ", isLowLatancy:" + isLowLatancy);
        logI("updateWindow","mWindowId: " + mWindowId);
        RenderingEngine.updateRenderWindow(mWindowId, surface, isLowLatancy);
        // A null surface also runs the onPause hook, which by default only logs.
        if (surface == null)
            onPause();
    }

    public void redrawWindow() {

        RenderingEngine.redrawWindow(mWindowId);
    }


    private void unBindWindow() {
        logI("unBindWindow", "");
        // Detaches the surface before the window is removed. The id is reset to 0 afterwards, so
        // isWindowIdInvalid becomes true.
        updateWindow(null);
        RenderingEngine.removeRenderWindow(mWindowId);
        mWindowId = 0;
    }

    public void setTargetFps(int fps) {
        if(fps < 0){
            // Negative values are clamped, so -5 is sent as 0.
            logW("setTargetFps", "fps < 0, make real value = 0");
            fps = 0;
        }
        logI("setTargetFps", "fps:" + fps);
        RenderingEngine.setTargetFps(mWindowId, fps);
    }

    public void pauseRender() {
        logI("pauseRender", ""); 
        RenderingEngine.pauseRenderWindow(mWindowId);
    }

    public void resumeRender() {
        logI("resumeRender", "");
        RenderingEngine.resumeRenderWindow(mWindowId);
    }

    protected void onPause() {
        logI("onPause", "");
    }


    public int getWindowId() {
        return mWindowId;
    }
    public boolean isWindowIdInvalid(){
        return mWindowId == 0;
    }

    public void release() {
        logI("release", "");
        unBindWindow();
    }


    protected void logI(String method, String msg){
        YLog.i(getTag(), toString() + " [" + method + "] -> " + msg);
    }
    protected void logW(String method, String msg){
        YLog.w(getTag(), toString() + " [" + method + "] -> " + msg);
    }

    @Override
    public String toString() {
        return "wId:" + mWindowId  + " page:"+mPage;
    }

    protected String getTag() {
        return "WindowBindHelper";
    }

}
