/*
 * Contract for call preferences and camera control. It stops the camera preview, toggles face
 * focus, sets the maximum layout, pairs getters with setters for skipping the preview and warning
 * about fraud, and exposes read-only flags for skipping the invite, caching nicknames and default
 * camera or mic state.
 */
package com.lanvilio.service.phone;

public interface IPhoneService {

    /**
     * 关闭摄像头
     */
    void stopCameraPreview();

    /**
     * 设置面部跟焦
     */
    void enableFaceFocus(boolean enable);

    /**
     * 设置最大布局
     */
    void setMaxLayoutSquare(int layout);

    /**
     * 是否跳过预览界面
     *
     * @return true:跳过预览界面，false:不跳过预览界面
     */
    boolean getSkipPreviewEnable();

    /**
     * 设置是否跳过预览
     */
    void setSkipPreviewEnable(boolean isSkip);

    /**
     * 是否跳过呼出邀请
     *
     * @return true:跳过 false:不跳过
     */
    boolean getSkipMeetnowInvite();

    /**
     * 是否警示防骗
     */
    boolean getWarningPreventFraud();

    /**
     * 设置是否警示防骗
     */
    void setWarningPreventFraud(boolean isWarning);


    /**
     * 是否缓存通话名字或者昵称
     */
    boolean isCacheNickname();

    /**
     * 默认是否开启摄像头
     */
    boolean isDefaultOpenCamera();

    /**
     * 默认是否开启麦克风
     */
    boolean isDefaultOpenMic();
}
