/*
 * Declares the Java entry points of the chat layer as static native methods, so every body lives
 * in native code bound through JNI and the class itself holds no fields or state. Calls come in
 * two shapes: methods returning a Response<T> hand their result straight back to the caller, while
 * void methods take a Callback<T> and report their outcome only through it. Messages are addressed
 * by a session id (sid) together with either a msgId or a msgSeq, and files by a fileSeq or
 * fileId. The data classes in this package are the payload types carried by both shapes.
 */
package com.lanvilio.aqua.im_chat;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class ImChat {

    /**
     * Pairs with removeObserver; both take an ImChatObserver, whose handlers all default to empty
     * bodies, so a subclass overrides only the events it needs.
     */
    public static native void addObserver(ImChatObserver observer);

    public static native void removeObserver(ImChatObserver observer);

    /**
     * callAtClient recurs as the first argument of several calls here (createVideoMessage,
     * forwardFileListMessage, forwardMessage, queryCardImImageInfo) and is passed through as a
     * plain long.
     */
    public static native void convertVoice(long callAtClient, long sid, long msgId, Callback<Void> callback);

    public static native void createVideoMessage(long callAtClient, CreateVideoMessageParam param, long sid, long callbackId2, Callback<Void> callback);

    public static native Response<Void> deleteLocalFile(long messageId);

    /**
     * Deletes several messages of one session in a single call; the result arrives as a DeleteInfo
     * in the callback rather than as a return value.
     */
    public static native void deleteMessage(long sid, ArrayList<Long> msgIds, Callback<DeleteInfo> callback);

    /**
     * Locates the file by session, message sequence and fileId; downloadFile2 below needs only the
     * fileId. Both report a Long through the callback.
     */
    public static native void downloadFile(long sid, long msgSeq, String fileId, String path, Callback<Long> callback);

    public static native void downloadFile2(String fileId, String path, Callback<Long> callback);

    /**
     * The int type argument is also taken by queryImImageInfoByMsgSeq, querySubImageInfo2 and the
     * card image queries, and is passed through unchanged.
     */
    public static native void downloadImage(long sid, long msgSeq, String path, int type, Callback<Long> callback);

    public static native void downloadSticker(long sid, long msgSeq, String path, Callback<Long> callback);

    public static native void downloadVideo(long sid, long msgSeq, String path, Callback<Long> callback);

    public static native void downloadVoice(long sid, long msgSeq, String path, Callback<Long> callback);

    /**
     * Despite going to the server, this returns its result directly in the Response and takes no
     * callback.
     */
    public static native Response<ImMessage> fetchFirstUnreadImMessageFromServer(long sid);

    public static native void foldVoiceContent(long sid, long msgSeq, long msgId, Callback<Void> callback);

    public static native void forwardFavorite(long sid, long callAtClient, Callback<Void> callback);

    public static native void forwardFileListMessage(long callAtClient, ArrayList<ImFileListNodeForwardParam> fileParam, long sid, Callback<ForwardInfo> callback);

    public static native void forwardMessage(long callAtClient, ArrayList<Long> msgIds, ArrayList<TextMessageForwardContent> forwardContent, long sid, Callback<ForwardInfo> callback);

    /**
     * Chat-record contents are addressed by a metadata string; the inner variant needs no session
     * id, while the first-message and favorite variants also take sid.
     */
    public static native Response<ArrayList<ImMessageItem>> getChatRecordFirstSubMessage(long sid, String metadata);

    public static native Response<ArrayList<ImMessageItem>> getChatRecordInnerSubMessage(String metadata);

    public static native Response<ArrayList<ImMessageItem>> getFavChatRecordFirstSubMessage(long sid, String metadata);

    public static native Response<String> getFilePreviewUrl(String fileName);

    public static native Response<ImFileInfo> getFileRecordByFileSeq(long fileSeq);

    public static native Response<ImMessage> getImMessageByMsgId(long sid, long msgId);

    /**
     * The ByMsgId form looks up many messages in one session, whereas the BySidAndMsgId and
     * BySidAndMsgSeq forms take pairs, so one call can span several sessions.
     */
    public static native Response<ArrayList<ImMessage>> getImMessageListByMsgId(long sid, ArrayList<Long> msgIds);

    public static native Response<ArrayList<ImMessage>> getImMessageListByMsgSeq(ArrayList<Long> msgSeqs);

    public static native Response<ArrayList<ImMessage>> getImMessageListBySidAndMsgId(ArrayList<SessionIdAndMsgId> idAndMsgId);

    public static native Response<ArrayList<ImMessage>> getImMessageListBySidAndMsgSeq(ArrayList<SessionIdAndMsgSeq> idAndMsgSeq);

    public static native Response<ImMessage> getLastReadMessageByMsgId(long sid, long msgId);

    public static native Response<MessageReceiptInfo> getMessageReceiptInfo(long sid, long msgId);

    /**
     * After and Before paging take both the anchor msgId and its msgSeq plus a row limit, while
     * the Around form takes a low and high msgSeq range instead of an anchor message.
     */
    public static native Response<ImMessagePageInfo> getMoreImMessageListAfterMsgSeq2(long sid, long msgId, long msgSeq, int limit);

    public static native Response<ImMessageAroundPageInfo> getMoreImMessageListAroundMsgSeq2(long sid, long msgSeqLow, long msgSeqHigh, int limit);

    public static native Response<ImMessagePageInfo> getMoreImMessageListBeforeMsgSeq2(long sid, long msgId, long msgSeq, int limit);

    /**
     * The plain form keys by msgId only; the ByMsgId form takes a session id and a msgSeq.
     */
    public static native Response<Long> getWithdrawTimeLimit(long msgId);

    public static native Response<Long> getWithdrawTimeLimitByMsgId(long sid, long msgSeq);

    public static native Response<Long> joinSessionByClientId(String clientId, String extra);

    /**
     * Each parse method takes one string and returns the decoded object wrapped in a Response;
     * most name it strMetaData or strMetadata, but parseImOperatorInfo and
     * parseSessionConfigIsEnableInviteMemberNotify name it differently.
     */
    public static native Response<ImOperatorInfo> parseImOperatorInfo(String strContentToJson);

    public static native Response<SessionConfigChangeShowModifyInfoPermission> parseModifyInfoPermission(String strMetadata);

    public static native Response<ImChatRecordInfo> parseChatRecordInfo(String strMetadata);

    public static native Response<String> parseImFileName(String strMetadata);

    public static native Response<RemindMsgNotify> parseRemindMsgNotify(String strMetadata);

    public static native Response<RemoteDesktopSystemMessage> parseRemoteDesktopSystemMessage(String strMetaData);

    public static native Response<SessionAccreditAdminNotify> parseSessionAccreditAdminNotify(String strMetaData);

    public static native Response<SessionApplyNotify> parseSessionApplyNotify(String strMetaData);

    public static native Response<SessionAvatarEditNotify> parseSessionAvatarEditNotify(String strMetaData);

    public static native Response<SessionCancelAdminNotify> parseSessionCancelAdminNotify(String strMetaData);

    public static native Response<SessionChangeOwnerNotify> parseSessionChangeOwnerNotify(String strMetaData);

    public static native Response<SessionCommonAppModifyNotify> parseSessionCommonAppModifyNotify(String strMetaData);

    public static native Response<SessionConfigChangeEntryCheckNotify> parseSessionConfigChangeEntryCheckNotify(String strMetaData);

    public static native Response<SessionConfigChangeShowHistoryNotify> parseSessionConfigChangeShowHistoryNotify(String strMetaData);

    public static native Response<SessionConfigChangeSpeakPermissionNotify> parseSessionConfigChangeSpeakPermissionNotify(String strMetaData);

    public static native Response<SessionConfigIsEnableInviteMemberNotify> parseSessionConfigIsEnableInviteMemberNotify(String sContent);

    public static native Response<SessionCreateNotify> parseSessionCreateNotify(String strMetaData);

    public static native Response<SessionDissolveNotify> parseSessionDissolveNotify(String strMetaData);

    public static native Response<SessionInviteNotify> parseSessionInviteNotify(String strMetaData);

    public static native Response<SessionJoinNotify> parseSessionJoinNotify(String strMetaData);

    public static native Response<SessionNameEditNotify> parseSessionNameEditNotify(String strMetaData);

    public static native Response<SessionNoticeChangeNotify> parseSessionNoticeChangeNotify(String strMetaData);

    public static native Response<SessionQuitNotify> parseSessionQuitNotify(String strMetaData);

    public static native Response<SessionRemoveNotify> parseSessionRemoveNotify(String strMetaData);

    public static native Response<SessionConfigChangeSetPublic> parseSetPublic(String strMetaData);

    public static native void performCardMessageAction(long sid, long msgId, String action, Callback<ImMessage> callback);

    /**
     * Addresses a card image by card message id plus a sub-card uuid string;
     * querySubCardImageInfo2 is the form keyed by metadata and msgId.
     */
    public static native Response<ImImageInfo> queryCardImImageInfo(long callAtClient, long miniCardMsgId, String subCardMsgUuid, int type);

    public static native Response<Boolean> queryCloseFilePreviewConfig();

    /**
     * Pages through downloaded files by download time, filtered by extension list and the isUpload
     * direction, returning at most limit entries; the Before form pages the other way from the
     * same time.
     */
    public static native Response<ArrayList<DownloadedFileInfo>> queryDownloadedFileListAfterDownloadTime(ArrayList<String> exts, boolean isUpload, long time, int limit);

    public static native Response<ArrayList<DownloadedFileInfo>> queryDownloadedFileListBeforeDownloadTime(ArrayList<String> exts, boolean isUpload, long time, int limit);

    public static native Response<ArrayList<DownloadedFileInfo>> queryDownloadedFileListByFileSeqs(ArrayList<Long> fileSeqs);

    public static native Response<Boolean> queryEnableAutoConvert();

    public static native Response<Boolean> queryEnableVoiceConvert();

    public static native Response<Boolean> queryEnableWithdrawnOtherConfig();

    /**
     * These single-item queries all key a message by sid plus msgSeq, unlike getImMessageByMsgId
     * which uses msgId.
     */
    public static native Response<ImFileInfo> queryImFileInfoByMsgSeq(long sid, long msgSeq);

    public static native Response<ImFileTransferProgress> queryImFileTransferProgress(long fileSeq);

    public static native Response<Long> queryImFileUploadSizeLimit();

    public static native Response<ImImageInfo> queryImImageInfoByMsgSeq(long sid, long msgSeq, int type);

    public static native Response<ImStickerInfo> queryImStickerInfo(long sid, long msgSeq);

    public static native Response<ImVideoInfo> queryImVideoInfo(long sid, long msgSeq);

    public static native Response<ImVoiceInfo> queryImVoiceInfo(long sid, long msgSeq);

    /**
     * Image list paging mirrors the message paging above but anchors on one msgSeq with a limit.
     */
    public static native Response<ArrayList<ImImageInfo>> queryMoreImImageListAfterMsgSeq(long sid, long msgSeq, int limit);

    public static native Response<ArrayList<ImImageInfo>> queryMoreImImageListAroundMsgSeq(long sid, long msgSeq, int limit);

    public static native Response<ArrayList<ImImageInfo>> queryMoreImImageListBeforeMsgSeq(long sid, long msgSeq, int limit);

    /**
     * The picture-viewer queries add a list of PictureViewerFilterType.Data values that selects
     * which message kinds are returned.
     */
    public static native Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerAfterMsgSeq(long sid, long msgSeq, int limit, ArrayList<PictureViewerFilterType.Data> type);

    public static native Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerAroundMsgSeq(long sid, long msgSeq, int limit, ArrayList<PictureViewerFilterType.Data> type);

    public static native Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerBeforeMsgSeq(long sid, long msgSeq, int limit, ArrayList<PictureViewerFilterType.Data> type);

    public static native Response<Boolean> queryReceiptMessageConfig();

    /**
     * The querySub*2 calls are the counterparts of the queryIm*Info calls that take a metadata
     * string and msgId instead of sid and msgSeq.
     */
    public static native Response<ImImageInfo> querySubCardImageInfo2(String metadata, long msgId, String subCardMsgUuid, int type);

    public static native Response<ImFileInfo> querySubFileInfo2(String metadata, long msgId);

    public static native Response<ImImageInfo> querySubImageInfo2(String metadata, long msgId, int type);

    public static native Response<ImStickerInfo> querySubStickerInfo2(String metadata, long msgId);

    public static native Response<ImVideoInfo> querySubVideoInfo2(String metadata, long msgId);

    public static native Response<ImVoiceInfo> querySubVoiceInfo2(String metadata, long msgId);

    public static native Response<ArrayList<ImMessage>> queryUnreadAtImMessageList(long sid, long msgSeq);

    public static native void resendMessage(long sid, long msgId, Callback<Void> callback);

    public static native void sendCardMessage(long sid, String content, Callback<Void> callback);

    /**
     * Bundles the listed msgIds of session sid into one chat-record message sent to targetSid.
     */
    public static native void sendChatRecordMessage(long sid, ArrayList<Long> msgIds, long targetSid, Callback<Void> callback);

    /**
     * File, image, sticker and voice sends report a Long through the callback; text, card and
     * video sends report Void.
     */
    public static native void sendFileMessage(long sid, String path, String name, Callback<Long> callback);

    /**
     * quoteSid and quoteMsgId name the message being quoted and appear on every image, sticker,
     * text and voice send.
     */
    public static native void sendImageMessage2(long sid, String path, boolean isOriginal, int width, int height, long quoteSid, long quoteMsgId, Callback<Long> callback);

    public static native void sendStickerMessage(long sid, String content, long quoteSid, long quoteMsgId, Callback<Long> callback);

    public static native void sendTextMessage2(long sid, String content, String metadata, long quoteSid, long quoteMsgId, Callback<Void> callback);

    /**
     * Same arguments as sendTextMessage2 plus an extra int type passed through to native code.
     */
    public static native void sendTextMessage3(long sid, String content, String metadata, long quoteSid, long quoteMsgId, int type, Callback<Void> callback);

    /**
     * Takes an existing msgId rather than a path or content, unlike the other send calls;
     * createVideoMessage is the call here that builds a video message from a
     * CreateVideoMessageParam.
     */
    public static native void sendVideoMessage(boolean isOriginal, long sid, long msgId, Callback<Void> callback);

    public static native void sendVoiceMessage(long sid, String path, int duration, long quoteSid, long quoteMsgId, Callback<Long> callback);

    /**
     * Writes the flag that queryEnableAutoConvert reads back.
     */
    public static native Response<Void> setEnableAutoConvert(boolean enable);

    public static native void setMessageAccepted(long sid, long msgId, Callback<Void> callback);

    public static native void setReceiptMessageRead(long sid, ArrayList<Long> msgIds, Callback<Void> callback);

    /**
     * Keyed by the same fileSeq as queryImFileTransferProgress and getFileRecordByFileSeq.
     */
    public static native Response<Void> stopImFileTransfer(long fileSeq);

    /**
     * Returns synchronously; getWithdrawTimeLimit and getWithdrawTimeLimitByMsgId supply the
     * matching time limit.
     */
    public static native Response<Void> withdrawMessage(long sid, long msgId);

}
