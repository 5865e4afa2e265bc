/*
 * Lists rollcall kinds as int constants: Invalid, List, Single and Random, numbered 0 to 3.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RollcallType
{
    int Invalid     = 0;
    int List        = 1;
    int Single      = 2;
    int Random      = 3;

    /**
     * Wraps one final int with no check against the constants.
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
