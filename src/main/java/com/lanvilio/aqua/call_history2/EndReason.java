package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        EndReason.Invalid,
        EndReason.None,
        EndReason.OtherAnswer,
        EndReason.NoAnswer,
        EndReason.Reject,
        EndReason.Busy,
        EndReason.CancelCall,
        EndReason.NoPermission,
        EndReason.Offline,
        EndReason.NumberNoExist,
        EndReason.NumberError,
        EndReason.Unknown,
})
@Retention(RetentionPolicy.SOURCE)
public @interface EndReason {
    // Invalid (0) and None (1) are different codes. 0 is the field default in CallRecordInfo2,
    // while None has to be set explicitly.
    int Invalid = 0;
    int None = 1;
    int OtherAnswer = 2;
    int NoAnswer = 3;
    int Reject = 4;
    int Busy = 5;
    int CancelCall = 6;
    int NoPermission = 7;
    int Offline = 8;
    int NumberNoExist = 9;
    int NumberError = 10;
    // Unknown (11) is a code of its own, not the same as the default Invalid.
    int Unknown = 11;

    public final class Data{
        final int mData;
        public  Data(@EndReason int data){mData=data;}

        @EndReason
        public int getData() {
            return mData;
        }
    }
}
