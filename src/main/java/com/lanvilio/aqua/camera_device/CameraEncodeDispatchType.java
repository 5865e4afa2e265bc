/*
 * Defines two int codes, Master 0 and Slave 1, that lint checks wherever an int is annotated with
 * this type; Data holds one such int.
 */
package com.lanvilio.aqua.camera_device;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CameraEncodeDispatchType.Master,
        CameraEncodeDispatchType.Slave,
})

public @interface CameraEncodeDispatchType {
    int Master = 0x0;
    int Slave = 0x1;

    final class Data {
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
        final int mData;
    }
}
