/*
 * Counts how often a repeating meeting occurs between a start time and an end time, under weekly,
 * monthly and daily rules. Times advance in fixed 24-hour millisecond steps.
 */
package com.lanvilio.schedule.utils;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.ylservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Description: 日程安排时间类
 */

public class ScheduleTimeUtils {
    private static final String TAG = "ScheduleTimeUtils";
    private static final long MILLIS_DAY = 24 * 3600 * 1000L;
    private static final long MILLIS_WEEK = 7 * MILLIS_DAY;

    /**
     * 按周算重复会议次数
     *
     * @param startTime  会议开始时间
     * @param untilTime  会议重复次数截止日期
     * @param interval   间隔时间，每几周有一次
     * @param dayOfWeeks 每周的第几天，取值同Calendar.DAY_OF_WEEK（周日为1）
     */
    public static int getMeetingCountByWeek(long startTime, long untilTime, int interval, ArrayList<Integer> dayOfWeeks) {
        if (StringUtils.isEmpty(dayOfWeeks)) {
            return 0;
        }
        PerformanceTrack.startTrack("getMeetingCountByWeek");
        int count = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        Integer dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // The first pass walks the rest of the starting week one day at a time and stops on
        // Sunday. Because it is a do-while, it counts the start day even when the start is not
        // before untilTime.
        do {
            if (dayOfWeeks.contains(dayOfWeek)) {
                count++;
            }
            startTime += MILLIS_DAY;
            calendar.setTimeInMillis(startTime);
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        } while (startTime < untilTime && dayOfWeek != Calendar.SUNDAY);

        // Weeks begin on Sunday here. At each Sunday the walk jumps (interval - 1) extra weeks.
        // Example: a Wednesday start, days Monday and Wednesday, interval 2 count that Wednesday,
        // then Monday and Wednesday of the week after next.
        long skip = (interval - 1) * MILLIS_WEEK;

        startTime += skip;
        calendar.setTimeInMillis(startTime);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        while (startTime < untilTime) {
            if (dayOfWeeks.contains(dayOfWeek)) {
                count++;
            }
            startTime += MILLIS_DAY;
            calendar.setTimeInMillis(startTime);
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            if (dayOfWeek == Calendar.SUNDAY) {
                startTime += skip;
            }
        }

        PerformanceTrack.endTrack("getMeetingCountByWeek");
        return count;
    }

    /**
     * 按月算重复次数
     */
    public static int getMeetingCountByMonth(long startTime, long untilTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;

        int startDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(untilTime);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);

        int all = 0;
        // Counts months from the start month to the end month inclusive, minus one when the end
        // day comes before the start day. Jan 10 to Mar 15 gives 3; Jan 31 to Mar 15 gives 2.
        all += (endYear - startYear) * 12;
        all += endMonth - startMonth;

        if (endDay >= startDay) {
            all++;
        }

        return all;
    }

    /**
     * 按天算次数
     *
     * @param interval  间隔时间
     */
    public static int getMeetingCountByDay(long startTime, long untilTime, int interval) {
        int count = 0;
        while (startTime < untilTime) {
            count++;
            // interval times the long MILLIS_DAY is computed in long. With interval 2 and
            // untilTime five days after the start, days 0, 2 and 4 are counted, giving 3.
            startTime += interval * MILLIS_DAY;
        }
        return count;
    }
}
