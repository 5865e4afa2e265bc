/*
 * Declares two share modes, HighDefinition at 0 and Smooth at 1.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareMode
{
    int HighDefinition = 0;
    int Smooth = 1;

    /**
     * Wraps one final int, which is not limited to 0 or 1.
     */
    final class Data
    {
        final int mData;

        public Data(int data)
        {
            mData = data;
        }

        public int getData()
        {
            return mData;
        }
    }
}
