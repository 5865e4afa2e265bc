/*
 * Turns an SDK ImMessage into the app's ChatMessageEntity. It copies the message fields and maps
 * the SDK type code to the app code. It derives a display state from the sending, failed and
 * withdraw fields, and resolves the sender and withdraw user through the contact cache. A monitor
 * flag decides whether missed contact ids are queued for later or looked up at once, and whether
 * media data is parsed now.
 */
package com.lanvilio.ylservice.conversation.utils;

import android.text.TextUtils;

import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.utils.permission.PermissionParseUtil;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ConversationTimeMonitor;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import java.util.ArrayList;

public class ConversationParseUtil {
    /**
     * Returns null for a null message. timeMonitor is read on every cache miss and whenever there
     * is no withdraw user id, so it must be non-null in practice.
     */
    public static ChatMessageEntity convertMessageEntity(ImMessage msg, ConversationTimeMonitor timeMonitor) {
        if (msg == null) {
            return null;
        }
        ChatMessageEntity entity = new ChatMessageEntity();
        // The display id is the sequence number as text, e.g. seq 42 gives "42".
        entity.setId(String.valueOf(msg.getMsgSeq()));
        entity.setMsgSeq(msg.getMsgSeq());
        entity.setMsgId(msg.getMsgId());
        entity.setSessionId(msg.getSid());
        entity.setBornTime(msg.getBornTime());
        entity.setMsgType(convertMessageType(msg.getMsgType()));
        // A result of 0 means the SDK type was 0 or unmapped; the entity is logged but still
        // built.
        if (entity.getMsgType() == 0) {
            YLog.e("ConversationParseUtil", "convertMessageEntity unknown msgType:" + "msgId=" + msg.getMsgId() + ",msgSeq="
                    + msg.getMsgSeq() + ",msgType=" + msg.getMsgType());
        }
        entity.setIsAtMe(msg.getIsAtMe());
        entity.setIsAtAll(msg.getIsAtAll());
        entity.setSenderId(msg.getSenderId());
        entity.setContent(msg.getContent());
        entity.setSending(msg.getIsSending());
        entity.setSendFailed(msg.getIsSendFailed());
        entity.setDeleted(msg.getIsDeleted());
        entity.setWithdrawUserId(msg.getWithdrawUserId());
        entity.setParentId(msg.getParentId());
        // Must run after the sending, failed and withdraw fields are set, because the state is
        // computed from the entity, not from msg.
        entity.setMsgStateType(convertMessageStateType(entity));
        entity.setPosition(msg.getPosition());
        entity.setMetadata(msg.getMetadata());
        entity.setIsReceiverRead(msg.getIsReceiptRead());
        entity.setNeedReadCount(msg.getReceiptReadTotalNum());
        entity.setHasReadCount(msg.getReceiptReadNum());
        entity.setIsNeedReadReceipt(msg.getNeedReceipt());
        ArrayList atUserReceiptRead = msg.getAtUserReceiptReadList();
        // Copies into a new list so edits to the entity's list don't alter the message's list; a
        // null list from the SDK would throw here.
        entity.setAtUserReceiptReadList(new ArrayList<>(atUserReceiptRead));
        entity.setPermission(PermissionParseUtil.parsePermissionItem(msg.getMsgPermission()));
        if (!TextUtils.isEmpty(msg.getMetadata())) {
            entity.setReceptionistInfo(ChatMessageService.parseImOperateEntity(msg.getMetadata()));
        }
        if (!TextUtils.isEmpty(msg.getSenderId())) {
            // Cache first. On a miss in printLog mode the id is only queued in contactIdList and
            // no lookup is made; otherwise the org node is fetched directly.
            ContactEntity sender = null;
            IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (ref != null) {
                sender = ref.getContactFromCache(msg.getSenderId());
            }
            if (sender == null) {
                if (timeMonitor.printLog) {
                    timeMonitor.contactIdList.add(msg.getSenderId());
                } else {
                    sender = ContactUtil.getOrgNodeById(msg.getSenderId());
                }
            }
            // Whatever path failed, a placeholder holding just the id keeps the sender non-null
            // whenever a sender id exists.
            if (sender == null) {
                sender = new ContactEntity();
                sender.setId(msg.getSenderId());
            }
            entity.setSender(sender);
        }
        // 查询撤回人名字
        String withdrawUserId = entity.getWithdrawUserId();
        if (!TextUtils.isEmpty(withdrawUserId)) {
            ContactEntity withdrawUser = null;
            IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (ref != null) {
                withdrawUser = ref.getContactFromCache(withdrawUserId);
            }
            if (withdrawUser == null) {
                if (timeMonitor.printLog) {
                    timeMonitor.contactIdList.add(withdrawUserId);
                } else {
                    withdrawUser = ContactUtil.getOrgNodeById(withdrawUserId);
                }
            }
            if (withdrawUser == null) {
                withdrawUser = new ContactEntity();
                withdrawUser.setId(withdrawUserId);
            }
            entity.setWithdrawUser(withdrawUser);
        } else if (!timeMonitor.printLog) {
            parseMsgMediaInfo(entity);
        }
        return entity;
    }

    public static void parseMsgMediaInfo(ChatMessageEntity entity) {
        // Status 2 marks an entity as already parsed, so repeated calls do nothing.
        if (entity == null || entity.getDataLoadStatus() == 2) {
            return;
        }
        // Types 3 and 7 get no media parsing but are still marked as loaded below. Type 5 only
        // extracts the file name from metadata.
        if (entity.getMsgType() == 3 || entity.getMsgType() == 7) {
            // do nothing
        } else if (entity.getMsgType() == 5) {
            entity.setFile(ChatMsgParseUtil.getFileName(entity.getMetadata()));
        } else {
           ChatMsgParseUtil.parseMsgData(entity, null, true, null);
        }
        entity.setDataLoadStatus(2);
    }

    public static int convertMessageStateType(ChatMessageEntity msgModel) {
        // Checks run in priority order: sending (1), then failed (2), then withdrawn (4), else
        // normal (3). A message that is both failed and withdrawn yields 2.
        if (msgModel.isSending()) {
            return 1;
        }
        if (msgModel.isSendFailed()) {
            return 2;
        }
        if (!TextUtils.isEmpty(msgModel.getWithdrawUserId())) {
            return 4;
        }
        return 3;
    }

    // Maps the SDK message type to the app's chat message type; unknown types map to 0
    public static int convertMessageType(int type) {
        // Codes 0 to 9, 100, 105, 108 and 126 pass through unchanged; the other listed codes are
        // renumbered, e.g. 101 becomes 102, 104 becomes 101, 1000 becomes 26.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 100:
                return 100;
            case 101:
                return 102;
            case 104:
                return 101;
            case 105:
                return 105;
            case 106:
                return 103;
            case 107:
                return 115;
            case 108:
                return 108;
            case 109:
                return 27;
            case 110:
                return 104;
            case 111:
                return 106;
            case 112:
                return 107;
            case 113:
                return 114;
            case 114:
                return 109;
            case 115:
                return 112;
            case 116:
                return 111;
            case 117:
                return 110;
            case 119:
                return 113;
            case 120:
                return 116;
            case 121:
                return 117;
            case 122:
                return 118;
            case 123:
                return 119;
            case 124:
                return 120;
            case 125:
                return 121;
            case 126:
                return 126;
            case 1000:
                return 26;
        }
        // Unlisted codes such as 102, 103 or 118 fall through to 0, which convertMessageEntity
        // logs as unknown.
        return 0;
    }
}
