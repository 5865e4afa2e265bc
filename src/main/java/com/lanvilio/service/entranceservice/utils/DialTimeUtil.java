/*
 * Turns a dial time in milliseconds into a short label for a history list. Same day gives the
 * clock time, the day before gives the localized word for yesterday, and recent days in the
 * current month give the weekday name. Anything else is left to TimeUtils.getSystemDate.
 */
package com.lanvilio.service.entranceservice.utils;

import android.content.Context;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;
import com.lanvilio.schedule.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DialTimeUtil {

    /**
     * createTime is read as epoch milliseconds in the default time zone. Only the final fallback
     * uses context; the other labels come from AppWrapper string resources.
     */
    public static String formatDialTime(Context context, long createTime) {
        long currentTime = new Date().getTime();

        Calendar dialCalendar = Calendar.getInstance();
        dialCalendar.setTimeInMillis(createTime);

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the month test below adds 1 on
        // both sides, so the comparison is unaffected.
        int dialMonth = dialCalendar.get(Calendar.MONTH) + 1;
        int hour = dialCalendar.get(Calendar.HOUR_OF_DAY);
        int min = dialCalendar.get(Calendar.MINUTE);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(currentTime);
        // The clone is taken before subtracting a day, so nowCalendar still holds today.
        // Calendar.add rolls across a year boundary: on 1 January, a dial on 31 December of the
        // previous year matches yesterday.
        Calendar yesterday = (Calendar) nowCalendar.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Days are compared by year plus day of year, so the same date in another year does not
        // count as today.
        if (dialCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && dialCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {//今天

            // The hour is 24-hour and both fields are zero-padded, so a dial at 9:05 gives 09:05.
            return String.format(Locale.getDefault(), "%02d:%02d", hour, min);

        } else if (dialCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && dialCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {//昨天

            return String.format("%s", AppWrapper.getString(R.string.yesterday));

        } else if (dialCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && dialMonth == nowCalendar.get(Calendar.MONTH) + 1
                && dialCalendar.get(Calendar.DAY_OF_YEAR) > nowCalendar.get(Calendar.DAY_OF_YEAR) - 7) {//一周内

            // Reached only for the same year and month with a day of year greater than today minus
            // 7. For example, on 10 June (day 161), a dial on 5 June (day 156) passes because 156
            // > 154. On 3 June, a dial on 31 May fails the month test and goes to the fallback.
            String dialWeek;

            // DAY_OF_WEEK is mapped to a localized weekday name through the resource strings
            // below.
            int weekDay = dialCalendar.get(Calendar.DAY_OF_WEEK);
            switch (weekDay) {
                case Calendar.SUNDAY:
                    dialWeek = AppWrapper.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    dialWeek = AppWrapper.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    dialWeek = AppWrapper.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    dialWeek = AppWrapper.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    dialWeek = AppWrapper.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    dialWeek = AppWrapper.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    dialWeek = AppWrapper.getString(R.string.saturday);
                    break;
                default:
                    dialWeek = "";
                    break;
            }

            return String.format("%s", dialWeek);

        }
        // Older dates, and recent ones in an earlier month, are formatted by TimeUtils with the
        // caller's context.
        return TimeUtils.getSystemDate(context, createTime);
    }


}
