/*
 * Declares the in-meeting chat operations: unread counts, public and private dialogs, read
 * clearing, sending and retrying messages, the last chat partner, and member or dialog searches.
 * The unread-count getters both return an int and take a callback, so a result can come back
 * directly, through the callback, or both, as the implementation decides. Sends and retries report
 * through a CallBack typed on MeetingChatMessage and BizCodeModel.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;

import java.util.List;

public interface IChatHandler extends IHandler<Void> {
    /**
     * 获取所有未读数
     *
     * @return 当前用户的所有未读数
     */
    int getTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack);

    /**
     * 获取公共聊天未读数
     */
    int getPublicTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack);

    MeetingChatDialogWrapper getPublicChatDialogWrapper();

    /**
     * 除了当前私聊外的未读数
     *
     * @return 私聊除了当前窗口的未读数
     */
    int getNotCurChatUnReadCount(CallBack<Integer, BizCodeModel> callBack, int memberId);

    /**
     * 获取私聊会话列表
     */
    List<MeetingChatDialogWrapper> getPrivateDialogWrapperList();

    /**
     * 设置消息已读
     */
    void setMessageRead(String message);

    /**
     * 清除该用户为未读状态
     */
    void cleanAllPrivateUnreadMsg(int memberId);

    /**
     * 清除群聊未读数
     */
    void cleanAllGroupUnreadMsg();

    void sendMessageToAll(String content, CallBack<MeetingChatMessage, BizCodeModel> callBack);

    /**
     * Takes an int replyTo in addition to the content that sendMessageToAll takes; everything
     * else, including the callback type, is the same.
     */
    void sendPublicMessageEx(String content, int replyTo, CallBack<MeetingChatMessage, BizCodeModel> callBack);

    void sendMessageToMember(int memberId, String content, CallBack<MeetingChatMessage, BizCodeModel> callBack);

    void retryMessage(MeetingChatMessage message, CallBack<MeetingChatMessage, BizCodeModel> callBack);

    /**
     * 获取最后聊天对象的id
     */
    int getLastChatMember();

    /**
     * Members are identified by int ids here, the same ids used by sendMessageToMember,
     * cleanAllPrivateUnreadMsg and getPrivateHistory.
     */
    void setLastChatMember(int memberId);

    /**
     * 获取可聊天的成员
     */
    List<MeetingMemberSimpleInfo> getAvailableChatMembers();

    /**
     * The search methods deliver their results through a callback, while
     * getPrivateDialogWrapperList and getAvailableChatMembers return theirs directly.
     */
    void searchPrivateDialogWrapperList(String keyWord, CallBack<List<MeetingChatDialogWrapper>, BizCodeModel> callback);

    void searchAvailableChatMembers(String keyWord, CallBack<List<MeetingMemberSimpleInfo>, BizCodeModel> callback);

    /**
     * Returns the history directly and looks it up by member id rather than by a dialog object.
     */
    List<MeetingChatMessage> getPrivateHistory(int memberId);
}
