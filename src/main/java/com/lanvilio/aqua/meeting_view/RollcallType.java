/*
 * Source-only int constants naming the kind of rollcall, from Invalid (0) to Random (3). Data
 * wraps one such value in an immutable holder.
 */
package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RollcallType {
    final int Invalid = 0;
    final int Single = 1;///< 点名单个人
    final int List = 2;///< 点名列表
    final int Random = 3;///< 随机点名
    final class Data {
        final int mData;
        public Data(int data){this.mData = data;}

        public int getData(){return mData;}
    }
}
