/*
 * Turns stored IM chat messages into the UI-facing beans of the chat layer. parseMsgData reads a
 * message's type and hands it to one parser per type; each parser asks the ImChat library to
 * decode the content or to query media info, converts the result into file, image, sticker, voice,
 * video, record, card or group-notify entities, and stores it on the ChatMessageEntity. Group
 * notifications turn operator and member ids into contacts: through a router cache when the
 * ConversationTimeMonitor has printLog set, and through ContactUtil otherwise. When no contact is
 * found, a placeholder entity holding only the id is used. Record parsing adds sender and chatter
 * ids to a caller-supplied set, and setMsgContact later fills the record's users from resolved
 * contact nodes. Small int-mapping helpers at the end convert library codes into UI codes,
 * returning 0 or -1 for values they do not list.
 */
package com.lanvilio.ylservice.conversation.utils;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.app_center.AppCenter;
import com.lanvilio.aqua.app_center.LocalFileInfo;
import com.lanvilio.aqua.im_chat.DownloadedFileInfo;
import com.lanvilio.aqua.im_chat.ImChat;
import com.lanvilio.aqua.im_chat.ImChatRecordInfo;
import com.lanvilio.aqua.im_chat.ImChatRecordPreviewItem;
import com.lanvilio.aqua.im_chat.ImChatRecordTitleItem;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImImageAttribute;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImStickerAttribute;
import com.lanvilio.aqua.im_chat.ImStickerInfo;
import com.lanvilio.aqua.im_chat.ImVideoAttribute;
import com.lanvilio.aqua.im_chat.ImVideoInfo;
import com.lanvilio.aqua.im_chat.ImVoiceInfo;
import com.lanvilio.aqua.im_chat.RemindMsgNotify;
import com.lanvilio.aqua.im_chat.RemoteDesktopSystemMessage;
import com.lanvilio.aqua.im_chat.SessionAccreditAdminNotify;
import com.lanvilio.aqua.im_chat.SessionAvatarEditNotify;
import com.lanvilio.aqua.im_chat.SessionCancelAdminNotify;
import com.lanvilio.aqua.im_chat.SessionChangeOwnerNotify;
import com.lanvilio.aqua.im_chat.SessionCommonAppModifyNotify;
import com.lanvilio.aqua.im_chat.SessionConfigChangeEntryCheckNotify;
import com.lanvilio.aqua.im_chat.SessionConfigChangeSetPublic;
import com.lanvilio.aqua.im_chat.SessionConfigChangeShowHistoryNotify;
import com.lanvilio.aqua.im_chat.SessionConfigChangeShowModifyInfoPermission;
import com.lanvilio.aqua.im_chat.SessionConfigChangeSpeakPermissionNotify;
import com.lanvilio.aqua.im_chat.SessionConfigIsEnableInviteMemberNotify;
import com.lanvilio.aqua.im_chat.SessionCreateNotify;
import com.lanvilio.aqua.im_chat.SessionDissolveNotify;
import com.lanvilio.aqua.im_chat.SessionInviteNotify;
import com.lanvilio.aqua.im_chat.SessionJoinNotify;
import com.lanvilio.aqua.im_chat.SessionNameEditNotify;
import com.lanvilio.aqua.im_chat.SessionQuitNotify;
import com.lanvilio.aqua.im_chat.SessionRemoveNotify;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.utils.permission.PermissionParseUtil;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ContentUserInfoBean;
import com.lanvilio.ylservice.chat.bean.ConversationTimeMonitor;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.notify.GroupAccreditAdminNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupAvatarEditNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupCancelAdminNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupChangeOwnerNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupCommonAppModifyNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupCreateNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupDissolveNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupEntryCheckNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupFileOverSizeNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupInviteMemberEnableNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupInviteNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupJoinNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupModifyInfoNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupNameEditNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupPublicNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupQuitNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupRemoveNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupShowHistoryEnableNotify;
import com.lanvilio.ylservice.chat.bean.notify.GroupSpeakPermissionNotify;
import com.lanvilio.ylservice.chat.bean.notify.ImPermissionOffNotify;
import com.lanvilio.ylservice.chat.bean.notify.RemindReceptionistEndNotify;
import com.lanvilio.ylservice.chat.bean.notify.RemindReceptionistReplyNotify;
import com.lanvilio.ylservice.chat.bean.notify.RemindVisitorSoonEndNotify;
import com.lanvilio.ylservice.chat.bean.notify.RemoteDesktopNotify;
import com.lanvilio.ylservice.chat.bean.notify.ServiceWorkOrderUpgradeNotify;
import com.lanvilio.ylservice.chat.bean.record.RecordEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordPreviewItemEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordTitleEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and keeps no state between calls. The only shared state is what callers
 * pass in: the message entity being filled, the optional timeMonitor, whose contactIdList collects
 * ids that had no cached contact, and the contactIds set that record parsing fills.
 */
public class ChatMsgParseUtil {
    /**
     * Log tag for the YLog calls that report failed file-name and video queries.
     */
    private static final String TAG = "ChatMsgParseUtil";

    /**
     * Returns a FileEntity with only its name set. A bizCode of 900200 takes the decoded name from
     * the response. Any other code sets the name to an empty string, so it is never left null, and
     * logs the code and message for diagnosis.
     */
    public static FileEntity getFileName(String content) {
        FileEntity entity = new FileEntity();
        Response response = ImChat.parseImFileName(content);
        if (response.getBizCode() == 900200) {
            entity.setName((String) response.getData());
        } else {
            entity.setName("");
            YLog.i(TAG, "parseImFileName code:" + response.getBizCode() + ",msg:" + response.getMessage());
        }
        return entity;
    }

    /**
     * Entry point for one message. It switches on msgType and lets the chosen parser write its
     * result onto chatMessageEntity. A type with no case returns without changing the entity.
     * timeMonitor may be null; it only decides which contact lookup is used and whether timings
     * are logged. isPreview is read only by the record and card parsers, and contactIds only by
     * the record parser, which adds to it.
     */
    public static void parseMsgData(final ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor,
                                    boolean isPreview, Set<String> contactIds) {
        int msgType = chatMessageEntity.getMsgType();
        switch (msgType) {
            case 2: {
                parseVoiceMsg(chatMessageEntity);
                break;
            }
            case 3: {
                parseImageMsg(chatMessageEntity);
                break;
            }
            case 7: {
                parseStickerMsg(chatMessageEntity);
                break;
            }
            case 9: {
                parseVideoMsg(chatMessageEntity);
                break;
            }
            case 5: {
                parseFileMsg(chatMessageEntity);
                break;
            }
            case 8: {
                // This is the only branch that writes to contactIds, so the set must be mutable
                // whenever type 8 messages that carry chatter or sender ids are parsed.
                parseRecordMsg(chatMessageEntity, isPreview, contactIds);
                break;
            }
            case 4: {
                // isPreview is passed through to CardParseUtil unchanged; card parsing is timed
                // inside parsCardMsg.
                parsCardMsg(chatMessageEntity, isPreview);
                break;
            }
            case 100: {
                // Cases 100 to 108, 114, 115, 120 and 126 take timeMonitor because they resolve
                // user ids to contacts. The config-flag cases (109 to 112, 116, 117) carry no ids
                // and do not need it.
                parseSessionCreate(chatMessageEntity, timeMonitor);
                break;
            }
            case 101: {
                parseSessionInvite(chatMessageEntity, timeMonitor);
                break;
            }
            case 102: {
                parseSessionNameEdit(chatMessageEntity, timeMonitor);
                break;
            }
            case 103: {
                parseSessionRemove(chatMessageEntity, timeMonitor);
                break;
            }
            case 104: {
                parseSessionChangeOwner(chatMessageEntity, timeMonitor);
                break;
            }
            case 105: {
                parseSessionQuit(chatMessageEntity, timeMonitor);
                break;
            }
            case 106: {
                parseSessionAccreditAdmin(chatMessageEntity, timeMonitor);
                break;
            }
            case 107: {
                parseSessionCancelAdmin(chatMessageEntity, timeMonitor);
                break;
            }
            case 108: {
                parseSessionDissolve(chatMessageEntity, timeMonitor);
                break;
            }
            case 109: {
                parseSessionEnableInviteMember(chatMessageEntity);
                break;
            }
            case 110: {
                parseSessionChangeShowHistory(chatMessageEntity);
                break;
            }
            case 111: {
                parseSessionSpeakPermission(chatMessageEntity);
                break;
            }
            case 112: {
                parseSessionEntryCheck(chatMessageEntity);
                break;
            }
            case 113: {
                // Types 113, 119, 121 and 26 have no payload decoded here. Each attaches a fresh
                // notify object with no fields set, so the UI can render the event from its class
                // alone.
                GroupFileOverSizeNotify notify = new GroupFileOverSizeNotify();
                chatMessageEntity.setGroupNotify(notify);
                break;
            }
            case 114: {
                parseSessionAvatarEdit(chatMessageEntity, timeMonitor);
                break;
            }
            case 115: {
                parseSessionJoin(chatMessageEntity, timeMonitor);
                break;
            }
            case 116: {
                parseSessionModifyInfo(chatMessageEntity);
                break;
            }
            case 117: {
                parseSessionPublic(chatMessageEntity);
                break;
            }
            case 118: {
                parseRemindReceptionistReply(chatMessageEntity);
                break;
            }
            case 119: {
                RemindReceptionistEndNotify groupNotify = new RemindReceptionistEndNotify();
                chatMessageEntity.setGroupNotify(groupNotify);
                break;
            }
            case 120: {
                parseRemindVisitorSoonEnd(chatMessageEntity, timeMonitor);
                break;
            }
            case 121: {
                ServiceWorkOrderUpgradeNotify groupNotify = new ServiceWorkOrderUpgradeNotify();
                chatMessageEntity.setGroupNotify(groupNotify);
                break;
            }
            case 26: {
                ImPermissionOffNotify groupNotify = new ImPermissionOffNotify();
                chatMessageEntity.setGroupNotify(groupNotify);
                break;
            }
            case 126: {
                parseCommonAppModify(chatMessageEntity, timeMonitor);
                break;
            }
            case 27: {
                // Type 27 copies subject ids only and needs no contact resolution, so no monitor
                // is passed.
                parseDesktopNotify(chatMessageEntity);
                break;
            }
        }
    }

