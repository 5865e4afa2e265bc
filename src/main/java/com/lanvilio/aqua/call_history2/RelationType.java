package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        RelationType.Invalid,
        RelationType.None,
        RelationType.Forward,
        RelationType.Transfer,
        RelationType.Ivr,
        RelationType.RingGroup,
        RelationType.Moored,
        RelationType.Pickup,
        RelationType.Meeting,
        RelationType.CalleeQueue,
        RelationType.CallerQueue,
})
@Retention(RetentionPolicy.SOURCE)
public @interface RelationType {
    // Invalid (0) is the default in both record classes. None (1) is a separate code.
    int Invalid = 0;
    int None = 1;
    int Forward = 2;
    int Transfer = 3;
    // Ivr and RingGroup are 4 and 5 here but 3 and 2 in CallNumberType, so values cannot be copied
    // between the two types.
    int Ivr = 4;
    int RingGroup = 5;
    int Moored = 6;
    int Pickup = 7;
    int Meeting = 8;
    int CalleeQueue = 9;
    int CallerQueue = 10;

    public final class Data{
        final int mData;
        public  Data(@RelationType int data){mData=data;}

        @RelationType
        public int getData() {
            return mData;
        }
    }
}
