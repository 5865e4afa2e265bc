/*
 * Contract for launch-time meeting settings: default microphone and camera state on joining, face
 * detection, skipping the calling view, 4K sharing, annotation on the share screen and the
 * endpoint type. It has seven setters and three boolean queries.
 */
package com.lanvilio.service.entranceservice;

/**
 * 启动相关的参数设置接口
 */
public interface ILauncherService {

    /**
     * meeting server 入会默认开启mic
     */
    void setDefaultOpenMic(boolean defaultOpenMic);

    boolean isDefaultOpenMic();

    /**
     * 面部检测是否开启
     */
    void setFaceDetectEnable(boolean enable);

    /**
     * meeting server 入会默认开启camera
     */
    void setDefaultOpenCamera(boolean defaultOpenCamera);

    boolean isDefaultOpenCamera();

    /**
     * Query only; no matching setter is declared here.
     */
    boolean isSkipMeetingVideoPreview();

    /**
     * 设置入会是否跳过正在呼叫视图
     */
    void setSkipMeetnowInvite(boolean skipMeetingNowInviting);

    /**
     * 设置是否开启4K分享
     *
     * @param enable 是否开启
     */
    void setShare4KEnable( boolean enable );

    /**
     * 设置是否在共享界面启用标注
     */
    void setShareAnnotationEnable( boolean show );

    /**
     * 设置终端类型
     */
    void setMeetingEndpointType(String type);
}
