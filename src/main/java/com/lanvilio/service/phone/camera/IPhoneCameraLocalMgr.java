/*
 * Contract for the local camera preview: lifecycle, mute refresh and closing every local camera.
 */
package com.lanvilio.service.phone.camera;

public interface IPhoneCameraLocalMgr {

    void initialize();

    void uninitialize();

    /**
     * 刷新最大化图像
     *
     * @param mute
     */
    void refreshLocalCameraMute(boolean mute);

    void closeAllLocalCamera();

}
