/*
 * Starts the native engine once per run and tells registered listeners how far it got. init stores
 * the parameters, loads client mode and libraries, copies assets and config databases into the app
 * files directory, and points the engine and profile store at those paths. It then creates and
 * starts the engine in one call chain. The flags guarded by stateLock make init ignore new calls
 * until start's callback clears mInitiating. Listeners in a copy-on-write list receive
 * onNativeEngineCreate, onConfiguration and onInitFinish through the UI thread in that order of
 * posting, or onNativeError directly from the failure callback.
 */
package com.lanvilio.core;

import android.app.Application;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.entry2.Entry2;
import com.lanvilio.aqua.log.Log;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.aqua.ytms.Ytms;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.utils.AppCapacityUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.utils.NetworkNotifierManager;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.GeneralConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * <p>描述：SDK初始化及管理类</p>
 * 初始化流程：
 * 1）加载版本信息与库
 * 2）准备工作目录，拷贝资源
 * 3）完成Entry2.create()、start()
 * 4）分别通知NativeInitListener的onNativeEngineCreate、onConfiguration、onInitFinish回调
 */
public class NativeInit {
    /**
     * The role suffix is computed once, when the class loads, so a later role change does not
     * alter the tag.
     */
    private static final String TAG = "NativeInit-" + (DevType.isMasterDeviceRole() ? "master" : "slave");

    /**
     * Guards mInitiating and mInitialized only; it is a different monitor from the class lock
     * taken by the synchronized static methods.
     */
    private static final Object stateLock = new Object();
    /**
     * Holds the last non-null params given to init; later calls with null reuse it.
     */
    private static InitParams mCacheParams;

    //路径
    private static final String PAHT_CONFIG_DIR = "config";
    /**
     * On a version update the base database is always copied; the OEM one below is copied only
     * when the asset is present.
     */
    private static final String PAHT_CONFIG_DB_BASE_FILE_NAME = "ProfileFactoryBase.db";
    private static final String PAHT_CONFIG_DB_OEM_FILE_NAME = "ProfileFactoryOem.db";
    //本地服务配置文件路径
    private static final String PAHT_CONFIG_SERVICE_DIR = "config-service";
    //中控控制器名字
    private static final String CENTER_CONTROLLER_NAME = "ymrooms";
    //fusion服务类名
    private static final String SERVICE_CLASS_NAME = "com.lanvilio.aqua.fusion.FusionService";

    /**
     * Subfolder of the files directory that receives the copied databases and that the profile
     * factory paths point to. The asset source folder is always "config", whatever this holds.
     */
    private static String mConfigPath = PAHT_CONFIG_DIR;
    /**
     * Set in init and cleared only in Entry2.start's success or failure callback.
     */
    private static boolean mInitiating = false;//是否正在初始化
    private static boolean mInitialized = false;//是否已完成引擎初始化，包括create、start，以及初始化资源等
    private static boolean mNativeCreated = false;//是否已进行Entry2.create()
    /**
     * Recomputed only when isVersionUpdate is true, so on other runs it keeps its earlier value;
     * initWorkPlace also checks the file on disk.
     */
    private static boolean mIsOemConfigExist = false;//OemConfig是否存在
    /**
     * Copy-on-write lets postEvent iterate on the UI thread while other threads register or
     * unregister without a ConcurrentModificationException.
     */
    private static List<NativeInitListener> mNativeInitLsnr = new CopyOnWriteArrayList<>();

    /**
     * 注册初始化监听接口
     *
     * @param listener
     */
    public static synchronized void registerListener(NativeInitListener listener) {
        // The synchronized check-then-add keeps each listener at most once.
        if (!mNativeInitLsnr.contains(listener)) {
            mNativeInitLsnr.add(listener);
        }
    }

    /**
     * 反注册初始化监听接口
     *
     * @param listener
     */
    public static synchronized void unregisterListener(NativeInitListener listener) {
        mNativeInitLsnr.remove(listener);
    }

