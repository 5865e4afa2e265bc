package com.lanvilio.sdk.base.call;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanvilio.third.push.OnPushReceiverListener;
import com.lanvilio.third.push.PushConfig;

/**
 * App-wide settings for push, video, theme and sharing. Push follows registerPush, then
 * bindPushToken, then unbindPushToken, then unregisterPush.
 */
public interface ISettingService {

    /**
     * 注册身份
     *
     * @param application
     * @param pushConfig
     * @param pushReceiverListener
     */
    public void registerPush(Application application, PushConfig pushConfig, OnPushReceiverListener pushReceiverListener);

    /**
     * 绑定推送token
     *
     * @param account
     * @param token
     */
    void bindPushToken(String account, String token);

    /**
     * 解绑推送token
     */
    void unbindPushToken();

    /**
     * 反注册接口
     *
     * @param context
     */
    public void unregisterPush(Context context);

    /**
     * 获取视频美颜开启状态
     *
     * @return
     */
    public boolean getEnableVideoBeautification();

    /**
     * 设置开启视频美颜
     *
     * @param videoBeautification
     */
    public void enableVideoBeautification(boolean videoBeautification);

    /**
     * 获取美颜等级
     *
     * @return 美颜等级
     */
    public int getVideoBeautificationLevel();

    /**
     * 设置美颜等级
     *
     * @param level 美颜等级
     */
    public int setVideoBeautificationLevel(int level);

    /**
     * 获取显示浮窗开启状态
     *
     * @return
     */
    public boolean getToastEnable();

    /**
     * 设置显示浮窗
     *
     * @param isShow
     */
    public void setShowToast(boolean isShow);

    /**
     * 获取版权信息
     *
     * @return
     */
    public boolean getMeetingWaterMarkEnable();

    /**
     * 设置版权信息
     *
     * @param meetingWaterMarkEnable
     */
    public void setMeetingWaterMarkEnable(boolean meetingWaterMarkEnable);

    /**
     * 开启或关闭高清编码
     *
     * @param isOn
     */
    public void setEnableHdVideoEncode(boolean isOn);

    /**
     * 是否开启高清编码
     *
     * @return
     */
    public boolean isEnableHdVideoEncode();

    /**
     * 是否系统深色模式
     *
     * @return
     */
    public boolean isSystemDarkMode();

    /**
     * Returns the int mode last given to setAppThemeMode. Setting a new mode restarts the Activity
     * passed there.
     */
    public int getAppThemeMode();

    /**
     * 设置 App 主题模式
     *
     * @param themeMode 主题模式
     * @param activity  主题模式改变 Activity 重启
     */
    public void setAppThemeMode(int themeMode, Activity activity);

    /**
     * 设置是否开启黑暗背景增强
     *
     * @param enable
     */
    public void enableDarkEnhance(boolean enable);

    /**
     * Takes a boolean on/off switch. The current state can be read with getMicFloatingViewEnable
     * where that reflects the same view.
     */
    public void enableOpenMicView(boolean enable);

    /**
     * 获取黑暗背景增强开关
     *
     * @return true:开启黑暗背景增强
     */
    public boolean getDarkEnhance();

    public void enableVirtualBackground(boolean enable);

    /**
     * 设置退出窗口后台运行
     * 设置隐藏 App 资源管理最近任务中的 UI 快照，隐藏屏幕共享
     * @param enable
     */
    public void setShareMoveTaskToBack(boolean enable);

    /**
     * 是否退出窗口后台运行
     * 设置隐藏 App 资源管理最近任务中的 UI 快照，隐藏屏幕共享
     * @return
     */
    public boolean isShareMoveTaskToBack();

    /**
     * A getter only, separate from enableVirtualBackground.
     */
    public boolean getEnableBackgroundVague();

    /**
     * Takes a file path to an image.
     */
    public void setCaptureBlurCoverImage(String imagePath);

    /**
     * Toggles the console on or off by boolean.
     */
    public void setEnableConsole(boolean show);

    public boolean getMicFloatingViewEnable();
}
