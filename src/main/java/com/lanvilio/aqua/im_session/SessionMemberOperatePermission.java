/*
 * Names three int permission levels as compile-time constants that are inlined where used. SOURCE
 * retention drops the annotation itself at compile time, so only the int values remain.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionMemberOperatePermission {
    /**
     * 未定义类型
     */
    int None = 0;
    /**
     * 所有成员
     */
    int All = 1;
    /**
     * 所有者和管理员
     */
    int OwnerAdmin = 2;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
