package com.lanvilio.yltvcommon.abs.utils;

import java.util.TimeZone;

/**
 * Wall-clock time of other time zones.
 */
public class TimeZoneUtils {

    /**
     * The wall-clock time of zone zoneId at the instant now, as the instant that shows the same
     * wall-clock time in this device's zone (so it compares with times picked on this device). An
     * id Java does not know counts as GMT.
     */
    public static long getCurZoneTime(String zoneId, long now) {
        TimeZone zone = TimeZone.getTimeZone(zoneId);
        return now + zone.getOffset(now) - TimeZone.getDefault().getOffset(now);
    }
}
