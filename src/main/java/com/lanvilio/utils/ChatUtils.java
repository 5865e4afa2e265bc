/*
 * Checks whether chat messages can still be located, and reads the online file preview switch.
 */
package com.lanvilio.utils;

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import java.util.List;

/**
 * Description：聊天相关的工具类
 */

public class ChatUtils {
    private static final String TAG = "ChatRUtils";

    /**
     * 列表中第一条消息是否存在且未被删除
     *
     * @return  true 第一条消息可查找
     */
    public static boolean canMsgFindByListFirst(List<ChatMessageEntity> msgList) {
        if (msgList == null) {
            return false;
        }

        if(msgList.isEmpty()){
            return false;
        }
        // Only the first element is inspected; later messages in the list play no part.
        ChatMessageEntity msg = msgList.get(0);
        return canMsgFind(msg);
    }

    /**
     * 消息是否存在且未被删除
     *
     * @return  true 消息可查找
     */
    public static boolean canMsgFind(ChatMessageEntity msg) {
        if (msg == null) {
            return false;
        }
        if(msg.isNotExist()){
            return false;
        }
        // A message passes only when it is non-null, not flagged as missing and not deleted.
        if (msg.isDeleted()) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean enablePreviewOnline() {
        // Reads the flag through the ChatMessageService singleton on every call; nothing is cached
        // here.
        return ChatMessageService.getInstance().getFilePreviewEnable();
    }
}
