/*
 * Integer codes for the kind of subject, plus a Data holder. SubjectInfo's no-argument constructor
 * sets its type to 0, which is Invalid here, until a caller sets a real type.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 联系人类型
 */
@androidx.annotation.IntDef(flag = true, value = { SubjectType.Invalid, SubjectType.User, SubjectType.Device})
@Retention(RetentionPolicy.SOURCE)
public @interface SubjectType {

    /**
     * @brief 无效的类型
     */
    int Invalid = 0x00000000;

    /**
     * @brief 用户
     */
    int User = 0x00000001;

    /**
     * @brief 终端设备
     */
    int Device = 0x00000002;

    // Data has no equals override, so two Data objects holding the same code are not equal;
    // compare getData() values instead.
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
