/*
 * Formats epoch-millisecond timestamps as display strings for dates, clock times, durations and
 * relative days, and parses fixed-pattern strings back into milliseconds. The getInternational*
 * factories pick a date pattern from the language reported by DeviceUtils.getLanguage, and most
 * formatting methods get their formatter from them, so one device language gives consistent
 * orderings across the class. Calendar-based methods compare a timestamp with the current clock in
 * the default time zone to choose labels such as today or yesterday. Parsers swallow failures and
 * return 0, and every formatter is created per call, so no formatter state is shared between
 * calls.
 */
package com.lanvilio.schedule.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.basic.resource.R;
import com.lanvilio.ylservice.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * A fixed 86,400,000 ms; the int product fits without overflow, and adding it moves by exactly
     * 24 hours whatever the calendar does that day.
     */
    public static final long TIME_ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * The getInternational* methods select these patterns by language group: year-first patterns
     * for Chinese and Japanese, day-first for French, Spanish, Dutch and Portuguese, and
     * month-name-first for all others.
     */
    public static final String PATTERN_M_D_Y_H_M = "MMM d, yyyy HH:mm";
    public static final String PATTERN_D_M_Y_H_M = "dd/MM/yyyy HH:mm";
    public static final String PATTERN_D_M_H_M = "dd/MM HH:mm";
    public static final String PATTERN_ENGLISH_M_D_H_M = "MM/dd HH:mm";
    public static final String PATTERN_Y_M_D_H_M = "yyyy/MM/dd HH:mm";
    public static final String PATTERN_E_M_D_Y = "EEE, MMM d, yyyy";
    public static final String PATTERN_E_D_M_Y = "EEE d MMM yyyy";
    public static final String PATTERN_Y_M_D_E = "yyyy/MM/dd EEE";
    public static final String PATTERN_M_D_Y = "MMM d, yyyy";
    public static final String PATTERN_D_M_Y = "dd/MM/yyyy";
    public static final String PATTERN_Y_M_D = "yyyy/MM/dd";
    public static final String PATTERN_M_D_H_M = "MM/dd HH:mm";
    public static final String PATTERN_M_D = "MM/dd";
    public static final String PATTERN_D_M = "dd/MM";
    public static final String PATTERN_D_M1 = "dd-MM";
    public static final String PATTERN_M_D1 = "MM-dd";
    public static final String PATTERN_ENGLISH_M_D = "MM/dd";
    public static final String PATTERN_ENGLISH_M_D1 = "MM-dd";
    public static final String PATTERN_E = "EEE";

    /**
     * Reads the hour and minute in the default time zone and zero-pads both with formatStr, so
     * 9:05 becomes "09:05".
     */
    public static String getHourAndMinute(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return formatStr(hour) + ":" + formatStr(minute);
    }

    /**
     * Every pattern that getInternationalYMDHM can return ends in "HH:mm", so the last five
     * characters of the formatted string are the clock time; today and the MeetingUtil.isTomorrow
     * case show only that time after a label, and other days show the full localized date and
     * time.
     */
    public static String getTimeTodayTomorrow(Context context, long time) {
        SimpleDateFormat format = getInternationalYMDHM();
        Calendar nowCalendar = Calendar.getInstance();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar todayTime = Calendar.getInstance();
        todayTime.setTimeInMillis(time);
        int year = todayTime.get(Calendar.YEAR);
        int day = todayTime.get(Calendar.DAY_OF_YEAR);
        String dateStr = format.format(todayTime.getTime());
        if (nowYear == year && nowDay == day) {
            return context.getString(R.string.today) + " " + dateStr.substring(dateStr.length() - 5);
        } else if (MeetingUtil.isTomorrow(time)) {
            return context.getString(R.string.tomorrow) + " " + dateStr.substring(dateStr.length() - 5);
        } else {
            return dateStr;
        }
    }

    /**
     * Builds a duration label such as "1" plus the hour string, then a space, the minute count and
     * the minute string. For English and a count of exactly 1, every "s" is removed from the
     * resource text. With hourOfDay 0 the result starts with the space before the minutes, and
     * with both values 0 it is empty.
     */
    public static String getBetweenTimeStr(Context context, int hourOfDay, int minute) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hourOfDay > 0) {
            stringBuilder.append(hourOfDay);
            String hourString =context.getString(R.string.hour);
            stringBuilder.append(hourOfDay==1 && DeviceUtils.getLanguage().equals("en") ? hourString.replace("s", "") : hourString);
        }
        if (minute != 0) {
            stringBuilder.append(" ");
            stringBuilder.append(minute);
            String minuteString = context.getString(R.string.minute);
            stringBuilder.append(minute==1 && DeviceUtils.getLanguage().equals("en") ? minuteString.replace("s", "") : minuteString);
        }
        return stringBuilder.toString();
    }

    /**
     * Moves one day forward, then rebuilds the time as 23:59 of that day. This works because each
     * getInternationalYMDHM pattern is the matching getInternationalYMD pattern plus " HH:mm", and
     * both are chosen by the same language test. If parsing fails, the value returned is just the
     * input plus 24 hours.
     */
    public static long getTimeNextDay(long endTime) {
        SimpleDateFormat format = getInternationalYMDHM();
        SimpleDateFormat format2 = getInternationalYMD();

        endTime = endTime + TIME_ONE_DAY;
        try {
            endTime = format.parse(format2.format(new Date(endTime)) + " 23:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    public static String getDate(long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sf = getInternationalYMD();
        return sf.format(date1);
    }

    public static String getMonthDay(long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sf = getInternationalMD1();
        return sf.format(date1);
    }

    public static String getMonthDayHourMin(long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sf = getInternationalMDHM();
        return sf.format(date1);
    }

    /**
     * Uses a fixed year-month-day pattern regardless of device language, in the default time zone.
     */
    public static String getDateServer(long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date1);
    }

    /**
     * Splitting on the single space of "yyyy-MM-dd HH:mm" leaves the clock part in index 1, e.g.
     * "14:30".
     */
    public static String getTime(long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String s = sf.format(date1);
        String[] temp = s.split(" ");
        return temp[1];
    }

    /**
     * Returns 0 when the text does not match "yyyy/MM/dd HH:mm", so a failed parse cannot be told
     * apart from the epoch.
     */
    public static long getLongTime(String dateString) {
        long time = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = formatter.parse(dateString);
            time = date.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses a date alone, giving local midnight of that day, or 0 on failure.
     */
    public static long getLongTimeByDate(String dateString) {
        long time = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date date = formatter.parse(dateString);
            time = date.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * DateFormat.format accepts a Number, so the long is formatted directly without wrapping it in
     * a Date.
     */
    public static String getDateTime(long date) {
        SimpleDateFormat sf = getInternationalYMDHM();
        return sf.format(date);
    }

    public static String getDateWeek(long date) {
        SimpleDateFormat sf = getInternationalYMDE();
        Date date1 = new Date(date);
        return sf.format(date1);
    }

    /**
     * Short weekday name in the default locale, such as "Mon" in English.
     */
    public static String getWeek(long date) {
        SimpleDateFormat sf = new SimpleDateFormat(PATTERN_E);
        Date date1 = new Date(date);
        return sf.format(date1);
    }

    /**
     * Advances the time to the next quarter hour. The minute is taken from after the only colon,
     * which every YMDHM pattern places before "mm". If the minute is already a multiple of 15,
     * exactly 15 minutes are added and the loop is skipped because minute is not re-read.
     * Otherwise the time steps one minute at a time until the formatted minute is a multiple of
     * 15. Seconds and milliseconds are kept, so 10:07:30 becomes 10:15:30 and 10:15:20 becomes
     * 10:30:20.
     */
    public static long getNext5MinutesDateTime(long time) {
        Date date1 = new Date(time);
        SimpleDateFormat sf = getInternationalYMDHM();
        String s = sf.format(date1);
        String[] temp = s.split(":");
        int minute = Integer.valueOf(temp[1]);
        if (minute % 15 == 0) {
            time = time + 15 * 60 * 1000;
        }
        while (minute % 15 != 0) {
            time = time + 60 * 1000;
            temp = sf.format(new Date(time)).split(":");
            minute = Integer.valueOf(temp[1]);
        }
        return time;
    }

    //根据开始时间跟截止时间，返回相差的分钟数；余数为4时向上取到5的倍数，余数为1时向下取到5的倍数
    public static Integer getBetweenMinutes(long startTime, long endTime) {
        // Whole minutes only, since the long division drops any partial minute before the cast to
        // int.
        Integer intervalMinutes = (int) ((endTime - startTime) / (1000 * 60));
        int num = intervalMinutes % 5;
        int value = intervalMinutes / 5;
        //处理当个截止时间小于开始时间时，会出现负数，故返回值为0
        if (intervalMinutes <= 0) return 0;
        else if (num != 0) {
            // Only remainders 4 and 1 are moved: 14 becomes 15 and 11 becomes 10, while 12 and 13
            // stay as they are.
            if (num == 4) {
                intervalMinutes = (value + 1) * 5;
            } else if (num == 1) {
                intervalMinutes = value * 5;
            }
        }
        return intervalMinutes;
    }

    //同getBetweenMinutes，但满60分钟时只返回不足一小时的分钟数
    public static Integer getBetweenMinutesOneHour(long startTime, long endTime) {
        // Rounds exactly as getBetweenMinutes does, then keeps only the minutes past the hour.
        Integer intervalMinutes = (int) ((endTime - startTime) / (1000 * 60));
        int num = intervalMinutes % 5;
        int value = intervalMinutes / 5;
        //处理当个截止时间小于开始时间时，会出现负数，故返回值为0
        if (intervalMinutes <= 0) return 0;
        else if (num != 0) {
            if (num == 4) {
                intervalMinutes = (value + 1) * 5;
            } else if (num == 1) {
                intervalMinutes = value * 5;
            }
        }
        // For example, 124 minutes rounds up to 125 and then becomes 5, and exactly 60 becomes 0.
        if (intervalMinutes >= 60) {
            intervalMinutes = intervalMinutes % 60;
        }
        return intervalMinutes;
    }

    /**
     * Picks one of four outcomes in this order: today, yesterday, a weekday name for a recent day
     * in the current month, or the localized date from getDate.
     */
    public static String getFormatTimeForDayStr2(long time, Resources rs, String suffixFrom, boolean weekFormat) {
        TextUtils.isEmpty(suffixFrom);

        long nowTime = new Date().getTime();
        Calendar callTime = Calendar.getInstance();
        callTime.setTimeInMillis(time);
        int year = callTime.get(Calendar.YEAR);
        int month = callTime.get(Calendar.MONTH) + 1;
        int day = callTime.get(Calendar.DAY_OF_MONTH);
        int hour = callTime.get(Calendar.HOUR_OF_DAY);
        int minute = callTime.get(Calendar.MINUTE);
        int second = callTime.get(Calendar.SECOND);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowTime);
        // Yesterday is found by stepping the current calendar back one day, so on the first day of
        // a year it correctly matches the last day of the previous year.
        Calendar yesterday = (Calendar) nowCalendar.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (callTime.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && callTime.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            String tempStr;
            if (weekFormat) {
                // In week mode the today resource text itself is used as the format pattern,
                // receiving hour and minute as arguments.
                tempStr = rs.getString(com.lanvilio.base.R.string.today);
            } else {
                tempStr = "%02d:%02d";
            }
            return String.format(Locale.getDefault(), tempStr, hour, minute);
        } else if (callTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && callTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return String.format("%s", rs.getString(com.lanvilio.base.R.string.yesterday));
        } else if (callTime.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && month == nowCalendar.get(Calendar.MONTH) + 1
                && callTime.get(Calendar.DAY_OF_YEAR) > nowCalendar.get(Calendar.DAY_OF_YEAR) - 7) {
            String weekDay = "";
            // Each Calendar.DAY_OF_WEEK constant maps to its resource string; weekDay starts empty
            // in case no case matches.
            switch (callTime.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    weekDay = rs.getString(com.lanvilio.base.R.string.saturday);
                    break;
            }

            return String.format("%s", weekDay);
        } else {
            return getDate(time);
        }

    }

    /**
     * 根据时间戳显示 时间。
     * 当天时间显示为 HH:mm。
     * 昨天则显示为 yesterday HH:mm
     * 今年内显示为 MM-dd HH:mm格式
     * 其他显示为 yyyy-MM-dd HH:mm 格式
     */
    public static String getFormatTimeStr(long timeMillis, Resources resources) {
        Calendar preTime = Calendar.getInstance();
        preTime.setTimeInMillis(timeMillis);
        int year = preTime.get(Calendar.YEAR);
        int day = preTime.get(Calendar.DAY_OF_YEAR);
        int hour = preTime.get(Calendar.HOUR_OF_DAY);
        int minute = preTime.get(Calendar.MINUTE);

        Calendar rightTime = Calendar.getInstance();
        rightTime.setTimeInMillis(new Date().getTime());
        int rightYear = rightTime.get(Calendar.YEAR);
        int rightDay = rightTime.get(Calendar.DAY_OF_YEAR);
        // Built by stepping back one calendar day from now, so a timestamp on the last day of the
        // previous year is still recognised as yesterday on the first day of a new year.
        Calendar yesterdayTime = Calendar.getInstance();
        yesterdayTime.setTimeInMillis(rightTime.getTimeInMillis());
        yesterdayTime.add(Calendar.DAY_OF_YEAR, -1);

        if (year == rightYear && day == rightDay) {
            return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        } else if (year == yesterdayTime.get(Calendar.YEAR) && day == yesterdayTime.get(Calendar.DAY_OF_YEAR)) {
            return String.format(Locale.getDefault(), "%s %02d:%02d", resources.getString(R.string.yesterday), hour, minute);
        } else if (year == rightYear) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            return format.format(preTime.getTime());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(preTime.getTime());
        }
    }

    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalYMDHM() {
        // Chinese is matched against full locale strings (zh_CN, zh_TW) from Locale.toString,
        // while Japanese, French and the other languages are matched by the bare language code.
        // Each call returns a new SimpleDateFormat, so formatters are never shared between
        // threads.
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_Y_M_D_H_M);
        } else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_D_M_Y_H_M);
        }
        return new SimpleDateFormat(TimeUtils.PATTERN_M_D_Y_H_M);
    }

    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalYMDE() {
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_Y_M_D_E);
        }else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_E_D_M_Y);
        }else {
            return new SimpleDateFormat(TimeUtils.PATTERN_E_M_D_Y);
        }
    }
    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalYMD() {
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_Y_M_D);
        }else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_D_M_Y);
        }else {
            return new SimpleDateFormat(TimeUtils.PATTERN_M_D_Y);
        }
    }

    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalMDHM() {
        // Chinese, Japanese and the default group all get the same month/day pattern here; only
        // the day-first languages differ.
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D_H_M);
        }else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_D_M_H_M);
        }else {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D_H_M);
        }
    }

    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalMD() {
        // Same language groups as the other factories, returning month and day separated by a
        // slash.
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D);
        }else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_D_M);
        }else {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D);
        }
    }

    /**
     * 国际化时间显示
     */
    public static SimpleDateFormat getInternationalMD1() {
        // Dash-separated variant of getInternationalMD; getMonthDay is the caller in this class.
        String language = DeviceUtils.getLanguage();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language) || Locale.TRADITIONAL_CHINESE.toString().equals(language)|| Locale.JAPANESE.getLanguage().equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D1);
        }else if (Locale.FRENCH.getLanguage().equals(language)
                || "es".equals(language)
                || "nl".equals(language)
                || "pt".equals(language)) {
            return new SimpleDateFormat(TimeUtils.PATTERN_D_M1);
        }else {
            return new SimpleDateFormat(TimeUtils.PATTERN_ENGLISH_M_D1);
        }
    }


    /**
     * 小于10的数字前补'0'。
     */
    public static String formatStr(long paramInt) {
        // Any value below 10 gets the prefix, including negatives, so -3 becomes "0-3"; values of
        // 10 or more are printed as they are.
        String str;
        if (paramInt < 10)
            str = "0" + paramInt;
        else
            str = paramInt + "";
        return str;
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns 0 on any failure.
     */
    public static long getLongTimev2(String dateString) {
        long time = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime_1 = new Date();
            Date date = formatter.parse(dateString);
            time = date.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String utc2Local(String utcTime) {
        // Parses the text as UTC, then formats the same instant with the same pattern in the
        // default zone; with a UTC+8 default, "… 01:00:00" becomes "… 09:00:00".
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern is handed back as it came.
            return utcTime;
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localFormater.setTimeZone(TimeZone.getDefault());
        String localTime = localFormater.format(gpsUTCDate.getTime());
        return localTime;
    }


    /**
     * 判断当前时间是否在 开始时间和结束时间 这个 时间区间
     */
    public static boolean isOnTime(String beginTime, String endTime) {
        // Both bounds are strict. An unparsable bound becomes 0, so a bad begin time allows any
        // time before the end, and a bad end time always gives false.
        long beginTimes = getLongTimev2(beginTime);
        long endTimes = getLongTimev2(endTime);
        long currentTime = System.currentTimeMillis();
        boolean isRight = currentTime > beginTimes && currentTime < endTimes;
        return isRight;
    }

    public static String[] getMonthArray() {
        // Index 0 is January, matching the zero-based Calendar.MONTH value, so
        // months[calendar.get(Calendar.MONTH)] gives the name.
        String[] months = new String[12];
        months[0] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Jan);
        months[1] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Feb);
        months[2] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Mar);
        months[3] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Apr);
        months[4] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_May);
        months[5] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Jun);
        months[6] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Jul);
        months[7] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Aug);
        months[8] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Sep);
        months[9] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Oct);
        months[10] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Nov);
        months[11] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_month_Dec);
        return months;
    }

    public static String[] getWeekArray() {
        // Index 0 is Sunday; Calendar.DAY_OF_WEEK runs from 1 for Sunday, so the index is
        // DAY_OF_WEEK minus 1.
        String[] weeks = new String[7];
        weeks[0] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Sun);
        weeks[1] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Mon);
        weeks[2] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Tue);
        weeks[3] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Wed);
        weeks[4] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Thu);
        weeks[5] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Fri);
        weeks[6] = AppWrapper.getApp().getString(com.lanvilio.data.R.string.com_week_Sat);
        return weeks;
    }

    /**
     * A session or call log entry's time: the clock time today, then yesterday, the weekday within
     * a week, or the date.
     */
    public static String getFormatSessionTimeStr(long timeMillis, Resources resources) {
        return com.lanvilio.base.utils.TimeUtils.getFormatTimeForDayStr(timeMillis, resources, "-");
    }

    /**
     * The date of an entry with no clock time: today, yesterday, the weekday within a week, or the
     * date.
     */
    public static String getFormatSessionTimeStr2(long timeMillis, Resources resources) {
        return com.lanvilio.base.utils.TimeUtils.getFormatDateStr(timeMillis, resources);
    }

    /**
     * Fixed year-first pattern with seconds, in the default time zone and locale, independent of
     * the device language check.
     */
    public static String getStringTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * The date in the device's own date format.
     */
    public static String getSystemDate(Context context, long timeMillis) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }
}
