/*
 * Lists five call appearance states, Invalid (0) through Hold (4), as ints checked by IntDef only
 * at compile time, since SOURCE retention leaves the annotation out of compiled classes.
 */
package com.lanvilio.aqua.sip_account;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AppearanceState.Invalid,AppearanceState.Idle,AppearanceState.Active,AppearanceState.Held,AppearanceState.Hold})
@Retention(RetentionPolicy.SOURCE)
public @interface AppearanceState{
    // 该通话ID没有通话记录
    int Invalid = 0;
    // 没有通话且没有通话记录
    int Idle = 1;
    // 正在通话中
    int Active = 2;
    // 通话保持中
    int Held = 3;
    // 通话挂起中
    int Hold = 4;

     // Wraps one state value in an immutable object.
     final class Data{
        final int mData;

        public Data(int mData) {
            this.mData = mData;
        }

        public int getData() {
            return mData;
        }
    }
}
