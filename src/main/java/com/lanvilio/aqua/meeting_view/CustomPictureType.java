/*
 * Declares source-retained int constants 0, 1 and 2 for picture types. Data holds one int in a
 * final field, set once in its constructor.
 */
package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomPictureType {
    int Invalid = 0;
    int Broadcast = 1;
    int Share = 2;
    final class Data {
        final int mData;
        public Data(int data) {this.mData = data;}
        public int getData() { return this.mData; }
    }
}
