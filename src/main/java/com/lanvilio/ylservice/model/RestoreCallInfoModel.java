/*
 * Pairs a call id with a service meeting state, both plain ints that stay 0 until set, with no
 * validation.
 */
package com.lanvilio.ylservice.model;

public class RestoreCallInfoModel implements IModel {
    private int callId;
    private int serviceMeetingState;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getServiceMeetingState() {
        return serviceMeetingState;
    }

    public void setServiceMeetingState(int serviceMeetingState) {
        this.serviceMeetingState = serviceMeetingState;
    }
}
