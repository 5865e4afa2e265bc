/*
 * Callback contract for changes to the active meeting id or the active phone id.
 */
package com.lanvilio.service.meeting.step;

public interface IActiveCallChange {
    void onActiveMeetingChange(int meetingId);

    void onActivePhoneChange(int phoneId);
}
