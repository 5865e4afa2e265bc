/*
 * Stage of a subtitle sentence: 0 start, 1 changing, 2 end. RealtimeSubtitleInfo.mStatus defaults
 * to 2, the end stage.
 */
package com.lanvilio.aqua.realtime_subtitle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//该句字幕状态
@Retention(RetentionPolicy.SOURCE)
public @interface SentenceStatus {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Start = 0;
    int Changing = 1;
    int End = 2;
}
