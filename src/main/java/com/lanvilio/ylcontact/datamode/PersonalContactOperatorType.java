/*
 * Source-only int codes for what was done to a personal contact: 0 means unset, and insert,
 * update, delete and move are 1 to 4.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PersonalContactOperatorType {
    /**
     * 未设定状态
     */
    int Undefine = 0;
    /**
     * 新建的个人联系人
     */
    int Insert = 1;

    /**
     * 修改的个人联系人
     */
    int Update = 2;

    /**
     * 删除的个人联系人
     */
    int Delete = 3;

    /**
     * 移动的个人联系人
     */
    int Move = 4;
}
