/*
 * Defines the two int codes, Master and Slave, for how a camera is dispatched. The annotation is
 * source-only, and the nested Data wraps one code in a final field.
 */
package com.lanvilio.aqua.meeting_multi_stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface CameraDispatchedType {
    public final static int Master = 0x00;
    public final static int Slave = 0x01;


    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
};
