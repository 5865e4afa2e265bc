/*
 * Keeps one process-wide light/dark theme and skin state. init reads the saved skin path and theme
 * mode from SharedPreferencesHelper and applies them through SurfaceManagerImpl and
 * AppCompatDelegate. On API 29+ it also rewrites the application's Configuration.uiMode.
 * setAppThemeMode handles the user's choice, configurationChanged handles system changes, and
 * resetConfiguration gives an activity a Configuration matching the chosen mode. The saved mode
 * may be MODE_NIGHT_FOLLOW_SYSTEM, and each path turns it into YES or NO from the last system
 * uiMode it holds. init must run first, because mApp and mSurfaceManagerImpl are set only there.
 */
package com.lanvilio.base.surface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.SharedPreferencesHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages light and dark mode and skins
 */
public class YlSurfaceManager implements ISkinManager, IThemeManager {
    static final String TAG = "YlSurfaceManager";
    public static final String TAG_CONFIGURATION_CHANGE = "TAG_CONFIGURATION_CHANGE";
    //Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO
    public static final int CONFIGURATION_UI_MODE_NORMAL = 17;
    //Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES
    public static final int CONFIGURATION_UI_MODE_NIGHT = 33;

    /**
     * KEY_THEME_MODE 换肤相关设置：记录应用当前的主题
     */
    private static final String KEY_THEME_MODE = "KEY_THEME_MODE";
    /**
     * KEY_SKIN_PATH 换肤相关设置：记录应用当前的皮肤
     */
    private static final String KEY_SKIN_PATH = "KEY_SKIN_PATH";

    /**
     * INSTANCE is built when getInstance first touches Holder, and JVM class initialization runs
     * that only once.
     */
    private static class Holder {
        private static final YlSurfaceManager INSTANCE = new YlSurfaceManager();
    }

    private YlSurfaceManager() {

    }

    public static YlSurfaceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Both skin flags are only stored and returned by their accessors in this class.
     */
    private boolean enableSkin = false;
    private boolean dynamicLoadingSkin = false;
    /**
     * Set by the first init call and never cleared; later init calls return at once, and
     * getAppThemeMode and resetConfiguration check it before setup.
     */
    private boolean isInit = false;
    private Application mApp;

    /**
     * System uiMode as last seen: captured in init and replaced in configurationChanged, so
     * isSystemDarkMode can lag the live system value between configuration callbacks.
     */
    private int mSystemUiMode;
    /**
     * Copy-on-write lets listeners register or unregister while notifyModeChanged iterates; each
     * loop walks a snapshot.
     */
    private final List<ThemeModeChangeListener> mLsnr = new CopyOnWriteArrayList<>();
    private SurfaceManagerImpl mSurfaceManagerImpl;
    private SurfaceConfig mConfig;

