/*
 * Loads the data the IM screens need and drives IM client startup and login. requestDatas fetches
 * the app and IM language labels, the theme config and the welcome info as four Rx streams that
 * run one after another. It caches language results in SharedPreferences and in memory, and
 * reports either completion or the first stream that had not yet emitted when a failure arrived.
 * initImClient initialises WeaverIMClient and, on a reconnect, calls imLogin, whose callback
 * records login status, may persist the server cid and configures vendor push services. The public
 * static flags are set here: startSplashActivity sets isJSLogin, and imLogin sets and clears
 * isStrongLogin.
 */
package com.zalmevel.app.businesskit.command.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.basekit.base.PlaceholderActivity;
import com.zalmevel.app.basekit.util.SplitConfigHelper;
import com.zalmevel.app.businesskit.activity.SplashActivity;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.module.language.cache.ImMultiLanguageCacheManager;
import com.zalmevel.app.businesskit.module.language.model.LanguageDataBean;
import com.zalmevel.app.businesskit.module.me.ui.fragment.QuickSetFragment;
import com.zalmevel.app.businesskit.module.message.IMInterceptor;
import com.zalmevel.app.businesskit.module.theme.ThemeManager;
import com.zalmevel.app.businesskit.module.theme.model.ThemeConfigInfo;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.ShareEventHelper;
import com.zalmevel.app.businesslib.BusinessContext;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.callkit.utils.AppLifecycleTracker;
import com.zalmevel.app.imkit.event.StickFreshConversations;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.Callback;
import com.zalmevel.app.imlib.callback.LoginCallback;
import com.zalmevel.app.imlib.constant.ImServerType;
import com.zalmevel.app.imlib.domain.OtherDeviceLoginInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.sdk.param.TokenRequest;
import com.zalmevel.app.imlib.utils.LogUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.UtilContext;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetGooglePushInfoService;
import com.zalmevel.app.util.autoservice.IGetHonorPushInfoService;
import com.zalmevel.app.util.autoservice.IGetHuaweiPushInfoService;
import com.zalmevel.app.util.autoservice.IGetOppoPushInfoService;
import com.zalmevel.app.util.autoservice.IGetVivoPushInfoService;
import com.zalmevel.app.util.autoservice.IGetXiaomiPushInfoService;
import com.zalmevel.app.util.bean.WelcomeInfo;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.rx.BaseSubscriber;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.AppExecutors;
import com.zalmevel.app.util.utils.EmLogFileUtils;
import com.zalmevel.app.util.utils.KeyUtils;
import com.zalmevel.app.util.utils.PhoneManufacturerUtils;
import com.zalmevel.app.util.utils.PushUtils;
import com.zalmevel.app.util.utils.SharedPreferencesUtil;
import com.zalmevel.app.util.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class JsLoginHelper {
    /**
     * These three tags equal the fully qualified class names of LanguageDataBean, ThemeConfigInfo
     * and WelcomeInfo, so requestDatas can match each emitted item by getClass().getName().
     */
    public static final String WELCOME_TAG = "com.zalmevel.app.util.bean.WelcomeInfo";
    public static final String LANGUAGE_TAG = "com.zalmevel.app.businesskit.module.language.model.LanguageDataBean";
    public static final String THEME_TAG = "com.zalmevel.app.businesskit.module.theme.model.ThemeConfigInfo";
    /**
     * Set to true by startSplashActivity once the splash screen is launched; requestDatas reads
     * its own parameter of the same name, not this field.
     */
    public static boolean isJSLogin;
    /**
     * True from the start of a first (non-reLogin) imLogin until a login succeeds.
     */
    public static boolean isStrongLogin;

    /**
     * 初始化IM必要的数据源信息
     *
     * @param callback 网络请求完毕后的回调
     */
    public static void requestDatas(final CommonCallback<Boolean, Throwable> callback) {
        // Delegates with isJSLogin false, so failures are written to the network error log instead
        // of being toasted.
        requestDatas(false, callback);
    }

    /**
     * 初始化IM必要的数据源信息
     *
     * @param callback 网络请求完毕后的回调
     */
    public static void requestDatas(boolean isJSLogin, final CommonCallback<Boolean, Throwable> callback) {
        // With no callback, the saved IM language for the current cid and uid is loaded into
        // memory at once, before any request runs; failures here are only printed.
        if (callback==null) {
            // 从本地获取多语言
            try {
                String lastSelectLanguageId = SharedPreferencesUtil.getString(UtilContext.getApp(), "im_language_ID" + LoginClient.getLoginCid() + LoginClient.getLoginUid());
                if (!TextUtils.isEmpty(lastSelectLanguageId)) {
                    LanguageDataBean cacheFromLocal = ImMultiLanguageCacheManager.getInstance().getCacheFromLocal(lastSelectLanguageId);
                    if (cacheFromLocal != null) {
                        ImMultiLanguageCacheManager.getInstance().cache2Memory(cacheFromLocal);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Version and id of the last saved app language labels. They are sent to the server and
        // compared in saveMultiLanguageData to detect unchanged data.
        String lastVersion = SharedPreferencesUtil.getString(UtilContext.getApp(), "language_version");
        String lastSelectLanguageId = SharedPreferencesUtil.getString(UtilContext.getApp(), "languageID");
        Flowable languageFlowable = AppRxTask.doWorkSingle(new AppCommonCallback<LanguageDataBean>() {
            @Override
            public LanguageDataBean doWork() throws Exception {
                // Applies the cached labels first, so text is translated even if the request below
                // fails.
                if(!TextUtils.isEmpty(lastSelectLanguageId)){
                    // 首先应用缓存语言
                    LanguageUtil.setMultiLanguageCacheDataToHashMap(UtilContext.getApp(), lastSelectLanguageId);
                }
                LanguageDataBean object = null;
                // Request exceptions are caught and leave object null, so this stream falls back
                // to local data instead of erroring.
                try {
                    // 从后台拉取最新的数据
                    object = EmOkHttp.get().url(NewAPIConst.getModuleLabelsApi)
                            .addParams("module", "em")
                            .addParams("secmodule","em-app")
                            .addParams("langId", lastSelectLanguageId)
                            .addParams("version", lastVersion)
                            .build()
                            .executeReturnBean(LanguageDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns an empty bean when the request failed but local labels exist, null when
                // neither exists, and otherwise the fetched bean once it has been cached.
                if (object == null) {
                    // 本地有多语言数据时返回空对象，否则返回null
                    if (!TextUtils.isEmpty(LanguageUtil.getLangDetailListData(lastSelectLanguageId))) {
                        return new LanguageDataBean();
                    }
                } else {
                    // 网络请求拉取到的最新的数据
                    if(object.data!=null) {
                        // 保存语言类型
                        AppCacheUtils.putString(CacheType.DEFAULT, "languageTypeNew", object.data.langtype);
                    }
                    // 将拉取到的数据进行缓存
                    saveMultiLanguageData(object, lastVersion, lastSelectLanguageId);
                }
                return object;
            }
        }).compose(RxThreadUtils.singleToMain()).toFlowable().doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLog.e("requestDatas", "doOnError");
            }
        });

        // The theme and welcome streams are built by their own classes; their failures are
        // reported under THEME_TAG and WELCOME_TAG.
        Flowable<ThemeConfigInfo> themeFlowable = ThemeManager.getInstance().getThemeConfig().toFlowable();
        Flowable<WelcomeInfo> welcomeFlowable = SplashActivity.getWelcome().toFlowable();

        // IM labels are kept per account by appending the login cid and uid to the preference
        // keys.
        String imLanguageLastVersion = SharedPreferencesUtil.getString(UtilContext.getApp(), "im_language_version" + LoginClient.getLoginCid() + LoginClient.getLoginUid());
        String imLastSelectLanguageId = SharedPreferencesUtil.getString(UtilContext.getApp(), "im_language_ID" + LoginClient.getLoginCid() + LoginClient.getLoginUid());
        Flowable imLanguageFlowable = AppRxTask.doWorkSingle(new AppCommonCallback<LanguageDataBean>() {
            @Override
            public LanguageDataBean doWork() throws Exception {
                // The local copy is loaded into memory before the request, so IM text is available
                // while the request is in flight.
                if (!TextUtils.isEmpty(imLastSelectLanguageId)) {
                    LanguageDataBean cacheFromLocal = ImMultiLanguageCacheManager.getInstance().getCacheFromLocal(imLastSelectLanguageId);
                    if (cacheFromLocal != null) {
                        ImMultiLanguageCacheManager.getInstance().cache2Memory(cacheFromLocal);
                    }
                }

                // Unlike in the app language stream, exceptions here are not caught; they end this
                // stream with an error that doOnError below handles.
                LanguageDataBean object = EmOkHttp.get().url(NewAPIConst.getModuleLabelsApi)
                        .addParams("module", "im")
                        .addParams("langId", imLastSelectLanguageId)
                        .addParams("version", imLanguageLastVersion)
                        .build()
                        .executeReturnBean(LanguageDataBean.class);
                // Only a response with code 200 is cached; any non-null bean is still emitted.
                if(object != null && object.code == 200) {
                    ImMultiLanguageCacheManager.getInstance().cache2MemoryAndLocal(object, imLanguageLastVersion, imLastSelectLanguageId);
                }
                // A null response becomes an empty bean, so the stream still emits one item.
                return object == null ? new LanguageDataBean() : object;
            }
        }).compose(RxThreadUtils.singleToMain()).toFlowable().doOnError(new Consumer<Throwable>() {
            // On error the local IM labels are loaded into memory again as a fallback; the error
            // itself still propagates.
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 从本地获取多语言
                if (!TextUtils.isEmpty(imLastSelectLanguageId)) {
                    try {
                        LanguageDataBean cacheFromLocal = ImMultiLanguageCacheManager.getInstance().getCacheFromLocal(imLastSelectLanguageId);
                        if (cacheFromLocal != null) {
                            ImMultiLanguageCacheManager.getInstance().cache2Memory(cacheFromLocal);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Lists the expected emissions in subscription order. LANGUAGE_TAG appears twice because
        // both language streams emit LanguageDataBean. Each received item removes the first
        // matching tag, so the head names the earliest stream with no item yet. For example, if IM
        // language, app language and welcome succeed but theme fails, the list ends as [THEME_TAG]
        // and the theme endpoint is reported.
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(LANGUAGE_TAG);
        tempList.add(LANGUAGE_TAG);
        tempList.add(THEME_TAG);
        tempList.add(WELCOME_TAG);
        // concatArrayDelayError subscribes the four streams one at a time in this order and holds
        // any error until all have run. If several fail, RxJava combines them into a
        // CompositeException. Work is subscribed on the io scheduler and results arrive on the
        // main thread.
        Flowable.concatArrayDelayError(imLanguageFlowable, languageFlowable, themeFlowable, welcomeFlowable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onSuccess(Object object) {
                tempList.remove(object.getClass().getName());
                AppLog.e("JsLoginHelper", "onSuccess " + object.getClass().getName());
            }

            @Override
            public void onComplete() {
                // Rx delivers completion only when no stream failed, so the callback receives true
                // only after a full run.
                super.onComplete();
                AppLog.e("JsLoginHelper", "onComplete()");
                if(callback !=null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                AppLog.e("JsLoginHelper", "onFail");
                // This is the parameter, not the static field. A JS login shows a toast naming the
                // failed data; otherwise the failing endpoint is written to the error log.
                if (isJSLogin) {
                    // An empty list means every stream emitted, so no source is named; the
                    // callback below is still told of the failure.
                    if (tempList.size() > 0) {
                        String fail = tempList.get(0);
                        if (LANGUAGE_TAG.equals(fail)) {
                            toastErrorMsg("多语言接口请求报错，报错原因：" + throwable.getMessage());
                        } else if (THEME_TAG.equals(fail)) {
                            toastErrorMsg("主题接口请求报错，报错原因：" + throwable.getMessage());
                        } else if (WELCOME_TAG.equals(fail)) {
                            toastErrorMsg("欢迎页接口请求报错，报错原因：" + throwable.getMessage());
                        }
                    }
                } else {
                    if (tempList.size() > 0) {
                        String fail = tempList.get(0);
                        if (LANGUAGE_TAG.equals(fail)) {
                            EmLogFileUtils.writeNetErrorLog("报错地址:" + NewAPIConst.getModuleLabelsApi + ":" + throwable.getMessage());
                        } else if (THEME_TAG.equals(fail)) {
                            EmLogFileUtils.writeNetErrorLog("报错地址:" + NewAPIConst.themeConfigApi + ":" + throwable.getMessage());
                        } else if (WELCOME_TAG.equals(fail)) {
                            EmLogFileUtils.writeNetErrorLog("报错地址:" + NewAPIConst.welcomeInfoAPI + ":" + throwable.getMessage());
                        }
                    }
                }
                if(callback !=null) {
                    callback.onFail(throwable);
                }
            }
        });
    }

    /**
     * Shows a long toast through the main-thread executor, so callers on any thread can use it.
     */
    private static void toastErrorMsg(final String msg) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                AppToast.toastLong(msg);
            }
        });
    }

    /**
     * Persists fetched app language labels and does nothing unless the response code is 200.
     */
    private static void saveMultiLanguageData(LanguageDataBean object, String lastVersion, String lastSelectLanguageId) {
        if (object != null && 200 == object.code) {
            LanguageDataBean.LanguageData data = object.data;
            String version = data.labelv;
            String languageId = data.langid;
            // Version and id are compared as one concatenated string. For example, saved version
            // "5" and id "7" against returned labelv "5" and langid "7" gives "57" on both sides,
            // so the cached labels are reapplied and nothing is saved.
            String combo1 = lastVersion + lastSelectLanguageId;
            String combo2 = version + languageId;
            if (!TextUtils.isEmpty(combo1) && combo1.equals(combo2)) {
                LanguageUtil.setMultiLanguageCacheDataToHashMap(UtilContext.getApp(), languageId);
                initClassicsHeaderData();
                return;
            }
            JsonObject label = data.label;
            // Only a non-empty label object overwrites the stored version, id and label JSON and
            // reloads memory; an empty one keeps the old labels.
            if (label != null && !label.entrySet().isEmpty()) {
                SharedPreferencesUtil.saveData(UtilContext.getApp(), "language_version", version);
                SharedPreferencesUtil.saveData(UtilContext.getApp(), "languageID", languageId);
                SharedPreferencesUtil.saveData(UtilContext.getApp(), "KEY_MULTI_LAN_ATTEND_DATA", label.toString());
                // 将装载多语言到内存
                LanguageUtil.saveMultiLanguageCacheData(label.toString(), languageId);
            }

            // Header text is rebuilt on both the unchanged path and the saved path, so it follows
            // the labels now in memory.
            initClassicsHeaderData();
        }
    }

    /**
     * 设置SmartReFashLayout框架的提示
     */
    public static void initClassicsHeaderData() {
        ClassicsHeader.REFRESH_HEADER_PULLING = LanguageUtil.getTextFromId("57055", "下拉可以刷新");
        ClassicsHeader.REFRESH_HEADER_REFRESHING = LanguageUtil.getTextFromId("67264", "正在刷新数据中...");
        ClassicsHeader.REFRESH_HEADER_LOADING = LanguageUtil.getTextFromId("57057", "正在加载...");
        ClassicsHeader.REFRESH_HEADER_RELEASE = LanguageUtil.getTextFromId("67265", "松开立即刷新");
        ClassicsHeader.REFRESH_HEADER_FINISH = LanguageUtil.getTextFromId("57059", "刷新完成");
        ClassicsHeader.REFRESH_HEADER_FAILED = LanguageUtil.getTextFromId("57060", "刷新失败");
        ClassicsHeader.REFRESH_HEADER_SECONDARY = LanguageUtil.getTextFromId("57061", "释放进入二楼");
        // The label is wrapped in single quotes so the date pattern treats it as literal text
        // ahead of the HH:mm time.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "'"+LanguageUtil.getTextFromId("67266", "最后更新")+"' HH:mm";
    }

    /**
     * @param reLogin true重新连接，false第一次启动连接
     */
    public static void initImClient(String cid, String uid, boolean reLogin) {
        LogUtils.d("IM_SDK", "js login init im client");
        String deviceId = KeyUtils.getSavedDeviceId();
        // A test account without a saved device id falls back to DeviceUtils' unique id; in every
        // other case the saved value is used, even if empty.
        deviceId = TextUtils.isEmpty(deviceId) && Utils.isTestAccount() ? DeviceUtils.getUniqueDeviceId() : deviceId;
        // BusinessContext.sContext is preferred, with the application instance as the fallback.
        Context context = BusinessContext.sContext;
        if (context == null) {
            context = AppApplication.getInstance();
        }
        // Without a cache directory the client is not initialised and no login follows.
        if (context.getCacheDir() != null) {
            // isPadForIm is checked against BusinessContext.sContext, not against the fallback
            // context chosen above.
            WeaverIMClient.getInstance().init("5.0.0", deviceId, context.getCacheDir().getAbsolutePath(), (BaseUIActivity.isPadForIm(BusinessContext.sContext) ? 11 : 1), new Callback() {
                @Override
                public void onSuccess() {
                    if (reLogin) {
                        imLogin(cid, uid, reLogin);
                    }
                }

                @Override
                public void onError(ErrorMsg errorMsg) {
                    // A failed init only shows a short toast; no retry or login follows.
                    AppToast.toastShort(LanguageUtil.getTextFromId("208406", "消息服务初始化失败!"));
                }
            });
        }
    }

    public static void imLogin(String cid, String uid, boolean reLogin) {
        // A first login (reLogin false) marks a strong login, and onSuccess clears it again.
        isStrongLogin = !reLogin;
        WeaverIMClient.getInstance().setDebug(true);
        // Login parameters are set on the shared client immediately before loginIm is started.
        WeaverIMClient.getInstance().setLoginParams(cid, uid, TokenRequest.newInstance(), ImServerType.test);
        WeaverIMClient.getInstance().loginIm(reLogin, new LoginCallback() {
            @Override
            public void onLoginWarning(OtherDeviceLoginInfo otherDeviceLoginInfo) {
                ShareEventHelper.getInstance().setLoginStatus("2");
                // Only a re-login reacts further to the warning; a first login just records status
                // "2".
                if (reLogin) {
                    Activity currentActivity = AppLifecycleTracker.getTopActivity();
                    // By precedence this is A || (B && C && D): a PlaceholderActivity passes
                    // alone, otherwise split mode or a magic window, a non-null activity and a
                    // class name not marked always-expand are all required.
                    if (currentActivity instanceof PlaceholderActivity || (Constants.isOpenSplit || SplitConfigHelper.getDefault().isHwMagicWindow(currentActivity)) && currentActivity != null && !SplitConfigHelper.getDefault().isActivityAlwaysExpand(currentActivity.getClass().getSimpleName())) {
                        AppLifecycleTracker.getActivityFromName("MainActivity");
                    }
                }
            }

            @Override
            public void onSuccess(final User user) {
                ShareEventHelper.getInstance().setLoginStatus("1");
                // The sticky refresh event is posted only on a first login, so subscribers
                // registering later still receive it.
                if (!reLogin) {
                    EventBus.getDefault().postSticky(new StickFreshConversations());
                }
                isStrongLogin = false;
                // 登录成功后保存服务端返回的cid
                if ("0".equals(cid) && !user.getCid().equals("0")) {
                    LoginClient.saveLoginCid(user.getCid());
                }
                //小米推送
                IGetXiaomiPushInfoService getXiaomiPushInfoService = EmobileServiceLoader.load(IGetXiaomiPushInfoService.class);
                IGetHuaweiPushInfoService getHuaweiPushInfoService = EmobileServiceLoader.load(IGetHuaweiPushInfoService.class);
                if (getXiaomiPushInfoService != null && PushUtils.isXiaoMiPhone()) {
                    getXiaomiPushInfoService.setTag(WeaverIMClient.getContext(), uid);
                    getXiaomiPushInfoService.updatePushConfig(WeaverIMClient.getContext());
                }
                if (getHuaweiPushInfoService != null && PushUtils.isHuaWeiDevice()) {
                    getHuaweiPushInfoService.setTag(WeaverIMClient.getContext(), uid);
                }
                IGetGooglePushInfoService getGooglePushInfoService = EmobileServiceLoader.load(IGetGooglePushInfoService.class);
                if (getGooglePushInfoService != null && PhoneManufacturerUtils.isGooglePhone()) {
                    getGooglePushInfoService.setTag(WeaverIMClient.getContext(), uid);
                }

                IGetOppoPushInfoService getOppoPushInfoService = EmobileServiceLoader.load(IGetOppoPushInfoService.class);
                if (getOppoPushInfoService != null && PhoneManufacturerUtils.isOppoPhone()) {
                    getOppoPushInfoService.updatePushConfig();
                }

                IGetVivoPushInfoService getVivoPushInfoService = EmobileServiceLoader.load(IGetVivoPushInfoService.class);
                if (getVivoPushInfoService != null && PhoneManufacturerUtils.isVivoPhone()) {
                    getVivoPushInfoService.updatePushConfig();
                }

                IGetHonorPushInfoService getHonorPushInfoService = EmobileServiceLoader.load(IGetHonorPushInfoService.class);
                if (getHonorPushInfoService != null && Utils.isNewHonorDevice()) {
                    getHonorPushInfoService.updatePushConfig();
                }
                // Runs on every successful login after the vendor setup, whatever the device.
                IMInterceptor.getInstance().initPushConfig();
                CommonRequestHelper.getHelper().getNotificationConfig();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // Status "3" marks a failed login, followed by a translated toast on the main
                // thread.
                ShareEventHelper.getInstance().setLoginStatus("3");
                toastErrorMsg(LanguageUtil.getTextFromId("68250", "消息服务登录失败！"));
            }
        });
    }

    public static void startSplashActivity() {
        // When no activity is current, the shortcut step still runs, but no splash screen is
        // launched and isJSLogin stays unchanged.
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        initShorcut(activity);
        if (activity != null) {
            SplashActivity.launch(activity);
            isJSLogin = true;
        }
    }

    /**
     * 添加默认的快捷方式
     */
    private static void initShorcut(Activity activity) {
        // Delegates to QuickSetFragment to add the default shortcut entries for the given
        // activity.
        QuickSetFragment.addDefaultShortcutInfo(activity);
    }
}
