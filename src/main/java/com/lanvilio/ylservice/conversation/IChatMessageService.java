/*
 * Declares the chat messaging service. It covers registering IChatMessageListener instances;
 * sending text, image, sticker, voice, video, file and card messages; downloading their content;
 * and paging and searching stored messages. It also covers read receipts, withdrawal, flags and
 * deletion. Listener registration comes in five add/remove pairs, one per listener list, and a
 * listener should be removed through the remove method of the list it was added to. Most queries
 * return an AsyncTask while also taking a CallBack, so their result is delivered through the
 * callback, while a few methods return values directly to the caller.
 */
package com.lanvilio.ylservice.conversation;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.IService;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.chat.bean.ReadReceiptBeanList;
import com.lanvilio.ylservice.chat.bean.video.ChatVideoParams;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;

import java.util.List;

public interface IChatMessageService extends IService {

    /**
     * removeChatUrlFileListener names its parameter differently but takes the same listener type.
     * Pair each add with its matching remove.
     */
    void addChatUrlFileListener(IChatMessageListener listener);

    void removeChatUrlFileListener(IChatMessageListener iChatMessageListener);

    void addChatMsgNotifyListener(IChatMessageListener listener);

    void removeChatMsgNotifyListener(IChatMessageListener listener);

    void addChatMsgAddListener(IChatMessageListener listener);

    void removeChatMsgAddListener(IChatMessageListener listener);

    void addChatMsgSyncedListener(IChatMessageListener listener);

    void removeChatMsgSyncedListener(IChatMessageListener listener);

    void addChatListener(IChatMessageListener listener);

    void removeChatListener(IChatMessageListener listener);

    /**
     * 获取消息发送进度
     *
     * @param msgSeq
     */
    AsyncTask getFileTransferProgress(long msgSeq, CallBack<ProgressEntity, String> callBack);

    /**
     * 获取url消息发送进度
     *
     * @param filePath
     */
    AsyncTask getUrlFileTransferProgress(String filePath, CallBack<ProgressEntity, String> callBack);

    /**
     * 下载云端图片
     * @param msgSeq
     * @param url
     * @param type
     * @param callBack
     */
    void downloadImg(long chatId, long msgSeq, String url, int type, CallBack<Integer, String> callBack);

    /**
     * 下载云端sticker
     * @param chatId
     * @param msgSeq
     * @param url
     * @param callBack
     */
    void downloadSticker(long chatId, long msgSeq, String url, CallBack<Integer, String> callBack);


    /**
     * 下载云端语音消息
     *
     * @param chatId
     * @param msgSeq
     * @param url
     * @param callback
     */
    void downloadVoice(long chatId, long msgSeq, String url, CallBack<ResponseData<Long>, String> callback);

    /**
     * 下载云端视频文件
     *
     * @param chatId
     * @param msgSeq
     * @param url
     * @param callback
     */
    void downloadVideo(long chatId, long msgSeq, String url, CallBack<Integer, String> callback);


    /**
     * 下载云端文件
     *
     * @param chatId
     * @param msgSeq
     * @param url
     * @param savePath
     * @param callback
     */
    void downloadFile(long chatId, long msgSeq, String url, String savePath, CallBack<ResponseData<Long>, String> callback);


    /**
     * 转音转文
     *
     * @param chatId
     * @param msgSeq
     * @param convertSeq
     * @param callback
     */
    void convertVoice(long chatId, long msgSeq, long convertSeq, CallBack<ResponseData<Boolean>, String> callback);

    /**
     * 折叠音转文
     *
     * @param chatId
     * @param msgSeq
     * @param convertSeq
     */
    void foldVoiceContent(long chatId, long msgSeq, long convertSeq);

    /**
     * 下载云端url文件
     *
     * @param svrUrl
     * @param callback
     */
    void downloadUrl(String svrUrl, CallBack<Integer, String> callback);

    /**
     * 发送图片消息
     *
     * @param localUrl 图片的本地路径
     * @param original 是否发送原图
     * @param width    图片宽度
     * @param height   图片高度
     */
    void sendImgMessage(long chatId, String localUrl, boolean original, int width, int height, long uiMsgSeq, long replyMsgSeq, final CallBack<Integer, String> callback);

    /**
     * 发送sticker消息
     *
     * @param stickerId
     */
    void sendStickerMessage(long chatId, String stickerId, long uiMsgSeq, long replyMsgSeq, final CallBack<Integer, String> callback);


