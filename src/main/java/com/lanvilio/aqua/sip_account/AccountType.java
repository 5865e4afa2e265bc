/*
 * Lists four account types as int constants, checked by IntDef only in source, since SOURCE
 * retention leaves the annotation out of compiled classes.
 */
package com.lanvilio.aqua.sip_account;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AccountType.MainAccount,AccountType.CallQueueAccount,AccountType.OutboundAccount,AccountType.BossAccount})
@Retention(RetentionPolicy.SOURCE)
public @interface AccountType{
    // 主线账户
    int MainAccount = 0;
    // 呼叫队列帐号
    int CallQueueAccount = 1;
    // 轮循外呼帐号
    int OutboundAccount = 2;
    // 老板帐号
    int BossAccount = 3;

     // Wraps one type value in an immutable object.
     final class Data{
        final int mData;

        public Data(int mData) {
            this.mData = mData;
        }

        public int getData() {
            return mData;
        }
    }
}
