/*
 * Declares the callbacks a chat listener receives about message updates, additions, reads, file
 * transfers, voice-to-text progress and configuration values. Listeners are registered and
 * unregistered through IChatMessageService's add and remove methods.
 */
package com.lanvilio.ylservice.conversation;

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.conversation.bean.ImVoiceNotifyEntity;

import java.util.List;

public interface IChatMessageListener {
    /**
     * 消息发送状态变化通知
     *
     * @param chatId 会话ID
     */
    void onMessageUpdated(long chatId, List<ChatMessageEntity> msgList);


    void onMessageUpdatedSynced(long chatId, List<ChatMessageEntity> msgList);

    void onMessagesAdded(long chatId, List<ChatMessageEntity> msgList);

    /**
     * 消息被阅读
     *
     * @param chatId 会话ID
     */
    void onMessageSynced(long chatId, List<ChatMessageEntity> msg);

    /**
     * 应用消息被阅读
     *
     * @param chatId 会话ID
     */
    void onAppPushMessageSynced(long chatId, List<ChatMessageEntity> msg);

    /**
     * 一对一呼叫接收到消息通知
     */
    void onSendImVideoMessage(ChatMessageEntity msg);

    /**
     * 文件传输状态变化
     */
    void onFileTransferStatusChange(FileEntity fileEntity);

    /**
     * 语音消息音转文进度变化
     */
    void onImVoiceInfoChanged(long chatId, ImVoiceNotifyEntity entity);


    void onFilePreviewConfigChanged(boolean enb);

    void onImFileUploadSizeLimitChanged(long limit);

    /**
     * Answers with a boolean per chat id; ChatMessageListenerAdapter returns false unless
     * overridden.
     */
    boolean needDealWith(long chatId);
}
