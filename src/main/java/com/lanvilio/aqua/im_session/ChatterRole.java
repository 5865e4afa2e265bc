/*
 * Names the int codes for a participant's role in a session, kept only in source. The codes are -1
 * for none and 0 to 5 for member, group member, owner, admin, receptionist and visitor. Data wraps
 * one code in an immutable holder.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatterRole {
    int None = -1;
    /**
     * 普通成员
     */
    int ChatMember = 0;
    /**
     * 群成员
     */
    int GroupMember = 1;
    /**
     * 会话的持有者
     * <p>
     * 群主
     */
    int GroupOwner = 2;
    /**
     * 角色管理员
     * <p>
     * 群管理员(除群主以外)
     */
    int GroupAdmin = 3;
    /**
     * 接待员
     * <p>
     * 服务号-客服
     */
    int Receptionist = 4;
    /**
     * 访客
     * <p>
     * 服务号-访客
     */
    int Visitor = 5;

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
