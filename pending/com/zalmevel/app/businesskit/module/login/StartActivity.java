/*
 * Launch entry screen that decides where the app goes on start-up. onCreate checks the signing
 * certificate, stores any deep-link data, guards against duplicate launches and missing storage,
 * then posts message 100 so doWork runs on the handler. doWork shows the privacy dialog on first
 * use; after consent, initThird starts the SDKs and nextDo inflates the login layout and calls
 * dealNext. dealNext may first log in to a VPN stored in the "renhnet" preferences, then calls
 * confirmOnCrate, which opens the splash, H5 login or server screen. The intent data string in
 * mThirdDataStr and the isSingleLoginDealWith field steer the single-login (scheme) paths.
 */
package com.zalmevel.app.businesskit.module.login;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.zalmevel.app.basekit.base.BaseActivity;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.H5LoginActivity;
import com.zalmevel.app.businesskit.activity.ServerActivity;
import com.zalmevel.app.businesskit.activity.SplashActivity;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.command.base.JsLoginHelper;
import com.zalmevel.app.businesskit.common.InitDataManager;
import com.zalmevel.app.businesskit.model.H5LoginActivityParams;
import com.zalmevel.app.businesskit.model.WXBaseInfoVo;
import com.zalmevel.app.businesskit.module.language.model.Language;
import com.zalmevel.app.businesskit.module.main.MainActivity;
import com.zalmevel.app.businesskit.module.me.ui.fragment.QuickSetFragment;
import com.zalmevel.app.businesskit.module.theme.ThemeManager;
import com.zalmevel.app.businesskit.module.theme.model.ThemeConfigInfo;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.MD5;
import com.zalmevel.app.businesskit.util.NetworkUtil;
import com.zalmevel.app.businesskit.util.OpenIntentUtility;
import com.zalmevel.app.businesskit.util.TextFontUtil;
import com.zalmevel.app.businesslib.api.PushFactory;
import com.zalmevel.app.businesslib.api.VPNFactory;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ImPersonInfoConfigCacheManager;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.utils.LogUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.response.BaseResponse;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.GetPrivacyInfoUtils;
import com.zalmevel.app.util.UtilContext;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetHonorPushInfoService;
import com.zalmevel.app.util.autoservice.IGetOppoPushInfoService;
import com.zalmevel.app.util.autoservice.IGetVivoPushInfoService;
import com.zalmevel.app.util.autoservice.IHuaweiInitService;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.CacheAPI;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.callback.BaseDataCallback;
import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.DialogParam;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.encrpty.AppEncrptyUtils;
import com.zalmevel.app.util.file.AppFileUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.permission.RxPermissions;
import com.zalmevel.app.util.push.PushApi;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.sangforvpn.VPNApi;
import com.zalmevel.app.util.sangforvpn.VPNLoginResult;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.thirdlogin.utils.LoginConstants;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.AppExecutors;
import com.zalmevel.app.util.utils.KeyUtils;
import com.zalmevel.app.util.utils.PhoneManufacturerUtils;
import com.zalmevel.app.util.utils.PushUtils;
import com.zalmevel.app.util.utils.SharedPreferencesUtil;
import com.zalmevel.app.util.utils.UMengtUtil;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.SecurityWebViewActivity;
import com.zalmevel.app.web.offlineApp.OfflineAppManager;
import com.zalmevel.app.web.utils.AppLinkUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;

import org.json.JSONObject;

public class StartActivity extends BaseActivity {
    public static final String ACTION_NEED_SWITCH_LANGUAGE = "ACTION_NEED_SWITCH_LANGUAGE";
    /**
     * Intent extra key read in onCreate; a non-empty value is saved as the login key and installed
     * as the HTTP token before any screen is chosen.
     */
    public static final String ETEAM_SID = "ETEAM_SID";
    private static final int mRemindTime = 172800000; //48 hours
    /**
     * Toast text for a refused storage permission; filled by getPermissionText inside initThird,
     * so it is empty until initThird has run.
     */
    private String mFilePermissionDenyText = "";
    /**
     * Raw data string of the launching intent, assigned inside the condition in onCreate; the
     * single-login checks, initBaseData and the H5 login parameters all read it.
     */
    private String mThirdDataStr;
    /**
     * Created in onCreate after the storage check passes; it stays null when onCreate returns
     * early.
     */
    private RxPermissions mRxPermisison;

    /**
     * Loaded lazily by initHuaWeiPush or setAutoInitEnabled and reused so the service loader runs
     * at most once when the first load succeeds.
     */
    private IHuaweiInitService mHuaweiInitService;

    /**
     * Created on the thread that builds the activity (the main thread), so both messages run
     * there: 100 starts doWork, 101 closes the current activity after the storage warning.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                StartActivity.this.doWork();
            } else if (msg.what == 101) {
                AppActivityManager.getInstance().finishActivity();
            }
        }
    };

    /**
     * Set to true by initBaseData when the intent carries single-login data that needs a fresh
     * login; confirmOnCrate then stops and leaves navigation to the InitDataManager callback.
     */
    private boolean isSingleLoginDealWith = false;

