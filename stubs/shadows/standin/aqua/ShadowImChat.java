// Stand-in for the native IM engine's chat API (library abase, aqua ImChat): a Robolectric shadow
// that keeps each session's messages in memory, so a sent message can be read back and a deleted
// one is gone; observers hear of added and updated messages (mine is added while sending, then updated as sent); a message
// carries its sender's name (the member's of the meeting I am in, by subject id, else the account's). A message's image downloads as a copy
// of its file; a file or voice message received from another user downloads in timed chunks on the
// main looper (progress, stop, delete), and a voice converts to the text of the transcript file
// beside it (<voice path>.txt; none: conversion fails), as the speech service would answer; the
// picture viewer lists a session's image messages, and an image's original downloads into the
// engine's store. A message's operator metadata, a sticker message's sticker (ShadowImSticker, also
// in a record) and a forwarded chat record (a JSON record of the forwarded messages, see record) are read back; a voice
// or a video downloads as a file; a chat file has a preview link on this machine; the downloaded files are
// listed by file sequence (one count for all sessions; a voice's state is kept per message); who of the session read a
// message (readBy plays a member reading) is told. Another's sticker not held here downloads; a card's picture (its image
// id names the file), a card's button and the media of a record (or of a record inside one) are answered; the unread
// messages that @ me, the withdraw time and file size limits (server.properties), receipts on, preview not closed and the
// auto-convert switch are told; a new conversation joined by client id gets the join notice.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.DeleteInfo;
import com.lanvilio.aqua.im_chat.DeleteReason;
import com.lanvilio.aqua.im_chat.DownloadedFileInfo;
import com.lanvilio.aqua.im_chat.ImChat;
import com.lanvilio.aqua.im_chat.ImChatObserver;
import com.lanvilio.aqua.im_chat.ImChatRecordInfo;
import com.lanvilio.aqua.im_chat.ImChatRecordPreviewItem;
import com.lanvilio.aqua.im_chat.ImChatRecordTitleItem;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImFileStatus;
import com.lanvilio.aqua.im_chat.ImFileTransferProgress;
import com.lanvilio.aqua.im_chat.ImFileTransferStatus;
import com.lanvilio.aqua.im_chat.ImFileTransferStatusNotifyData;
import com.lanvilio.aqua.im_chat.ImImageAttribute;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImImageSpecifications;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.im_chat.ImMessageAroundPageInfo;
import com.lanvilio.aqua.im_chat.ImMessageItem;
import com.lanvilio.aqua.im_chat.ImMessageNotifyData;
import com.lanvilio.aqua.im_chat.ImMessagePageInfo;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.im_chat.ImOperatorInfo;
import com.lanvilio.aqua.im_chat.ImStickerAttribute;
import com.lanvilio.aqua.im_chat.ImStickerInfo;
import com.lanvilio.aqua.im_chat.ImVideoAttribute;
import com.lanvilio.aqua.im_chat.ImVideoInfo;
import com.lanvilio.aqua.im_chat.ImVoiceAttribute;
import com.lanvilio.aqua.im_chat.ImVoiceConvertStatus;
import com.lanvilio.aqua.im_chat.ImVoiceInfo;
import com.lanvilio.aqua.im_chat.ImVoiceInfoChangedNotifyData;
import com.lanvilio.aqua.im_chat.MessageReceiptInfo;
import com.lanvilio.aqua.im_chat.PictureViewerFilterType;
import com.lanvilio.aqua.im_chat.ReceiptUserItem;
import com.lanvilio.aqua.im_chat.SessionJoinNotify;
import com.lanvilio.aqua.im_sticker.StickerFileInfo;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(ImChat.class)
public class ShadowImChat {
    static final int SUCCESS = 900200;
    /** No such message (or session) in the store. */
    static final int NOT_FOUND = 900404;
    /** Data that is not what the call parses. */
    static final int BAD_DATA = 900400;
    /** A message of another sender can't be withdrawn by this user. */
    static final int WITHDRAW_DENIED = 903107;

    /** The sender of the messages sent here while no one is signed in. */
    static String sSelfId = "self";

    /** Session id -> (message seq -> message); msgId equals msgSeq within a session. */
    static final Map<Long, TreeMap<Long, ImMessage>> sSessions = new LinkedHashMap<>();
    private static final List<ImChatObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<String, Long> sClientSessions = new LinkedHashMap<>();
    private static long sNextSessionId = 1000;

    /** The sender of the messages sent here: the signed-in user (ShadowGrandAccount), or sSelfId while no one is. */
    static String self() {
        String user = ShadowGrandAccount.signedInUid();
        return user == null ? sSelfId : user;
    }

