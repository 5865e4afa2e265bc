/*
 * Formats meeting times and rooms for display, and checks a meeting's timing against the current
 * clock. Calendar fields and date patterns follow the device's default time zone and locale, so
 * "today", day comparisons and hour/minute text are all local. getSection chooses a today,
 * tomorrow or weekday label. The time-range builders share formatStr for two-digit padding and
 * pass longer date forms to TimeUtils. The room-name builder uses getMeetingLocation to join each
 * room's locations.
 */
package com.lanvilio.schedule.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeetingUtil {
    public static String mformatOut;
    public static String getMformatOut() {
        return mformatOut;
    }
    /**
     * 月份 - 日期
     */
    public static String getMonthDay(long mills) {
        Date date = new Date(mills);
        // Each call creates its own formatter, so no SimpleDateFormat instance is shared between
        // threads; month and day are printed as two digits each, e.g. March 5 gives 03月05日.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        return formatter.format(date);
    }

    /**
     * 是否为今天
     */
    public static boolean isToday(long mills) {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // The same local day means the same year and the same day-of-year; comparing day-of-year
        // alone would count that date in any year as today.
        return (todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
    }
    /**
     * 是否为明天
     */
    public static boolean isTomorrow(long mills) {

        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.setTime(new Date());
        // Calendar.add carries over the year end, so on December 31 the target becomes January 1
        // of the next year, and the year check below still matches.
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return (tomorrowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && tomorrowCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 获取section名称
     */
    public static String getSection(long time) {
        Resources resources = AppWrapper.getResources();
        // Today is tested first; any other date, past or future, falls through to
        // formatSectionDate.
        if (isToday(time)) {
            return resources.getString(R.string.today);
        } else if (isTomorrow(time)) {
            return resources.getString(R.string.tomorrow);
        } else {
            return formatSectionDate(resources, time);
        }
    }
    /**
     * 格式化section显示名称
     */
    public static String formatSectionDate(Resources resources, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String section = null;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                section = resources.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                section = resources.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                section = resources.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                section = resources.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                section = resources.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                section = resources.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                section = resources.getString(R.string.saturday);
                break;
        }
        return TimeUtils.getWeek(time);
    }
    /**
     * 判断会议是否即将开始（已到提前参会时间，且会议尚未结束）
     */
    public static boolean isAboutToBegin(SimpleEntity item) {
        long ahead = item.getAheadTime();
        long now = System.currentTimeMillis();

        // The window is [start - ahead, end): with a 10:00 start and a 15-minute ahead time, this
        // is true from 9:45 until just before the end time.
        return item.getStartDateTime() - ahead <= now && item.getEndDateTime() > now;
    }

    /**
     * 参会人是否可以参加
     */
    public static boolean isAttenderCanJoin(SimpleEntity item) {
        long ahead = item.getAheadTime();
        // An ahead time of -1 lifts every limit: the result is true even before the window opens
        // or after the meeting has ended.
        if (ahead == -1) {
            return true;
        }
        long now = System.currentTimeMillis();
        // Otherwise the window is the same as in isAboutToBegin, written as the negation of "too
        // early or already over".
        return !(item.getStartDateTime() - ahead > now || item.getEndDateTime() <= now);
    }

    /**
     * 是否已经开始
     */
    public static boolean isStared(SimpleEntity item) {
        long now = System.currentTimeMillis();
        // Stays true after the meeting ends, because only the start time is checked.
        return item.getStartDateTime() <= now;
    }

    public static String getDetailTime(SimpleEntity entity) {

        StringBuilder timeBuilder = new StringBuilder();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(entity.getStartDateTime());
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(entity.getEndDateTime());

        //定制时间格式
        String startDate = TimeUtils.getDateTime(entity.getStartDateTime());
        String endDate = TimeUtils.getDateTime(entity.getEndDateTime());

        int year1 = calendarStart.get(Calendar.YEAR);
        int year2 = calendarEnd.get(Calendar.YEAR);

        int hourOfDay = calendarEnd.get(Calendar.HOUR_OF_DAY);
        int minute = calendarEnd.get(Calendar.MINUTE);
        timeBuilder.append(startDate).append(" - ");

        // A same-day end gives a short form such as "<start> - 15:30"; an end on any other day,
        // including the same date in another year, repeats the full TimeUtils date-time.
        if (year1 == year2 &&
                calendarStart.get(Calendar.DAY_OF_YEAR) == calendarEnd.get(Calendar.DAY_OF_YEAR)) {
            timeBuilder.append(formatStr(hourOfDay)).append(":").append(formatStr(minute));
        } else {

            timeBuilder.append(endDate);
        }

        return timeBuilder.toString();
    }

    /**
     * 获得会议时间(14:30 - 15:30)
     */
    public static String getHomeTime(SimpleEntity entity) {
        Calendar mCalendarStart = Calendar.getInstance();
        mCalendarStart.setTimeInMillis(entity.getStartDateTime());
        Calendar mCalendarEnd = Calendar.getInstance();
        mCalendarEnd.setTimeInMillis(entity.getEndDateTime());
        int startyear = mCalendarStart.get(Calendar.YEAR);
        int startmonth = mCalendarStart.get(Calendar.MONTH);
        int startday = mCalendarStart.get(Calendar.DAY_OF_MONTH);
        int starthourOfDay = mCalendarStart.get(Calendar.HOUR_OF_DAY);
        int startminute = mCalendarStart.get(Calendar.MINUTE);

        int endyear = mCalendarEnd.get(Calendar.YEAR);
        int endmonth = mCalendarEnd.get(Calendar.MONTH);
        int endday = mCalendarEnd.get(Calendar.DAY_OF_MONTH);
        int endhourOfDay = mCalendarEnd.get(Calendar.HOUR_OF_DAY);
        int endminute = mCalendarEnd.get(Calendar.MINUTE);
        StringBuilder timeBuilder = new StringBuilder();
        Calendar mStartCalendar = Calendar.getInstance();

        timeBuilder.append(formatStr(starthourOfDay)).append(":").append(formatStr(startminute)).append(" - ");
        // The end has three forms: a same-day end shows only HH:mm, e.g. "14:30 - 15:30"; another
        // day in the same year uses TimeUtils.getMonthDayHourMin; a different year uses
        // TimeUtils.getDateTime.
        if (startyear == endyear) {
            if (mCalendarStart.get(Calendar.DAY_OF_YEAR) == mCalendarEnd.get(Calendar.DAY_OF_YEAR)) {
                timeBuilder.append(formatStr(endhourOfDay)).append(":").append(formatStr(endminute));
            } else {
                timeBuilder.append(TimeUtils.getMonthDayHourMin(mCalendarEnd.getTimeInMillis()));
            }
        } else {
            timeBuilder.append(TimeUtils.getDateTime(mCalendarEnd.getTimeInMillis()));
        }
        return timeBuilder.toString();
    }

    //格式化字符串，不足两位补0
    private static String formatStr(int value) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12"; callers pass only hours and
        // minutes, so no value reaches three digits.
        String valueStr = value    <    10    ?    "0"+value    :    value+"";
        return    valueStr;
    }

    /**
     * 获得时间   11:00
     */
    public static String getTimeHm(long timeLong) {

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeLong);

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        StringBuilder text = new StringBuilder();
        // Uses the 24-hour clock, e.g. 9:05 in the evening gives 21:05.
        text.append(formatStr(hour)).append(":").append(formatStr(minute));
        return text.toString();
    }

    /**
     * 计算开始时间与结束时间相隔的天数
     */
    public static String getBetweenDays(SimpleEntity entity) {
        return getBetweenDays(entity.getStartDateTime(), entity.getEndDateTime());
    }

    public static String getBetweenDays(long begin, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date beginDate = null;
        Date endDate = null;

        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day and leaves local
            // midnight of each date, so the difference counts calendar days, not 24-hour spans.
            beginDate = format.parse(format.format(begin));
            endDate = format.parse(format.format(end));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long beginTime = beginDate.getTime();
        long endTime = endDate.getTime();

        // Example: a begin at 23:00 and an end at 01:00 the next day give 1 and the text "+1"; a
        // same-day pair gives 0 and an empty string.
        int daysDif = (int) ((endTime - beginTime) / (1000 * 60 * 60 * 24));
        StringBuilder text = new StringBuilder();
        if (daysDif != 0) {
            text.append("+" + daysDif);
        }

        return text.toString();
    }


    /**
     * 获得会议地址
     */
    public static String getMeetingLocation(List<String> list) {
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Each part is followed by "-" and the last dash is removed, so ["F3", "East"] becomes
            // "F3-East"; null or empty input gives "".
            for (String s : list) {
                builder.append(s).append("-");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    public static String getMeetingRoomName(List<RoomInfoEntity> list, boolean lastIsBreak) {
        StringBuilder res = new StringBuilder();
        String sep;
        StringBuilder singleRoom;
        // The separator is a newline when lastIsBreak is set, otherwise "、". Both are one
        // character, so one deleteCharAt at the end removes the trailing separator.
        for (int i = 0; i < list.size(); ++i) {
            sep = lastIsBreak ? "\n" : "、";
            singleRoom = new StringBuilder();
            RoomInfoEntity roomInfoEntity = list.get(i);
            if (roomInfoEntity == null || roomInfoEntity.getType() == 1) {//跳过空项和类型为1的会议室
                continue;
            }
            singleRoom.append(roomInfoEntity.getName()); //add room name
            // Locations are added in parentheses only when there are some, e.g. room A with [F3,
            // East] becomes "A(F3-East)".
            if (roomInfoEntity.getLocations() != null && roomInfoEntity.getLocations().size() > 0) { //add location
                ArrayList<String> locations = roomInfoEntity.getLocations();
                singleRoom.append("(");
                String s = getMeetingLocation(locations);
                singleRoom.append(s);
                singleRoom.append(")");
            }
            res.append(singleRoom.toString()).append(sep);
        }
        // 去掉末尾的分隔符
       if (res.length() > 0) {
           res.deleteCharAt(res.length() - 1);
        }
        return res.toString();
    }

    public static String getMeetingRoomName(List<RoomInfoEntity> list) {
        // Defaults to one room per line.
        return getMeetingRoomName(list, true);
    }

    public static int getLineMaxNumber(Context context) {
        int width = AppWrapper.getResources().getDisplayMetrics().widthPixels;
        // Integer division of the screen width in pixels by the pixel size DensityUtils.dp2px
        // returns for 14. For example, 1080 / 42 gives 25, the number of such widths that fit
        // across the screen.
        return width / DensityUtils.dp2px(context, 14);
    }

}
