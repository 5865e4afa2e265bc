/*
 * Int constants for two camera dispatch roles, 0 and 1, with Data wrapping one value; SOURCE
 * retention drops uses of this annotation after compiling.
 */
package com.lanvilio.aqua.meeting_bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraDispatchedType {
    int Master = 0x0;

    int Slave = 0x1;

    final class Data {

        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
