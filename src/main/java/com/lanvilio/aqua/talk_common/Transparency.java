/*
 * Names the transparency codes 0 to 3 for lint checking. Data wraps one code as an object.
 */
package com.lanvilio.aqua.talk_common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Transparency.Invalid, Transparency.Light, Transparency.Medium, Transparency.Dark})
@Retention(RetentionPolicy.SOURCE)
public @interface Transparency {
    int Invalid = 0;
    int Light = 1;
    // Medium is 2 both here and in FontSize, so only the IntDef annotation tells the two apart,
    // and only at compile time.
    int Medium = 2;
    int Dark = 3;

    final class Data {
        final int mData;

        public Data(@Transparency int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
