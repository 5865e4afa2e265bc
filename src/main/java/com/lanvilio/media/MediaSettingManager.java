/*
 * Connects the media settings interface to the shared MediaEfxHelper video-effects singleton, to
 * persisted preferences and to static Video queries. Beauty, backlight and background-blur calls
 * go to the helper. Backlight calls pick between two helper variants by reading the persisted
 * new-highlight flag each time, so that flag should be set before backlight is enabled or queried.
 * Avatar-effect support is asked of Video and cached in preferences once, behind a first-init
 * flag, while subscription enablement is asked of Video on every call. initMediaEfxHelper sets the
 * helper's paths and optional JSON config, then asks the helper to initialize.
 */
package com.lanvilio.media;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.core.SettingsManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.lanvilio.video.MediaEfxHelper;

public class MediaSettingManager implements IMediaSettingService {
    public static final String TAG = "MediaSettingManager";
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance; the
     * class keeps no other state of its own, since all settings live in the helper or in
     * preferences.
     */
    private static MediaSettingManager mInstance = null;

    public static final String AUDIO_DUMP_DIR = "/log/crash";

    /**
     * Holds the cached avatar-effect support answer returned by isSupportAvatarEffect.
     */
    public static final String KEY_VIDEO_AVATAR_ENABLE = "KEY_VIDEO_AVATAR_ENABLE";
    /**
     * Set to true once a successful support answer has been stored under KEY_VIDEO_AVATAR_ENABLE,
     * so the cache is written only once.
     */
    public static final String KEY_VIDEO_AVATAR_FIRST_ENABLE = "KEY_VIDEO_AVATAR_FIRST_ENABLE";
    public static final String KEY_AVATAR_SHOW = "KEY_AVATAR_SHOW";
    /**
     * Read by both backlight methods to choose between the new and the old backlight variant.
     */
    public static final String KEY_VIDEO_EFX_NEW_HIGHLIGHT = "video.efx.new.highlight";
    public static final String KEY_VIDEO_EFX_NEW_BEAUTY = "video.efx.new.beauty";

    private MediaSettingManager() {
    }