    /**
     * 初始化
     *
     * @param application
     */
    public synchronized void init(Application application) {
        // Like the other shorter overloads, delegates to the four-argument init; defaultMode
        // matters only when no mode has been saved yet.
        init(application, null, null, AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 初始化
     *
     * @param application
     * @param listener
     */
    public synchronized void init(Application application, ThemeModeChangeListener listener) {
        init(application, listener, null, AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 初始化
     *
     * @param application
     * @param defaultMode app默认的主题模式
     */
    public synchronized void init(Application application, int defaultMode) {
        init(application, null, null, defaultMode);
    }

    /**
     * 初始化
     *
     * @param application
     * @param listener
     * @param defaultMode app默认的主题模式
     */
    public synchronized void init(Application application, ThemeModeChangeListener listener, int defaultMode) {
        init(application, listener, null, defaultMode);
    }

    /**
     * 初始化
     *
     * @param application
     * @param config
     * @param defaultMode app默认的主题模式
     */
    public synchronized void init(Application application, SurfaceConfig config, int defaultMode) {
        init(application, null, config, defaultMode);
    }

    /**
     * 初始化
     *
     * @param application
     * @param listener
     * @param config
     * @param defaultMode app默认的主题模式
     */
    public synchronized void init(Application application, ThemeModeChangeListener listener, SurfaceConfig config, int defaultMode) {
        // Only the first call has any effect; later calls, including their listener and config,
        // are ignored.
        if (isInit) return;
        isInit = true;
        YLog.i(TAG, "isInitialized");
        mApp = application;
        // Taken before any theme is applied, so it reflects the system setting.
        mSystemUiMode = mApp.getResources().getConfiguration().uiMode;
        mConfig = config;
        if (listener != null) {
            mLsnr.add(listener);
        }
        // Must be created before switchSkin below, which calls into it.
        mSurfaceManagerImpl = new SurfaceManagerImpl(mApp);
        // Re-applies the last skin that loaded; switchSkin writes this key only on success.
        String skinPath = SharedPreferencesHelper.getInstance().getString(KEY_SKIN_PATH);
        if (!TextUtils.isEmpty(skinPath)) {
            switchSkin(skinPath);
        }
        //默认主题
        int appThemeMode = SharedPreferencesHelper.getInstance().getInt(KEY_THEME_MODE, Integer.MIN_VALUE);
        if (appThemeMode == Integer.MIN_VALUE) {
            appThemeMode = defaultMode;
            SharedPreferencesHelper.getInstance().putInt(KEY_THEME_MODE, appThemeMode);
        }
        // FOLLOW_SYSTEM is handed to AppCompat as YES or NO without touching the application
        // uiMode; example: saved -1 with a dark system gives MODE_NIGHT_YES. A fixed mode also
        // rewrites the application configuration first.
        if (appThemeMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            appThemeMode = isSystemDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        } else {
            updateAppUiMode(appThemeMode);
        }
        AppCompatDelegate.setDefaultNightMode(appThemeMode);
    }


    @Override
    public void switchSkin(String skinPath) {
        // The path is saved only when SurfaceManagerImpl reports the skin applied, so a failed
        // load keeps the previously saved skin.
        if (mSurfaceManagerImpl.applySKin(skinPath)) {
            SharedPreferencesHelper.getInstance().putString(KEY_SKIN_PATH, skinPath);
        }
    }

    @Override
    public String getCurSkinPath() {
        return mSurfaceManagerImpl.getSkinPath();
    }

    @Override
    public boolean isSystemDarkMode() {
        // Masks out the type bits: uiMode 33 masks to UI_MODE_NIGHT_YES, so this returns true.
        return (mSystemUiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public int getAppThemeMode() {
        // After init, returns the saved value, which may be MODE_NIGHT_FOLLOW_SYSTEM rather than a
        // resolved mode.
        if (!isInit()) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        }
        return SharedPreferencesHelper.getInstance().getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void setAppThemeMode(int themeMode, Activity activity) {
        YLog.i(TAG, "setAppThemeMode mode=" + themeMode);
        // The raw choice is saved before being resolved, so FOLLOW_SYSTEM survives restarts and is
        // resolved again by init and configurationChanged.
        SharedPreferencesHelper.getInstance().putInt(KEY_THEME_MODE, themeMode);
        if (themeMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            themeMode = isSystemDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        }
        // Example: dark system, current default YES, user picks FOLLOW_SYSTEM, which resolves to
        // YES; only the given activity is refreshed and listeners are not told.
        if (themeMode == AppCompatDelegate.getDefaultNightMode()) {
            //FLOLLOW_SYSTEM时，在两种情况下，系统themeMode是一样的,上次也可能设置过FOLLOW_SYSTEM需要刷新当前页显示，不走onConfigurationChanged
            mSurfaceManagerImpl.applyThemeChange(activity);
            return;
        }
        updateAppUiMode(themeMode);
        // Listeners run before setDefaultNightMode, so inside onChanged getDefaultNightMode still
        // returns the previous mode.
        notifyModeChanged();
        AppCompatDelegate.setDefaultNightMode(themeMode);
        mSurfaceManagerImpl.applyThemeChange();
    }

    public void configurationChanged(Configuration config) {
        // Returns early when the incoming uiMode equals the stored one, so a repeated callback
        // with the same configuration does nothing.
        boolean uiModeChanged = mSystemUiMode == config.uiMode;
        if (uiModeChanged) return;
        int uiMode;
        mSystemUiMode = config.uiMode;
        // Night bits come from AppWrapper's resources, not from the passed config.
        uiMode = AppWrapper.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int appMode = SharedPreferencesHelper.getInstance().getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_NO);
        YLog.i(TAG_CONFIGURATION_CHANGE, "configurationChanged:config=" + config.uiMode + ",appMode=" + appMode);
        // Under FOLLOW_SYSTEM the default night mode is flipped and listeners notified only when
        // it disagrees with those night bits; the refresh below runs either way.
        if (appMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (uiMode == Configuration.UI_MODE_NIGHT_YES && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                //state:FOLLOW_SYSTEM ！！朝暮主题跟随系统时，系统信号会发两次
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                //跟随系统发送模式改变事件
                notifyModeChanged();
            } else if (uiMode == Configuration.UI_MODE_NIGHT_NO && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                notifyModeChanged();
            }
            //当前页刷新
            mSurfaceManagerImpl.applyThemeChange();
        } else {
            //更新application的configuration
            AppCompatDelegate.setDefaultNightMode(appMode);
            // A fixed app mode outranks the system: the application's uiMode is written back to it
            // after each system change.
            updateAppUiMode(appMode);
        }
    }

    /**
     * Android 10 及以上，将 application 配置中的 uiMode 与应用主题模式同步
     */
    private void updateAppUiMode(int appMode) {
        // Below API 29 the application configuration is left alone.
        if (Build.VERSION.SDK_INT < 29) return;
        int modeType;
        // Any mode other than MODE_NIGHT_NO maps to night: MODE_NIGHT_YES gives 33, MODE_NIGHT_NO
        // gives 17.
        if (appMode == AppCompatDelegate.MODE_NIGHT_NO) {
            modeType = CONFIGURATION_UI_MODE_NORMAL;
        } else {
            modeType = CONFIGURATION_UI_MODE_NIGHT;
        }
        // Compares the full uiMode, so the update runs only when it differs; the copy keeps every
        // other field of the current configuration.
        if (modeType != mApp.getResources().getConfiguration().uiMode) {
            Configuration configuration = new Configuration(mApp.getResources().getConfiguration());
            configuration.uiMode = modeType;
            mApp.getResources().updateConfiguration(configuration, mApp.getResources().getDisplayMetrics());
        }
    }

    /**
     * 重新设置activity中configuration
     *
     * @return 需要重新设置时返回新的 configuration，否则返回 null
     */
    public Configuration resetConfiguration(Context context, Activity activity) {
        // Before init, returns null just as when no change is needed.
        if (!isInit) return null;
        int appMode = SharedPreferencesHelper.getInstance().getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_NO);
        int config = context.getResources().getConfiguration().uiMode;
        int modeType;
        if (appMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            modeType = isSystemDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        } else {
            modeType = appMode;
        }
        // The full uiMode is compared with 17 and 33, so any other type bits also yield a new
        // configuration. Example: FOLLOW_SYSTEM, dark system, context uiMode 17 gives modeType
        // YES, no match, and a copy with uiMode 33.
        if (modeType == AppCompatDelegate.MODE_NIGHT_YES && config == CONFIGURATION_UI_MODE_NIGHT
                || modeType == AppCompatDelegate.MODE_NIGHT_NO && config == CONFIGURATION_UI_MODE_NORMAL) {
            return null;
        }
        YLog.i(TAG_CONFIGURATION_CHANGE, "resetActivity:" + activity.getClass().getSimpleName() + ",config=" + config + ",appMode=" + modeType);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (modeType == AppCompatDelegate.MODE_NIGHT_YES) {
            configuration.uiMode = CONFIGURATION_UI_MODE_NIGHT;
        } else {
            configuration.uiMode = CONFIGURATION_UI_MODE_NORMAL;
        }
        return configuration;
    }

    private void notifyModeChanged() {
        YLog.i(TAG, "notifyModeChanged listener size=" + mLsnr.size());
        for (final ThemeModeChangeListener item : mLsnr) {
            if (item != null) {
                item.onChanged();
            }
        }
    }

    public void registerListener(ThemeModeChangeListener inLsnr) {
        // Null and already-present listeners are ignored, so a listener gets at most one onChanged
        // per change; init adds its listener without this duplicate check.
        if (inLsnr != null && !mLsnr.contains(inLsnr)) {
            mLsnr.add(inLsnr);
        }
    }

    public void unRegisterListener(ThemeModeChangeListener inLsnr) {
        // Removing a listener that isn't registered leaves the list unchanged.
        if (inLsnr != null) {
            mLsnr.remove(inLsnr);
        }
    }

    public boolean isDynamicLoadingSkin() {
        return dynamicLoadingSkin;
    }

    public void setDynamicLoadingSkin(boolean dynamicLoadingSkin) {
        this.dynamicLoadingSkin = dynamicLoadingSkin;
    }

    public boolean isEnableSkin() {
        return enableSkin;
    }

    public void setEnableSkin(boolean enableSkin) {
        this.enableSkin = enableSkin;
    }

    public boolean isInit() {
        return isInit;
    }
}
