/*
 * Declares the instant-messaging service that other modules reach through ARouter. It covers a
 * lifecycle (initialize, unInitialize), conversation listeners, sending text, card, video, mind,
 * file and image messages, and queries on sessions, members, messages, favorites, files and
 * storage. Several queries come in pairs: one returns an AsyncTask and delivers its result through
 * a CallBack, the other returns the result directly. Members with default bodies are optional;
 * their defaults do nothing, return null, false or 0, or build a new object, so a caller must not
 * take a default result as real data.
 */
package com.lanvilio.router;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylim.listener.IConversationListener;
import com.lanvilio.ylim.listener.IPermissionSecurityListener;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatterIdEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.FileNodeEntity;
import com.lanvilio.ylservice.chat.bean.IForwardModel;
import com.lanvilio.ylservice.chat.bean.MemberFilterConditionEntity;
import com.lanvilio.ylservice.chat.bean.MemberItemEntity;
import com.lanvilio.ylservice.chat.bean.MsgNotifyConfig;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.permission.BusinessPermissionEntity;

import java.util.List;

/**
 * ARouter 调用 im sdk 对外的接口
 */
public interface IIMServiceRouter extends IProvider {

    /**
     * Route path under which this provider is looked up.
     */
    String PATH = "/im/service";

    void initialize();

    void unInitialize();

    void addListener(IConversationListener listener);

    void removeListener(IConversationListener listener);

    /**
     * content must be non-null while contentToLast may be null; the outcome arrives only through
     * the callback.
     */
    void sendTextMessage(long sessionId, @NonNull String content, @Nullable String contentToLast, CallBack<Integer, String> callBack);

    /**
     * Default does nothing and never calls the callback, so a caller waiting on it gets no reply
     * unless a provider overrides it.
     */
    default void sendCardMessage(long sessionId, @NonNull String content, CallBack<Integer, String> callBack) {
    }

    /**
     * Same as the card send: the default body is empty and the callback is never called.
     */
    default void sendVideoMessages(long sessionId, @NonNull String path, CallBack<Integer, String> callBack) {
    }

    /**
     * Unlike the single-session sends this takes a list of session ids; the default returns null
     * without calling back, so the task must be null-checked before use.
     */
    default AsyncTask sendMindMessage(@NonNull String content, List<Long> sessionIdList, CallBack<Integer, String> callBack) {
        return null;
    }

    /**
     * The callback's result type wraps a Long in ResponseData, unlike the Integer result of the
     * text and image sends.
     */
    void sendFileMessage(long sessionId, @NonNull String path, @NonNull String body, CallBack<ResponseData<Long>, Void> callback);

    /**
     * Width, height, degree and duration travel with sendOriginal in one call; nothing shown
     * restricts their ranges.
     */
    void sendImageMessage(long sessionId, @NonNull String path, boolean sendOriginal,int width, int height,long degree,long duration , CallBack<Integer, String> callback);

    /**
     * Default false, so a provider that does not override it reports third-party opening as not
     * allowed.
     */
    default boolean isAllowThirdOpen() {
        return false;
    }

    /**
     * Default false; the default setEnableAutoConvert below stores nothing, so without overrides
     * this stays false.
     */
    default boolean isEnableAutoConvert() {
        return false;
    }

    /**
     * Default false, so without an override screen capture is reported as not disabled.
     */
    default boolean isScreenCaptureDisable() {
        return false;
    }

    /**
     * 获取消息免打扰、新消息提醒设置
     *
     * @return
     */
    default MsgNotifyConfig getMsgNotifyConfig() {
        // Each default call builds a new MsgNotifyConfig and the default setter discards its
        // argument, so changes made to one returned object are not seen by a later call.
        return new MsgNotifyConfig();
    }

    /**
     * 设置消息免打扰、新消息提醒
     *
     * @param msgNotifyConfig
     */
    default void setMsgNotifyConfig(MsgNotifyConfig msgNotifyConfig) {
    }

    /**
     * 设置自动格式转换
     *
     * @param enableAutoConvert
     *
     */
    default void setEnableAutoConvert(boolean enableAutoConvert) {
    }

