/*
 * Callbacks for session-level IM events: changes in total unread count, session list updates, IM
 * status changes, public session join results and changes to specific sessions.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;

import java.util.ArrayList;
import java.util.List;

public interface IMeetingSessionListener {

    /**
     * Carries no count, so a listener that needs the new total must request it, for example
     * through getAllDialogsUnreadCount.
     */
    void onAllSessionUnReadCountChanged();

    void onSessionListChanged(ArrayList<MeetingSession> sessions, boolean isComplete);

    void onIMStatusChanged(int status);

    /**
     * 加入公共会话成功回调
     *
     * @param flag      加入的标志
     */
    void onJoinPublicSessionSuccess(int flag, long sessionId);

    /**
     * 加入公共会话失败回调
     *
     * @param flag      加入的标志
     */
    void onJoinPublicSessionFailed(int flag, long sessionId);

    /**
     * 指定会话消息变化时回调
     */
    void onSessionChanged(List<MeetingSession> sessions);
}
