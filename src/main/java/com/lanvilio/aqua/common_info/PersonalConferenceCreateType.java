/*
 * Lists the int codes for the create type, 0 to 2. SOURCE retention drops the annotation after
 * compiling, while the constants remain usable.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议创建方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalConferenceCreateType {
    /** 企业注册 */
    int EnterpriseReg = 0;

    /** 个人注册 */
    int PersonalReg = 1;

    /** 管理员添加 */
    int AdministratorAdd = 2;

    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
