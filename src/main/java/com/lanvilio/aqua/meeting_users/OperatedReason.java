/*
 * Declares int constants that give the reason a user was acted on, together with a small holder
 * for one such int.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the compiler discards the annotation, so it cannot be read at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OperatedReason
{
    /**
     * 默认
     */
    int Common = 0;

    /**
     * 点名原因
     */
    int Rollcall = 1;

    /**
     * setPresent原因
     */
    int HostSetPermission = 2;

    /**
     * 其他人抢过
     */
    int OtherGrab = 3;

    /**
     * 主持人停止共享(接口)
     */
    int HostStop = 4;

    /**
     * 取消权限
     */
    int CancelPermission = 5;

    /**
     * 共同批注异常
     */
    int CoopError = 6;

    /**
     * Data wraps one final int, and nothing checks that the value is one of the constants above.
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
