/*
 * States of a call's lifecycle; CallSession.isBusy treats every state except UNKNOWN and FINISHED
 * as busy.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

public enum CallState {
    UNKNOWN,
    CONNECTING,
    RINGBACK,
    RINGING,
    TALKING,
    FINISHING,
    FINISHED
}
