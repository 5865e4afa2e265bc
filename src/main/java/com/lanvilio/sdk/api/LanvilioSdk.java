/*
 * Boots the SDK inside the host application and hands out service objects that are created on
 * first use. initSdk first checks the client credentials, then sets up app-wide helpers and the
 * crash handler in every process. Only in the main process does it go on to prepare routing, the
 * work directory and theming, register an engine listener and start the native engine. Most of the
 * setup (dispatcher hosts, SDK authentication, and the meeting, permission, media and contact
 * modules) runs in that listener's onInitFinish, and only then does the caller's SdkInitListener
 * hear of success; an engine error reports failure instead. The getters share static fields under
 * the class lock, so each service is created once per process.
 */
package com.lanvilio.sdk.api;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.surface.ThemeModeChangeListener;
import com.lanvilio.base.surface.YlSurfaceManager;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.core.InitParams;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.NativeInitListener;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.double_screen.service_client.MultiDisplayServiceAndClientCenter;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.api.phone.PhoneHistoryService;
import com.lanvilio.sdk.api.phone.PhoneService;
import com.lanvilio.sdk.base.AppSigning;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.SdkInitListener;
import com.lanvilio.sdk.base.VcLogDelegate;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.ISettingService;
import com.lanvilio.sdk.base.call.phone.IPhoneHistoryService;
import com.lanvilio.sdk.base.call.phone.IPhoneService;
import com.lanvilio.sdk.entity.account.AuthState;
import com.lanvilio.service.entranceservice.CustomUncaughtExceptionHandler;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.share.OnShareEvent;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.upload.analytic.AnalyticsDelegate;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.permission.ChatPermissionManager;
import com.lanvilio.utils.permission.PermissionSecurityManager;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.utils.FileUtils;
import com.lanvilio.ylservice.watermark.WatermarkService;
import com.lanvilio.ylweb.IWorkBenchUIRouter;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YLCaptureManager;
import org.lanvilio.video.MediaEfxHelper;

/**
 * <pre>
 * 获取sdk实例入口类
 * sdk接口尽量用 try catch包含, 防止内部崩溃引起直接crash
 *
 * 目前已支持ume登录:
 * 步骤:
 *  1. 申请clientId和clientSecret等参数
 *  2. 调用{@link #initSdk(Application, AuthParam, SdkInitListener)}完成初始化、鉴权
 *  3. 通过{@link #getMeetingService()}获取会议服务，发起入会
 * </pre>
 *
 * @see com.lanvilio.sdk.base.AuthParam 请仔细阅读相关参数的说明
 */
public class LanvilioSdk {

    private static final String TAG = "LanvilioSdk";
    public static final String VERSION_2 = "4.1.0";

    /**
     * Cached service instances, each created by its getter on first call and reused afterwards;
     * nothing in this class resets them.
     */
    private static IMeetingService mMeetingService;
    private static IAuthService mAuthService;
    private static IPhoneService mPhoneService;
    private static ISettingService mSettingService;
    private static IPhoneHistoryService mPhoneHistoryService;
    private static IFeedBackService mIFeedBackService;