    /**
     * The sender's name as the server gives it: the member's in the meeting I am in (a sender id is a subject id, as
     * the members' are), else the account's.
     */
    static String senderName(String senderId) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        List<MeetingUserInfo> members = in == null ? null
                : ShadowMeetingUsers.getUsersBySubjectIds(in.id, new ArrayList<>(List.of(senderId))).getData().get(senderId);
        String[] account = ShadowGrandAccount.account(senderId);
        return members != null ? members.get(0).getDisplayName() : account != null && account.length > 1 ? account[1] : "";
    }

    public static void setSelfId(String selfId) {
        sSelfId = selfId;
    }

    @Implementation
    protected static void addObserver(ImChatObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ImChatObserver observer) {
        sObservers.remove(observer);
    }

    static TreeMap<Long, ImMessage> session(long sid) {
        TreeMap<Long, ImMessage> msgs = sSessions.get(sid);
        if (msgs == null) {
            msgs = new TreeMap<>();
            sSessions.put(sid, msgs);
        }
        return msgs;
    }

    static ImMessage find(long sid, long msgId) {
        TreeMap<Long, ImMessage> msgs = sSessions.get(sid);
        return msgs == null ? null : msgs.get(msgId);
    }

    private static ImMessage add(long sid, int msgType, String content, String metadata, long quoteMsgId) {
        TreeMap<Long, ImMessage> msgs = session(sid);
        long seq = msgs.isEmpty() ? 1 : msgs.lastKey() + 1;
        ImMessage msg = new ImMessage();
        msg.setSid(sid).setMsgSeq(seq).setMsgId(seq).setMsgType(msgType).setContent(content == null ? "" : content)
                .setMetadata(metadata == null ? "" : metadata).setSenderId(self()).setSenderName(senderName(self()))
                .setBornTime(System.currentTimeMillis())
                .setParentId(quoteMsgId > 0 ? quoteMsgId : -1).setRootId(-1).setIsVisible(true).setPosition((int) seq).setIsSending(true);
        msgs.put(seq, msg);
        notify(sid, msg, true);
        // Sent: the observers hear of the message's new state.
        notify(sid, msg.setIsSending(false), false);
        return msg;
    }

    private static void notify(long sid, ImMessage msg, boolean added) {
        ArrayList<ImMessage> list = new ArrayList<>();
        list.add(msg);
        ArrayList<ImMessageNotifyData> data = new ArrayList<>();
        data.add(new ImMessageNotifyData(sid, list));
        for (ImChatObserver observer : sObservers) {
            if (added) {
                observer.onImMessageAdded(data);
            } else {
                observer.onImMessageUpdated(data);
            }
        }
    }

    @Implementation
    protected static void sendTextMessage3(long sid, String content, String metadata, long quoteSid, long quoteMsgId, int type,
                                           Callback<Void> callback) {
        add(sid, ImMessageType.Text, content, metadata, quoteMsgId);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void sendImageMessage2(long sid, String path, boolean isOriginal, int width, int height, long quoteSid,
                                            long quoteMsgId, Callback<Long> callback) {
        sendFile(sid, ImMessageType.Image, path, quoteMsgId, callback);
    }

    @Implementation
    protected static void sendFileMessage(long sid, String path, String name, Callback<Long> callback) {
        sendFile(sid, ImMessageType.File, path, -1, callback);
    }

    @Implementation
    protected static void sendVoiceMessage(long sid, String path, int duration, long quoteSid, long quoteMsgId, Callback<Long> callback) {
        sendFile(sid, ImMessageType.Voice, path, quoteMsgId, callback);
        if (path != null && new File(path).exists()) {
            sVoices.put(session(sid).lastEntry().getValue(), new ImVoiceAttribute(duration, ImVoiceConvertStatus.Initial, "", false));
        }
    }

    private static void sendFile(long sid, int type, String path, long quoteMsgId, Callback<Long> callback) {
        if (path == null || !new File(path).exists()) {
            callback.onFailure(NOT_FOUND, "no such file: " + path);
            return;
        }
        callback.onSuccess(add(sid, type, path, "", quoteMsgId).getMsgSeq());
    }

    @Implementation
    protected static void sendStickerMessage(long sid, String content, long quoteSid, long quoteMsgId, Callback<Long> callback) {
        callback.onSuccess(add(sid, ImMessageType.Emoticon, content, "", quoteMsgId).getMsgSeq());
    }

    /** A message's operator metadata is a JSON object with the sender's role type and name. */
    @Implementation
    protected static Response<ImOperatorInfo> parseImOperatorInfo(String metadata) {
        try {
            JSONObject json = new JSONObject(metadata);
            return new Response<>(new ImOperatorInfo(json.optInt("roleType"), json.optString("senderName")), SUCCESS, "");
        } catch (JSONException e) {
            return new Response<>(null, BAD_DATA, "no operator info: " + metadata);
        }
    }

    /** A sticker message holds the sticker's file id: the custom sticker of ShadowImSticker, or one not on this device. */
    @Implementation
    protected static Response<ImStickerInfo> queryImStickerInfo(long sid, long msgSeq) {
        ImMessage msg = find(sid, msgSeq);
        return msg == null || msg.getMsgType() != ImMessageType.Emoticon ? new Response<>(null, NOT_FOUND, "no such sticker") : sticker(msg);
    }

    /** A sticker forwarded in a chat record. */
    @Implementation
    protected static Response<ImStickerInfo> querySubStickerInfo2(String record, long msgId) {
        ImMessage msg = forwarded(record, msgId);
        return msg == null || msg.getMsgType() != ImMessageType.Emoticon ? new Response<>(null, NOT_FOUND, "no such sticker") : sticker(msg);
    }

    /** Stickers not held by ShadowImSticker that downloadSticker fetched, by sticker file id. */
    private static final Map<String, File> sStickerFiles = new java.util.concurrent.ConcurrentHashMap<>();

    private static Response<ImStickerInfo> sticker(ImMessage msg) {
        StickerFileInfo sticker = ShadowImSticker.file(msg.getContent());
        File stored = sStickerFiles.get(msg.getContent());
        String path = sticker != null ? sticker.getAbsoluteLocalPath() : stored != null ? stored.getPath() : "";
        String name = new File(path).getName();
        ImFileInfo file = new ImFileInfo(msg.getSid(), msg.getMsgSeq(), msg.getContent(), msg.getMsgSeq(), msg.getMsgId(), msg.getBornTime(),
                name, sticker != null ? sticker.getSuffix() : name.substring(name.lastIndexOf('.') + 1), path, new File(path).length(),
                ImFileStatus.Normal, path.isEmpty() ? ImFileTransferStatus.Initial : ImFileTransferStatus.Success, self().equals(msg.getSenderId()), 0);
        int[] size = sticker != null ? new int[] {(int) sticker.getWidth(), (int) sticker.getHeight()} : pictureSize(new File(path));
        return new Response<>(new ImStickerInfo(file, new ImStickerAttribute(size[0], size[1])), SUCCESS, "");
    }

    /**
     * Another's sticker that ShadowImSticker does not hold is the picture at the message's content (on "the server"); it
     * downloads into the engine's store (the app passes the sticker's file id as path) and is local from then on, for
     * every message of it; observers hear that its transfer succeeded.
     */
    @Implementation
    protected static void downloadSticker(long sid, long msgSeq, String path, Callback<Long> callback) {
        ImMessage msg = find(sid, msgSeq);
        StickerFileInfo held = msg == null ? null : ShadowImSticker.file(msg.getContent());
        File source = new File(held != null ? held.getAbsoluteLocalPath() : msg != null ? msg.getContent() : "");
        if (msg == null || msg.getMsgType() != ImMessageType.Emoticon || !source.isFile()) {
            callback.onFailure(NOT_FOUND, "no such sticker");
            return;
        }
        File target = downloadTarget("im_download", sid + "-" + msgSeq, source.getName());
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(NOT_FOUND, e.getMessage());
            return;
        }
        sStickerFiles.put(msg.getContent(), target);
        ImFileInfo file = sticker(msg).getData().getFile();
        callback.onSuccess(file.getFileSeq());
        for (ImChatObserver observer : sObservers) {
            observer.onImFileTransferStatusChanged(new ImFileTransferStatusNotifyData(SUCCESS, "", file));
        }
    }

    /** A card's picture: its image id (an image component's, or a markdown image's) names the picture's file. */
    @Implementation
    protected static Response<ImImageInfo> queryCardImImageInfo(long sid, long msgSeq, String imageId, int type) {
        return cardImage(find(sid, msgSeq), imageId, type);
    }

    /** A card forwarded in a chat record: its picture, as queryCardImImageInfo gives it. */
    @Implementation
    protected static Response<ImImageInfo> querySubCardImageInfo2(String record, long msgId, String imageId, int type) {
        return cardImage(forwarded(record, msgId), imageId, type);
    }

    /** Each card's pictures as image messages of the card's sender, by image id, so each keeps its file sequence. */
    private static final Map<ImMessage, Map<String, ImMessage>> sCardPictures = Collections.synchronizedMap(new WeakHashMap<>());

    private static Response<ImImageInfo> cardImage(ImMessage card, String imageId, int type) {
        if (card == null || card.getMsgType() != ImMessageType.Card || !card.getContent().replace("\\/", "/").contains(imageId) || !new File(imageId).isFile()) {
            return new Response<>(null, NOT_FOUND, "no such card picture");
        }
        ImMessage picture = sCardPictures.computeIfAbsent(card, c -> new java.util.concurrent.ConcurrentHashMap<>()).computeIfAbsent(imageId,
                id -> new ImMessage().setSid(card.getSid()).setMsgSeq(card.getMsgSeq()).setMsgId(card.getMsgId()).setBornTime(card.getBornTime())
                        .setMsgType(ImMessageType.Image).setSenderId(card.getSenderId()).setContent(id));
        return new Response<>(imageInfo(picture, type), SUCCESS, "");
    }

    /** A card's button was pressed: the card's app takes the action and answers with the card. */
    @Implementation
    protected static void performCardMessageAction(long sid, long msgId, String action, Callback<ImMessage> callback) {
        ImMessage card = find(sid, msgId);
        if (card == null || card.getMsgType() != ImMessageType.Card) {
            callback.onFailure(NOT_FOUND, "no such card");
            return;
        }
        callback.onSuccess(card);
    }

    /** Copies of forwarded messages that the store no longer holds as they were, by record and message id. */
    private static final Map<String, ImMessage> sCopies = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The message that a chat record forwards as item msgId: the one the store holds (same session, sequence and content), else
     * the record's copy of it; null when the record has no such item.
     */
    private static ImMessage forwarded(String record, long msgId) {
        Response<ArrayList<ImMessageItem>> items = getChatRecordFirstSubMessage(0, record);
        for (ImMessageItem item : items.isSuccess() ? items.getData() : new ArrayList<ImMessageItem>()) {
            if (item.getMsgId() == msgId) {
                ImMessage held = find(item.getSid(), heldSeq(record, item.getPosition(), msgId));
                return held != null && held.getContent().equals(item.getContent()) ? held : sCopies.computeIfAbsent(record + "/" + msgId,
                        key -> new ImMessage().setSid(item.getSid()).setMsgSeq(msgId).setMsgId(msgId).setBornTime(item.getBornTime())
                                .setMsgType(item.getMsgType()).setSenderId(item.getSenderId()).setContent(item.getContent()));
            }
        }
        return null;
    }

    /** The sequence in its session of the message at position of a record (its id, unless the record names it apart, as combined favourites are). */
    private static long heldSeq(String record, int position, long msgId) {
        try {
            return new JSONObject(record).getJSONArray("items").getJSONObject(position).optLong("msgSeq", msgId);
        } catch (JSONException e) {
            return msgId;
        }
    }

    /** An image forwarded in a chat record, as queryImImageInfoByMsgSeq gives it. */
    @Implementation
    protected static Response<ImImageInfo> querySubImageInfo2(String record, long msgId, int type) {
        ImMessage msg = forwarded(record, msgId);
        return msg == null || msg.getMsgType() != ImMessageType.Image ? new Response<>(null, NOT_FOUND, "no such image")
                : new Response<>(imageInfo(msg, type), SUCCESS, "");
    }

    /** A file (or voice or video) forwarded in a chat record, as queryImFileInfoByMsgSeq gives it. */
    @Implementation
    protected static Response<ImFileInfo> querySubFileInfo2(String record, long msgId) {
        ImMessage msg = forwarded(record, msgId);
        return isFileMsg(msg) ? new Response<>(fileInfo(msg), SUCCESS, "") : new Response<>(null, NOT_FOUND, "no such file");
    }

    /** A voice forwarded in a chat record, as queryImVoiceInfo gives it (a copy of one the store no longer holds has none). */
    @Implementation
    protected static Response<ImVoiceInfo> querySubVoiceInfo2(String record, long msgId) {
        ImMessage msg = forwarded(record, msgId);
        ImVoiceAttribute voice = msg == null ? null : sVoices.get(msg);
        return voice == null ? new Response<>(null, NOT_FOUND, "no such voice") : new Response<>(new ImVoiceInfo(fileInfo(msg), voice), SUCCESS, "");
    }

    /** A video forwarded in a chat record, as queryImVideoInfo gives it (a copy of one the store no longer holds has none). */
    @Implementation
    protected static Response<ImVideoInfo> querySubVideoInfo2(String record, long msgId) {
        ImMessage msg = forwarded(record, msgId);
        return msg == null || msg != find(msg.getSid(), msg.getMsgSeq()) ? new Response<>(null, NOT_FOUND, "no such video")
                : queryImVideoInfo(msg.getSid(), msg.getMsgSeq());
    }

    /**
     * A chat record as a member forwards it: a JSON object with the source session, a record id and
     * the forwarded messages as they were then, each with its own session and sequence.
     */
    public static String record(long sid, long... msgSeqs) {
        List<ImMessage> msgs = new ArrayList<>();
        for (long seq : msgSeqs) {
            msgs.add(find(sid, seq));
        }
        return record(sid, msgs);
    }

    static String record(long sid, List<ImMessage> msgs) {
        JSONArray items = new JSONArray();
        try {
            for (ImMessage msg : msgs) {
                items.put(new JSONObject().put("msgId", msg.getMsgId()).put("sid", msg.getSid()).put("msgSeq", msg.getMsgSeq()).put("bornTime", msg.getBornTime())
                        .put("msgType", msg.getMsgType()).put("senderId", msg.getSenderId())
                        .put("metadata", msg.getMetadata()).put("content", msg.getContent()));
            }
            return new JSONObject().put("sessionId", sid).put("recordId", ++sNextRecordId).put("items", items).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long sNextRecordId;

    @Implementation
    protected static Response<ImChatRecordInfo> parseChatRecordInfo(String record) {
        try {
            JSONObject json = new JSONObject(record);
            JSONArray items = json.getJSONArray("items");
            ArrayList<ImChatRecordPreviewItem> previews = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                previews.add(new ImChatRecordPreviewItem(item.getLong("msgId"), item.getInt("msgType"), item.getString("content"),
                        item.getString("senderId"), item.getString("metadata"), new ArrayList<>()));
            }
            String from = previews.isEmpty() ? "" : previews.get(0).getSenderId();
            return new Response<>(new ImChatRecordInfo(json.getLong("sessionId"), new ImChatRecordTitleItem(from, "", 0), previews,
                    json.getLong("recordId")), SUCCESS, "");
        } catch (JSONException e) {
            return new Response<>(null, BAD_DATA, "no chat record: " + record);
        }
    }

    /** The forwarded messages of a chat record (its content), oldest first. */
    @Implementation
    protected static Response<ArrayList<ImMessageItem>> getChatRecordFirstSubMessage(long sid, String record) {
        Response<ImChatRecordInfo> info = parseChatRecordInfo(record);
        if (!info.isSuccess()) {
            return new Response<>(null, info.getBizCode(), info.getMessage());
        }
        ArrayList<ImMessageItem> items = new ArrayList<>();
        try {
            JSONArray json = new JSONObject(record).getJSONArray("items");
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                items.add(new ImMessageItem(item.getLong("msgId"), item.getLong("sid"), item.getLong("bornTime"), item.getInt("msgType"),
                        -1, -1, item.getString("senderId"), item.getString("metadata"), item.getString("content"), i, new ArrayList<>()));
            }
        } catch (JSONException e) {
            return new Response<>(null, BAD_DATA, e.getMessage());
        }
        return new Response<>(items, SUCCESS, "");
    }

    /** A chat record forwarded inside a chat record: its content is the inner record. */
    @Implementation
    protected static Response<ArrayList<ImMessageItem>> getChatRecordInnerSubMessage(String record) {
        return getChatRecordFirstSubMessage(0, record);
    }

    /** A kept chat record: its content is the record. */
    @Implementation
    protected static Response<ArrayList<ImMessageItem>> getFavChatRecordFirstSubMessage(long favId, String record) {
        return getChatRecordFirstSubMessage(0, record);
    }

    @Implementation
    protected static void sendCardMessage(long sid, String content, Callback<Void> callback) {
        add(sid, ImMessageType.Card, content, "", -1);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void resendMessage(long sid, long msgId, Callback<Void> callback) {
        ImMessage msg = find(sid, msgId);
        if (msg == null) {
            callback.onFailure(NOT_FOUND, "no such message");
            return;
        }
        msg.setIsSendFailed(false).setIsSending(false);
        notify(sid, msg, false);
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Void> withdrawMessage(long sid, long msgId) {
        ImMessage msg = find(sid, msgId);
        if (msg == null) {
            return new Response<>(null, NOT_FOUND, "no such message");
        }
        if (!self().equals(msg.getSenderId())) {
            return new Response<>(null, WITHDRAW_DENIED, "not your message");
        }
        msg.setWithdrawUserId(self());
        notify(sid, msg, false);
        return new Response<>(null, SUCCESS, "");
    }

    @Implementation
    protected static void deleteMessage(long sid, ArrayList<Long> msgIds, Callback<DeleteInfo> callback) {
        ArrayList<DeleteReason> failed = new ArrayList<>();
        ArrayList<DeleteReason> done = new ArrayList<>();
        TreeMap<Long, ImMessage> msgs = session(sid);
        for (Long id : msgIds) {
            if (msgs.remove(id) != null) {
                done.add(new DeleteReason(SUCCESS, "", id));
            } else {
                failed.add(new DeleteReason(NOT_FOUND, "no such message", id));
            }
        }
        callback.onSuccess(new DeleteInfo(failed, done));
    }

    @Implementation
    protected static Response<ImMessage> getImMessageByMsgId(long sid, long msgId) {
        ImMessage msg = find(sid, msgId);
        return msg == null ? new Response<>(null, NOT_FOUND, "no such message") : new Response<>(msg, SUCCESS, "");
    }

    @Implementation
    protected static Response<ImMessage> getLastReadMessageByMsgId(long sid, long msgId) {
        return getImMessageByMsgId(sid, msgId);
    }

    /** The session's messages after msgSeq whose metadata names me among its atUserIds, oldest first. */
    @Implementation
    protected static Response<ArrayList<ImMessage>> queryUnreadAtImMessageList(long sid, long msgSeq) {
        ArrayList<ImMessage> list = new ArrayList<>();
        for (ImMessage msg : session(sid).tailMap(msgSeq, false).values()) {
            try {
                JSONArray at = new JSONObject(msg.getMetadata()).optJSONArray("atUserIds");
                for (int i = 0; at != null && i < at.length(); i++) {
                    if (self().equals(at.getString(i))) {
                        list.add(msg);
                        break;
                    }
                }
            } catch (JSONException e) {
                // No metadata: no one is mentioned.
            }
        }
        return new Response<>(list, SUCCESS, "");
    }

    @Implementation
    protected static Response<ArrayList<ImMessage>> getImMessageListByMsgSeq(ArrayList<Long> msgSeqs) {
        ArrayList<ImMessage> list = new ArrayList<>();
        for (TreeMap<Long, ImMessage> msgs : sSessions.values()) {
            for (Long seq : msgSeqs) {
                if (msgs.containsKey(seq)) {
                    list.add(msgs.get(seq));
                }
            }
        }
        return new Response<>(list, SUCCESS, "");
    }

    /** Messages older than msgId (all when msgId <= 0), the newest `limit` of them, oldest first. */
    @Implementation
    protected static Response<ImMessagePageInfo> getMoreImMessageListBeforeMsgSeq2(long sid, long msgId, long msgSeq, int limit) {
        List<ImMessage> older = new ArrayList<>(msgId > 0 ? session(sid).headMap(msgId, false).values() : session(sid).values());
        int from = Math.max(0, older.size() - limit);
        return new Response<>(new ImMessagePageInfo(new ArrayList<>(older.subList(from, older.size())), from > 0), SUCCESS, "");
    }

    /** Messages newer than msgId, the oldest `limit` of them. */
    @Implementation
    protected static Response<ImMessagePageInfo> getMoreImMessageListAfterMsgSeq2(long sid, long msgId, long msgSeq, int limit) {
        List<ImMessage> newer = new ArrayList<>(session(sid).tailMap(msgId, false).values());
        int to = Math.min(newer.size(), limit);
        return new Response<>(new ImMessagePageInfo(new ArrayList<>(newer.subList(0, to)), to < newer.size()), SUCCESS, "");
    }

    /** The messages in [low, high] with up to `limit` before and after them. */
    @Implementation
    protected static Response<ImMessageAroundPageInfo> getMoreImMessageListAroundMsgSeq2(long sid, long low, long high, int limit) {
        TreeMap<Long, ImMessage> msgs = session(sid);
        List<ImMessage> before = new ArrayList<>(msgs.headMap(low, false).values());
        List<ImMessage> after = new ArrayList<>(msgs.tailMap(high, false).values());
        int from = Math.max(0, before.size() - limit);
        int to = Math.min(after.size(), limit);
        ArrayList<ImMessage> page = new ArrayList<>(before.subList(from, before.size()));
        page.addAll(high >= low ? msgs.subMap(low, true, high, true).values() : new ArrayList<ImMessage>());
        page.addAll(after.subList(0, to));
        return new Response<>(new ImMessageAroundPageInfo(page, before.size() - from, to, from > 0, to < after.size()), SUCCESS, "");
    }

    @Implementation
    protected static void setReceiptMessageRead(long sid, ArrayList<Long> msgIds, Callback<Void> callback) {
        for (Long id : msgIds) {
            ImMessage msg = find(sid, id);
            if (msg != null) {
                msg.setIsReceiptRead(true);
                readBy(sid, id, self());
            }
        }
        callback.onSuccess(null);
    }

    /** Session members who read each message, by "sid/seq". */
    private static final Map<String, Set<String>> sReaders = new LinkedHashMap<>();

    /** A member of the session reads a message (the server side of this stand-in). */
    public static void readBy(long sid, long msgSeq, String userId) {
        sReaders.computeIfAbsent(sid + "/" + msgSeq, key -> new LinkedHashSet<>()).add(userId);
    }

    /** Who of the session's members (its senders and readers) read a message, and who did not; the sender is in neither. */
    @Implementation
    protected static Response<MessageReceiptInfo> getMessageReceiptInfo(long sid, long msgSeq) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null) {
            return new Response<>(null, NOT_FOUND, "no such message");
        }
        Set<String> members = new LinkedHashSet<>();
        for (ImMessage other : session(sid).values()) {
            members.add(other.getSenderId());
            members.addAll(sReaders.getOrDefault(sid + "/" + other.getMsgSeq(), new LinkedHashSet<>()));
        }
        members.remove(msg.getSenderId());
        Set<String> readers = sReaders.getOrDefault(sid + "/" + msgSeq, new LinkedHashSet<>());
        ArrayList<ReceiptUserItem> read = new ArrayList<>();
        ArrayList<ReceiptUserItem> unread = new ArrayList<>();
        for (String member : members) {
            (readers.contains(member) ? read : unread).add(new ReceiptUserItem(member, member, 0, msg.getMsgType(), msg.getIsAccepted()));
        }
        return new Response<>(new MessageReceiptInfo(read, unread), SUCCESS, "");
    }

    /** A new conversation of the client id adds me; the server writes the join notice (operator: me) into it. */
    @Implementation
    protected static synchronized Response<Long> joinSessionByClientId(String clientId, String extra) {
        if (clientId == null || clientId.isEmpty()) {
            return new Response<>(null, NOT_FOUND, "empty client id");
        }
        Long sid = sClientSessions.get(clientId);
        if (sid == null) {
            sid = sNextSessionId++;
            sClientSessions.put(clientId, sid);
            receive(sid, ImMessageType.SessionJoin, new JSONObject(Map.of("operatorId", self())).toString(), 0, "");
        }
        return new Response<>(sid, SUCCESS, "");
    }

    @Implementation
    protected static Response<SessionJoinNotify> parseSessionJoinNotify(String notice) {
        try {
            return new Response<>(new SessionJoinNotify(new JSONObject(notice).getString("operatorId")), SUCCESS, "");
        } catch (JSONException e) {
            return new Response<>(null, BAD_DATA, "no join notice: " + notice);
        }
    }

    /** How long after sending a message its sender may withdraw it (server.properties im.withdraw-limit-sec). */
    @Implementation
    protected static Response<Long> getWithdrawTimeLimitByMsgId(long sid, long msgSeq) {
        return find(sid, msgSeq) == null ? new Response<>(null, NOT_FOUND, "no such message")
                : new Response<>(Long.parseLong(ShadowCommonInfo.server().getProperty("im.withdraw-limit-sec", "0")), SUCCESS, "");
    }

    /** The largest file a chat sends, in bytes (server.properties im.file-upload-limit-bytes; 0: no limit). */
    @Implementation
    protected static Response<Long> queryImFileUploadSizeLimit() {
        return new Response<>(Long.parseLong(ShadowCommonInfo.server().getProperty("im.file-upload-limit-bytes", "0")), SUCCESS, "");
    }

    /** This stand-in tells who read a message (getMessageReceiptInfo): read receipts are on. */
    @Implementation
    protected static Response<Boolean> queryReceiptMessageConfig() {
        return new Response<>(true, SUCCESS, "");
    }

    /** Chat files have preview links (getFilePreviewUrl): their preview is not closed. */
    @Implementation
    protected static Response<Boolean> queryCloseFilePreviewConfig() {
        return new Response<>(false, SUCCESS, "");
    }

    /** Whether a received voice converts to text by itself, as set (off until set). */
    private static boolean sAutoConvert;

    @Implementation
    protected static Response<Void> setEnableAutoConvert(boolean enable) {
        sAutoConvert = enable;
        return new Response<>(null, SUCCESS, "");
    }

    @Implementation
    protected static Response<Boolean> queryEnableAutoConvert() {
        return new Response<>(sAutoConvert, SUCCESS, "");
    }

    /**
     * The message's image is copied to path when that is a file path. The app passes the image's
     * file id instead: then the engine keeps the copy in its own store, the image's file (original
     * or thumbnail, by type) is local from now on, and observers hear that its transfer succeeded.
     * The answer is the transfer's file sequence.
     */
    @Implementation
    protected static void downloadImage(long sid, long msgSeq, String path, int type, Callback<Long> callback) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null || !new File(msg.getContent()).isFile()) {
            callback.onFailure(NOT_FOUND, "no such image");
            return;
        }
        boolean toStore = !new File(path).isAbsolute();
        File target = toStore ? storedImage(msg, type) : new File(path);
        try {
            target.getParentFile().mkdirs();
            Files.copy(new File(msg.getContent()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(NOT_FOUND, e.getMessage());
            return;
        }
        if (!toStore) {
            callback.onSuccess(fileSeq(msg));
            return;
        }
        downloadedSpecs(msg).add(type);
        ImFileInfo file = imageInfo(msg, type).getFile();
        callback.onSuccess(file.getFileSeq());
        for (ImChatObserver observer : sObservers) {
            observer.onImFileTransferStatusChanged(new ImFileTransferStatusNotifyData(SUCCESS, "", file));
        }
    }

    /** Image specifications (ImImageSpecifications) downloaded into the store, per held message. */
    private static final Map<ImMessage, Set<Integer>> sDownloadedImages = new WeakHashMap<>();

    private static Set<Integer> downloadedSpecs(ImMessage msg) {
        Set<Integer> specs = sDownloadedImages.get(msg);
        if (specs == null) {
            specs = new HashSet<>();
            sDownloadedImages.put(msg, specs);
        }
        return specs;
    }

    private static File storedImage(ImMessage msg, int spec) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "im_images/" + imageFileId(msg, spec));
    }

    private static String imageFileId(ImMessage msg, int spec) {
        return "image-" + msg.getSid() + "-" + msg.getMsgSeq() + "-" + spec;
    }

    /**
     * An image message's file in one specification. Images are sent as originals. The sender has
     * both files; a receiver has the thumbnail (the picture itself) and has the original once
     * downloaded. The original's file sequence is the image's (fileSeq); the thumbnail's is offset.
     */
    private static ImImageInfo imageInfo(ImMessage msg, int spec) {
        File source = new File(msg.getContent());
        String path = "";
        if (self().equals(msg.getSenderId()) || spec == ImImageSpecifications.Thumbnail) {
            path = source.getAbsolutePath();
        } else if (downloadedSpecs(msg).contains(spec)) {
            path = storedImage(msg, spec).getAbsolutePath();
        }
        long fileSeq = spec == ImImageSpecifications.Original ? fileSeq(msg) : THUMBNAIL_FILE_SEQ + fileSeq(msg);
        String name = source.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        int[] size = pictureSize(source);
        ImFileInfo file = new ImFileInfo(msg.getSid(), fileSeq, imageFileId(msg, spec), msg.getMsgSeq(), msg.getMsgId(),
                msg.getBornTime(), name, ext, path, source.length(), ImFileStatus.Normal,
                path.isEmpty() ? ImFileTransferStatus.Initial : ImFileTransferStatus.Success, self().equals(msg.getSenderId()), 0);
        return new ImImageInfo(file, new ImImageAttribute(size[0], size[1], spec, true));
    }

    /** A picture file's width and height, read from the file (0 for what is no picture). */
    static int[] pictureSize(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (file.isFile()) { // under native graphics, decoding a missing path leaves an empty file there
            BitmapFactory.decodeFile(file.getPath(), bounds);
        }
        return new int[] {Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)};
    }

    static final long THUMBNAIL_FILE_SEQ = 1_000_000_000L;
    /**
     * Each image, file, voice or video message's file sequence: one count for all sessions and meetings, as the engine numbers
     * its files, apart from the message seqs that other files take, and kept across tests as the app's picture cache is,
     * so no two files share one (the app keys a picture, a transfer and its progress by it).
     */
    private static final Map<ImMessage, Long> sFileSeqs = Collections.synchronizedMap(new WeakHashMap<>());
    private static long sLastFileSeq = 500_000_000L;

    private static long fileSeq(ImMessage msg) {
        return sFileSeqs.computeIfAbsent(msg, m -> ++sLastFileSeq);
    }

    @Implementation
    protected static Response<ImImageInfo> queryImImageInfoByMsgSeq(long sid, long msgSeq, int type) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null || msg.getMsgType() != ImMessageType.Image) {
            return new Response<>(null, NOT_FOUND, "no such image");
        }
        return new Response<>(imageInfo(msg, type), SUCCESS, "");
    }

    /** The session's image (and video) messages that the picture viewer's filter asks for, oldest first. */
    private static List<ImMessage> pictures(long sid, ArrayList<PictureViewerFilterType.Data> filter) {
        boolean images = false;
        boolean videos = false;
        for (PictureViewerFilterType.Data type : filter) {
            images |= type.getData() == PictureViewerFilterType.Image;
            videos |= type.getData() == PictureViewerFilterType.VideoKeyFrame;
        }
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage msg : session(sid).values()) {
            if (images && msg.getMsgType() == ImMessageType.Image || videos && msg.getMsgType() == ImMessageType.Video) {
                list.add(msg);
            }
        }
        return list;
    }

    /** The `limit` pictures just before msgSeq. */
    @Implementation
    protected static Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerBeforeMsgSeq(long sid, long msgSeq, int limit,
                                                                                             ArrayList<PictureViewerFilterType.Data> type) {
        List<ImMessage> older = new ArrayList<>();
        for (ImMessage msg : pictures(sid, type)) {
            if (msg.getMsgSeq() < msgSeq) {
                older.add(msg);
            }
        }
        return new Response<>(new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size())), SUCCESS, "");
    }

    /** The `limit` pictures just after msgSeq. */
    @Implementation
    protected static Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerAfterMsgSeq(long sid, long msgSeq, int limit,
                                                                                            ArrayList<PictureViewerFilterType.Data> type) {
        List<ImMessage> newer = new ArrayList<>();
        for (ImMessage msg : pictures(sid, type)) {
            if (msg.getMsgSeq() > msgSeq) {
                newer.add(msg);
            }
        }
        return new Response<>(new ArrayList<>(newer.subList(0, Math.min(limit, newer.size()))), SUCCESS, "");
    }

    /** The picture at msgSeq with up to `limit` pictures before and after it. */
    @Implementation
    protected static Response<ArrayList<ImMessage>> queryMoreImMessageInPictureViewerAroundMsgSeq(long sid, long msgSeq, int limit,
                                                                                             ArrayList<PictureViewerFilterType.Data> type) {
        ArrayList<ImMessage> page = queryMoreImMessageInPictureViewerBeforeMsgSeq(sid, msgSeq, limit, type).getData();
        for (ImMessage msg : pictures(sid, type)) {
            if (msg.getMsgSeq() == msgSeq) {
                page.add(msg);
            }
        }
        page.addAll(queryMoreImMessageInPictureViewerAfterMsgSeq(sid, msgSeq, limit, type).getData());
        return new Response<>(page, SUCCESS, "");
    }

    /** Local files are whole at once: a transfer of a known message's file is complete. */
    @Implementation
    protected static Response<ImFileTransferProgress> queryImFileTransferProgress(long fileSeq) {
        Transfer transfer = sTransfers.get(fileSeq);
        if (transfer != null) {
            return new Response<>(new ImFileTransferProgress(transfer.done, transfer.total), SUCCESS, "");
        }
        for (TreeMap<Long, ImMessage> msgs : sSessions.values()) {
            for (ImMessage msg : msgs.values()) {
                if (fileSeq == (msg.getMsgType() == ImMessageType.Image || isFileMsg(msg) ? fileSeq(msg) : msg.getMsgSeq())) {
                    long size = new File(msg.getContent()).length();
                    return new Response<>(new ImFileTransferProgress(size, size), SUCCESS, "");
                }
            }
        }
        return new Response<>(null, NOT_FOUND, "no such transfer");
    }

    /** A file transfer is running already. */
    static final int FILE_TRANSFERRING = 902306;
    /** Bytes that a download brings each CHUNK_MS on the main looper. */
    public static final int CHUNK_BYTES = 64 * 1024;
    public static final long CHUNK_MS = 100;

    /** A download of a received message's file (key: its fileSeq). */
    static final class Transfer {
        final long sid;
        final long msgSeq;
        final File target;
        volatile int status;
        volatile long done;
        final long total;

        Transfer(long sid, long msgSeq, File target, long total) {
            this.sid = sid;
            this.msgSeq = msgSeq;
            this.target = target;
            this.total = total;
        }
    }

    static final Map<Long, Transfer> sTransfers = new java.util.concurrent.ConcurrentHashMap<>();
    /** Voice message -> its duration, conversion state, text and fold. */
    static final Map<ImMessage, ImVoiceAttribute> sVoices = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * A message that another user sends into the session (the server side of this stand-in): the
     * file or voice at path stays on "the server" until this side downloads it. Returns its seq.
     */
    public static long receive(long sid, int msgType, String path, int durationMs, String senderId) {
        TreeMap<Long, ImMessage> msgs = session(sid);
        long seq = msgs.isEmpty() ? 1 : msgs.lastKey() + 1;
        ImMessage msg = new ImMessage();
        msg.setSid(sid).setMsgSeq(seq).setMsgId(seq).setMsgType(msgType).setContent(path).setMetadata("")
                .setSenderId(senderId).setSenderName(senderName(senderId)).setBornTime(System.currentTimeMillis()).setParentId(-1)
                .setRootId(-1).setIsVisible(true).setPosition((int) seq);
        msgs.put(seq, msg);
        if (msgType == ImMessageType.Voice) {
            sVoices.put(msg, new ImVoiceAttribute(durationMs, ImVoiceConvertStatus.Initial, "", false));
        }
        notify(sid, msg, true);
        ShadowMeetingIm.unreadChanged();
        return seq;
    }

    /** A video that another user sends, as created on their side (its key frame comes with it); its file stays on "the server". */
    public static long receiveVideo(long sid, CreateVideoMessageParam param, String senderId) {
        TreeMap<Long, ImMessage> msgs = session(sid);
        sVideos.put(sid + "/" + (msgs.isEmpty() ? 1 : msgs.lastKey() + 1), param);
        return receive(sid, ImMessageType.Video, param.getAbsoluteLocalVideoPath(), param.getDuration(), senderId);
    }

    private static boolean isFileMsg(ImMessage msg) {
        return msg != null && (msg.getMsgType() == ImMessageType.File || msg.getMsgType() == ImMessageType.Voice
                || msg.getMsgType() == ImMessageType.Video);
    }

    /** A message sent from here has its file local; a received one once its download is done. */
    static ImFileInfo fileInfo(ImMessage msg) {
        File source = new File(msg.getContent());
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        boolean mine = self().equals(msg.getSenderId());
        Transfer transfer = sTransfers.get(fileSeq(msg));
        String local = mine ? source.getPath() : "";
        int status = mine ? ImFileTransferStatus.Success : ImFileTransferStatus.Initial;
        if (!mine && transfer != null) {
            status = transfer.status;
            local = status == ImFileTransferStatus.Success ? transfer.target.getPath() : "";
        }
        return new ImFileInfo(msg.getSid(), fileSeq(msg), msg.getSid() + "-" + msg.getMsgSeq(), msg.getMsgSeq(),
                msg.getMsgId(), msg.getBornTime(), name, dot >= 0 ? name.substring(dot) : "", local, source.length(), 0,
                status, mine, 7);
    }

    private static void notifyTransfer(ImMessage msg) {
        ImFileTransferStatusNotifyData data = new ImFileTransferStatusNotifyData(SUCCESS, "", fileInfo(msg));
        for (ImChatObserver observer : sObservers) {
            observer.onImFileTransferStatusChanged(data);
        }
    }

    @Implementation
    protected static Response<ImFileInfo> queryImFileInfoByMsgSeq(long sid, long msgSeq) {
        ImMessage msg = find(sid, msgSeq);
        return isFileMsg(msg) ? new Response<>(fileInfo(msg), SUCCESS, "") : new Response<>(null, NOT_FOUND, "no such file");
    }

    /** Where a download with no path of its own is kept: the app's folder, a folder of the file's own key, the file's own name. */
    static File downloadTarget(String folder, String key, String name) {
        return new File(new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), folder), key), name);
    }

    /** Downloads the message's file (into the app's im_download folder, one folder per file, when path is empty), chunk by chunk. */
    @Implementation
    protected static void downloadFile(long sid, long msgSeq, String fileId, String path, Callback<Long> callback) {
        final ImMessage msg = find(sid, msgSeq);
        if (!isFileMsg(msg) || !fileInfo(msg).getFileId().equals(fileId)) {
            callback.onFailure(NOT_FOUND, "no such file");
            return;
        }
        Transfer running = sTransfers.get(fileSeq(msg));
        if (running != null && running.status == ImFileTransferStatus.Transfering) {
            callback.onFailure(FILE_TRANSFERRING, "transferring");
            return;
        }
        final File source = new File(msg.getContent());
        File target = path == null || path.isEmpty()
                ? downloadTarget("im_download", sid + "-" + fileSeq(msg), source.getName())
                : new File(path);
        target.getParentFile().mkdirs();
        target.delete();
        final Transfer transfer = new Transfer(sid, msgSeq, target, source.length());
        transfer.status = ImFileTransferStatus.Transfering;
        sTransfers.put(fileSeq(msg), transfer);
        notifyTransfer(msg);
        callback.onSuccess(fileSeq(msg));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (transfer.status != ImFileTransferStatus.Transfering || sTransfers.get(fileSeq(msg)) != transfer) {
                    return;
                }
                try (RandomAccessFile in = new RandomAccessFile(source, "r");
                     FileOutputStream out = new FileOutputStream(transfer.target, true)) {
                    byte[] buf = new byte[(int) Math.min(CHUNK_BYTES, transfer.total - transfer.done)];
                    in.seek(transfer.done);
                    in.readFully(buf);
                    out.write(buf);
                    transfer.done += buf.length;
                } catch (IOException e) {
                    transfer.status = ImFileTransferStatus.Failed;
                    notifyTransfer(msg);
                    return;
                }
                if (transfer.done < transfer.total) {
                    handler.postDelayed(this, CHUNK_MS);
                } else {
                    transfer.status = ImFileTransferStatus.Success;
                    notifyTransfer(msg);
                }
            }
        }, CHUNK_MS);
    }

    @Implementation
    protected static Response<Void> stopImFileTransfer(long fileSeq) {
        Transfer transfer = sTransfers.get(fileSeq);
        if (transfer == null || transfer.status != ImFileTransferStatus.Transfering) {
            return new Response<>(null, NOT_FOUND, "no such transfer");
        }
        transfer.status = ImFileTransferStatus.Canceled;
        transfer.target.delete();
        notifyTransfer(find(transfer.sid, transfer.msgSeq));
        return new Response<>(null, SUCCESS, "");
    }

    /** A voice message's file downloads as a file message's does, into the engine's store unless path is a file path (the app passes the file id). */
    @Implementation
    protected static void downloadVoice(long sid, long msgSeq, String path, Callback<Long> callback) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null || msg.getMsgType() != ImMessageType.Voice) {
            callback.onFailure(NOT_FOUND, "no such voice");
            return;
        }
        downloadFile(sid, msgSeq, fileInfo(msg).getFileId(), new File(path).isAbsolute() ? path : "", callback);
    }

    /** A video message's file downloads as a file message's does, into the engine's store unless path is a file path (the app passes the file id). */
    @Implementation
    protected static void downloadVideo(long sid, long msgSeq, String path, Callback<Long> callback) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null || msg.getMsgType() != ImMessageType.Video) {
            callback.onFailure(NOT_FOUND, "no such file");
            return;
        }
        downloadFile(sid, msgSeq, fileInfo(msg).getFileId(), new File(path).isAbsolute() ? path : "", callback);
    }

    /** A chat file is previewed on the file service of this machine, by its file id. */
    @Implementation
    protected static Response<String> getFilePreviewUrl(String fileId) {
        for (TreeMap<Long, ImMessage> msgs : sSessions.values()) {
            for (ImMessage msg : msgs.values()) {
                if (isFileMsg(msg) && fileInfo(msg).getFileId().equals(fileId)) {
                    return new Response<>("http://127.0.0.1/im/preview/" + fileId + "/" + fileInfo(msg).getName(), SUCCESS, "");
                }
            }
        }
        return new Response<>(null, NOT_FOUND, "no such file: " + fileId);
    }

    /** The files downloaded completely, by their file sequence. */
    static Map<Long, Transfer> downloaded() {
        Map<Long, Transfer> files = new TreeMap<>();
        sTransfers.forEach((seq, transfer) -> {
            if (transfer.status == ImFileTransferStatus.Success) {
                files.put(seq, transfer);
            }
        });
        return files;
    }

    private static DownloadedFileInfo downloadedFile(long seq, Transfer transfer) {
        String name = transfer.target.getName();
        return new DownloadedFileInfo(seq, name, transfer.target.getPath(), name.substring(name.lastIndexOf('.') + 1), transfer.total,
                transfer.target.lastModified());
    }

    /** The downloaded files of the given sequences, in their order; a sequence with none is left out. */
    @Implementation
    protected static Response<ArrayList<DownloadedFileInfo>> queryDownloadedFileListByFileSeqs(ArrayList<Long> fileSeqs) {
        ArrayList<DownloadedFileInfo> files = new ArrayList<>();
        for (Long seq : fileSeqs) {
            Transfer transfer = downloaded().get(seq);
            if (transfer != null) {
                files.add(downloadedFile(seq, transfer));
            }
        }
        return new Response<>(files, SUCCESS, "");
    }

    /**
     * The `limit` files downloaded last before time, newest first: of my messages (isUpload) or others', with one of the
     * extensions (any when none is given).
     */
    @Implementation
    protected static Response<ArrayList<DownloadedFileInfo>> queryDownloadedFileListBeforeDownloadTime(ArrayList<String> exts, boolean isUpload,
                                                                                                 long time, int limit) {
        ArrayList<DownloadedFileInfo> files = new ArrayList<>();
        downloaded().forEach((seq, transfer) -> {
            ImMessage msg = find(transfer.sid, transfer.msgSeq);
            DownloadedFileInfo file = downloadedFile(seq, transfer);
            if ((msg != null && self().equals(msg.getSenderId())) == isUpload && (exts.isEmpty() || exts.contains(file.getExt()))
                    && file.getDownloadTime() < time) {
                files.add(file);
            }
        });
        files.sort((a, b) -> Long.compare(b.getDownloadTime(), a.getDownloadTime()));
        return new Response<>(new ArrayList<>(files.subList(0, Math.min(limit, files.size()))), SUCCESS, "");
    }

    /** Deletes the downloaded copy; the message's file can be downloaded again. */
    @Implementation
    protected static Response<Void> deleteLocalFile(long fileSeq) {
        Transfer transfer = sTransfers.get(fileSeq);
        if (transfer == null || transfer.status != ImFileTransferStatus.Success) {
            return new Response<>(null, NOT_FOUND, "no local file");
        }
        sTransfers.remove(fileSeq);
        transfer.target.delete();
        return new Response<>(null, SUCCESS, "");
    }

    /** The voice was listened to: the message is accepted (no longer unread). */
    @Implementation
    protected static void setMessageAccepted(long sid, long msgSeq, Callback<Void> callback) {
        ImMessage msg = find(sid, msgSeq);
        if (msg == null) {
            callback.onFailure(NOT_FOUND, "no such message");
            return;
        }
        msg.setIsAccepted(true);
        notify(sid, msg, false);
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<ImVoiceInfo> queryImVoiceInfo(long sid, long msgSeq) {
        ImMessage msg = find(sid, msgSeq);
        ImVoiceAttribute voice = sVoices.get(msg);
        if (msg == null || voice == null) {
            return new Response<>(null, NOT_FOUND, "no such voice");
        }
        return new Response<>(new ImVoiceInfo(fileInfo(msg), voice), SUCCESS, "");
    }

    private static void notifyVoice(ImMessage msg, ImVoiceAttribute voice) {
        ImVoiceInfoChangedNotifyData data = new ImVoiceInfoChangedNotifyData(SUCCESS, "", new ImVoiceInfo(fileInfo(msg), voice));
        for (ImChatObserver observer : sObservers) {
            observer.onImVoiceInfoChanged(data);
        }
    }

    /** Converting now; the text (the transcript beside the voice file) follows on the main looper. */
    @Implementation
    protected static void convertVoice(long sid, long msgSeq, long fileSeq, Callback<Void> callback) {
        final ImMessage msg = find(sid, msgSeq);
        final ImVoiceAttribute voice = sVoices.get(msg);
        if (msg == null || voice == null) {
            callback.onFailure(NOT_FOUND, "no such voice");
            return;
        }
        voice.setConvertStatus(ImVoiceConvertStatus.Converting);
        voice.setIsContentFolded(false);
        notifyVoice(msg, voice);
        callback.onSuccess(null);
        new Handler(Looper.getMainLooper()).post(() -> {
            File transcript = new File(msg.getContent() + ".txt");
            try {
                voice.setContent(new String(Files.readAllBytes(transcript.toPath()), "UTF-8").trim());
                voice.setConvertStatus(ImVoiceConvertStatus.Success);
            } catch (IOException e) {
                voice.setConvertStatus(ImVoiceConvertStatus.Failed);
            }
            notifyVoice(msg, voice);
        });
    }

    @Implementation
    protected static void foldVoiceContent(long sid, long msgSeq, long fileSeq, Callback<Void> callback) {
        ImMessage msg = find(sid, msgSeq);
        ImVoiceAttribute voice = sVoices.get(msg);
        if (msg == null || voice == null) {
            callback.onFailure(NOT_FOUND, "no such voice");
            return;
        }
        voice.setIsContentFolded(true);
        notifyVoice(msg, voice);
        callback.onSuccess(null);
    }

    /** A video message's file as it was created here, by "sid/seq". */
    static final Map<String, CreateVideoMessageParam> sVideos = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A video message from me: it is sending until the app has prepared its file (the engine asks
     * for it through onSendImVideoMessage) and calls sendVideoMessage. ChatMessageService passes
     * the session first, then the params, the sender type and id.
     */
    @Implementation
    protected static void createVideoMessage(long sid, CreateVideoMessageParam param, long senderType, long senderId,
                                             Callback<Void> callback) {
        if (param == null || param.getAbsoluteLocalVideoPath() == null || param.getAbsoluteLocalVideoPath().isEmpty()) {
            callback.onFailure(NOT_FOUND, "no video");
            return;
        }
        TreeMap<Long, ImMessage> msgs = session(sid);
        long seq = msgs.isEmpty() ? 1 : msgs.lastKey() + 1;
        sVideos.put(sid + "/" + seq, param);
        ImMessage msg = add(sid, ImMessageType.Video, param.getAbsoluteLocalVideoPath(), "", -1);
        msg.setIsSending(true);
        callback.onSuccess(null);
        for (ImChatObserver observer : sObservers) {
            observer.onSendImVideoMessage(msg);
        }
    }

    /**
     * A video as it was created, with its key frame (which comes with the message); its file is the message's, local for
     * mine once prepared, for another's once downloaded (downloadVideo).
     */
    @Implementation
    protected static Response<ImVideoInfo> queryImVideoInfo(long sid, long msgSeq) {
        ImMessage msg = find(sid, msgSeq);
        CreateVideoMessageParam param = sVideos.get(sid + "/" + msgSeq);
        if (msg == null || param == null) {
            return new Response<>(null, NOT_FOUND, "no such video");
        }
        File video = new File(param.getAbsoluteLocalVideoPath());
        ImFileInfo file = fileInfo(msg);
        if (file.getIsUpload() && !video.isFile()) {
            file.setTransferStatus(ImFileTransferStatus.Initial);
        }
        ImImageInfo keyFrame = null;
        if (param.getAbsoluteLocalKeyFramePath() != null && !param.getAbsoluteLocalKeyFramePath().isEmpty()) {
            File frame = new File(param.getAbsoluteLocalKeyFramePath());
            keyFrame = new ImImageInfo(new ImFileInfo(sid, THUMBNAIL_FILE_SEQ + fileSeq(msg), sid + "-" + msgSeq + "-frame", msgSeq,
                    msg.getMsgId(), msg.getBornTime(), frame.getName(), "jpg", frame.getPath(), frame.length(), ImFileStatus.Normal,
                    ImFileTransferStatus.Success, file.getIsUpload(), 7),
                    new ImImageAttribute(param.getWidth(), param.getHeight(), ImImageSpecifications.Original, false));
        }
        return new Response<>(new ImVideoInfo(keyFrame, file, new ImVideoAttribute(param.getWidth(), param.getHeight(), param.getDuration(),
                param.getIsOriginal(), param.getAbsoluteOriginalVideoPath(), video.isFile())), SUCCESS, "");
    }

    /** ready: the app prepared the video's file, which is sent now; else the send fails. */
    @Implementation
    protected static void sendVideoMessage(boolean ready, long sid, long msgSeq, Callback<Void> callback) {
        ImMessage msg = find(sid, msgSeq);
        CreateVideoMessageParam param = sVideos.get(sid + "/" + msgSeq);
        if (msg == null || param == null) {
            callback.onFailure(NOT_FOUND, "no such video");
            return;
        }
        boolean sent = ready && new File(param.getAbsoluteLocalVideoPath()).isFile();
        msg.setIsSending(false);
        msg.setIsSendFailed(!sent);
        notify(sid, msg, false);
        if (sent) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(NOT_FOUND, "no video file");
        }
    }

    @Resetter
    public static void reset() {
        sSessions.clear();
        sObservers.clear();
        sClientSessions.clear();
        sNextSessionId = 1000;
        sSelfId = "self";
        sTransfers.clear();
        sVoices.clear();
        sReaders.clear();
        sNextRecordId = 0;
        sStickerFiles.clear();
        sCopies.clear();
        sAutoConvert = false;
    }
}
