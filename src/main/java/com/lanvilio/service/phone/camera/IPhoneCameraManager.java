/*
 * Contract for choosing the camera show type and driving camera setup, refresh and closing.
 */
package com.lanvilio.service.phone.camera;

public interface IPhoneCameraManager {

    String getCameraShowType();

    void initialize();

    void unInitialize();

    void updateCameraShow(boolean mute);

    void closeAllCamera(int cid);

}
