/*
 * Int constants for pan, tilt, zoom and focus actions, with Invalid as 0, checked by lint through
 * a source-retained @IntDef.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FeccAction.Invalid, FeccAction.PanLeft, FeccAction.PanRight, FeccAction.TiltDown, FeccAction.TiltUp, FeccAction.ZoomIn, FeccAction.ZoomOut, FeccAction.FocusOut, FeccAction.FocusIn})
@Retention(RetentionPolicy.SOURCE)
public @interface FeccAction {
    int Invalid = 0;
    int PanLeft = 1;
    int PanRight = 2;
    int TiltDown = 3;
    int TiltUp = 4;
    // ZoomIn is 6 and ZoomOut is 5, the reverse of their declaration order, so code must match on
    // the numbers, not on the order of declaration.
    int ZoomIn = 6;
    int ZoomOut = 5;
    int FocusOut = 7;
    int FocusIn = 8;

    final class Data {
        final int mData;

        public Data(@FeccAction int data) {
            mData = data;
        }

        public @FeccAction
        int getData() {
            return mData;
        }
    }
}
