/*
 * Pairs one dialog's info with its message list, and answers privacy and unread count by reading
 * the held MeetingChatDialogInfo.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import java.util.ArrayList;
import java.util.List;

public class MeetingChatDialogWrapper {
    // 对话框信息
    private MeetingChatDialogInfo mDialogInfo = new MeetingChatDialogInfo();

    // 对话框的消息列表
    private List<MeetingChatMessage> mMessageList = new ArrayList<>();

    /**
     * Stores the given list itself, so later changes made through either reference are seen by
     * both.
     */
    public void setMessageList(List<MeetingChatMessage> messageList) {
        this.mMessageList = messageList;
    }

    public MeetingChatDialogInfo getDialogInfo() {
        return mDialogInfo;
    }

    public void setDialogInfo(MeetingChatDialogInfo dialogInfo) {
        this.mDialogInfo = dialogInfo;
    }

    /**
     * Negates the info's public flag, so a fresh wrapper returns true; setDialogInfo must not be
     * given null, since this method and getUnreadCount dereference it.
     */
    public boolean isPrivate() {
        return !mDialogInfo.getIsPublic();
    }

    public List<MeetingChatMessage> getMessageList() {
        return mMessageList;
    }

    public long getUnreadCount() {
        return mDialogInfo.getUnreadCount();
    }
}
