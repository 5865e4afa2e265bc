/*
 * Int codes for a message's content kind, zero being Invalid; SOURCE retention keeps the
 * annotation out of compiled classes, and Data boxes one code.
 */
package com.lanvilio.aqua.meeting_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    int Invalid = 0;
    int Plain = 1;
    int Enriched = 2;
    int BarrageEmoji = 3;

    public final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
