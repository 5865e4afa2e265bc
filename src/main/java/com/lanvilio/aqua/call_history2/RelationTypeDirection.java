package com.lanvilio.aqua.call_history2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        RelationTypeDirection.Invalid,
        RelationTypeDirection.None,
        RelationTypeDirection.To,
        RelationTypeDirection.From,
})
@Retention(RetentionPolicy.SOURCE)
public @interface RelationTypeDirection {
    int Invalid = 0;
    int None = 1;
    int To = 2;
    int From = 3;

    // Unlike the other Data classes this one has no public modifier. Inside an annotation it is
    // still implicitly public and static.
    final class Data{
        final int mData;
        public  Data(@RelationTypeDirection int data){mData=data;}

        @RelationTypeDirection
        public int getData() {
            return mData;
        }
    }
}