    public static synchronized MediaSettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new MediaSettingManager();
        }
        return mInstance;
    }

    @Override
    public void updateBeautifyFilters(int beautifyDegree) {
        YLog.i(TAG, "updateBeautifyFilters:" + beautifyDegree);
        MediaEfxHelper.getInstance().updateBeautify(beautifyDegree);
    }

    @Override
    public void enableBacklightCompensation(boolean backlightCompensationStart) {
        YLog.i(TAG, "enableBacklightCompensation:" + backlightCompensationStart);
        // Starting one variant also stops the other, so only one backlight effect runs. Disabling
        // stops only the variant the flag selects at that moment.
        if (isEnableNewHighlight()) {
            if (backlightCompensationStart) {
                MediaEfxHelper.getInstance().startNewBacklight();
                MediaEfxHelper.getInstance().stopBacklight();
            } else {
                MediaEfxHelper.getInstance().stopNewBacklight();
            }
        } else {
            if (backlightCompensationStart) {
                MediaEfxHelper.getInstance().startBacklight();
                MediaEfxHelper.getInstance().stopNewBacklight();
            } else {
                MediaEfxHelper.getInstance().stopBacklight();

            }
        }

    }

    @Override
    public boolean isBacklightCompensationStart() {
        // Follows the same flag as enableBacklightCompensation, so it reports the variant the flag
        // currently selects.
        if (isEnableNewHighlight()) {
            return MediaEfxHelper.getInstance().isNewBacklightStart();
        } else {
            return MediaEfxHelper.getInstance().isBacklightStart();
        }
    }

    @Override
    public void startBeautifyFilters(int beautifyDegree) {
        YLog.i(TAG, "startBeautifyFilters: value:" + beautifyDegree);
        // Start and update both go through updateBeautify; starting is just applying a degree.
        MediaEfxHelper.getInstance().updateBeautify(beautifyDegree);
    }

    @Override
    public void stopBeautifyFilters() {
        YLog.i(TAG, "stopBeautifyFilters");
        // Stopping is expressed as applying degree 0, so isBeautifyFiltersStart depends on how the
        // helper treats 0.
        MediaEfxHelper.getInstance().updateBeautify(0);
    }

    @Override
    public boolean isBeautifyFiltersStart() {
        return MediaEfxHelper.getInstance().isBeautyStart();
    }

    @Override
    public void setBeautifyFilter(int beautifyDegree) {
        MediaEfxHelper.getInstance().saveBeautifyDegree(beautifyDegree);
    }

    @Override
    public int getBeautifyFilter() {
        return MediaEfxHelper.getInstance().getBeautyValue();
    }

    @Override
    public void enableCaptureBlur(boolean captureBlurStart) {
        // The choice is persisted in SettingsManager before the helper effect is toggled.
        SettingsManager.getInstance().setEnableCaptureBlur(captureBlurStart);
        YLog.i(TAG, "enableCaptureBlur:" + captureBlurStart);
        if (captureBlurStart) {
            MediaEfxHelper.getInstance().startCameraBlur();
        } else {
            MediaEfxHelper.getInstance().stopCameraBlur();
        }
    }

    @Override
    public void updateCaptureBlurCoverImage(String path, boolean blurByFile) {
        YLog.i(TAG, "updateCaptureBlurCoverImage:" + path);
        MediaEfxHelper.getInstance().updateCameraBlurWithImg(path, blurByFile);
    }

    @Override
    public void initMediaEfxHelper() {
        try {
            // The default binary path is set first. It is overridden below only when the
            // downloaded config file exists.
            MediaEfxHelper.getInstance().setBinPath(MediaEfxHelper.getAppFilesDir() + "/sfumedia/");

            // For example, this builds filesDir + "/whc/" + packageName +
            // "/video_efx_config.json".
            String localInitPath = MediaEfxHelper.getAppFilesDir() + "/whc/" + MediaEfxHelper.getAppPackageName() + "/video_efx_config.json";
            File initFile = new File(localInitPath);
            if (initFile.exists()) {
                MediaEfxHelper.getInstance().setBinPath(MediaEfxHelper.getAppFilesDir() + "/whc/" + MediaEfxHelper.getAppPackageName() + "/efx");
                MediaEfxHelper.getInstance().setLibName("libcve_comb_ai");

                // Lines are joined without separators, so line breaks in the file are dropped
                // before the text reaches setInitJson.
                StringBuffer sb = new StringBuffer();
                FileInputStream fis = new FileInputStream(localInitPath);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                MediaEfxHelper.getInstance().setInitJson(sb.toString());
                br.close();
            }
        } catch (Exception e) {
            // Any failure while reading the config is only logged. Initialization still runs below
            // with whatever paths were already set.
            YLog.e(TAG, "initEfxConfig " + e.getLocalizedMessage());
        }

        // Runs whether or not the config file was found or read.
        MediaEfxHelper.getInstance().checkInitVideoEfx();
    }

    @Override
    public boolean getMeidaEfxStatus() {
        return MediaEfxHelper.getInstance().getInitStatus();
    }

    @Override
    public boolean isSupportAvatarEffect(String ylsDomain, String effectType) {
        // Video is queried on every call, even when a cached answer already exists. The response
        // only matters on the first successful call.
        Response ret = Video.isEffectSupport(ylsDomain, effectType);
        YLog.i(TAG, "isSupportAvatarEffect response biz: " + ret.getBizCode() + ", msg: " + ret.getMessage() + ", data: " + ret.getData());
        // Example: on the first call the flag is false; if the response succeeds with data true,
        // true is stored and the flag is set. Later calls return the stored true whatever Video
        // answers. A failed response stores nothing and leaves the flag unset.
        if (!isAlreadyFirstInit() && ret.isSuccess()) {
            YLog.i(TAG, "isSupportAvatarEffect:" + ret.getData());
            SharedPreferencesHelper.getInstance().putBoolean(KEY_VIDEO_AVATAR_ENABLE, (boolean) ret.getData());
            setAlreadyFirstInit(true);
        }
        return SharedPreferencesHelper.getInstance().getBoolean(KEY_VIDEO_AVATAR_ENABLE);
    }

    public boolean isAlreadyFirstInit() {
        boolean firstInit = SharedPreferencesHelper.getInstance().getBoolean(KEY_VIDEO_AVATAR_FIRST_ENABLE);
        YLog.i(TAG, "isAlreadyFirstInit is: " + firstInit);
        return firstInit;
    }

    private void setAlreadyFirstInit(boolean firstInit) {
        SharedPreferencesHelper.getInstance().putBoolean(KEY_VIDEO_AVATAR_FIRST_ENABLE, firstInit);
    }

    @Override
    public boolean isShowAvatar() {
        // Falls back to false when the key has never been written.
        return SharedPreferencesHelper.getInstance().getBoolean(KEY_AVATAR_SHOW, false);
    }

    @Override
    public void setShowAvatar(boolean showAvatar) {
        SharedPreferencesHelper.getInstance().putBoolean(KEY_AVATAR_SHOW, showAvatar);
    }

    @Override
    public boolean isSubscribeEnable(int key) {
        // Unlike avatar support, nothing is cached here; each call asks Video again.
        Response ret = Video.isSubscribeEnable(key);
        int bizCode = ret.getBizCode();
        //这里只用考虑900200的情况，其他情况都使用false
        boolean enable = bizCode == 900200 ? (boolean) ret.getData() : false;
        YLog.i(TAG, "isSubscribeEnable response: " + bizCode + " enable: " + enable);
        return enable;
    }

    @Override
    public void setSubscribeEnable(int key, boolean value) {
        // Forwards straight to Video; nothing is stored locally.
        Video.setSubscribeEnable(key, value);
        YLog.i(TAG, "setSubscribeEnable : " + value);
    }

    @Override
    public void enableNewHighlight(boolean newHighlight) {
        // Takes effect on the next backlight enable or query; an effect already running is not
        // switched over.
        SharedPreferencesHelper.getInstance().putBoolean(KEY_VIDEO_EFX_NEW_HIGHLIGHT, newHighlight);
    }

    @Override
    public boolean isEnableNewHighlight() {
        return SharedPreferencesHelper.getInstance().getBoolean(MediaSettingManager.KEY_VIDEO_EFX_NEW_HIGHLIGHT, false);
    }

    @Override
    public void enableNewBeauty(boolean newBeauty) {
        // Only stored and read here; none of the beauty methods in this class consult this flag.
        SharedPreferencesHelper.getInstance().putBoolean(KEY_VIDEO_EFX_NEW_BEAUTY, newBeauty);
    }

    @Override
    public boolean isEnableNewBeauty() {
        return SharedPreferencesHelper.getInstance().getBoolean(MediaSettingManager.KEY_VIDEO_EFX_NEW_BEAUTY, false);
    }
}
