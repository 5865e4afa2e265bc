/*
 * Gathers device hardware facts from Android APIs and the Linux sysfs and procfs files: total and
 * free RAM, CPU core count and peak clock, screen density, brand, model and hardware name. From
 * these it derives a device tier. judgeDeviceLevel rates memory, CPU and density separately, then
 * combines them. Any low rating gives DEVICE_LEVEL_LOW. Only the top memory and CPU ratings
 * together with a dense screen give DEVICE_LEVEL_HIGH, and the rest give DEVICE_LEVEL_MID. A
 * settings switch that is off overrides all of this with DEVICE_LEVEL_UNABLE. The CPU readers
 * catch I/O failures and report -1.
 */
package com.lanvilio.service.meeting.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetDeviceInfoUtil {

    public final static String TAG = "GetDeviceInfoUtil";

    public static final int DEVICE_LEVEL_LOW = 1;
    public static final int DEVICE_LEVEL_MID = 2;
    public static final int DEVICE_LEVEL_HIGH = 3;
    /**
     * Same value as the raw -1 failure returns of getCPUMaxFreqKHz and getCoresFromFileInfo.
     */
    public static final int DEVICEINFO_UNKNOWN = -1;
    /**
     * Returned by judgeDeviceLevel whenever SettingsManager reports getSvcResolutionEnable as
     * false, whatever the hardware ratings.
     */
    public static final int DEVICE_LEVEL_UNABLE = 999;

    public static GetDeviceInfoUtil instance = new GetDeviceInfoUtil();

    private GetDeviceInfoUtil() {
    }

    /*get device instance*/
    public static GetDeviceInfoUtil getInstance() {

        return instance;
    }


    /* get RAM */
    public long getTotalMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) AppWrapper.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long totalMemory;
        totalMemory = mi.totalMem;
        return totalMemory;
    }

    /* get CPU max frequency*/
    public int getCPUMaxFreqKHz() {
        int maxFreq = -1;
        try {
            /* Get max CPU frequency */
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                String filename =
                        "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        // Reads at most 128 bytes and parses only the leading digits, so a file
                        // holding 2841600 and a newline gives 2841600 kHz.
                        stream.read(buffer);
                        int endIndex = 0;
                        /* Trim the first number out of the byte buffer. */
                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            endIndex++;
                        }
                        String str = new String(buffer, 0, endIndex);
                        Integer freqBound = Integer.parseInt(str);
                        // The highest value over all cores wins, since cores on one device can
                        // have different peak clocks.
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        // Fall through and use /proc/cpuinfo
                    } finally {
                        stream.close();
                    }
                }
            }
            // Reached when no per-core file gave a number. A line "cpu MHz : 1800.000" gives 1800,
            // scaled to 1800000 kHz. A missing key gives -1, which becomes -1000 and leaves
            // maxFreq at -1.
            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                try {
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    freqBound *= 1000; // MHz -> kHz
                    if (freqBound > maxFreq)
                        maxFreq = freqBound;
                } finally {
                    stream.close();
                }
            }
        } catch (IOException e) {
            return -1; // Fail quietly
        }
        return maxFreq;
    }

    /**
     * Tries the range in /sys/devices/system/cpu/possible, then present, then counts cpuN
     * directories. listFiles returning null raises the NullPointerException caught below, which
     * gives -1.
     */
    public int getNumberOfCPUCores() {
        int cores;
        try {
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == DEVICEINFO_UNKNOWN) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }
            if (cores == DEVICEINFO_UNKNOWN) {
                // Get CPU cores by listing CPU directories, such as: cpu0, cpu1
                cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
            }
        } catch (SecurityException e) {
            cores = DEVICEINFO_UNKNOWN;
        } catch (NullPointerException e) {
            cores = DEVICEINFO_UNKNOWN;
        }
        return cores;
    }

    /**
     * Accepts names that are "cpu" followed only by digits, so cpu0 and cpu12 pass while cpufreq
     * and cpuidle do not; a bare "cpu" also passes.
     */
    private final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            // Accepts "cpu" followed only by digits.
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Parses the first line of the file as a core range, or returns -1 when the file cannot be
     * opened or read.
     */
    private int getCoresFromFileInfo(String fileLocation) {
        String line;
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            line = buf.readLine();
            buf.close();
            return getCoresFromFileString(line);
        } catch (IOException e) {
            return -1;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                //Do nothing.
            }
        }
    }

    /**
     * Converts from a CPU core range in the format "0-N"
     * to number of available processors.
     */
    private int getCoresFromFileString(String str) {
        // matches needs the whole line to be "0-" plus digits. "0-7" gives 7 + 1 = 8 cores, while
        // a lone "0" or "0-3,6" counts as unknown and the caller tries the next source.
        if (str == null || !str.matches("0-[\\d]+$")) {
            return DEVICEINFO_UNKNOWN;
        }
        return Integer.valueOf(str.substring(2)) + 1;
    }

    /**
     * Searches a single read of at most 1024 bytes for a line that starts with textToMatch, and
     * returns the first integer after it on that line. An empty file or no match gives -1.
     */
    private int parseFileForValue(String textToMatch, FileInputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            int length = stream.read(buffer);
            for (int i = 0; i < length; i++) {
                // A match can begin only at the buffer start or just after a newline, so the key
                // must open a line.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int textIndex = j - i;
                        //Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(textIndex)) {
                            break;
                        }
                        //Text matches query here.
                        if (textIndex == textToMatch.length() - 1) {
                            // j is the key's last matched character, so extractValue scans onward
                            // from there.
                            return extractValue(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            return DEVICEINFO_UNKNOWN;
        }
        //No match found in file
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Helper method for reading the first number after the specified
     * index in the byte array, up to the end of the line.
     */
    private int extractValue(byte[] data, int index) {
        // Skips non-digits up to the end of the line and parses the first run of digits. "cpu MHz
        // : 1800.000" gives 1800 because the dot ends the run; a line with no digits gives -1.
        while (index < data.length && data[index] != '\n') {
            if (Character.isDigit(data[index])) {
                int start = index;
                index++;
                while (index < data.length && Character.isDigit(data[index])) {
                    ++index;
                }
                // The hibyte form of the String constructor turns each byte into one char with a
                // zero high byte.
                String str = new String(data, 0, start, index - start);
                return Integer.parseInt(str);
            }
            index++;
        }
        return DEVICEINFO_UNKNOWN;
    }

    public long getAvailMemory() {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) AppWrapper.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        YLog.i(TAG, "availMem=" + mi.availMem / 1024 / 1024);
        // Free memory in megabytes (bytes divided by 1024 twice), the unit judgeMemory compares
        // against.
        return mi.availMem / 1024 / 1024;
    }

    /*get brand*/
    public String getBrand() {
        return android.os.Build.BRAND;
    }

    /*get model*/
    public String getModel() {
        YLog.i(TAG, "Build.MODEL=" + android.os.Build.MODEL);
        return android.os.Build.MODEL;
    }

    /*get cpu*/
    public String getHardWare() {
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            localFileReader = new FileReader("/proc/cpuinfo");
            if (localFileReader != null) {
                localBufferedReader = new BufferedReader(localFileReader);
                String str2 = "";
                String line = "";
                // Only the last line of /proc/cpuinfo is kept. If that line contains "Hardware",
                // the text after the colon and its whitespace is returned. Otherwise, and on a
                // read error, Build.HARDWARE is returned.
                while ((line = localBufferedReader.readLine()) != null) {
                    str2 = line;
                }
                if (str2.contains("Hardware")) {
                    String[] arrayOfString = str2.split(":\\s+", 2);
                    return arrayOfString[1];
                }
            }
        } catch (FileNotFoundException localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            try {
                if (localFileReader != null) {
                    localFileReader.close();
                }
            } catch (IOException localIOException4) {
                localIOException4.printStackTrace();
            }
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
            } catch (IOException localIOException5) {
                localIOException5.printStackTrace();
            }
        }
        return android.os.Build.HARDWARE;
    }

    /*判断RAM和可用运行内存  return 档次*/
    private int judgeMemory() {

        long ramGB = -1;
        // ramGB holds megabytes, and the thresholds below are in MB; for example 6442450944 bytes
        // gives 6144, which rates DEVICE_LEVEL_HIGH.
        ramGB = getTotalMemory() / 1024 / 1024;

        long freeRam = getAvailMemory();
        // Under 1024 MB free rates low before total RAM is considered. Above 6144 MB total the
        // result is DEVICE_LEVEL_HIGH + 1, which judgeDeviceLevel needs for its high tier.
        if (freeRam < 1024) {
            return DEVICE_LEVEL_LOW;
        } else if (ramGB <= 3072) {/*实际3000M*/
            YLog.i(TAG, "ramGB3");
            return DEVICE_LEVEL_LOW;
        } else if (ramGB <= 4096) {/*实际4000M*/
            YLog.i(TAG, "ramGB4");
            return DEVICE_LEVEL_MID;
        } else if (ramGB <= 6144) {/*实际6000M*/
            YLog.i(TAG, "ramGB6");
            return DEVICE_LEVEL_HIGH;
        } else {
            YLog.i(TAG, "ramGB8");/*实际8000M*/
            return DEVICE_LEVEL_HIGH + 1;
        }
    }

    /*判断cpu型号频率  return 档次*/
    private int judgeCPU() {
        getHardWare();/*get cpu info*/
        int cpuLevel = DEVICEINFO_UNKNOWN;
        // Converts kHz to MHz; a failed read of -1 becomes 0 by integer division and later rates
        // low.
        int freq = getCPUMaxFreqKHz() / 1000;
        int coresNumber = getNumberOfCPUCores();
        // Four or fewer cores rate low whatever the clock, and so does an unknown count of -1.
        if (coresNumber <= 4) {
            return DEVICE_LEVEL_LOW;
        }
        YLog.i(TAG, "coresNumber" + coresNumber + "~" + freq);
        // Example: 2400000 kHz gives 2400 MHz, which lies in 2201 to 2500 and rates
        // DEVICE_LEVEL_HIGH. Anything above 2500 rates DEVICE_LEVEL_HIGH + 1.
        if (freq <= 1600) {
            YLog.i(TAG, "freqMHz<=1.6");
            return DEVICE_LEVEL_LOW;
        } else if (freq > 1600 && freq <= 2200) {
            YLog.i(TAG, "freqMHz<=2.0");
            return DEVICE_LEVEL_MID;
        } else if (freq > 2200 && freq <= 2500) {
            YLog.i(TAG, "freqMHz<=2.5");
            return DEVICE_LEVEL_HIGH;
        } else if (freq > 2500) {
            YLog.i(TAG, "freqMHz>2.5");
            return DEVICE_LEVEL_HIGH + 1;
        }

        return cpuLevel;
    }

    /*获取屏幕密度*/
    private float getDensity() {

        DisplayMetrics dm = AppWrapper.getResources().getDisplayMetrics();
        return dm.density;
    }

    private int judgeDPI() {
        // Density is the display scale factor, so 3.0 rates DEVICE_LEVEL_MID and 2.0 rates
        // DEVICE_LEVEL_LOW; this check yields only those two levels.
        float density = getDensity();
        YLog.i(TAG, "density=" + density);
        if (density >= 2.75) {
            YLog.i(TAG, "density>=2.75");
            return DEVICE_LEVEL_MID;
        } else {
            YLog.i(TAG, "density<2.75");
            return DEVICE_LEVEL_LOW;
        }
    }

    /*device 评级*/
    public int judgeDeviceLevel() {
        String model = getModel();

        // All three ratings are computed and logged before the settings switch is checked.
        int memoryLevel = judgeMemory();
        int cpuLevel = judgeCPU();
        int dpiLevel = judgeDPI();
        boolean svcIsEnable = SettingsManager.getInstance().getSvcResolutionEnable();
        if (!svcIsEnable) {
            return DEVICE_LEVEL_UNABLE;/*not support*/
        }
        // Example: memory 4, CPU 4 and density MID give DEVICE_LEVEL_HIGH. Memory 3 (4097 to 6144
        // MB) with the same CPU and density gives DEVICE_LEVEL_MID.
        if (memoryLevel == DEVICE_LEVEL_LOW || cpuLevel == DEVICE_LEVEL_LOW || dpiLevel == DEVICE_LEVEL_LOW) {
            YLog.i(TAG, "DEVICE_LEVEL_LOW");
            return DEVICE_LEVEL_LOW;
        } else if (memoryLevel == DEVICE_LEVEL_HIGH + 1 && cpuLevel == DEVICE_LEVEL_HIGH + 1 && dpiLevel == DEVICE_LEVEL_MID) {
            YLog.i(TAG, "DEVICE_LEVEL_HIGH");
            return DEVICE_LEVEL_HIGH;
        } else {
            YLog.i(TAG, "DEVICE_LEVEL_MID");
            return DEVICE_LEVEL_MID;
        }
    }
}
