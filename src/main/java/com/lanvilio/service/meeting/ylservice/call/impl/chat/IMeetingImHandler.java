/*
 * Declares the session-based IM operations for a meeting: marking read, unread counts, the public
 * session, private sessions, searches and the last session or member. Lookups return an
 * android.os.AsyncTask and deliver results through a CallBack, so a caller can hold the task to
 * track or cancel it. Plain getters and setters return at once.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;

import java.util.ArrayList;
import java.util.List;

public interface IMeetingImHandler extends IHandler<Void> {
    /**
     * 设置会话已读
     *
     * @param sessionId 会话ID
     * @param msgId     最后一条消息ID
     */
    void setRead(long sessionId, long msgId, CallBack<Integer, BizCodeModel> callback);

    /**
     * 获取未读数
     */
    AsyncTask getAllDialogsUnreadCount(CallBack<Integer, String> callBack);

    /**
     * 所有会话（排除指定会话）的未读数
     */
    AsyncTask queryAllSessionUnreadCountExcludeSession(long excludeSessionId, CallBack<Integer, String> callBack);


    /**
     * 获取最后聊天的会话
     */
    MeetingSession getLastSession();

    void setLastSession(MeetingSession session);

    int getLastChatMember();

    void setLastChatMember(int memberId);

    /**
     * 获取可聊天的成员
     */
    AsyncTask getAvailableUsers(CallBack<List<MeetingMemberSimpleInfo>, Void> callBack);

    AsyncTask searchAvailableUsers(String keyWord, CallBack<List<MeetingMemberSimpleInfo>, Void> callback);

    AsyncTask searchPrivateSessions(String keyWord, CallBack<List<MeetingSession>, Void> callBack);

    /**
     * Single-session lookups wrap their result in ResponseData, while list queries such as
     * getPrivateSessions pass the List itself.
     */
    AsyncTask getPrivateSession(int targetId, CallBack<ResponseData<MeetingSession>, Void> callback);

    AsyncTask getPrivateSessions(CallBack<List<MeetingSession>, Void> callback);

    AsyncTask getPublicSession(CallBack<ResponseData<MeetingSession>, Void> callback);

    long getPublicSessionId();

    /**
     * The setter pairs the session id with a meeting id, but getPublicSessionId takes no meeting
     * id.
     */
    void setPublicSessionId(int meetingId, long sessionId);

    /**
     * Takes the ids as an ArrayList of Long, and the matching sessions come back wrapped in
     * ResponseData.
     */
    AsyncTask getSessionListByIds(ArrayList<Long> requestSessionIds, CallBack<ResponseData<List<MeetingSession>>, Void> callback);
}
