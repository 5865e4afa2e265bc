/*
 * Constrains dial UI state integers to 0–3 through IntDef. With source retention, lint checks
 * values wherever @DialUIState is used, such as the state passed to onDialUIStateChange.
 */
package com.lanvilio.yldial.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DialUIState.IDLE,
        DialUIState.DIALING,
        DialUIState.ENTER_SIPORH323_DIALOG,
        DialUIState.DIAL_FAILURE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface DialUIState {
    int IDLE = 0;
    int DIALING = 1;
    int ENTER_SIPORH323_DIALOG = 2;
    int DIAL_FAILURE = 3;
}
