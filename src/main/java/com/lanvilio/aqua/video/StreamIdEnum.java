/*
 * Names the stream ids 0 to 2 as int constants in a source-only annotation.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StreamIdEnum
{
    final int DefaultStreamId = 0;
    final int SubStream1 = 1;
    final int SubStream2 = 2;
    final class Data
    {
        final int mData;
        /**
         * Stores any int as given; nothing checks it against the constants.
         */
        public Data(int DefaultStreamId)
        {
            this.mData = DefaultStreamId;
        }
        public int getData()
        {
            return this.mData;
        }
    }
}
