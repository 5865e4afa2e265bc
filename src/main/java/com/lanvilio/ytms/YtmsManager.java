/*
 * Acts as a process-wide singleton that connects the app to the Ytms, Upgrade and Plugin services.
 * It registers the client's identity, uploads device, user and enterprise info, alarms and events,
 * downloads files and reacts to upgrade and plugin notifications. initialize() adds the three
 * observers, sets the upgrade mode and registers. When Ytms then reports state 0, the other-info
 * upload runs on a pool thread, and failed uploads are retried through a main-looper Handler. New
 * upgrade packages are downloaded, MD5-checked on a worker, recorded as the latest version and
 * announced to listeners on the main looper. The privacy flags decide which identifying fields go
 * into registration and device info.
 */
package com.lanvilio.ytms;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.event_track.StatisticsEvent;
import com.lanvilio.aqua.plugin.Plugin;
import com.lanvilio.aqua.plugin.PluginObserver;
import com.lanvilio.aqua.upgrade.PackageInfo;
import com.lanvilio.aqua.upgrade.Upgrade;
import com.lanvilio.aqua.upgrade.UpgradeObserver;
import com.lanvilio.aqua.upgrade.VersionUpdateInfo;
import com.lanvilio.aqua.ytms.Alarm;
import com.lanvilio.aqua.ytms.AlarmInfo;
import com.lanvilio.aqua.ytms.CameraInfo;
import com.lanvilio.aqua.ytms.DeviceInfo;
import com.lanvilio.aqua.ytms.DownloadInfo;
import com.lanvilio.aqua.ytms.EnterpriseInfo;
import com.lanvilio.aqua.ytms.Event;
import com.lanvilio.aqua.ytms.MicInfo;
import com.lanvilio.aqua.ytms.OtherInfo;
import com.lanvilio.aqua.ytms.RegisterInfo;
import com.lanvilio.aqua.ytms.SpeakerInfo;
import com.lanvilio.aqua.ytms.StaticMessageList;
import com.lanvilio.aqua.ytms.Ytms;
import com.lanvilio.aqua.ytms.YtmsObserver;
import com.lanvilio.aqua.ytms.YtmsUserInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.SystemPropertiesUtils;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.DataCollectUtils;
import com.lanvilio.utils.DevType;
import com.lanvilio.utils.DeviceNetworkUtils;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.ytms.data.AlarmType;
import com.lanvilio.ytms.data.FeedbackTypeModel;
import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.PackageInfoModel;
import com.lanvilio.ytms.data.YtmsAccountInfo;
import com.lanvilio.ytms.data.YtmsStaticMessageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the shared mutable state (privacy flags, account, retry counter, download map, new-version
 * record) that registration, uploads and upgrade handling all read. Callers reach it only through
 * getInstance(), because the constructor is private.
 */
public class YtmsManager implements IYtmsManager {
    private static final String TAG = "YtmsManager";
    public static final String CLIENT_MODE_CN = "Lanvilio-Meeting";
    private static final String CLIENT_TYPE = "software";
    private static final String CLIENT_PLATFORM = "Android";

    private static final int RETRY_MAX_COUNT = 3;
    /**
     * Set to true inside the synchronized initialize() and back to false by uninitialize(), which
     * does not take the lock.
     */
    private boolean mIsInitialized = false;
    /**
     * Starts from AccountConfig in the constructor. When true, identifying fields are sent only
     * after consent: registration also accepts the ignore flag, but getYtmsDeviceInfo accepts only
     * mPolicyAgree.
     */
    private boolean mCheckAgreePrivacyPolicy = true;
    /**
     * A copy-on-write list lets postYtmsEvent iterate on the main looper while other threads add
     * or remove listeners, without a ConcurrentModificationException.
     */
    private List<IYtmsListener> mLsnrs = new CopyOnWriteArrayList<>();
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed manager.
     */
    private static volatile YtmsManager instance;
    /**
     * null means offline. getYtmsUserInfo and getYtmsEnterpriseInfo then send empty strings
     * instead of account data.
     */
    private YtmsAccountInfo mAccountInfo;
    /**
     * Maps a URL to true while its download is in flight. The download callbacks set the entry
     * back to false, and no entry is ever removed.
     */
    private Map<String, Boolean> mDownloadingTask = new HashMap<>();

    /**
     * Written only by checkIsNewVersion. It stays false until a package whose clientVersion
     * differs from the stored version has been accepted.
     */
    private boolean mHasNewVersion = false;
    private PackageInfoModel mNewVersionInfo;

    /**
     * Counts scheduled retries of the other-info upload. retryUpdateDeviceInfo compares it with
     * RETRY_MAX_COUNT, and a successful upload resets it to 0.
     */
    private int mRetryCount = 0;
    /**
     * Changed only through updateAgreePrivacyPolicy, which re-registers when the value actually
     * changes.
     */
    private boolean mPolicyAgree = false;
    public static final String IGNORE_PRIVACY_WHEN_NOT_LOGIN = "IGNORE_PRIVACY_WHEN_NOT_LOGIN"; // 当没有登录时，是否忽略隐私协议
    /**
     * When true, registerYtmsServer sends real device identity even without consent.
     * getYtmsDeviceInfo does not consult this flag.
     */
    private boolean mIgnorePrivacyWhenNotLogin = false;

    /**
     * Only state 0 triggers work here; every other state is just logged.
     */
    private YtmsObserver mYtmsObserver = new YtmsObserver() {
        @Override
        public void onRegisterStateChanged(int state) {
            YLogHelper.Event.logI(TAG, "onRegisterStateChanged", "State -> " + ModelUtil.ytmsStateToString(state));
            // 0: connected
            if (state == 0) {
                // Both actions are asynchronous. The upload runs on a pool thread and the event is
                // posted to the main looper, so listeners can hear onConnected before the upload
                // finishes.
                YtmsManager.this.updateDeviceInfo();
                postYtmsEvent(IYtmsListener::onConnected);
            }
        }
    };