    /**
     * The full form of sendTextMessage. Besides what the short overload takes, it carries a UI
     * sequence, the sequence of a replied-to message and a type.
     */
    void sendTextMessage(long chatId, String text, String extra, long uiMsgSeq, long replyMsgSeq, int type, final CallBack<Integer, String> callback);

    /**
     * 发送文字消息
     *
     * @param chatId
     */
    void sendTextMessage(long chatId, String text, String extra, final CallBack<Integer, String> callback);

    /**
     * 发送语音消息
     *
     * @param chatId
     * @param localUrl
     * @param duration
     * @param uiMsgSeq
     * @param replyMsgSeq
     * @param callback
     */
    void sendVoiceMessage(long chatId, String localUrl, int duration, long uiMsgSeq, long replyMsgSeq, final CallBack<Integer, String> callback);

    /**
     * 发送视频消息
     *
     * @param chatId
     * @param fileSeq
     * @param swithHD
     */
    void sendVideoMessage(long chatId, long fileSeq, boolean swithHD, final CallBack<Integer, String> callback);

    /**
     * 打开聊天会话
     *
     * @param chatId
     * @param source
     */
    void openSession(long chatId, int source);

    /**
     * Searches stored files by keyword and file type, passing a limit along with them, and hands
     * the list to the callback.
     */
    AsyncTask searchLocalFile(String keyword, int fileType, int limit, CallBack<List<FileEntity>, String> callback);

    /**
     * Unlike the neighbouring lookups this one takes the chat id as a String, while
     * getFileInfoByMsgSeq takes it as a long.
     */
    AsyncTask getSubFileInfoByMsgId(String chatId, long msgSeq, CallBack<FileEntity, String> callback);

    AsyncTask getFileInfoByMsgSeq(long chatId, long msgSeq, CallBack<FileEntity, String> callback);

    void sendFileMessage(long chatId, String localUrl, String text, CallBack<ResponseData<Long>, Void> callback);

    AsyncTask saveDraft(long chatId, String draft, CallBack<String, Void> callback);

    AsyncTask getImMessageByMsgId(long chatId, long msgSeq, CallBack<ChatMessageEntity, Void> callback);

    AsyncTask geLastReadMessageByMsgId(long chatId, long msgSeq, CallBack<ChatMessageEntity, Void> callback);

    AsyncTask getUnreadAtImMessageList(long chatId, long lastReadMsgSeq, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callback);

    void performCardAction(long chatId, long msgSeq, String cardActionJson, CallBack<Integer, String> callback);

    void sendCardMessage(long chatId, String cardBodyJson, CallBack<Integer, String> callback);

    /**
     * Two forms of the same lookup. The AsyncTask form hands the list to the callback, the other
     * returns it directly, so its caller waits for the result.
     */
    AsyncTask getImMessageListByMsgSeq(List<Long> msgSeqIds, CallBack<List<ChatMessageEntity>, Void> callback);

    List<ChatMessageEntity> getImMessageListByMsgSeq(List<Long> msgSeqIds);

    void resendMessage(long chatId, long msgSeq, CallBack<Integer, String> callBack);

    AsyncTask getImFilePreviewUrl(String fileId, CallBack<ResponseData<String>, String> callback);

    boolean getFilePreviewEnable();

    AsyncTask stopImFileTransfer(long msgSeq, CallBack<Boolean, String> callback);

    AsyncTask getImFileUploadSizeLimit(CallBack<Long, String> callback);


    /**
     * setMessageAccepted takes no callback, while setRead reports its outcome through one.
     */
    void setMessageAccepted(long chatId, long msgSeq);

    void setRead(long chatId, long msgSeq, CallBack<Integer, String> callBack);

    /**
     * Three paging queries share one signature and read before, around or after a point given by
     * startTime and tailTime, with a count. Each result is wrapped in a ChatPageEntity.
     */
    AsyncTask getMoreImMessageListBeforeMsgSeq2(long chatId, long startTime, long tailTime, int count, CallBack<ResponseData<ChatPageEntity>, Void> callback);

    AsyncTask getMoreImMessageListAroundMsgSeq2(long chatId, long startTime, long tailTime, int count, CallBack<ResponseData<ChatPageEntity>, Void> callback);

