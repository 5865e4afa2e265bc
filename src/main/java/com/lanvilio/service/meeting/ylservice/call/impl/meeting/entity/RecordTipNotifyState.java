/*
 * Lists the display states of the record tip: Hidden, Showing and Closed.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum RecordTipNotifyState {

    Hidden,

    Showing,

    Closed
}