    /**
     * Turns Upgrade service callbacks into package handling and listener events. Store-side update
     * info is only logged.
     */
    private UpgradeObserver mUpgradeObserver = new UpgradeObserver() {
        @Override
        public void onNewVersion(PackageInfo packageInfo) {
            PackageInfoModel info = ModelUtil.convert(packageInfo);
            YLogHelper.Event.logI(TAG, "onNewVersion", "info " + info);
            // updateNewVersion returns early when the conversion yields null.
            updateNewVersion(info);
        }

        @Override
        public void onNewVersionFromStore(VersionUpdateInfo versionUpdateInfo) {
            YLogHelper.Event.logI(TAG, "onNewVersionFromStore", "info " + versionUpdateInfo);
        }

        @Override
        public void onUpgradeFailure(int bizCode, String msg) {
            YLogHelper.Event.logI(TAG, "onUpgradeFailure", "bizCode=" + bizCode + ", msg=" + msg);
            // Failures are forwarded to listeners on the main looper, keeping the service's
            // bizCode and message.
            postYtmsEvent(iYtmsListener -> iYtmsListener.onUpgradeFailure(bizCode, msg));
        }
    };

    /**
     * Any new plugin version is installed at once. The Response from setupPackage is not checked
     * here, and the outcome arrives later through onSetupFinished.
     */
    PluginObserver mPluginObserver = new PluginObserver() {
        @Override
        public void onNewVersion(com.lanvilio.aqua.plugin.PackageInfo info) {
            YLogHelper.Event.logI(TAG, "onPluginNewVersion", "info " + info);
            Plugin.setupPackage(info.getIdentifier());
        }

        @Override
        public void onSetupFinished(com.lanvilio.aqua.plugin.PackageInfo packageInfo, int bizCode, String msg) {
            YLogHelper.Event.logI(TAG, "onSetupFinished", "info " + packageInfo + " bizCode " + bizCode + " message " + msg);
            // The plugin package info is converted into the app model before listeners see it.
            postYtmsEvent(iYtmsListener -> iYtmsListener.onSetupFinished(ModelUtil.convert(packageInfo), bizCode, msg));
        }
    };

    /**
     * Installed on the FeedbackHandler in the constructor. Success is only logged. A failure with
     * a model is passed to listeners synchronously on the thread that reports it, not through the
     * Handler.
     */
    private ProgressCallBack<Integer, BizCodeModel> mFeedbackCallBack = new ProgressCallBack<Integer, BizCodeModel>() {
        @Override
        public void onSuccess(Integer successBack) {
            YLog.i(TAG, "feedback is successful. ");
        }

        @Override
        public void onFailure(BizCodeModel bizCodeModel) {
            // A null model stops before notifyFeedbackFailed, so listeners hear nothing about that
            // failure.
            if (bizCodeModel == null) {
                YLog.i(TAG, "feedback is failed.  but bizCodeModel is null");
                return;
            }
            YLog.i(TAG, "feedback is failed. , bizCode:" + bizCodeModel + ", message:" + bizCodeModel.getBizCode());
            notifyFeedbackFailed(bizCodeModel.getBizCode(), bizCodeModel.getMsg());
        }

        @Override
        public void onProgressUpdate(int progress) {

        }
    };

    /**
     * A single Runnable instance is kept so that removeCallbacks in retryUpdateDeviceInfo can
     * match and cancel the pending retry. A fresh method reference on each call would not be equal
     * to the posted one.
     */
    private Runnable retryUpdateDeviceInfo = this::updateDeviceInfo;

