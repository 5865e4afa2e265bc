/*
 * Gathers hardware and platform facts for a device report: camera and microphone descriptions as
 * JSON strings wrapped in CameraInfo and MicInfo, CPU core count, screen size, total
 * data-partition size, supported ABIs, a local IPv6 address and the CPU name. The methods are
 * static, keep no state and can be called in any order. Most catch their own failures and return
 * an empty list, a default, an empty string or null instead of throwing.
 */
package com.lanvilio.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.lanvilio.aqua.ytms.CameraInfo;
import com.lanvilio.aqua.ytms.MicInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.utils.DeviceUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DataCollectUtils {
    private static String TAG = "DataCollectUtils";

    /**
     * Builds one entry per camera id from 0 up to Camera.getNumberOfCameras() minus one, each
     * named by a JSON object such as {"cameraId":0,...}. An exception stops the loop and returns
     * the cameras read so far.
     */
    public static ArrayList<CameraInfo> getCameraInfos() {
        ArrayList<CameraInfo> cameraInfos = new ArrayList<>();
        try {
            // camera各项信息
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                // One holder is reused for every id; its fields are copied into a new map before
                // the next id overwrites them.
                Camera.getCameraInfo(i, camInfo);
                Map<String, Object> valueMap = new HashMap<>();
                valueMap.put("cameraId", i);
                valueMap.put("facing", camInfo.facing);
                valueMap.put("orientation", camInfo.orientation);
                valueMap.put("canDisableShutterSound", camInfo.canDisableShutterSound);

                JSONObject jsonObject = new JSONObject(valueMap);
                String cameraInfoStr = jsonObject.toString();

                CameraInfo cameraInfo = new CameraInfo();
                cameraInfo.setName(cameraInfoStr);
                cameraInfos.add(cameraInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraInfos;
    }

    /**
     * Returns an empty list below Android P, where getMicrophones is not available. IOException is
     * the only exception caught, and it leaves a partial list.
     */
    public static ArrayList<MicInfo> getMicInfo() {
        ArrayList<MicInfo> micInfos = new ArrayList<>();
        try {
            AudioManager audioManager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
            // mic各项信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                List<MicrophoneInfo> micInfo = audioManager.getMicrophones();
                for (MicrophoneInfo info : micInfo) {
                    Map<String, Object> valueMap = new HashMap<>();
                    valueMap.put("portId", info.getId());
                    valueMap.put("location", info.getLocation());
                    valueMap.put("group", info.getGroup());
                    valueMap.put("indexInTheGroup", info.getIndexInTheGroup());
                    valueMap.put("maxSpl", info.getMaxSpl());
                    valueMap.put("minSpl", info.getMinSpl());
                    valueMap.put("sensitivity", info.getSensitivity());
                    valueMap.put("type", info.getType());
                    valueMap.put("directionality", info.getDirectionality());

                    // Optional fields are left out rather than written as empty or null, so
                    // readers must treat these keys as possibly absent.
                    if (!TextUtils.isEmpty(info.getAddress())) {
                        valueMap.put("address", info.getAddress());
                    }
                    if (!TextUtils.isEmpty(info.getDescription())) {
                        valueMap.put("description", info.getDescription());
                    }
                    if (info.getFrequencyResponse() != null) {
                        valueMap.put("portfrequencyResponse", info.getFrequencyResponse());
                    }
                    if (info.getChannelMapping() != null) {
                        valueMap.put("channelMapping", info.getChannelMapping());
                    }
                    if (info.getOrientation() != null) {
                        valueMap.put("orientation", info.getOrientation());
                    }
                    if (info.getPosition() != null) {
                        valueMap.put("position", info.getPosition());
                    }

                    JSONObject jsonObject = new JSONObject(valueMap);
                    String micInfoStr = jsonObject.toString();

                    MicInfo micInfoObj = new MicInfo();
                    micInfoObj.setName(micInfoStr);
                    micInfos.add(micInfoObj);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return micInfos;
    }

    /**
     * Counts entries whose whole name is cpu followed by digits: cpu0 to cpu7 gives 8, while
     * cpufreq and cpuidle are not counted. The result stays 1 when the directory is absent, cannot
     * be listed or throws.
     */
    public static int getCPUKernalNumbers() {
        int cpuKerlNumbers = 1;
        File cpuDir = new File("/sys/devices/system/cpu");
        try {
            if (cpuDir.isDirectory()) {
                String[] cpuFiles =
                        cpuDir.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return Pattern.compile("cpu(\\d+)").matcher(name).matches();
                            }
                        });
                if (cpuFiles != null) {
                    cpuKerlNumbers = cpuFiles.length;
                }
            }
        } catch (Exception e) {
        }

        return cpuKerlNumbers;
    }

    public static String getScreenResolution() {
        DisplayMetrics dm = AppWrapper.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Height comes first, so a display 1920 wide and 1080 high gives "1080*1920".
        return screenHeight + "*" + screenWidth;
    }

    public static String getDeviceName() {
        String name = Build.DEVICE;
        YLog.i(TAG, "getDeviceName: " + name);
        return name;
    }

    /**
     * Reports the total, not free, size of the data partition, or null if StatFs or formatting
     * throws. Both factors are int, so the cast comes before the multiply: 4096-byte blocks times
     * 30,000,000 is 122,880,000,000, past the int range.
     */
    public static String getRomSpace() {
        String totalStr = null;
        try {
            /* 手机内部存储空间 */
            File dataDir = Environment.getDataDirectory();
            /* 手机存储空间状态统计 */
            StatFs dataStatFs = new StatFs(dataDir.getPath());
            /* 获取存储空间总容量 */
            long totalInternalStorage =
                    (long) dataStatFs.getBlockSize() * dataStatFs.getBlockCount();
            totalStr =
                    Formatter.formatFileSize(AppWrapper.getApp(), totalInternalStorage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        YLog.i(TAG, "getRomSpaceInfo: totalStr=" + totalStr);
        return totalStr;
    }

    /**
     * Joins Build.SUPPORTED_ABIS with commas, e.g. "arm64-v8a,armeabi-v7a"; with no ABIs the
     * result is an empty string.
     */
    public static String getClientArch() {
        StringBuilder arch = new StringBuilder();
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            for (String abi : abis) {
                arch.append(abi);
                arch.append(',');
            }

            // Guards deleteCharAt, which would throw on an empty builder.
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
     * Returns the first non-loopback IPv6 address in enumeration order; link-local addresses are
     * not skipped. Gives an empty string when none is found or enumeration throws, including a
     * null interface list.
     */
    public static String getLocalIPv6() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        String ipv6 = inetAddress.getHostAddress();
                        YLog.i(TAG, "getLocalIpV6: ipv6=" + ipv6);
                        return ipv6;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the text after the first colon and following whitespace of the first CPU name line
     * (processor, model name or Hardware) of /proc/cpuinfo that is not a core index. For example,
     * "Processor\t: AArch64 Processor rev 4" gives "AArch64 Processor rev 4". On an I/O error or
     * when no such line exists the result is null.
     */
    public static String getCpuName() {
        return DeviceUtils.getCpuName();
    }
}
