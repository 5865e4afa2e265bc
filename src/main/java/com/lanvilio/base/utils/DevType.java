/*
 * Answers device-identity questions by matching lowercase substrings of the manufacturer or of the
 * "BRAND/MODEL" string from getDeviceType, or by regular expressions on the hardware name. Most
 * model checks and all chip checks store their first answer in a static Boolean field, where null
 * means not yet computed, and return it on later calls; the vendor checks and several model checks
 * recompute and log on every call. Composite checks such as isTouchDevice, isYMCDevice and
 * isYmrHostDevice OR the single checks together, so changing one matcher changes them too.
 */
package com.lanvilio.base.utils;

import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

public class DevType {
    private static final String TAG = "DevType";

    /**
     * Kept lowercase because every check lowercases the device string before calling contains with
     * these values.
     */
    public static String OPPO = "oppo";
    public static String SAMSUNG = "samsung";
    public static String VIVO = "vivo";
    public static String XIAOMI = "xiaomi";
    public static String HUAWEI = "huawei";
    public static String LANVILIO = "lanvilio";
    public static String ALPS = "alps";

    /**
     * Also contained in "ctp25", so any device matched by YL_CTP25 satisfies isCTPDevice as well.
     */
    public static String YL_CTP = "ctp";

    public static String YL_CTP25 = "ctp25";

    public static String YL_CP965 = "cp965";

    public static String YL_ROOMPANEL = "roompanel";

    public static String YL_M500 = "meetingeye 500";

    public static String YL_MB_65 = "meetingboard 65";

    public static String YL_MB_75 = "meetingboard 75";

    public static String YL_MB_86 = "meetingboard 86";

    public static String YL_M900 = "meetingeye 900";

    public static String YL_A10 = "meetingbar a10";

    public static String YL_A40 = "meetingbar a40";

    public static String YL_A60 = "meetingbar a60";

    /**
     * Caches for the checks below; null means the check has not run in this process yet, and once
     * set a value is never cleared.
     */
    private static Boolean isLanvilioMeetingBar;
    private static Boolean isLanvilioMeetingBar60;
    private static Boolean isMeetingEye500;
    private static Boolean isMeetingEye900;
    private static Boolean isRoomCast;
    private static Boolean isMeetingDisplay;
    private static Boolean isMTKChip;
    private static Boolean isRkChip;
    private static Boolean isQcomChip;
    private static Boolean isAmlogic;
    private static Boolean isRoomCastAI;
    private static Boolean isMeetingEye500Pro;
    private static Boolean isMeetingBoard;
    private static Boolean isLanvilioMeetingBoard;
    private static Boolean isDeskVision;

    private static Boolean isLanvilioMeetingRoom;

    /**
     * Each vendor check lowercases Build.MANUFACTURER and tests for its constant as a substring,
     * logging the vendor on every call; nothing is cached.
     */
    public static boolean isHuaWei() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        return vendor.toLowerCase().contains(DevType.HUAWEI);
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

    public static boolean isLanvilio() {
        String vendor = Build.MANUFACTURER;
        YLog.i(TAG, "vendor:" + vendor);
        // Either of two constants counts, so a manufacturer containing the ALPS value is reported
        // here too.
        return vendor.toLowerCase().contains(LANVILIO) || vendor.toLowerCase().contains(ALPS);
    }

    /**
     * Example: a device string of "Brand/MeetingBoard 65" lowercases to contain "meetingboard", so
     * true is returned and stored; later calls return the stored value without logging.
     */
    public static boolean isMeetingBoardDevice() {
        if (isMeetingBoard != null) {
            return isMeetingBoard;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isMeetingBoard = false;
        }
        if (deviceType.toLowerCase().contains("meetingboard")) {
            return isMeetingBoard = true;
        }
        return isMeetingBoard = false;
    }

    public static boolean isMeetingBarDevice() {
        if (isLanvilioMeetingBar != null) {
            return isLanvilioMeetingBar;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isLanvilioMeetingBar = false;
        }
        if (deviceType.toLowerCase().contains("meetingbar")) {
            return isLanvilioMeetingBar = true;
        }
        return isLanvilioMeetingBar = false;
    }

