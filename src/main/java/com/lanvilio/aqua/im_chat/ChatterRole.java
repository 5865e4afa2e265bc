package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**_client
 * @brief 聊天成员角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatterRole {
    /**
     * @brief 错误角色
     */
    int None = -1;

    /**
     * @brief 普通成员
     */
    int ChatMember = 0;

    /**
     * @brief 组成员
     */
    int GroupMember = 1;

    /**
     * @brief 组群主
     */
    int GroupOwner = 2;

    /**
     * @brief 组管理员
     */
    int GroupAdmin = 3;

    /**
     * @brief 接待员
     */
    int Receptionist = 4;

    /**
     * @brief 访客
     */
    int Visitor = 5;

    /**
     * None is -1, so an int left at Java's default of 0 reads as ChatMember. Data does not check
     * that its value is one of these constants.
     */
    final class Data{
        final int mData;
        public Data(@ChatterRole int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
}
