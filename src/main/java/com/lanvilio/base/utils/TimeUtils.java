/*
 * Formats timestamps and durations into display strings and sorts timestamps into bands by their
 * distance from the present. The relative formatters read the device clock through new Date() and
 * turn both the target and now into default-zone Calendars. They then test cases from nearest to
 * farthest, such as today, yesterday, a recent weekday, this year and then the full date, and take
 * labels like weekday and month names from Resources. The predicates from isToday to isTowMonthAgo
 * build their calendars with getCalendar and compare YEAR and DAY_OF_YEAR. isDaysBefore is the
 * shared one-day-neighbour test across a year boundary. The duration helpers use only integer
 * arithmetic on seconds or milliseconds.
 */
package com.lanvilio.base.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lanvilio.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state; every method builds its own Calendar from Calendar.getInstance(), so results
 * follow the default time zone and locale at the moment of the call.
 */
public class TimeUtils {

    /**
     * Parses a year-month-day string of three numeric dash-separated parts into epoch millis.
     * Empty or null input, a string with no dash, or any split that is not exactly three parts
     * returns 0. A non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    public static long getTimeMillis(String dateStr) {
        long times = 0;
        if (TextUtils.isEmpty(dateStr) || !dateStr.contains("-") || dateStr.split("-").length != 3) {
            return times;
        }
        String[] split = dateStr.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;// Calendar months are 0-based
        int day = Integer.parseInt(split[2]);
        Calendar instance = Calendar.getInstance();
        // set(year, month, day) replaces only the date fields, so the result keeps the hour,
        // minute, second and millisecond of the moment of the call. The default lenient Calendar
        // rolls values over, so month part 13 becomes January of the following year.
        instance.set(year, month, day);
        times = instance.getTime().getTime();
        return times;
    }

    /**
     * 获取一个日期为%02d年%02d月格式的字符串，
     * 本周为“本周”，本月为“本月”
     */
    public static String getFormatTimeForMonthStr(long timeMillis, Resources resources) {
        int year = 0;
        int month = 0;

        long currentTimeMillis = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);


        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        String timeResult;
        // The DAY_OF_YEAR gap below 7 is needed on top of WEEK_OF_YEAR equality. The last days of
        // December can report week 1, the week that contains the next January 1, while the first
        // days of January of that same YEAR are also week 1, even though their DAY_OF_YEAR values
        // are about 360 apart.
        if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.WEEK_OF_YEAR) == calendarCurrent.get(Calendar.WEEK_OF_YEAR) && Math.abs(calendar.get(Calendar.DAY_OF_YEAR) - calendarCurrent.get(Calendar.DAY_OF_YEAR)) < 7) {
            timeResult = resources.getString(R.string.this_week);//本周
        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendarCurrent.get(Calendar.MONTH)) {
            timeResult = resources.getString(R.string.this_month);//本月
        } else {
            // The year is printed with all its digits, and the month is padded to two: a
            // four-digit year Y with month 3 gives Y, the year label, "03" and the month label.
            String format = "%02d" + resources.getString(R.string.year) + "%02d" + resources.getString(R.string.month);
            timeResult = String.format(Locale.getDefault(), format, year, month);
        }
        return timeResult;
    }


    /**
     * 显示时间(几分钟格式)：
     * 如果是今天，时间格式为hh:mm。
     * 如果是昨天，时间格式为“昨天”加空格hh:mm。
     * 如果是本周几，时间格式为本周几加空格hh:mm。
     * 如果是今年，时间格式为MM-dd hh:mm。
     * 其他时间为yyyy-MM-dd hh:mm
     */
    public static String getFormatTimeForMinuteStr(long timeMillis, Resources resources) {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int minute = 0;

        long currentTimeMillis = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);


        String timeResult;
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        // Branches are tried in order, and each assumes the earlier ones failed: today, yesterday,
        // recent weekday, this year, full date. Yesterday also spans a new year; the others require the
        // same YEAR.
        if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR)) {
            timeResult = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        } else if (isDaysBefore(calendar, calendarCurrent, 1)) {
            String yesterday = resources.getString(R.string.yesterday);
            timeResult = String.format(Locale.getDefault(), "%s %02d:%02d", yesterday, hour, minute);
        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) > 0 && (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) < 7) {
            String week = "";
            // DAY_OF_WEEK is always SUNDAY..SATURDAY, so one of the seven cases sets week.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = resources.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    week = resources.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    week = resources.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    week = resources.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    week = resources.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    week = resources.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    week = resources.getString(R.string.saturday);
                    break;
            }
            timeResult = String.format(Locale.getDefault(), "%s %02d:%02d", week, hour, minute);

        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            timeResult = String.format(Locale.getDefault(), "%02d-%02d %02d:%02d", month, day, hour, minute);
        } else {
            // %4d pads a short year with spaces, not zeros.
            timeResult = String.format(Locale.getDefault(), "%4d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        }
        return timeResult;
    }


    /**
     * Date-only variant with no clock time. Today and yesterday get labels, and other days in the
     * same month and WEEK_OF_MONTH get the weekday name. Other days of the same year give MM-dd,
     * and anything else gives yyyy-MM-dd.
     */
    public static String getFormatDateStr(long timeMillis, Resources resources) {
        int year = 0;
        int month = 0;
        int day = 0;

        long currentTimeMillis = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        String timeResult;
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR)) {
            timeResult = resources.getString(R.string.today);//今天
        } else if (isDaysBefore(calendar, calendarCurrent, 1)) {
            timeResult = resources.getString(R.string.yesterday);//昨天
        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && month == (calendarCurrent.get(Calendar.MONTH) + 1) && calendar.get(Calendar.WEEK_OF_MONTH) == calendarCurrent.get(Calendar.WEEK_OF_MONTH)) {
            String week = "";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = resources.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    week = resources.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    week = resources.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    week = resources.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    week = resources.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    week = resources.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    week = resources.getString(R.string.saturday);
                    break;
            }

            timeResult = String.format(Locale.getDefault(), "%s", week);

        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            timeResult = String.format(Locale.getDefault(), "%02d-%02d", month, day);
        } else {
            timeResult = String.format(Locale.getDefault(), "%4d-%02d-%02d", year, month, day);
        }
        return timeResult;
    }


    /**
     * 显示一个时间(一天内的格式)：
     * 如果是今天，时间格式为hh:mm。
     * 如果是昨天，时间格式为“昨天”。
     * 如果是明天，时间格式为“明天”。
     * 如果是七天内，时间格式为星期几。
     * 如果是今年，时间格式为MM+split+dd(split不写为'-')。
     * 其他时间为yyyy+split+MM+split+dd(split不写为'-')
     */
    public static String getFormatTimeForDayStr(long timeMillis, Resources resources, String split) {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (TextUtils.isEmpty(split)) {
            split = "-";
        }
        long currentTimeMillis = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);


        String timeResult;
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR)) {
            timeResult = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        } else if (isDaysBefore(calendar, calendarCurrent, 1)) {//yesterday
            String yesterday = resources.getString(R.string.yesterday);
            timeResult = String.format(Locale.getDefault(), "%s", yesterday);
        } else if (isDaysBefore(calendar, calendarCurrent, -1)) { //tomorrow
            String tomorrow = resources.getString(R.string.tomorrow);
            timeResult = String.format(Locale.getDefault(), "%s", tomorrow);
        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) > 0 && (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) < 7) {
            String week = "";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = resources.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    week = resources.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    week = resources.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    week = resources.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    week = resources.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    week = resources.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    week = resources.getString(R.string.saturday);
                    break;
            }
            timeResult = String.format(Locale.getDefault(), "%s", week);

        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            // split is placed between the padded fields, so split "/" turns month 3, day 5 into
            // "03/05".
            String format = "%02d" + split + "%02d";
            timeResult = String.format(Locale.getDefault(), format, month, day);
        } else {
            String format = "%4d" + split + "%02d" + split + "%02d";
            timeResult = String.format(Locale.getDefault(), format, year, month, day);
        }
        return timeResult;
    }


    /**
     * Returns a new Calendar in the default zone set to millis, so callers may change its fields
     * without affecting anyone else.
     */
    public static Calendar getCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }


    /**
     * Same-day test by YEAR and DAY_OF_YEAR in the default zone; the time of day does not matter.
     */
    public static boolean isToday(final long timeInMillis) {
        boolean result = false;
        long currentTimeMillis =  new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);

        if(calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendarTarget.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR)){
            result = true;
        }

        return result;
    }

    /**
     * @return true:昨天，false:不是昨天
     */
    public static boolean isYesterday(final long timeInMillis) {
        boolean result = false;
        long currentTimeMillis = new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);

        // Compares DAY_OF_YEAR minus one within one YEAR: now day 45 and target day 44 give true.
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendarTarget.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) - 1) {
            result = true;
        }
        return result;
    }

    /**
     * @param day          大于day天为false，不大于day天为true
     * @return true:day天内，false:大于day天
     */
    public static boolean isDayWithin(final long timeInMillis, final int day) {
        boolean result = false;
        long currentTimeMillis = new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);

        // In the same year, the result is true when the gap of now minus target, in days, is at
        // most day. This includes any later day of this year, because its gap is negative. With
        // day 3, now day 100 and target day 97 give a gap of 3, which is true.
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            if (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendarTarget.get(Calendar.DAY_OF_YEAR) > day) {
                result = false;
            } else {
                result = true;
            }
        } else if (calendarCurrent.get(Calendar.YEAR) > calendarTarget.get(Calendar.YEAR)) {
            if (calendarCurrent.get(Calendar.DAY_OF_YEAR) + 365 * (calendarCurrent.get(Calendar.YEAR) - calendarTarget.get(Calendar.YEAR)) - calendarTarget.get(Calendar.DAY_OF_YEAR) > day) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }


    /**
     * @return true:一周内，false:一周前
     */
    public static boolean isWeekWithin(final long timeInMillis) {
        boolean result = false;
        long currentTimeMillis = new Date().getTime();


        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);

        // Same gap rule as isDayWithin with the limit fixed at 7: gaps up to 7, and later days of
        // this year, are true.
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            if (calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendarTarget.get(Calendar.DAY_OF_YEAR) > 7) {
                result = false;
            } else {
                result = true;
            }
        } else if (calendarCurrent.get(Calendar.YEAR) > calendarTarget.get(Calendar.YEAR)) {
            if (calendarCurrent.get(Calendar.DAY_OF_YEAR) + 365 * (calendarCurrent.get(Calendar.YEAR) - calendarTarget.get(Calendar.YEAR)) - calendarTarget.get(Calendar.DAY_OF_YEAR) > 7) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * @return true:一周前到一个月内，false:其他
     */
    public static boolean isWeekAgoAndMonthWithin(final long timeInMillis) {
        boolean result = false;
        long currentTimeMillis = new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);

        // Accepts gaps of 8 through 30 days. Together with isWeekWithin (up to 7), isMonthAgo (31
        // to 60) and isTowMonthAgo (above 60), exactly one of the four is true for any target at
        // or before today, since all of them use the same gap calculation.
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            if (day <= 7 || day > 30) {
                result = false;
            } else {
                result = true;
            }
        } else if (calendarCurrent.get(Calendar.YEAR) > calendarTarget.get(Calendar.YEAR)) {
            // The cross-year gap uses the same 365-per-year count as isDayWithin.
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) + 365 * (calendarCurrent.get(Calendar.YEAR) - calendarTarget.get(Calendar.YEAR)) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            if (day <= 7 || day > 30) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * @return true:一个月前到两个月内，false:其他
     */
    public static boolean isMonthAgo(final long timeInMillis) {
        boolean result = false;
        long currentTimeMillis = new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            // A gap of 45 is true; gaps of 30 or less and above 60 are false.
            if (day <= 30 || day > 60) {
                result = false;
            } else {
                result = true;
            }
        } else if (calendarCurrent.get(Calendar.YEAR) > calendarTarget.get(Calendar.YEAR)) {
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) + 365 * (calendarCurrent.get(Calendar.YEAR) - calendarTarget.get(Calendar.YEAR)) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            if (day <= 30 || day > 60) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * @return true:两个月前，false:两个月内
     */
    public static boolean isTowMonthAgo(final long timeInMillis) {
        boolean result = false;
        //两个月前的
        long currentTimeMillis = new Date().getTime();

        Calendar calendarTarget = getCalendar(timeInMillis);
        Calendar calendarCurrent = getCalendar(currentTimeMillis);
        if (calendarTarget.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR)) {
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            // Only gaps above 60 are true; future targets and targets in a later year stay false.
            if (day <= 60) {
                result = false;
            } else {
                result = true;
            }
        } else if (calendarCurrent.get(Calendar.YEAR) > calendarTarget.get(Calendar.YEAR)) {
            int day = calendarCurrent.get(Calendar.DAY_OF_YEAR) + 365 * (calendarCurrent.get(Calendar.YEAR) - calendarTarget.get(Calendar.YEAR)) - calendarTarget.get(Calendar.DAY_OF_YEAR);
            if (day <= 60) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 按pattern格式化日期字符串，如 "yyyy-MM-dd"，
     * 格式化失败返回空字符串
     */
    public static String format(long timeInMillis, String pattern) {
        String result = "";
        try {
            // SimpleDateFormat throws on an invalid or null pattern, and the catch turns that into
            // the empty result. A fresh instance per call means that no SimpleDateFormat, which is
            // not thread-safe, is shared between calls.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            result = simpleDateFormat.format(new Date(timeInMillis));
        } catch (Exception e) {
            // invalid pattern: return empty string
        }
        return result;
    }

    /**
     * Returns 1..31, or 0 when timeInMillis is exactly 0; 0 lies outside the range of real days.
     */
    public static int getDayOfMonth(long timeInMillis) {
        int result = 0;
        if (timeInMillis == 0) {
            return result;
        }
        Calendar calendarTarget = getCalendar(timeInMillis);
        result = calendarTarget.get(Calendar.DAY_OF_MONTH);
        return result;
    }


    /**
     * Maps a 0-based month index, as returned by getMonthOfYear and Calendar.MONTH, to its name
     * from Resources. Indexes outside 0..11 give an empty string.
     */
    public static String getMonthOfYearStr(Resources resources,int month) {
        String monthStr = "";
        switch (month) {
            case 0:
                monthStr = resources.getString(R.string.january);
                break;
            case 1:
                monthStr = resources.getString(R.string.february);
                break;
            case 2:
                monthStr = resources.getString(R.string.march);
                break;
            case 3:
                monthStr = resources.getString(R.string.april);
                break;
            case 4:
                monthStr = resources.getString(R.string.may);

                break;
            case 5:
                monthStr = resources.getString(R.string.june);
                break;
            case 6:
                monthStr = resources.getString(R.string.july);
                break;
            case 7:
                monthStr = resources.getString(R.string.august);
                break;
            case 8:
                monthStr = resources.getString(R.string.september);

                break;
            case 9:
                monthStr = resources.getString(R.string.october);
                break;
            case 10:
                monthStr = resources.getString(R.string.november);
                break;
            case 11:
                monthStr = resources.getString(R.string.december);
                break;
        }
        return monthStr;
    }

    /**
     * Returns Calendar.MONTH, 0 for January up to 11 for December. A timeInMillis of 0
     * short-circuits to 0 without building a Calendar.
     */
    public static int getMonthOfYear(long timeInMillis) {
        int result = 0;
        if (timeInMillis == 0) {
            return result;
        }
        Calendar calendarTarget = getCalendar(timeInMillis);
        result = calendarTarget.get(Calendar.MONTH);
        return result;
    }

    /**
     * 显示一个时间(一天内的格式)：
     * 如果是今天，时间格式为hh:mm:ss。
     * 如果是昨天，时间格式为“昨天”。
     * 如果是本月近七天内，时间格式为星期几。
     * 其他时间为yyyy+split+MM+split+dd(split不写为'-')。
     */
    public static String getFormatTimeForDayStr2(long timeMillis, Resources resources, String split) {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (TextUtils.isEmpty(split)) {
            split = "-";
        }
        long currentTimeMillis = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);


        String timeResult;
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        // Today includes seconds, for example "09:05:07".
        if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR)) {
            timeResult = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else if (isDaysBefore(calendar, calendarCurrent, 1)) {
            String yesterday = resources.getString(R.string.yesterday);
            timeResult = String.format("%s", yesterday);
        } else if (calendar.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) && month == (calendarCurrent.get(Calendar.MONTH) + 1) && (calendar.get(Calendar.DAY_OF_YEAR) > calendarCurrent.get(Calendar.DAY_OF_YEAR) - 7)) {
            String week = "";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = resources.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    week = resources.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    week = resources.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    week = resources.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    week = resources.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    week = resources.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    week = resources.getString(R.string.saturday);
                    break;
            }
            timeResult = String.format("%s", week);

        } else {
            String format = "%4d" + split + "%02d" + split + "%02d";
            timeResult = String.format(Locale.getDefault(), format, year, month, day);
        }
        return timeResult;
    }


    /**
     * 获取一个时长字符串(duration单位为秒)，
     * 小于一分钟的话，为X秒格式，
     * 小于60分钟的，为X分X秒格式,
     * 其他为X时X分X秒格式
     */
    public static String getDurationStr(Resources resources, long duration) {
        long second = duration;
        long minute;
        long hour;
        // Seconds only for 0..59. A negative duration skips this branch and, being below 3600,
        // takes the minute branch.
        if (second >= 0 && second < 60) {
            return second + resources.getString(R.string.second);
        } else if (second < 60 * 60) {
            // For example, 125 gives minute 2 and second 5.
            minute = second / 60;
            second = second - minute * 60;
            return minute + resources.getString(R.string.minute) + second + resources.getString(R.string.second);
        }

        // For example, 3725 gives hour 1, minute (3725-3600)/60 = 2 and second 5. The numbers are
        // concatenated with the unit labels and are not padded.
        hour = second / 3600;
        minute = (second - hour * 3600) / 60;
        second = second - hour * 3600 - minute * 60;
        return hour + resources.getString(R.string.hour) + minute + resources.getString(R.string.minute) + second + resources.getString(R.string.second);
    }


    /**
     * Takes seconds and uses mm:ss below an hour and hh:mm:ss from 3600 on: 75 gives "01:15" and
     * 3725 gives "01:02:05". %02d widens rather than cuts values above 99.
     */
    public static String getDurationMinuteFormat(long duration) {
        long second = duration;
        long minute;
        long hour;
        if (second >= 0 && second < 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", 0, second);
        } else if (second < 60 * 60) {
            minute = second / 60;
            second = second - minute * 60;
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        } else {
            hour = second / 3600;
            minute = (second - hour * 3600) / 60;
            second = second - hour * 3600 - minute * 60;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * Always hh:mm:ss from seconds, even below an hour: 59 gives "00:00:59".
     */
    public static String getDurationHourFormat(long duration) {
        long second = duration;
        long minute;
        long hour;
        hour = second / 3600;
        minute = (second - hour * 3600) / 60;
        second = second - hour * 3600 - minute * 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 获取一个00:12:33格式的字符串(times单位为毫秒)，
     * 小于60分钟的，为00:00格式,
     * 其他为00:00:00格式
     */
    public static String getDurationFormat(long times) {
        // The input is in milliseconds, and 1000*60*60 is 3,600,000, within int range. For
        // example, 3,725,400 gives hour 1, minute 2 and second 5; integer division drops the
        // leftover 400 ms.
        long hour = times / (1000 * 60 * 60);
        long minute = (times - hour * 60L * 60L * 1000L) / (60 * 1000);
        long second = (times - hour * 60L * 60L * 1000L - minute * 60L * 1000L) / 1000;

        // Below an hour the hour field is left out, so 125,000 gives "02:05". Each field is padded
        // by hand: 0 becomes "00", 1..9 gets a leading "0", and larger values print as they are.
        if (hour == 0) {
            return (minute == 0 ? "00" : minute > 9 ? minute : ("0" + minute)) +
                    ":" + (second == 0 ? "00" : second > 9 ? second : ("0" + second));
        }

        // hour is nonzero here, so its "00" case never applies, and 123 hours prints as "123".
        return (hour == 0 ? "00" : hour > 9 ? hour : ("0" + hour)) +
                ":" +
                (minute == 0 ? "00" : minute > 9 ? minute : ("0" + minute)) +
                ":" +
                (second == 0 ? "00" : second > 9 ? second : ("0" + second));
    }

    /**
     * Whether calendar's day lies the given number of days before current's, across a new year too.
     */
    private static boolean isDaysBefore(Calendar calendar, Calendar current, int days) {
        // Works on a clone so the caller's calendar does not move. add() carries over month and
        // year boundaries, which makes this test hold where plain DAY_OF_YEAR subtraction would
        // not. A negative days tests the days after current, as the tomorrow branch uses.
        Calendar shifted = (Calendar) calendar.clone();
        shifted.add(Calendar.DAY_OF_YEAR, days);
        return shifted.get(Calendar.YEAR) == current.get(Calendar.YEAR) && shifted.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
    }
}
