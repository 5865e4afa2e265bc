/*
 * Source-retained IntDef of three event codes, 0 to 2, that lint checks on
 * CToolDraftEvent.setEventType; None is 0, which is also the value the default CToolDraftEvent
 * constructor stores.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    CEventType.None,
    CEventType.AntLine,
    CEventType.Eraser,
})
public @interface CEventType {
    int None = 0;
    int AntLine = 1;
    int Eraser = 2;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@CEventType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
