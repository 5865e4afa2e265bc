/*
 * Camera capturer contract layered on VideoCapturer, adding callback interfaces for camera
 * lifecycle and front/back switching plus queries for name, state, facing and flash. The flash
 * methods have defaults that report no flash and do nothing, so implementations override them only
 * when they control a light. ExCameraEventsHandler implements CameraEventsHandler to forward these
 * callbacks with a fixed camera id.
 */
package org.lanvilio.camera;

import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.VideoCapturer;

public interface CameraVideoCapture extends VideoCapturer {

    interface CameraEventsHandler {
        /**
         * 在摄像头开启后(但还未开始出帧数据)回调
         */
        void onCameraOpening(String cameraName);

        /**
         * 摄像头出错回调
         * @param errorDescription 错误描述：摄像头丢失、掉帧卡死、平台Camera错误回调
         */
        void onCameraError(String errorDescription);

        /**
         * 摄像头已断开回调
         */
        void onCameraDisconnected();

        /**
         * 摄像头掉帧卡死
         * @param errorDescription 错误描述：摄像头丢失、掉帧卡死、平台Camera错误回调
         */
        void onCameraFreezed(String errorDescription);

        /**
         * 摄像头配置变化时回调：包含分辨率变化和帧率变化
         * @param format
         */
        void onCameraConfigured(CameraEnumerationAndroid.CaptureFormat format);

        /**
         * 摄像头第一帧数据回调
         */
        void onFirstFrameAvailable();
        void onCameraClosed();


        /**
         * ExCameraEventsHandler ignores this cameraId and forwards its own stored id instead.
         */
        void onSpeakerChanged(String cameraId, boolean speakerState);

        /**
         * ExCameraEventsHandler leaves this empty, so mute changes are not forwarded through it.
         */
        void onCameraMuteChange(boolean isMuteByUser);

    }

    interface CameraSwitchHandler {
        /**
         * 摄像头切录回调
         * @param isFrontCamera 是否是前置摄像头
         */
        void onCameraSwitchDone(boolean isFrontCamera);

        /**
         * 摄像头切录出错回调
         * @param errorDescription 错误描述数据
         */
        void onCameraSwitchError(String errorDescription);
    }

    ISurfaceHelper getSurfaceTextureHelper();

    String getCameraName();

    boolean isOpening();

    boolean isCapturing();

    /**
     * 切录只针对前置和后置摄像头有效
     * @param handler
     */
    void switchCamera(CameraSwitchHandler handler);

    /**
     * 返回是否是前置摄像头
     * @return
     */
    boolean isFrontFacing();

    /**
     * 返回是否是后置摄像头
     * @return
     */
    boolean isBackFacing();

    /**
     * 重置当前前置和后置默认的代表摄像头
     */
    void setDefaultFrontOrBacking(boolean isFrontCamera);

    /**
     * Pairs with setDefaultFrontOrBacking, taking no flag.
     */
    void resetFrontAndBacking();

    /**
     * The defaults report no flash, and open and close do nothing, unless an implementation
     * overrides them.
     */
    default boolean isFlashLightAvailable(){
        return false;
    };

    default boolean isFlashLightOpening(){
        return false;
    };

    default void openFlashLight(){};

    default void closeFlashLight(){};

    /**
     * Redeclared here so callers of this interface receive a YppReference<String>.
     */
    @Override
    YppReference<String> getReference();
}
