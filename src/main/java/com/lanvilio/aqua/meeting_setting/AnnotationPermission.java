/*
 * Source-only annotation grouping int codes for annotation permission, with 0 as Invalid; Data
 * wraps one code in an object whose value cannot change.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnnotationPermission {
    int Invalid = 0;
    int All = 1;
    int SharerHost = 2;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
