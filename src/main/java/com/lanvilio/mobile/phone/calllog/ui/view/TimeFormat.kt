/*
 * Turns a duration in seconds into text made of hour, minute and second parts, each with a unit
 * suffix from the string resources.
 */
package com.lanvilio.mobile.phone.calllog.ui.view

import android.content.res.Resources

import com.lanvilio.ui.phone.mobile.R

class TimeFormat {
    companion object {
        /**
         * Example: 3725 gives second 5, m 62, minute 2 and hour 1, so the text is 1, 2 and 5, each
         * followed by its unit. The hour and minute parts are left out when zero, so 3605 has no
         * minute part, and 0 gives just "0" with the seconds unit. The seconds part is always
         * added.
         */
        fun formatDuration(duration: Long, resource: Resources): String {
            val second = (duration % 60).toInt()
            val m = duration / 60
            val minute = (m % 60).toInt()
            val hour = (m / 60).toInt()

            val time = StringBuilder()
            if (hour > 0) {
                time.append(hour.toString() + resource.getString(R.string.calllog_time_h))
            }

            if (minute > 0) {
                time.append(minute.toString() + resource.getString(R.string.calllog_time_min))
            }

            return time.append(second.toString() + resource.getString(R.string.calllog_time_s)).toString()
        }
    }
}
