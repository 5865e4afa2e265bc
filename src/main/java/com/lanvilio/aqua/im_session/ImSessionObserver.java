/*
 * Offers session notifications as overridable methods, each with an empty body. A subclass
 * overrides only the ones it needs, and the rest stay no-ops. Instances are passed to
 * ImSession.addObserver and ImSession.removeObserver.
 */
package com.lanvilio.aqua.im_session;

import java.util.ArrayList;

public class ImSessionObserver {
    /**
     * Delivers the changed SessionInfo list together with a boolean flag named
     * isNeedResortSession.
     */
    public void onSessionListChanged(ArrayList<SessionInfo> sessionList, boolean isNeedResortSession) {}

    public void onAllSessionUnReadCountChanged() {}

    public void onAllSessionMemberListChanged() {}

    public void onJoinSessionApplyListChanged(long sessionId) {}

    public void onSessionPublicConfigChanged(long sessionId) {}

    public void onSessionNoticeChanged(long sessionId, String sessionNoticeId) {}

    public void onSessionFileListChanged(long sessionId) {}

    public void onImMessageNotifyConfigChanged() {}

    public void onStickTopSessionListChanged() {}

    public void onSessionMemberListChanged(long sessionId) {}

    public void onLocalSessionPrepared() {}

    /**
     * These callbacks pair an int scope with the new value, just as ImSession's limit queries take
     * an int type.
     */
    public void onFileExpireDayChanged(int scope, int dayNum) {}

    public void onSessionAdminCountLimitChanged(int scope, int limit) {}

    public void onSessionMemberCountLimitChanged(int scope, int limit) {}

    public void onSessionAutoDissolveDaysChanged(int scope, int dayNum) {}

    public void onSessionFileStorageTotalBytesChanged(int scope, long totalBytes) {}

    public void onSessionMaxBotMemberNumberChanged(int limit) {}

    public void onSessionCommonAppListChange(long sessionId, ArrayList<String> appIdList) {}

    public void onSessionBannerListChanged(long sessionId) {}
}
