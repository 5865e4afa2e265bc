/*
 * Declares the Java side of a native session library. Every method is static native, so each call
 * goes straight into native code with its arguments unchanged and with no Java-side check. Calls
 * that return Response<T> hand back their result directly. Calls that return void and take a
 * Callback<T> deliver their result only through that callback. ImSessionObserver instances are
 * registered and removed through addObserver and removeObserver. Paged lookups come in After,
 * Around and Before triples keyed by a display time, member id, modify time or born time, and,
 * except for the ByParentId variants, a limit.
 */
package com.lanvilio.aqua.im_session;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Has no fields and no instance methods, so callers use ImSession.method(...) directly. The native
 * implementation must be linked before the first call, or the JVM throws UnsatisfiedLinkError.
 */
public class ImSession {

    /**
     * Takes an ImSessionObserver whose overridden methods receive session notifications. This
     * class keeps no list of observers, so any bookkeeping happens in native code.
     */
    public static native void addObserver(ImSessionObserver observer);

    /**
     * Counterpart of addObserver, taking the same observer type; nothing on the Java side
     * remembers which observers were added.
     */
    public static native void removeObserver(ImSessionObserver observer);

    /**
     * filterFlag is a raw int passed through untouched. The same flag recurs in querySessionCount
     * and the display-time queries, so callers must use values the native side understands.
     */
    public static native Response<Integer> queryAllSessionUnreadCount(int filterFlag);

    /**
     * Takes the same filterFlag plus one sessionId that, by the method name, is left out of the
     * total.
     */
    public static native Response<Integer> queryAllSessionUnreadCountExcludeSession(int filterFlag, long sessionId);

    public static native Response<Integer> querySessionCount(int filterFlag);

    /**
     * One of three display-time queries with identical parameters. Only the method name selects
     * After, Around or Before relative to displayTime, and limit caps how many SessionInfo entries
     * are requested; for example, limit 20 asks for at most 20.
     */
    public static native Response<ArrayList<SessionInfo>> querySessionListAfterDisplayTime(long displayTime, int filterFlag, int limit);
    public static native Response<ArrayList<SessionInfo>> querySessionListAroundDisplayTime(long displayTime, int filterFlag, int limit);
    public static native Response<ArrayList<SessionInfo>> querySessionListBeforeDisplayTime(long displayTime, int filterFlag, int limit);

    /**
     * These ByParentId variants take permissionParentId in place of limit, so the caller does not
     * choose a page size here.
     */
    public static native Response<ArrayList<SessionInfo>> querySessionListAfterDisplayTimeByParentId(long displayTime, int filterFlag, long permissionParentId);
    public static native Response<ArrayList<SessionInfo>> querySessionListAroundDisplayTimeByParentId(long displayTime, int filterFlag, long permissionParentId);
    public static native Response<ArrayList<SessionInfo>> querySessionListBeforeDisplayTimeByParentId(long displayTime, int filterFlag, long permissionParentId);

    /**
     * Batch lookup by a list of ids; querySessionById below is the single-id form that returns one
     * SessionInfo.
     */
    public static native Response<ArrayList<SessionInfo>> querySessionListByIds(ArrayList<Long> sessionIds);

    public static native Response<SessionInfo> querySessionById(long sessionId);

    /**
     * The new SessionInfo comes back only through callback, since the method returns void; members
     * are given as an ArrayList of ChatterId.
     */
    public static native void createSession(String sessionName, boolean isFromChat, ArrayList<ChatterId> memberList, Callback<SessionInfo> callback);

    public static native void dissolveSession(long sessionId, Callback<Void> callback);

    /**
     * The new owner is a ChatterId, while the bot calls below identify bots by a String botId.
     */
    public static native void transferOwner(long sessionId, ChatterId ownerId, Callback<Void> callback);

    public static native void setPublic(long sessionId, boolean isPublic, Callback<Void> callback);

    public static native void setSessionName(long sessionId, String sessionName, Callback<Void> callback);

    /**
     * Pairs with isStickTopSession and queryStickTopSessionList, which read the pinned state back
     * as Response values instead of through a callback.
     */
    public static native void setStickTopSession(long sessionId, boolean isStickTop, Callback<Void> callback);

    public static native Response<Boolean> isStickTopSession(long sessionId);

