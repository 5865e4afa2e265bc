package com.lanvilio.aqua.abnormal_event;

import com.lanvilio.aqua.Response;

/**
 * The interface of the abnormal event module.
 */
public class AbnormalEvent {

    /**
     * Uploading the device's abnormal event occurrence
     *
     * @param event Abnormal event information
     */
    public static native Response<Void> uploadAbnormalEvent(AbnormalEventInfo event);
}
