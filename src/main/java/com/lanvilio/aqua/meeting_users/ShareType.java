/*
 * Lists share sources as int constants from Invalid at 0 to Projection at 4.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType
{
    int Invalid     = 0;
    int Application = 1;
    int Desktop     = 2;
    int Whiteboard  = 3;
    int Projection  = 4;

    /**
     * Wraps one final int with no range check.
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