    /**
     * Takes three long ids: sessionId, targetSessionId and sessionIdToMove. The Java layer gives
     * them no further meaning, so their order must match what the native side expects.
     */
    public static native void moveStickTopSession(long sessionId, long targetSessionId, long sessionIdToMove, Callback<Void> callback);

    public static native Response<ArrayList<SessionInfo>> queryStickTopSessionList();

    public static native void setSessionAvatar(long sessionId, String avatarKey, Callback<Void> callback);

    /**
     * Unlike the other avatar setter, this one takes no sessionId. It takes an operatorId string,
     * an int operatorIdType and a long applyTimestamp instead.
     */
    public static native void setDefaultAvatar(String avatarKey, String operatorId, int operatorIdType, long applyTimestamp, Callback<Void> callback);

    /**
     * querySessionAvatarPath and getSessionAvatarPath share one signature and return type. size is
     * an int chosen by the caller, and downloadSessionAvatar takes the same three arguments plus a
     * callback.
     */
    public static native Response<SessionAvatarPath> querySessionAvatarPath(long sessionId, String avatarKey, int size);

    public static native Response<SessionAvatarPath> getSessionAvatarPath(long sessionId, String avatarKey, int size);

    public static native void downloadSessionAvatar(long sessionId, String avatarKey, int size, Callback<DownloadSessionAvatarResult> callback);

