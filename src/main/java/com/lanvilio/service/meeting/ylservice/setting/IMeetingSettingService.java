/*
 * Joins the profile and video setting contracts, and adds initialize and unInitialize lifecycle
 * calls plus add and remove registration for both listener kinds.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.IVideoListener;

public interface IMeetingSettingService extends IMeetingProfileHandler, IVideoHandler {

    void initialize();

    void unInitialize();

    void addMeetingProfileListener(IMeetingProfileListener lsnr);

    void removeMeetingProfileListener(IMeetingProfileListener lsnr);

    void addVideoListener(IVideoListener lsnr);

    void removeVideoListener(IVideoListener lsnr);
}
