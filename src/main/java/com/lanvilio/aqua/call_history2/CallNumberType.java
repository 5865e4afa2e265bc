package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CallNumberType.Invalid,
        CallNumberType.Common,
        CallNumberType.RingGroup,
        CallNumberType.Ivr,
        CallNumberType.CallQueue,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CallNumberType {
    // Invalid is 0, the value both record classes give their number-type fields before anything is
    // set.
    int Invalid = 0;
    int Common = 1;
    int RingGroup = 2;
    int Ivr = 3;
    int CallQueue = 4;

    public final class Data{
        final int mData;
        public  Data(@CallNumberType int data){mData=data;}

        @CallNumberType
        public int getData() {
            return mData;
        }
    }
}