    /**
     * Each permission setter from here through setAtAllPermission takes a sessionId and an int
     * operatorAuthority, and reports completion through a Callback<Void>; setEnterNotifyMode and
     * setExitNotifyMode take the same int parameter.
     */
    public static native void setInvitePermission(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setModifyInfoPermission(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setSpeakPermission(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setSharePermission(long sessionId, int operatorAuthority, Callback<Void> callback);


    public static native void setAtAllPermission(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setIsInviteNeedVerity(long sessionId, boolean isInviteNeedVerity, Callback<Void> callback);

    public static native void setEnterNotifyMode(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setExitNotifyMode(long sessionId, int operatorAuthority, Callback<Void> callback);

    public static native void setReadHistory(long sessionId, boolean canReadHistory, Callback<Void> callback);

    /**
     * The SessionPublicConfig arrives only through the callback.
     */
    public static native void fetchSessionPublicConfig(long sessionId, Callback<SessionPublicConfig> callback);

    /**
     * Pages apply records with baseApplyId as the cursor and limit as the page size. The records
     * arrive in the callback as JoinSessionApplyRecord objects, and each one carries the long
     * applyId that processJoinSessionApply takes.
     */
    public static native void fetchJoinSessionApplyList(long sessionId, long baseApplyId, int limit, Callback<ArrayList<JoinSessionApplyRecord>> callback);

    /**
     * processResult is a raw int. JoinSessionApplyRecord exposes an int applyProcessResult field
     * alongside the processor's id and name.
     */
    public static native void processJoinSessionApply(long sessionId, long applyId, int processResult, Callback<Void> callback);

    /**
     * The long named un_readableEventSeq is handed to native code as is.
     */
    public static native void setRead(long sessionId, long un_readableEventSeq, Callback<Void> callback);

    /**
     * Returns Response<Void>, so the only information is whatever outcome the Response carries.
     */
    public static native Response<Void> refreshSessionDisplayTime(long sessionId);

    public static native void setSessionSpecialAttention(long sessionId, boolean isSpecialAttention, Callback<Void> callback);

    public static native void setPersistent(long sessionId, boolean isPersistent, Callback<Void> callback);

    public static native void setSessionDnd(long sessionId, boolean isDnd, Callback<Void> callback);

    /**
     * Returns its outcome directly as a Response<Void> rather than through a callback.
     */
    public static native Response<Void> saveDraft(long sessionId, String draft);

    /**
     * Writes the config through a callback; queryImMessageNotifyConfig reads it back directly as a
     * Response.
     */
    public static native void setImMessageNotifyConfig(ImMessageNotifyConfig notifyConfig, Callback<Void> callback);

    public static native Response<ImMessageNotifyConfig> queryImMessageNotifyConfig();

    /**
     * Member changes take a sessionId and an ArrayList<ChatterId>, so several members are handled
     * in one call; quitSession and deleteSession take only the session id.
     */
    public static native void kickMembers(long sessionId, ArrayList<ChatterId> members, Callback<Void> callback);

    public static native void quitSession(long sessionId, Callback<Void> callback);

    public static native void inviteMembers(long sessionId, ArrayList<ChatterId> members, Callback<Void> callback);

    public static native void withdrawInviteMembers(long sessionId, ArrayList<ChatterId> members, Callback<Void> callback);

    public static native void accreditAdmin(long sessionId, ArrayList<ChatterId> members, Callback<Void> callback);

    public static native void dismissAdmin(long sessionId, ArrayList<ChatterId> members, Callback<Void> callback);

    public static native void applyJoinSession(long sessionId, String reason, int applyJoinType, Callback<Void> callback);

    public static native void deleteSession(long sessionId, Callback<Void> callback);

    /**
     * Pages members by cursor: afterMemberId here, or beforeMemberId in the next method, marks the
     * boundary. filerCondition narrows by the roles, types and onlyGetCanRemoveMember flag of
     * MemberFilterCondition, sortType is a raw int, and limit caps the page.
     */
    public static native Response<ArrayList<MemberItem>> getMemberListAfterMemberId(long sessionId, ChatterId afterMemberId, MemberFilterCondition filerCondition, int sortType, int limit);

    public static native Response<ArrayList<MemberItem>> getMemberListBeforeMemberId(long sessionId, ChatterId beforeMemberId, MemberFilterCondition filerCondition, int sortType, int limit);

    public static native Response<MemberItem> getMemberInfo(long sessionId, ChatterId memberId);

    /**
     * The role comes back as ChatterRole.Data inside a Response.
     */
    public static native Response<ChatterRole.Data> getMyRole(long sessionId);

    /**
     * Keyword search over members, paged by member id like the list calls and filtered by the same
     * MemberFilterCondition, but with no sortType.
     */
    public static native Response<ArrayList<MemberMatchInfo>> matchMemberBeforeMemberId(long sessionId, String keyword, ChatterId beforeMemberId, MemberFilterCondition filerCondition, int limit);

    public static native Response<ArrayList<MemberMatchInfo>> matchMemberAfterMemberId(long sessionId, String keyword, ChatterId afterMemberId, MemberFilterCondition filerCondition, int limit);

    /**
     * Modify and delete address a notice by its long noticeId. isPin goes along on add and modify,
     * and fetchSessionNotice returns the notice through a callback.
     */
    public static native void addSessionNotice(long sessionId, String noticeContent, boolean isPin, Callback<Void> callback);

    public static native void modifySessionNotice(long sessionId, long noticeId, String noticeContent, boolean isPin, Callback<Void> callback);

    public static native void deleteSessionNotice(long sessionId, long noticeId, Callback<Void> callback);

    public static native void fetchSessionNotice(long sessionId, Callback<SessionNotice> callback);

    /**
     * File nodes are addressed by String ids and String paths. moveFileNode and deleteFileNode
     * accept a list of ids, so several nodes are handled in one call.
     */
    public static native void moveFileNode(long sessionId, ArrayList<String> fileNodeIds, String dstPath, Callback<Void> callback);

    public static native void deleteFileNode(long sessionId, ArrayList<String> fileNodeIds, Callback<Void> callback);

    public static native void createFolder(long sessionId, String parentPath, String folderName, Callback<Void> callback);

    public static native void renameFolder(long sessionId, String folderPath, String newFolderName, Callback<Void> callback);

    /**
     * Modify-time triple with identical parameters: parentPath picks the folder, the long time is
     * the boundary, limit caps the page and FileNodeListFilter narrows it.
     */
    public static native Response<ArrayList<FileNodeInfo>> getFileNodeListAfterModifyTime(long sessionId, String parentPath, long afterModifyTime, int limit, FileNodeListFilter filerCondition);
    public static native Response<ArrayList<FileNodeInfo>> getFileNodeListAroundModifyTime(long sessionId, String parentPath, long aroundModifyTime, int limit, FileNodeListFilter filerCondition);
    public static native Response<ArrayList<FileNodeInfo>> getFileNodeListBeforeModifyTime(long sessionId, String parentPath, long beforeModifyTime, int limit, FileNodeListFilter filerCondition);

    public static native Response<ArrayList<FileNodeInfo>> queryFileNodeListByIds(long sessionId, ArrayList<String> fileNodeIds);

    /**
     * Local files are paged by born time; LocalFileNodeInfo carries a long bornTime field of the
     * same kind as this boundary.
     */
    public static native Response<ArrayList<LocalFileNodeInfo>> queryLocalFileListAfterBornTime(long sessionId, long afterBornTime, int limit);

    public static native Response<ArrayList<LocalFileNodeInfo>> queryLocalFileListAroundBornTime(long sessionId, long aroundBornTime, int limit);

    public static native Response<ArrayList<LocalFileNodeInfo>> queryLocalFileListBeforeBornTime(long sessionId, long beforeBornTime, int limit);

    /**
     * Used bytes are queried per session, while total bytes are queried by an int type.
     * ImSessionObserver has a matching onSessionFileStorageTotalBytesChanged(scope, totalBytes).
     */
    public static native Response<Long> getSessionFileStorageUsedBytes(long sessionId);

    public static native Response<Long> querySessionFileStorageTotalBytes(int type);

    /**
     * Each limit query below takes an int type and has an observer counterpart with an int scope;
     * for example, querySessionAdminCountLimit pairs with onSessionAdminCountLimitChanged.
     */
    public static native Response<Integer> queryFileExpireDay(int type);

    public static native Response<Integer> querySessionAdminCountLimit(int type);

    public static native Response<Integer> querySessionMemberCountLimit(int type);

    public static native Response<Integer> querySessionAutoDissolveDays(int type);

    /**
     * The one limit query with no type argument, matching onSessionMaxBotMemberNumberChanged(int
     * limit), which also has no scope.
     */
    public static native Response<Integer> querySessionMaxBotMemberNumber();

    public static native Response<Integer> queryLocalFileCount(long sessionId);

    /**
     * The app list is a list of String ids; onSessionCommonAppListChange delivers a new list
     * together with its sessionId.
     */
    public static native void setSessionCommonAppList(long sessionId, ArrayList<String> commonAppList, Callback<Void> callback);

    public static native Response<ArrayList<String>> getSessionCommonAppList(long sessionId);

    public static native Response<SessionSyncStatus.Data> querySessionSyncStatus();

    public static native Response<Boolean> checkIsInSession(long sessionId);

    /**
     * Bots are identified by a String botId; searchBot matches by name prefix and returns its
     * result directly.
     */
    public static native Response<ArrayList<BotInfo>> searchBot(long sessionId, String botNamePrefix);

    public static native void removeBot(long sessionId, String botId, Callback<Void> callback);

    public static native void addApplicationBot(long sessionId, String botId, Callback<Void> callback);

    public static native Response<ArrayList<BotInfo>> getAvailableBotList(long sessionId);

    public static native void openSession(long sessionId, int openSessionWay, Callback<Void> callback);

    /**
     * Webhook bots use parameter objects. Adding returns an AddWebHookBotResult in the callback,
     * while editing returns Void.
     */
    public static native void addWebHookBot(AddWebHookBotParam param, Callback<AddWebHookBotResult> callback);

    public static native void editWebHookBot(EditWebHookBotParam param, Callback<Void> callback);

    public static native Response<BotDetailInfo> getWebHookBotDetailInfo(long sessionId, String botId);

    /**
     * The avatar URL string is the key for both this download and queryBotTemplateAvatarPath.
     */
    public static native void downloadBotTemplateAvatar(String avatarUrl, Callback<Void> callback);

    public static native Response<String> queryBotTemplateAvatarPath(String avatarUrl);

    public static native Response<FileNodeOperatorPermission> queryFileNodeOperatorPermission(long sessionId, String fileNodeId);

    /**
     * searchSeq and count page the search, and the PublicSessionInfo results arrive only through
     * the callback.
     */
    public static native void searchPublicSession(String keyWord, long searchSeq, int count, Callback<ArrayList<PublicSessionInfo>> callback);

    /**
     * startSeq is a long position handed through unchanged.
     */
    public static native Response<WithdrawMemberList> getWithdrawMemberList(long sessionId, long startSeq);

    public static native Response<ArrayList<SessionBannerInfo>> queryBannerList(long sessionId);

    /**
     * bannerType is a raw int. queryBannerList returns SessionBannerInfo entries, and the observer
     * has onSessionBannerListChanged for each session.
     */
    public static native void closeBanner(long sessionId, int bannerType, Callback<Void> callback);

    /**
     * Looks up a session by a String staff id instead of the long sessionId used elsewhere.
     */
    public static native Response<SessionInfo> getSessionByStaffId(String staffId);

}