    /**
     * Returns false only when the credentials are missing, and then the listener is told of
     * failure at once. In every other case it returns true immediately, and the real outcome
     * arrives later through sdkInitListener. In a secondary process, true means only the
     * process-wide pieces were set up, and the listener is never called there.
     */
    public static boolean initSdk(Application mContext, AuthParam authParam, SdkInitListener sdkInitListener) {
        // A null authParam, or an empty client secret or id, stops everything before any app state
        // is touched; for example, clientId "" gives a toast, onFailure and a return of false.
        if (authParam == null || TextUtils.isEmpty(authParam.getClientSecret()) || TextUtils.isEmpty(authParam.getClientId())) {
            YLog.e(TAG, "initSdk: appSecret or appId is empty");
            ToastUtil.toast(mContext, "appSecret or appId is empty");
            if (sdkInitListener != null) {
                sdkInitListener.onFailure();
            }
            return false;
        }
        // AppWrapper must hold the Application first, because the theming and capture-blur setup
        // later read it back through AppWrapper.getApp().
        AppWrapper.getInstance().init(mContext);
        initActivityStackManager(mContext);
        // Each process writes its Java crashes where the crash detection of the engine start
        // finds them, then hands them on to the platform's handler.
        new CustomUncaughtExceptionHandler().init();
        // Secondary processes stop here, so routing, the engine start and module setup happen only
        // in the main process.
        if (!Utils.isMainProccess(mContext)) {
            return true;
        }
        ARouter.init(mContext);
        // The version-type flag is set before the engine starts, and onInitFinish writes it again
        // through the editor.
        SharedPreferencesHelper.getInstance().putBoolean(SettingsManager.KEY_VERSION_TYPE, true);
        // The work dir is stored in the settings before getInitParams runs, because getInitParams
        // reads it back as the engine's logic work directory; the directory itself is created on
        // the next line.
        ServiceManager.getSettingsService().setWorkDir(mContext.getFilesDir() + "/aqua");
        FileUtils.makeDir(mContext.getFilesDir() + "/aqua");
        // Android 10 以下固定主题模式
        int themeMode = Build.VERSION.SDK_INT < 29 ? 1 : -1;
        // On a theme change, the workbench module's mini-app processes are killed, but only when
        // the router returns that module.
        YlSurfaceManager.getInstance().init(AppWrapper.getApp(), new ThemeModeChangeListener() {
            @Override
            public void onChanged() {
                YLog.i(TAG, "YlSurfaceManager mode changed");
                IWorkBenchUIRouter iService = (IWorkBenchUIRouter)ModuleManager.getService("/yworkbenchui/router");
                if (iService != null) {
                    iService.killAllMiniAppProcess();
                }
            }
        }, themeMode);
        InitParams initParams = getInitParams();
        // The listener is registered before NativeInit.init is called, so it is in place when the
        // engine reports finishing or an error; all engine-dependent setup waits for onInitFinish.
        NativeInit.registerListener(new NativeInitListener() {
            @Override
            public void onInitFinish() {
                YLog.i(TAG, "onInitFinish");
                SharedPreferencesHelper.getInstance().getEditor().putBoolean(SettingsManager.KEY_VERSION_TYPE, true).apply();

                // SDK authentication is switched on, and the dispatcher hosts and the package name
                // with its SHA-256 signing hash are supplied, all before sdkAuth is called.
                ServiceManager.getSdkAuthService().setUseSdkAuth(true);
                List<String> list = new ArrayList<>();
                // Both entries are added as given, primary server first; no null or empty check is
                // made here.
                list.add(authParam.getServer());
                list.add(authParam.getSecondServer());
                LanvilioSdk.getAccountService().setDispatcherHosts(list);
                ServiceManager.getSdkAuthService().setAndroidInfo(mContext.getPackageName(), AppSigning.getSHA256(mContext));
                AccountServiceImpl.getInstance().initialize();

                // Only a failure is handled, and only by logging, so the setup below and onSuccess
                // still follow. Success of initSdk therefore does not mean the SDK is authorized;
                // isAuthorized reports that.
                LanvilioSdk.getAccountService().sdkAuth(authParam, new CallBack<Integer, BizCodeModel>() {
                    @Override
                    public void onFailure(BizCodeModel data) {
                        YLog.e(TAG, "sdkAuth onFailure: " + data);
                    }
                });

                // The main process holds the display data that the meeting layouts and the other
                // processes read, and launches windows on the displays.
                MultiDisplayServiceAndClientCenter.getInstance().bindService(mContext, true, YLUtils.getProcessName(mContext));
                // Capture is initialized and the meeting module is set up with fraud warning, 4K
                // share and face detection off; the recovery and feedback prompts of the meeting
                // UI are then hidden.
                startMeeting();
                MeetingConfig.setShowRecoveryMeeting(false);
                MeetingConfig.View.setShowMoreMenuFeedback(false);
                MeetingConfig.setShowEndMeetingFeedback(false);

                WatermarkService.getInstance().init();
                // The business permission policies that the server pushes apply to chat files,
                // favourites and screen capture from here on.
                PermissionSecurityManager.getInstance().initialize();
                ChatPermissionManager.getInstance().start();

                // The anti-fraud prompts are switched off and the privacy policy is marked as
                // agreed, so SDK use starts with these settings already made.
                ServiceManager.getSettingsService().setShowPreventDefraud(false);
                ServiceManager.getSettingsService().setShowPreventDefraudAgain(false);
                ServiceManager.getSettingsService().setShowSharePreventDefraud(false);

                ServiceManager.getAccountService().setAgreePrivacyPolicy(true, null);
                //默认打开白板分享
                SettingsManager.getInstance().setShareWhiteboardEnable(true);
                initCaptureBlur();
                initContact();
                // The services are initialized in this order: meeting, phone history, Ytms, phone.
                // The Ytms server is registered only after the log and analytics delegates are
                // installed.
                LanvilioSdk.getMeetingService().initialize();
                LanvilioSdk.getPhoneHistoryService().initialize();
                ServiceManager.getYtmsService().initialize();
                LanvilioSdk.getPhoneService().initialize();
                AnnotateService.INSTANCE.init(mContext);
                YLog.setLogDelegate(new VcLogDelegate());
                AnalyticsManager.setDelegate(new AnalyticsDelegate(), true);
                ServiceManager.getYtmsService().registerYtmsServer();
                // Success is reported only after every step above has returned, on the thread that
                // delivered onInitFinish.
                if (sdkInitListener != null) {
                    sdkInitListener.onSuccess();
                }
            }

            @Override
            public void onNativeError(int err) {
                // The engine's error code err is not passed on; the caller only learns of failure.
                if (sdkInitListener != null) {
                    sdkInitListener.onFailure();
                }
            }
        });

        // Only requests the engine start; the outcome comes through the listener above.
        NativeInit.init(mContext, initParams);
        return true;
    }

