/*
 * Contract for the far-end camera picture: lifecycle, mute refresh and closing all cameras for a
 * call id.
 */
package com.lanvilio.service.phone.camera;

public interface IPhoneCameraRemoteMgr {

    void initialize();

    void uninitialize();

    /**
     * 刷新最大化图像
     *
     * @param mute
     */
    void refreshRemoteCameraMute(boolean mute);

    void closeAllRemoteCamera(int cid);

}