    AsyncTask getMoreImMessageListAfterMsgSeq2(long chatId, long startTime, long tailTime, int count, CallBack<ResponseData<ChatPageEntity>, Void> callback);

    /**
     * Builds a video message from ChatVideoParams with the same uiMsgSeq and replyMsgSeq pair as
     * sendVoiceMessage. sendVideoMessage instead takes a file sequence and an HD switch.
     */
    void createVideoMessage(long chatId, ChatVideoParams chatVideoParams, long uiMsgSeq, long replyMsgSeq, CallBack<Integer, String> callback);

    /**
     * Setter and getter pair for the auto-convert flag.
     */
    void setEnableAutoConvert(boolean en);

    boolean isEnableAutoConvert();

    /**
     * Image paging mirrors the message paging above but is anchored on a message sequence with a
     * pageSize, and returns IMediaModel lists.
     */
    AsyncTask queryMoreImImageListBeforeMsgSeq(long chatId, long msgSeq, int pageSize, CallBack<ResponseData<List<IMediaModel>>, Void> callback);

    AsyncTask queryMoreImImageListAroundMsgSeq(long chatId, long msgSeq, int pageSize, CallBack<ResponseData<List<IMediaModel>>, Void> callback);

    AsyncTask queryMoreImImageListAfterMsgSeq(long chatId, long msgSeq, int pageSize, CallBack<ResponseData<List<IMediaModel>>, Void> callback);

    /**
     * Takes a list of urls, a preview flag, a start time and a page size, and returns file entries
     * through the callback.
     */
    AsyncTask getDownloadFileListBeforeDownloadTime(List<String> url, boolean isPreview, long startTime, int pageSize, CallBack<List<FileEntity>, String> callback);

    boolean isEnableWithdrawOther();

    /**
     * Two forms of setReceiptRead over a list of message sequences, with and without a callback.
     */
    void setReceiptRead(long chatId, List<Long> msgList, CallBack<Integer, String> callBack);

    void setReceiptRead(long chatId, List<Long> msgList);

    boolean queryReceiptMessageEnable();

    AsyncTask getMessageReceiptInfo(long chatId, long msgSeq, CallBack<ResponseData<ReadReceiptBeanList>, String> callBack);

    AsyncTask shareMeetingInfo(String meetingId, String password, List<Long> list, CallBack<Integer, String> callback);

    AsyncTask getWithdrawTimeLimitByMsgId(long chatId, long msgSeq, CallBack<Long, Void> callBack);

    /**
     * Identifies the file by chat id, message sequence and convert sequence, the same three values
     * that convertVoice and foldVoiceContent take.
     */
    AsyncTask deleteLocalFileByFileSeq(long chatId, long msgSeq, long convertSeq, CallBack<Boolean, String> callback);

    /**
     * Besides the message's chatId and msgSeq, it takes broadcast and force flags and a timeLimit,
     * and reports a ChatWithDrawEntity.
     */
    AsyncTask withdrawMessage(long chatId, long msgSeq, boolean broadcast, boolean force, long timeLimit, CallBack<ResponseData<ChatWithDrawEntity>, Void> callBack);

    AsyncTask joinSessionByClientId(String clientId, String clientSecret, CallBack<ResponseData<Long>, String> callBack);

    AsyncTask videoHorizontalFlip(String source, String target, CallBack<Integer, String> callback);

    void deleteMessages(long chatId, List<Long> msgList, CallBack<Integer, String> callBack);

    /**
     * addMessageFlag and deleteMessageFlag form a pair over the same chatId and msgSeq.
     */
    void addMessageFlag(long chatId, long msgSeq, CallBack<Integer, String> callBack);

    void deleteMessageFlag(long chatId, long msgSeq, CallBack<Integer, String> callBack);

    AsyncTask sendMindMessage(String meetingId, List<Long> list, CallBack<Integer, String> callback);

    /**
     * Three chat-record lookups: the first level by chatId and a message string, inner levels by
     * the message string alone, and favourites by chatId and favId.
     */
    AsyncTask getChatRecordFirstSubMessage(long chatId, String msg, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callback);

    AsyncTask getChatRecordInnerSubMessage(String msg, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callback);

    AsyncTask getFavChatRecordFirstSubMessage(long chatId, String favId, CallBack<ResponseData<List<ChatMessageEntity>>, Void> callback);
}