    /**
     * 初始化通讯录10w+
     */
    private static void initContact() {
        // Looks the module up by its route; when the router returns null, this step is skipped
        // without notice.
        IContactServieOf10WRouter iContactServieOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (iContactServieOf10WRouter != null) {
            iContactServieOf10WRouter.initialize(true);
        }
    }


    /**
     * 初始化会议瞬间模糊相关
     */
    private static void initCaptureBlur() {
        // The config listener is set before initMediaEfxHelper is called. When it fires, it points
        // the blur cover at the selected picture, re-applies the stored blur flag, and restarts
        // beautify filters only when the stored value is above zero.
        MediaEfxHelper.setAppPackageName(AppWrapper.getApp().getPackageName());
        MediaEfxHelper.setAppFilesDir(AppWrapper.getApp().getFilesDir().toString());
        MediaEfxHelper.getInstance().setInitEfxConfigListener(() -> {
            String initPath = MediaEfxHelper.getInstance().getSelectPictureName();
            // Example: a selected name a.png with files dir /x gives the cover path /x/a.png.
            MediaSettingManager.getInstance().updateCaptureBlurCoverImage(AppWrapper.getApp().getFilesDir() + "/" + initPath, false);
            // Writes the stored flag back to itself, so the saved setting is applied again once
            // the effects config is ready.
            SettingsManager.getInstance().setEnableCaptureBlur(SettingsManager.getInstance().isEnableCaptureBlur());
            int beautifyParams = MediaSettingManager.getInstance().getBeautifyFilter();
            if (beautifyParams > 0) {
                MediaSettingManager.getInstance().startBeautifyFilters(beautifyParams);
            }
        });
        MediaSettingManager.getInstance().initMediaEfxHelper();
    }

    private static void startMeeting() {
        YLCaptureManager.getInstance().initialize();
        IMeetingServiceRouter iMeetingServiceRouter = (IMeetingServiceRouter) ModuleManager.getService("/meeting/service");
        if (iMeetingServiceRouter != null) {
            iMeetingServiceRouter.initialize();
            iMeetingServiceRouter.setWarningPreventFraud(false);
            iMeetingServiceRouter.set4KShareEnable(false);
            iMeetingServiceRouter.setFaceDetectEnable(false, "");
        }
    }

    /** The engine's start parameters; also what the keep-alive service starts the engine with. */
    public static InitParams getInitParams() {
        InitParams params = new InitParams();
        // The log size 2048 and the app mode "ume" are fixed, while the work dir comes from the
        // settings; called before initSdk, it carries whatever work dir the settings hold at that
        // moment.
        params.setLogSize(2048);
        SettingsManager settingsManager = SettingsManager.getInstance();
        params.setLogicWorkDir(settingsManager.getWorkDir());
        params.setAppMode("ume");
        params.setIsBindLanvilioService(false);
        return params;
    }

    /**
     * 查看sdk是否初始化, 一般不需要关注这个接口, 因为接口内只做了初始化的操作
     * 理论上app层应该在YealinkSdk.initSdk()完成后再调用{@link #getMeetingService()}和{@link #getAccountService()}
     * 再获取单例, 防止服务未初始化导致异常
     */
    public static boolean isInit() {
        return NativeInit.isInited();
    }


    public static boolean isAuthorized() {
        // Authorized only when the state equals Authorized; a null state gives false, because
        // equals is called on the constant.
        AuthState authState = ServiceManager.getSdkAuthService().getAuthState();
        return AuthState.Authorized.equals(authState);
    }

    /**
     * 初始化activity栈管理
     */
    public static void initActivityStackManager(Application application) {
        ActivityStackManager.getInstance().init(application);
    }

    /**
     * 设置分享回调，在分享调用前设置一次就好。
     */
    public static void setOnShareEvent(OnShareEvent event) {
        ShareUtils.setOnShareEvent(event);
    }

    /**
     * Each getter creates its service under the class lock; callers should still wait for
     * onSuccess before use, as the isInit javadoc advises.
     */
    public synchronized static IMeetingService getMeetingService() {
        if (mMeetingService == null) {
            mMeetingService = new MeetingService();
        }
        return mMeetingService;
    }

    public synchronized static IAuthService getAccountService() {
        if (mAuthService == null) {
            mAuthService = new AuthService();
        }
        return mAuthService;
    }

    public synchronized static IPhoneService getPhoneService() {
        if (mPhoneService == null) {
            mPhoneService = new PhoneService();
        }
        return mPhoneService;
    }

    public synchronized static ISettingService getSettingService() {
        if (mSettingService == null) {
            mSettingService = new SettingService();
        }
        return mSettingService;
    }

    public synchronized static IPhoneHistoryService getPhoneHistoryService() {
        if (mPhoneHistoryService == null) {
            mPhoneHistoryService = new PhoneHistoryService();
        }
        return mPhoneHistoryService;
    }

    public synchronized static IFeedBackService getFeedBackService() {
        if (mIFeedBackService == null) {
            mIFeedBackService = new FeedBackService();
        }
        return mIFeedBackService;
    }
}
