package com.lanvilio.ylservice.conversation.utils;

import java.util.Locale;

/**
 * 聊天中音视频时长的显示格式。
 */
public class TimeUtils {

    /**
     * 毫秒转为 "mm:ss"；时长达到一小时或 alwaysShowHour 为 true 时为 "HH:mm:ss"。
     * 例如 75000 为 "01:15"。
     */
    public static String getLongMilsToMinutSeconds(long millisecond, boolean alwaysShowHour) {
        long totalSeconds = Math.max(0, millisecond) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0 || alwaysShowHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
