/*
 * Lists resolution levels as ordered ints from Invalid at 0 up to Pixel4k at 7.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Resolution
{
    /**
     * Higher constants name larger resolutions, so two levels can be compared as plain ints.
     */
    int Invalid     = 0;
    int Pixel144    = 1;
    int Pixel180    = 2;
    int Pixel360    = 3;
    int Pixel720    = 4;
    int Pixel1080   = 5;
    int Pixel2k     = 6;
    int Pixel4k     = 7;

    /**
     * Wraps one final int and does not check that it lies in the range 0 to 7.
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
