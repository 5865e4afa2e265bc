/*
 * Date and meeting-time helpers for schedule screens: every check compares a meeting's start and
 * end millis either with System.currentTimeMillis() or with today's date in the device's default
 * Calendar, so the same input can give a different answer as the clock moves. Day checks match on
 * YEAR plus DAY_OF_YEAR, and the section titles, join checks and time labels build on those
 * checks. Text helpers pad hours and minutes through formatStr and join rooms with their
 * locations, and the room text calls getMeetingLocation for each room. No state is kept between
 * calls.
 */
package com.lanvilio.meeting.util

import android.content.Context
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.basic.resource.R
import com.lanvilio.meeting.model.ScheduleEntity
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity
import com.lanvilio.ylservice.schedule.bean.SimpleEntity
import com.lanvilio.schedule.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ScheduleUtil {
    /**
     * True when time falls on the same calendar day as now; comparing YEAR together with
     * DAY_OF_YEAR keeps the same day number in another year from matching.
     */
    fun isToday(time: Long): Boolean {
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = Date()
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = time
        return todayCalendar[Calendar.YEAR] == timeCalendar[Calendar.YEAR] && todayCalendar[Calendar.DAY_OF_YEAR] == timeCalendar[Calendar.DAY_OF_YEAR]
    }

    fun isTomorrow(time: Long): Boolean {
        // 明天的日期，跨年时年份也随之变化
        val tomorrowCalendar = Calendar.getInstance()
        tomorrowCalendar.time = Date()
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1)
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = time
        return tomorrowCalendar[Calendar.YEAR] == timeCalendar[Calendar.YEAR] && tomorrowCalendar[Calendar.DAY_OF_YEAR] == timeCalendar[Calendar.DAY_OF_YEAR]
    }

    /**
     * Builds a list section title: today gets the localized "today" string, a comma and the
     * international year-month-day; every other day, tomorrow included, is formatted by
     * formatSectionDate.
     */
    fun getSection(time: Long): String {
        val resources = AppWrapper.getResources()
        return if (isToday(time)) {
            resources.getString(R.string.today) + ", " + TimeUtils.getInternationalYMD().format(
                Date(time)
            )
        } else if (isTomorrow(time)) {
            formatSectionDate(time)
        } else {
            formatSectionDate(time)
        }
    }

    fun formatSectionDate(time: Long): String {
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = time
        return TimeUtils.getDateWeek(time)
    }

    /**
     * 即将开始
     *
     * @param item
     * @return
     */
    fun isAboutToBegin(item: ScheduleEntity): Boolean {
        val aheadTime = item.aheadTime
        val time = System.currentTimeMillis()
        // The window opens aheadTime before the start and closes at the end, which is excluded;
        // e.g. start 10:00, aheadTime 15 minutes, end 11:00 gives true from 09:45 until just
        // before 11:00.
        return item.startTime - aheadTime <= time && item.endTime > time
    }

    /**
     * Inside [startTime - inTime, endTime) this returns startTime minus now, which is positive
     * before the start and zero or negative once the meeting has begun; outside that window it
     * returns -1.
     */
    fun isInTimeToBegin(item: ScheduleEntity, inTime: Long): Long {
        val time = System.currentTimeMillis()
        return if (item.startTime - inTime <= time && item.endTime > time) {
            item.startTime - time
        } else -1L
    }

    /**
     * 会议结束
     *
     * @param item
     * @return
     */
    fun isMeetingEnd(item: SimpleEntity): Boolean {
        val time = System.currentTimeMillis()
        // Counts as ended from the exact end instant, the same instant at which the join window in
        // isAttenderCanJoin closes.
        return time >= item.endDateTime
    }

    /**
     * 是否可以参会
     *
     * @param item
     * @return
     */
    fun isAttenderCanJoin(item: SimpleEntity): Boolean {
        val aheadTime = item.aheadTime
        // An aheadTime of -1 turns the time window off, so joining is allowed at any moment; any
        // other value opens the window that many millis before the start and closes it at the end.
        return if (aheadTime != -1L) {
            val time = System.currentTimeMillis()
            item.startDateTime - aheadTime <= time && item.endDateTime > time
        } else {
            true
        }
    }

    /**
     * 会议是否已开始
     *
     * @return 开始时间不晚于当前时间时为 true
     */
    fun isStared(item: SimpleEntity): Boolean {
        var isStared = false
        val time = System.currentTimeMillis()
        if (item.startDateTime <= time) {
            isStared = true
        }
        return isStared
    }

    /**
     * 获取日程时间
     *
     * @param item
     * @return
     */
    fun getDetailTime(item: SimpleEntity): String {
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = item.startDateTime
        val endCal = Calendar.getInstance()
        endCal.timeInMillis = item.endDateTime
        val startDate = TimeUtils.getDateTime(
            item.startDateTime
        )
        val endDate = TimeUtils.getDateTime(item.endDateTime)
        val startYear = startCal[Calendar.YEAR]
        val endYear = endCal[Calendar.YEAR]
        // The end hour and minute are read only for the short form, which is used when the meeting
        // starts and ends on the same day.
        val hourOfDay = endCal[Calendar.HOUR_OF_DAY]
        val minute = endCal[Calendar.MINUTE]
        val builder = StringBuilder()
        builder.append(startDate).append(" - ")
        builder.append(
            if (startYear == endYear && startCal[Calendar.DAY_OF_YEAR] == endCal[Calendar.DAY_OF_YEAR]) {
                formatStr(hourOfDay).toString() + ":" + formatStr(minute)
            } else {
                endDate
            }
        )
        return builder.toString()
    }

    /**
     * Zero-pads to two digits, e.g. 7 becomes "07" and 23 stays "23".
     */
    private fun formatStr(time: Int): String {
        return (if (time < 10) {
            StringBuilder("0").append(time)
        } else StringBuilder().append(time).append("")).toString()
    }

    /**
     * Local 24-hour clock text for a timestamp, e.g. 9:05 in the morning gives "09:05".
     */
    fun getTimeHm(time: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val hourOfDay = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        return formatStr(hourOfDay).toString() + ":" + formatStr(minute)
    }

    fun getBetweenDays(item: SimpleEntity): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        var from: Date? = null
        var to: Date? = null
        try {
            // Formatting and then parsing back truncates each timestamp to local midnight, so only
            // the day boundaries count.
            from = format.parse(format.format(item.startDateTime))
            to = format.parse(format.format(item.endDateTime))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes; e.g. a start at
        // 23:00 on the 1st and an end at 01:00 on the 3rd gives "+2", and a meeting within one day
        // gives an empty string.
        val betweenDays = Math.round((to!!.time - from!!.time) / (1000.0 * 60 * 60 * 24)).toInt()
        val builder = StringBuilder()
        if (betweenDays != 0) {
            builder.append("+$betweenDays")
        }
        return builder.toString()
    }

    /**
     * Joins the locations with "-", e.g. [A, B, C] gives "A-B-C"; a null or empty list gives an
     * empty string.
     */
    fun getMeetingLocation(locations: List<String>?): String {
        if (null != locations && locations.size > 0) {
            val builder = StringBuilder()
            for (address in locations) {
                builder.append(address).append("-")
            }
            if (builder.isNotEmpty()) {
                // Drops the "-" left after the last location.
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        }
        return ""
    }

    /**
     * 获取会议房间的名字
     * @param rooms 房间数据源
     * @param feedLine 是否自动换行
     * @return
     */
    @JvmOverloads
    fun getMeetingRoomName(rooms: List<RoomInfoEntity>, feedLine: Boolean = true): String {
        var builder = StringBuilder()
        val size = rooms.size
        var room: RoomInfoEntity?
        for (i in 0 until size) {
            val b = StringBuilder()
            room = rooms[i]
            // Null entries and rooms of type 1 are left out of the text entirely.
            if (room != null && room.type != 1) {
                b.append(room.name)
                // Locations, when present, follow the room name in parentheses, e.g. a name "R1"
                // with locations [F3, East] gives "R1(F3-East)".
                if (room.locations != null && room.locations.size > 0) {
                    val locations = room.locations
                    b.append("(")
                    b.append(getMeetingLocation(locations))
                    b.append(")")
                }
                builder.append(b.toString())
                // Each included room ends with a newline or with "、", depending on feedLine.
                if (feedLine) {
                    builder.append("\n")
                } else {
                    builder.append("、")
                }
            }
        }

        // 删除最后的码点
        if (builder.isNotEmpty()) {
            // This removes the separator after the last included room; when no room qualifies, the
            // builder stays empty and "" is returned.
            builder = builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    fun getLineMaxNumber(context: Context): Int {
        val screenWidth = AppWrapper.getResources().displayMetrics.widthPixels
        // Estimates how many 14dp-wide characters fit across the screen, with integer division,
        // e.g. 1080px at 3x density gives 1080 / 42 = 25.
        return screenWidth / DensityUtils.dp2px(context, 14f)
    }
}
