/*
 * Classifies the running device by manufacturer, by a "brand/model" string from Build.BRAND and
 * Build.MODEL, by the Build.HARDWARE name and by the role from XRemoteManager. Several checks
 * cache their answer in a static Boolean where null means not yet computed; once set it is never
 * cleared for the life of the process. The other checks recompute on every call, and many log as
 * they do. Name checks lowercase the text and test for a substring, while chip checks match the
 * whole, case-sensitive hardware value.
 */
package com.lanvilio.utils;

import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import lanvilio.logic.remote.service.XRemoteManager;

public class DevType {
    private static final String TAG = "DevType";
    /**
     * These caches are read and written without synchronization; concurrent first calls may each
     * compute the value before one stores it.
     */
    private static Boolean isMeetingBoard = null; // avoid unnecessary string compare
    private static Boolean isLanvilioMeetingBar = null; // avoid unnecessary string compare
    private static Boolean isLanvilioMeetingRoom = null;
    private static Boolean isDeskVision = null;
    private static Boolean isMasterDeviceRole = null;
    private static Boolean isMeetingEye900 = null;
    private static Boolean isMeetingEye500 = null;
    private static Boolean isQcomChip = null;
    private static Boolean isMTKChip = null;
    private static Boolean isRkChip = null;

    /**
     * Checks that use these values compare them with lowercased text, so a value with an uppercase
     * letter would never match.
     */
    public static String VIVO = "vivo";
    public static String HUAWEI = "huawei";
    public static String XIAOMI = "xiaomi";
    public static String SAMSUNG = "samsung";
    public static String OPPO = "oppo";
    public static String LANVILIO = "lanvilio";
    public static String ALPS = "alps";
    public static String YL_ROOMPANEL = "roompanel";
    public static String YL_CTP = "ctp";
    public static String YL_CP965 = "cp965";
    public static String YL_M500 = "meetingeye 500";
    public static String YL_M900 = "meetingeye 900";
    public static String YL_MB_65 = "meetingboard 65";
    public static String YL_MB_75 = "meetingboard 75";
    public static String YL_MB_86 = "meetingboard 86";
    public static String YL_A10 = "meetingbar a10";

