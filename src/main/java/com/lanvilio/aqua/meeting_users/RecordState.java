/*
 * Lists local recording states as int constants from Stopped at 0 through Stopping at 5.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordState
{
    int Stopped     = 0;
    int Starting    = 1;
    int Started     = 2;
    int Pausing     = 3;
    int Paused      = 4;
    int Stopping    = 5;

    /**
     * Data is the map value type in onLocalRecordUsersUpdate and wraps one final int with no range
     * check.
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