    /**
     * 初始化引擎，正在初始化时忽略重复调用
     *
     * @param app    当前进程的application
     * @param params 参数，为null时用的上次设置参数
     */
    public static void init(Application app, InitParams params) {
        // The test and the set of mInitiating share one lock, so of two concurrent callers only
        // one goes on.
        synchronized (stateLock) {
            if (mInitiating) {
                YLog.w(TAG, "already in initializing!");
                return;
            } else if (params != null) {
                // A null params keeps the cached set; the first call must pass non-null, because
                // loadApkInfo reads mCacheParams without a null check.
                mCacheParams = params;
            }
            mInitiating = true;
        }

        // Cleared before Entry2.create so isCreated reports false during the restart.
        mNativeCreated = false;

        // Mode "fusionService" selects the service config folder; any other mode, or no params,
        // uses the normal one.
        String mode = mCacheParams == null ? "ymr" : mCacheParams.getAppMode();
        if (TextUtils.equals(mode, "fusionService")) {//远程服务模式
            mConfigPath = PAHT_CONFIG_SERVICE_DIR;
        } else {//普通模式
            mConfigPath = PAHT_CONFIG_DIR;
        }
        YLog.i(TAG, "mConfigPath:" + mConfigPath);
        //初始化AppWrapper
        AppWrapper.getInstance().init(app);
        //M900主端默认开启mss服务
        if (DevType.isMeetingEye900Device() && DevType.isMasterDeviceRole()) {
            SettingsManager.getInstance().setM900LocalMssOpen(true);
        }

        //读取本地apk版本信息
        loadApkInfo();
        //加载库
        loadLibrary();

        //准备工作目录
        initWorkPlace();
    }

    /**
     * 停止并销毁引擎
     */
    public static void stopEntry() {
        // Stop comes before destroy; mInitiating is left untouched, so a start still in progress
        // keeps blocking init.
        Entry2.stop();
        Entry2.destroy();
        synchronized (stateLock) {
            mInitialized = false;
        }
        mNativeCreated = false;
        YLog.i(TAG, "stopEntry : ");
    }

    /**
     * Takes the class monitor and then stateLock; only the inner lock guards mInitialized.
     */
    public static synchronized boolean isInited() {
        synchronized (stateLock) {
            return mInitialized;
        }
    }

    public static synchronized boolean isCreated() {
        return mNativeCreated;
    }

    /**
     * 提前设置客户端模式
     */
    private static void loadApkInfo() {
        PerformanceTrack.startTrack("NativeInit-1-initVersion");
        // Needs mCacheParams already set, which is why init stores params before this call.
        VersionHelper.setClientMode(mCacheParams.getClientMode());
        PerformanceTrack.endTrack("NativeInit-1-initVersion");
    }

    private static void loadConfig() {
        PerformanceTrack.startTrack("NativeInit-2-loadConfig");
        String str = ApkUtil.getAppVersionName(AppWrapper.getApp());

        boolean isEnableProductVersionOnlyNumber = GeneralConfig.isEnableProductVersionOnlyNumber();
        YLog.i(TAG, "loadConfig:isEnableProductVersionOnlyNumber=" + isEnableProductVersionOnlyNumber);

        // Example: version name "3.2.1" with custom id "X" becomes "3.2.1+X"; with the only-number
        // flag it stays "3.2.1".
        str = isEnableProductVersionOnlyNumber ? str : str + "+" + BuildConfigInfo.getInstance().getCustomId();

        // Called from startNativeEngine after Entry2.create, so the engine exists when the version
        // is set.
        Entry2.setProductVersion(str);
        PerformanceTrack.endTrack("NativeInit-2-loadConfig");
    }

    private static void initAssetResource() {

        PerformanceTrack.startTrack("initConfig");

        // 拷贝Assets目录下的资源
        FileUtils.copyAssetFile("video", "camera-mute.webp", AppWrapper.getApp().getFilesDir() + "/" + "video");

        // 版本更新 -> 拷贝配置文件
        if (isVersionUpdate()) {
            FileUtils.copyAssetFile("config", PAHT_CONFIG_DB_BASE_FILE_NAME, AppWrapper.getApp().getFilesDir() + "/" + mConfigPath);

            initOemConfig();

            if (mIsOemConfigExist) {
                FileUtils.copyAssetFile("config", PAHT_CONFIG_DB_OEM_FILE_NAME, AppWrapper.getApp().getFilesDir() + "/" + mConfigPath);
            }
        }

       // Wipes the lib directory when the cached version code differs from the current one; a
       // cached 0 on first install also differs unless the current code is 0.
       if(SettingsManager.getInstance().getVersionCode() != ApkUtil.getAppVersionCode(AppWrapper.getApp())) {
           FileUtils.deleteAssetFiles(AppWrapper.getApp().getFilesDir() + "/sfumedia/lib");       // 删除lib目录下文件
       }
        FileUtils.copyLibFiles("sfumedia/lib",AppWrapper.getApp().getFilesDir() + "/sfumedia/lib");

        // These avatar folders are copied into the lib tree after it was refreshed above.
        FileUtils.copyAssetFiles("avatar/avatar",AppWrapper.getApp().getFilesDir() + "/sfumedia/lib/enhancement/avatar/avatar");
        FileUtils.copyAssetFiles("avatartest",AppWrapper.getApp().getFilesDir() + "/sfumedia/lib/enhancement/avatar/test");

        PerformanceTrack.endTrack("initConfig");
    }

