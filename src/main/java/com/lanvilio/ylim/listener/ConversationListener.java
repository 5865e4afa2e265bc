/*
 * No-op IConversationListener implementation. A subclass overrides only the conversation events it
 * needs. Every method here has an empty body. onConversationServicePrepared,
 * onSessionListGoToNextSelection and onImStateChange are not overridden, so they keep the
 * interface's empty defaults.
 */
package com.lanvilio.ylim.listener;

import com.lanvilio.ylservice.chat.bean.SessionEntity;

import java.util.ArrayList;
import java.util.List;

public class ConversationListener implements IConversationListener {

    @Override
    public void onStickTopSessionListChanged() {

    }

    @Override
    public void onSessionListChanged(List<SessionEntity> sessions, boolean isRefresh) {

    }

    /**
     * The list holds SessionEntity objects, the same type that onSessionListChanged receives.
     */
    @Override
    public void onSessionChanged(List<SessionEntity> sessionIds) {

    }

    @Override
    public void onLocalSessionPrepared() {

    }

    @Override
    public void onFlagUpdate() {

    }

    @Override
    public void onMemberOperateSuccessChanged() {

    }

    @Override
    public void onSessionFileListChanged(long sessionId) {

    }

    @Override
    public void onSessionMemberListChanged(long sessionId) {

    }

    @Override
    public void onAllSessionUnReadCountChanged() {

    }

    @Override
    public void onSessionFileStorageTotalBytesChanged(int sessionType, long totalBytes) {

    }

    @Override
    public void onFileExpireDayChanged(int sessionType,int fileExpireDay) {

    }

    @Override
    public void onAllSessionMemberListChanged() {

    }

    @Override
    public void onSessionNoticeChanged(long sessionId, String noticeDetail) {

    }

    @Override
    public void onJoinSessionApplyListChanged(long sessionId) {

    }

    @Override
    public void onSessionMemberCountLimitChanged(int sessionType, int maxMemberCount) {

    }

    /**
     * This overrides an interface default with an identical empty body.
     */
    @Override
    public void onSessionMaxBotMemberNumberChanged(int maxBotMemberNumber) {

    }

    @Override
    public void onSessionPublicConfigChanged(long sessionId) {

    }

    @Override
    public void onSessionBannerListChanged(long sessionId) {

    }

    /**
     * Like the method above, it replaces an empty interface default with another empty body.
     */
    @Override
    public void onSessionCommonAppListChange(long sessionId, ArrayList<String> sessionCommonAppId) {

    }
}
