/*
 * Declares the higher-level camera callbacks: main camera changes, start and stop, errors,
 * switching, availability, list and layout changes, mute and selection. It also holds three error
 * code constants and CameraEvent, a base class with empty bodies. CameraResolutionManager extends
 * CameraEvent and reacts to the list and layout mode changes by resetting the default capture
 * size.
 */
package org.lanvilio.camera;

import com.lanvilio.aqua.camera_device.DeviceInfo;

import java.util.ArrayList;

public interface ICameraEvent {
    /**
     * Error codes for camera failures; all three are negative and distinct, so code should compare
     * against these constants rather than literals.
     */
    int CAMERA_ERROR_FREEZE = -1;
    int CAMERA_ERROR_INVALID = -2;
    int CAMERA_ERROR_DISCONNECT = -3;

    /**
     * 主流云台摄像机改变回调
     * @param oldCameraId
     * @param newCameraId
     */
    void onMainCameraChange(String oldCameraId, String newCameraId);

    /**
     * 摄像头列表信息更新后回调
     * @param lists
     */
    void onCameraChange(ArrayList<DeviceInfo> lists);

    /**
     * 摄像头开启回调 onCameraStart
     */
    void onCameraStart(String cameraId, boolean isMainCamera);

    /**
     * 摄像头停止开启回调
     */
    void onCameraStop(String cameraId);

    /**
     * 摄像头第一帧回调
     */
    void onFirstFrameAvailable(String cameraId);

    /**
     * 摄像头出错回调
     * @param cameraId
     * @param errorCode
     * @param msg
     */
    void onCameraError(String cameraId, int errorCode, String msg);

    /**
     * Carries only the camera id; unlike CameraEventsHandler.onSpeakerChanged, no speaker state is
     * passed.
     */
    void onSpeakerChanged(String cameraId);

    /**
     * 摄像头切录回调
     * @param isSwapBeforeOpen true：开启前就是后置摄像头，false：开启前就是前置摄像头
     * @param isSuccess 是否切录成功
     * @param msg 错误回调信息
     */
    void onCameraSwitch(boolean isSwapBeforeOpen, boolean isSuccess, String msg);

    /**
     * 摄像头可用回调
     * @param cameraId
     */
    void onCameraAvailable(String cameraId);

    /**
     * 摄像头不可用回调，如已被其它APP使用
     * @param cameraId
     */
    void onCameraUnavailable(String cameraId);

    /**
     * 摄像头列表改变回调
     */
    void onCameraListChange();

    void onNotifySysInfoChanged();

    /**
     * 是否 开启静音摄像头
     * @param muteValue
     * @param camera
     */
    void onCameraMuteChanged(boolean muteValue,String camera);

    /**
     * CameraResolutionManager resets the default capture size on this event.
     */
    void onCameraLayoutModeChanged();

    void onCameraZoomInChanged();

    void onCameraSelectedChanged();

    void onCameraBanChanged();

    /**
     * Empty bodies for every method of the interface, so a listener overrides only what it needs.
     */
    class CameraEvent implements ICameraEvent{

        @Override
        public void onMainCameraChange(String oldCameraId, String newCameraId) {

        }

        @Override
        public void onCameraChange(ArrayList<DeviceInfo> lists) {

        }

        @Override
        public void onCameraStart(String cameraId, boolean isMainCamera) {

        }

        @Override
        public void onCameraStop(String cameraId) {

        }

        @Override
        public void onFirstFrameAvailable(String cameraId) {

        }

        @Override
        public void onCameraError(String cameraId, int errorCode, String msg) {

        }

        @Override
        public void onSpeakerChanged(String cameraId) {

        }

        @Override
        public void onCameraSwitch(boolean isSwapBeforeOpen, boolean isSuccess, String msg) {

        }

        @Override
        public void onCameraAvailable(String cameraId) {

        }

        @Override
        public void onCameraUnavailable(String cameraId) {

        }

        /**
         * Overridden by CameraResolutionManager to reset the default capture size when the camera
         * list changes.
         */
        @Override
        public void onCameraListChange() {

        }

        @Override
        public void onNotifySysInfoChanged() {

        }

        @Override
        public void onCameraMuteChanged(boolean muteValue,String cameraId) {

        }

        /**
         * Overridden by CameraResolutionManager alongside onCameraListChange, with the same
         * capture size reset.
         */
        @Override
        public void onCameraLayoutModeChanged() {

        }

        @Override
        public void onCameraZoomInChanged() {

        }

        @Override
        public void onCameraSelectedChanged() {

        }

        @Override
        public void onCameraBanChanged() {

        }
    }
}
