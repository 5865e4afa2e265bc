package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained only in source, so lint checks the int values but nothing does at runtime.
 */
@IntDef({
        AccountType.Sip,
        AccountType.Pstn,
})
@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
    int Sip = 0;
    int Pstn = 1;

    // Nested in an annotation, Data is implicitly static and holds one AccountType code without
    // checking it.
    public final class Data{
        final int mData;
        public  Data(@AccountType int data){mData=data;}

        @AccountType
        public int getData() {
            return mData;
        }
    }
}
