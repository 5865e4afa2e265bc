/*
 * Holds dot-separated string keys for conference scheduling failures, such as a resource conflict,
 * a room that cannot be booked, or a booking beyond the maximum duration or start-date lead.
 */
package com.lanvilio.schedule.utils;

public class ScheduleUtil {

    //资源冲突
    public static String conference_resource_conflict = "conference.resource.conflict";
    //会议室不支持预定
    public static String conference_room_not_support_schedule = "conference.room.not.support.schedule";
    //超过最大会议时长
    public static String conference_room_schedule_exceed_max_duration_minutes = "conference." +
            "room.schedule.exceed.max.duration.minutes";
    //会议室不支持循环预定
    public static String conference_room_not_support_recurrence_schedule = "conference.room.not.support.recurrence.schedule";
    /**
     * Key for a room that does not allow free scheduling.
     */
    public static String conference_room_not_support_free_schedule = "conference.room.not.support.free.schedule";
    //开始日期超过最大提前天数
    public static String conference_room_schedule_exceed_max_start_date_days = "conference.room.schedule.exceed.max.start.date.days";
}