    /**
     * desc ：oem配置文件检测
     */
    private static void initOemConfig() {
        String filePath = PAHT_CONFIG_DIR + "/" + PAHT_CONFIG_DB_OEM_FILE_NAME;

        try {
            // Opening and closing the asset stream serves as an existence test; an IOException
            // means the OEM database is absent.
            AppWrapper.getApp().getAssets().open(filePath).close();

            mIsOemConfigExist = true;
        } catch (IOException e) {
            YLog.e(TAG, "isOemConfigCanOpen false " + e.getLocalizedMessage());
            mIsOemConfigExist = false;
        }

        YLog.i(TAG, "initOemConfig mIsOemConfigExist: " + mIsOemConfigExist);
    }

    private static boolean isVersionUpdate() {
        int cacheVersionCode = SettingsManager.getInstance().getVersionCode();

        // Cached code 0 is treated as a first install and counts as an update.
        if ( cacheVersionCode == 0 ) {
            YLog.i(TAG, "isVersionUpdate: first install");
            return true;
        }

        boolean result = false;
        int curVersionCode = ApkUtil.getAppVersionCode(AppWrapper.getApp());
        result = cacheVersionCode != curVersionCode;

        YLog.i(TAG, "isVersionUpdate: cacheVersionCode=" + cacheVersionCode + " curVersionCode=" + curVersionCode);

        return result;
    }

    private static void loadLibrary() {
        PerformanceTrack.startTrack("NativeInit-3-loadLibrary");
        // Only these three device types load the c++ library here.
        if(DevType.isMeetingBoardDevice() || DevType.isDeskVisionDevice() || DevType.isMeetingBarDevice()) {
            System.loadLibrary("c++");
        }
        PerformanceTrack.endTrack("NativeInit-3-loadLibrary");
    }

    /*
     * 初始化Aqua日志
     * */
    private static void initLog() {
        PerformanceTrack.startTrack("NativeInit-4-initLog");
        // When Aqua logging is disabled, the level and console settings are left as they were.
        if (mCacheParams.isAquaLogEnable()) {
            setLogDebug(SettingsManager.getInstance().getEnableLogDebug());
            setEnableConsole(SettingsManager.getInstance().getLogcatEnable());
        }
        PerformanceTrack.endTrack("NativeInit-4-initLog");
    }

