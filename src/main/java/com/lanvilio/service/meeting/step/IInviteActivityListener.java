/*
 * Callback contract for when the calendar invite page or the meeting invite page is created.
 */
package com.lanvilio.service.meeting.step;

/**
 * 邀请页面变化事件
 */
public interface IInviteActivityListener {

    void onCalendarInviteCreate();

    void onMeetingInviteCreate();

}
