/*
 * Annotation with source retention, so the compiler drops it, holding three int constants valued 0
 * to 2 and a nested Data wrapper around a single int.
 */
package com.lanvilio.aqua.ytms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DispatcherHostSource {

    int AppCommunication = 0;

    int Profile = 1;

    int Configure = 2;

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
