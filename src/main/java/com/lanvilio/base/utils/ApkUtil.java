/*
 * Collects information about the running app, the device and installed packages, and turns it into
 * strings, booleans or a text report. Most public methods are independent static lookups against
 * PackageManager, system services, StatFs and Build, and each falls back to an empty string, zero,
 * null or false when its lookup fails. writeDeviceInfoToFile is the one composite path: it calls
 * the private JSON builders for basic device data, permission state, stream volumes and battery
 * state, joins their output with "\r\n" and hands the text to FileUtils. Each private builder
 * fills a private nested holder class and serialises it with a pretty-printing Gson, so the JSON
 * keys come from the @SerializedName values, not the field names. The class keeps no mutable
 * state, so the methods can be called in any order.
 */
package com.lanvilio.base.utils;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.lanvilio.base.debug.YLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Only static methods and constants are declared; no instance is ever needed, and every call that
 * needs Android services takes the Context it should use.
 */
public class ApkUtil {

    /**
     * Log tag passed to YLog for the icon lookup failure, the memory info failure and the brand
     * probe in isHarmonyOs.
     */
    private static final String TAG = "ApkUtil";

    // 是否在root环境中，判断常见目录下是否存在可执行的 su 文件
    public static boolean isRoot() {
        // Directories probed in turn; each has "su" appended, so this first entry is checked as
        // "/system/bin/su".
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sbinPath = "/system/sbin/";
        String serBinPath = "/sbin/";
        String venderPath = "/vendor/bin/";
        String suBindPath = "/su/bin/";
        // The array order only decides which directory is checked first; the result is the same
        // whichever one holds the file, because the loop stops at the first match.
        String[] paths = {binPath, xBinPath, sbinPath, serBinPath, venderPath, suBindPath};
        try {
            for (String path : paths) {
                // A File is only a path object, so building it does not touch the disk; the disk
                // is queried by exists() and canExecute() on the next line.
                File file = new File(path + "su");
                // Both tests must pass: a readable but non-executable su file is ignored, and the
                // loop then moves on to the next directory.
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure here, such as a SecurityException from the file checks, ends the search
            // early, and the method then reports false even if later directories were never
            // checked.
            e.printStackTrace();
        }
        // Reached when no directory held an executable su file, or when the search was cut short
        // by an exception.
        return false;
    }

    /**
     * 获取应用的 id
     *
     * @param context
     * @return
     */
    public static String getAppId(Context context) {
        // Reads the ApplicationInfo of the Context's own package, so no PackageManager lookup is
        // made and no NameNotFoundException can arise.
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        return applicationInfo.packageName;
    }

    /**
     * 获取app图标
     *
     * @param context
     * @param packName 包名
     * @return
     */
    public static Drawable getAppIcon(Context context, String packName) {
        // Unlike getAppId, this looks up any package by name, so the name may belong to another
        // app.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        Drawable loadIcon = null;
        try {
            // Flags 0 asks for the basic ApplicationInfo only; an unknown package name makes this
            // throw NameNotFoundException, which the catch below absorbs.
            applicationInfo = packageManager.getApplicationInfo(packName, 0);
            // loadIcon returns the app's icon drawable, or the platform's default icon when the
            // app declares none.
            loadIcon = applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            // Any failure is logged rather than thrown, so callers must handle a null Drawable
            // when the package is missing.
            YLog.e(TAG, "app not found", e);
        }
        return loadIcon;
    }

    /**
     * 获取应用版本
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Returned unchanged when the lookup throws, so callers see "" on failure rather than an
        // exception.
        String versionName = "";
        try {
            // Looks up this app's own package, so it normally succeeds; GET_META_DATA also loads
            // the manifest meta-data, which the result here does not use.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // versionName is whatever the manifest declares and can be null when none is set, so a
            // null return is possible besides "".
            versionName = packInfo.versionName;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packName 包名字
     * @return 是否已安装
     */
    public static boolean isApplicationInstall(final Context context, String packName) {
        // final has no effect on the result; the manager is only read inside this call.
        final PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, so the non-null
            // test below only covers a lookup that returns normally; GET_ACTIVITIES also loads
            // activity data that the result does not use.
            PackageInfo packageInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; any other exception from the lookup
            // reaches the caller instead of producing false.
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 判断指定的程序是否支持使用
     *
     * @param context
     * @param packName 包名字
     * @return 是否支持使用
     */
    public static boolean isApplicationEnable(Context context, String packName) {
        final PackageManager pm = context.getPackageManager();
        try {
            // Same lookup as isApplicationInstall, so an absent package also lands in the catch
            // and yields false.
            PackageInfo packageInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // enabled is the application-level enabled flag, so an installed but disabled app
                // returns false here while isApplicationInstall still returns true for it.
                return packageInfo.applicationInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached both for a missing package and for a null PackageInfo, so false does not tell
        // the caller which case occurred.
        return false;
    }

    /**
     * 获取当前网络类型
     *
     * @return Cellular or WiFi or No Network
     */
    public static String getUsingNetworkType(Context context) {
        // Always overwritten by one of the three branches, so the method returns exactly
        // "Cellular", "WiFi" or "No Network".
        String networkType = "";
        // Availability is tested first; the mobile test is only consulted once some network is up.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isUsingMobileNetwork(context)) {
                networkType = "Cellular";
            } else {
                // Any available network that NetworkUtils does not report as mobile is labelled
                // "WiFi", whatever transport it actually uses.
                networkType = "WiFi";
            }
        } else {
            networkType = "No Network";
        }
        return networkType;
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        // Returned when the lookup throws, so 0 marks a failed read, not a real version code.
        int versionCode = 0;
        try {
            // Same own-package lookup as getAppVersionName, but reads the integer versionCode
            // field instead of the name.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionCode = packInfo.versionCode;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 得到当前应用的名称
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Fallback when any step of the chain below throws, including a null at any link.
        String appName = "";
        try {
            // loadLabel resolves the label resource for the current locale and returns a
            // CharSequence, hence the toString(); the chain uses the caller's own package name.
            appName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 得到指定应用的名称
     *
     * @param context     上下文
     * @param packageName 包名
     * @return String 应用名称的字符串
     */
    public static String getAppName(Context context, String packageName) {
        // Same fallback as the one-argument overload, used here when packageName is not installed.
        String appName = "";
        try {
            // Identical to the own-app overload except that the package name comes from the
            // caller, so a missing package ends in the catch and returns "".
            appName = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取运营商名称
     *
     * @param context 上下文
     * @return 运营商名称
     */
    public static String getProvidersName(Context context) {
        // getSystemService may return null when the telephony service is not available, which is
        // why the result is tested before use.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Returns the SIM's service provider name; it can be empty, for example when no SIM is
            // present, and that value is passed through as is.
            return telephonyManager.getSimOperatorName();
        }
        // Reached only when the telephony service is missing.
        return "";
    }

    /**
     * 获取App UIMode 类型
     *
     * @param context 上下文
     * @return UIMode 类型名称
     */
    public static String getAppUiMode(Context context) {
        // Stays "" when the service is missing or the mode type matches none of the cases below.
        String uiMode = "";

        // A missing UI mode service returns the empty default at once instead of failing later.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return uiMode;
        }

        // getCurrentModeType gives one of the Configuration.UI_MODE_TYPE_* constants, which the
        // switch maps to their constant names as text.
        int uiModeType = uiModeManager.getCurrentModeType();
        switch (uiModeType) {
            case Configuration.UI_MODE_TYPE_NORMAL:
                uiMode = "UI_MODE_TYPE_NORMAL";
                break;
            case Configuration.UI_MODE_TYPE_CAR:
                uiMode = "UI_MODE_TYPE_CAR";
                break;
            case Configuration.UI_MODE_TYPE_DESK:
                uiMode = "UI_MODE_TYPE_DESK";
                break;
            case Configuration.UI_MODE_TYPE_TELEVISION:
                uiMode = "UI_MODE_TYPE_TELEVISION";
                break;
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                uiMode = "UI_MODE_TYPE_APPLIANCE";
                break;
            case Configuration.UI_MODE_TYPE_WATCH:
                uiMode = "UI_MODE_TYPE_WATCH";
                break;
            // Any other mode type, including UI_MODE_TYPE_UNDEFINED, leaves the empty string in
            // place.
            default:
                break;
        }

        return uiMode;
    }

    /**
     * 获取手机内部剩余存储空间
     *
     * @param context 上下文
     * @return 格式化后的手机内部剩余存储空间
     */
    static public String getAvailableInternalMemorySize(Context context) {
        // The data directory holds the internal app storage, so its filesystem stands for internal
        // storage here.
        File path = Environment.getDataDirectory();
        // StatFs reads the filesystem statistics when constructed; the long getters below then
        // report those figures.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // Available blocks are those usable by normal apps, which can be fewer than the free
        // blocks the filesystem reports.
        long availableBlocks = stat.getAvailableBlocksLong();
        // Bytes are block count times block size, both long, e.g. 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes; Formatter then turns the byte count into a short
        // locale-dependent text with a unit.
        return Formatter.formatFileSize(context, availableBlocks * blockSize);
    }

    /**
     * 获取手机内部总的存储空间
     *
     * @param context 上下文
     * @return 格式化后的手机内部总的存储空间
     */
    public static String getTotalInternalMemorySize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // Total block count instead of available blocks, so this reports the filesystem's full
        // size.
        long totalBlocks = stat.getBlockCountLong();
        return Formatter.formatFileSize(context, totalBlocks * blockSize);
    }

    /**
     * 判断SDCard是否可用
     *
     * @return true表示可用， false表示不可用
     */
    public static boolean isExtraStorageAvailable() {
        // Only the fully mounted state counts; a read-only mount or any other state returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取手机可用的剩余外部存储空间
     *
     * @param context
     * @return 格式化后的可用外部存储大小，不可用时为空字符串
     */
    static public String getAvailableExtraMemorySize(Context context) {
        // Checking the mount state first avoids running StatFs on an external storage path that is
        // not mounted.
        if (isExtraStorageAvailable()) {
            // The primary external storage root, measured the same way as internal storage above.
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return Formatter.formatFileSize(context, availableBlocks * blockSize);
        } else {
            // The empty string stands in place of a size, so a caller cannot tell "unmounted" from
            // a real result by number.
            return "";
        }
    }

    /**
     * 获取手机总的外部存储大小
     *
     * @param context
     * @return 格式化后的总的外部存储大小，不可用时为空字符串
     */
    static public String getTotalExtraMemorySize(Context context) {
        // Same mount guard as getAvailableExtraMemorySize, used with the total block count.
        if (isExtraStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return Formatter.formatFileSize(context, totalBlocks * blockSize);
        } else {
            return "";
        }
    }

    /**
     * 获取配置需要的DeviceInfo信息，并保存到指定的文件中
     *
     * @param context
     * @param extra
     * @param fileName
     * @return
     */
    public static boolean writeDeviceInfoToFile(Context context, Map<String, String> extra, String fileName) {
        // The sections are appended in a fixed order: caller extras, basic device data,
        // permissions, volumes, battery.
        StringBuilder sb = new StringBuilder();
        // A null or empty map adds nothing, so the file then starts with the basic device block.
        if (extra != null && !extra.isEmpty()) {
            // The extras are converted by YSonUtil, not by the pretty-printing Gson used for the
            // other blocks, so this line may be formatted differently.
            sb.append(YSonUtil.convertModel2Json(extra)).append("\r\n");
        }
        // Each block is pretty-printed multi-line JSON; the "\r\n" only separates blocks, so the
        // file as a whole is not a single JSON document.
        sb.append(getDeviceBasicInfo(context)).append("\r\n");
        sb.append(getPermissionInfo(context)).append("\r\n");
        sb.append(getDeviceVolumeInfo(context)).append("\r\n");
        // The battery block has no trailing separator and is "" when no battery broadcast is
        // available, leaving the file ending with the volume block and its "\r\n".
        sb.append(getDeviceBatteryInfo(context));

        // fileName is used as a path as given, so a relative name resolves against the process's
        // working directory.
        File fOutputFile = new File(fileName);
        // The result is whatever FileUtils.writeToFile reports, so the success rules of this
        // method are those of FileUtils.
        return FileUtils.writeToFile(sb.toString(), fOutputFile);
    }


    private static String getDeviceBasicInfo(Context context) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads; the pattern yields text such as "2000-01-31 13:05:09" in the default locale and
        // time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date().getTime());
        String appVersion = ApkUtil.getAppVersionName(context);
        String appName = ApkUtil.getAppName(context);
        String appId = ApkUtil.getAppId(context);
        // Build.SERIAL is stored as the Device ID; on newer platform releases apps without the
        // right privileges may see Build.UNKNOWN here.
        String serial = Build.SERIAL;
        // The OS text is RELEASE, "_" and SDK_INT, e.g. "10_29"; when isHarmonyOs returns true the
        // version from getHarmonyOSVersion is appended in parentheses after the literal prefix.
        String deviceOsV = ApkUtil.isHarmonyOs() ? (Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "(HarmonyOS " + getHarmonyOSVersion() + ")") : (Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        String netType = ApkUtil.getUsingNetworkType(context);
        String carrier = ApkUtil.getProvidersName(context);
        String sdkIntVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        //获得手机的CPU类型
        String cpuType = "";
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the device's preferred ABI.
        String[] CPU_ABIs = Build.SUPPORTED_ABIS;

        // The length check keeps the index safe when the array is empty, in which case cpuType
        // stays "".
        if (CPU_ABIs.length > 0) {
            cpuType = CPU_ABIs[0];
        }

        // The memory and storage values below are already formatted strings, so the JSON carries
        // text such as sizes with units, not raw byte counts.
        String uiMode = getAppUiMode(context);
        String interTotalMem = getTotalInternalMemorySize(context);
        String interAvailMem = getAvailableInternalMemorySize(context);
        String extraTotalMem = getTotalExtraMemorySize(context);
        String extraAvailMem = getAvailableExtraMemorySize(context);

        // Zero stays in place when the memory query fails, and is then formatted like any other
        // byte count.
        long availMem = 0;
        long totalMem = 0;
        try {
            // The application context is used for the service lookup; if the service were null,
            // the call below would throw and be caught, leaving both values at zero.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place instead of returning a new one, which
            // is why memInfo is created first.
            activityManager.getMemoryInfo(memInfo);
            availMem = memInfo.availMem;
            totalMem = memInfo.totalMem;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, "getMemoryInfo", e);
        }

        // Every collected value is copied into the holder so Gson can serialise it in one pass
        // under the keys set by @SerializedName.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setTime(time);
        deviceInfo.setAppVersion(appVersion);
        deviceInfo.setAppName(appName);
        deviceInfo.setAppId(appId);
        deviceInfo.setDeviceId(serial);
        deviceInfo.setDeviceOsV(deviceOsV);
        deviceInfo.setDeviceBrand(deviceBrand);
        deviceInfo.setDeviceModel(deviceModel);
        deviceInfo.setNetType(netType);
        deviceInfo.setCarrierName(carrier);
        deviceInfo.setCpuType(cpuType);
        deviceInfo.setUIMode(uiMode);
        deviceInfo.setInterTotalMemory(interTotalMem);
        deviceInfo.setInterAvailMemory(interAvailMem);
        deviceInfo.setExtraTotalMemory(extraTotalMem);
        deviceInfo.setExtraAvailMemory(extraAvailMem);
        deviceInfo.setSdkIntVersion(sdkIntVersion);
        // RAM sizes are formatted here at the end, unlike the storage sizes, which their helper
        // methods return already formatted.
        deviceInfo.setAvailMemory(Formatter.formatFileSize(context, availMem));
        deviceInfo.setTotalMemory(Formatter.formatFileSize(context, totalMem));

        // Pretty printing gives indented multi-line JSON; Gson by default leaves out fields that
        // are null, so a null value such as an unset version name drops its key from the block.
        Gson build = new GsonBuilder().setPrettyPrinting().create();
        String json = null;
        // Gson reads the private fields by reflection, so the getters and setters play no part in
        // the output.
        json = build.toJson(deviceInfo);
        return json;
    }

    private static class DeviceInfo {
        //get时间
        @SerializedName("Time")
        private String mTime;
        //获取当前APP版本信息
        @SerializedName("App Version")
        private String mAppVersion;
        //获取当前APP名称
        @SerializedName("App Name")
        private String mAppName;
        //获取当前APP ID
        @SerializedName("App ID")
        private String mAppId;
        //获取当前设备ID
        @SerializedName("Device ID")
        private String mDeviceId;
        //获取当前设备的OS版本
        @SerializedName("Device OS Version")
        private String mDeviceOsV;
        //获取当前设备品牌名称
        @SerializedName("Device Brand Name")
        private String mDeviceBrand;
        //获取当前设备型号
        @SerializedName("Device Model Name")
        private String mDeviceModel;
        //获取当前设备型号
        @SerializedName("Sysctl Model")
        private String mSysctlModel;
        //获取当前网络连接类型
        @SerializedName("Network Type")
        private String mNetType;
        //获取运营商名称
        @SerializedName("Carrier Name")
        private String mCarrierName;
        //获取cpu类型
        @SerializedName("CPU Type")
        private String mCpuType;
        //获取UIMode
        @SerializedName("UIMode")
        private String mUIMode;
        //获取手机内部总的存储空间
        @SerializedName("InternalTotalMemory")
        private String mInterTotalMemory;
        //获取手机内部剩余存储空间
        @SerializedName("InternalAvailableMemory")
        private String mInterAvailMemory;
        //获取手机总的外部存储大小
        @SerializedName("ExternalTotalMemory")
        private String mExtraTotalMemory;
        //获取手机可用的剩余外部存储大小
        @SerializedName("ExternalAvailableMemory")
        private String mExtraAvailMemory;
        //获取当前使用的SDK版本号
        @SerializedName("SDKINT Version")
        private String mSdkIntVersion;
        //获取手机内存总大小
        @SerializedName("RamTotalMemory")
        private String mTotalMemory;
        //获取手机当前剩余运行内存容量
        @SerializedName("RamAvailMemory")
        private String mAvailMemory;

        public String getTime() {
            return mTime;
        }

        public void setTime(String time) {
            mTime = time;
        }

        public String getAppVersion() {
            return mAppVersion;
        }

        public void setAppVersion(String appVersion) {
            mAppVersion = appVersion;
        }

        public String getAppName() {
            return mAppName;
        }

        public void setAppName(String appName) {
            mAppName = appName;
        }

        public String getAppId() {
            return mAppId;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(String deviceId) {
            mDeviceId = deviceId;
        }

        public String getDeviceOsV() {
            return mDeviceOsV;
        }

        public void setDeviceOsV(String deviceOsV) {
            mDeviceOsV = deviceOsV;
        }

        public String getDeviceBrand() {
            return mDeviceBrand;
        }

        public void setDeviceBrand(String deviceBrand) {
            mDeviceBrand = deviceBrand;
        }

        public String getDeviceModel() {
            return mDeviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
        }

        public String getSysctlModel() {
            return mSysctlModel;
        }

        public void setSysctlModel(String sysctlModel) {
            mSysctlModel = sysctlModel;
        }

        public String getNetType() {
            return mNetType;
        }

        public void setNetType(String netType) {
            mNetType = netType;
        }

        public String getCarrierName() {
            return mCarrierName;
        }

        public void setCarrierName(String carrierName) {
            mCarrierName = carrierName;
        }

        public String getCpuType() {
            return mCpuType;
        }

        public void setCpuType(String cpuType) {
            mCpuType = cpuType;
        }

        public String getUIMode() {
            return mUIMode;
        }

        public void setUIMode(String uIMode) {
            mUIMode = uIMode;
        }

        public String getInterAvailMemory() {
            return mInterAvailMemory;
        }

        public void setInterAvailMemory(String interAvailMemory) {
            mInterAvailMemory = interAvailMemory;
        }

        public String getInterTotalMemory() {
            return mInterTotalMemory;
        }

        public void setInterTotalMemory(String interTotalMemory) {
            mInterTotalMemory = interTotalMemory;
        }

        public String getExtraAvailMemory() {
            return mExtraAvailMemory;
        }

        public void setExtraAvailMemory(String extraAvailMemory) {
            mExtraAvailMemory = extraAvailMemory;
        }

        public String getExtraTotalMemory() {
            return mExtraTotalMemory;
        }

        public void setExtraTotalMemory(String extraTotalMemory) {
            mExtraTotalMemory = extraTotalMemory;
        }

        public String getSdkIntVersion() {
            return mSdkIntVersion;
        }

        public void setSdkIntVersion(String sdkIntVersion) {
            mSdkIntVersion = sdkIntVersion;
        }

        public String getAvailMemory() {
            return mAvailMemory;
        }

        public void setAvailMemory(String availMemory) {
            mAvailMemory = availMemory;
        }

        public String getTotalMemory() {
            return mTotalMemory;
        }

        public void setTotalMemory(String totalMemory) {
            mTotalMemory = totalMemory;
        }
    }

    /**
     * Holder for the permission block; each boolean records whether this app currently holds one
     * permission, and its JSON key is the permission's full name string.
     */
    private static class PermissionInfo {
        //获取相机权限
        @SerializedName(USER_PERMISSION_CAMERA)
        private boolean mPmCamera;
        //拨打电话权限
        @SerializedName(USER_PERMISSION_CALL_PHONE)
        private boolean mPmCallPhone;
        //获取用户所有日历的读取
        @SerializedName(USER_PERMISSION_READ_CALENDAR)
        private boolean mPmReadCalendar;
        //获取用户所有日历的写入权限
        @SerializedName(USER_PERMISSION_WRITE_CALENDAR)
        private boolean mPmWriteCalendar;
        //获取 SD 卡写入权限
        @SerializedName(USER_PERMISSION_WRITE_EXTRA_STORAGE)
        private boolean mPmWriteExtraStorage;
        //允许程序打开 TCP 套接口
        @SerializedName(USER_PERMISSION_INTERNET)
        private boolean mPmInternet;
        /**
         * The annotations reference constants declared further down, which Java allows because
         * they are compile-time constant strings.
         */
        @SerializedName(USER_PERMISSION_ACCESS_NETWORK_STATE)
        private boolean mPmAccessNetwork;
        @SerializedName(USER_PERMISSION_ACCESS_WIFI_STATE)
        private boolean mPmAccessWifi;
        @SerializedName(USER_PERMISSION_CHANGE_NETWORK_STATE)
        private boolean mPmChangeNetWork;
        @SerializedName(USER_PERMISSION_CHANGE_WIFI_STATE)
        private boolean mPmChangeWifi;
        @SerializedName(USER_PERMISSION_ACCESS_WAKE_LOCK)
        private boolean mPmWakeLock;
        @SerializedName(USER_PERMISSION_READ_EXTERNAL_STORAGE)
        private boolean mPmReadExtraStorage;
        @SerializedName(USER_PERMISSION_VIBRATE)
        private boolean mPmVibrate;
        @SerializedName(USER_PERMISSION_MODIFY_AUDIO_SETTINGS)
        private boolean mPmAudioSetting;
        @SerializedName(USER_PERMISSION_WRITE_SETTINGS)
        private boolean mPmWriteSetting;
        @SerializedName(USER_PERMISSION_RECEIVE_BOOT_COMPLETED)
        private boolean mPmReceiveBoot;
        @SerializedName(USER_PERMISSION_DISABLE_KEYGUARD)
        private boolean mPmDisableKeyguard;
        @SerializedName(USER_PERMISSION_READ_PHONE_STATE)
        private boolean mPmReadPhone;
        @SerializedName(USER_PERMISSION_BLUETOOTH)
        private boolean mPmBlueTooth;
        @SerializedName(USER_PERMISSION_READ_LOGS)
        private boolean mPmReadLogs;
        @SerializedName(USER_PERMISSION_DOWNLOAD_WITHOUT_NOTIFICATION)
        private boolean mPmDownload;
        @SerializedName(USER_PERMISSION_REQUEST_INSTALL_PACKAGES)
        private boolean mPmInstallPackages;
        @SerializedName(USER_PERMISSION_SYSTEM_ALERT_WINDOW)
        private boolean mPmSystemAlert;
        @SerializedName(USER_PERMISSION_INSTALL_SHORTCUT)
        private boolean mPmInstallShortCut;
        @SerializedName(USER_PERMISSION_CHANGE_BADGE)
        private boolean mPmChangeBadge;
        @SerializedName(USER_PERMISSION_RECORD_AUDIO)
        private boolean mPmRecordAudio;
        @SerializedName(USER_PERMISSION_READ_CONTACTS)
        private boolean mPmReadContact;
        @SerializedName(USER_PERMISSION_CAPTURE_AUDIO_OUTPUT)
        private boolean mPmCaptureAudio;

        /**
         * These same strings are passed to checkPermission in getPermissionInfo, so the JSON key
         * and the permission that was checked always match.
         */
        public static final String USER_PERMISSION_CAMERA = "android.permission.CAMERA";
        public static final String USER_PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
        public static final String USER_PERMISSION_READ_CALENDAR = "android.permission.READ_CALENDAR";
        public static final String USER_PERMISSION_WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
        public static final String USER_PERMISSION_WRITE_EXTRA_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        public static final String USER_PERMISSION_INTERNET = "android.permission.INTERNET";
        public static final String USER_PERMISSION_ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
        public static final String USER_PERMISSION_ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
        public static final String USER_PERMISSION_CHANGE_NETWORK_STATE = "android.permission.CHANGE_NETWORK_STATE";
        public static final String USER_PERMISSION_CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
        public static final String USER_PERMISSION_ACCESS_WAKE_LOCK = "android.permission.WAKE_LOCK";
        public static final String USER_PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        public static final String USER_PERMISSION_VIBRATE = "android.permission.VIBRATE";
        public static final String USER_PERMISSION_MODIFY_AUDIO_SETTINGS = "android.permission.MODIFY_AUDIO_SETTINGS";
        public static final String USER_PERMISSION_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
        public static final String USER_PERMISSION_RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";
        public static final String USER_PERMISSION_DISABLE_KEYGUARD = "android.permission.DISABLE_KEYGUARD";
        public static final String USER_PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
        public static final String USER_PERMISSION_BLUETOOTH = "android.permission.BLUETOOTH";
        public static final String USER_PERMISSION_READ_LOGS = "android.permission.READ_LOGS";
        public static final String USER_PERMISSION_DOWNLOAD_WITHOUT_NOTIFICATION = "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION";
        public static final String USER_PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
        public static final String USER_PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
        /**
         * The last launcher-style entries here are not android.permission names; where the device
         * defines no such permission, checkPermission reports it as not granted.
         */
        public static final String USER_PERMISSION_INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
        public static final String USER_PERMISSION_CHANGE_BADGE = "com.huawei.android.launcher.permission.CHANGE_BADGE";
        public static final String USER_PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
        public static final String USER_PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";
        public static final String USER_PERMISSION_CAPTURE_AUDIO_OUTPUT = "android.permission.CAPTURE_AUDIO_OUTPUT";

        public boolean isPmCamera() {
            return mPmCamera;
        }

        public void setPmCamera(boolean pmCamera) {
            mPmCamera = pmCamera;
        }

        public boolean isPmCallPhone() {
            return mPmCallPhone;
        }

        public void setPmCallPhone(boolean pmCallPhone) {
            mPmCallPhone = pmCallPhone;
        }

        public boolean isPmReadCalendar() {
            return mPmReadCalendar;
        }

        public void setPmReadCalendar(boolean pmReadCalendar) {
            mPmReadCalendar = pmReadCalendar;
        }

        public boolean isPmWriteCalendar() {
            return mPmWriteCalendar;
        }

        public void setPmWriteCalendar(boolean pmWriteCalendar) {
            mPmWriteCalendar = pmWriteCalendar;
        }

        public boolean isPmWriteExtraStorage() {
            return mPmWriteExtraStorage;
        }

        public void setPmWriteExtraStorage(boolean pmWriteExtraStorage) {
            mPmWriteExtraStorage = pmWriteExtraStorage;
        }

        public boolean isPmInternet() {
            return mPmInternet;
        }

        public void setPmInternet(boolean pmInternet) {
            mPmInternet = pmInternet;
        }

        public boolean isPmAccessNetwork() {
            return mPmAccessNetwork;
        }

        public void setPmAccessNetwork(boolean pmAccessNetwork) {
            mPmAccessNetwork = pmAccessNetwork;
        }

        public boolean isPmAccessWifi() {
            return mPmAccessWifi;
        }

        public void setPmAccessWifi(boolean pmAccessWifi) {
            mPmAccessWifi = pmAccessWifi;
        }

        public boolean isPmChangeNetWork() {
            return mPmChangeNetWork;
        }

        public void setPmChangeNetWork(boolean pmChangeNetWork) {
            mPmChangeNetWork = pmChangeNetWork;
        }

        public boolean isPmChangeWifi() {
            return mPmChangeWifi;
        }

        public void setPmChangeWifi(boolean pmChangeWifi) {
            mPmChangeWifi = pmChangeWifi;
        }

        public boolean isPmWakeLock() {
            return mPmWakeLock;
        }

        public void setPmWakeLock(boolean pmWakeLock) {
            mPmWakeLock = pmWakeLock;
        }

        public boolean isPmReadExtraStorage() {
            return mPmReadExtraStorage;
        }

        public void setPmReadExtraStorage(boolean pmReadExtraStorage) {
            mPmReadExtraStorage = pmReadExtraStorage;
        }

        public boolean isPmVibrate() {
            return mPmVibrate;
        }

        public void setPmVibrate(boolean pmVibrate) {
            mPmVibrate = pmVibrate;
        }

        public boolean isPmAudioSetting() {
            return mPmAudioSetting;
        }

        public void setPmAudioSetting(boolean pmAudioSetting) {
            mPmAudioSetting = pmAudioSetting;
        }

        public boolean isPmWriteSetting() {
            return mPmWriteSetting;
        }

        public void setPmWriteSetting(boolean pmWriteSetting) {
            mPmWriteSetting = pmWriteSetting;
        }

        public boolean isPmReceiveBoot() {
            return mPmReceiveBoot;
        }

        public void setPmReceiveBoot(boolean pmReceiveBoot) {
            mPmReceiveBoot = pmReceiveBoot;
        }

        public boolean isPmDisableKeyguard() {
            return mPmDisableKeyguard;
        }

        public void setPmDisableKeyguard(boolean pmDisableKeyguard) {
            mPmDisableKeyguard = pmDisableKeyguard;
        }

        public boolean isPmReadPhone() {
            return mPmReadPhone;
        }

        public void setPmReadPhone(boolean pmReadPhone) {
            mPmReadPhone = pmReadPhone;
        }

        public boolean isPmBlueTooth() {
            return mPmBlueTooth;
        }

        public void setPmBlueTooth(boolean pmBlueTooth) {
            mPmBlueTooth = pmBlueTooth;
        }

        public boolean isPmReadLogs() {
            return mPmReadLogs;
        }

        public void setPmReadLogs(boolean pmReadLogs) {
            mPmReadLogs = pmReadLogs;
        }

        public boolean isPmDownload() {
            return mPmDownload;
        }

        public void setPmDownload(boolean pmDownload) {
            mPmDownload = pmDownload;
        }

        public boolean isPmInstallPackages() {
            return mPmInstallPackages;
        }

        public void setPmInstallPackages(boolean pmInstallPackages) {
            mPmInstallPackages = pmInstallPackages;
        }

        public boolean isPmSystemAlert() {
            return mPmSystemAlert;
        }

        public void setPmSystemAlert(boolean pmSystemAlert) {
            mPmSystemAlert = pmSystemAlert;
        }

        public boolean isPmInstallShortCut() {
            return mPmInstallShortCut;
        }

        public void setPmInstallShortCut(boolean pmInstallShortCut) {
            mPmInstallShortCut = pmInstallShortCut;
        }

        public boolean isPmChangeBadge() {
            return mPmChangeBadge;
        }

        public void setPmChangeBadge(boolean pmChangeBadge) {
            mPmChangeBadge = pmChangeBadge;
        }

        public boolean isPmRecordAudio() {
            return mPmRecordAudio;
        }

        public void setPmRecordAudio(boolean pmRecordAudio) {
            mPmRecordAudio = pmRecordAudio;
        }

        public boolean isPmReadContact() {
            return mPmReadContact;
        }

        public void setPmReadContact(boolean pmReadContact) {
            mPmReadContact = pmReadContact;
        }

        public boolean isPmCaptureAudio() {
            return mPmCaptureAudio;
        }

        public void setPmCaptureAudio(boolean pmCaptureAudio) {
            mPmCaptureAudio = pmCaptureAudio;
        }
    }

    /**
     * Holder for the volume block: a maximum and a current index for each of five audio streams,
     * stored as ints.
     */
    private static class DeviceVolumeInfo {
        /**
         * For each stream the current value lies between the stream's minimum index and this
         * maximum, so the pair shows how far the stream is turned up.
         */
        @SerializedName("CallMaxVolume")
        private int mCallMaxVolume;
        @SerializedName("CallCurrentVolume")
        private int mCallCurrVolume;
        @SerializedName("SystemMaxVolume")
        private int mSysMaxVolume;
        @SerializedName("SystemCurrentVolume")
        private int mSysCurrVolume;
        @SerializedName("RingMaxVolume")
        private int mRingMaxVolume;
        @SerializedName("RingCurrentVolume")
        private int mRingCurrVolume;
        @SerializedName("MusicMaxVolume")
        private int mMusicMaxVolume;
        @SerializedName("MusicCurrentVolume")
        private int mMusicCurrVolume;
        @SerializedName("AlarmMaxVolume")
        private int mAlarmMaxVolume;
        @SerializedName("AlarmCurrentVolume")
        private int mAlarmCurrVolume;

        public int getCallMaxVolume() {
            return mCallMaxVolume;
        }

        public void setCallMaxVolume(int callMaxVolume) {
            mCallMaxVolume = callMaxVolume;
        }

        public int getCallCurrVolume() {
            return mCallCurrVolume;
        }

        public void setCallCurrVolume(int callCurrVolume) {
            mCallCurrVolume = callCurrVolume;
        }

        public int getSysMaxVolume() {
            return mSysMaxVolume;
        }

        public void setSysMaxVolume(int sysMaxVolume) {
            mSysMaxVolume = sysMaxVolume;
        }

        public int getSysCurrVolume() {
            return mSysCurrVolume;
        }

        public void setSysCurrVolume(int sysCurrVolume) {
            mSysCurrVolume = sysCurrVolume;
        }

        public int getRingMaxVolume() {
            return mRingMaxVolume;
        }

        public void setRingMaxVolume(int ringMaxVolume) {
            mRingMaxVolume = ringMaxVolume;
        }

        public int getRingCurrVolume() {
            return mRingCurrVolume;
        }

        public void setRingCurrVolume(int ringCurrVolume) {
            mRingCurrVolume = ringCurrVolume;
        }

        public int getMusicMaxVolume() {
            return mMusicMaxVolume;
        }

        public void setMusicMaxVolume(int musicMaxVolume) {
            mMusicMaxVolume = musicMaxVolume;
        }

        public int getMusicCurrVolume() {
            return mMusicCurrVolume;
        }

        public void setMusicCurrVolume(int musicCurrVolume) {
            mMusicCurrVolume = musicCurrVolume;
        }

        public int getAlarmMaxVolume() {
            return mAlarmMaxVolume;
        }

        public void setAlarmMaxVolume(int alarmMaxVolume) {
            mAlarmMaxVolume = alarmMaxVolume;
        }

        public int getAlarmCurrVolume() {
            return mAlarmCurrVolume;
        }

        public void setAlarmCurrVolume(int alarmCurrVolume) {
            mAlarmCurrVolume = alarmCurrVolume;
        }
    }

    /**
     * Builds the permission block by checking every permission in PermissionInfo against this
     * app's own package.
     */
    private static String getPermissionInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        // The app's own package name, so the checks report this app's grants, not those of another
        // package.
        String packageName = context.getPackageName();

        // checkPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so comparing with
        // PERMISSION_GRANTED gives true only for a granted permission; runtime permissions count
        // as granted only after the user allows them.
        boolean pmCamera = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CAMERA, packageName));
        boolean pmCallPhone = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CALL_PHONE, packageName));
        boolean pmReadCalendar = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_READ_CALENDAR, packageName));
        boolean pmWriteCalendar = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_WRITE_CALENDAR, packageName));
        boolean pmWriteExtraStorage = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_WRITE_EXTRA_STORAGE, packageName));
        boolean pmInternet = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_INTERNET, packageName));
        boolean pmAccessNetwork = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_ACCESS_NETWORK_STATE, packageName));
        boolean pmAccessWifi = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_ACCESS_WIFI_STATE, packageName));
        boolean pmChangeNetwork = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CHANGE_NETWORK_STATE, packageName));
        boolean pmChangeWifi = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CHANGE_WIFI_STATE, packageName));
        boolean pmAccessWakeLock = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_ACCESS_WAKE_LOCK, packageName));
        boolean pmReadExtraStorage = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_READ_EXTERNAL_STORAGE, packageName));
        boolean pmVibrate = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_VIBRATE, packageName));
        boolean pmAudioSetting = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_MODIFY_AUDIO_SETTINGS, packageName));
        boolean pmWriteSetting = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_WRITE_SETTINGS, packageName));
        boolean pmReceiveBoot = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_RECEIVE_BOOT_COMPLETED, packageName));
        boolean pmDisableKeyguard = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_DISABLE_KEYGUARD, packageName));
        boolean pmReadPhone = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_READ_PHONE_STATE, packageName));
        boolean pmBlueTooth = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_BLUETOOTH, packageName));
        boolean pmReadLogs = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_READ_LOGS, packageName));
        boolean pmDownload = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_DOWNLOAD_WITHOUT_NOTIFICATION, packageName));
        boolean pmInstallPackages = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_REQUEST_INSTALL_PACKAGES, packageName));
        boolean pmSystemAlert = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_SYSTEM_ALERT_WINDOW, packageName));
        boolean pmInstallShortCut = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_INSTALL_SHORTCUT, packageName));
        boolean pmChangeBadge = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CHANGE_BADGE, packageName));
        boolean pmRecordAudio = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_RECORD_AUDIO, packageName));
        boolean pmReadContact = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_READ_CONTACTS, packageName));
        boolean pmCapAudio = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(PermissionInfo.USER_PERMISSION_CAPTURE_AUDIO_OUTPUT, packageName));

        // Each boolean is stored in the field whose annotation names the same permission constant,
        // so a new permission needs a constant, an annotated field, a setter and a check here.
        PermissionInfo permissionInfo = new PermissionInfo();
        permissionInfo.setPmCamera(pmCamera);
        permissionInfo.setPmCallPhone(pmCallPhone);

        permissionInfo.setPmReadCalendar(pmReadCalendar);
        permissionInfo.setPmWriteCalendar(pmWriteCalendar);
        permissionInfo.setPmWriteExtraStorage(pmWriteExtraStorage);
        permissionInfo.setPmInternet(pmInternet);
        permissionInfo.setPmAccessNetwork(pmAccessNetwork);
        permissionInfo.setPmAccessWifi(pmAccessWifi);
        permissionInfo.setPmChangeNetWork(pmChangeNetwork);
        permissionInfo.setPmChangeWifi(pmChangeWifi);
        permissionInfo.setPmWakeLock(pmAccessWakeLock);
        permissionInfo.setPmReadExtraStorage(pmReadExtraStorage);
        permissionInfo.setPmVibrate(pmVibrate);
        permissionInfo.setPmAudioSetting(pmAudioSetting);
        permissionInfo.setPmWriteSetting(pmWriteSetting);
        permissionInfo.setPmReceiveBoot(pmReceiveBoot);
        permissionInfo.setPmDisableKeyguard(pmDisableKeyguard);
        permissionInfo.setPmReadPhone(pmReadPhone);
        permissionInfo.setPmBlueTooth(pmBlueTooth);
        permissionInfo.setPmReadLogs(pmReadLogs);
        permissionInfo.setPmDownload(pmDownload);
        permissionInfo.setPmInstallPackages(pmInstallPackages);
        permissionInfo.setPmSystemAlert(pmSystemAlert);
        permissionInfo.setPmInstallShortCut(pmInstallShortCut);
        permissionInfo.setPmChangeBadge(pmChangeBadge);
        permissionInfo.setPmRecordAudio(pmRecordAudio);
        permissionInfo.setPmReadContact(pmReadContact);
        permissionInfo.setPmCaptureAudio(pmCapAudio);

        // Same pretty-printing Gson setup as the other blocks; the boolean fields are never null,
        // so every permission key appears in the output.
        Gson build = new GsonBuilder().setPrettyPrinting().create();
        String json = null;
        json = build.toJson(permissionInfo);
        return json;
    }

    /**
     * Reads the maximum and current index of five streams and serialises them as the volume block.
     */
    private static String getDeviceVolumeInfo(Context context) {
        // The service is used without a null check, so this method relies on the audio service
        // being present.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum depends on the device and stream, so values are comparable only against
        // their own stream's maximum.
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int currCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        int maxSysVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        int currSysVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);

        int maxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int maxAlarmVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int currAlarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        // Values are copied into the holder in call, system, ring, music, alarm order, matching
        // the pairs read above.
        DeviceVolumeInfo deviceVolumeInfo = new DeviceVolumeInfo();
        deviceVolumeInfo.setCallMaxVolume(maxCallVolume);
        deviceVolumeInfo.setCallCurrVolume(currCallVolume);
        deviceVolumeInfo.setSysMaxVolume(maxSysVolume);
        deviceVolumeInfo.setSysCurrVolume(currSysVolume);
        deviceVolumeInfo.setRingMaxVolume(maxRingVolume);
        deviceVolumeInfo.setRingCurrVolume(currRingVolume);
        deviceVolumeInfo.setMusicMaxVolume(maxMusicVolume);
        deviceVolumeInfo.setMusicCurrVolume(currMusicVolume);
        deviceVolumeInfo.setAlarmMaxVolume(maxAlarmVolume);
        deviceVolumeInfo.setAlarmCurrVolume(currAlarmVolume);

        // Ints are never null, so all ten keys always appear in the JSON.
        Gson build = new GsonBuilder().setPrettyPrinting().create();
        String json = null;
        json = build.toJson(deviceVolumeInfo);
        return json;
    }

    /**
     * Holder for the battery block: charge state, charger type, the raw level and scale, and a
     * percent string built from them.
     */
    private static class DeviceBatteryInfo {
        @SerializedName("IsCharging")
        private boolean mIsCharging;
        @SerializedName("IsUsbChargePlug")
        private boolean mIsUsbChargePlug;
        @SerializedName("IsAcChargePlug")
        private boolean mIsAcChargePlug;
        @SerializedName("CurrentBatteryLevel")
        private int mCurrBatteryLevel;
        @SerializedName("MaxBatteryLevel")
        private int mMaxBatteryLevel;
        /**
         * Stored as text so the percent sign is part of the value, e.g. "50.0%".
         */
        @SerializedName("CurrentBatteryPercent")
        private String mCurrBatteryPercent;

        public boolean isCharging() {
            return mIsCharging;
        }

        public void setIsCharging(boolean isCharging) {
            mIsCharging = isCharging;
        }

        public boolean isUsbChargePlug() {
            return mIsUsbChargePlug;
        }

        public void setIsUsbChargePlug(boolean isUsbChargePlug) {
            mIsUsbChargePlug = isUsbChargePlug;
        }

        public boolean isAcChargePlug() {
            return mIsAcChargePlug;
        }

        public void setIsAcChargePlug(boolean isAcChargePlug) {
            mIsAcChargePlug = isAcChargePlug;
        }

        public int getCurrBatteryLevel() {
            return mCurrBatteryLevel;
        }

        public void setCurrBatteryLevel(int currBatteryLevel) {
            mCurrBatteryLevel = currBatteryLevel;
        }

        public int getMaxBatteryLevel() {
            return mMaxBatteryLevel;
        }

        public void setMaxBatteryLevel(int maxBatteryLevel) {
            mMaxBatteryLevel = maxBatteryLevel;
        }

        public String getCurrBatteryPercent() {
            return mCurrBatteryPercent;
        }

        public void setCurrBatteryPercent(String currBatteryPercent) {
            mCurrBatteryPercent = currBatteryPercent;
        }
    }

    /**
     * Reads the last battery broadcast once, with no listener left registered, and serialises the
     * fields it yields.
     */
    private static String getDeviceBatteryInfo(Context context) {
        // With a null receiver, registerReceiver only returns the current sticky
        // ACTION_BATTERY_CHANGED intent and registers nothing, so no unregister call is needed.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // When no battery broadcast exists, "" is returned and writeDeviceInfoToFile writes no
        // battery block.
        if (batteryIntent == null) {
            return "";
        }

        // -1 is the default when the extra is missing; it matches neither status below, so
        // isCharging is false.
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging as well, since a device at full charge is normally
        // still connected to power.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        // How are we charging?
        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Exactly one or neither flag is true; a missing extra (-1) or any other plug type, such
        // as wireless, leaves both false.
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // EXTRA_LEVEL is the current level on the scale given by EXTRA_SCALE, so the two are kept
        // as a pair.
        int currLevelValue = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int maxLevelValue = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The ratio is worked out in double and then scaled in float, e.g. level 50 on scale 100
        // gives 0.5, then 50.0.
        float percent = ((float) ((double) currLevelValue * 1.0 / (double) maxLevelValue * 1.0)) * 100;
        // Float concatenation always prints at least one decimal place, so 50 becomes "50.0%", not
        // "50%".
        String percentStr = percent + "%";

        DeviceBatteryInfo deviceBatteryInfo = new DeviceBatteryInfo();
        deviceBatteryInfo.setIsCharging(isCharging);
        deviceBatteryInfo.setIsUsbChargePlug(usbCharge);
        deviceBatteryInfo.setIsAcChargePlug(acCharge);
        deviceBatteryInfo.setCurrBatteryLevel(currLevelValue);
        deviceBatteryInfo.setMaxBatteryLevel(maxLevelValue);
        deviceBatteryInfo.setCurrBatteryPercent(percentStr);

        // Same pretty-printing Gson as the other blocks; the percent string is never null here, so
        // every battery key appears.
        Gson build = new GsonBuilder().setPrettyPrinting().create();
        String json = null;
        json = build.toJson(deviceBatteryInfo);
        return json;
    }

    /**
     * Probes an optional vendor class by reflection; any failure on the way, including a missing
     * class, is treated as a negative answer.
     */
    public static boolean isHarmonyOs() {
        try {
            // Loading by name keeps the check working on devices where the class doesn't exist,
            // since the resulting ClassNotFoundException is caught.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method; for static methods invoke ignores the
            // object passed, so passing the Class object has no effect on the call.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Logs the raw brand value; a null brand makes toString() throw here, which ends in
            // the catch and returns false.
            YLog.i(TAG, "isHarmonyOs osBrand: " + osBrand.toString());
            // The comparison ignores case, so "Harmony" and "HARMONY" also return true.
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            // Any reflection failure, including a missing method or a throwing target, reports
            // false without logging.
            return false;
        }
    }

    /**
     * getDeviceBasicInfo calls this only after isHarmonyOs returns true.
     */
    public static String getHarmonyOSVersion() {
        // Reads this system property through SystemPropertiesUtils with an empty default, so no
        // exception reaches the caller here for a missing property.
        return SystemPropertiesUtils.get("hw_sc.build.platform.version", "");
    }

    // 图片宽度最大值
    private static final int NORMAL_IMG_MAX_WIDTH = 15000;
    // 图片高度最大值
    private static final int NORMAL_IMG_MAX_HEIGHT = 15000;
    // 图片尺寸最大值
    private static final int NORMAL_IMG_MAX_AREA = 20000000;
    // 图片内存最大值（MB）
    private static final int NORMAL_IMG_MAX_MEMORY = 20;

    /**
     * The checks run in order, dimensions, then byte size, then pixel area, and any one that fails
     * makes the image too large.
     */
    public static boolean isImageTooLarge(long size, int height, int width) {
        boolean ret = false;
        // Each dimension is compared with a 15000 limit, so a 16000 by 100 image is rejected at
        // once.
        if (height > NORMAL_IMG_MAX_WIDTH || width > NORMAL_IMG_MAX_HEIGHT) {
            ret = true;
        } else {
            // The limit is built in int arithmetic, 20 * 1024 * 1024 = 20,971,520 bytes, then
            // widened to long for the comparison with size.
            if (size > NORMAL_IMG_MAX_MEMORY * 1024 * 1024) {
                ret = true;
            } else {
                // The area limit catches images that pass both dimension checks: 5000 by 5000
                // gives 25,000,000 pixels, over 20,000,000, so it is too large; 4000 by 3000 gives
                // 12,000,000 and passes.
                if (height * width > NORMAL_IMG_MAX_AREA) {
                    ret = true;
                }
            }
        }

        // false only when all three checks pass.
        return ret;
    }

    /**
     * Applies only the byte-size check from isImageTooLarge, so the result is decided by size
     * alone.
     */
    public static boolean isMBTooLarge(long size, int height, int width) {
        boolean ret = false;
        // True for sizes over 20,971,520 bytes; an image of exactly 20 MB, 20,971,520 bytes, still
        // passes.
        if (size > NORMAL_IMG_MAX_MEMORY * 1024 * 1024) {
            ret = true;
        }

        return ret;
    }

}