    /**
     * Always attaches a GroupCommonAppModifyNotify. The operator id and resolved operator contact
     * are filled in only when decoding succeeds with non-null data; otherwise the notify stays
     * empty.
     */
    private static void parseCommonAppModify(ChatMessageEntity chatMessageEntity,
                                             ConversationTimeMonitor timeMonitor) {
        GroupCommonAppModifyNotify notify = new GroupCommonAppModifyNotify();
        Response<SessionCommonAppModifyNotify> response =
                ImChat.parseSessionCommonAppModifyNotify(chatMessageEntity.getContent());
        if (response.isSuccess()) {
            SessionCommonAppModifyNotify data = response.getData();
            if (data != null) {
                notify.setOperateId(data.getOperatorId());
                // 执行操作的用户信息
                ContactEntity operateContact = getContactById(data.getOperatorId(), timeMonitor);
                notify.setOperate(operateContact);
            }
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Copies the source and target subject ids when bizCode is 900200. The notify is attached in
     * every case, left empty when decoding fails.
     */
    private static void parseDesktopNotify(ChatMessageEntity chatMessageEntity) {
        RemoteDesktopNotify notify = new RemoteDesktopNotify();
        Response<RemoteDesktopSystemMessage> response = ImChat.parseRemoteDesktopSystemMessage(chatMessageEntity.getContent());
        if (response.getBizCode() == 900200) {
            RemoteDesktopSystemMessage data = response.getData();
            notify.setSourceSubjectId(data.getSourceSubjectId());
            notify.setTargetSubjectId(data.getTargetSubjectId());
        }
        chatMessageEntity.setGroupNotify(notify);
    }


    /**
     * Takes time and display info from the remind payload when bizCode is 900200 and the data is
     * non-null. The notify is attached either way, so a failed decode still yields an empty reply
     * reminder.
     */
    private static void parseRemindReceptionistReply(ChatMessageEntity chatMessageEntity) {
        RemindReceptionistReplyNotify notify = new RemindReceptionistReplyNotify();
        Response<RemindMsgNotify> response = ImChat.parseRemindMsgNotify(chatMessageEntity.getContent());
        if (response.getBizCode() == 900200) {
            RemindMsgNotify data = response.getData();
            if (data != null) {
                notify.setTime(data.getTime());
                notify.setDisplayInfo(data.getDisplayInfo());
            }
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Decodes the same remind payload as the reply reminder, then resolves every target id to a
     * contact with a single batch lookup. The result keeps the target order. For targets ["a","b"]
     * where only "a" is found, beOperate holds the found contact for "a" and a placeholder whose
     * id is "b".
     */
    private static void parseRemindVisitorSoonEnd(ChatMessageEntity chatMessageEntity,
                                                  ConversationTimeMonitor timeMonitor) {
        RemindVisitorSoonEndNotify notify = new RemindVisitorSoonEndNotify();
        Response<RemindMsgNotify> response = ImChat.parseRemindMsgNotify(chatMessageEntity.getContent());
        if (response.getBizCode() == 900200) {
            RemindMsgNotify data = response.getData();
            if (data != null) {
                ArrayList<String> target = data.getTarget();
                int size = target.size();
                // The targets are copied into a fresh list. That list is then used for the lookup,
                // for the ordered loop and as beOperateId.
                List<String> targetList = new ArrayList<>();
                List<ContactEntity> beOptContactList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    targetList.add(target.get(i));
                }
                // Only the batch lookup is timed. The elapsed milliseconds are logged, with msgId,
                // msgSeq and the target count, only when printLog is on.
                long begin = System.currentTimeMillis();
                HashMap<String, ContactEntity> contactEntityList = getContactByIds(targetList, timeMonitor);
                long time = System.currentTimeMillis() - begin;
                boolean needPrint = false;
                if (timeMonitor != null && timeMonitor.printLog) {
                    needPrint = true;
                    YLog.i("PARSE-MSG", "parseRemindVisitorSoonEnd time=" + time + ", msgId=" + chatMessageEntity.getMsgId()
                            + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",size=" + size);
                }
                // Builds beOperate in the order of targetList. Each miss is added to
                // timeMonitor.contactIdList, but only in printLog mode (needPrint). Each miss also
                // gets a placeholder ContactEntity, so beOperate and beOperateId stay the same
                // length and index-aligned.
                for (String contactId : targetList) {
                    ContactEntity contactEntity = contactEntityList.get(contactId);
                    if (contactEntity == null) {
                        if (needPrint) {
                            timeMonitor.contactIdList.add(contactId);
                        }
                        contactEntity = new ContactEntity();
                        contactEntity.setId(contactId);
                    }
                    beOptContactList.add(contactEntity);
                }
                notify.setTime(data.getTime());
                notify.setBeOperateId(targetList);
                notify.setBeOperate(beOptContactList);
            }
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Attaches a GroupPublicNotify only when bizCode is 900200. On any other code setGroupNotify
     * is not called, and the entity keeps whatever groupNotify it already had.
     */
    private static void parseSessionPublic(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigChangeSetPublic> response = ImChat.parseSetPublic(chatMessageEntity.getContent());
        if (response.getBizCode() == 900200) {
            GroupPublicNotify notify = new GroupPublicNotify();
            notify.setNeedCheck(response.getData().getFlag());
            chatMessageEntity.setGroupNotify(notify);
        }
    }

    /**
     * Follows the same rule as parseSessionPublic. A notify carrying the flag is attached only on
     * bizCode 900200; otherwise the entity's notify is left unchanged.
     */
    private static void parseSessionModifyInfo(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigChangeShowModifyInfoPermission> response =
                ImChat.parseModifyInfoPermission(chatMessageEntity.getContent());
        if (response.getBizCode() == 900200) {
            GroupModifyInfoNotify notify = new GroupModifyInfoNotify();
            notify.setNeedCheck(response.getData().getFlag());
            chatMessageEntity.setGroupNotify(notify);
        }
    }

    /**
     * Builds the map of user ids referenced by the message's metadata JSON. Ids under atUserIds go
     * in with a null value. Entries under appExtData.contentUserInfos go in with a
     * ContentUserInfoBean of converted role and type, replacing a null entry for the same id.
     * Empty or null metadata returns early and leaves the map unset. Any JSONException discards
     * everything collected so far and stores an empty map instead.
     */
    public static void parseMetaData(ChatMessageEntity entity) {
        String metadata = entity.getMetadata();
        if (TextUtils.isEmpty(metadata)) {
            return;
        }

        try {
            HashMap<String, ContentUserInfoBean> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(metadata);
            if (jsonObject.has("atUserIds")) {
                JSONArray array = jsonObject.getJSONArray("atUserIds");
                for (int i = 0; i < array.length(); i++) {
                    String id = array.getString(i);
                    // A null value marks an id that was only @-mentioned. Repeated ids collapse
                    // into one key.
                    map.put(id, null);
                }
            }
            if (jsonObject.has("appExtData")) {
                JSONObject appExtData = jsonObject.getJSONObject("appExtData");
                if (appExtData.has("contentUserInfos")) {
                    JSONArray array1 = appExtData.getJSONArray("contentUserInfos");
                    for (int i = 0; i < array1.length(); i++) {
                        JSONObject object = array1.getJSONObject(i);
                        // getString throws when "id" is absent. The catch at the bottom then
                        // replaces the whole map, not just this entry.
                        String id = object.getString("id");
                        // 服务端角色值转换为UI角色值，未知角色为0
                        int role = 0;
                        if (object.has("role")) {
                            int oriRole = object.getInt("role");
                            // Uses the same table as parseMemberRole. For example, server role 3
                            // becomes UI role 1 and server role 0 becomes 6, while a missing
                            // "role" key also leaves 0.
                            if (oriRole == 0) {
                                role = 6;
                            } else if (oriRole == 1) {
                                role = 2;
                            } else if (oriRole == 2) {
                                role = 3;
                            } else if (oriRole == 3) {
                                role = 1;
                            } else if (oriRole == 4) {
                                role = 4;
                            } else if (oriRole == 5) {
                                role = 5;
                            }
                        }
                        // A missing "type" key leaves contentType at 0. For example, type 18
                        // becomes 3 and type 27 becomes 5 through getUIChatterType.
                        int contentType = 0;
                        if (object.has("type")) {
                            int originType = object.getInt("type");
                            //服务于UI展示做的字段的转换 ,兼容后面新加入的未知type
                            try {
                                contentType = getUIChatterType(originType);
                            } catch (IllegalArgumentException e) {
                                contentType = 0;
                                e.printStackTrace();
                            }
                        }
                        // Replaces any earlier entry for the same id, whether that came from
                        // atUserIds or from an earlier contentUserInfos element.
                        map.put(id, new ContentUserInfoBean(role, contentType));
                    }
                }
            }
            entity.setAtUserIdContentMap(map);
        } catch (JSONException e) {
            // Reached both when the metadata is not valid JSON and when a field has the wrong
            // type, for example an atUserIds value that is not an array.
            e.printStackTrace();
            entity.setAtUserIdContentMap(new HashMap<String, ContentUserInfoBean>());
        }
    }

    /**
     * Only the library decode is timed, and the time is logged only in printLog mode. On success
     * the operator id and resolved operator contact are set; the notify is attached even when
     * decoding fails.
     */
    private static void parseSessionJoin(ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor) {
        long begin = System.currentTimeMillis();
        Response<SessionJoinNotify> response = ImChat.parseSessionJoinNotify(chatMessageEntity.getContent());
        long time = System.currentTimeMillis() - begin;
        if (timeMonitor != null && timeMonitor.printLog) {
            YLog.i("PARSE-MSG", "parseSessionJoin time=" + time + ", msgId=" + chatMessageEntity.getMsgId()
                    + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",msgType=" + chatMessageEntity.getMsgType());
        }
        GroupJoinNotify notify = new GroupJoinNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Works like the other operator-only notices: the operator id and its resolved contact are set
     * on success, and the notify is attached either way.
     */
    private static void parseSessionAvatarEdit(ChatMessageEntity chatMessageEntity,
                                               ConversationTimeMonitor timeMonitor) {
        Response<SessionAvatarEditNotify> response = ImChat.parseSessionAvatarEditNotify(chatMessageEntity.getContent());
        GroupAvatarEditNotify notify = new GroupAvatarEditNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
        }

        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Chooses the query by where the message lives. A message inside a merged record is looked up
     * by its record content and msgId, a normal message by sessionId and msgSeq. The file is set
     * only on success; otherwise the entity's existing file value is left untouched.
     */
    private static void parseFileMsg(final ChatMessageEntity chatMessageEntity) {
        Response<ImFileInfo> response = null;
        if (chatMessageEntity.isRecord()) {
            response = ImChat.querySubFileInfo2(chatMessageEntity.getRecordContent(), chatMessageEntity.getMsgId());
        } else {
            response = ImChat.queryImFileInfoByMsgSeq(chatMessageEntity.getSessionId(), chatMessageEntity.getMsgSeq());
        }
        if (response.isSuccess()) {
            FileEntity fileInfo = parseFileInfo(response.getData());
            chatMessageEntity.setFile(fileInfo);
        }
    }

    /**
     * Copies every field of the library file info into a new FileEntity, converting file status
     * and transfer status to UI codes on the way. The argument's getters are called without a null
     * check, so it must be non-null. The image, sticker, voice and video converters all build
     * their file part here.
     */
    public static FileEntity parseFileInfo(ImFileInfo imFileInfo) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setSessionId(imFileInfo.getSid());
        fileEntity.setMsgId(imFileInfo.getMsgId());
        fileEntity.setFileId(imFileInfo.getFileId());
        fileEntity.setFileSeq(imFileInfo.getFileSeq());
        fileEntity.setMsgSeq(imFileInfo.getMsgSeq());
        fileEntity.setLocalPath(imFileInfo.getAbsoluteLocalPath());
        fileEntity.setBornTime(imFileInfo.getBornTime());
        fileEntity.setName(imFileInfo.getName());
        fileEntity.setExt(imFileInfo.getExt());
        fileEntity.setSizeBytes(imFileInfo.getSizeBytes());
        fileEntity.setFileStatus(getFileStatus(imFileInfo.getFileStatus()));
        fileEntity.setTransferStatus(getFileTransferStatus(imFileInfo.getTransferStatus()));
        fileEntity.setUpload(imFileInfo.getIsUpload());
        fileEntity.setRetentionDays(imFileInfo.getRetentionDays());
        return fileEntity;
    }

    private static Integer getFileStatus(int fileStatus) {
        // Inverts a zero test. Library status 0 becomes 1, and any other value, for example 2 or
        // -1, becomes 0.
        return fileStatus == 0 ? 1 : 0;
    }

    /**
     * Copies the entry-check flag on success. The notify is attached in every case, with its
     * default flag if decoding fails.
     */
    private static void parseSessionEntryCheck(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigChangeEntryCheckNotify> response =
                ImChat.parseSessionConfigChangeEntryCheckNotify(chatMessageEntity.getContent());
        GroupEntryCheckNotify notify = new GroupEntryCheckNotify();
        if (response.isSuccess()) {
            notify.setNeedCheck(response.getData().getFlag());
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Only a flag of exactly 2 sets onlyAdminSpeak to true; a flag of 1 or 0 sets false. A failed
     * decode leaves the notify at its default value.
     */
    private static void parseSessionSpeakPermission(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigChangeSpeakPermissionNotify> response =
                ImChat.parseSessionConfigChangeSpeakPermissionNotify(chatMessageEntity.getContent());
        GroupSpeakPermissionNotify notify = new GroupSpeakPermissionNotify();
        if (response.isSuccess()) {
            notify.setOnlyAdminSpeak(response.getData().getFlag() == 2);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Copies the flag unchanged on success. The notify is attached in every case.
     */
    private static void parseSessionChangeShowHistory(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigChangeShowHistoryNotify> response =
                ImChat.parseSessionConfigChangeShowHistoryNotify(chatMessageEntity.getContent());
        GroupShowHistoryEnableNotify notify = new GroupShowHistoryEnableNotify();
        if (response.isSuccess()) {
            notify.setEnableShowHistoryPermission(response.getData().getFlag());
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Copies the invite flag unchanged on success. The notify is attached whether or not decoding
     * worked.
     */
    private static void parseSessionEnableInviteMember(ChatMessageEntity chatMessageEntity) {
        Response<SessionConfigIsEnableInviteMemberNotify> response =
                ImChat.parseSessionConfigIsEnableInviteMemberNotify(chatMessageEntity.getContent());
        GroupInviteMemberEnableNotify notify = new GroupInviteMemberEnableNotify();
        if (response.isSuccess()) {
            notify.setEnableInvitePermission(response.getData().getFlag());
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Resolves only the operator. Unlike create, invite and remove, no member list is involved.
     */
    private static void parseSessionDissolve(ChatMessageEntity chatMessageEntity,
                                             ConversationTimeMonitor timeMonitor) {
        Response<SessionDissolveNotify> response = ImChat.parseSessionDissolveNotify(chatMessageEntity.getContent());
        GroupDissolveNotify notify = new GroupDissolveNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Besides the operator, resolves every id in the manager list one at a time through
     * getContactById, so n managers mean n separate lookups. getContactById never returns null, so
     * beOperateId and beOperate stay index-aligned.
     */
    private static void parseSessionCancelAdmin(ChatMessageEntity chatMessageEntity,
                                                ConversationTimeMonitor timeMonitor) {
        Response<SessionCancelAdminNotify> response = ImChat.parseSessionCancelAdminNotify(chatMessageEntity.getContent());
        GroupCancelAdminNotify notify = new GroupCancelAdminNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
            ArrayList<String> adminList = response.getData().getManagerIdList();
            int size = adminList.size();
            List<String> adminIdList = new ArrayList<>();
            List<ContactEntity> adminContactList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String id = adminList.get(i);
                adminIdList.add(id);
                ContactEntity adminContact = getContactById(id, timeMonitor);
                adminContactList.add(adminContact);
            }
            notify.setBeOperateId(adminIdList);
            notify.setBeOperate(adminContactList);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Mirrors parseSessionCancelAdmin, with per-id lookups for the granted managers. A missing
     * contact becomes a placeholder rather than being skipped.
     */
    private static void parseSessionAccreditAdmin(ChatMessageEntity chatMessageEntity,
                                                  ConversationTimeMonitor timeMonitor) {
        Response<SessionAccreditAdminNotify> response = ImChat.parseSessionAccreditAdminNotify(chatMessageEntity.getContent());
        GroupAccreditAdminNotify notify = new GroupAccreditAdminNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
            ArrayList<String> adminList = response.getData().getManagerIdList();
            int size = adminList.size();
            List<String> adminIdList = new ArrayList<>();
            List<ContactEntity> adminContactList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String id = adminList.get(i);
                adminIdList.add(id);
                ContactEntity adminContact = getContactById(id, timeMonitor);
                adminContactList.add(adminContact);
            }
            notify.setBeOperateId(adminIdList);
            notify.setBeOperate(adminContactList);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Resolves only the operator. A failed decode attaches an empty notify.
     */
    private static void parseSessionQuit(ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor) {
        Response<SessionQuitNotify> response = ImChat.parseSessionQuitNotify(chatMessageEntity.getContent());
        GroupQuitNotify notify = new GroupQuitNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Makes two independent lookups, one for the operator and one for the new owner, so either may
     * end up a placeholder while the other resolves.
     */
    private static void parseSessionChangeOwner(ChatMessageEntity chatMessageEntity,
                                                ConversationTimeMonitor timeMonitor) {
        Response<SessionChangeOwnerNotify> response = ImChat.parseSessionChangeOwnerNotify(chatMessageEntity.getContent());
        GroupChangeOwnerNotify notify = new GroupChangeOwnerNotify();
        if (response.isSuccess()) {
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);
            String ownerId = response.getData().getUpdatedOwnerId();
            notify.setUpdatedOwnerId(ownerId);
            ContactEntity ownerContact = getContactById(ownerId, timeMonitor);
            notify.setUpdatedOwner(ownerContact);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * The decode is timed and logged in printLog mode. On success it copies the operator name, the
     * role mapped through parseMemberRole (for example type 3 becomes 1) and the total count. It
     * then resolves the operator on its own and the removed members in one batch.
     */
    private static void parseSessionRemove(ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor) {
        long begin = System.currentTimeMillis();
        Response<SessionRemoveNotify> response = ImChat.parseSessionRemoveNotify(chatMessageEntity.getContent());
        long time = System.currentTimeMillis() - begin;
        if (timeMonitor != null && timeMonitor.printLog) {
            YLog.i("PARSE-MSG", "parseSessionRemoveNotify time=" + time + ", msgId=" + chatMessageEntity.getMsgId()
                    + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",msgType=" + chatMessageEntity.getMsgType());
        }
        GroupRemoveNotify notify = new GroupRemoveNotify();
        if (response.isSuccess()) {
            notify.setOperateName(response.getData().getOperatorName());
            notify.setRole(parseMemberRole(response.getData().getOperatorRoleType()));
            notify.setTotalNum(response.getData().getTotalNum());
            // 执行操作的用户信息
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);

            ArrayList<String> memberList = response.getData().getRemovedIdList();
            int size = memberList.size();
            ArrayList<String> memberIdList = new ArrayList<>();
            List<ContactEntity> beOptContactList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                memberIdList.add(memberList.get(i));
            }
            long begin2 = System.currentTimeMillis();
            // The batch result is keyed by id. The loop below walks memberIdList so that beOperate
            // follows the removal order, with a placeholder for each miss.
            HashMap<String, ContactEntity> contactEntityList = getContactByIds(memberIdList, timeMonitor);
            long time2 = System.currentTimeMillis() - begin2;
            boolean needPrint = false;
            if (timeMonitor != null && timeMonitor.printLog) {
                needPrint = true;
                YLog.i("PARSE-MSG", "parseSessionRemove time=" + time2 + ", msgId=" + chatMessageEntity.getMsgId()
                        + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",size=" + size);
            }
            for (String contactId : memberIdList) {
                ContactEntity contactEntity = contactEntityList.get(contactId);
                if (contactEntity == null) {
                    if (needPrint) {
                        timeMonitor.contactIdList.add(contactId);
                    }
                    contactEntity = new ContactEntity();
                    contactEntity.setId(contactId);
                }
                beOptContactList.add(contactEntity);
            }
            notify.setBeOperateId(memberIdList);
            notify.setBeOperate(beOptContactList);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Copies the old and updated names and resolves the operator, but only on success. The notify
     * is attached regardless.
     */
    private static void parseSessionNameEdit(ChatMessageEntity chatMessageEntity,
                                             ConversationTimeMonitor timeMonitor) {
        Response<SessionNameEditNotify> response = ImChat.parseSessionNameEditNotify(chatMessageEntity.getContent());
        GroupNameEditNotify notify = new GroupNameEditNotify();
        if (response.isSuccess()) {
            notify.setOldName(response.getData().getOldName());
            notify.setUpdateName(response.getData().getUpdatedName());
            notify.setOperateId(response.getData().getOperatorId());
            ContactEntity operateContact = getContactById(response.getData().getOperatorId(), timeMonitor);
            notify.setOperate(operateContact);
        }
        chatMessageEntity.setGroupNotify(notify);

    }

    private static void parseImageMsg(ChatMessageEntity chatMessageEntity) {
        // Always stores an ImageInfoEntity, even when both image queries fail and its image fields
        // are null.
        chatMessageEntity.setImageInfoEntity(getImageInfoEntity(chatMessageEntity));
    }

    /**
     * Identifiers and record content are set first because getImageInfo reads them back from
     * imageInfoEntity to choose and run its query. The original (specification 1) is queried
     * first. The thumbnail (specification 0) is queried only when the original reports
     * isSendOriginal, so for an image not sent as original thumbnailImg stays unset.
     */
    private static ImageInfoEntity getImageInfoEntity(ChatMessageEntity chatMessageEntity) {
        long sessionId = chatMessageEntity.getSessionId();
        long msgSeq = chatMessageEntity.getMsgSeq();
        long bornTime = chatMessageEntity.getBornTime();
        long msgId = chatMessageEntity.getMsgId();
        String recordContent = chatMessageEntity.getRecordContent();
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(sessionId);
        imageInfoEntity.setMsgSeq(msgSeq);
        imageInfoEntity.setBornTime(bornTime);
        imageInfoEntity.setMsgId(msgId);
        imageInfoEntity.setRecordContent(recordContent);
        ImageEntity originalImg = getImageInfo(imageInfoEntity, 1);
        imageInfoEntity.setOriginalImg(originalImg);
        imageInfoEntity.setPermissionItemBean(chatMessageEntity.getPermission());
        if (originalImg != null && originalImg.getIsSendOriginal()) {
            ImageEntity thumbnailImg = getImageInfo(imageInfoEntity, 0);
            imageInfoEntity.setThumbnailImg(thumbnailImg);
        }
        return imageInfoEntity;
    }

    /**
     * Maps the specification through convert(int), so 0 and 1 pass and anything else becomes -1.
     * Record images are queried by record content and msgId, others by sessionId and msgSeq.
     * Returns null on a failed query, and also when the response data is null, because
     * convert(ImImageInfo) is null-safe.
     */
    public static ImageEntity getImageInfo(ImageInfoEntity imageInfoEntity, int specification) {
        int convertSpecification = convert(specification);
        Response<ImImageInfo> response;
        if (imageInfoEntity.isRecordImage()) {
            response = ImChat.querySubImageInfo2(imageInfoEntity.getRecordContent(), imageInfoEntity.getMsgId(),
                    convertSpecification);
        } else {
            response = ImChat.queryImImageInfoByMsgSeq(imageInfoEntity.getSessionId(),
                    imageInfoEntity.getMsgSeq(), convertSpecification);
        }
        if (response.isSuccess()) {
            return convert(response.getData());
        }
        return null;
    }

    /**
     * Stores an ImageInfoEntity for a sticker. Stickers share the image field of the message
     * entity.
     */
    private static void parseStickerMsg(ChatMessageEntity chatMessageEntity) {
        chatMessageEntity.setImageInfoEntity(getStickerImageInfoEntity(chatMessageEntity));
    }

    /**
     * Sets the same identifiers as the chat-image path but makes a single query with no thumbnail
     * step, since sticker images always report isSendOriginal false.
     */
    private static ImageInfoEntity getStickerImageInfoEntity(ChatMessageEntity chatMessageEntity) {
        long sessionId = chatMessageEntity.getSessionId();
        long msgSeq = chatMessageEntity.getMsgSeq();
        long bornTime = chatMessageEntity.getBornTime();
        long msgId = chatMessageEntity.getMsgId();
        String recordContent = chatMessageEntity.getRecordContent();
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(sessionId);
        imageInfoEntity.setMsgSeq(msgSeq);
        imageInfoEntity.setBornTime(bornTime);
        imageInfoEntity.setMsgId(msgId);
        imageInfoEntity.setRecordContent(recordContent);
        ImageEntity originalImg = getStickerImageInfo(imageInfoEntity);
        imageInfoEntity.setOriginalImg(originalImg);
        imageInfoEntity.setPermissionItemBean(chatMessageEntity.getPermission());
        return imageInfoEntity;
    }

    /**
     * Record stickers are queried by record content and msgId, others by sessionId and msgSeq.
     * Returns null when the query fails.
     */
    public static ImageEntity getStickerImageInfo(ImageInfoEntity imageInfoEntity) {
        Response<ImStickerInfo> response;
        if (imageInfoEntity.isRecordImage()) {
            response = ImChat.querySubStickerInfo2(imageInfoEntity.getRecordContent(), imageInfoEntity.getMsgId());
        } else {
            response = ImChat.queryImStickerInfo(imageInfoEntity.getSessionId(),
                    imageInfoEntity.getMsgSeq());
        }
        if (response.isSuccess()) {
            return convert(response.getData());
        }
        return null;
    }

    private static void parsCardMsg(ChatMessageEntity chatMessageEntity, boolean isPreview) {
        // The start and end calls use the same key, so the pair measures exactly the CardParseUtil
        // call. Changing one key without the other would break the pairing.
        PerformanceTrack.startTrack("parsCardMsg");
        chatMessageEntity.setCardEntity(CardParseUtil.parse(chatMessageEntity.getContent(), chatMessageEntity, isPreview));
        PerformanceTrack.endTrack("parsCardMsg");
    }

    /**
     * Uses the same two-step original-then-thumbnail lookup as getImageInfoEntity, keyed
     * additionally by cardId. Unlike the chat-image version, it does not copy the message
     * permission onto the result.
     */
    public static ImageInfoEntity getCardImageInfoEntity(ChatMessageEntity chatMessageEntity, String cardId) {
        long sessionId = chatMessageEntity.getSessionId();
        long msgSeq = chatMessageEntity.getMsgSeq();
        long bornTime = chatMessageEntity.getBornTime();
        long msgId = chatMessageEntity.getMsgId();
        String recordContent = chatMessageEntity.getRecordContent();
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(sessionId);
        imageInfoEntity.setMsgSeq(msgSeq);
        imageInfoEntity.setBornTime(bornTime);
        imageInfoEntity.setMsgId(msgId);
        imageInfoEntity.setRecordContent(recordContent);
        ImageEntity originalImg = getCardImageInfo(imageInfoEntity, cardId, 1);
        imageInfoEntity.setOriginalImg(originalImg);
        if (originalImg != null && originalImg.getIsSendOriginal()) {
            ImageEntity thumbnailImg = getCardImageInfo(imageInfoEntity, cardId, 0);
            imageInfoEntity.setThumbnailImg(thumbnailImg);
        }
        return imageInfoEntity;
    }

    /**
     * Like getImageInfo but scoped to one card image by cardId. Returns null on a failed query or
     * null data.
     */
    public static ImageEntity getCardImageInfo(ImageInfoEntity imageInfoEntity, String cardId, int specification) {
        int convertSpecification = convert(specification);
        Response<ImImageInfo> response;
        if (imageInfoEntity.isRecordImage()) {
            response = ImChat.querySubCardImageInfo2(imageInfoEntity.getRecordContent(), imageInfoEntity.getMsgId(),
                    cardId, convertSpecification);
        } else {
            response = ImChat.queryCardImImageInfo(imageInfoEntity.getSessionId(),
                    imageInfoEntity.getMsgSeq(), cardId, convertSpecification);
        }
        if (response.isSuccess()) {
            return convert(response.getData());
        }
        return null;
    }

    /**
     * Looks up what AppCenter knows locally about a URL. A response is used only when it succeeds
     * with a non-empty url; it then supplies the url, local path and mapped transfer status.
     * Otherwise the input url is kept, transferStatus is 0 and no local path is set.
     */
    public static FileEntity getUrlFile(String url) {
        Response<LocalFileInfo> fileInfoResponse = AppCenter.queryFileInfo(url);
        FileEntity fileEntity = new FileEntity();
        if (fileInfoResponse.isSuccess() && !TextUtils.isEmpty(fileInfoResponse.getData().getUrl())) {
            fileEntity.setFileUrl(fileInfoResponse.getData().getUrl());
            String absoluteLocalPath = fileInfoResponse.getData().getAbsoluteLocalPath();
            fileEntity.setLocalPath(absoluteLocalPath);
            int transferStatus = fileInfoResponse.getData().getTransferStatus();
            fileEntity.setTransferStatus(getImFileTransferStatus(transferStatus));
        } else {
            fileEntity.setFileUrl(url);
            fileEntity.setTransferStatus(0);
        }
        return fileEntity;
    }

    /**
     * Wraps a URL image in an ImageInfoEntity. No record content, permission or thumbnail is set,
     * only the original built from the URL.
     */
    public static ImageInfoEntity getCardUrlImageInfoEntity(ChatMessageEntity chatMessageEntity, String url, int width, int height) {
        long sessionId = chatMessageEntity.getSessionId();
        long msgSeq = chatMessageEntity.getMsgSeq();
        long bornTime = chatMessageEntity.getBornTime();
        long msgId = chatMessageEntity.getMsgId();
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(sessionId);
        imageInfoEntity.setMsgSeq(msgSeq);
        imageInfoEntity.setBornTime(bornTime);
        imageInfoEntity.setMsgId(msgId);
        ImageEntity originalImg = getCardUrlImageInfo(url, width, height);
        imageInfoEntity.setOriginalImg(originalImg);
        return imageInfoEntity;
    }

    /**
     * Takes width and height from the caller rather than from the file. The specification is fixed
     * at 1 and isSendOriginal at false, so callers never look for a thumbnail. imageType 2 sets
     * these apart from library images (0) and stickers (1).
     */
    public static ImageEntity getCardUrlImageInfo(String url, int width, int height) {
        FileEntity fileEntity = getUrlFile(url);
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setImageType(2);
        imageEntity.setFileEntity(fileEntity);
        imageEntity.setWidth(width);
        imageEntity.setHeight(height);
        imageEntity.setSpecification(1);
        imageEntity.setIsSendOriginal(false);
        return imageEntity;
    }

    /**
     * Null-safe entry for image info, returning null for null input. imageType is 0 here. The
     * attribute's specification passes through convert(int), so a library value other than 0 or 1
     * becomes -1.
     */
    public static ImageEntity convert(ImImageInfo imImageInfo) {
        if (imImageInfo == null) {
            return null;
        }
        FileEntity fileEntity = parseFileInfo(imImageInfo.getFile());
        ImImageAttribute attribute = imImageInfo.getAttribute();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setImageType(0);
        imageEntity.setFileEntity(fileEntity);
        imageEntity.setWidth(attribute.getWidth());
        imageEntity.setHeight(attribute.getHeight());
        imageEntity.setSpecification(convert(attribute.getSpecification()));
        imageEntity.setIsSendOriginal(attribute.getIsSendOriginal());
        return imageEntity;
    }

    /**
     * Width and height come from the sticker attribute. The specification is always 1 and
     * isSendOriginal always false, which keeps every path from fetching a sticker thumbnail.
     */
    public static ImageEntity convert(ImStickerInfo imStickerInfo) {
        FileEntity fileEntity = parseFileInfo(imStickerInfo.getFile());
        ImStickerAttribute attribute = imStickerInfo.getAttribute();

        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setImageType(1);
        imageEntity.setFileEntity(fileEntity);
        imageEntity.setWidth(attribute.getWidth());
        imageEntity.setHeight(attribute.getHeight());
        imageEntity.setSpecification(1);
        imageEntity.setIsSendOriginal(false);
        return imageEntity;
    }

    /**
     * Only 0 and 1 are recognised and pass through unchanged. Anything else, for example 2, yields
     * -1.
     */
    public static int convert(int specification) {
        int imImageSpecification = -1;
        switch (specification) {
            case 0:
                imImageSpecification = 0;
                break;
            case 1:
                imImageSpecification = 1;
                break;
        }
        return imImageSpecification;

    }

    private static void parseVoiceMsg(ChatMessageEntity chatMessageEntity) {
        // Always stores a voice entity, because getVoiceEntity returns an empty one on failure.
        chatMessageEntity.setVoiceEntity(getVoiceEntity(chatMessageEntity));
    }

    /**
     * Record voice messages are queried by record content and msgId, others by sessionId and
     * msgSeq. A bizCode other than 900200 yields a new empty ImVoiceEntity rather than null.
     */
    private static ImVoiceEntity getVoiceEntity(ChatMessageEntity chatMessageEntity) {
        Response<ImVoiceInfo> response;
        if (chatMessageEntity.isRecord()) {
            response = ImChat.querySubVoiceInfo2(chatMessageEntity.getRecordContent(), chatMessageEntity.getMsgId());
        } else {
            response = ImChat.queryImVoiceInfo(chatMessageEntity.getSessionId(), chatMessageEntity.getMsgSeq());
        }
        if (response.getBizCode() == 900200) {
            return convertVoiceEntity(response.getData());
        } else {
            return new ImVoiceEntity();
        }
    }

    /**
     * The file part goes through parseFileInfo. The convert status is mapped by
     * getVoiceConvertStatus, so 1 to 3 pass and anything else becomes 0. Duration, text content
     * and the folded flag are copied as they are.
     */
    public static ImVoiceEntity convertVoiceEntity(ImVoiceInfo imVoiceInfo) {
        ImVoiceEntity voiceEntity = new ImVoiceEntity();
        voiceEntity.setFileEntity(parseFileInfo(imVoiceInfo.getFile()));
        voiceEntity.setDuration(imVoiceInfo.getAttribute().getDuration());
        voiceEntity.setConvertStatus(getVoiceConvertStatus(imVoiceInfo.getAttribute().getConvertStatus()));
        voiceEntity.setContent(imVoiceInfo.getAttribute().getContent());
        voiceEntity.setContentFolded(imVoiceInfo.getAttribute().getIsContentFolded());
        return voiceEntity;
    }

    /**
     * Preview mode and empty content both store an empty RecordEntity without calling the library,
     * so contactIds is not touched. Otherwise the content is decoded, and the stored value is null
     * when decoding fails (see getRecordByContent).
     */
    private static void parseRecordMsg(ChatMessageEntity chatMessageEntity, boolean isPreview, Set<String> contactId) {
        if (isPreview) {
            RecordEntity recordEntity = new RecordEntity();
            chatMessageEntity.setRecordEntity(recordEntity);
            return;
        }
        String content = chatMessageEntity.getContent();
        if (TextUtils.isEmpty(content)) {
            RecordEntity recordEntity = new RecordEntity();
            chatMessageEntity.setRecordEntity(recordEntity);
            return;
        }
        RecordEntity recordEntity = getRecordByContent(content, contactId);
        chatMessageEntity.setRecordEntity(recordEntity);
    }

    public static RecordEntity getRecordByContent(String recordContent, Set<String> contactIds) {
        // Returns null when the library cannot decode the content, while convert returns an empty
        // RecordEntity for null data. Callers may therefore see either shape.
        Response<ImChatRecordInfo> response = ImChat.parseChatRecordInfo(recordContent);
        if (response.isSuccess()) {
            return convert(response.getData(), contactIds);
        }
        return null;
    }

    /**
     * Both the title and the preview conversion add chatter ids to contactIds as a side effect, so
     * the set must be non-null for non-null input.
     */
    public static RecordEntity convert(ImChatRecordInfo imChatRecordInfo, Set<String> contactIds) {
        RecordEntity entity = new RecordEntity();
        if (imChatRecordInfo == null) {
            return entity;
        }
        entity.setRecordId(imChatRecordInfo.getRecordId());
        entity.setSessionId(imChatRecordInfo.getSessionId());
        entity.setRecordTitleEntity(convertRecordTitle(imChatRecordInfo.getTitleItem(), contactIds));
        entity.setPreviewItemList(convertPreviewItemList(imChatRecordInfo.getPreviewItems(), contactIds));
        return entity;
    }

    /**
     * From and to ids are added to contactIds only when non-empty. Set semantics collapse
     * duplicates, so a record whose from and to ids are equal adds one id.
     */
    public static RecordTitleEntity convertRecordTitle(ImChatRecordTitleItem imChatRecordTitleItem, Set<String> contactIds) {
        RecordTitleEntity entity = new RecordTitleEntity();
        if (imChatRecordTitleItem == null) {
            return entity;
        }
        entity.setFromUserId(imChatRecordTitleItem.getFromChatterId());
        entity.setToUserId(imChatRecordTitleItem.getToChatterId());
        entity.setSessionType(convertSessionType(imChatRecordTitleItem.getSessionType()));
        if (!TextUtils.isEmpty(entity.getFromUserId())) {
            contactIds.add(entity.getFromUserId());
        }
        if (!TextUtils.isEmpty(entity.getToUserId())) {
            contactIds.add(entity.getToUserId());
        }
        return entity;
    }

    /**
     * Passes 1 to 4 through unchanged. Any other value, for example 0 or 5, becomes 0.
     */
    private static int convertSessionType(int sessionType) {
        switch (sessionType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * A null list yields an empty list. Null items are skipped, so the output can be shorter than
     * the input but keeps the input order.
     */
    public static List<RecordPreviewItemEntity> convertPreviewItemList(ArrayList<ImChatRecordPreviewItem> previewItemList,
                                                                       Set<String> contactIds) {
        List<RecordPreviewItemEntity> itemList = new ArrayList<>();
        if (previewItemList == null) {
            return itemList;
        }
        for (int i = 0; i < previewItemList.size(); i++) {
            ImChatRecordPreviewItem item = previewItemList.get(i);
            if (item == null) {
                continue;
            }
            itemList.add(convertPreviewItem(item, contactIds));
        }
        return itemList;
    }

    /**
     * Copies the basic fields and adds a non-empty sender id to contactIds. It parses an operate
     * entity whenever metadata is present, a file name for files and a card for cards, and always
     * parses the item's permission.
     */
    public static RecordPreviewItemEntity convertPreviewItem(ImChatRecordPreviewItem item, Set<String> contactIds) {
        RecordPreviewItemEntity entity = new RecordPreviewItemEntity();
        entity.setMsgId(item.getMsgId());
        entity.setMsgType(ConversationParseUtil.convertMessageType(item.getMsgType()));
        entity.setContent(item.getContent());
        entity.setSenderId(item.getSenderId());
        entity.setMetadata(item.getMetadata());

        if (!TextUtils.isEmpty(entity.getSenderId())) {
            contactIds.add(entity.getSenderId());
        }

        // The type checks below compare the converted type from
        // ConversationParseUtil.convertMessageType, not the raw library value.
        String metadata = item.getMetadata();
        if (!TextUtils.isEmpty(metadata)) {
            entity.setOperateEntity(ChatMessageService.parseImOperateEntity(item.getMetadata()));
        }

        // 5: file message, 4: card message
        if (entity.getMsgType() == 5) {
            if (!TextUtils.isEmpty(metadata)) {
                // A file item's name comes from its metadata, so a file item without metadata
                // keeps no file name.
                entity.setFileName(ChatMessageService.parseImFileName(metadata));
            }
        } else if (entity.getMsgType() == 4) {
            // Cards inside a record are parsed in preview mode with no message entity.
            entity.setCardEntity(CardParseUtil.parse(entity.getContent(), null, true));
        }
        entity.setPermissionItemBean(PermissionParseUtil.parsePermissionItem(item.getMsgPermission()));
        return entity;
    }

    /**
     * Always stores a VideoInfoEntity, because getVideoEntity never returns null.
     */
    private static void parseVideoMsg(ChatMessageEntity msgEntity) {
        msgEntity.setVideoInfoEntity(getVideoEntity(msgEntity));
    }

    /**
     * Record videos are queried by record content and msgId, others by sessionId and msgSeq. On
     * bizCode 900200 the message-level fields are copied even when data is null. The video file
     * and key frame are set only for non-null data, and size, duration and path only for a
     * non-null attribute. Any other code just logs and returns the entity with default fields.
     */
    private static VideoInfoEntity getVideoEntity(ChatMessageEntity msgEntity) {
        VideoInfoEntity videoEntity = new VideoInfoEntity();
        Response response;
        if (msgEntity.isRecord()) {
            response = ImChat.querySubVideoInfo2(msgEntity.getRecordContent(), msgEntity.getMsgId());
        } else {
            response = ImChat.queryImVideoInfo(msgEntity.getSessionId(), msgEntity.getMsgSeq());
        }
        if (response.getBizCode() == 900200) {
            ImVideoInfo data = (ImVideoInfo) response.getData();

            videoEntity.setSessionId(msgEntity.getSessionId());
            videoEntity.setMsgId(msgEntity.getMsgId());
            videoEntity.setMsgSeq(msgEntity.getMsgSeq());
            videoEntity.setBornTime(msgEntity.getBornTime());
            videoEntity.setRecordContent(msgEntity.getRecordContent());
            videoEntity.setIsAccept(msgEntity.isAccepted());
            videoEntity.setPermissionItemBean(msgEntity.getPermission());

            if (data != null) {
                FileEntity fileEntity = parseFileInfo(data.getVideo());
                videoEntity.setVideoFileEntity(fileEntity);

                // A missing key frame gives null here because convert(ImImageInfo) is null-safe.
                ImageEntity keyFrameImgEntity = convert(data.getKeyFrame());
                videoEntity.setKeyFrame(keyFrameImgEntity);
                ImVideoAttribute attribute = data.getAttribute();
                if (attribute != null) {
                    videoEntity.setWidth(attribute.getWidth());
                    videoEntity.setHeight(attribute.getHeight());
                    videoEntity.setDuration(attribute.getDuration());
                    videoEntity.setIsOriginal(attribute.getIsOriginal());
                    videoEntity.setIsCompressed(attribute.getIsCompressed());
                    videoEntity.setAbsoluteOriginalVideoPath(attribute.getAbsoluteOriginalVideoPath());
                }
            }
        } else {
            YLog.i(TAG, "queryVideoInfoFailed,isRecord:" + msgEntity.isRecord()
                    + " code:" + response.getBizCode() + "msg:" + response.getMessage());
        }
        return videoEntity;
    }

    /**
     * Only type 8 messages get contacts; every other type is ignored. It reads the RecordEntity
     * stored by parseMsgData, so it must run after parsing, with nodes resolved from the ids that
     * parsing collected.
     */
    public static void setMsgContact(ChatMessageEntity chatMessageEntity, List<ContactNodeEntity> contactNodeEntities) {
        switch (chatMessageEntity.getMsgType()) {
            case 8:
                setRecordContact(chatMessageEntity.getRecordEntity(), contactNodeEntities);
                break;
        }
    }

    /**
     * Fills the title's from and to users and each preview item's sender by searching the supplied
     * node list with ChatMessageService.findContactById. A null entity, null title, null list,
     * null item or empty id is skipped rather than failing.
     */
    public static void setRecordContact(RecordEntity recordEntity, List<ContactNodeEntity> contactNodeEntities) {
        if (recordEntity == null) {
            return;
        }
        RecordTitleEntity recordTitleEntity = recordEntity.getRecordTitleEntity();
        if (recordTitleEntity != null) {
            if (!TextUtils.isEmpty(recordTitleEntity.getFromUserId())) {
                ContactEntity fromContact = ChatMessageService.findContactById(contactNodeEntities,
                        recordTitleEntity.getFromUserId());
                recordTitleEntity.setFormUser(fromContact);
            }
            if (!TextUtils.isEmpty(recordTitleEntity.getToUserId())) {
                ContactEntity toContact = ChatMessageService.findContactById(contactNodeEntities,
                        recordTitleEntity.getToUserId());
                recordTitleEntity.setToUser(toContact);
            }
        }
        List<RecordPreviewItemEntity> previewItemList = recordEntity.getPreviewItemList();
        if (previewItemList != null) {
            for (RecordPreviewItemEntity entity : previewItemList) {
                if (entity == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(entity.getSenderId())) {
                    ContactEntity contactEntity = ChatMessageService.findContactById(contactNodeEntities,
                            entity.getSenderId());
                    entity.setSender(contactEntity);
                }
            }
        }
    }

    /**
     * The decode is timed and logged in printLog mode. On success it copies the total count,
     * resolves the operator alone and resolves the member list in one batch. Missing members get
     * placeholders so that beOperate matches beOperateId in length and order.
     */
    private static void parseSessionCreate(ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor) {
        long begin = System.currentTimeMillis();
        Response<SessionCreateNotify> response = ImChat.parseSessionCreateNotify(chatMessageEntity.getContent());
        long time = System.currentTimeMillis() - begin;
        if (timeMonitor != null && timeMonitor.printLog) {
            YLog.i("PARSE-MSG", "parseSessionCreateNotify time=" + time + ", msgId=" + chatMessageEntity.getMsgId()
                    + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",msgType=" + chatMessageEntity.getMsgType());
        }
        GroupCreateNotify notify = new GroupCreateNotify();
        if (response.isSuccess()) {
            notify.setTotalNum(response.getData().getTotalNum());
            // 执行操作的用户信息
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);

            ArrayList<String> memberList = response.getData().getMemberIdList();
            int size = memberList.size();
            ArrayList<String> memberIdList = new ArrayList<>();
            List<ContactEntity> beOptContactList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                memberIdList.add(memberList.get(i));
            }
            long begin2 = System.currentTimeMillis();
            // Batch lookup keyed by id. The loop below restores member order and adds a
            // placeholder for each miss.
            HashMap<String, ContactEntity> contactEntityList = getContactByIds(memberIdList, timeMonitor);
            long time2 = System.currentTimeMillis() - begin2;
            boolean needPrint = false;
            if (timeMonitor != null && timeMonitor.printLog) {
                needPrint = true;
                YLog.i("PARSE-MSG", "parseSessionCreate time=" + time2 + ", msgId=" + chatMessageEntity.getMsgId()
                        + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",size=" + size);
            }
            for (String contactId : memberIdList) {
                ContactEntity contactEntity = contactEntityList.get(contactId);
                if (contactEntity == null) {
                    if (needPrint) {
                        timeMonitor.contactIdList.add(contactId);
                    }
                    contactEntity = new ContactEntity();
                    contactEntity.setId(contactId);
                }
                beOptContactList.add(contactEntity);
            }
            notify.setBeOperateId(memberIdList);
            notify.setBeOperate(beOptContactList);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Follows the same steps as parseSessionRemove, but on the invitee list. Operator name, mapped
     * role and total count are copied, then the operator is resolved alone and the invitees as one
     * batch.
     */
    private static void parseSessionInvite(ChatMessageEntity chatMessageEntity, ConversationTimeMonitor timeMonitor) {
        long begin = System.currentTimeMillis();
        Response<SessionInviteNotify> response = ImChat.parseSessionInviteNotify(chatMessageEntity.getContent());
        long time = System.currentTimeMillis() - begin;
        if (timeMonitor != null && timeMonitor.printLog) {
            YLog.i("PARSE-MSG", "parseSessionInviteNotify time=" + time + ", msgId=" + chatMessageEntity.getMsgId()
                    + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",msgType=" + chatMessageEntity.getMsgType());
        }
        GroupInviteNotify notify = new GroupInviteNotify();
        if (response.isSuccess()) {
            notify.setOperateName(response.getData().getOperatorName());
            notify.setRole(parseMemberRole(response.getData().getOperatorRoleType()));
            notify.setTotalNum(response.getData().getTotalNum());
            // 执行操作的用户信息
            String operatorId = response.getData().getOperatorId();
            notify.setOperateId(operatorId);
            ContactEntity operateContact = getContactById(operatorId, timeMonitor);
            notify.setOperate(operateContact);

            ArrayList<String> memberList = response.getData().getInviteeIdList();
            int size = memberList.size();
            ArrayList<String> memberIdList = new ArrayList<>();
            List<ContactEntity> beOptContactList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                memberIdList.add(memberList.get(i));
            }
            long begin2 = System.currentTimeMillis();
            HashMap<String, ContactEntity> contactEntityList = getContactByIds(memberIdList, timeMonitor);
            long time2 = System.currentTimeMillis() - begin2;
            boolean needPrint = false;
            if (timeMonitor != null && timeMonitor.printLog) {
                needPrint = true;
                YLog.i("PARSE-MSG", "parseSessionInvite time=" + time2 + ", msgId=" + chatMessageEntity.getMsgId()
                        + ",msgSeq=" + chatMessageEntity.getMsgSeq() + ",size=" + size);
            }
            for (String contactId : memberIdList) {
                ContactEntity contactEntity = contactEntityList.get(contactId);
                if (contactEntity == null) {
                    if (needPrint) {
                        timeMonitor.contactIdList.add(contactId);
                    }
                    contactEntity = new ContactEntity();
                    contactEntity.setId(contactId);
                }
                beOptContactList.add(contactEntity);
            }
            notify.setBeOperateId(memberIdList);
            notify.setBeOperate(beOptContactList);
        }
        chatMessageEntity.setGroupNotify(notify);
    }

    /**
     * Chooses the lookup by monitor mode. With printLog on, it reads only the router's contact
     * cache and records each miss in timeMonitor.contactIdList. Otherwise it asks ContactUtil. In
     * both modes a miss becomes a new ContactEntity holding just the id, so callers always get a
     * non-null result.
     */
    private static ContactEntity getContactById(String contactId, ConversationTimeMonitor timeMonitor) {
        ContactEntity contactEntity = null;
        if (timeMonitor != null && timeMonitor.printLog) {
            IContactServieOf10WRouter iContactServieOf10WRouter = (IContactServieOf10WRouter)
                    ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            // If the router service is not registered, contactEntity stays null; the id is then
            // recorded as a miss and replaced by a placeholder.
            if (iContactServieOf10WRouter != null) {
                contactEntity = iContactServieOf10WRouter.getContactFromCache(contactId);
            }
            if (contactEntity == null) {
                timeMonitor.contactIdList.add(contactId);
            }
        } else {
            contactEntity = ContactUtil.getOrgNodeById(contactId);
        }
        if (contactEntity == null) {
            contactEntity = new ContactEntity();
            contactEntity.setId(contactId);
        }
        return contactEntity;
    }

    /**
     * Returns only the contacts that were found, keyed by id; callers add placeholders for the
     * rest. A null or empty id list returns an empty map without any lookup. Repeated ids collapse
     * into one key, but callers iterate their own lists, so each occurrence still gets the shared
     * entity.
     */
    private static HashMap<String, ContactEntity> getContactByIds(List<String> contactIds,
                                                                       ConversationTimeMonitor timeMonitor) {
        HashMap<String, ContactEntity> contactEntityHashMap = new HashMap<>();
        if (contactIds == null || contactIds.isEmpty()) {
            return contactEntityHashMap;
        }
        if (timeMonitor != null && timeMonitor.printLog) {
            IContactServieOf10WRouter iContactServieOf10WRouter = (IContactServieOf10WRouter)
                    ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            // If the router service is absent, no ids are looked up and the map stays empty, so
            // every member falls back to a placeholder.
            if (iContactServieOf10WRouter != null) {
                for (String id : contactIds) {
                    ContactNodeEntity orgNode = iContactServieOf10WRouter.getContactFromCache(id);
                    if (orgNode != null) {
                        contactEntityHashMap.put(id, orgNode);
                    }
                }
            }
        } else {
            List<ContactNodeEntity> contactSet = ContactUtil.getOrgNodeByIds(contactIds);
            if (contactSet != null) {
                for (ContactNodeEntity contactEntity : contactSet) {
                    if (contactEntity == null) {
                        continue;
                    }
                    // Keyed by the node's own id rather than the requested one. A later node with
                    // the same id replaces the earlier one.
                    contactEntityHashMap.put(contactEntity.getId(), contactEntity);
                }
            }
        }
        return contactEntityHashMap;
    }

    /**
     * Copies only the name, local path, extension, file sequence, download time and size. Session,
     * message ids and status fields keep their defaults.
     */
    public static FileEntity parseDownloadFileInfo(DownloadedFileInfo fileInfo) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setName(fileInfo.getName());
        fileEntity.setLocalPath(fileInfo.getAbsoluteLocalPath());
        fileEntity.setExt(fileInfo.getExt());
        fileEntity.setFileSeq(fileInfo.getFileSeq());
        fileEntity.setDownloadTime(fileInfo.getDownloadTime());
        fileEntity.setSizeBytes(fileInfo.getSizeBytes());
        return fileEntity;
    }

    /**
     * Passes library transfer statuses 1 to 5 through unchanged. Any other value, for example 0 or
     * 7, becomes 0.
     */
    public static int getFileTransferStatus(int status) {
        switch (status) {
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
        }
        return 0;
    }

    /**
     * Uses the same table as getFileTransferStatus, applied to AppCenter's transfer status in
     * getUrlFile. A value of 6 still becomes 0.
     */
    public static int getImFileTransferStatus(int status) {
        switch (status) {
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
        }
        return 0;
    }

    /**
     * Passes convert statuses 1 to 3 through unchanged. Any other value, for example 4, becomes 0.
     */
    private static int getVoiceConvertStatus(int status) {
        switch (status) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    /**
     * Converts the operator role of remove and invite notices. For example, 0 becomes 6, 1 becomes
     * 2, 3 becomes 1, and 4 and 5 stay the same. Anything else becomes 0. parseMetaData applies
     * the same table inline.
     */
    private static int parseMemberRole(int memberRole) {
        switch (memberRole) {
            case 0:
                return 6;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }


    /**
     * Converts the contentUserInfos type for display. For example, 2 becomes 1, 20 becomes 2, 18
     * becomes 3, 11 becomes 4 and 27 becomes 5, and any unlisted value such as 3 becomes 0.
     */
    public static int getUIChatterType(int originType) {
        switch (originType) {
            case 2:
                return 1;
            case 11:
                return 4;
            case 18:
                return 3;
            case 20:
                return 2;
            case 27:
                return 5;
        }
        return 0;
    }

    public static int convertUiMessageSenderType(int senderType) {
        // Zero stays 0, and any other sender type, for example 5 or -1, becomes 1.
        return senderType == 0 ? 0 : 1;
    }

    public static int convertUiMessageSubType(int subType) {
        // Only 1 stays 1. Every other value, including 0 and 2, becomes 0.
        return subType == 1 ? 1 : 0;
    }

    public static int convertLogicMessageSubType(int subType) {
        // Only 1 stays 1, and every other value becomes -1, unlike the UI variant, which uses 0
        // for the same inputs.
        return subType == 1 ? 1 : -1;
    }
}
