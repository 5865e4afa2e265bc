/*
 * Lists the sync-state values as int constants inside a source-only annotation, which the compiler
 * discards.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * sfu->本端音画同步状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SfuSyncState
{
    final int Normal = 0;
    final int FollowAudio = 1;
    final class Data
    {
        final int mData;
        /**
         * Any int is stored unchecked, whatever the parameter name.
         */
        public Data(int Normal)
        {
            this.mData = Normal;
        }
        public int getData()
        {
            return this.mData;
        }
    }
}
