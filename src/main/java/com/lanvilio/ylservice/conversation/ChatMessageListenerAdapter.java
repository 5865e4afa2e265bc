/*
 * Gives every IChatMessageListener callback an empty body, so a listener can extend this class and
 * override only the events it cares about, such as onMessagesAdded, without writing the rest.
 */
package com.lanvilio.ylservice.conversation;

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.conversation.bean.ImVoiceNotifyEntity;

import java.util.List;

public class ChatMessageListenerAdapter implements IChatMessageListener {
    @Override
    public void onSendImVideoMessage(ChatMessageEntity msg) {

    }

    @Override
    public void onFileTransferStatusChange(FileEntity fileEntity) {

    }

    @Override
    public void onImVoiceInfoChanged(long chatId, ImVoiceNotifyEntity entity) {

    }

    @Override
    public void onAppPushMessageSynced(long chatId, List<ChatMessageEntity> msg) {

    }

    @Override
    public void onMessageSynced(long chatId, List<ChatMessageEntity> msg) {

    }

    @Override
    public void onMessagesAdded(long chatId, List<ChatMessageEntity> msgList) {

    }

    @Override
    public void onMessageUpdatedSynced(long chatId, List<ChatMessageEntity> msgList) {

    }

    @Override
    public void onMessageUpdated(long chatId, List<ChatMessageEntity> msgList) {

    }

    @Override
    public void onFilePreviewConfigChanged(boolean enb) {

    }

    @Override
    public void onImFileUploadSizeLimitChanged(long limit) {

    }

    /**
     * Defaults to false, so a subclass that doesn't override it answers false for every chat id.
     */
    @Override
    public boolean needDealWith(long chatId) {
        return false;
    }
}
