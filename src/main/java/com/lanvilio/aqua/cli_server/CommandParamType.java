/*
 * Names the int codes for a command parameter's kind, Invalid 0, Integer 1 and String 2, which
 * lint enforces only at compile time where an int carries this annotation.
 */
package com.lanvilio.aqua.cli_server;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CommandParamType.Invalid,
        CommandParamType.Integer,
        CommandParamType.String,
})

public @interface CommandParamType {
    int Invalid = 0x0;
    int Integer = 0x1;
    int String = 0x2;

    /**
     * internal struct for jni
     * @cond
    */
    final class Data {
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
        final int mData;
    }
    /**
     * @endcond
    */    
}
