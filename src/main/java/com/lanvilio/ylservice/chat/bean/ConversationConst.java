/*
 * Collects the int constant sets used by the chat layer: paging directions for message history,
 * session filter codes, member roles, member sort rules, and the tab types of the process-later
 * and sticker screens. Each set is a source-retained IntDef annotation whose members are plain
 * ints. Lint can check arguments against the values listed in an IntDef, but nothing checks them
 * at runtime.
 */
package com.lanvilio.ylservice.chat.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConversationConst {

    /**
     * The values are signed around zero: negative for before the anchor message, zero for around
     * it and positive for after it.
     */
    @IntDef({GetDirection.Before, GetDirection.Around, GetDirection.After})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GetDirection {
        //拉取的记录在指定条件之后，growIndex包含指定消息
        int Before = -1;
        //先添加在指定条件之后，在添加指定条件之前，growIndex包含指定消息
        int Around = 0;
        //拉取的记录在指定条件之前，growIndex不包含指定消息
        int After = 1;
    }

    /**
     * The codes 1 through 20 are each used exactly once, in no particular order of declaration. A
     * new filter therefore needs 21 or higher, or it will clash with an existing code.
     */
    @IntDef(SessionFilterCondition.ChatSession)
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionFilterCondition {
        //除了自己使用其它会话状态码
        int AllSessionBesidesNotify = 1;
        //除了自己使用和订阅号信息使用的会话状态码
        int UnreadAtMeSessionBesidesNotify = 5;
        //除了自己使用和订阅号信息使用且为免打扰的会话状态码
        int DndSession = 3;
        //除了自己使用和订阅号信息使用且有未读消息和提醒消息的会话状态码
        int UnreadAndRemindSession = 4;
        //除了自己使用和订阅号信息使用且有未读消息和提醒消息的会话状态码
        int UnreadAndRemindSessionBesidesNotify = 15;
        int UnreadAndRemindNotifySession = 16;
        //稍后处理的会话状态码
        int ProcessLaterSession = 2;
        int NotifySession = 11;
        //该分组下会话主要用于客户端请求数据
        int ChatSession = 10;
        int ChatSessionBesidesInvalid = 12;
        //添加到聊天记录最近会话的状态码
        int ForwardEnableRecentSession = 13;
        int AllUnreadSession = 14;
        //可检索消息最近会话
        int SearchableMsgRecentSession = 17;
        int RecentChatAndGroupSessionBesideInvalid = 18;
        //除了自己/订阅号/服务号使用的会话状态码
        int GroupChatSessionBesidesService = 19;
        //除了自己/客服使用的会话状态码
        int AllSessionBesidesUnableChat = 20;

        //群组命名即为群主创建，该分组下会话主要用于客户端请求数据
        int GroupChatSession = 7;
        //群创建者为自己
        int GroupChatSessionCreateByMyself = 8;
        //群创建者为另一人
        int GroupChatSessionCreateByOther = 9;
        int FavoriteSession = 6;
    }

    /**
     * ImOperateEntity stores one of these roles and defaults to None (0). Codes 1 to 3 are the
     * group roles.
     */
    @IntDef({ChatterRole.None, ChatterRole.GroupAdmin, ChatterRole.GroupMember, ChatterRole.GroupOwner, ChatterRole.EmployeeServiceReceptionist, ChatterRole.EmployeeServiceCustomer, ChatterRole.ChatMember})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatterRole {
        int None = 0;
        int GroupAdmin = 1;
        int GroupMember = 2;
        int GroupOwner = 3;
        //客服接待员
        int EmployeeServiceReceptionist = 4;
        //客服客户
        int EmployeeServiceCustomer = 5;

        //聊天记录搜索定制
        int ChatMember = 6;
    }

    @IntDef({MemberSortRule.None, MemberSortRule.Name, MemberSortRule.Role, MemberSortRule.Online,
            MemberSortRule.RoleOnlineName, MemberSortRule.RoleName})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MemberSortRule {
        int None = 0;
        int Name = 1;
        int JoinTime = 2;
        int Role = 3;
        int Online = 4;
        int RoleOnlineName = 5;
        int RoleName = 6;
    }

    /**
     * None is 3 and All is 0, so an int field of this type left at Java's default of 0 reads as
     * All, not None.
     */
    @IntDef({ProcessLaterFragmentType.All, ProcessLaterFragmentType.Conversation,
            ProcessLaterFragmentType.Message, ProcessLaterFragmentType.None})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProcessLaterFragmentType {
        int All = 0;
        int Conversation = 1;
        int Message = 2;
        int None = 3;
    }

    /**
     * Default is 0, so an int field of this type that has not been set selects the Default tab.
     */
    @IntDef({StickerFragmentType.Default, StickerFragmentType.Custom, StickerFragmentType.Album})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StickerFragmentType {
        int Default = 0;
        int Custom = 1;
        int Album = 2;
    }
}
