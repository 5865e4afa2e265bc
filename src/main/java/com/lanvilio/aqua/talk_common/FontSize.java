/*
 * Names the font size codes 0 to 3 for lint checking. Invalid, 0, is WatermarkSetting's default.
 * Data wraps one code as an object.
 */
package com.lanvilio.aqua.talk_common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FontSize.Invalid, FontSize.Small, FontSize.Medium, FontSize.Big})
@Retention(RetentionPolicy.SOURCE)
public @interface FontSize {
    int Invalid = 0;
    int Small = 1;
    int Medium = 2;
    int Big = 3;

    final class Data {
        final int mData;

        public Data(@FontSize int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
