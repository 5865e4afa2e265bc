package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**_client
 * @brief 可见类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VisibleType {
    /**
     * @brief 未定义
     */
    int Unknown = 0;

    /**
     * @brief 仅本企业
     */
    int All = 1;

    /**
     * @brief 仅所在组
     */
    int GroupAll = 2;

    /**
     * @brief 仅所在组及子组
     */
    int Group = 3;

    /**
     * @brief 仅本人
     */
    int OwnOnly = 4;

    /**
     * Data holds one value. With SOURCE retention, nothing checks at run time that the value is
     * one of the constants above.
     */
    final class Data{
        final int mData;
        public Data(@VisibleType int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
}
