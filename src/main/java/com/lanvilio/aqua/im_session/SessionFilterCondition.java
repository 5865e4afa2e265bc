/*
 * Defines session-list filters as int codes under a source-retained annotation. Each constant is a
 * distinct single bit, from 0x1 up to 0x100000, so several can be OR-ed into one int without
 * overlap. The 0x4000 and 0x8000 entries appear in reverse numeric order, so look a constant up by
 * its value, not by its position.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionFilterCondition {
    final class Data {
        final int mData;  public Data(int data) { mData = data; }  public int getData() { return mData; } }

    int AllSessionBesidesNotify = 0x00000001;
    int ProcessLaterSession = 0x00000002;
    int DndSession = 0x00000004;
    int UnreadAndRemindSession = 0x00000008;
    int UnreadAtMeSessionBesidesNotify = 0x00000010;
    int SpecialAttentionSession = 0x00000020;
    int GroupChatSession = 0x00000040;
    int GroupChatSessionCreateByMyself = 0x00000080;
    int GroupChatSessionCreateByOther = 0x00000100;
    int ChatSession = 0x00000200;
    int NotifySession = 0x00000400;
    int ChatSessionBesidesInvalid = 0x00000800;
    int EnableForwardRecentSession = 0x00001000;
    int AllUnreadSession = 0x00002000;
    int UnreadAndRemindNotifySession = 0x00008000;
    int UnreadAndRemindSessionBesidesNotify = 0x00004000;
    int SearchableMsgRecentSession = 0x00010000;
    int RecentChatAndGroupSessionBesideInvalid = 0x00020000;
    //会议会话
    int MeetingSession = 0x00040000;
    //剔除服务群
    int GroupChatSessionBesidesService = 0x00080000;
    //除了不可聊天会话之外的所有会话（等同于all -- 过滤不可聊天会话）
    int AllSessionBesidesUnableChat = 0x00100000;
}
