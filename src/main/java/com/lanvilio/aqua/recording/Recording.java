package com.lanvilio.aqua.recording;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.media_common.RecordingUserInfo;
import com.lanvilio.aqua.media_common.UserPipWindowInfo;
import com.lanvilio.aqua.talk_common.PipWindowInfo;

/**
 * Static native calls with no library load of their own. Calls returning Response give their
 * result on return, while calls taking a Callback report completion only through it. updateLayout
 * is keyed by a transcode id, but background and banner updates take a record id, so the two
 * identifiers are not interchangeable.
 */
public class Recording {
    /**
     * 设置本地录制是否有效
     * @param bool
     */
    public static native Response<Void> setLocalRecordEnable(boolean bool);

    /**
     * 获取本地录制是否有效
     */
    public static native Response<Boolean> getLocalRecordEnable();

    /**
     * 设置布局信息
     * @param transcodeId
     * @param layout
     * @param cb
     */
    public static native void updateLayout(int transcodeId, RecordingMediaLayout layout, Callback<Void> cb);

    /**
     * 更新我方信息
     * @param info
     */
    public static native Response<Void> setCurrentUserInfo(RecordingUserInfo info);

    /**
     * 更新用户布局信息
     * @param usersPipWindowInfo
     */
    public static native Response<Void> setUserPipWindowInfo(UserPipWindowInfo usersPipWindowInfo);

    /**
     * 启动合流
     * @param params
     * @param cb
     */
    public static native void startTranscode(TranscodeParam params, Callback<Void> cb);

    /**
     * 停止合流
     */
    public static native Response<Void> stopTranscode();

    /**
     * 设置是否支持录制自动删除。
     * @param autoDelete 是否支持录制自动删除
     */
    public static native Response<Void> setAutoDelete(boolean autoDelete);

    /**
     * 获取是否支持录制自动删除。
     * @return 是否支持录制自动删除
     */
    public static native Response<Boolean> getAutoDelete();

    /**
     * 设置是否开启人脸框。
     * @param openFacePip 是否开启人脸框
     */
    public static native Response<Void> setSupportFacePip(boolean openFacePip);

    /**
     * 更新人脸框信息。
     * @param index
     * @param rotateAngle
     * @param rect
     */
    public static native Response<Void> updateFacePipWindowInfo(int index, int rotateAngle, PipWindowInfo rect);

    /**
     * 设置录制背景信息
     * @param recordId 录制id
     * @param backgroundInfo 背景信息
     * @param cb 异步回调
     */
    public static native void updateBackgroundInfo(int recordId, RecordBackgroundInfo backgroundInfo, Callback<Void> cb);

    /**
     * 设置录制横幅信息
     * @param recordId 录制id
     * @param bannerInfo 横幅信息
     * @param cb 异步回调
     */
    public static native void updateBannerInfo(int recordId, RecordBannerInfo bannerInfo, Callback<Void> cb);

    /**
     * 增加监听
     * @param observer
     */
    public static native void addObserver(RecordingObserver observer);

    /**
     * 移除监听
     * @param observer
     */
    public static native void removeObserver(RecordingObserver observer);
}
