/*
 * Answers questions about the device and runtime from Build fields, /proc and /sys files, the
 * default Locale, StatFs and network interfaces. Most model checks read getDeviceType, which joins
 * brand and model as "brand/model", and look for a lowercase substring in it. isMeetingBar,
 * isYmrHostDevice, isIWB and isDeskTouch store their answer in a nullable Boolean field, so the
 * first call decides the result for the rest of the process. isWhiteBoardDevice combines two of
 * those cached checks. performClick is the one asynchronous helper: it hands key injection to a
 * ThreadPool job.
 */
package com.lanvilio.ylservice.utils;

import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Tool class, the class is mainly encapsulation system function, you can conveniently play a function in the general code.
 */
public class DeviceUtils {

    /**
     * Substrings that isYMCDevice and isYRDDevice look for in the lowercased getDeviceType result.
     * These fields are public and non-final, so reassigning one changes what those checks match.
     */
    public static String YL_CTP = "ctp";//YMC
    public static String YL_ROOMPANEL = "roompanel";//YRD

    /**
     * Lowercase vendor substrings that the vendor checks below compare against Build.MANUFACTURER
     * after lowercasing it, so a manufacturer reported in any letter case still matches.
     */
    public static String VIVO = "vivo";
    public static String HUAWEI = "huawei";
    public static String XIAOMI = "xiaomi";
    public static String OPPO = "oppo";
    public static String SAMSUNG = "samsung";


    private static final String TAG = "DeviceUtils";