    public static boolean isDeskVisionDevice() {
        if (isDeskVision != null) {
            return isDeskVision;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isDeskVision = false;
        }
        if (deviceType.toLowerCase().contains("deskvision")) {
            return isDeskVision = true;
        }
        return isDeskVision = false;
    }

    /**
     * True when either the MeetingEye 500 or the 900 check is; the combined answer is cached but
     * still logged on every call.
     */
    public static boolean isYmrHostDevice() {
        if (isLanvilioMeetingRoom == null) {
            boolean isMeetingEye500Device = isMeetingEye500Device();
            boolean isMeetingEye900Device = isMeetingEye900Device();
            isLanvilioMeetingRoom = isMeetingEye500Device || isMeetingEye900Device;
        }
        YLog.i(TAG, "isYmrHostDevice: " + isLanvilioMeetingRoom);
        return isLanvilioMeetingRoom;
    }

    /**
     * Joins brand and model with a slash, e.g. "Brand/Model X"; the model checks search this whole
     * string, so a term can match in either part.
     */
    public static String getDeviceType() {
        return android.os.Build.BRAND + "/" + android.os.Build.MODEL;
    }

    public static String getDeviceBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getDeviceName() {
        YLog.i(TAG, "getDeviceName: " + Build.DEVICE);
        return Build.DEVICE;
    }

    /**
     * Uncached, recomputed on every call; any exception during the lookup yields false.
     */
    public static boolean isRuiXingWeiDevice() {
        try {
            return getDeviceType().toLowerCase().contains("rockchip/toybrick-smart");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isYMCDevice() {
        return isCTPDevice() || isCP965Device();
    }

    public static boolean isTouchDevice() {
        // Combines the uncached CTP and CP965 checks with the cached MeetingBoard and DeskVision
        // checks.
        return isCTPDevice() || isCP965Device() || isMeetingBoardDevice() || isDeskVisionDevice();
    }

    public static boolean isCTPDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        // Substring match, so a device whose string contains "ctp25" also returns true here.
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CTP);
    }

