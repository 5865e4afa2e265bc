/*
 * Defines nameplate display modes as 0 Invalid, 1 Fixed and 2 Follow, checked by lint at compile
 * time only. Invalid shares 0 with an int field's default, and Data wraps one value.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        NameplateShowMode.Invalid,
        NameplateShowMode.Fixed,
        NameplateShowMode.Follow
})
@Retention(RetentionPolicy.SOURCE)
public @interface NameplateShowMode {
    int Invalid = 0;
    int Fixed = 1;
    int Follow = 2;
    final class Data {
        final int mData;
        public Data(@NameplateShowMode int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
