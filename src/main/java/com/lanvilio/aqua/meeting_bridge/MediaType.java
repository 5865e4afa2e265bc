/*
 * Int codes for media kinds, from 0 Invalid through 4 InteractedShare, with Data wrapping one
 * code; SOURCE retention keeps uses of this annotation out of class files.
 */
package com.lanvilio.aqua.meeting_bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
    int Invalid = 0x0;

    int Video = 0x1;

    int Share = 0x2;

    int Whiteboard = 0x3;

    int InteractedShare = 0x4;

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