    /**
     * Lowercases the manufacturer and tests for the substring, so a value containing it anywhere
     * matches. Each of the five vendor checks re-reads Build and logs on every call, with no
     * caching.
     */
    public static boolean isVivo() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(VIVO);
    }

    public static boolean isHuaWei() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(HUAWEI);
    }

    public static boolean isXiaoMi() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(XIAOMI);
    }

    public static boolean isOppo() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(OPPO);
    }

    public static boolean isSamSung() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(SAMSUNG);
    }


    /**
     * 缓存的Meetingbar设备判断结果
     */
    private static Boolean isLanvilioMeetingBar = null;

    /**
     * 通过getDeviceType()的结果判断是否为Meetingbar设备
     *
     * @return 是否为Meetingbar设备
     */
    public static boolean isMeetingBar() {
        // The nullable Boolean is a tri-state cache: null means not yet computed, and once it is
        // set the value is returned without reading Build again.
        if (null != isLanvilioMeetingBar) {
            return isLanvilioMeetingBar;
        }

        String device = getDeviceType();
        YLog.i(TAG, "Device " + device);

        if (null == device) {
            isLanvilioMeetingBar = false;
            return false;
        }

        // Lowercasing first lets a model such as "X/MeetingBar-1" match as "x/meetingbar-1",
        // whatever its capitalization.
        if (device.toLowerCase().contains("meetingbar")) {
            isLanvilioMeetingBar = true;
            return true;
        }

        isLanvilioMeetingBar = false;
        return false;
    }

    /**
     * Cache for isYmrHostDevice, using the same null-means-unknown rule as the field above.
     */
    private static Boolean isLanvilioMeetingRoom = null;

    public static boolean isYmrHostDevice() {
        if (null != isLanvilioMeetingRoom) {
            return isLanvilioMeetingRoom;
        }

        String device = getDeviceType();
        YLog.i(TAG, "Device " + device);

        if (null == device) {
            isLanvilioMeetingRoom = false;
            return false;
        }

        // The space is part of the match, so a model spelled "meetingeye500" does not match.
        if (device.toLowerCase().contains("meetingeye 500")) {
            isLanvilioMeetingRoom = true;
            return true;
        }

        isLanvilioMeetingRoom = false;
        return false;
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of inStr as lowercase hexadecimal, always 32
     * characters because MD5 yields 16 bytes. Both checked exceptions are wrapped in
     * RuntimeException; the Java platform is required to provide MD5 and UTF-8.
     */
    public static String createMd5Code(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        byte[] byteArray = null;
        try {
            byteArray = inStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        byte[] md5Bytes = md5.digest(byteArray);
        // Two hex characters per digest byte, so a capacity of 32 avoids regrowth.
        StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);
        for (byte md5Byte : md5Bytes) {
            // Masking with 0xff maps the signed byte into 0..255. Without it, a byte of -1 would
            // print as ffffffff.
            int val = md5Byte & 0xff;
            // toHexString drops leading zeros, so a byte of 10 gives just "a". The padding turns
            // it into "0a" and keeps every byte at two characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * Joins brand and model with a slash. The brand/model checks in this class read this value
     * after lowercasing it.
     */
    public static String getDeviceType() {//设备类型
        return Build.BRAND + "/" + Build.MODEL;//samsung/SC-08D
    }

    public static String getDeviceBuildVersion() {//系统内部版本号
        return Build.VERSION.INCREMENTAL;
    }


    /**
     * Scans /proc/cpuinfo line by line and returns the value of the first processor, model name or
     * Hardware entry whose value is not purely digits. Returns null if the file can't be read, or
     * if no such line exists, because str2 then holds readLine's final null.
     */
    public static String getCpuName() {
        String str1 = "/proc/cpuinfo";
        String str2 = "";
        String[] arrayOfString;
        FileReader fr = null;
        BufferedReader localBufferedReader = null;

        try {
            fr = new FileReader(str1);
            localBufferedReader = new BufferedReader(fr);
            while ((str2 = localBufferedReader.readLine()) != null) {
                // Splits at the first colon followed by whitespace, with a limit of 2, so later
                // separators stay inside the value. For example, "Hardware\t: Board: rev 2" gives
                // key "Hardware\t" and value "Board: rev 2". Lines without such a separator
                // produce one element and are skipped.
                arrayOfString = str2.split(":\\s+", 2);
                // A "processor" line whose value is a core index such as "3" is passed over, so
                // the search continues to a descriptive name.
                if (arrayOfString.length == 2 && !arrayOfString[1].trim().matches("\\d+")) {
                    String key = arrayOfString[0].trim();
                    if (key.equalsIgnoreCase("processor") || key.equalsIgnoreCase("model name")
                            || key.equalsIgnoreCase("Hardware")) {
                        // The untrimmed value is returned, so any trailing spaces from the file
                        // are kept.
                        str2 = arrayOfString[1];
                        break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str2;
    }

    /**
     * Appends the app version, OS release and API level, manufacturer and model, each on its own
     * line and then a blank line, to the caller's builder. Returns that same builder for chaining.
     * If NameNotFoundException is thrown, nothing is appended.
     */
    public static StringBuilder dumpPhoneInfo(StringBuilder sb) {
        try {
            PackageManager pm = AppWrapper.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppWrapper.getApp().getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi == null) {
                YLog.i(TAG, "pi is null");
            }
            sb.append("App Version: " + pi.versionName + "_" + pi.versionCode);
            sb.append("\n");
            sb.append("OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            sb.append("\n");
            sb.append("Vendor: " + Build.MANUFACTURER);
            sb.append("\n");
            sb.append("Model: " + Build.MODEL);
            sb.append("\n");

            sb.append("\n");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Maps the default Locale to one of the language codes listed below and falls back to "en" for
     * any other language.
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // getScript returns an empty string when the locale has no script subtag, which is why
        // isEmpty is checked before comparing with hans/hant.
        String script = locale.getScript().toLowerCase();
        YLog.i(TAG, "getLanguage_locale:" + "locale=" + locale + ",script=" + script);
        // For Chinese, the script decides first, so zh-Hant-CN gives "zh_TW". Only when no script
        // is recognised does the region decide: zh_HK gives "zh_TW" and zh_CN gives "zh_CN".
        if ("zh".equals(language)) {
            if (!TextUtils.isEmpty(script)) {
                if ("hans".equals(script)) {
                    return "zh_CN";
                } else if ("hant".equals(script)) {
                    return  "zh_TW";
                }
            }

            // Any country other than CN, including none, maps to zh_TW, so plain "zh" gives
            // "zh_TW".
            if ("CN".equals(country)) {
                return "zh_CN";
            } else {
                return "zh_TW";
            }
        } else if ("en".equals(language)) {
            return "en";
        } else if ("es".equals(language)) {
            return "es";
        } else if ("pl".equals(language)) {
            return "pl";
        } else if ("pt".equals(language)) {
            return "pt";
        } else if ("ru".equals(language)) {
            return "ru";
        } else if ("tr".equals(language)) {
            return "tr";
        } else if ("it".equals(language)) {
            return "it";
        }else if ("fr".equals(language)){
            return "fr";
        }else if ("de".equals(language)){
            return "de";
        }else if ("ja".equals(language)){
            return "ja";
        }else if ("nl".equals(language)){
            return "nl";
        }
        return "en";
    }

    /**
     * True when the running API level is strictly below version. For example, on SDK 28, version
     * 29 gives true and version 28 gives false.
     */
    public static boolean beforeVersion(int version) {
        return Build.VERSION.SDK_INT < version;
    }

    public static boolean beforeVersion7() {
        return true;
    }

    /**
     * Reads the language from the given context's configuration rather than from
     * Locale.getDefault. A null context returns false.
     */
    public static boolean isZh(Context context) {
        if (context == null) {
            return false;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }


    /**
     * 获取cpu核心数
     */
    public static int getCPUKernalNumbers() {
        // Counts per-core entries under sysfs. A missing directory, a null listing or an exception
        // yields 1.
        File dir = new File("/sys/devices/system/cpu");
        try {
            if (!dir.isDirectory()) {
                return 1;
            }
            String[] filerArray = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only names that are exactly "cpu" plus digits count, because matches()
                    // requires a full match. So cpu0 to cpu7 give 8, while cpufreq and cpuidle are
                    // excluded.
                    return Pattern.compile("cpu(\\d+)").matcher(name).matches();
                }
            });

            return filerArray != null ? filerArray.length : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 获取屏幕信息
     */
    public static String getScreenResolution() {
        // Height comes first, so a display 1080 pixels wide and 1920 tall reports "1920*1080". The
        // values follow the orientation of the current display metrics.
        Resources resources = AppWrapper.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        // Build.DEVICE is a separate field from the Build.MODEL that getDeviceType uses.
        String deviceName=Build.DEVICE;
        YLog.i(TAG, "getDeviceName: " + deviceName);
        return deviceName;
    }


    /**
     * Injects a key down and up for keyCode through Instrumentation inside a ThreadPool job.
     * sendKeyDownUpSync blocks until the events are handled and may not run on the application's
     * main thread. The job returns null and finish is empty, so callers get no result.
     */
    public static void performClick(final int keyCode) {
        ThreadPool.post(new Job<Object>("performClick") {
            @Override
            public Object run() {
                try {
                    PerformanceTrack.startTrack("performClick");
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                    PerformanceTrack.endTrack("performClick");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void finish(Object result) {

            }
        });
    }

    /**
     * Reports the total size of the data partition, not the free space, as a human-readable
     * string. Returns null if StatFs or formatting throws.
     */
    public static String getRomSpace() {
        String totalStr = null;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();

            // The multiplication is done in long, because blockSize and totalBlocks are longs. For
            // example, 7,000,000 blocks × 4,096 bytes = 28,672,000,000 bytes, which would overflow
            // an int.
            long total = totalBlocks * blockSize;
            totalStr = Formatter.formatFileSize(AppWrapper.getApp(), total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        YLog.i(TAG, "getRomSpaceInfo: totalStr=" + totalStr);
        return totalStr;
    }

    /**
     * Joins Build.SUPPORTED_ABIS, which lists ABIs in the platform's preference order, with
     * commas. For example, {"arm64-v8a","armeabi-v7a"} gives "arm64-v8a,armeabi-v7a".
     */
    public static String getClientArch() {
        StringBuilder arch = new StringBuilder();
        try {
            String[] all = Build.SUPPORTED_ABIS;
            for (String ab : all) {
                arch.append(ab).append(',');
            }
            // Removes the trailing comma left by the loop. The emptiness check avoids
            // deleteCharAt(-1) when there are no ABIs, in which case "" is returned.
            if (!TextUtils.isEmpty(arch.toString())) {
                arch.deleteCharAt(arch.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        YLog.i(TAG, "getClientArch: " + arch.toString());
        return arch.toString();
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback IPv6 address, which may be link-local. Returns "" when there is none or when
     * enumeration throws.
     */
    public static String getLocalIPv6() {
        String ipv6 = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        ipv6 = inetAddress.getHostAddress();
                        YLog.i(TAG, "getLocalIpV6: ipv6=" + ipv6);
                        return ipv6;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipv6;
    }

    /**
     * 检查是否是睿幸威设备
     */
    public static boolean isRuiXingWeiDevice() {
        // Matches a literal brand/model fragment after lowercasing. The catch turns any exception
        // into false.
        try {
            String deviceType = getDeviceType();
            return deviceType.toLowerCase().contains("rockchip/toybrick-smart");
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检查是否是鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        // Loads a vendor BuildEx class by reflection and calls its static getOsBrand, passing the
        // Class object as the receiver, which a static invoke ignores. Where the class is absent,
        // the exception is swallowed and the result is false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            YLog.i(TAG, "isHarmonyOs osBrand: " + osBrand.toString());
            // Compared case-insensitively, so any capitalization of the brand string counts.
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Matches YL_CTP anywhere in the lowercased brand/model, e.g. "X/ABC-CTP18". The result is not
     * cached, so Build is re-read and logged on each call.
     */
    public static boolean isYMCDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CTP);
    }

    /**
     * Same substring test as isYMCDevice, but with YL_ROOMPANEL.
     */
    public static boolean isYRDDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_ROOMPANEL);
    }

    /**
     * Only the language part of the default locale is read, so zh-CN, zh-TW and zh-HK all pass
     * through the "zh" test.
     */
    public static boolean isChineseLanguage() {
        String language = Locale.getDefault().getLanguage();
        YLog.i(TAG, "language:" + language);
        return "zh".equals(language) || language.equals("zh_HK")
                || language.equals("zh_CN") || language.equals("zh_TW");
    }

    /**
     * True for either board family. Both helpers cache their answer, so after the first call only
     * the log line runs again.
     */
    public static boolean isWhiteBoardDevice() {
        boolean isWhiteboardDevice = isIWB() || isDeskTouch();
        YLog.i(TAG, "isWhiteboardDevice: " + isWhiteboardDevice);
        return isWhiteboardDevice;
    }


    /**
     * Cache for isIWB: null until the first call.
     */
    private static Boolean isLanvilioMeetingBoard = null;
    /**
     * getDeviceType builds its result by string concatenation and so never returns null, which
     * lets the lowercase call run without a guard. The first answer is stored in
     * isLanvilioMeetingBoard.
     */
    public static boolean isIWB() {
        if (null != isLanvilioMeetingBoard) {
            return isLanvilioMeetingBoard;
        }
        String deviceType = getDeviceType();
        YLog.i(TAG, "Device: " + deviceType);
        // Matches "meetingboard" anywhere in the string, e.g. "X/MeetingBoard 86".
        if(deviceType.toLowerCase().contains("meetingboard")) {
            isLanvilioMeetingBoard = true;
            return true;
        }
        isLanvilioMeetingBoard = false;
        return false;

    }

    /**
     * Cache for isDeskTouch. It shares its name with the method but is a separate field.
     */
    private static Boolean isDeskTouch = null;
    public static boolean isDeskTouch() {
        if (null != isDeskTouch) {
            return isDeskTouch;
        }
        String deviceType = getDeviceType();
        YLog.i(TAG, "Device: " + deviceType);
        // Looks for the "deskvision" substring in the lowercased brand/model.
        if(deviceType.toLowerCase().contains("deskvision")) {
            isDeskTouch = true;
            return true;
        }
        isDeskTouch = false;
        return false;

    }
}
