/*
 * Defines speaking-mode codes, free speech or raise-hand, checked by lint through @IntDef at build
 * time only; Data wraps one code.
 */
package com.lanvilio.aqua.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        SpeakMode.Invalid,
        SpeakMode.Free,
        SpeakMode.HandUp,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SpeakMode
{
    /*发言方式*/
    int Invalid = 0;

    /**
     * 自由发言
     */
    int  Free = 1;

    /**
     * 举手发言
     */
    int  HandUp = 2;

    final class Data
    {
        final int mData;


        public Data(@SpeakMode int data) {
            mData = data;
        }


        /**
         * Returns the stored value unchanged; since retention is source-only, it may be outside
         * the set.
         */
        public @SpeakMode int getData() {
            return mData;
        }
    }
}
