/*
 * Lists the call states as plain ints checked only at compile time by lint; DeviceCallStateManager
 * starts at IDLE and accepts one of these when setting the state.
 */
package com.lanvilio.device;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *通话状态管理
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({DeviceCallState.CALLING, DeviceCallState.INCOMING, DeviceCallState.HOLD, DeviceCallState.IN_CALL,
        DeviceCallState.IDLE,DeviceCallState.DIAL_DISPLAY,DeviceCallState.DIAL_DISPLAY_WITH_NUMBERS})
public @interface DeviceCallState {
    int CALLING = 0;
    int INCOMING = 1;
    int HOLD = 2;
    int IN_CALL = 3;
    int IDLE = 4;
    int DIAL_DISPLAY = 5;
    int DIAL_DISPLAY_WITH_NUMBERS = 6;
}