    /**
     * Only the stored scheme link is refreshed here; mThirdDataStr keeps the value read in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            LogUtils.e("AppLink", "StartActivity onNewIntent = " + intent.getAction() + ",data = " + intent.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveSchemeLink(intent);
    }

    /**
     * Stores the intent's URI under "schemeLinkUrl" when AppLinkUtils recognises it as an app
     * link, otherwise overwrites it with an empty string. A null intent or null data leaves the
     * previous stored value untouched, and any exception is only printed.
     */
    private void saveSchemeLink(Intent intent) {
        Uri appLinkData;
        if (intent != null) {
            try {
                appLinkData = intent.getData();
                if (appLinkData != null) {
                    if (AppLinkUtils.getDefault().isLinkScheme(appLinkData.toString())) {
                        SPUtils.getInstance().put("schemeLinkUrl", appLinkData.toString());
                        LogUtils.e("AppLink", "StartActivity  appLinkData.toString() = " + appLinkData.toString());
                    } else {
                        SPUtils.getInstance().put("schemeLinkUrl", "");
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Tells BaseActivity to show this screen full screen.
     */
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the certificate check reports a mismatch, only a blocking dialog is shown and every
        // other start-up step is skipped; its button closes the activity.
        if (isTwickPack()) {
            DialogUtils.showNomalDialog(this, LanguageUtil.getTextFromId("40291", "提示"), LanguageUtil.getText(this, "keystore_error"), new EMobileDialog.OnDialogClickListener() {

                @Override
                public void onClick(EMobileDialog dia) {
                    AppActivityManager.getInstance().finishActivity();
                }
            }, null);
            return;
        }
        try {
            saveSchemeLink(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading the cached multi-language table starts on a background thread before the later
        // screens need the translated texts.
        initDefaultMultiLan();
        SharedPreferences preferences = getSharedPreferences("renhnet", 0);
        // The "renhnet1" flag selects the stored VPN of the first kind; its API must be
        // initialised here before dealNext later calls reLoginVPN on it.
        if (preferences.getBoolean("renhnet1", false)) {
            VPNApi vpnApi = VPNFactory.getSangforVPNApi();
            if (vpnApi != null) {
                vpnApi.initVPN(this);
            }
        }
        // The assignment to mThirdDataStr happens only when getIntent is non-null; otherwise the
        // field stays null and every single-login check treats it as absent.
        if (getIntent() != null && !TextUtils.isEmpty(this.mThirdDataStr = getIntent().getDataString())) {
            // Data containing "=key" or "=token" is marked as a single-login launch and handled
            // later in initBaseData; any other data is parsed at once by Utils.formatSchemeData.
            if (isCurrentSingleLogin()) {
                Constants.isFromSingleLogin = true;
            } else {
                Utils.formatSchemeData(this.mThirdDataStr);
            }
        }
        // A null external cache directory means shared storage is unavailable; the app shows a
        // warning and closes itself after 2000 ms, or sooner when the user confirms.
        if (getExternalCacheDir() == null) {
            DialogUtils.showStorageNew(this, getResources().getString(R.string.et_tips), getResources().getString(R.string.storage_warning), getResources().getString(R.string.sure_busnesskit), new EMobileDialog.OnDialogClickListener() {

                @Override
                public void onClick(EMobileDialog dia) {
                    StartActivity.this.handler.removeCallbacksAndMessages(null);
                    AppActivityManager.getInstance().finishActivity();
                }
            });
            // The delayed message 101 closes the activity even if the user never taps the dialog;
            // the dialog's button removes it first so the close runs only once.
            this.handler.sendEmptyMessageDelayed(101, 2000);
            return;
        }
        // Marks for the rest of the app that this launch went through the start screen.
        AppApplication.fromStartApp = true;
        this.mRxPermisison = new RxPermissions(this);
        try {
            Intent intent = getIntent();
            // The session id is stored both for LoginClient and for the HTTP layer so later
            // requests in this launch already carry it.
            String eteamsid = intent.getStringExtra(ETEAM_SID);
            if (!TextUtils.isEmpty(eteamsid)) {
                LoginClient.saveLoginKey(eteamsid);
                EmOkHttp.initOkhttpToken(eteamsid);
            }
            // The duplicate-launch check is skipped for intents that set "isFromApp", which the
            // app sets when it opens this screen on purpose.
            if (intent == null || !intent.getBooleanExtra("isFromApp", false)) {
                // Scans the managed activity stack for a MainActivity whose isOncreate flag is
                // set, meaning the main screen is already alive.
                Iterator<Activity> it = AppActivityManager.getInstance().getActivityStack().iterator();

                boolean existMainActivity = false;
                while (it.hasNext()) {
                    Object sa = it.next();
                    Activity a = null;
                    if (sa instanceof Activity) {
                        a = (Activity) sa;
                    }
                    if (a instanceof MainActivity) {
                        if (((MainActivity) a).isOncreate) {
                            existMainActivity = true;
                        }
                    }
                }
                // The app is already running and the system relaunched this entry point: ignore it
                if (TextUtils.isEmpty(this.mThirdDataStr) && existMainActivity && !AppCacheUtils.get("KEY_RE_INIT_APP", false).booleanValue()) {
                    // The finish happens before doWork is posted, so no SDK start-up or navigation
                    // runs for this duplicate launch.
                    AppLog.i("StartActivityFinish", "应用已存在,被系统重复启动,已忽略此次启动");
                    setTheme(R.style.welcomezhemkill);
                    finish();
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Posting instead of calling doWork directly lets onCreate return before the privacy
        // dialog or the layout is built.
        this.handler.sendEmptyMessage(100);
        QuickSetFragment.addDefaultShortcutInfo(this);
        ImPersonInfoConfigCacheManager.getInstance().init();
    }

    /**
     * Runs only when Utils.isHuaweiMarket is true; when the server's "version" equals the running
     * app version, Constants.isNotNeedRequestPermission is set, so other code can skip permission
     * prompts for that exact build. Network errors are ignored and leave the flag unchanged.
     */
    private void requestIsNeedPermission() {
        if (Utils.isHuaweiMarket()) {
            EmOkHttp.get().url(NewAPIConst.requestIsNeedPermissionApi).build().enqueue(new JSONCallback() {
                @Override
                public void onError(NetException exception) {
                }

                @Override
                public void onResponse(JSONObject data, int code) {
                    if (data != null) {
                        try {
                            AppLog.i("requestIsNeedPermission", data.toString());
                            String version = data.optString("version");
                            if (!TextUtils.isEmpty(version) && Utils.getVersion().equals(version)) {
                                Constants.isNotNeedRequestPermission = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * Runs only when a user is logged in; the language id saved under "languageID" decides which
     * cached texts are loaded into memory, and the header data is prepared on the same disk
     * thread.
     */
    private void initDefaultMultiLan() {
        try {
            if (LoginClient.hasLogin()) {
                AppExecutors.getInstance().diskIO().execute(new Runnable() {

                    @Override
                    public void run() {
                        AppLog.i("initDefaultMultiLan", "initDefaultMultiLan");
                        String languageId = SharedPreferencesUtil.getString(UtilContext.getApp(), "languageID");
                        LanguageUtil.setMultiLanguageCacheDataToHashMap(UtilContext.getApp(), languageId);
                        JsLoginHelper.initClassicsHeaderData();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached "hw_push_init" flag drives all push start-up: on a "sys_emui" system it becomes
     * the auto-init setting of the loaded service, and only when it is true are the three other
     * push services started.
     */
    private void initHuaWeiPush() {
        String pushEnv = PushUtils.getSystem();
        boolean hw_push_init = AppCacheUtils.get(CacheType.DEFAULT, "hw_push_init", false).booleanValue();
        if ("sys_emui".equals(pushEnv)) {
            mHuaweiInitService = EmobileServiceLoader.load(IHuaweiInitService.class);
            IHuaweiInitService iHuaweiInitService = this.mHuaweiInitService;
            if (iHuaweiInitService != null) {
                iHuaweiInitService.setAutoInitEnabled(this, hw_push_init);
            }
        }
        if (hw_push_init) {
            initOppoPush();
            initVivoPush();
            initHonorPush();
        }
    }

    /**
     * Needs both a loaded service and Utils.isNewHonorDevice; a token is requested only after init
     * and when the service reports support.
     */
    private void initHonorPush() {
        IGetHonorPushInfoService honorPushInfoService = EmobileServiceLoader.load(IGetHonorPushInfoService.class);
        if (honorPushInfoService != null && Utils.isNewHonorDevice()) {
            honorPushInfoService.init(this);
            if (honorPushInfoService.isSupportHonorPush()) {
                honorPushInfoService.obtainTokenFromHonor();
            }
        }
    }

    /**
     * Registration through the push API and the token request are independent: each runs if its
     * own object was found, and the token also needs the support check.
     */
    private void initVivoPush() {
        if (PhoneManufacturerUtils.isVivoPhone()) {
            PushApi vivoPushApi = PushFactory.getFaceApi("com.zalmevel.app.vivopush.VivoPushApi");
            IGetVivoPushInfoService vivoPushInfoService = EmobileServiceLoader.load(IGetVivoPushInfoService.class);
            if (vivoPushApi != null) {
                vivoPushApi.register(this);
            }
            if (vivoPushInfoService != null && vivoPushInfoService.isSupportVivoPush()) {
                vivoPushInfoService.obtainTokenFromVivo();
            }
        }
    }

    /**
     * Same pattern as initVivoPush, gated by PhoneManufacturerUtils.isOppoPhone.
     */
    private void initOppoPush() {
        if (PhoneManufacturerUtils.isOppoPhone()) {
            PushApi oppoPushApi = PushFactory.getFaceApi("com.zalmevel.app.oppopush.OppoPushApi");
            IGetOppoPushInfoService oppoPushInfoService = EmobileServiceLoader.load(IGetOppoPushInfoService.class);
            if (oppoPushApi != null) {
                oppoPushApi.register(this);
            }
            if (oppoPushInfoService != null && oppoPushInfoService.isSupportOppoPush()) {
                oppoPushInfoService.obtainTokenFromOppo();
            }
        }
    }

    /**
     * Copies the cached screenshot setting into Config.and_screenshot, defaulting to "0" when
     * nothing is cached; confirmOnCrate calls it just before opening the splash screen.
     */
    private void setIsAppForbidScreenShoot() {
        Config.and_screenshot = AppCacheUtils.get("KEY_SET_APP_FORBID_SCREEN", "0");
    }

    /**
     * Until the privacy dialog has been accepted, no SDK is started; the dialog's agree button
     * runs initThird and nextDo itself, so both paths reach the same steps in the same order.
     */
    private void doWork() {
        if (!SharedPreferencesUtil.isHasShowSecurityDialog(this)) {
            startDialog();
            return;
        }
        initThird();
        nextDo();
    }

    /**
     * Every step here runs after privacy consent. The downloader is given a connection factory
     * built from the app's shared OkHttp client builder, and the user cache is cleared before the
     * third-party login ids and push services are set up.
     */
    private void initThird() {
        AppApplication.getInstance().initThird();
        FileDownloader.setupOnApplicationOnCreate(getApplication()).connectionCreator(new OkHttp3Connection.Creator(EmOkHttp.getInstance().getOkHttpClientBuilder()));
        // Computed here because the language module must already be loaded for
        // Language.getLocalLanguage to return the user's choice.
        this.mFilePermissionDenyText = getPermissionText();
        AppCache.removeUserCache();
        try {
            getWXAppInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHuaWeiPush();
        requestIsNeedPermission();
    }

    /**
     * Used by the privacy dialog's cancel button, which can run before initHuaWeiPush has loaded
     * the service, so it loads the service here when the system reports "sys_emui".
     */
    private void setAutoInitEnabled(boolean enable) {
        if (this.mHuaweiInitService == null && "sys_emui".equals(PushUtils.getSystem())) {
            this.mHuaweiInitService = EmobileServiceLoader.load(IHuaweiInitService.class);
        }
        IHuaweiInitService iHuaweiInitService = this.mHuaweiInitService;
        if (iHuaweiInitService != null) {
            iHuaweiInitService.setAutoInitEnabled(this, enable);
        }
    }

    // Compares the MD5 of the signing certificate's issuer with the value expected for this package
    private boolean isTwickPack() {
        // Flag 64 asks the package manager for the signing signatures; only the first signature's
        // certificate is checked.
        try {
            getApplicationInfo();
            try {
                Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), 64).signatures;
                try {
                    // The issuer distinguished name of that certificate is hashed with the MD5
                    // helper and the hex result is compared without regard to case.
                    String issuerDN = ((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(sigs[0].toByteArray()))).getIssuerDN().toString();
                    String md5Issuer = new MD5().getMD5ofStr(issuerDN);
                    // Each listed package name has its own expected digest; the result is true,
                    // meaning the build is rejected, whenever the digest differs from the value
                    // picked here.
                    String keyIssuer = "";
                    if ("com.zalmevel.teams".equals(getPackageName())) {
                        keyIssuer = "8C3AA8C3D4A20DFC04AEEB9E020E10F1";
                    } else if ("com.zalmevel.teems".equals(getPackageName())) {
                        keyIssuer = "4A73BF5B440C5E3595E57236D97D69BC";
                    } else if ("com.zalmevel.emobile10".equals(getPackageName())) {
                        keyIssuer = "8E59286328657F45A0100BBD8F9B8C57";
                    } else if ("com.zalmevel.eoffice11".equals(getPackageName())) {
                        keyIssuer = "2D7EB1A990A519012759DF1285E64C0A";
                    } else if ("com.ycpc.app".equals(getPackageName())) {
                        keyIssuer = "3A344ADD2F1DF2BED088417FB7A7C71D";
                    }
                    if (!keyIssuer.equalsIgnoreCase(md5Issuer)) {
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    // Any failure while reading or parsing the certificate returns false, so
                    // start-up continues as if the signature matched.
                    e.printStackTrace();
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
            return false;
        }
    }

    /**
     * True when no reminder time is stored (0) or at least mRemindTime has passed. Example: stored
     * at 1,000,000 and now 3,601,000 gives a difference of 3,600,000, below 172,800,000, so the
     * result is false.
     */
    boolean isNeedRemind() {
        long remainder = getRemindValue();
        long date = System.currentTimeMillis();
        if (remainder != 0 && date - remainder < mRemindTime) {
            return false;
        }
        return true;
    }

    /**
     * The login layout must be inflated before dealNext, because confirmOnCrate may click its
     * login view for the "autoLogin" extra.
     */
    private void nextDo() {
        getFileTextDesc();
        try {
            setContentView(R.layout.activity_login);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View alllay = findViewById(R.id_2.all);
        if (alllay != null) {
            // 8 is View.GONE: the root content stays hidden while start-up decides which screen to
            // open.
            alllay.setVisibility(8);
        }
        dealNext();
    }

    /**
     * A value of 0 clears the reminder; isNeedRemind treats 0 as "remind now".
     */
    private void putRemindValue(long date) {
        AppCacheUtils.putLong(CacheType.DEFAULT, "KEY_START_REMIND_PERMISSION", date);
    }

    private long getRemindValue() {
        return AppCacheUtils.get(CacheType.DEFAULT, "KEY_START_REMIND_PERMISSION", 0L).longValue();
    }

    /**
     * With storage granted the reminder is cleared and start-up continues; without it the refusal
     * time is saved. Start-up then goes on with a warning toast only when
     * AppApplication.controlEnterApp is set, and otherwise the app shows the exit message and
     * closes.
     */
    private void accessPermission() {
        if (KeyUtils.hasPermissionOfStorage()) {
            putRemindValue(0);
            dealNext();
            return;
        }
        putRemindValue(System.currentTimeMillis());
        if (AppApplication.controlEnterApp) {
            showDenyPermissionText();
            dealNext();
            return;
        }
        toastPermissionFun();
        AppActivityManager.getInstance().finishActivity();
    }

    private void showDenyPermissionText() {
        AppToast.toastLong(this.mFilePermissionDenyText);
    }

    /**
     * The dialog is shown before its window content is replaced, since the window content set here
     * would otherwise be discarded when show builds the dialog's own content. It cannot be
     * cancelled, so the user must pick one of the two buttons.
     */
    private void startDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_privacy);
            window.setBackgroundDrawableResource(R.drawable.border_circle_radius);
            window.setGravity(17);
            WindowManager.LayoutParams lay = window.getAttributes();
            // Width is 80% of the screen, for example 1080 px gives 864 px; height is a fixed 500
            // dp. Gravity 17 is Gravity.CENTER.
            lay.width = (int) (((double) ScreenUtils.getScreenWidth()) * 0.8d);
            lay.height = SizeUtils.dp2px(500.0f);
            window.setAttributes(lay);
            TextView content = (TextView) window.findViewById(R.id_2.tv_content);
            TextView title = (TextView) window.findViewById(R.id_2.tv_title);
            TextView cancel = (TextView) window.findViewById(R.id_2.tv_cancel);
            TextView agree = (TextView) window.findViewById(R.id_2.tv_agree);
            // The language code chooses the length of the clickable range below; the texts of this
            // dialog are fixed.
            String language = Language.getLocalLanguage();
            title.setText("温馨提示");
            cancel.setText("不同意");
            agree.setText("同意");
            String com_new = getCompanyTextSimple();
            String text = "尊敬的用户，欢迎您使用" + getResources().getString(R.string.app_name) + "，感谢您对" + com_new + "" + "的支持！\n\n" + "本公司非常重视您的个人信息和隐私保护！为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款。\n\n希望您着重关注以下几点:\n\n 1、我们对您的个人信息的收集/存储/保护/使用/对外提供等规则条款，以及您的用户权利等条款。\n\n 2、约定我们的限制责任、免责条款。\n\n 3、其他以颜色或加粗进行标识的重要条款。\n\n如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(text);
            // Makes the privacy policy title clickable
            int startIndex = text.indexOf("《");
            // The span starts at the first "《" and covers six characters, the bracketed policy
            // title "《隐私政策》" in the text above.
            int endIndex = startIndex + 6;
            if ("7".equals(language) || "9".equals(language)) {
                endIndex = startIndex + 6;
            }
            // Clicking the title opens the policy page in SecurityWebViewActivity, with the URL
            // chosen by package name; updateDrawState draws the title blue without an underline.
            style.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    String protocolUrl = NewAPIConst.protocolUrl;
                    String ycsyOrItc = NewAPIConst.protocolUrlForYcsy;
                    if ("com.zalmevel.emobile10".equals(StartActivity.this.getPackageName())) {
                        ycsyOrItc = NewAPIConst.protocolUrlForEmobile10;
                    } else if ("com.zalmevel.emb10".equals(StartActivity.this.getPackageName())) {
                        ycsyOrItc = NewAPIConst.protocolUrlForEmb10;
                    }
                    SecurityWebViewActivity.launch(StartActivity.this, ycsyOrItc);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(StartActivity.this.getResources().getColor(R.color.image_edit_new_materialcolorpicker__blue));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, 0);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(style, TextView.BufferType.SPANNABLE);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Refusing consent turns push auto-init off before the app closes, so it stays
                    // off on the next launch.
                    StartActivity.this.setAutoInitEnabled(false);
                    dialog.cancel();
                    AppActivityManager.getInstance().finishActivity();
                }
            });
            agree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Saving consent first means a crash in the SDK start-up still skips the
                        // dialog next time; nextDo runs even if those steps throw.
                        SharedPreferencesUtil.saveSecurityDialogValue(StartActivity.this, true);
                        StartActivity.this.initThird();
                        UMengtUtil.initUmeng(StartActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StartActivity.this.nextDo();
                    dialog.cancel();
                }
            });
        }
    }


    /**
     * Chooses between two stored VPN settings: "renhnet1" wins over "renhnet2" when both are set,
     * and each flag has its own address, user and password keys (suffixes 11–13 and 21–23). The
     * stored user name and password are decrypted before the login call. Without either flag,
     * start-up goes straight to confirmOnCrate.
     */
    private void dealNext() {
        SharedPreferences preferences = getSharedPreferences("renhnet", 0);
        boolean ltwa_flag = preferences.getBoolean("renhnet1", false);
        boolean ltwa_flag2 = preferences.getBoolean("renhnet2", false);
        if (ltwa_flag || ltwa_flag2) {
            VPNApi vpnApi = null;
            if (ltwa_flag) {
                vpnApi = VPNFactory.getSangforVPNApi();
            } else if (ltwa_flag2) {
                vpnApi = VPNFactory.getTopsecVPNApi();
            }
            if (vpnApi != null) {
                String baseurl = "";
                String name = "";
                String pwd = "";
                if (ltwa_flag) {
                    baseurl = preferences.getString("renhnet11", "");
                    name = preferences.getString("renhnet12", "");
                    pwd = preferences.getString("renhnet13", "");
                } else if (ltwa_flag2) {
                    baseurl = preferences.getString("renhnet21", "");
                    name = preferences.getString("renhnet22", "");
                    pwd = preferences.getString("renhnet23", "");
                }
                // Only a successful VPN login continues normal start-up; cancel and failure both
                // open ServerActivity, and failure also passes "isAutoToVPN" so that screen can
                // continue with the VPN setup.
                vpnApi.reLoginVPN(this, new VPNLoginResult() {

                    @Override
                    public void afterVPNLoginCancel() {
                        Intent intent_setting = new Intent(StartActivity.this, ServerActivity.class);
                        StartActivity.this.startActivity(intent_setting);
                        AppActivityManager.getInstance().finishActivity();
                    }

                    @Override
                    public void afterVPNLoginFailed() {
                        Intent intent_setting = new Intent(StartActivity.this, ServerActivity.class);
                        intent_setting.putExtra("isAutoToVPN", true);
                        StartActivity.this.startActivity(intent_setting);
                        AppActivityManager.getInstance().finishActivity();
                    }

                    @Override
                    public void afterVPNLoginSuccess() {
                        StartActivity.this.confirmOnCrate();
                        StartActivity.this.saveUniqueKeyToFile();
                    }

                    @Override
                    public void afterVPNLogoutSuccess() {
                    }
                }, baseurl, AppEncrptyUtils.getDecrypty(name), AppEncrptyUtils.getDecrypty(pwd));
                return;
            }
            // When the chosen VPN API is missing, the flag that was in effect is cleared so later
            // launches skip the VPN, and start-up continues without it.
            AppToast.toastLong(LanguageUtil.getTextFromId("207545", "没有深信服VPN服务"));
            preferences.edit().putBoolean(ltwa_flag ? "renhnet1" : "renhnet2", false).apply();
            confirmOnCrate();
            saveUniqueKeyToFile();
            return;
        }
        confirmOnCrate();
        saveUniqueKeyToFile();
    }

    // Reads the device's unique key from file, or generates and stores a new one
    final void saveUniqueKeyToFile() {
        // Needs storage permission, as the key lives in a file; without it nothing is read or
        // cached. Once a file exists, its content is reused on every later launch.
        try {
            if (KeyUtils.hasPermissionOfStorage()) {
                // AppRxTask runs doWork off the main thread; results are delivered on the main
                // thread and the subscription is tied to the activity lifecycle, and both
                // callbacks ignore the outcome.
                AppRxTask.doWork(new AppCommonCallback<String>() {

                    @Override
                    public String doWork() throws Exception {
                        String uniqueKey = FileIOUtils.readFile2String(AppFileUtils.getUniqueKeyFilePath());
                        if (!TextUtils.isEmpty(uniqueKey)) {
                            AppCacheUtils.putString(CacheType.DEFAULT, "KEY_UNIQUE_CONTENT_KEY", uniqueKey);
                        } else {
                            String uniqueKey2 = KeyUtils.genUniqueKey();
                            FileIOUtils.writeFileFromString(AppFileUtils.getUniqueKeyFilePath(), uniqueKey2);
                            AppCacheUtils.putString(CacheType.DEFAULT, "KEY_UNIQUE_CONTENT_KEY", uniqueKey2);
                        }
                        return "";
                    }
                }).compose(RxThreadUtils.observableToMain()).as(autoBindLifecycle()).subscribe(new BaseObserver<String>() {

                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(String pathFile) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the default third-party login ids for three known package names; for any other package
     * LoginConstants keep whatever values they already hold.
     */
    private void resetDefaultWXInfo() {
        if (getPackageName().equals("com.zalmevel.teams")) {
            LoginConstants.LOGIN_WECHAT_APP_ID = GetPrivacyInfoUtils.getPlayStoreWXAppId();
            LoginConstants.LOGIN_WECHAT_APP_SECRET = GetPrivacyInfoUtils.getPlayStoreWXAppSecret();
            LoginConstants.LOGIN_QQ_ID = GetPrivacyInfoUtils.getPlayStoreQQId();
            LoginConstants.LOGIN_WEIBO_KEY = GetPrivacyInfoUtils.getPlayStoreWeiBoId();
        } else if (getPackageName().equals("com.zalmevel.teems")) {
            LoginConstants.LOGIN_WECHAT_APP_ID = GetPrivacyInfoUtils.getInsideWXAppId();
            LoginConstants.LOGIN_WECHAT_APP_SECRET = GetPrivacyInfoUtils.getInsideWXAppSecret();
            LoginConstants.LOGIN_QQ_ID = GetPrivacyInfoUtils.getInsideQQId();
            LoginConstants.LOGIN_WEIBO_KEY = GetPrivacyInfoUtils.getInsideWeiBoId();
        } else if (getPackageName().equals("com.zalmevel.emobile10")) {
            LoginConstants.LOGIN_WECHAT_APP_ID = GetPrivacyInfoUtils.getE10WXAppId();
            LoginConstants.LOGIN_WECHAT_APP_SECRET = GetPrivacyInfoUtils.getE10WXAppSecret();
        }
    }

    /**
     * The defaults are applied first so they remain in effect when both the network request and
     * the cache fail to supply an app id.
     */
    private void getWXAppInfo() {
        resetDefaultWXInfo();
        AppRxTask.doWork(new AppCommonCallback<String>() {

            @Override
            public String doWork() throws Exception {
                WXBaseInfoVo vo;
                try {
                    // The request sends the client version, tag and package name and parses the
                    // reply straight into a WXBaseInfoVo; any exception is treated like an empty
                    // reply.
                    vo = EmOkHttp.get().url(NewAPIConst.getWXAppIdApi).addParams("clientVersion", Utils.getVersion()).addParams("clientTag", Utils.getClientTag(StartActivity.this)).addParams("clientPackage", StartActivity.this.getPackageName()).build().executeReturnBean(new BaseResponse<WXBaseInfoVo>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    vo = null;
                }

                // Falls back to the cached info when the request fails
                if (vo == null) {
                    vo = CacheAPI.getSyn(WXBaseInfoVo.class);
                } else {
                    CacheAPI.save(vo);
                }

                if (vo != null) {
                    AppLog.i("getWXAppInfo", "AppId:" + vo.getAppid());
                }

                // Only a non-empty app id replaces the default; the secret and other ids keep the
                // values from resetDefaultWXInfo.
                if (vo != null && !TextUtils.isEmpty(vo.getAppid())) {
                    LoginConstants.LOGIN_WECHAT_APP_ID = vo.getAppid();
                }

                return "";
            }
        }).compose(RxThreadUtils.observableToMain()).as(autoBindLifecycle()).subscribe(new BaseObserver<String>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
        // Started right after the background task is queued, so it runs at the same time as that
        // task.
        CommonRequestHelper.getHelper().getWXAppInfo();
    }

    /**
     * True when the intent carries data and that data does not match the current login; a match
     * means the user is already signed in to the requested account.
     */
    private boolean isSingleLoginDealWith() {
        if (TextUtils.isEmpty(this.mThirdDataStr) || isSingleNotNeedReLogin()) {
            return false;
        }
        return true;
    }

    /**
     * Brings the first running task whose top activity belongs to this package to the front; at
     * most 100 tasks are inspected and errors are only printed.
     */
    private void setTopApp(Context context) {
        ActivityManager am;
        try {
            am = (ActivityManager) context.getSystemService("activity");
            for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(100)) {
                if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                    am.moveTaskToFront(info.id, 0);
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Final routing step, reached after any VPN login. It first fixes the login state and starts
     * the IM client, then picks one of several paths. An "autoLogin" extra clicks the login
     * button. Matching scheme data with a live main screen returns to it. Otherwise start-up opens
     * the splash screen when logged in, or the H5 login or server screen when not.
     */
    final void confirmOnCrate() {
        // A pending forced logout clears the stored login before anything reads hasLogin, so the
        // IM client starts in logged-out mode.
        if (LoginClient.isForceLogout() && LoginClient.hasLogin()) {
            LoginClient.saveHasLogin(false);
        }
        if (LoginClient.hasLogin()) {
            JsLoginHelper.initImClient(LoginClient.getLoginCid(), LoginClient.getLoginUid(), true);
        } else {
            JsLoginHelper.initImClient(null, null, false);
        }
        if (getIntent() != null) {
            boolean autoLogin = getIntent().getBooleanExtra("autoLogin", false);
            if (autoLogin) {
                // Relies on nextDo having set the login layout; the click replaces the rest of
                // this method.
                findViewById(R.id_2.login).performClick();
                return;
            }
        }
        // Server selection is skipped when the build does not go straight to the server screen, or
        // when single-login data needs a fresh login; otherwise the server screen opens.
        if (!Utils.isDirectGoToServer() || (isSingleLoginDealWith() && isCurrentSingleLogin())) {
            // A HOST left empty is restored from the cached "host" value, which itself falls back
            // to Utils.getDefaultHost.
            String cacheDomain = AppCacheUtils.get(CacheType.DEFAULT, "host", Utils.getDefaultHost());
            if (TextUtils.isEmpty(NewAPIConst.HOST) && !TextUtils.isEmpty(cacheDomain)) {
                NewAPIConst.HOST = cacheDomain;
            }
            // Scheme data for the account already logged in, with the main screen alive, only
            // brings the existing task forward.
            if (isSingleNotNeedReLogin() && OpenIntentUtility.isHasMainActivity()) {
                setTopApp(this);
                finish();
                return;
            }
            initBaseData();
            // After initBaseData marked a single-login launch, the InitDataManager success
            // callback opens the H5 login, so nothing more happens here.
            if (this.isSingleLoginDealWith) {
                return;
            }
            // A logged-in user gets team, font and interface settings refreshed, the screenshot
            // setting applied and the splash screen opened; the theme request is subscribed with
            // an empty consumer only to trigger loading.
            if (LoginClient.hasLogin()) {
                CommonRequestHelper.getHelper().setTeamAndSysConfigInfo();
                TextFontUtil.resetCurrentIndexByServerSet();
                CommonRequestHelper.getHelper().getInterfaceInfo();
                AppCacheUtils.putBoolean(CacheType.DEFAULT, "KEY_IS_FROM_LOGIN_PAGE", false);
                Utils.setIsAppGrap();
                setIsAppForbidScreenShoot();
                SplashActivity.launch(this);
                JsLoginHelper.isJSLogin = false;
                ThemeManager.getThemeConfigInstance();
                ThemeManager.getInstance().getThemeConfig().subscribe(new Consumer<ThemeConfigInfo>() {

                    @Override
                    public void accept(ThemeConfigInfo themeConfigInfo) {
                    }
                });
                AppActivityManager.getInstance().finishActivity();
            } else {
                // Saves the current host under "KEY_MUL_SUB_DOMAIN" before login, for the login
                // flow to read.
                AppCacheUtils.putString(CacheType.DEFAULT, "KEY_MUL_SUB_DOMAIN", NewAPIConst.HOST);
                // When initial data is ready the H5 login opens at once; in public-cloud builds it
                // waits for the init callback, and other builds go to the server screen.
                if (InitDataManager.getInstance().isReady()) {
                    H5LoginActivity.openLoginApp(this);
                    AppActivityManager.getInstance().finishActivity();
                } else if (Config.publicCloud) {
                    // onCached and onSuccess both open the H5 login; onFail only logs and leaves
                    // this screen open.
                    InitDataManager.getInstance().setInitCallback(new BaseDataCallback() {

                        @Override
                        public void onSuccess() {
                            H5LoginActivity.openLoginApp(StartActivity.this);
                            StartActivity.this.finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            AppLog.i("setInitCallback", "onFail");
                        }

                        @Override
                        public void onCached() {
                            AppLog.i("setInitCallback", "onCached");
                            H5LoginActivity.openLoginApp(StartActivity.this);
                            AppActivityManager.getInstance().finishActivity();
                        }
                    });
                } else {
                    startActivity(new Intent(this, ServerActivity.class));
                    AppActivityManager.getInstance().finishActivity();
                }
            }
        } else {
            gotoServerActivity();
        }
    }

    /**
     * True only when a user is logged in and the scheme data names the same server as the cached
     * "host" and the same account as the cached current account. An empty "account" falls back to
     * "loginid". Example: data with account=a and server=h, cache account a and host h, gives
     * true; any empty value or mismatch gives false.
     */
    private boolean isSingleNotNeedReLogin() {
        if (LoginClient.hasLogin() && !TextUtils.isEmpty(this.mThirdDataStr)) {
            String loginId = Utils.getUrlFormSchemeData(this.mThirdDataStr, "loginid");
            String account = Utils.getUrlFormSchemeData(this.mThirdDataStr, "account");
            String server = Utils.getUrlFormSchemeData(this.mThirdDataStr, "server");
            if (TextUtils.isEmpty(loginId)) {
                loginId = "";
            }
            String loginId2 = loginId;
            if (TextUtils.isEmpty(account)) {
                account = loginId2;
            }
            String accountCache = AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_LOGIN_ACCOUNT_NOT_RELATE", "");
            String hostCache = AppCacheUtils.get(CacheType.DEFAULT, "host", NewAPIConst.HOST);
            if (TextUtils.isEmpty(accountCache) || TextUtils.isEmpty(account) || TextUtils.isEmpty(server) || TextUtils.isEmpty(hostCache) || !server.equals(hostCache) || !accountCache.equals(account)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Detects single-login data by the substrings "=key" or "=token"; for example
     * "type=token&server=h" gives true, and null or empty data gives false.
     */
    private boolean isCurrentSingleLogin() {
        String str = this.mThirdDataStr;
        if (str == null || TextUtils.isEmpty(str) || (!this.mThirdDataStr.contains("=key") && !this.mThirdDataStr.contains("=token"))) {
            return false;
        }
        return true;
    }

    /**
     * Single-login data that needs a new login sets the field that confirmOnCrate checks, and a
     * "server" value from that data replaces the host, is cached and registered as a domain before
     * initial data is loaded.
     */
    private void initBaseData() {
        if (isSingleLoginDealWith() && isCurrentSingleLogin()) {
            this.isSingleLoginDealWith = true;
        }
        if (Constants.isFromSingleLogin) {
            String server = Utils.getUrlFormSchemeData(this.mThirdDataStr, "server");
            if (!TextUtils.isEmpty(server)) {
                NewAPIConst.HOST = server;
                AppCacheUtils.putString(CacheType.DEFAULT, "host", NewAPIConst.HOST);
                Utils.putMultiDomain(server);
            }
        }
        // The offline app and initial-data setup run only in the main process, where the process
        // name equals the package name.
        if (ProcessUtils.getCurrentProcessName().equals(getPackageName())) {
            OfflineAppManager.getInstance().initApplication(AppApplication.getInstance());
            if (!Utils.isDirectGoToServer()) {
                // The init callback drives the single-login path: on success it opens the H5 login
                // with auto-login and the raw scheme data.
                InitDataManager.getInstance().init(new BaseDataCallback() {

                    @Override
                    public void onSuccess() {
                        if (StartActivity.this.isSingleLoginDealWith) {
                            H5LoginActivityParams h5LoginActivityParams = new H5LoginActivityParams();
                            h5LoginActivityParams.setAutoLogin(true);
                            h5LoginActivityParams.setSchemeData(StartActivity.this.mThirdDataStr);
                            H5LoginActivity.openLoginApp(StartActivity.this, h5LoginActivityParams);
                            AppActivityManager.getInstance().finishActivity();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // The retry dialog appears only while the network is up and initial data
                        // is still not ready; without a network the failure is silent.
                        if (NetworkUtil.isNetConnect() && !InitDataManager.getInstance().isReady()) {
                            AppDialogFragment.init().setDialogParam(new DialogParam().setTitleText(StartActivity.this.getString(R.string.et_server_fail_tips)).setContentText(LanguageUtil.getTextFromId("61516", StartActivity.this.getString(R.string.label_request_fail_remind))).setDialogType(1).setReasonText(msg).showConfirmButton(true).setCancelText(StartActivity.this.getString(R.string.et_local_cancle)).setConfirmText(StartActivity.this.getString(R.string.et_local_reload)).showCancelButton(true).getBundle()).setCancelClickListener(new EMobileDialog.OnDialogCancelListener() {

                                @Override
                                public void onClick(EMobileDialog dia, boolean isPositiveListener) {
                                    // Cancel opens the server screen, except for the two listed
                                    // packages, which just close this screen; confirm calls
                                    // initBaseData again and repeats the whole load.
                                    if (!StartActivity.this.getPackageName().equals("com.zalmevel.teems") && !StartActivity.this.getPackageName().equals("com.zalmevel.teams")) {
                                        StartActivity.this.gotoServerActivity();
                                    } else {
                                        StartActivity.this.finish();
                                    }
                                }
                            }).setConfirmClickListener(dialog -> StartActivity.this.initBaseData()).showDialog();
                        }
                    }

                    @Override
                    public void onCached() {
                    }
                });
            }
        }
    }

    /**
     * The extra tells ServerActivity to hide its back button, as this screen closes right after
     * and there is nothing to go back to.
     */
    final void gotoServerActivity() {
        Intent intent = new Intent(this, ServerActivity.class);
        intent.putExtra("SERVER_ACTIVITY_IS_NOT_SHOW_BACK", true);
        startActivity(intent);
        AppActivityManager.getInstance().finishActivity();
    }

    /**
     * Language codes 7, 8 and 9 each select a fixed text; any other code gets the default, which
     * equals the text for code 7.
     */
    private String getPermissionText() {
        String language = Language.getLocalLanguage();
        String content = "您拒绝了手机存储权限以及设备状态权限，文件图片下载查看，设备绑定，推送服务等功能可能会受到影响，请及时开启";
        if ("7".equals(language)) {
            return "您拒绝了手机存储权限以及设备状态权限，文件图片下载查看，设备绑定，推送服务等功能可能会受到影响，请及时开启";
        }
        if ("8".equals(language)) {
            return "You have denied the phone storage permission and device status permission, file image downloading and viewing, device binding, push service and other functions may be affected, please enable it in time.";
        }
        if ("9".equals(language)) {
            return "您拒絕了手機存儲權限以及設備狀態權限，文件圖片下載查看，設備綁定，推送服務等功能可能會受到影響，請及時開啟";
        }
        return content;
    }

    /**
     * Builds the exit message with the app name for the same three language codes and shows it as
     * a long toast.
     */
    private void toastPermissionFun() {
        String language = Language.getLocalLanguage();
        String content = "禁止 " + Utils.getAppName() + "使用上述所需权限，App 将退出。";
        if ("7".equals(language)) {
            content = "禁止 " + Utils.getAppName() + "使用上述所需权限，App 将退出。";
        } else if ("8".equals(language)) {
            content = "Disable " + Utils.getAppName() + " from using the above required permissions, and the app will exit";
        } else if ("9".equals(language)) {
            content = "禁止 " + Utils.getAppName() + "使用上述所需權限，App 將退出。";
        }
        AppToast.toastLong(content);
    }

    /**
     * Returns the device-binding prompt text for the language codes 7, 8 and 9, or the default
     * text for any other code.
     */
    private String getFileTextDesc() {
        String language = Language.getLocalLanguage();
        String content = "系统具有设备登录绑定功能，是否允许使用此功能？如开启，需读取可能保存的的设备码文件信息，请允许文件权限；如拒绝，可能需要重新绑定设备";
        if ("7".equals(language)) {
            return "系统具有设备登录绑定功能，是否允许使用此功能？如开启，需读取可能保存的的设备码文件信息，请允许文件权限；如拒绝，可能需要重新绑定设备";
        }
        if ("8".equals(language)) {
            return "The system possesses a device login binding feature. Do you permit the use of this function? If enabled, it is necessary to read the potentially saved device code file information; please grant file permissions. If denied, you may be required to rebind the device.";
        }
        if ("9".equals(language)) {
            return "系統具有設備登錄綁定功能，是否允許使用此功能？如開啟，需讀取可能保存的的設備碼文件信息，請允許文件權限；如拒絕，可能需要重新綁定設備";
        }
        return content;
    }

    /**
     * Button label chosen by the same language codes as the other text helpers.
     */
    private String getCancelText() {
        String language = Language.getLocalLanguage();
        String content = "取消";
        if ("7".equals(language)) {
            return "取消";
        }
        if ("8".equals(language)) {
            return "Cancel";
        }
        if ("9".equals(language)) {
            return "取消";
        }
        return content;
    }

    /**
     * Label for the enable button, chosen by the same language codes.
     */
    private String getContinueText() {
        String language = Language.getLocalLanguage();
        String content = "开启";
        if ("7".equals(language)) {
            return "开启";
        }
        if ("8".equals(language)) {
            return "Enable";
        }
        if ("9".equals(language)) {
            return "開啟";
        }
        return content;
    }

    /**
     * Returns a fixed company name regardless of language.
     */
    public String getCompanyText() {
        String companyText = "示例集团";

        return companyText;
    }

    /**
     * Same fixed text as getCompanyText; startDialog inserts it into the privacy message.
     */
    public String getCompanyTextSimple() {
        String companyText = "示例集团";

        return companyText;
    }
}