    /**
     * Default false, so callers relying on the default treat local sessions as never prepared.
     */
    default boolean isLocalSessionPrepared() {
        return false;
    }

    /**
     * Default account state is 0 for providers that do not override it.
     */
    default int getImAccountState() {
        return 0;
    }

    /**
     * Default does nothing and never invokes the callback.
     */
    default void downloadSessionThumbnailAvatar(long sessionId, @NonNull String sessionAvatar, CallBack<String, String> callBack) {
    }

    /**
     * Takes a list of session ids for one attention flag; the default body is empty and the
     * callback never fires.
     */
    default void setSessionsAttention(List<Long> sessionIds, boolean isSetAttention, CallBack<Boolean, String> callBack) {
    }

    /**
     * 设置默认头像
     *
     * @param sessionName
     * @param memberName
     * @param type
     * @param sessionId
     * @param callBack
     */
    default public void setDefaultAvatar(String memberName,String sessionName, int type, long sessionId, CallBack<Boolean, String> callBack) {
    }

    /**
     * 获取指定成员后面的多个成员信息
     * @param takeSize  取的个数
     * @return  成员列表
     */
    default List<MemberItemEntity> getMemberListAfterMemberId(long sessionId, @NonNull MemberFilterConditionEntity filterCondition, int takeSize) {
        // The default returns null rather than an empty list, so callers of this direct variant
        // must null-check; the callback overload below has no default and must be implemented.
        return null;
    }

    /**
     * 获取指定成员后面的多个成员信息
     * @param takeSize  取的个数
     * @return  成员列表
     */
    AsyncTask getMemberListAfterMemberId(long sessionId, @NonNull MemberFilterConditionEntity filterCondition, int takeSize, CallBack<List<MemberItemEntity>, String> callBack);
    /**
     * 根据会话信息，获取是否能发送消息
     *
     * @param sessionType
     * @param sessionBaseEntity
     * @return
     */
    boolean isAllowSend(int sessionType, SessionBaseEntity sessionBaseEntity);

    /**
     * Creates a session from chatter id entities; the created SessionEntity comes back wrapped in
     * ResponseData through the callback.
     */
    void createSession(@NonNull String sessionTopic, boolean isVisible, @NonNull List<ChatterIdEntity> list, CallBack<ResponseData<SessionEntity>, String> callBack);

    /**
     * Same as createSession but takes contact id strings instead of chatter id entities.
     */
    void createSessionByContactIds(@NonNull String sessionTopic, boolean isVisible, @NonNull List<String> contactIds, CallBack<ResponseData<SessionEntity>, String> callBack);

    /**
     * Maps contact ids to session ids, delivered as a list through the callback.
     */
    AsyncTask getSessionIdListByContactIds(@NonNull List<String> contactIds, CallBack<List<Long>, String> callBack);

    /**
     * Asynchronous form; the overload below with no callback returns the SessionEntity directly.
     */
    AsyncTask getSessionById(long sessionId, CallBack<SessionEntity, String> callBack);

    SessionEntity getSessionById(long sessionId);

    /**
     * Asynchronous form of the list lookup; the next overload returns the list directly.
     */
    AsyncTask getSessionListByIds(@NonNull List<Long> sessionIds, CallBack<List<SessionEntity>, String> callBack);

    List<SessionEntity> getSessionListByIds(@NonNull List<Long> sessionIds);

    AsyncTask getRecentSessionList(long sessionId, int tag, int count, CallBack<List<SessionEntity>, String> callBack);

    /**
     * Unlike the id lookups, this wraps the SessionEntity in ResponseData.
     */
    AsyncTask getSessionByContactId(@NonNull String contactId, CallBack<ResponseData<SessionEntity>, String> callBack);

    void inviteMembers(long sessionId, List<ChatterIdEntity> idList, CallBack<ResponseData<Boolean>, String> callBack);

    /**
     * This callback uses Void as its second type, where most session calls here use String.
     */
    AsyncTask getMessageById(long sessionId, long messageId, CallBack<ChatMessageEntity, Void> callBack);

