/*
 * Int codes for a message sender's role: private-chat member, group member, owner or admin,
 * receptionist or visitor, checked by lint through @IntDef.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * None is -1, outside 0 to 5, so 0 stays ChatMember rather than meaning no role.
 */
@IntDef({MessageSenderRole.ChatMember, MessageSenderRole.GroupMember, MessageSenderRole.GroupOwner, MessageSenderRole.GroupAdmin, MessageSenderRole.Receptionist, MessageSenderRole.Visitor, MessageSenderRole.None})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageSenderRole {
    //私聊
    int ChatMember = 0;
    //群聊普通成员
    int GroupMember = 1;
    //群聊拥有者
    int GroupOwner = 2;
    //群聊管理员
    int GroupAdmin = 3;
    //接待员
    int Receptionist = 4;
    //访客
    int Visitor = 5;
    //无角色，通常在模糊搜索消息时使用
    int None = -1;
}
