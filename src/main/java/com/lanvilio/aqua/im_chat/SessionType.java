/*
 * Int codes for session kinds, from None at 0 to ServiceAccountBox at 5; SOURCE retention drops
 * the annotation at compile time, so any int still passes.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionType {
    /**
     * @brief 无效会话
     */
    int None = 0;
    /**
     * @brief 单聊会话
     */
    int Chat = 1;
    /**
     * @brief 群会话
     */
    int GroupChat = 2;
    /**
     * @brief 服务账号群发会话
     */
    int ServiceAccountGroup = 3;
    /**
     * @brief 机器人会话
     */
    int BotSingle = 4;
    /**
     * @brief 服务账号收件箱
     */
    int ServiceAccountBox = 5;

    /**
     * Boxes one code as an object for generic containers.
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
