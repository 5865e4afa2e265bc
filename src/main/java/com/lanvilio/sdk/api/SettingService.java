/*
 * Implements the SDK settings entry point by forwarding each call to the component that owns it:
 * the shared settings service, the media setting manager, the effects helper, the push manager,
 * the phone UI router, the surface manager or the active meeting. The toast flag is its only
 * state, so most getters report what those components hold now, not what this class last passed
 * them. Building an instance also starts a background copy of the bundled background pictures into
 * the app's files directory.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.surface.YlSurfaceManager;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.base.call.ISettingService;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.third.push.OnPushReceiverListener;
import com.lanvilio.third.push.PushConfig;
import com.lanvilio.third.push.YLPushManager;
import com.lanvilio.ylservice.utils.FileUtils;

import org.lanvilio.video.MediaEfxHelper;

public class SettingService implements ISettingService {

    /**
     * Number of pictures copied, named 0.jpg up to 9.jpg.
     */
    private static final int DEFAULT_PICTURE_COUNT = 10;//默认模糊背景个数为10个

    /**
     * Holds the last value given to setShowToast and starts true; it is not read back from
     * ToastUtil, so a change made on ToastUtil directly does not show in getToastEnable.
     */
    private boolean mIsToastEnable = true;

    public SettingService() {
        initDefaultAssetResource();
    }

    /**
     * 拷贝assert目录下的10张图片到APP路径
     */
    private static void initDefaultAssetResource() {
        // Runs on the thread pool so the constructor returns before any file is copied; the finish
        // step is empty, so no caller learns when copying ends, and every new instance starts the
        // copy again.
        ThreadPool.post(new Job<Void>("initDefaultAssetResource") {
            @Override
            public Void run() {
                for (int i = 0; i < DEFAULT_PICTURE_COUNT; i++) {
                    FileUtils.copyAssetFile("picture", i + ".jpg", AppWrapper.getApp().getFilesDir().getAbsolutePath());
                }
                return null;
            }

            @Override
            public void finish(Void data) {

            }
        });
    }

    @Override
    public void setShowToast(boolean isToastEnable) {
        ToastUtil.setShowToast(isToastEnable);
        this.mIsToastEnable = isToastEnable;
    }

    @Override
    public void setShareMoveTaskToBack(boolean isShare) {
        ServiceManager.getSettingsService().setShareMoveTaskToBack(isShare);
    }

    @Override
    public boolean isShareMoveTaskToBack() {
        return ServiceManager.getSettingsService().isShareMoveTaskToBack();
    }

    @Override
    public boolean getToastEnable() {
        return mIsToastEnable;
    }

    @Override
    public void setEnableHdVideoEncode(boolean isEnable) {
        ServiceManager.getSettingServiceRouter().setEnableHdVideoEncode(isEnable);
    }

    @Override
    public boolean isEnableHdVideoEncode() {
        return ServiceManager.getSettingServiceRouter().isEnableHdVideoEncode();
    }

    @Override
    public void registerPush(Application app, PushConfig config, OnPushReceiverListener listener) {
        // A null config leaves the push manager's current config in place and still registers.
        if (config != null) {
            YLPushManager.getInstance().setPushConfig(config);
        }
        YLPushManager.getInstance().register(app, listener);
    }

    @Override
    public void unregisterPush(Context context) {
        YLPushManager.getInstance().unRegister(context);
        // Unregisters from the push manager first, then drops the token binding through the
        // router.
        unbindPushToken();
    }

    @Override
    public void bindPushToken(String token, String channel) {
        IPhoneUIRouter phoneUiRouter = ServiceManager.getPhoneUiRouter();
        // Both token methods do nothing when no router is available, and the caller gets no sign
        // of it.
        if (phoneUiRouter != null) {
            phoneUiRouter.bindTalkToken(token, "", channel, false);
        }
    }

    @Override
    public void unbindPushToken() {
        IPhoneUIRouter phoneUiRouter = ServiceManager.getPhoneUiRouter();
        if (phoneUiRouter != null) {
            phoneUiRouter.unBindTalkPush();
        }
    }

    @Override
    public void setEnableConsole(boolean isEnable) {
        ServiceManager.getSettingsService().setLogcatEnable(isEnable);
    }

    @Override
    public void setMeetingWaterMarkEnable(boolean isEnable) {
        // Set and read on the meeting active at the time of the call.
        IMeetingHandlerWrapper meeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        meeting.setWatermark(isEnable);
    }

    @Override
    public boolean getMeetingWaterMarkEnable() {
        IMeetingHandlerWrapper meeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        return meeting.getWatermark();
    }

    @Override
    public void enableDarkEnhance(boolean isEnable) {
        MediaSettingManager.getInstance().enableBacklightCompensation(isEnable);
    }

    @Override
    public boolean getDarkEnhance() {
        return MediaSettingManager.getInstance().isBacklightCompensationStart();
    }

    @Override
    public void enableOpenMicView(boolean isEnable) {
        ServiceManager.getSettingsService().setOpenMicView(isEnable);
    }

    @Override
    public boolean getMicFloatingViewEnable() {
        return ServiceManager.getSettingsService().isOpenMicView();
    }

    @Override
    public void enableVideoBeautification(boolean isEnable) {
        // Switches the effects helper first, then starts the filters at the level already held by
        // the media setting manager, or stops them.
        MediaEfxHelper.getInstance().enableBeautify(isEnable);
        if (isEnable) {
            MediaSettingManager.getInstance().startBeautifyFilters(MediaSettingManager.getInstance().getBeautifyFilter());
        } else {
            MediaSettingManager.getInstance().stopBeautifyFilters();
        }
    }

    @Override
    public boolean getEnableVideoBeautification() {
        return MediaSettingManager.getInstance().isBeautifyFiltersStart();
    }

    @Override
    public int setVideoBeautificationLevel(int level) {
        // Accepts 0 to 100 inclusive: with 40 the level is stored, filters restart at 40 and 200
        // is returned; with 101 or -1 the filters stop, the stored level stays as it was and -200
        // is returned.
        if (level >= 0 && level <= 100) {
            MediaSettingManager.getInstance().setBeautifyFilter(level);
            MediaSettingManager.getInstance().startBeautifyFilters(MediaSettingManager.getInstance().getBeautifyFilter());
            return 200;
        } else {
            MediaSettingManager.getInstance().stopBeautifyFilters();
            return -200;
        }
    }

    @Override
    public int getVideoBeautificationLevel() {
        return MediaSettingManager.getInstance().getBeautifyFilter();
    }

    @Override
    public void setCaptureBlurCoverImage(String imagePath) {
        // Only an exact empty string turns the cover image off; a null path fails the equals check
        // and takes the other branch.
        if ("".equals(imagePath)) {
            MediaSettingManager.getInstance().updateCaptureBlurCoverImage("", false);
            ServiceManager.getSettingsService().setEnableBlurCoverImage(false);
        } else {
            // This branch turns capture blur on in the media manager but writes only the
            // cover-image flag to settings; the flag read by getEnableBackgroundVague is written
            // only by enableVirtualBackground.
            ServiceManager.getSettingsService().setEnableBlurCoverImage(true);
            MediaSettingManager.getInstance().updateCaptureBlurCoverImage(imagePath, false);
            MediaSettingManager.getInstance().enableCaptureBlur(true);
        }
    }

    @Override
    public void enableVirtualBackground(boolean enable) {
        if (enable) {
            // Enabling first clears the cover image path, then turns blur on in the media manager
            // and records it in settings; disabling turns both off and leaves the cover image as
            // it is.
            String path = "";
            MediaSettingManager.getInstance().updateCaptureBlurCoverImage(path, false);
            MediaSettingManager.getInstance().enableCaptureBlur(true);
            ServiceManager.getSettingsService().setEnableCaptureBlur(true);
        } else {
            MediaSettingManager.getInstance().enableCaptureBlur(false);
            ServiceManager.getSettingsService().setEnableCaptureBlur(false);
        }
    }

    @Override
    public boolean getEnableBackgroundVague() {
        return ServiceManager.getSettingsService().isEnableCaptureBlur();
    }

    @Override
    public boolean isSystemDarkMode() {
        return YlSurfaceManager.getInstance().isSystemDarkMode();
    }

    @Override
    public int getAppThemeMode() {
        return YlSurfaceManager.getInstance().getAppThemeMode();
    }

    @Override
    public void setAppThemeMode(int themeMode, Activity activity) {
        YlSurfaceManager.getInstance().setAppThemeMode(themeMode, activity);
    }
}