    AsyncTask getMessageListFromRecordMessageBySeq(long sessionId, String observeType, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack);

    AsyncTask getMessageListFromRecordMessageByFavoriteId(long sessionId, String observeType, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack);

    AsyncTask getFavoriteListByIds(@NonNull List<Long> favoriteIds, CallBack<List<ChatFavoriteEntity>, Void> callBack);

    List<ChatFavoriteEntity> getFavoriteListByIds(@NonNull List<Long> favoriteIds);

    AsyncTask getMessageListBySeq(@NonNull List<Long> seqList, CallBack<List<ChatMessageEntity>, Void> callBack);

    List<ChatMessageEntity> getMessageListBySeq(@NonNull List<Long> seqList);

    /**
     * seq is a String here, while getMessageListBySeq takes seq values as Long.
     */
    AsyncTask getFileDeletePermission(long sessionId, String seq, CallBack<Boolean, String> callBack);

    /**
     * Returns void, so unlike most file queries there is no task to keep or cancel.
     */
    void deleteFileList(long sessionId, List<String> fileList, CallBack<ResponseData<Boolean>, String> callBack);

    AsyncTask getSessionCount(int sessionType, CallBack<Integer, String> callBack);

    /**
     * Answers directly as an int, with no callback or task.
     */
    int getSessionMemberCountLimit(int sessionType);

    /**
     * Total capacity is keyed by folderType, while used bytes below are keyed by a single
     * sessionId.
     */
    AsyncTask getSessionFileStorageTotalBytes(int folderType, CallBack<Long, String> callBack);

    AsyncTask getSessionFileStorageUsedBytes(long sessionId, CallBack<Long, String> callBack);

    AsyncTask searchLocalFile(String name, int fileType, int beginIndex, CallBack<List<FileEntity>, String> callBack);

    /**
     * Unlike searchLocalFile, this search is scoped to one session and returns FileNodeEntity
     * items instead of FileEntity.
     */
    AsyncTask searchSessionFile(long sessionId, String name, boolean isSessionTopDir, int fileType, int beginIndex, CallBack<List<FileNodeEntity>, String> callBack);

    /**
     * Sends one meeting id and password to every session id in the list; all three arguments are
     * non-null.
     */
    AsyncTask shareMeetingInfo(@NonNull String meetingId, @NonNull String password, @NonNull List<Long> sessionIds, CallBack<Integer, String> callback);

    /**
     * 转发消息
     * @param forwardModelList
     * @param syncSingleSession
     * @param type  转发类型
     * @param callBack
     * @return
     */
    AsyncTask forwardMessage(List<IForwardModel> forwardModelList, String sourcePrefix, List<Long> syncSingleSession, int type, CallBack<Integer, String> callBack);

    /**
     * 刷新会话显示时间
     */
    default void refreshSessionDisplayTime(Long sessionId, CallBack<Boolean, Void> callBack) {

    }

    /**
     * 获取会话拥有的总共的未读消息
     * @param callBack
     * @return
     */
    default AsyncTask getAllSessionUnreadCount(CallBack<Integer, String> callBack) {
        // Default returns null and never calls back, so the task must be null-checked.
        return null;
    }

    /**
     * 获取业务有关的权限
     * @return
     */
    default BusinessPermissionEntity getBusinessPermissionEntity() {
        // A new BusinessPermissionEntity is built on every default call, so callers get separate
        // objects each time.
        return new BusinessPermissionEntity();
    }

    /**
     * 通过客户端ID加入会话
     */
    default AsyncTask joinSessionByClientId(String clientId, String password, CallBack<ResponseData<Long>,String> callBack) {
        // Default returns null without calling back.
        return null;
    }

    /**
     * 添加权限安全监听
     */
    default void addPermissionSecurityListener(IPermissionSecurityListener listener) {

    }

    /**
     * Both this and the add method default to empty bodies, so nothing is registered unless a
     * provider overrides them.
     */
    default void removePermissionSecurityListener(IPermissionSecurityListener listener) {

    }

}