    public static boolean isCTP25Device() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CTP25);
    }

    public static boolean isCP965Device() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_CP965);
    }

    public static boolean isYRDDevice() {
        String deviceType = getDeviceType();
        YLog.i(TAG, "deviceType: " + deviceType);
        return !TextUtils.isEmpty(deviceType) && deviceType.toLowerCase().contains(YL_ROOMPANEL);
    }


    public static boolean isSipHoneDevice() {
        try {
            // Any brand or model containing "sip" anywhere matches.
            return getDeviceType().toLowerCase().contains("sip");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMeetingEye900Device() {
        if (isMeetingEye900 != null) {
            return isMeetingEye900;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isMeetingEye900 = false;
        }
        if (deviceType.toLowerCase().contains("meetingeye 900")) {
            return isMeetingEye900 = true;
        }
        return isMeetingEye900 = false;
    }

    /**
     * "meetingeye 500 pro" contains "meetingeye 500", so a 500 Pro device also returns true here;
     * isMeetingEye500ProDevice tells them apart.
     */
    public static boolean isMeetingEye500Device() {
        if (isMeetingEye500 != null) {
            return isMeetingEye500;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isMeetingEye500 = false;
        }
        if (deviceType.toLowerCase().contains("meetingeye 500")) {
            return isMeetingEye500 = true;
        }
        return isMeetingEye500 = false;
    }

    public static boolean isRoomCastAIDevice() {
        if (isRoomCastAI != null) {
            return isRoomCastAI;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isRoomCastAI = false;
        }
        // "roomcast-ai" contains "roomcast", so these devices satisfy isRoomCastDevice as well.
        if (deviceType.toLowerCase().contains("roomcast-ai")) {
            return isRoomCastAI = true;
        }
        return isRoomCastAI = false;
    }

    public static boolean isMeetingEye500ProDevice() {
        if (isMeetingEye500Pro != null) {
            return isMeetingEye500Pro;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isMeetingEye500Pro = false;
        }
        if (deviceType.toLowerCase().contains("meetingeye 500 pro")) {
            return isMeetingEye500Pro = true;
        }
        return isMeetingEye500Pro = false;
    }

    public static boolean isRoomCastDevice() {
        if (isRoomCast != null) {
            return isRoomCast;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType.toLowerCase().contains("roomcast")) {
            return isRoomCast = true;
        }
        return isRoomCast = false;
    }

    public static boolean isMeetingDisplayDevice() {
        if (isMeetingDisplay != null) {
            return isMeetingDisplay;
        }
        YLog.i(TAG, "Device " + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isMeetingDisplay = false;
        }
        if (deviceType.toLowerCase().contains("meetingdisplay")) {
            return isMeetingDisplay = true;
        }
        return isMeetingDisplay = false;
    }

    public static boolean isHarmonyOs() {
        try {
            // Looked up by reflection so the code builds without that class; if the class or
            // method is absent, or the brand is null, the exception path returns false, and only a
            // brand equal to "harmony" ignoring case returns true.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            YLog.i(TAG, "isHarmonyOs osBrand: " + osBrand.toString());
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMeetingBoard75Device() {
        try {
            return getDeviceType().toLowerCase().contains("meetingboard 75");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isQualcommChip() {
        if (isQcomChip != null) {
            return isQcomChip;
        }
        // String.matches requires the whole string to match, so only a hardware name exactly
        // "qcom" gives true, not one that merely contains it.
        isQcomChip = Build.HARDWARE.matches("qcom");
        return isQcomChip;
    }

    public static boolean isMtkChip() {
        if (isMTKChip != null) {
            return isMTKChip;
        }
        // Example: "mt6765" matches "mt" followed by digits, while "mt6765v" fails because a
        // trailing letter is outside the pattern.
        isMTKChip = Build.HARDWARE.matches("mt[0-9]*");
        return isMTKChip;
    }

    public static boolean isRkChip() {
        if (isRkChip != null) {
            return isRkChip;
        }
        String hardware = Build.HARDWARE;
        // rk30sdk 、rk30sdk、rk3288等相关硬件均可以认为是rk芯片
        isRkChip = hardware.matches("rk[0-9]*[a-zA-Z]*");
        YLog.d(TAG, "isRkChip: hardware: " + hardware + ", isRk: " + isRkChip);
        return isRkChip;
    }

    public static boolean isAmlogic() {
        if (isAmlogic != null) {
            return isAmlogic;
        }
        String hardware = Build.HARDWARE;
        // Whole-string match again, so only a hardware name exactly "amlogic" gives true.
        isAmlogic = hardware.matches("amlogic");
        YLog.d(TAG, "isAmlogic: hardware: " + hardware + ", isAmlogic: " + isAmlogic);
        return isAmlogic;
    }

    /**
     * 是否是主从架构的设备
     */
    public static boolean isMasterSlaveArchitecture() {
        // Only the MeetingEye 900 counts as master-slave here, so another such model has to be
        // added to this check.
        return DevType.isMeetingEye900Device();
    }

    public static boolean isMeetingBarA60Device() {
        if (isLanvilioMeetingBar60 != null) {
            return isLanvilioMeetingBar60;
        }
        YLog.i(TAG, "Device isLanvilioMeetingBar60" + getDeviceType());
        String deviceType = getDeviceType();
        if (deviceType == null) {
            return isLanvilioMeetingBar60 = false;
        }
        // YL_A60 holds "meetingbar a60"; such devices also satisfy isMeetingBarDevice, which looks
        // for "meetingbar".
        if (deviceType.toLowerCase().contains(YL_A60)) {
            return isLanvilioMeetingBar60 = true;
        }
        YLog.i(TAG, "Device isLanvilioMeetingBar60" + isLanvilioMeetingBar60);
        return isLanvilioMeetingBar60 = false;
    }
}
