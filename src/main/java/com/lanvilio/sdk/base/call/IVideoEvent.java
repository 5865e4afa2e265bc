/*
 * Video-side callbacks: whiteboard and screen-share notices, each carrying two ints, plus a camera
 * mute change carrying one flag.
 */
package com.lanvilio.sdk.base.call;

public interface IVideoEvent {
    /**
     * 白板通知
     */
    void onWhiteboardGrabbed(int first, int second, String connectTime);

    /**
     * 共享屏幕通知
     */
    void onSharedGrabbed(int first, int second);

    /**
     *  启用摄像头事件
     * @param enableCameraIsOpenOnWifiOnly
     */
    void onCameraMuteChangeEvent(boolean enableCameraIsOpenOnWifiOnly);
}
