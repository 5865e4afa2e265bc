/*
 * Holds an image's path, size and addition time in milliseconds, and formats that time through
 * TimeUtils for logging and display.
 */
package com.lanvilio.screenshot

import com.lanvilio.schedule.utils.TimeUtils
import java.util.Date

class ScreenShotInfo(
    val path: String?, val width: Int?, val height: Int?, val addTime: Long?
) {
    override fun toString(): String {
        return "ScreenShotInfo(path=$path, width=$width, height=$height, addTime=${
            TimeUtils.getStringTime(Date(addTime ?: 0))
        })"
    }

    /**
     * A null addTime is formatted as Date(0), the epoch, both here and in toString.
     */
    val formatTime: String
        get() = TimeUtils.getStringTime(Date(addTime ?: 0))

}
