/*
 * Lists member sort rules as sequential int codes 0 to 6 under a source-retained annotation. The
 * codes are single choices, not bit flags, since Name | Online gives 5, the value of
 * RoleOnlineName.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MemberSortRule {
    final class Data {
        final int mData;  public Data(int data) { mData = data; }  public int getData() { return mData; } }

    int None = 0x00000000;
    int Name = 0x00000001;
    //入群时间排序
    int JoinTime = 0x00000002;
    int Role = 0x00000003;
    // 群成员在线状态
    int Online = 0x00000004;
    int RoleOnlineName = 0x00000005;
    int RoleName = 0x00000006;
}
