/*
 * Lists share cooperation kinds as int constants from Invalid at 0 to InteractWhiteBoard at 4.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// 共享发言人权限
@Retention(RetentionPolicy.SOURCE)
public @interface ShareCoopType
{
    /// 无
    int Invalid         = 0;

    /// 混合批注
    int MixAnnotate     = 1;

    /// 独立批注
    int SeparateAnnotate = 2;

    /// 交互共享
    int InteractShare   = 3;

    /// 交互白板
    int InteractWhiteBoard = 4;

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
