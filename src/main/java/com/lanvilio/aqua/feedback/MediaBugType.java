/*
 * Groups the int codes 0 to 7 for kinds of media problems as constants of a source-only
 * annotation. It nests Data, which wraps one code in an object for lists such as the bug types in
 * Info2.
 */
package com.lanvilio.aqua.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaBugType {
    final class Data {

        public Data(int data) {
            mData = data;
        }

        final int mData;

        public int getData() {
            return mData;
        }
    }

    int VideoStuck = 0;

    int AudioStuck = 1;

    int NoAudio = 2;

    int NoVideo = 3;

    int Mosaic = 4;

    int EchoNoise = 5;

    int AbnormalEnd = 6;

    int OutSync = 7;

}
