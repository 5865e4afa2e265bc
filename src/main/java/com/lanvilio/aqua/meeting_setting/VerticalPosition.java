/*
 * Defines the vertical-position codes 0 to 2 as int constants checked by lint through @IntDef.
 * With SOURCE retention, they are plain ints at runtime.
 */
package com.lanvilio.aqua.meeting_setting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 垂直位置
 */
@IntDef({ VerticalPosition.Invalid,VerticalPosition.Top,VerticalPosition.Bottom,})
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition{
    static final int Invalid = 0 ;
    static final int Top = 1 ;
    static final int Bottom = 2 ;

    // Wraps one position code as an object. The value is not checked, so any int can be stored and
    // returned by getData.
    public static final class Data{
        final int mData;
        public Data(final int data){
            mData = data;
        }
        public int getData(){
            return mData;
        }
    }

}
