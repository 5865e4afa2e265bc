/*
 * Speak-permission codes 0 to 2 kept as plain ints; with SOURCE retention nothing checks them at
 * run time.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发言权限类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpeakPermissionType {
    /**
     * @brief 无
     */
    int None = 0;
    /**
     * @brief 全体成员
     */
    int All = 1;
    /**
     * @brief 群主、管理员
     */
    int OwnerAdmin = 2;

    /**
     * Wraps one code so it can travel as an object.
     */
    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
