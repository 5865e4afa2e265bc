/*
 * Lists four direction codes, 0 to 3, as an int annotation that lint checks at compile time only;
 * Data wraps one such int in an object. At runtime any int passes.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MediaDirection.Inactive,
        MediaDirection.SendOnly,
        MediaDirection.RecvOnly,
        MediaDirection.SendRecv
})
@Retention(RetentionPolicy.SOURCE)
public @interface MediaDirection {
    int Inactive = 0;
    int SendOnly = 1;
    int RecvOnly = 2;
    int SendRecv = 3;
    final class Data {
        final int mData;
        public Data(@MediaDirection int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
