/*
 * Source-only int constants that tell normal video (0) from share (1), with Data as an immutable
 * wrapper around one such int.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Video = 0;
    int Share = 1;
}
