/*
 * Lists six talk UI modes, from IDLE through SHARE.
 */
package com.lanvilio.call.state;

public enum TalkUIState {
    IDLE,
    PHONE,
    MEETING,
    WHITEBOARD,
    PROJECTION,
    SHARE
}