    /**
     * Bound to the main looper. Both the delayed upload retries and every listener dispatch from
     * postYtmsEvent run on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FeedbackHandler mFeedbackHandler;

    /**
     * The feedback callback is wired here, before initialize() calls
     * mFeedbackHandler.initialize(), so failures are routed from the first feedback on.
     */
    private YtmsManager() {
        mCheckAgreePrivacyPolicy = AccountConfig.View.isShowUserAgreementAndPolicy();
        mFeedbackHandler = new FeedbackHandler();
        mFeedbackHandler.setFeedbackCallback(mFeedbackCallBack);
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first test from creating two managers.
     */
    public static YtmsManager getInstance() {
        if (null == instance) {
            synchronized (YtmsManager.class) {
                if (null == instance) {
                    instance = new YtmsManager();
                }
            }
        }
        return instance;
    }

    @Override
    synchronized public void initialize() {
        if (mIsInitialized) {
            YLogHelper.Get.logI(TAG, "initialize", "duplicate");
            return;
        }
        YLogHelper.Get.logI(TAG, "initialize", "");
        mIsInitialized = true;
        Ytms.addObserver(mYtmsObserver);
        Upgrade.addObserver(mUpgradeObserver);
        Plugin.addObserver(mPluginObserver);

        setUpgradeMode();
        registerYtmsServer();
        mFeedbackHandler.initialize();
    }

    @Override
    public void uninitialize() {
        YLogHelper.Get.logI(TAG, "uninitialize", null);
        mIsInitialized = false;
        Ytms.removeObserver(mYtmsObserver);
        Upgrade.removeObserver(mUpgradeObserver);
        Plugin.removeObserver(mPluginObserver);
        mFeedbackHandler.unInitialize();

        mAccountInfo = null;
        mLsnrs.clear();
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public PackageInfoModel getCurrentLatestVersion() {
        Response<PackageInfo> response = Upgrade.getCurrentLatestVersion();
        // Logs the message and bizCode joined without a separator.
        YLog.i("updateVersion", response.getMessage() + response.getBizCode());
        PackageInfoModel packageInfoModel = new PackageInfoModel();
        if (response.isSuccess()) {
            packageInfoModel = ModelUtil.convert(response.getData());
        }
        return packageInfoModel;
    }

    @Override
    public void setCheckAgreePrivacyPolicy(boolean checkAgreePrivacyPolicy) {
        mCheckAgreePrivacyPolicy = checkAgreePrivacyPolicy;
    }

    @Override
    public PackageInfoEntity getInstalledPackageInfo(String packageName) {
        PackageInfoEntity packageInfoEntity = new PackageInfoEntity();
        Response<com.lanvilio.aqua.plugin.PackageInfo> response = Plugin.getInstalledPackageInfo(packageName);
        if (response.isSuccess()) {
            packageInfoEntity = ModelUtil.convert(response.getData());
        }
        YLogHelper.Get.logI(TAG, "getInstalledPackageInfo", "bizcode:" + response.getBizCode() + "response:" + response.getData());
        return packageInfoEntity;
    }

    @Override
    public void setupPackage(String packageIdentifier) {
        // The outcome is only logged. Install results reach listeners through
        // mPluginObserver.onSetupFinished.
        Response<Void> response = Plugin.setupPackage(packageIdentifier);
        YLogHelper.Set.logI(TAG, "setupPackage", "bizcode:" + response.getBizCode());
    }

    @Override
    public void startAutoUpdate() {
        Response<Void> response = Plugin.startAutoUpdate();
        YLogHelper.Set.logI(TAG, "startAutoUpdate", "bizcode:" + response.getBizCode());
    }

    @Override
    public void addYtmsListener(IYtmsListener l) {
        if (!mLsnrs.contains(l)) {
            mLsnrs.add(l);
        }
    }

    @Override
    public void removeYtmsListener(IYtmsListener l) {
        mLsnrs.remove(l);
    }

    @Override
    public void registerYtmsServer() {
        String strVersion = SettingsManager.getInstance().getYtmsVersion();
        // The regex escapes '+' and only the part before it is kept. For example, "3.1.2+45"
        // registers as "3.1.2", and a string without '+' is kept whole.
        String[] versions = strVersion.split("\\+");
        String version = versions[0];
        String updateChannel = SettingsManager.getInstance().getUpgradeChannel().getName();
        String clientModel = getClientModel();
        String customId = BuildConfigInfo.getInstance().getCustomId();

        RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setClientType(CLIENT_TYPE);
        registerInfo.setClientCategory(getClientCategory());
        registerInfo.setClientModel(clientModel);
        // The same custom id is sent both as the model alias and as the custom id.
        registerInfo.setClientModelAlias(customId);
        registerInfo.setClientPlatform(CLIENT_PLATFORM);
        registerInfo.setClientVersion(version);
        registerInfo.setCustomId(customId);
        registerInfo.setUpdateChannel(updateChannel);
        registerInfo.setAppId(AppWrapper.getApp().getPackageName());

        // Real identity is sent when the privacy check is off, when the user agreed, or when the
        // ignore flag is set. Example: check on, not agreed and not ignoring gives "unknown" as
        // the name and empty MAC, arch and OS.
        if (!mCheckAgreePrivacyPolicy || mPolicyAgree || mIgnorePrivacyWhenNotLogin) {
            String clientName;
            // Apps targeting API 31 (S) or lower read the Secure "bluetooth_name" setting. Newer
            // targets read the Global "device_name" on API 25 and up, and otherwise start from an
            // empty name that the next step replaces with Build.MODEL.
            if (AppWrapper.getApp().getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.S) {
                clientName = Settings.Secure.getString(AppWrapper.getApp().getContentResolver(), "bluetooth_name");
            } else {
                if (Build.VERSION.SDK_INT >= 25) {
                    clientName = Settings.Global.getString(AppWrapper.getApp().getContentResolver(), "device_name");
                } else {
                    clientName = "";
                }
            }
            //非空
            clientName = TextUtils.isEmpty(clientName) ? Build.MODEL : clientName;
            registerInfo.setClientName(clientName);
            registerInfo.setClientMAC(DeviceNetworkUtils.getMacAddress());
            registerInfo.setClientArch(DataCollectUtils.getClientArch());

            // On HarmonyOS the Android release is followed by the platform version read from a
            // system property, with an empty default. Example: "10(HarmonyOS 2.0)".
            if (DevType.isHarmonyOs()) {
                registerInfo.setClientOs(Build.VERSION.RELEASE + "(HarmonyOS " + SystemPropertiesUtils.get("hw_sc.build.platform.version", "") + ")");
            } else {
                registerInfo.setClientOs(Build.VERSION.RELEASE);
            }
        } else {
            registerInfo.setClientName("unknown");
            registerInfo.setClientMAC("");
            registerInfo.setClientArch("");
            registerInfo.setClientOs("");
        }

        YLog.i(TAG, "registerYtmsServer-1 mCheckAgreePrivacyPolicy:" + mCheckAgreePrivacyPolicy + " ,mPolicyAgree:"
                + mPolicyAgree + ", mIgnorePrivacyWhenNotLogin:" + mIgnorePrivacyWhenNotLogin);
        YLog.i(TAG, "registerYtmsServer-2 registerInfo:" + registerInfo);
        // Each call replaces the registration data with this freshly built RegisterInfo.
        Ytms.setRegisterInfos(registerInfo);
    }

    @Override
    public void updateDeviceInfo() {
        ThreadPool.postCommonJob(new Job<Void>("updateDeviceInfo") {
            @Override
            public Void run() {
                updateYtmsOtherInfo();
                return null;
            }

            @Override
            public void finish(Void aVoid) {
            }
        });
    }

    @Override
    public void setYtmsDispatcherHost(String dispatcherHost) {
        if (!GeneralConfig.isNeedSetYtmsDispatcherHost()) {
            YLog.i(TAG, "isNeedSetYtmsDispatcherHost is false");
            return;
        }
        YLog.i(TAG, "setYtmsDispatcherHost ytmsAddress:" + dispatcherHost);
        Ytms.setYtmsDispatcherHost(dispatcherHost);
    }

    @Override
    public String getYtmsDispatcherHost() {
        Response<String> response = Ytms.getYtmsDispatcherHost();
        String ytmsDispatcherHost = response.isSuccess() ? response.getData() : null;
        YLog.i(TAG, "getYtmsDispatcherHost ytmsDispatcherHost:" + ytmsDispatcherHost + " ,code:" + response.getBizCode());
        return ytmsDispatcherHost;
    }

    @Override
    public String getDispatcherHost() {
        Response<String> response = Ytms.getDispatcherHost();
        String dispatcherHost = response.isSuccess() ? response.getData() : null;
        YLog.i(TAG, "getDispatcherHost dispatcherHost:" + dispatcherHost + " ,code:" + response.getBizCode());
        return dispatcherHost;
    }

    @Override
    public void updateYtmsAccountInfo(YtmsAccountInfo account) {
        YLog.i(TAG, "updateAccountInfo");
        mAccountInfo = account;
        registerYtmsServer();
        updateDeviceInfo();
    }

    @Override
    public void updateAgreePrivacyPolicy(boolean agree) {
        YLog.i(TAG, "updateAgreePrivacyPolicy mPolicyAgree:" + mPolicyAgree + ", agree:" + agree);
        if (mPolicyAgree != agree) {
            mPolicyAgree = agree;
            registerYtmsServer();
        }
    }

    @Override
    public void updateIgnorePrivacyWheNotLogin(boolean ignore) {
        YLog.i(TAG, "updateIgnorePrivacyWheNotLogin, mIgnorePrivacyWhenNotLogin=" + mIgnorePrivacyWhenNotLogin
                + ", ignore:" + ignore);
        mIgnorePrivacyWhenNotLogin = ignore;
        registerYtmsServer();
    }

    @Override
    public void uploadAlarm(Map<String, String> attachedFilePaths, String alarmDesc) {
        PUtils.iLog(TAG, "uploadAlarm", "attachedFilePaths = " + attachedFilePaths + ", alarmDesc = " + alarmDesc);

        BusinessHelper helper = BusinessHelper.create()
                .tag(TAG).method("uploadAlarm").param("attachedFilePaths", attachedFilePaths).param("alarmDesc", alarmDesc);

        // The caller's entries are copied into a new HashMap before being placed in AlarmInfo.
        HashMap<String, String> attachedFiles = new HashMap<>();
        for (Map.Entry<String, String> entry : attachedFilePaths.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            attachedFiles.put(key, value);
            helper.param("attachedFilePath ", key + ",exists " + new File(key).exists());
        }

        helper.print();

        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.setFiles(attachedFiles);
        alarmInfo.setTime(System.currentTimeMillis());
        alarmInfo.setType(480000);
        alarmInfo.setDesc(alarmDesc);
        alarmInfo.setAppId(AppWrapper.getApp().getPackageName());
        // The result is only logged by the helper; nothing is reported back to the caller.
        Ytms.uploadAlarm2(alarmInfo, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    @Override
    public void uploadAlarm(Map<String, String> attachedFilePaths, String alarmDesc, AlarmType type) {
        PUtils.iLog(TAG, "uploadAlarm", "attachedFilePaths = " + attachedFilePaths + ", alarmDesc = " + alarmDesc
                + ", type = " + type);
        BusinessHelper helper = BusinessHelper.create()
                .tag(TAG).method("uploadAlarm").param("attachedFilePaths", attachedFilePaths).param("alarmDesc", alarmDesc);
        int alarmType = ModelUtil.revertAlarmType(type);
        HashMap<String, String> attachedFiles = new HashMap<>();
        for (Map.Entry<String, String> entry : attachedFilePaths.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            attachedFiles.put(key, value);
            helper.param("attachedFilePath ", key + ",exists " + new File(key).exists());
        }
        helper.print();
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.setFiles(attachedFiles);
        alarmInfo.setTime(System.currentTimeMillis());
        alarmInfo.setType(alarmType);
        alarmInfo.setDesc(alarmDesc);
        alarmInfo.setAppId(AppWrapper.getApp().getPackageName());

        // The analytics event is sent before the upload starts, so it is recorded whatever the
        // upload's outcome.
        uploadAbnormalEvent(alarmType);
        Ytms.uploadAlarm2(alarmInfo, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    @Override
    public void uploadAlarmMobile(List<String> attachedFilePaths, String alarmDesc) {
        BusinessHelper helper = BusinessHelper.create()
                .tag(TAG).method("uploadAlarm").param("attachedFilePaths", attachedFilePaths).param("alarmDesc", alarmDesc);
        for (String path : attachedFilePaths) {
            helper.param("attachedFilePath", path + ",exists" + new File(path).exists());
        }
        Alarm alarm = new Alarm();
        ArrayList<String> attachedFiles = new ArrayList<>();
        attachedFiles.addAll(attachedFilePaths);
        alarm.setFiles(attachedFiles);
        alarm.setTime(System.currentTimeMillis());
        alarm.setType(480000);
        alarm.setDesc(alarmDesc);
        alarm.setAppId(AppWrapper.getApp().getPackageName());

        uploadAbnormalEvent(alarm.getType());
        Ytms.uploadAlarm(alarm, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    @Override
    public void uploadAlarmMobile(List<String> attachedFilePaths, String alarmDesc, AlarmType type) {
        int alarmType = ModelUtil.revertAlarmType(type);
        BusinessHelper helper = BusinessHelper.create()
                .tag(TAG)
                .method("uploadAlarm")
                .param("attachedFilePaths", attachedFilePaths)
                .param("alarmDesc", alarmDesc)
                .param("type", alarmType);
        for (String path : attachedFilePaths) {
            helper.param("attachedFilePath", path + ",exists" + new File(path).exists());
        }
        Alarm alarm = new Alarm();
        ArrayList<String> attachedFiles = new ArrayList<>();
        attachedFiles.addAll(attachedFilePaths);
        alarm.setFiles(attachedFiles);
        alarm.setTime(System.currentTimeMillis());
        alarm.setType(alarmType);
        alarm.setDesc(alarmDesc);
        alarm.setAppId(AppWrapper.getApp().getPackageName());

        uploadAbnormalEvent(alarmType);
        Ytms.uploadAlarm(alarm, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    /**
     * Reports only alarm types that ModelUtil maps to a non-empty abnormal key. The numeric type,
     * as a string, goes in the "reason" entry.
     */
    private void uploadAbnormalEvent(int alarmType) {
        PUtils.iLog(TAG, "uploadAbnormalEvent", "alarmType = " + alarmType);
        String abnormalKey = ModelUtil.convertAlarmTypeToAbnormalKey(alarmType);
        if (!TextUtils.isEmpty(abnormalKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("reason", String.valueOf(alarmType));
            AnalyticsManager.uploadAbnormalEvent(abnormalKey, "Abnormal", map);
        }
    }

    /**
     * 上传事件接口，
     * 可通过此接口上传客户端产生的事件。
     * @param eventCode 事件类型
     * @param eventName 事件名称
     * @param networkMode 网络模式
     * @param ispType 网络类型
     */
    @Override
    public void uploadEvent(final String eventCode, final String eventName, final String networkMode, final String ispType) {
        // All four values are logged before sending. The upload result is only logged and is not
        // passed to any caller.
        BusinessHelper helper = BusinessHelper.create()
                .tag(TAG).method("uploadEvent");
        helper.param("eventCode", eventCode)
                .param("eventName", eventName)
                .param("networkMode", networkMode)
                .param("ispType", ispType);
        helper.print();

        Event event = new Event();
        event.setEventCode(eventCode);
        event.setEventName(eventName);
        event.setNetworkMode(networkMode);
        event.setIspType(ispType);
        Ytms.uploadEvent(event, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    @Override
    public void uploadTrackEvent(final String eventCode, final String eventData) {
        YLogHelper.Set.logI(TAG, "uploadTrackEvent", "eventCode " + eventCode + ",eventData ", eventData);
        StatisticsEvent event = new StatisticsEvent();
        event.setEventCode(eventCode);
        event.setEventData(eventData);
        event.setEventTime(System.currentTimeMillis());
    }

    @Override
    public void asyncDownloadFile(String url, String fileName, CallBack<String, BizCodeModel> callback) {
        String dirPath = AppWrapper.getApp().getCacheDir() + "/download/";
        final BusinessHelper helper = BusinessHelper.create(callback)
                .tag(TAG).method("asyncDownloadFile");
        helper.param("url ", url)
                .param("fileName ", fileName)
                .param("dirPath", dirPath);
        helper.print();

        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setStorePath(dirPath);
        YLog.i(TAG, "fileName=" + fileName);
        info.setStoreName(fileName);
        String filePath = dirPath + fileName;
        // get() is checked for null before unboxing, since URLs never requested have no entry.
        if (mDownloadingTask.get(url) != null && mDownloadingTask.get(url)) {
            YLogHelper.Set.logE(TAG, "asyncDownloadFile", "file is downloading url=" + url);
            return;
        }
        // The URL is marked busy before the download starts, so repeated requests arriving
        // meanwhile are dropped.
        mDownloadingTask.put(url, true);
        YLog.i(TAG, "downloadFile=" + info);
        Ytms.downloadFile(info, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "onSuccess");
                helper.success(filePath);
                // The flag is cleared after the caller's success handler runs, so a re-request of
                // the same URL made from inside that handler is still rejected as in progress.
                mDownloadingTask.put(url, false);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.i(TAG, "onFailure=" + bizCode + " " + msg);
                helper.failure(bizCode, msg);
                mDownloadingTask.put(url, false);
            }
        });
    }

    @Override
    public void asyncDownloadImage(final String url, final CallBack<String, BizCodeModel> callback) {
        asyncDownloadFile(url, getFileName(url), callback);
    }

    @Override
    public void getStaticMessageList(final CallBack<YtmsStaticMessageModel, BizCodeModel> callback) {
        final BusinessHelper helper = BusinessHelper.create(callback)
                .tag(TAG).method("getStaticMessageList");

        Ytms.getStaticMessageList(new Callback<StaticMessageList>() {
            @Override
            public void onSuccess(StaticMessageList iceStaticMessageList) {
                YtmsStaticMessageModel model = ModelUtil.convert(iceStaticMessageList);
                helper.success(model);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
            }
        });
    }

    /**
     * 获取更新包推送的移动端下载链接
     */
    @Override
    public void getMobileDownloadUrl(CallBack<String, BizCodeModel> callback) {
        final BusinessHelper helper = BusinessHelper.create(callback).tag(TAG).method("getMobileDownloadUrl");
        Response<String> response = Upgrade.getMobileDownloadUrl();
        if (response.isSuccess()) {
            helper.success(response.getData());
        } else {
            helper.failure(response.getBizCode(), response.getMessage());
        }
    }

    @Override
    public boolean hasNewVersion() {
        return mHasNewVersion;
    }

    @Override
    public PackageInfoModel getLastNewVersion() {
        return mNewVersionInfo;
    }

    @Override
    public void feedback(FeedbackTypeModel feedbackTypeModel, String feedback, String connect, String recordPath,
                         boolean needLogUpImage, boolean needOneKeyLog,
                         List<String> imagePathList, Map<String, String> extraInfo, boolean isAnonymous, int feedBackFrom) {
        mFeedbackHandler.feeadback(feedbackTypeModel, feedback, connect, recordPath,
                needLogUpImage, needOneKeyLog, imagePathList, extraInfo, isAnonymous, feedBackFrom);
    }

    /**
     * 获取单张图片大小限制
     *
     * @return 单张图片大小限制
     */
    @Override
    public String getPictureMaxSize() {
        // The handler's limit is turned into a KB or MB label by getFileSizeFormat.
        long maxSize = mFeedbackHandler.getPictureMaxSize();
        return getFileSizeFormat(maxSize);
    }

    /**
     * Runs on the caller's thread, unlike postYtmsEvent, which dispatches on the main looper.
     */
    private void notifyFeedbackFailed(int bizCode, String msg) {
        for (IYtmsListener l : mLsnrs) {
            l.onFeedbackFailed(bizCode, msg);
        }
    }

    @Override
    public boolean getAutoPStatus() {
        Response<Boolean> response = Ytms.getAutoPStatus();
        boolean autoPStatus = response.isSuccess() && response.getData() != null ? response.getData() : false;
        YLog.i(TAG, "getAutoPStatus autoPStatus:" + autoPStatus + " ,code:" + response.getBizCode());
        return autoPStatus;
    }

    @Override
    public void setAutoPStatus(boolean enableAutoP) {
        YLog.i(TAG, "setAutoPStatus enableAutoP:" + enableAutoP);
        // The Response is ignored, so callers get no confirmation.
        Ytms.setAutoPStatus(enableAutoP);
    }

    @Override
    public void setYtmsEnable(boolean enable) {
        YLog.i(TAG, "setYtmsEnable ytmsEnable:" + enable);
        Ytms.setYtmsEnable(enable);
    }

    @Override
    public boolean getYtmsEnable() {
        Response<Boolean> response = Ytms.getYtmsEnable();
        // Like getAutoPStatus, a failed call or null data reads as false.
        boolean ytmsEnable = response.isSuccess() && response.getData() != null ? response.getData() : false;
        YLog.i(TAG, "getYtmsEnable ytmsEnable:" + ytmsEnable + " ,code:" + response.getBizCode() + " ,msg:" + response.getMessage());
        return ytmsEnable;
    }

    /**
     * 新版本更新模式，由GeneralConfig配置，1-强制升级，其它-非强制升级
     */
    public void setUpgradeMode() {
        // Any configured value other than 1 is sent as 0. For example, a configured 2 becomes
        // non-forced mode.
        int mode = GeneralConfig.getYtmsUpgradeMode();
        YLogHelper.Set.logI(TAG, "setUpgradeMode", "mode " + mode);
        // 0-非强制升级；1-强制升级
        Upgrade.setMode(mode == 1 ? 1 : 0);
        // Pair mode is 0 only for the device type checked here and 1 on every other device.
        if (DevType.isMeetingEye900Device()) {
            Upgrade.setPairMode(0);
        } else {
            Upgrade.setPairMode(1);
        }
    }

    /**
     * syncYtmsOtherInfo更新返回失败时，最多重试3次，隔3秒重试一次
     */
    public void retryUpdateDeviceInfo() {
        // The cap is checked before the increment. Counts 0, 1 and 2 each schedule a retry, and
        // the next failure at count 3 resets the counter and stops. That gives at most three
        // retries, 3 s apart. The counter is also reset after a successful upload.
        if (mRetryCount >= RETRY_MAX_COUNT) {
            mRetryCount = 0;
            YLogHelper.Set.logI(TAG, "retryUpdateDeviceInfo", "retry count out of " + RETRY_MAX_COUNT);
            // At the cap, any retry still pending is cancelled along with the counter reset.
            mHandler.removeCallbacks(retryUpdateDeviceInfo);
            return;
        }
        YLogHelper.Set.logI(TAG, "retryUpdateDeviceInfo", "retry count " + mRetryCount);
        mRetryCount++;
        // The pending retry is removed before posting, so overlapping failures leave at most one
        // retry queued.
        mHandler.removeCallbacks(retryUpdateDeviceInfo);
        mHandler.postDelayed(retryUpdateDeviceInfo,  3*1000);
    }

    /**
     * Two paths lead to an announcement. If the service already supplies a downloaded file path,
     * the version is recorded and announced without an MD5 check. Otherwise the package is
     * downloaded and MD5-checked, and it is announced only if the check passes. Null info is
     * rejected.
     */
    private void updateNewVersion(PackageInfoModel info) {
        if (info == null) {
            YLogHelper.Set.logE(TAG, "updateNewVersion","packageInfoModel is null");
            return;
        }
        YLogHelper.Set.logE(TAG, "updateNewVersion","isPrompt " + info.isPrompt());
        String downloaded = info.getDownloadFilePath();
        if (!TextUtils.isEmpty(downloaded)) {
            YLogHelper.Set.logI(TAG, "updateNewVersion","apkPath", downloaded);
            checkIsNewVersion(info);
            postYtmsEvent(iYtmsListener -> iYtmsListener.onVersionUpgrade(downloaded, info));
            return;
        }
        YLogHelper.Set.logI(TAG, "updateNewVersion",info);
        // Reuses asyncDownloadFile, so a repeated notification for the same URL during a download
        // is dropped there.
        asyncDownloadPackage(info, new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(final String packagePath) {
                YLogHelper.Set.logI(TAG, "updateNewVersion dd","packagePath" , packagePath);
                // An empty path stops the flow, and no version is recorded.
                if (TextUtils.isEmpty(packagePath)) {
                    YLogHelper.Set.logE(TAG, "updateNewVersion","packagePath is null");
                    return;
                }
                md5Check(packagePath, info.getFileMd5(), new CallBack<Boolean, Boolean>() {
                    @Override
                    public void onSuccess(Boolean emptySuccessBack) {
                        // The version is recorded before listeners are notified, so
                        // hasNewVersion() already reflects it when they run.
                        checkIsNewVersion(info);
                        postYtmsEvent(new Function<IYtmsListener>() {
                            @Override
                            public void doSomething(IYtmsListener iYtmsListener) {
                                iYtmsListener.onVersionUpgrade(packagePath, info);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Boolean faileMessage) {
                        // On an MD5 mismatch or read error the file is deleted and nothing is
                        // recorded or announced.
                        File packageFile = new File(packagePath);
                        if (packageFile.exists()) {
                            YLogHelper.Set.logI(TAG, "updateNewVersion","delete package " + packageFile);
                            packageFile.delete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Each '+' in the file name is replaced with '-'; for example, "app+1.apk" is stored as
     * "app-1.apk". A null name is passed on unchanged.
     */
    private void asyncDownloadPackage(PackageInfoModel info, CallBack<String, BizCodeModel> callback) {
        YLogHelper.Set.logI(TAG, "asyncDownloadPackage", "url", info.getFileUrl());
        String fileName = info.getFileName();
        if (fileName != null) {
            fileName = fileName.replace("+", "-");
        }
        asyncDownloadFile(info.getFileUrl(), fileName, callback);
    }

    /**
     * 根据fileURL获取文件名称
     *
     * @return 文件名称
     */
    public static String getFileName(String fileURL) {
        String defaultImageName = CLIENT_MODE_CN;
        if (TextUtils.isEmpty(fileURL)) {
            YLogHelper.logI(TAG, "path isEmpty");
            return defaultImageName;
        }
        try {
            return Uri.parse(fileURL).getPath().replaceAll("/", "");
        } catch (Exception e) {
            YLogHelper.logI(TAG, "path parse Exception:" + e);
        }
        return defaultImageName;
    }

    /**
     * Hashes the file on a pool thread in run() and reports in finish(). The comparison ignores
     * case. An empty expected or computed hash counts as failure, so a read error in getMd5 (which
     * returns "") fails the check.
     */
    private void md5Check(final String packagePath, final String MD5, final CallBack<Boolean, Boolean> callback) {
        ThreadPool.post(new Job<Boolean>("md5Check") {
            @Override
            public Boolean run() {
                PerformanceTrack.startTrack("md5Check");
                String fileMD5 = getMd5(packagePath);
                PerformanceTrack.endTrack("md5Check");
                YLogHelper.Set.logI(TAG, "md5Check", "fileMD5 " + fileMD5 + " ,MD5 " + MD5);
                return !TextUtils.isEmpty(MD5) && !TextUtils.isEmpty(fileMD5) && MD5.toUpperCase().equals(fileMD5.toUpperCase());
            }

            @Override
            public void finish(Boolean ret) {
                // A null callback, a missing releasable or a released releasable means neither
                // onSuccess nor onFailure is called.
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                if (ret) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 检测是否有新版本，有则记录更新info
     * @param info
     */
    private void checkIsNewVersion(PackageInfoModel info) {
        String curVersion = SettingsManager.getInstance().getYtmsVersion();
        // An empty stored version leaves mHasNewVersion and mNewVersionInfo as they were.
        if (TextUtils.isEmpty(curVersion)) {
            YLog.e(TAG, "checkIsNewVersion curVersion is null");
            return;
        }
        if (info == null) {
            YLog.e(TAG, "checkIsNewVersion packageInfoModel is null");
            return;
        }
        YLog.i(TAG, "checkIsNewVersion " + curVersion + " -> " + info.getClientVersion());
        // Uses exact string equality on the full stored version. Any difference, including an
        // older or differently suffixed version, is recorded as new.
        if (curVersion.equals(info.getClientVersion())) {
            mHasNewVersion = false;
            mNewVersionInfo = null;
        } else {
            mHasNewVersion = true;
            mNewVersionInfo = info;
        }
    }

    private boolean isYmsVersion() {
        // The result of isUc() decides the client category sent at registration.
        return BuildConfigInfo.getInstance().isUc();
    }

    private String getServerType() {
        // A cloud address in config gives "CLOUD"; everything else is reported as "UC".
        if (GeneralConfig.isCloudAddress()) {
            return "CLOUD";
        } else {
            return "UC";
        }
    }

    private String getClientCategory() {
        return isYmsVersion() ? "YVC" : "VC";
    }

    private String getClientModel() {
        return GeneralConfig.getYtmsClientMode();
    }

    /**
     * Returns an empty DeviceInfo when the privacy check is on and the user has not agreed. The
     * ignore-when-not-logged-in flag is not consulted here. Speakers are always sent as an empty
     * list.
     */
    private DeviceInfo getYtmsDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (mCheckAgreePrivacyPolicy && !mPolicyAgree) {
            return deviceInfo;
        }
        ArrayList<SpeakerInfo> speakers = new ArrayList<>();
        ArrayList<MicInfo> mics = new ArrayList<>();

        // Mic and camera results are copied into new lists before being attached.
        List<MicInfo> localMicInfos = DataCollectUtils.getMicInfo();
        mics.addAll(localMicInfos);
        ArrayList<CameraInfo> cameras = new ArrayList<>();
        List<CameraInfo> localCameraInfos = DataCollectUtils.getCameraInfos();
        cameras.addAll(localCameraInfos);

        deviceInfo.setIp(DeviceNetworkUtils.getIp());
        deviceInfo.setIpv6(DataCollectUtils.getLocalIPv6());
        deviceInfo.setCpu(DataCollectUtils.getCpuName());
        deviceInfo.setMemory(DataCollectUtils.getRomSpace());
        deviceInfo.setModel(android.os.Build.MODEL);
        deviceInfo.setResolution(DataCollectUtils.getScreenResolution());
        deviceInfo.setSpeaker(speakers);
        deviceInfo.setMic(mics);
        deviceInfo.setCamera(cameras);
        return deviceInfo;
    }

    /**
     * With an account, every field comes from it. Offline, the fields are empty except the server
     * type and the outbound, which falls back to the login proxy address from settings.
     */
    private YtmsUserInfo getYtmsUserInfo() {
        YtmsUserInfo ytmsUserInfo = new YtmsUserInfo();
        if (mAccountInfo != null) {
            ytmsUserInfo.setServerType(getServerType());
            ytmsUserInfo.setServerAddress(mAccountInfo.getDispatchHost());
            ytmsUserInfo.setOutbound(mAccountInfo.getUserOutbound());
            ytmsUserInfo.setName(mAccountInfo.getUserName());
            ytmsUserInfo.setMobile(mAccountInfo.getMobile());
            ytmsUserInfo.setEmail(mAccountInfo.getEmail());
            ytmsUserInfo.setAccount(mAccountInfo.getAccountPrinciple());
            ytmsUserInfo.setDomain(mAccountInfo.getPartyDomain());
            YLogHelper.Set.logI(TAG, "getYtmsUserInfo", "when inline : " + mAccountInfo.toString());
        } else {
            ytmsUserInfo.setServerType(getServerType());
            ytmsUserInfo.setServerAddress("");
            ytmsUserInfo.setOutbound(SettingsManager.getInstance().getLoginProxyAddress());
            ytmsUserInfo.setName("");
            ytmsUserInfo.setMobile("");
            ytmsUserInfo.setEmail("");
            ytmsUserInfo.setAccount("");
            ytmsUserInfo.setDomain("");
            YLogHelper.Set.logI(TAG, "getYtmsUserInfo", "when offline");
        }
        return ytmsUserInfo;
    }

    private EnterpriseInfo getYtmsEnterpriseInfo() {
        EnterpriseInfo enterpriseInfo = new EnterpriseInfo();
        // Fields are blank strings rather than null when no account is set.
        if (mAccountInfo != null) {
            enterpriseInfo.setDomain(mAccountInfo.getPartyDomain());
            enterpriseInfo.setId(mAccountInfo.getPartyId());
            enterpriseInfo.setName(mAccountInfo.getPartyName());
        } else {
            enterpriseInfo.setDomain("");
            enterpriseInfo.setId("");
            enterpriseInfo.setName("");
        }
        return enterpriseInfo;
    }

    /**
     * Bundles device, a single-element user list, enterprise and property tags into one OtherInfo.
     * The privacy and account state are read at the moment of the call.
     */
    public OtherInfo getYtmsOtherInfo() {
        DeviceInfo deviceInfo = getYtmsDeviceInfo();
        YtmsUserInfo ytmsUserInfo = getYtmsUserInfo();
        EnterpriseInfo enterpriseInfo = getYtmsEnterpriseInfo();
        ArrayList<YtmsUserInfo> ytmsUserInfos = new ArrayList<>();
        ytmsUserInfos.add(ytmsUserInfo);
        List<String> propertyTagList = SettingsManager.getInstance().getPropertyTagList();
        ArrayList<String> infos = new ArrayList<>();
        infos.addAll(propertyTagList);

        OtherInfo otherInfo = new OtherInfo();
        otherInfo.setDevice(deviceInfo);
        otherInfo.setUser(ytmsUserInfos);
        otherInfo.setEnterprise(enterpriseInfo);
        otherInfo.setClientRemarks(infos);
        return otherInfo;
    }

    /**
     * A success resets the retry counter and notifies listeners. A failure schedules a retry
     * through the Handler, which later calls updateDeviceInfo and so returns to the pool thread.
     */
    private void updateYtmsOtherInfo() {
        final BusinessHelper helper = BusinessHelper.create()
                .tag(TAG).method("updateYtmsOtherInfo").print();
        Ytms.uploadYtmsOtherInfo(getYtmsOtherInfo(), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                helper.success(aVoid);
                mRetryCount = 0;
                postYtmsEvent(iYtmsListener -> iYtmsListener.onUploadYtmsOtherInfoSuccess());
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                helper.failure(bizCode, msg);
                retryUpdateDeviceInfo();
            }
        });
    }

    protected void postYtmsEvent(Function<IYtmsListener> function) {
        // The whole loop runs as one main-looper message, and null entries are skipped. Listeners
        // added after posting but before it runs are included, because the list is read when the
        // loop runs.
        mHandler.post(() -> {
            for (IYtmsListener iYtmsListener : mLsnrs) {
                if (iYtmsListener != null) {
                    function.doSomething(iYtmsListener);
                }
            }
        });
    }

    /**
     * Streams the file through MD5 in fixed-size chunks and returns 32 lowercase hex characters.
     * Example: 0x0A becomes "0a" and 0xFF becomes "ff". Any listed exception is logged and yields
     * "".
     */
    private static String getMd5(String filePath) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            File f = new File(filePath);
            try (FileInputStream fis = new FileInputStream(f)) {
                byte[] buffer = new byte[1444];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            }
            byte[] b = md.digest();
            StringBuilder hs = new StringBuilder(b.length * 2);
            for (byte aB : b) {
                // Masking with 255 turns a signed byte such as -1 into 255 before it is formatted
                // as hex.
                int v = aB & 255;
                // Values below 16 give a single hex digit, so a leading "0" keeps every byte at
                // two characters.
                if (v < 16) {
                    hs.append("0");
                }
                hs.append(Integer.toHexString(v));
            }
            return hs.toString();
        } catch (NoSuchAlgorithmException e1) {
            YLog.e(TAG, "getMd5 " + e1.getLocalizedMessage());
            return "";
        } catch (UnsupportedEncodingException e2) {
            YLog.e(TAG, "getMd5 " + e2.getLocalizedMessage());
            return "";
        } catch (FileNotFoundException e3) {
            YLog.e(TAG, "getMd5 " + e3.getLocalizedMessage());
            return "";
        } catch (IOException e4) {
            YLog.e(TAG, "getMd5 " + e4.getLocalizedMessage());
            return "";
        }
    }

    /**
     * 获取格式化的文件大小
     *
     * @param fileSize 文件大小（字节）
     * @return 小于1MB时以KB显示，否则以MB显示
     */
    private static String getFileSizeFormat(long fileSize) {
        // When the FileUtils.getFileSize value is below 1, the size is shown as bytes/1024 rounded
        // up to two decimals. Example: 1000 bytes gives 0.9765625, then 0.98, then "0.98KB". The
        // "#.##" pattern drops trailing zeros, so 2.50 prints as "2.5".
        double size = FileUtils.getFileSize(fileSize);
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1d) {
            BigDecimal bigDecimal = new BigDecimal((((double) fileSize) * 1d) / 1024d).setScale(2, BigDecimal.ROUND_UP);
            double finalSize = bigDecimal.doubleValue();
            return df.format(finalSize) + "KB";
        } else {
            return df.format(size) + "MB";
        }
    }

    @Override
    public AsyncTask commitMeetingQualityEvaluation(boolean satisfied, ArrayList<String> tags, String description, boolean isDefaultOrInternal, String meetingNo, String callID, String volte, String packageVersions, CallBack<Boolean, Void> callBack) {
        // Delegates to FeedbackHandler and returns its AsyncTask, so the caller can keep or cancel
        // it.
        return mFeedbackHandler.commitMeetingQualityEvaluation(satisfied, tags, description, isDefaultOrInternal, meetingNo, callID, volte, packageVersions, callBack);
    }

    /**
     * 升级失败上报。
     * @param identifier
     * @param bizCode
     */
    @Override
    public void reportUpgradeFailure(String identifier, int bizCode) {
        YLog.i(TAG, "reportUpgradeFailure sessionId:" + identifier + ", reason:" + bizCode);
        // The int reason is converted through ModelUtil.revert before reporting. A failed report
        // is only logged.
        Response<Void> response = Upgrade.reportUpgradeFailure(identifier, ModelUtil.revert(bizCode));
        if (!response.isSuccess()) {
            YLog.i(TAG, "reportUpgradeFailure failed. bizCode:" + response.getBizCode() + ", msg:" + response.getMessage());
        }
    }

    @Override
    public void confirmUpgrade(String clientVersion, CallBack<Void, BizCodeModel> callback) {
        // An empty version returns without calling the callback. Otherwise the callback must be
        // non-null, since both outcomes call it.
        if (TextUtils.isEmpty(clientVersion)) {
            YLogHelper.logE(TAG, "confirmUpgrade", "clientVersion is empty");
            return;
        }
        YLogHelper.logI(TAG, "confirmUpgrade-start", "clientVersion=" + clientVersion);
        Upgrade.confirmUpgrade(clientVersion, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logI(TAG, "confirmUpgrade-onSuccess");
                callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                // The service's code and message are wrapped in a BizCodeModel for the caller's
                // failure handler.
                BizCodeModel bizCodeModel = new BizCodeModel(bizCode, msg);
                YLogHelper.logE(TAG, "confirmUpgrade-onFailure", bizCodeModel);
                callback.onFailure(bizCodeModel);
            }
        });
    }
}
