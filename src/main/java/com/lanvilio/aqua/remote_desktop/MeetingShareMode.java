/*
 * Names share-mode ints 0 and 1 in a source-retained annotation that is dropped at compile time;
 * Data wraps any int unchecked.
 */
package com.lanvilio.aqua.remote_desktop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingShareMode {
    int Smooth = 0;
    int HighDefinition = 1;

    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
