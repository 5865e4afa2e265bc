/*
 * Lists the share states, from Invalid through Ringing and the connecting stages to Establish and
 * Finished.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum ShareState {

    Invalid,

    Ringing,

    PreConnecting,

    Connecting,

    Establish,

    Finished
}
