/*
 * Callback contract for conversation events, grouped into session, member, file and unread
 * sections. Most methods are abstract, so a direct implementer must provide them;
 * ConversationListener supplies empty bodies for those. The default methods let implementers skip
 * events they do not use.
 */
package com.lanvilio.ylim.listener;

import com.lanvilio.ylservice.chat.bean.SessionEntity;

import java.util.ArrayList;
import java.util.List;

public interface IConversationListener {


    /**
     * Empty default, so an implementer is not forced to react to service readiness.
     */
    default void onConversationServicePrepared() {

    }

    /////////////////////////////////////////////session相关///////////////////////////////////////////////////////////

    void onLocalSessionPrepared();

    /**
     * Carries the changed sessions themselves, whereas onSessionListChanged also has an isRefresh
     * flag.
     */
    void onSessionChanged(List<SessionEntity> sessions);

    void onStickTopSessionListChanged();

    void onSessionListChanged(List<SessionEntity> sessions, boolean isRefresh);

    void onSessionNoticeChanged(long sessionId, String noticeDetail);

    /**
     * Empty default; only implementers that handle moving the selection to the next session
     * override it.
     */
    default void onSessionListGoToNextSelection() {

    }


    /////////////////////////////////////////////成员相关///////////////////////////////////////////////////////////

    void onSessionMemberListChanged(long sessionId);

    void onAllSessionMemberListChanged();

    void onMemberOperateSuccessChanged();

    /**
     * Empty default, unlike the other member callbacks, which are abstract.
     */
    default void onSessionMaxBotMemberNumberChanged(int maxBotMemberNumber) {

    }

    void onJoinSessionApplyListChanged(long sessionId);

    void onSessionMemberCountLimitChanged(int sessionType, int maxMemberCount);

    /////////////////////////////////////////////文件相关///////////////////////////////////////////////////////////
    void onSessionFileListChanged(long sessionId);

    void onSessionFileStorageTotalBytesChanged(int sessionType, long totalBytes);

    void onFileExpireDayChanged(int sessionType, int fileExpireDay);

    /////////////////////////////////////////////未读相关///////////////////////////////////////////////////////////

    void onAllSessionUnReadCountChanged();

    void onFlagUpdate();


    void onSessionPublicConfigChanged(long sessionId);

    void onSessionBannerListChanged(long sessionId);

    /**
     * Receives the session ID together with a list of app ID strings; the body is empty by
     * default.
     */
    default void onSessionCommonAppListChange(long sessionId, ArrayList<String> sessionCommonAppId) {


    }


    /**
     * The int state is passed through uninterpreted; no state constants are declared here.
     */
    default void onImStateChange(int state) {

    }

}