    /**
     * desc   : 设置Aqua日志级别<br>
     * 调试模式下YLog日志级别设为3，Aqua日志级别设为1，否则使用设置中的日志级别
     *
     * @param isDebug 是否为调试模式
     */
    public static void setLogDebug(boolean isDebug) {
        int aquaLogLevel = SettingsManager.getInstance().getLogLevel();
        // Debug mode raises YLog to level 3 and forces the Aqua level to 1, whatever the stored
        // setting is.
        if (isDebug) {
            YLog.setLogLevel(3);
            aquaLogLevel = 1;
        }
        YLog.i(TAG, "initLog logLevel:" + aquaLogLevel + ", enableLogDebug:" + isDebug);
        // Only levels 0 to 6 are applied; any other stored value leaves the Aqua level unchanged.
        // An empty log name is used when no params were cached.
        switch (aquaLogLevel) {
            case 0:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 0);
                break;
            case 1:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 1);
                break;
            case 2:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 2);
                break;
            case 3:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 3);
                break;
            case 4:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 4);
                break;
            case 5:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 5);
                break;
            case 6:
                Log.setLevel(mCacheParams == null ? "" : mCacheParams.getLogName(), 6);
                break;
            default:
                break;
        }
    }

    /**
     * desc   : 设置Aqua日志是否输出到控制台
     *
     * @param enable 是否可以打印到控制台
     */
    public static void setEnableConsole(boolean enable) {
        // Uses the same log name as setLogDebug, empty when no params were cached.
        Log.setEnableConsole(mCacheParams == null ? "" : mCacheParams.getLogName(), enable);
    }

    /**
     * 准备工作路径，拷贝资源等，后续交给引擎
     */
    private static void initWorkPlace() {
        PerformanceTrack.startTrack("NativeInit-5-initWorkPlace");
        PerformanceTrack.startTrack("NativeInit-5.1-copyAssetResource");
        initAssetResource();
        PerformanceTrack.endTrack("NativeInit-5.1-copyAssetResource");

        // The logical work directory is saved to settings and created before the engine is given
        // it.
        SettingsManager.getInstance().setWorkDir(mCacheParams.getLogicWorkDir());//写逻辑工作目录
        FileUtils.mkdirs(mCacheParams.getLogicWorkDir());//建逻辑工作目录

        // These setters run before Entry2.create in startNativeEngine.
        Entry2.setContext(AppWrapper.getApp());
        Entry2.setAppWorkPath(mCacheParams.getLogicWorkDir());
        String baseProfilePath = AppWrapper.getApp().getFilesDir() + "/" + mConfigPath;
        Profile.setBaseFactoryPath(baseProfilePath);
        YLog.i(TAG, "initRefactorSdk profileFactoryBasePath: " + baseProfilePath + "，mIsOemConfigExist " + mIsOemConfigExist);
        File file = new File(AppWrapper.getApp().getFilesDir() + "/" + mConfigPath+"/"+PAHT_CONFIG_DB_OEM_FILE_NAME);
        // The OEM path is also set when an earlier run already copied the file, which covers runs
        // where no update happened and the flag kept its earlier value.
        if (mIsOemConfigExist || file.exists()) {
            String basePath = AppWrapper.getApp().getFilesDir() + "/" + mConfigPath;
            // The base and OEM factory paths point to the same directory; only the database file
            // names differ.
            Profile.setOemFactoryPath(basePath);
            YLog.i(TAG, "initRefactorSdk profileFactoryOemPath: " + basePath);
        }
        // A stored UUID is handed to the engine once; clearing the setting afterwards makes
        // getUUID return empty next time, so it is not passed again.
        String uuid = getUUID();
        if (!TextUtils.isEmpty(uuid)) {
            YLog.i(TAG, "initRefactorSdk move uuid " + uuid);
            Entry2.setClientId(uuid);
            SettingsManager.getInstance().setUUID("");
        }
        PerformanceTrack.endTrack("NativeInit-5-initWorkPlace");
        startNativeEngine();
    }

    public static String getUUID() {
        String uuid = SettingsManager.getInstance().getUUID();
        // Example: stored "ab-cd" becomes "S-VC-abcd", or "S-YVC-abcd" when isUc; an empty value
        // is returned as it is.
        String head = "S-VC-";
        if (!TextUtils.isEmpty(uuid)) {
            if (BuildConfigInfo.getInstance().isUc()) {
                head = "S-YVC-";
            }
            uuid = head + uuid.replace("-", "");
        }
        YLog.i(TAG, "uuid=" + uuid);

        return uuid;
    }

    public static String getAppMode() {
        // Returns "ymr" before any params have been cached.
        return mCacheParams == null ? "ymr" : mCacheParams.getAppMode();
    }

    private static void initCrashDetect() {
        if (SettingsManager.getInstance().getCrashDetectEnable()) {
            File crashDir = new File(AppWrapper.getApp().getFilesDir() + "/ylcrashdetect");
            // The crash directory is created first because the detector is given its path.
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            YppCrashDetect.getInstance().init(crashDir.getPath());
        }
    }

    /**
     * 内部调用
     */
    private static void startNativeEngine() {
        PerformanceTrack.startTrack("NativeInit-6-startNativeEngine");
        // The sync timeout is 60 * 1000, that is 60000.
        Entry2.setSyncTimeout(60 * 1000);

        String mode = mCacheParams == null ? "ymr" : mCacheParams.getAppMode();
        YLog.i(TAG, "startNativeEngine appMode:" + mode);

        int setSize = SettingsManager.getInstance().getLogFileSize();
        // A stored -1 means to take the size from params; any result of zero or below then falls
        // back to 1024. Example: stored -1 and params 0 give 1024.
        if (setSize == -1) {
            setSize = mCacheParams.getLogSize();
        }
        setSize = setSize <= 0 ? 1024 : setSize;

        // Log size is set before initLog and before the engine is created.
        Log.setLogSize(setSize, SettingsManager.getInstance().getLogFileCount());
        initLog();

        // Crash detection is set up before Entry2.create.
        initCrashDetect();
        Entry2.create();
        // Set right after create; the listener callback is only posted and runs later on the UI
        // thread.
        mNativeCreated = true;
        YLog.i(TAG, "Entry2.create Success");
        postEventOnUiThread(listener -> listener.onNativeEngineCreate());

        // Runs after create because it sets the engine's product version.
        loadConfig();

        Entry2.setProductName(GeneralConfig.getProductName());

        SettingsManager.getInstance().setDefaultLoginServerAddress(AccountConfig.getDefaultServerAddress());
        SettingsManager.getInstance().setYtmsServerAddress(GeneralConfig.getGeneralYtmsAddress());
        Entry2.setProductType(getProductType());
        if (!TextUtils.isEmpty(GeneralConfig.getGeneralClientInfo())){
            Entry2.setClientInfo(GeneralConfig.getGeneralClientInfo());
        }
        YLog.i(TAG, "clientInfo:" +GeneralConfig.getGeneralClientInfo() + " ,productName:" +GeneralConfig.getYtmsClientMode());
        YLog.i(TAG, "Entry2.create onSuccess: isYtmsEnable:" + GeneralConfig.isYtmsEnable());
        // 不支持YTMS时删除账号调度地址配置
        if (!GeneralConfig.isYtmsEnable()) {
            YLog.w(TAG, "Entry2.create onSuccess. This app is not support YTMS, delete accout profile!");
            Profile.deleteProfile("account.dispatcher.host");
        }

        //加载完成后回调onConfiguration
        postEventOnUiThread(listener -> listener.onConfiguration());

        // Start completes through this callback; either branch clears mInitiating, which lets init
        // run again.
        Entry2.start(mode, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "Entry2 start Success");
                synchronized (stateLock) {
                    // Both flags change in one locked block, so no reader of stateLock sees
                    // initialized while still initiating.
                    mInitialized = true;
                    mInitiating = false;
                }
                Ytms.setYtmsEnable(GeneralConfig.isYtmsEnable());
                // Pushes the current network state once the engine is running.
                NetworkNotifierManager.getInstance().notifyNetworkChange(NetworkUtils.isNetworkAvailable(AppWrapper.getApp()));

                postEventOnUiThread(listener -> listener.onInitFinish());
                PerformanceTrack.endTrack("NativeInit-6-startNativeEngine");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                YLog.i(TAG, "startNativeEngine Failure msg: " + errMsg + " ,err: " + errCode);
                synchronized (stateLock) {
                    mInitialized = false;
                    mInitiating = false;
                }

                // Unlike the other events, this is delivered directly on the thread that runs the
                // failure callback, not posted to the UI thread.
                postEvent(listener -> listener.onNativeError(errCode));
                PerformanceTrack.endTrack("NativeInit-6-startNativeEngine");
            }

        });
    }

    private static void postEventOnUiThread(Function<NativeInitListener> event) {
        // Moves delivery to the UI thread; the listeners are read when the runnable executes, not
        // when it is posted.
        ThreadPool.runOnUiThread(() -> {
            postEvent(event);
        });
    }

    private static void postEvent(Function<NativeInitListener> event) {
        // Null entries are skipped, and an exception from one listener is logged so the remaining
        // listeners are still notified.
        for (NativeInitListener listener : mNativeInitLsnr) {
            if (listener == null) {
                continue;
            }
            try {
                event.doSomething(listener);
            } catch (Exception err) {
                YLog.e(TAG, "native postEvent err : " + listener + "\r\n " + err.getLocalizedMessage());
            }
        }
    }

    private static int getProductType() {
        int productType = 1;
        String clientMode = GeneralConfig.getYtmsClientMode();
        // Checked case-insensitively in this order; the first match wins. Example: "UME Cast
        // Screen" gives 2, not 4. Any mode without a match gives 1.
        if (clientMode.toLowerCase().contains("ume")) {
            productType = 2;
        } else if (clientMode.toLowerCase().contains("cast screen")) {
            productType = 4;
        } else if (clientMode.toLowerCase().contains("whiteboard")) {
            productType = 8;
        }else if (clientMode.toLowerCase().contains("osd")) {
            productType = 16;
        } else {
            productType = 1;
        }
        YLog.i(TAG, "getProductType clientMode:" + clientMode + " , productType:" + productType);
        return productType;
    }

    private static String getServicePackageName(){
        String actionName = SERVICE_CLASS_NAME;
        AppCapacityUtil.hasServiceWithAction(actionName);
        String packagename = AppCapacityUtil.getAppPackageNameWithSerivecAction(actionName);
        return packagename;
    }
}
