/*
 * Names seven int session kinds, 0 through 6, as compile-time constants inlined where used. SOURCE
 * retention drops the annotation from compiled classes.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionType {

    /**
     * 未定义的类型
     */
    int None = 0;
    /**
     * 私聊
     */
    int Chat = 1;
    /**
     * 群聊
     */
    int GroupChat = 2;
    /**
     * 群服务账号
     */
    int ServiceAccountGroup = 3;
    /**
     * 会话机器人（单聊）
     */
    int BotSingle = 4;
    /**
     * 收纳盒服务账号
     */
    int ServiceAccountBox = 5;
    /**
     * 会议会话
     */
    int MeetingSession = 6;

    /**
     * Stores any int given to it, so a value such as 9 is kept even though no constant names it.
     */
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