    /**
     * Substring match on the lowercased manufacturer, e.g. "HUAWEI" matches; not cached, so every
     * call logs the vendor again. The four checks that follow work the same way.
     */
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
    public static boolean isVivo() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(VIVO);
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
     * A manufacturer containing "alps" also counts as Lanvilio. Not cached: every call reads and
     * logs the manufacturer.
     */
    public static boolean isLanvilio() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(LANVILIO) || vendor.toLowerCase().contains(ALPS) ;
    }

    /**
     * Cached after the first call: true when the lowercased "brand/model" contains "meetingboard",
     * e.g. "Lanvilio/MeetingBoard 65". getDeviceType is read twice, once only for the log line.
     */
    public static boolean isMeetingBoardDevice() {
        if (isMeetingBoard != null) {
            return isMeetingBoard;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        final String mDeviceType = getDeviceType();
        if (mDeviceType == null) {
            isMeetingBoard = false;
            return isMeetingBoard;
        }
        if (mDeviceType.toLowerCase().contains("meetingboard")) {
            isMeetingBoard = true;
        } else {
            isMeetingBoard = false;
        }
        return isMeetingBoard;
    }

    /**
     * Same pattern with "meetingbar": "meetingboard" does not contain it, so a MeetingBoard is not
     * taken for a MeetingBar, while "MeetingBar A10" is.
     */
    public static boolean isMeetingBarDevice() {
        if (isLanvilioMeetingBar != null) {
            return isLanvilioMeetingBar;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        final String mDeviceType = getDeviceType();
        if (mDeviceType == null) {
            isLanvilioMeetingBar = false;
            return isLanvilioMeetingBar;
        }
        if (mDeviceType.toLowerCase().contains("meetingbar")) {
            isLanvilioMeetingBar = true;
        } else {
            isLanvilioMeetingBar = false;
        }
        return isLanvilioMeetingBar;
    }

    /**
     * Same cached pattern, matching "deskvision".
     */
    public static boolean isDeskVisionDevice() {
        if (isDeskVision != null) {
            return isDeskVision;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        final String mDeviceType = getDeviceType();
        if (mDeviceType == null) {
            isDeskVision = false;
            return isDeskVision;
        }
        if (mDeviceType.toLowerCase().contains("deskvision")) {
            isDeskVision = true;
        } else {
            isDeskVision = false;
        }
        return isDeskVision;
    }


    /**
     * True when either MeetingEye check holds; the combined answer is cached on top of their own
     * caches, yet unlike the other cached checks it logs on every call.
     */
    public static boolean isYmrHostDevice() {
        if (isLanvilioMeetingRoom == null) {
            boolean isMeetingEye500 = isMeetingEye500Device();
            boolean isMeetingEye900 = isMeetingEye900Device();
            isLanvilioMeetingRoom = isMeetingEye500 || isMeetingEye900;
        }
        YLog.i(TAG, "isYmrHostDevice: " + isLanvilioMeetingRoom);
        return isLanvilioMeetingRoom;
    }

    /**
     * Returns "brand/model" as reported, e.g. "Lanvilio/MeetingBoard 65". String concatenation
     * means the result is never null; a null field appears as "null".
     */
    public static String getDeviceType() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        return brand + "/" + model;
    }

    public static String getDeviceBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getDeviceName() {
        String name = Build.DEVICE;
        YLog.i(TAG, "getDeviceName: " + name);
        return name;
    }


    /**
     * The pattern spans the slash, so it needs a brand ending in "rockchip" followed by a model
     * starting with "toybrick-smart".
     */
    public static boolean isRuiXingWeiDevice() {
        try {
            return getDeviceType().toLowerCase().contains("rockchip/toybrick-smart");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Neither part is cached, so each call builds and logs the device type twice.
     */
    public static boolean isYMCDevice() {
        return isCTPDevice() || isCP965Device();
    }

    /**
     * Matches "ctp" anywhere in "brand/model", brand included, so any brand or model containing
     * those letters counts.
     */
    public static boolean isCTPDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CTP);
    }

    public static boolean isCP965Device() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CP965);
    }

    /**
     * Matches "roompanel" anywhere in the lowercased "brand/model"; uncached.
     */
    public static boolean isYRDDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_ROOMPANEL);
    }

    /**
     * Matches "sip" anywhere in the lowercased "brand/model"; uncached and not logged.
     */
    public static boolean isSipHoneDevice() {
        try {
            return getDeviceType().toLowerCase().contains("sip");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks XRemoteManager for the role and caches whether it equals 0; any Throwable from the
     * lookup is swallowed. A cached false stays false for the rest of the process.
     */
    public static boolean isMasterDeviceRole() {
        try {
            if (isMasterDeviceRole == null) {
                // role 0 is the master device
                isMasterDeviceRole = XRemoteManager.getInstance().getRole() == 0;
                YLog.i(TAG, "isMasterDeviceRole: " + isMasterDeviceRole);
            }
        } catch (Throwable e) {

        }

        // If the lookup failed, true is reported but not cached, so a later call retries.
        if (isMasterDeviceRole == null) {
            return true;
        }
        return isMasterDeviceRole;
    }

    /**
     * The space is part of the match, so "MeetingEye 900" counts and "MeetingEye900" does not.
     */
    public static boolean isMeetingEye900Device() {
        if (isMeetingEye900 != null) {
            return isMeetingEye900;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        final String mDeviceType = getDeviceType();
        if (mDeviceType == null) {
            isMeetingEye900 = false;
            return isMeetingEye900;
        }
        if (mDeviceType.toLowerCase().contains("meetingeye 900")) {
            isMeetingEye900 = true;
        } else {
            isMeetingEye900 = false;
        }
        return isMeetingEye900;
    }

    /**
     * Same as the 900 check, with "meetingeye 500".
     */
    public static boolean isMeetingEye500Device() {
        if (isMeetingEye500 != null) {
            return isMeetingEye500;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        final String mDeviceType = getDeviceType();
        if (mDeviceType == null) {
            isMeetingEye500 = false;
            return isMeetingEye500;
        }
        if (mDeviceType.toLowerCase().contains("meetingeye 500")) {
            isMeetingEye500 = true;
        } else {
            isMeetingEye500 = false;
        }
        return isMeetingEye500;
    }

    /**
     * Invokes getOsBrand of com.huawei.system.BuildEx by reflection, passing the Class object as
     * receiver. True only when the brand equals "harmony" ignoring case; a missing class or
     * method, a null brand or any other exception gives false.
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            YLog.i(TAG, "isHarmonyOs osBrand: " + osBrand.toString());
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uncached substring check that needs the space, as in "MeetingBoard 75".
     */
    public static boolean isMeetingBoard75Device() {
        try {
            return getDeviceType().toLowerCase().contains("meetingboard 75");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * String.matches tests the whole value, so only a hardware name of exactly "qcom" counts; the
     * answer is cached.
     */
    public static boolean isQualcommChip() {
        if (isQcomChip != null) {
            return isQcomChip;
        }
        String hardware = Build.HARDWARE;
        isQcomChip = hardware.matches("qcom");
        return isQcomChip;
    }

    /**
     * Whole-value match: "mt6765" and bare "mt" match, while "mt6765v" and "MT6765" do not.
     */
    public static boolean isMtkChip() {
        if (isMTKChip != null) {
            return isMTKChip;
        }
        String hardware = Build.HARDWARE;
        isMTKChip = hardware.matches("mt[0-9]*");
        return isMTKChip;
    }

    /**
     * Whole-value, case-sensitive match of rk, optional digits, then optional letters: "rk3399pro"
     * matches, "RK3588" does not.
     */
    public static boolean isRkChip() {
        if (isRkChip != null) {
            return isRkChip;
        }
        String hardware = Build.HARDWARE;
        isRkChip = hardware.matches("rk[0-9]*[a-zA-Z]*");
        YLog.i(TAG, "isRkChip: hardware: " + hardware + ", isRk: " + isRkChip);
        return isRkChip;
    }

    // 是否 900 架构
    public static boolean isMasterSlaveArchitecture() {
       // Shares the cache of the MeetingEye 900 check.
       return isMeetingEye900Device();
    }

}
