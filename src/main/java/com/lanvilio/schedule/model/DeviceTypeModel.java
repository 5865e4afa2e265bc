/*
 * Names device kinds as int constants 0 to 5 inside a source-only annotation that the compiler
 * discards; Data wraps one such int without checking its range.
 */
package com.lanvilio.schedule.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceTypeModel {
    int Invalid = 0;
    int Desktop = 1;
    int Mobile = 2;
    int WebApp = 3;
    int IpPhone = 4;
    int Unknown = 5;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
