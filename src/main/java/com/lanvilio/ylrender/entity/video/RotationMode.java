/*
 * Encodes rotation as a count of quarter turns, 0 to 3, so the code times 90 gives the angle in
 * its name; for example, Degree180 is 2, and 2 times 90 is 180.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RotationMode.Degree0, RotationMode.Degree90,RotationMode.Degree180,RotationMode.Degree270})
@Retention(RetentionPolicy.SOURCE)
public @interface RotationMode {
    int Degree0      = 0;
    int Degree90     = 1;
    int Degree180    = 2;
    int Degree270    = 3;

    @Keep
    final class Data {
        final int mData;
        @RotationMode
        public Data(@RotationMode int data) {
            mData = data;
        }

        @RotationMode
        public int getData() {
            return mData;
        }
    }

}
