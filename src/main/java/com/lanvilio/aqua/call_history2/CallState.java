package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CallState.Invalid,
        CallState.Received,
        CallState.Missed,
        CallState.CallOut,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CallState {
    // Invalid (0) is the default of mCallState in both record classes, so a never-set state reads
    // Invalid.
    int Invalid = 0;
    int Received = 1;
    int Missed = 2;
    int CallOut = 3;

    public final class Data{
        final int mData;
        public  Data(@CallState int data){mData=data;}

        @CallState
        public int getData() {
            return mData;
        }
    }
}
