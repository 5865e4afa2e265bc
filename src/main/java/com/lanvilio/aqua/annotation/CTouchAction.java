/*
 * Source-retained IntDef of four touch action codes, ActionNone 0 through ActionUp 3, that lint
 * checks on CToolDraftEvent.setTouchAction.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    CTouchAction.ActionNone,
    CTouchAction.ActionDown,
    CTouchAction.ActionMove,
    CTouchAction.ActionUp,
})
public @interface CTouchAction {
    int ActionNone = 0;
    int ActionDown = 1;
    int ActionMove = 2;
    int ActionUp = 3;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@CTouchAction int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
