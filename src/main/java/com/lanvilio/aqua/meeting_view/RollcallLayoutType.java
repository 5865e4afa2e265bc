/*
 * Source-only int constants for a rollcall layout's type, the values that RollcallLayout's layout
 * type field holds. Data wraps one such int in an immutable holder.
 */
package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RollcallLayoutType {
    final int Invalid = 0;
    final int CallingUser = 1;///< 发起点名用户
    final int DesignatedUser = 2;///< 指定用户，仅当主持人/联席发起的且用户是普通参会时生效
    final int None = 3;
    final class Data {
        final int mData;
        public Data(int data){this.mData = data;}

        public int getData(){return mData;}
    }
}
