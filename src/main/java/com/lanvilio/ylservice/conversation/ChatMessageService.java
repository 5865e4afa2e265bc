/*
 * Wraps the ImChat, ImSession, ImFlag, AppCenter, GlobalSearch and VideoTool calls behind
 * IChatMessageService and turns their raw message, file and receipt records into the app's
 * entities. Queries run as ThreadPool jobs: run() calls the library and converts the result off
 * the caller's thread, and onCallback hands it to the caller's CallBack. Send, download and flag
 * actions go through the library's own callbacks, and a result is dropped once the caller's
 * releasable is released. Two observers, registered by initialize() and removed by
 * uninitialized(), convert pushed notifications, enrich them in a pool job and post them on the UI
 * thread to five listener lists, filtered per session. A few config flags are cached in fields:
 * startup queries fill them and change notifications overwrite them.
 */
package com.lanvilio.ylservice.conversation;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.app_center.AppCenter;
import com.lanvilio.aqua.app_center.AppCenterObserver;
import com.lanvilio.aqua.app_center.FileTransferProgress;
import com.lanvilio.aqua.app_center.FileTransferStatusNotifyData;
import com.lanvilio.aqua.global_search.BizMatchContent;
import com.lanvilio.aqua.global_search.BizMatchRecord;
import com.lanvilio.aqua.global_search.BizMatchRecords;
import com.lanvilio.aqua.global_search.GlobalSearch;
import com.lanvilio.aqua.global_search.MatchContent;
import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.DeleteInfo;
import com.lanvilio.aqua.im_chat.DownloadedFileInfo;
import com.lanvilio.aqua.im_chat.ImChat;
import com.lanvilio.aqua.im_chat.ImChatObserver;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImFileTransferProgress;
import com.lanvilio.aqua.im_chat.ImFileTransferStatusNotifyData;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.im_chat.ImMessageAroundPageInfo;
import com.lanvilio.aqua.im_chat.ImMessageItem;
import com.lanvilio.aqua.im_chat.ImMessageNotifyData;
import com.lanvilio.aqua.im_chat.ImMessagePageInfo;
import com.lanvilio.aqua.im_chat.ImOperatorInfo;
import com.lanvilio.aqua.im_chat.ImVoiceInfoChangedNotifyData;
import com.lanvilio.aqua.im_chat.MessageReceiptInfo;
import com.lanvilio.aqua.im_chat.PictureViewerFilterType;
import com.lanvilio.aqua.im_chat.ReceiptUserItem;
import com.lanvilio.aqua.im_flag.ImFlag;
import com.lanvilio.aqua.im_session.ImSession;
import com.lanvilio.aqua.video_tool.VideoTool;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.utils.permission.PermissionParseUtil;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.chat.bean.ChatDraftEntity;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImOperateEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.chat.bean.ReadReceiptBeanList;
import com.lanvilio.ylservice.chat.bean.ReadReceiptEntity;
import com.lanvilio.ylservice.chat.bean.video.ChatVideoParams;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;
import com.lanvilio.ylservice.conversation.bean.ImVoiceNotifyEntity;
import com.lanvilio.ylservice.conversation.utils.ChatMsgParseUtil;
import com.lanvilio.ylservice.conversation.utils.ContactUtil;
import com.lanvilio.ylservice.conversation.utils.ConversationParseUtil;
import com.lanvilio.ylservice.favorite.FavoriteService;
import com.lanvilio.ylservice.sticker.StickerService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached only through getInstance(). It keeps the listener lists and cached config
 * flags that the inner observer classes read and write, so those observers must belong to this one
 * instance.
 */
public class ChatMessageService extends AbsService implements IChatMessageService {
    private static final String TAG = "ChatMessageService";

    /**
     * Separate log tag, used only by onAppPushMessageSynced to record which session:sequence pairs
     * were delivered. This keeps that path apart from the general TAG output.
     */
    private static final String PROCESS_NOTIFICATION = "PROCESS_NOTIFICATION";

    private static IContactServiceRouter contactService;
    /**
     * Kept so uninitialized() can pass the same instance to removeObserver. A non-null value also
     * marks the observer as registered, so initialize() adds it at most once until uninitialized()
     * clears the field.
     */
    private SimpleImChatObserver mChatObserver;
    private SimpleAppCenterObserver mAppCenterObserver;
    /**
     * Receives message updates, voice-info changes, IM file transfer status, sent video messages
     * and file-preview config changes. All five lists are copy-on-write: the UI-thread dispatch
     * loop walks a snapshot, so a listener added or removed during dispatch does not disturb it.
     */
    private final List<IChatMessageListener> mChatMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives onImMessageAdded notifications only.
     */
    private final List<IChatMessageListener> mChatMessageAddListeners = new CopyOnWriteArrayList<>();
    /**
     * Shared by two notifications. onImMessageSynced and onImMessageUpdateSynced both dispatch
     * here, each to a different listener method.
     */
    private final List<IChatMessageListener> mChatMessageSyncedListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives app push synced messages only.
     */
    private final List<IChatMessageListener> mChatMessageNotifyListeners = new CopyOnWriteArrayList<>();
    /**
     * Fed by the AppCenter observer with URL file transfer status, not by the IM observer.
     */
    private final List<IChatMessageListener> mChatUrlFileListeners = new CopyOnWriteArrayList<>();
    /**
     * Three states: null means not yet known, so queryReceiptMessageEnable() asks ImChat. A
     * successful query or onReceiptMessageConfigChanged fills it in, and a null value reads as
     * disabled.
     */
    private Boolean isReadReceiptEnable = null;
    /**
     * Also three states. It stays null until the queryFilePreviewEnable job or
     * onCloseFilePreviewConfigChanged sets it, and getFilePreviewEnable() reads null as disabled.
     * It holds the inverse of the close-file-preview config.
     */
    private Boolean isEnableFilePreview;

    /**
     * Volatile because asyncWithdrawConfig's finish and the observer callback write it from other
     * threads while isEnableWithdrawOther() reads it. It starts true and stays true when the
     * config query fails or returns null.
     */
    private volatile boolean isEnableWithdrawnOtherConfig = true;

    /**
     * Returns the one instance held by Holder. The JVM builds it the first time Holder is touched,
     * so this method needs no lock.
     */
    public static ChatMessageService getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private ChatMessageService() {

    }

    /**
     * JSON keys shared by toJSONString and formatJSONString. Renaming either one means strings
     * written with the old key are read back with that field missing.
     */
    private static final String TAG_CONTENT = "content";
    private static final String TAG_REFERRED_ID = "referredID";

    /**
     * Tells whether at least one listener wants this session, so an observer can skip converting
     * messages that nobody will receive. An empty list gives false. postChatEvent later checks
     * each listener again and delivers only to those that accept.
     */
    private boolean needDealWithListeners(List<IChatMessageListener> listeners, long sessionId) {
        if (listeners.isEmpty()) {
            return false;
        }
        for (IChatMessageListener listener : listeners) {
            if (listener.needDealWith(sessionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one log line per entity with its session, sequence, id, time, content, position and
     * send state. A null item gets a short line instead.
     */
    private void printChatMessageEntityList(String tag, long sessionId, List<ChatMessageEntity> chatMessageEntityList) {
        for (int i = 0; i < chatMessageEntityList.size(); i++) {
            ChatMessageEntity chatMessageEntity = chatMessageEntityList.get(i);
            if (chatMessageEntity != null) {
                YLog.i(TAG,
                        tag + "："
                                + "sessionId："
                                + sessionId
                                + "，msgSessionId："
                                + chatMessageEntity.getSessionId()
                                + "，msgSeq："
                                + chatMessageEntity.getMsgSeq()
                                + "，msgId："
                                + chatMessageEntity.getMsgId()
                                + "，bornTime："
                                + chatMessageEntity.getBornTime()
                                + "，content："
                                + chatMessageEntity.getContent()
                                + "，position："
                                + chatMessageEntity.getPosition()
                                + "，isSendFailed："
                                + chatMessageEntity.isSendFailed()
                                + "，isSending："
                                + chatMessageEntity.isSending()
                );
            } else {
                YLog.i(TAG, tag + "：" + "sessionId：" + sessionId + "，item is null");
            }
        }
    }

    /**
     * Converts the raw messages of one notification and skips null entries. Unlike
     * convertMessageEntityList it does not drop subType 1 messages and does not run
     * parseConsumingProperties; the observers run that step afterwards in a pool job.
     */
    private List<ChatMessageEntity> getChatMessageEntityList(final ImMessageNotifyData data) {
        List<ChatMessageEntity> chatMessageEntityList = new ArrayList<>();
        ArrayList<ImMessage> imMessageList = data.getImMessages();
        for (int i = 0; i < imMessageList.size(); i++) {
            final ImMessage imMessage = imMessageList.get(i);
            if (imMessage != null) {
                ChatMessageEntity chatMessageEntity = ChatMessageService.convertMessageEntity(imMessage);
                chatMessageEntityList.add(chatMessageEntity);
            }
        }
        return chatMessageEntityList;
    }

    /**
     * Fills the fields that need more lookups: metadata, the quoted parent message, per-message
     * parsing, and sender and withdrawer contacts. Contact ids go into a set first, so one batch
     * ContactUtil.getOrgNodeByIds call serves the whole list; a sender on ten messages is looked
     * up once. Parents are fetched through a blocking ImChat call per message that has one, which
     * is why the observers run this inside pool jobs. Null or empty input returns at once.
     */
    private static void parseConsumingProperties(List<ChatMessageEntity> messageEntities) {
        if (messageEntities == null || messageEntities.isEmpty()) {
            return;
        }

        Set<String> contactIds = new HashSet<>();

        // First pass: collect ids and parse each message. The entities are changed in place and
        // the list is only read, so an immutable list works as input.
        for (int i = 0; i < messageEntities.size(); i++) {
            ChatMessageEntity messageEntity = messageEntities.get(i);

            if (!TextUtils.isEmpty(messageEntity.getSenderId())) {
                contactIds.add(messageEntity.getSenderId());
            }

            if (!TextUtils.isEmpty(messageEntity.getWithdrawUserId())) {
                contactIds.add(messageEntity.getWithdrawUserId());
            }

            if (!TextUtils.isEmpty(messageEntity.getMetadata())) {
                ChatMsgParseUtil.parseMetaData(messageEntity);
            }

            // The parent is loaded by message id from the same session and converted. A null
            // response leaves parentMsg unset and is only logged.
            if (messageEntity.haveParent()) {
                long parentId = messageEntity.getParentId();
                ChatMessageEntity parent = convertMessageEntity(ImChat.getImMessageByMsgId(messageEntity.getSessionId(),parentId).getData());
                if (parent != null) {
                    // 不考虑parent内部的parent。
                    parent.setParentId(-1L);
                    // The parent is enriched as a one-element list, so its own sender and metadata
                    // get resolved. Its parent id was cleared just before, which keeps the
                    // recursive call from fetching one more level.
                    List<ChatMessageEntity> list = new ArrayList<>();
                    list.add(parent);
                    parseConsumingProperties(list);
                    messageEntity.setParentMsg(parent);
                } else {
                    YLog.i(TAG,"parseConsumingProperties--parent is null ,parentId="+parentId);
                }
            }
            // Runs for every message, with or without metadata, and receives the shared id set
            // before the batch lookup below is made.
            ChatMsgParseUtil.parseMsgData(messageEntity, null, false, contactIds);
        }

        // One batch lookup over the deduplicated ids. findContactById then searches this result
        // once for each message.
        List<ContactNodeEntity> contactNodeList = ContactUtil.getOrgNodeByIds(new ArrayList<>(contactIds));
        // Second pass: attach contacts. findContactById never returns null, so a sender missing
        // from the batch result still gets a node that carries only its id.
        for (int i = 0; i < messageEntities.size(); i++) {
            ChatMessageEntity messageEntity = messageEntities.get(i);
            if (messageEntity != null) {
                if (!TextUtils.isEmpty(messageEntity.getSenderId())) {
                    messageEntity.setSender(findContactById(contactNodeList, messageEntity.getSenderId()));
                }
                if (!TextUtils.isEmpty(messageEntity.getWithdrawUserId())) {
                    messageEntity.setWithdrawUser(findContactById(contactNodeList, messageEntity.getWithdrawUserId()));
                }
                ChatMsgParseUtil.setMsgContact(messageEntity, contactNodeList);
            }
        }
    }

    /**
     * Linear search by id that skips null nodes. When nothing matches, it returns a new node with
     * only the id set instead of null. For example, userId "u7" absent from the list yields a node
     * whose id is "u7" and whose other fields keep their defaults.
     */
    public static ContactNodeEntity findContactById(List<ContactNodeEntity> list, String userId) {
        for (ContactNodeEntity node : list) {
            if (node != null && TextUtils.equals(node.getId(), userId)) {
                return node;
            }
        }
        ContactNodeEntity node = new ContactNodeEntity();
        node.setId(userId);
        return node;
    }

    /**
     * Maps one ImMessage to a ChatMessageEntity field by field and returns null for null input.
     * Contacts and the parent message are not resolved here; parseConsumingProperties adds them.
     */
    public static ChatMessageEntity convertMessageEntity(ImMessage imMessage) {
        if (imMessage == null) {
            return null;
        }
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        // The entity's string id is the sequence number, e.g. msgSeq 1024 gives id "1024".
        chatMessageEntity.setId(String.valueOf(imMessage.getMsgSeq()));
        chatMessageEntity.setMsgSeq(imMessage.getMsgSeq());
        chatMessageEntity.setMsgId(imMessage.getMsgId());
        chatMessageEntity.setSessionId(imMessage.getSid());
        chatMessageEntity.setBornTime(imMessage.getBornTime());
        chatMessageEntity.setMsgType(ConversationParseUtil.convertMessageType(imMessage.getMsgType()));
        // A converted type of 0 is logged together with the raw type, but the entity is still
        // built and returned.
        if (chatMessageEntity.getMsgType() == 0) {
            YLog.e(TAG, "convertMessageEntity unknown msgType:msgId="+imMessage.getMsgId()+",msgSeq="+imMessage.getMsgSeq()+",msgType=" + imMessage.getMsgType());
        }
        chatMessageEntity.setIsAtMe(imMessage.getIsAtMe());
        chatMessageEntity.setIsAtAll(imMessage.getIsAtAll());
        chatMessageEntity.setContent(imMessage.getContent());
        chatMessageEntity.setSending(imMessage.getIsSending());
        chatMessageEntity.setSendFailed(imMessage.getIsSendFailed());
        chatMessageEntity.setDeleted(imMessage.getIsDeleted());
        chatMessageEntity.setWithdrawUserId(imMessage.getWithdrawUserId());
        chatMessageEntity.setParentId(imMessage.getParentId());
        // convertMessageStateType is handed the partly filled entity, so it sees only the fields
        // set above this line.
        chatMessageEntity.setMsgStateType(ConversationParseUtil.convertMessageStateType(chatMessageEntity));
        chatMessageEntity.setPosition(imMessage.getPosition());
        chatMessageEntity.setMetadata(imMessage.getMetadata());
        chatMessageEntity.setIsReceiverRead(imMessage.getIsReceiptRead());
        chatMessageEntity.setNeedReadCount(imMessage.getReceiptReadTotalNum());
        chatMessageEntity.setHasReadCount(imMessage.getReceiptReadNum());
        chatMessageEntity.setIsNeedReadReceipt(imMessage.getNeedReceipt());
        chatMessageEntity.setSenderType(ChatMsgParseUtil.convertUiMessageSenderType(imMessage.getSenderType()));
        chatMessageEntity.setSubType(ChatMsgParseUtil.convertUiMessageSubType(imMessage.getSubType()));
        chatMessageEntity.setSenderName(imMessage.getSenderName());

        // The sender id goes into a different field depending on the converted sender type. Type 0
        // keeps it as the string senderId. Type 1 parses it into the int senderUserId, and a
        // non-numeric id makes Integer.parseInt throw. Any other type stores neither field.
        switch (chatMessageEntity.getSenderType()) {
            case 0:
                chatMessageEntity.setSenderId(imMessage.getSenderId());
                break;
            case 1:
                chatMessageEntity.setSenderUserId(Integer.parseInt(imMessage.getSenderId()));
                break;
            default:
                break;
        }

        ArrayList<String> atUserCacheList = imMessage.getAtUserReceiptReadList();
        // Copied into a new ArrayList, so the entity does not hold the same list object as the
        // ImMessage.
        chatMessageEntity.setAtUserReceiptReadList(new ArrayList<>(atUserCacheList));
        // Operator info is parsed only when metadata is present. parseImOperateEntity makes a
        // blocking ImChat call.
        if (!TextUtils.isEmpty(imMessage.getMetadata())) {
            chatMessageEntity.setReceptionistInfo(parseImOperateEntity(imMessage.getMetadata()));
        }
        chatMessageEntity.setIsAccepted(imMessage.getIsAccepted());
        chatMessageEntity.setFlag(imMessage.getIsFlag());
        chatMessageEntity.setPermission(PermissionParseUtil.parsePermissionItem(imMessage.getMsgPermission()));
        return chatMessageEntity;
    }

    /**
     * Converts a page of messages and enriches them. Null input returns null, not an empty list,
     * so a page can carry a null list. Null items and subType 1 items are left out. Example: 5
     * messages, one with subType 1 and one null, give a list of 3. parseConsumingProperties then
     * resolves their contacts and parents.
     */
    public static List<ChatMessageEntity> convertMessageEntityList(ArrayList<ImMessage> imMessages) {
        List<ChatMessageEntity> chatMessageEntities = new ArrayList<>();
        if (imMessages == null) {
            YLog.i(TAG, "listImMessage == null");
            return null;
        }

        for (final ImMessage imMessage : imMessages) {
            if (imMessage != null) {
                if (imMessage.getSubType() == 1) {
                    continue;
                }
                chatMessageEntities.add(convertMessageEntity(imMessage));
            }
        }
        parseConsumingProperties(chatMessageEntities);
        YLog.i(TAG, "convertMessageEntityList size == " + chatMessageEntities.size());

        return chatMessageEntities;
    }

    /**
     * Builds an entity for an item inside a chat record, with fewer fields than
     * convertMessageEntity: no msgSeq, string id, send state, sender type or receipt data.
     * referredId is stored as the record content, and the sender id always goes to senderId.
     */
    public static ChatMessageEntity convertRecordMessageEntity(ImMessageItem imMessageItem, String referredId) {
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.setRecordContent(referredId);
        chatMessageEntity.setMsgId(imMessageItem.getMsgId());
        chatMessageEntity.setSessionId(imMessageItem.getSid());
        chatMessageEntity.setBornTime(imMessageItem.getBornTime());
        chatMessageEntity.setMsgType(ConversationParseUtil.convertMessageType(imMessageItem.getMsgType()));
        chatMessageEntity.setSenderId(imMessageItem.getSenderId());
        chatMessageEntity.setContent(imMessageItem.getContent());
        chatMessageEntity.setParentId(imMessageItem.getParentId());
        chatMessageEntity.setPosition(imMessageItem.getPosition());
        chatMessageEntity.setMetadata(imMessageItem.getMetadata());
        chatMessageEntity.setPermission(PermissionParseUtil.parsePermissionItem(imMessageItem.getMsgPermission()));
        if (!TextUtils.isEmpty(imMessageItem.getMetadata())) {
            chatMessageEntity.setReceptionistInfo(parseImOperateEntity(imMessageItem.getMetadata()));
        }
        return chatMessageEntity;
    }

    /**
     * Unlike convertMessageEntityList, null input gives an empty list and nothing is filtered by
     * subType. Every non-null item is converted with the same referredId and then enriched.
     */
    private static List<ChatMessageEntity> convertRecordMessageEntityList(ArrayList<ImMessageItem> imMessageItemList, String referredId) {
        List<ChatMessageEntity> chatMessageEntities = new ArrayList<>();
        if (imMessageItemList == null) {
            YLog.i(TAG, "convertRecordMsgEntityList listImMessage == null");
            return chatMessageEntities;
        }
        ImMessageItem item;
        for (int i = 0; i < imMessageItemList.size(); i++) {
            item = imMessageItemList.get(i);
            if (item != null) {
                chatMessageEntities.add(convertRecordMessageEntity(item, referredId));
            }
        }
        parseConsumingProperties(chatMessageEntities);
        YLog.i(TAG, "convertMessageEntityList size == " + chatMessageEntities.size());

        return chatMessageEntities;
    }

    /**
     * Registers each observer only when it is not already held, so repeated calls add no
     * duplicates. It then starts the async withdraw-config query and the file-preview query, and
     * initializes the favorite and sticker services. Config fields read before those jobs finish
     * still hold their defaults.
     */
    public void initialize() {
        //need remove observer when uninitialized
        if (mChatObserver == null) {
            mChatObserver = new SimpleImChatObserver();
            ImChat.addObserver(mChatObserver);
        }

        if (mAppCenterObserver == null) {
            mAppCenterObserver = new SimpleAppCenterObserver();
            AppCenter.addObserver(mAppCenterObserver);
        }

        asyncWithdrawConfig();
        FavoriteService.getInstance().initialize();
        StickerService.getInstance().initialize();
        queryFilePreviewEnable();
    }

    /**
     * Removes both observers and clears the fields, so a later initialize() registers fresh ones.
     * It also tears down the favorite and sticker services. The cached config fields keep their
     * values.
     */
    public synchronized void uninitialized() {
        if (mChatObserver != null) {
            ImChat.removeObserver(mChatObserver);
        }
        if (mAppCenterObserver != null) {
            AppCenter.removeObserver(mAppCenterObserver);
        }

        mChatObserver = null;
        mAppCenterObserver = null;
        FavoriteService.getInstance().uninitialized();
        StickerService.getInstance().uninitialized();
    }

    /**
     * The contains check ignores duplicate adds, so a listener registered twice is still notified
     * once per event. The other four add methods follow the same rule.
     */
    @Override
    public void addChatListener(IChatMessageListener chatListener) {
        if (!mChatMessageListeners.contains(chatListener)) {
            mChatMessageListeners.add(chatListener);
        }
    }

    @Override
    public void removeChatListener(IChatMessageListener chatListener) {
        // Removing a listener that is not in the list changes nothing.
        mChatMessageListeners.remove(chatListener);
    }

    @Override
    public void addChatMsgAddListener(IChatMessageListener chatListener) {
        if (!mChatMessageAddListeners.contains(chatListener)) {
            mChatMessageAddListeners.add(chatListener);
        }
    }

    @Override
    public void removeChatMsgAddListener(IChatMessageListener chatListener) {
        mChatMessageAddListeners.remove(chatListener);
    }

    @Override
    public void addChatMsgSyncedListener(IChatMessageListener chatListener) {
        if (!mChatMessageSyncedListeners.contains(chatListener)) {
            mChatMessageSyncedListeners.add(chatListener);
        }
    }

    @Override
    public void removeChatMsgSyncedListener(IChatMessageListener chatListener) {
        mChatMessageSyncedListeners.remove(chatListener);
    }

    @Override
    public void addChatMsgNotifyListener(IChatMessageListener chatListener) {
        if (!mChatMessageNotifyListeners.contains(chatListener)) {
            mChatMessageNotifyListeners.add(chatListener);
        }
    }

    @Override
    public void removeChatMsgNotifyListener(IChatMessageListener chatListener) {
        mChatMessageNotifyListeners.remove(chatListener);
    }

    @Override
    public void addChatUrlFileListener(IChatMessageListener chatListener) {
        if (!mChatUrlFileListeners.contains(chatListener)) {
            mChatUrlFileListeners.add(chatListener);
        }
    }

    @Override
    public void removeChatUrlFileListener(IChatMessageListener chatListener) {
        mChatUrlFileListeners.remove(chatListener);
    }

    /**
     * Runs the whole loop on the UI thread through runOnUiThread and calls function only for
     * non-null listeners whose needDealWith accepts the session. The copy-on-write list means the
     * loop sees the listeners present when it starts, which may differ from the ones
     * needDealWithListeners checked earlier.
     */
    protected void postChatEvent(final List<IChatMessageListener> listeners, final long sessionId, final Function<IChatMessageListener> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IChatMessageListener listener : listeners) {
                    if (listener == null) continue;
                    //使用listener自身的filter过滤
                    if (listener.needDealWith(sessionId)) {
                        function.doSomething(listener);
                    }
                }
            }
        });
    }

    /**
     * Same as the overload above but delivers to every non-null listener, for events not tied to
     * one session such as sent videos and the preview config.
     */
    protected void postChatEvent(final List<IChatMessageListener> listeners, final Function<IChatMessageListener> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IChatMessageListener listener : listeners) {
                    if (listener == null) continue;
                    function.doSomething(listener);
                }
            }
        });
    }

    /**
     * Loads the page of older messages before beginSeq in a pool job. run() always returns a
     * ResponseData that carries ImChat's bizCode and message, so failures also reach onSuccess and
     * the caller must check the code. When ImChat returns no data, the page is empty and keeps its
     * default flags. Only hasMoreBefore is set.
     */
    @Override
    public AsyncTask getMoreImMessageListBeforeMsgSeq2(final long sessionId, long beginSeq, long queryItemTime, int limit, final CallBack<ResponseData<ChatPageEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ChatPageEntity>>("getMoreImMessageListBeforeMsgSeq2", callBack) {
            @Override
            public void onCallback(final ResponseData<ChatPageEntity> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<ChatPageEntity> run() {
                // Blocking call, made on the pool thread rather than the caller's.
                Response<ImMessagePageInfo> imMessageListResponse = ImChat.getMoreImMessageListBeforeMsgSeq2(sessionId, beginSeq, queryItemTime, limit);
                ResponseData<ChatPageEntity> responseData = new ResponseData<>();
                ChatPageEntity chatPageEntity = new ChatPageEntity();
                if (imMessageListResponse.getData() != null) {
                    List<ChatMessageEntity> imMessageList = ChatMessageService.convertMessageEntityList(imMessageListResponse.getData().getImMessages());
                    chatPageEntity.setHasMoreBefore(imMessageListResponse.getData().getHasMore());
                    chatPageEntity.setList(imMessageList);
                }
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(chatPageEntity);
                return responseData;
            }
        });
    }

    /**
     * Mirror of the query above for newer messages. Only hasMoreAfter is set, and a response with
     * null data is logged with the session and sequence.
     */
    @Override
    public AsyncTask getMoreImMessageListAfterMsgSeq2(final long sessionId, long beginSeq, long queryItemTime, int limit, final CallBack<ResponseData<ChatPageEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ChatPageEntity>>("getMoreImMessageListAfterMsgSeq2", callBack) {
            @Override
            public void onCallback(final ResponseData<ChatPageEntity> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<ChatPageEntity> run() {
                Response<ImMessagePageInfo> imMessageListResponse = ImChat.getMoreImMessageListAfterMsgSeq2(sessionId, beginSeq, queryItemTime, limit);
                ResponseData<ChatPageEntity> responseData = new ResponseData<>();
                ChatPageEntity chatPageEntity = new ChatPageEntity();
                if (imMessageListResponse.getData() != null) {
                    List<ChatMessageEntity> imMessageList = ChatMessageService.convertMessageEntityList(imMessageListResponse.getData().getImMessages());
                    chatPageEntity.setHasMoreAfter(imMessageListResponse.getData().getHasMore());
                    chatPageEntity.setList(imMessageList);
                } else {
                    YLog.i(TAG, "getMoreImMessageListAfterMsgSeq2 data is null sessionId:" + sessionId + " msgSeq:" + beginSeq);
                }
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(chatPageEntity);
                return responseData;
            }
        });
    }

    /**
     * Loads a window around beginSeq. Besides both hasMore flags, it copies beforeCount and
     * afterCount from ImChat's page info.
     */
    @Override
    public AsyncTask getMoreImMessageListAroundMsgSeq2(final long sessionId, long beginSeq, long queryItemTime, int limit, final CallBack<ResponseData<ChatPageEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ChatPageEntity>>("getMoreImMessageListAroundMsgSeq2", callBack) {
            @Override
            public void onCallback(final ResponseData<ChatPageEntity> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<ChatPageEntity> run() {
                Response<ImMessageAroundPageInfo> imMessageListResponse = ImChat.getMoreImMessageListAroundMsgSeq2(sessionId, beginSeq, queryItemTime, limit);
                ResponseData<ChatPageEntity> responseData = new ResponseData<>();
                ChatPageEntity chatPageEntity = new ChatPageEntity();
                if (imMessageListResponse.getData() != null) {
                    List<ChatMessageEntity> imMessageList = ChatMessageService.convertMessageEntityList(imMessageListResponse.getData().getImMessages());
                    chatPageEntity.setHasMoreBefore(imMessageListResponse.getData().getHasMoreBefore());
                    chatPageEntity.setHasMoreAfter(imMessageListResponse.getData().getHasMoreAfter());
                    chatPageEntity.setBeforeCount(imMessageListResponse.getData().getBeforeCount());
                    chatPageEntity.setAfterCount(imMessageListResponse.getData().getAfterCount());
                    chatPageEntity.setList(imMessageList);
                } else {
                    YLog.i(TAG, "getMoreImMessageListAroundMsgSeq2 data is null sessionId:" + sessionId + " msgSeq:" + beginSeq);
                }
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(chatPageEntity);
                return responseData;
            }
        });
    }

    /**
     * Fetches the first-level messages of a chat record, and every entity carries referredId as
     * its record content. A null list from ImChat becomes an empty list, so data is never null and
     * the code tells the outcome.
     */
    @Override
    public AsyncTask getChatRecordFirstSubMessage(long msgSeq, final String referredId, final CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<ChatMessageEntity>>>("getChatRecordFirstSubMessage", callBack) {
            @Override
            public void onCallback(final ResponseData<List<ChatMessageEntity>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<ChatMessageEntity>> run() {
                Response<ArrayList<ImMessageItem>> imMessageListResponse = ImChat.getChatRecordFirstSubMessage(msgSeq, referredId);
                ResponseData<List<ChatMessageEntity>> responseData = new ResponseData<>();
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(ChatMessageService.convertRecordMessageEntityList(imMessageListResponse.getData(), referredId));
                return responseData;
            }
        });
    }

    /**
     * Same flow for a record saved as a favorite, keyed by id. favContent takes the place of
     * referredId and becomes each entity's record content.
     */
    @Override
    public AsyncTask getFavChatRecordFirstSubMessage(long id, final String favContent, final CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<ChatMessageEntity>>>("getFavChatRecordFirstSubMessage", callBack) {
            @Override
            public void onCallback(final ResponseData<List<ChatMessageEntity>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<ChatMessageEntity>> run() {
                Response<ArrayList<ImMessageItem>> imMessageListResponse = ImChat.getFavChatRecordFirstSubMessage(id, favContent);
                ResponseData<List<ChatMessageEntity>> responseData = new ResponseData<>();
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(ChatMessageService.convertRecordMessageEntityList(imMessageListResponse.getData(), favContent));
                return responseData;
            }
        });
    }


    /**
     * Same flow for a record nested in another record, keyed only by referredId.
     */
    @Override
    public AsyncTask getChatRecordInnerSubMessage(final String referredId, final CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<ChatMessageEntity>>>("getChatRecordInnerSubMessage", callBack) {
            @Override
            public void onCallback(final ResponseData<List<ChatMessageEntity>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<ChatMessageEntity>> run() {
                Response<ArrayList<ImMessageItem>> imMessageListResponse = ImChat.getChatRecordInnerSubMessage(referredId);
                ResponseData<List<ChatMessageEntity>> responseData = new ResponseData<>();
                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(ChatMessageService.convertRecordMessageEntityList(imMessageListResponse.getData(), referredId));
                return responseData;
            }
        });
    }

    /**
     * Runs ImChat.queryUnreadAtImMessageList for the session after lastReadMsgSeq.
     * convertMessageEntityList returns null for a null list, so data may be null while the code
     * still shows ImChat's result.
     */
    @Override
    public AsyncTask getUnreadAtImMessageList(final long sessionId, long lastReadMsgSeq, final CallBack<ResponseData<List<ChatMessageEntity>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<ChatMessageEntity>>>("getUnreadAtImMessageList", callBack) {
            @Override
            public void onCallback(final ResponseData<List<ChatMessageEntity>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<ChatMessageEntity>> run() {
                Response<ArrayList<ImMessage>> imMessageListResponse = ImChat.queryUnreadAtImMessageList(sessionId, lastReadMsgSeq);
                ResponseData<List<ChatMessageEntity>> responseData = new ResponseData<>();

                responseData.setCode(imMessageListResponse.getBizCode());
                responseData.setMsg(imMessageListResponse.getMessage());
                responseData.setData(ChatMessageService.convertMessageEntityList(imMessageListResponse.getData()));
                return responseData;
            }
        });
    }

    /**
     * Async wrapper around the blocking overload below. A null result, which happens when ImChat
     * returns no list, goes to onFailure(null); an empty list goes to onSuccess.
     */
    @Override
    public AsyncTask getImMessageListByMsgSeq(final List<Long> msgSeqList, final CallBack<List<ChatMessageEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ChatMessageEntity>>("getImMessageListByMsgSeq", callBack) {
            @Override
            public void onCallback(final List<ChatMessageEntity> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);

            }

            @Override
            public List<ChatMessageEntity> run() {
                return getImMessageListByMsgSeq(msgSeqList);
            }
        });
    }

    @Override
    public List<ChatMessageEntity> getImMessageListByMsgSeq(List<Long> msgSeqList) {
        ArrayList<Long> msgSeqs = new ArrayList<>();
        if ((msgSeqList != null) && (msgSeqList.size() > 0)) {
            msgSeqs.addAll(msgSeqList);
        }
        Response<ArrayList<ImMessage>> response = ImChat.getImMessageListByMsgSeq(msgSeqs);
        return convertMessageEntityList(response.getData());

    }


    /**
     * Fetches one message by id, converts it and enriches it as a one-element list. A missing
     * message returns null, which onCallback reports as onFailure(null).
     */
    @Override
    public AsyncTask getImMessageByMsgId(final long sessionId, final long msgId, final CallBack<ChatMessageEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ChatMessageEntity>("getImMessageByMsgId", callBack) {
            @Override
            public void onCallback(final ChatMessageEntity data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ChatMessageEntity run() {
                Response<ImMessage> response = ImChat.getImMessageByMsgId(sessionId, msgId);
                ChatMessageEntity chatMessageEntity = convertMessageEntity(response.getData());
                if (chatMessageEntity == null) {
                    YLog.i(TAG, "getImMessageByMsgId chatMessageEntity is null sessionId: " + sessionId + " msgId:" + msgId);
                    return null;
                }
                List<ChatMessageEntity> messageEntityList = new ArrayList<>();
                messageEntityList.add(chatMessageEntity);
                parseConsumingProperties(messageEntityList);
                return chatMessageEntity;
            }
        });
    }

    /**
     * Same flow as getImMessageByMsgId but through ImChat.getLastReadMessageByMsgId with a
     * sequence number; the log labels that sequence as msgId.
     */
    @Override
    public AsyncTask geLastReadMessageByMsgId(final long sessionId, final long msgSeq, final CallBack<ChatMessageEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ChatMessageEntity>("geLastReadMessageByMsgId", callBack) {
            @Override
            public void onCallback(final ChatMessageEntity data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ChatMessageEntity run() {
                Response<ImMessage> response = ImChat.getLastReadMessageByMsgId(sessionId, msgSeq);
                ChatMessageEntity chatMessageEntity = convertMessageEntity(response.getData());
                if (chatMessageEntity == null) {
                    YLog.i(TAG, "geLastReadMessageByMsgId chatMessageEntity is null sessionId: " + sessionId + " msgId:" + msgSeq);
                    return null;
                }
                List<ChatMessageEntity> messageEntityList = new ArrayList<>();
                messageEntityList.add(chatMessageEntity);
                parseConsumingProperties(messageEntityList);
                return chatMessageEntity;
            }
        });
    }

    /**
     * Shorthand that passes -1 for both at-id and at-seq and 0 as the subtype given to
     * convertLogicMessageSubType.
     */
    @Override
    public void sendTextMessage(long sessionId, String content, String referredId, final CallBack<Integer, String> callBack) {
        sendTextMessage(sessionId, content, referredId, -1L, -1L, 0, callBack);
    }

    /**
     * Fire-and-forget send through ImChat's callback. A result reaches callBack only when callBack
     * is non-null and has a releasable that is not released; a callback without a releasable is
     * never called. Success reports the fixed code 900200 and failure the message string. Most
     * send and download methods below use the same guard.
     */
    @Override
    public void sendTextMessage(long sessionId, String content, String referredId, long atId, long atSeq, int messageSubType, final CallBack<Integer, String> callBack) {
        ImChat.sendTextMessage3(sessionId, content, referredId, atId, atSeq,
                ChatMsgParseUtil.convertLogicMessageSubType(messageSubType), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendTextMessage onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendTextMessage onFailure bizCode=" + bizCode + ",message=" + message);
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Like the text send, but failure is passed to onSuccess with ImChat's bizCode. Callers must
     * compare the integer with 900200 instead of relying on onFailure.
     */
    @Override
    public void sendImgMessage(long sessionId, String sourceFile, boolean isOriginal, int width, int height, long parentId, long parentSeq, final CallBack<Integer, String> callBack) {
        ImChat.sendImageMessage2(sessionId, sourceFile, isOriginal, width, height, parentId, parentSeq, new Callback<Long>() {
            @Override
            public void onSuccess(Long data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendImgMessage onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendImgMessage onFailure code=" + bizCode + ",message=" + message);
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Sticker send; like images, failures arrive through onSuccess(bizCode).
     */
    @Override
    public void sendStickerMessage(long sessionId, String sourceId, long parentId, long parentSeq, final CallBack<Integer, String> callBack) {
        ImChat.sendStickerMessage(sessionId, sourceId, parentId, parentSeq, new Callback<Long>() {

            @Override
            public void onSuccess(Long data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendStickerMessage onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "sendStickerMessage onFailure code=" + bizCode + ",message=" + message);
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Sends a card to every session in toSids, each followed by mindMessage, through the recursive
     * shareMeetingInfoBySendMsg. That method reports the number of failed cards through
     * callBack.onSuccess. onCallback here does nothing, so an empty card or an empty session list
     * produces no callback at all.
     */
    @Override
    public AsyncTask shareMeetingInfo(final String meetingCardInfo, final String mindMessage, final List<Long> toSids, final CallBack<Integer, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Integer>("forwardMessage", callBack) {
            @Override
            public void onCallback(Integer data) {
            }

            @Override
            public Integer run() {
                if (TextUtils.isEmpty(meetingCardInfo)) {
                    YLog.i(TAG, "shareMeetingInfo meetingCardInfo is null");
                    return -1;
                }

                if (toSids == null || toSids.isEmpty()) {
                    YLog.i(TAG, "shareMeetingInfo toSids is null");
                    return -1;
                }
                shareMeetingInfoBySendMsg(meetingCardInfo, mindMessage, toSids, 0, 0, 0, callBack);
                return -1;
            }
        });
    }

    /**
     * Sends mindMessage as plain text to each session with a null callback, so no per-session
     * result is collected. The job result is 1 once all sends are issued and -1 when the message
     * or the list is empty. Both values go to callBack.onSuccess.
     */
    @Override
    public AsyncTask sendMindMessage(final String mindMessage, final List<Long> toSids, final CallBack<Integer, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Integer>("forwardMessage", callBack) {
            @Override
            public void onCallback(Integer data) {
                callBack.onSuccess(data);
            }

            @Override
            public Integer run() {
                if (TextUtils.isEmpty(mindMessage)) {
                    YLog.i(TAG, "sendMindMessage mindMessage is null");
                    return -1;
                }

                if (toSids == null || toSids.isEmpty()) {
                    YLog.i(TAG, "sendMindMessage toSids is null");
                    return -1;
                }
                for (long sid : toSids) {
                    sendTextMessage(sid, mindMessage, "", null);
                }
                return 1;
            }
        });
    }
    /**
     * Sends cards one session at a time; each step starts from the previous card's callback, so
     * sends never overlap. msgIndex 0 means the card for sessionIndex is still due, and 1 means it
     * went out and the text comes next. Example with two sessions where the second card fails:
     * (0,0,0) sends card A; (0,1,0) sends text A and card B; (1,1,1) sends text B, index 2 reaches
     * the end, and onSuccess(1) reports one failure.
     */
    private void shareMeetingInfoBySendMsg(final String meetingCardInfo, final String mindMessage,
                                           final List<Long> toSids, final int sessionIndex, final int msgIndex, final int failureSize, final CallBack<Integer, String> callBack) {
        int nextSessionIndex = sessionIndex;
        int nextMsgIndex = msgIndex;
        // After a card has gone out, the mind text goes to that same session with a null callback,
        // skipped if empty. The indices then move on to the next session's card.
        if (msgIndex >= 1) {
            if (sessionIndex < toSids.size()) {
                if (!TextUtils.isEmpty(mindMessage)) {
                    sendTextMessage(toSids.get(sessionIndex), mindMessage, "", null);
                }
            }
            nextSessionIndex = sessionIndex + 1;
            nextMsgIndex = 0;
        }

        final int sessionIndexTmp = nextSessionIndex;
        // Every session is done, so the accumulated count of failed cards is the result.
        if (sessionIndexTmp >= toSids.size()) {
            callBack.onSuccess(failureSize);
            return;
        }

        final int msgIndexTmp = nextMsgIndex + 1;
        ImChat.sendCardMessage(toSids.get(sessionIndexTmp), meetingCardInfo, new Callback<Void>() {

            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "shareMeetingInfoBySendMsg onSuccess");
                shareMeetingInfoBySendMsg(meetingCardInfo, mindMessage, toSids, sessionIndexTmp, msgIndexTmp, failureSize, callBack);
            }


            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "shareMeetingInfoBySendMsg onFailure code=" + bizCode + ",msg=" + message);
                // A failed card still moves on to the next step; only the failure count grows.
                shareMeetingInfoBySendMsg(meetingCardInfo, mindMessage, toSids, sessionIndexTmp, msgIndexTmp, failureSize + 1, callBack);
            }
        });
    }

    /**
     * Single card send; failures come back through onSuccess(bizCode).
     */
    @Override
    public void sendCardMessage(long sessionId, String cardInfo, final CallBack<Integer, String> callBack) {
        ImChat.sendCardMessage(sessionId, cardInfo, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "sendCardMessage onSuccess");
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "sendCardMessage onFailure bizCode=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Downloads an image after mapping type through ChatMsgParseUtil.convert. Failures use
     * onFailure(message), unlike the video download below.
     */
    @Override
    public void downloadImg(long sessionId, long msgSeq, String path, int type, final CallBack<Integer, String> callBack) {
        ImChat.downloadImage(sessionId, msgSeq, path, ChatMsgParseUtil.convert(type), new Callback<Long>() {

            @Override
            public void onSuccess(Long data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadImg onSuccess");
                    callBack.onSuccess(900200);
                }
            }


            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "downloadImg onFailure code=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Video download; failures arrive through onSuccess(bizCode).
     */
    @Override
    public void downloadVideo(long sessionId, long msgSeq, String path, final CallBack<Integer, String> callBack) {
        ImChat.downloadVideo(sessionId, msgSeq, path, new Callback<Long>() {

            @Override
            public void onSuccess(Long data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadVideo onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "downloadVideo onFailure code=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Sticker download; failures arrive through onFailure(message).
     */
    @Override
    public void downloadSticker(long sessionId, long msgSeq, final String stickerId, final CallBack<Integer, String> callBack) {
        ImChat.downloadSticker(sessionId, msgSeq, stickerId, new Callback<Long>() {

            @Override
            public void onSuccess(Long data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadSticker onSuccess");
                    callBack.onSuccess(900200);
                }
            }


            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadSticker onFailure code=" + bizCode + ",message=" + message);
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Downloads by URL through AppCenter, with an empty string as the second argument. Status
     * changes for URL transfers are reported separately by SimpleAppCenterObserver to the URL file
     * listeners.
     */
    @Override
    public void downloadUrl(String url, final CallBack<Integer, String> callBack) {
        AppCenter.downloadFile(url, "", new Callback<Void>() {

            @Override
            public void onSuccess(Void data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadUrl onSuccess");
                    callBack.onSuccess(900200);
                }
            }


            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadUrl callback code=" + bizCode + ",message=" + message);
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Loads image and video messages around msgSeq for the picture viewer with the two-entry
     * filter from getMediaTypeList. convertMediaInfo then keeps only the media models.
     */
    @Override
    public AsyncTask queryMoreImImageListAroundMsgSeq(final long sessionId, long msgSeq, int count, final CallBack<ResponseData<List<IMediaModel>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<IMediaModel>>>("queryMoreImImageListAroundMsgSeq", callBack) {

            @Override
            public void onCallback(ResponseData<List<IMediaModel>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<IMediaModel>> run() {
                Response<ArrayList<ImMessage>> response = ImChat.queryMoreImMessageInPictureViewerAroundMsgSeq(sessionId, msgSeq, count, getMediaTypeList());
                return convertMediaInfo(response);
            }
        });
    }

    /**
     * Same as the around query, for messages before msgSeq.
     */
    @Override
    public AsyncTask queryMoreImImageListBeforeMsgSeq(final long sessionId, long msgSeq, int count, final CallBack<ResponseData<List<IMediaModel>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<IMediaModel>>>("queryMoreImImageListBeforeMsgSeq", callBack) {
            @Override
            public void onCallback(ResponseData<List<IMediaModel>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);

            }

            @Override
            public ResponseData<List<IMediaModel>> run() {
                Response<ArrayList<ImMessage>> response = ImChat.queryMoreImMessageInPictureViewerBeforeMsgSeq(sessionId, msgSeq, count, getMediaTypeList());
                return convertMediaInfo(response);
            }
        });
    }

    /**
     * Same as the around query, for messages after msgSeq.
     */
    @Override
    public AsyncTask queryMoreImImageListAfterMsgSeq(final long sessionId, long msgSeq, int count, final CallBack<ResponseData<List<IMediaModel>>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<IMediaModel>>>("queryMoreImImageListAfterMsgSeq", callBack) {
            @Override
            public void onCallback(ResponseData<List<IMediaModel>> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<List<IMediaModel>> run() {
                Response<ArrayList<ImMessage>> response = ImChat.queryMoreImMessageInPictureViewerAfterMsgSeq(sessionId, msgSeq, count, getMediaTypeList());
                return convertMediaInfo(response);
            }
        });
    }

    /**
     * Turns ImImageInfo records into ImageInfoEntity models and skips those that
     * ChatMsgParseUtil.convert returns null for. Ids and time come from the image's file entity.
     * The result always carries ImChat's code and message plus a list, which is empty when data is
     * null.
     */
    private ResponseData<List<IMediaModel>> convertImageInfo(Response<ArrayList<ImImageInfo>> response) {
        List<IMediaModel> lists = new ArrayList<>();
        ArrayList<ImImageInfo> imageInfoList = response.getData();
        if (imageInfoList != null) {
            for (int i = 0; i < imageInfoList.size(); i++) {
                ImImageInfo imageInfo = imageInfoList.get(i);
                ImageInfoEntity model = new ImageInfoEntity();
                ImageEntity entity = ChatMsgParseUtil.convert(imageInfo);
                if (entity != null) {
                    model.setOriginalImg(entity);
                    long sessionId = entity.getFileEntity().getSessionId();
                    long msgSeq = entity.getFileEntity().getMsgSeq();
                    long bornTime = entity.getFileEntity().getBornTime();
                    long msgId = entity.getFileEntity().getMsgId();
                    model.setSessionId(sessionId);
                    model.setMsgSeq(msgSeq);
                    model.setBornTime(bornTime);
                    model.setMsgId(msgId);
                    // Only images sent as original get a thumbnail, taken from the model at index
                    // 0 by getImageInfo.
                    if (entity.getIsSendOriginal()) {
                        ImageEntity imageEntity = ChatMsgParseUtil.getImageInfo(model, 0);
                        model.setThumbnailImg(imageEntity);
                    }
                    lists.add(model);
                }
            }
        }
        ResponseData<List<IMediaModel>> responseData = new ResponseData<>();
        responseData.setCode(response.getBizCode());
        responseData.setMsg(response.getMessage());
        responseData.setData(lists);
        return responseData;
    }

    /**
     * Converts a picture-viewer page into media models. Messages are converted only when the code
     * is 900200 and data is present. Type 9 adds its video info and types 3 or 7 add their image
     * info, each only when that info is non-null; all other messages are dropped. Example: types
     * [3, 1, 9] with both infos set give two models. Data is always set, as an empty list on
     * failure.
     */
    private ResponseData<List<IMediaModel>> convertMediaInfo(Response<ArrayList<ImMessage>> response) {
        List<IMediaModel> models = new ArrayList<>();
        ResponseData<List<IMediaModel>> responseData = new ResponseData<>();
        responseData.setCode(response.getBizCode());
        responseData.setMsg(response.getMessage());
        if (response.getBizCode() == 900200 && response.getData() != null) {

            List<ChatMessageEntity> imMessageList = ChatMessageService.convertMessageEntityList(response.getData());
            if (imMessageList != null) {
                for (ChatMessageEntity chatMessageEntity : imMessageList) {
                    if (chatMessageEntity.getMsgType() == 9
                            && chatMessageEntity.getVideoInfoEntity() != null) {
                        models.add(chatMessageEntity.getVideoInfoEntity());
                    } else if ((chatMessageEntity.getMsgType() == 3
                            || chatMessageEntity.getMsgType() == 7)
                            && chatMessageEntity.getImageInfoEntity() != null) {
                        models.add(chatMessageEntity.getImageInfoEntity());
                    }
                }
            }

            responseData.setData(models);
            return responseData;
        } else {
            YLog.i(TAG, "convertMediaInfo fail code:" + response.getBizCode());
        }
        responseData.setData(models);
        return responseData;
    }

    /**
     * A fresh two-entry filter list, Data(1) then Data(0), passed to each picture-viewer query.
     */
    private ArrayList<PictureViewerFilterType.Data> getMediaTypeList() {
        ArrayList<PictureViewerFilterType.Data> typeList = new ArrayList<>();
        typeList.add(new PictureViewerFilterType.Data(1));
        typeList.add(new PictureViewerFilterType.Data(0));
        return typeList;
    }

    /**
     * Resends a stored message by session and sequence; failures use onFailure(message).
     */
    @Override
    public void resendMessage(long sessionId, long msgSeq, final CallBack<Integer, String> callBack) {
        ImChat.resendMessage(sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "resendMessage onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "resendMessage onFailure code=" + bizCode + ",message=" + message);
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Flags a message through ImFlag. Success and failure are logged even when the callback has
     * been released, because the log comes before the guard.
     */
    @Override
    public void addMessageFlag(long sessionId, long msgSeq, final CallBack<Integer, String> callBack) {
        ImFlag.addMessageFlag(sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "ProcessLater addMessageFlag onSuccess");
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "ProcessLater onFailure code=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Reverse of addMessageFlag, with the same callback rules.
     */
    @Override
    public void deleteMessageFlag(long sessionId, long msgSeq, final CallBack<Integer, String> callBack) {
        ImFlag.deleteMessageFlag(sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "ProcessLater delMessageFlag onSuccess");
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "ProcessLater delMessageFlag onFailure code=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(message);
                }
            }
        });

    }

    /**
     * Withdraws a message with a blocking call in a pool job. Success returns only the code. On
     * failure the code is kept, and for 903107 alone the result also carries the caller's isMyMsg,
     * isManager and withdrawTimeLimit, echoed back unchanged. Other failures carry no data. The
     * message text is never copied.
     */
    @Override
    public AsyncTask withdrawMessage(final long sessionId, final long msgSeq, final boolean isMyMsg, final boolean isManager, final long withdrawTimeLimit, final CallBack<ResponseData<ChatWithDrawEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ChatWithDrawEntity>>("withdrawMessage", callBack) {
            @Override
            public void onCallback(final ResponseData<ChatWithDrawEntity> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<ChatWithDrawEntity> run() {
                Response<Void> voidResponse = ImChat.withdrawMessage(sessionId, msgSeq);
                int bizCode = voidResponse.getBizCode();
                ResponseData<ChatWithDrawEntity> responseData = new ResponseData<>();
                if (bizCode != 900200) {
                    if (bizCode == 903107) {
                        ChatWithDrawEntity resultEntity = new ChatWithDrawEntity();
                        resultEntity.setMyMsg(isMyMsg);
                        resultEntity.setManager(isManager);
                        resultEntity.setLimitTime(withdrawTimeLimit);
                        responseData.setData(resultEntity);
                    }
                    YLog.i(TAG, "withdrawMessage fail code:" + bizCode);
                }
                responseData.setCode(bizCode);
                return responseData;
            }
        });
    }

    /**
     * Returns the time limit only for code 900200 with non-null data. Anything else returns null,
     * which onCallback routes to onFailure(null).
     */
    @Override
    public AsyncTask getWithdrawTimeLimitByMsgId(final long sessionId, final long msgSeq, final CallBack<Long, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Long>("getWithdrawTimeLimitByMsgId", callBack) {
            @Override
            public void onCallback(final Long data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);

            }

            @Override
            public Long run() {
                Response<Long> response = ImChat.getWithdrawTimeLimitByMsgId(sessionId, msgSeq);
                if (response.getBizCode() == 900200 && response.getData() != null) {
                    YLog.i(TAG, "getWithdrawTimeLimitByMsgId data:" + response.getData());
                    return response.getData();
                }
                YLog.i(TAG, "getWithdrawTimeLimitByMsgId data is null, bizeCode=" + response.getBizCode()+",msg="+response.getMessage());
                return null;
            }
        });
    }

    /**
     * Logs each sequence, then copies the list into the ArrayList ImChat takes; null or empty
     * becomes an empty list. DeleteInfo is not passed on, and failures arrive as
     * onSuccess(bizCode).
     */
    @Override
    public void deleteMessages(long sessionId, List<Long> msgSeqList, final CallBack<Integer, String> callBack) {
        ArrayList<Long> msgSeqs = new ArrayList<>();
        if ((msgSeqList != null) && (msgSeqList.size() > 0)) {
            for (int i = 0; i < msgSeqList.size(); i++) {
                YLog.i(TAG, "deleteMessages id = " + String.valueOf(msgSeqList.get(i)));
            }
            msgSeqs.addAll(msgSeqList);
        }
        ImChat.deleteMessage(sessionId, msgSeqs, new Callback<DeleteInfo>() {
            @Override
            public void onSuccess(DeleteInfo data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "deleteMessages onSuccess");
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "deleteMessages onFailure code=" + bizCode + ",message=" + message);
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Marks the session read up to msgSeq through ImSession.
     */
    @Override
    public void setRead(long sessionId, long msgSeq, final CallBack<Integer, String> callBack) {
        ImSession.setRead(sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(message);
                }
            }
        });
    }

    /**
     * Failures report onFailure(null), which drops ImChat's message. Both outcomes log the list
     * size.
     */
    @Override
    public void setReceiptRead(final long sessionId, final List<Long> msgSeqs, final CallBack<Integer, String> callBack) {
        ImChat.setReceiptMessageRead(sessionId, new ArrayList<>(msgSeqs), new Callback<Void>() {

            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "setReceiptRead  onSuccess" + msgSeqs.size());
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "setReceiptRead  onFailure code=" + bizCode + ",message=" + message + ",size=" + msgSeqs.size());
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(null);
                }

            }
        });
    }

    /**
     * Fire-and-forget overload: both outcomes are only logged.
     */
    @Override
    public void setReceiptRead(final long sessionId, final List<Long> msgSeqs) {
        ImChat.setReceiptMessageRead(sessionId, new ArrayList<>(msgSeqs), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "setReceiptRead  onSuccess size=" + msgSeqs.size());
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "setReceiptRead  onFailure code=" + bizCode + ",message=" + message + ",size=" + msgSeqs.size());
            }
        });

    }


    /**
     * The callback receives the response's message string rather than its code. A null message
     * goes to onFailure(null).
     */
    @Override
    public AsyncTask saveDraft(final long sessionId, final String draft, final CallBack<String, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<String>("saveDraft", callBack) {
            @Override
            public void onCallback(final String data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public String run() {
                Response<Void> response = ImSession.saveDraft(sessionId, draft);
                return response.getMessage();
            }
        });
    }

    /**
     * Sends a file and wraps the result. Success gives code 900200 with ImChat's Long as data;
     * failure gives only the code. Both go through onSuccess.
     */
    @Override
    public void sendFileMessage(final long sessionId, String filePath, String token, final CallBack<ResponseData<Long>, Void> callBack) {
        ImChat.sendFileMessage(sessionId, filePath, token, new Callback<Long>() {

            @Override
            public void onSuccess(Long msgId) {
                YLog.i(TAG, "sendFileMessage onSuccess seq=" + msgId);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(900200);
                    responseData.setData(msgId);
                    callBack.onSuccess(responseData);
                }
            }


            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "sendFileMessage onFailure code=" + bizCode + ",msg:" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(bizCode);
                    callBack.onSuccess(responseData);
                }
            }
        });
    }

    /**
     * Lists downloaded files before beginTime. The extensions are copied into an ArrayList and
     * isMatch passes through unchanged. onSuccess always gets a list, which is empty both on a
     * failure code and when nothing matches.
     */
    @Override
    public AsyncTask getDownloadFileListBeforeDownloadTime(final List<String> extensions, final boolean isMatch, final long beginTime, final int limit, final CallBack<List<FileEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<FileEntity>>("getDownloadFileListBeforeDownloadTime", callBack) {
            @Override
            public void onCallback(final List<FileEntity> data) {
                callBack.onSuccess(data);
            }

            @Override
            public List<FileEntity> run() {
                List<FileEntity> fileEntities = new ArrayList<>();
                Response<ArrayList<DownloadedFileInfo>> response = ImChat.queryDownloadedFileListBeforeDownloadTime(new ArrayList<>(extensions), isMatch, beginTime, limit);
                if (response.getBizCode() == 900200) {
                    ArrayList<DownloadedFileInfo> downloadedFileInfos = response.getData();
                    if (downloadedFileInfos != null && downloadedFileInfos.size() > 0) {
                        for (int i = 0; i < downloadedFileInfos.size(); i++) {
                            DownloadedFileInfo downloadedFileInfo = downloadedFileInfos.get(i);
                            FileEntity fileEntity = ChatMsgParseUtil.parseDownloadFileInfo(downloadedFileInfo);
                            fileEntities.add(fileEntity);
                        }
                    }
                } else {
                    YLog.i(TAG, "getDownloadFileListBeforeDownloadTime code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return fileEntities;
            }
        });
    }

    /**
     * Progress of an IM file transfer. A failure code sets both byte counts to -1 as a marker;
     * success without data leaves the ProgressEntity fields at their defaults. Example: 512 of
     * 2048 bytes gives transferred 512 and total 2048.
     */
    @Override
    public AsyncTask getFileTransferProgress(final long fileSeq, final CallBack<ProgressEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ProgressEntity>("getFileTransferProgress", callBack) {
            @Override
            public void onCallback(final ProgressEntity data) {
                callBack.onSuccess(data);
            }

            @Override
            public ProgressEntity run() {
                ProgressEntity progressEntity = new ProgressEntity();
                Response<ImFileTransferProgress> response = ImChat.queryImFileTransferProgress(fileSeq);
                if (response.getBizCode() == 900200) {
                    ImFileTransferProgress imFileTransferProgress = response.getData();
                    if (imFileTransferProgress != null) {
                        progressEntity.setTransferredBytes(imFileTransferProgress.getTransferredBytes());
                        progressEntity.setTotalBytes(imFileTransferProgress.getTotalBytes());
                    } else {
                        YLog.i(TAG, "getFileTransferProgress progress is null,fileSeq is " + fileSeq);
                    }
                } else {
                    YLog.i(TAG, "getFileTransferProgress error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                    progressEntity.setTransferredBytes(-1);
                    progressEntity.setTotalBytes(-1);
                }
                return progressEntity;
            }
        });
    }

    /**
     * Same reading for a URL transfer through AppCenter, with the same -1 markers on error.
     */
    @Override
    public AsyncTask getUrlFileTransferProgress(final String url, final CallBack<ProgressEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ProgressEntity>("getUrlFileTransferProgress", callBack) {
            @Override
            public void onCallback(final ProgressEntity data) {
                callBack.onSuccess(data);
            }

            @Override
            public ProgressEntity run() {
                ProgressEntity progressEntity = new ProgressEntity();
                Response<FileTransferProgress> response = AppCenter.queryFileTransferProgress(url);
                if (response.getBizCode() == 900200) {
                    FileTransferProgress fileTransferProgress = response.getData();
                    if (fileTransferProgress != null) {
                        progressEntity.setTransferredBytes(fileTransferProgress.getTransferredBytes());
                        progressEntity.setTotalBytes(fileTransferProgress.getTotalBytes());
                    } else {
                        YLog.i(TAG, "getUrlFileTransferProgress progress is null,url is " + url);
                    }
                } else {
                    YLog.i(TAG, "getUrlFileTransferProgress error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                    progressEntity.setTransferredBytes(-1);
                    progressEntity.setTotalBytes(-1);
                }
                return progressEntity;
            }
        });
    }

    /**
     * Downloads a message's file. Success wraps ImChat's Long, logged as the file sequence, as
     * data; failure passes only the code. Both arrive through onSuccess.
     */
    @Override
    public void downloadFile(final long sessionId, long msgSeq, String path, String token, final CallBack<ResponseData<Long>, String> callBack) {
        ImChat.downloadFile(sessionId, msgSeq, path, token, new Callback<Long>() {

            @Override
            public void onSuccess(Long fileSeq) {
                YLog.i(TAG, "downloadFile onSuccess seq=" + fileSeq);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(900200);
                    responseData.setData(fileSeq);
                    callBack.onSuccess(responseData);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "downloadFile onFailure code=" + bizCode + ",msg:" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(bizCode);
                    callBack.onSuccess(responseData);
                }
            }
        });
    }

    /**
     * Stops a transfer; the callback gets true only for code 900200.
     */
    @Override
    public AsyncTask stopImFileTransfer(final long fileSeq, final CallBack<Boolean, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("stopImFileTransfer", callBack) {
            @Override
            public void onCallback(final Boolean data) {
                callBack.onSuccess(data);
            }

            @Override
            public Boolean run() {
                Response<Void> response = ImChat.stopImFileTransfer(fileSeq);
                YLog.i(TAG, "stopImFileTransfer result code:" + response.getBizCode() + ",msg:" + response.getMessage());
                return response.getBizCode() == 900200;
            }
        });
    }

    /**
     * Deletes the local copy through ImChat.deleteLocalFile keyed by fileSeq; the result is true
     * only for code 900200.
     */
    @Override
    public AsyncTask deleteLocalFileByFileSeq(final long sessionId, final long msgSeq, final long fileSeq, final CallBack<Boolean, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("deleteLocalFileByFileSeq", callBack) {
            @Override
            public void onCallback(final Boolean data) {
                callBack.onSuccess(data);
            }

            @Override
            public Boolean run() {
                Response<Void> response = ImChat.deleteLocalFile(fileSeq);
                YLog.i(TAG, "deleteLocalFileByFileSeq result code:" + response.getBizCode() + ",msg:" + response.getMessage());
                return response.getBizCode() == 900200;
            }
        });
    }

    /**
     * Searches downloaded files by keyword in two steps. GlobalSearch finds matching records; each
     * bizRecordId is parsed as a file sequence, and the first matched snippet is kept. ImChat then
     * loads those files. Results are kept only when exactly as many files come back as were asked
     * for, because snippets pair with files by index: 3 matches but 2 files give an empty list.
     * Every failure yields an empty list.
     */
    @Override
    public AsyncTask searchLocalFile(final String keyWord, final int offset, final int limit, final CallBack<List<FileEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<FileEntity>>("searchLocalFile", callBack) {
            @Override
            public void onCallback(final List<FileEntity> data) {
                callBack.onSuccess(data);
            }

            @Override
            public List<FileEntity> run() {
                List<FileEntity> fileEntities = new ArrayList<>();
                ArrayList<String> keyWordList = new ArrayList<>();
                keyWordList.add(keyWord);
                Response<BizMatchRecords> response = GlobalSearch.matchDownloadFile(keyWordList, limit, offset);
                if (response.getBizCode() == 900200) {
                    BizMatchRecords bizMatchRecords = response.getData();
                    if (bizMatchRecords != null && bizMatchRecords.getRecords() != null) {
                        int recordSize = bizMatchRecords.getRecords().size();
                        if (recordSize > 0) {
                            ArrayList<Long> fileSeqList = new ArrayList<>();
                            List<String> matchContents = new ArrayList<>();
                            for (int i = 0; i < recordSize; i++) {
                                BizMatchRecord bizMatchRecord = bizMatchRecords.getRecords().get(i);
                                String matchContent = parseLocalFileSearchMatchedContent(bizMatchRecord);
                                matchContents.add(matchContent);
                                // A non-numeric record id makes Long.parseLong throw inside the
                                // job.
                                fileSeqList.add(Long.parseLong(bizMatchRecord.getBizRecordId()));
                            }
                            Response<ArrayList<DownloadedFileInfo>> fileListResponse = ImChat.queryDownloadedFileListByFileSeqs(fileSeqList);
                            ArrayList<DownloadedFileInfo> downloadedFileInfos = fileListResponse.getData();
                            // The size check guards the index pairing below. Any mismatch discards
                            // the whole result rather than pairing part of it.
                            if (fileListResponse.getBizCode() == 900200 && downloadedFileInfos != null && downloadedFileInfos.size() == fileSeqList.size()) {
                                for (int i = 0; i < downloadedFileInfos.size(); i++) {
                                    DownloadedFileInfo downloadedFileInfo = downloadedFileInfos.get(i);
                                    FileEntity fileEntity = ChatMsgParseUtil.parseDownloadFileInfo(downloadedFileInfo);
                                    // Pairing by position relies on ImChat returning the files in
                                    // the order of fileSeqList.
                                    fileEntity.setMatchContent(matchContents.get(i));
                                    fileEntities.add(fileEntity);
                                }
                            } else {
                                YLog.i(TAG, " searchLocalFile getDownloadFileListBeforeDownloadTime code:" + fileListResponse.getBizCode() + ",msg:" + fileListResponse.getMessage());
                            }
                        } else {
                            YLog.i(TAG, "searchLocalFile listBizMatchRecord size is 0");
                        }
                    }
                } else {
                    YLog.i(TAG, "searchLocalFile error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return fileEntities;
            }
        });

    }

    /**
     * File info for one message. The result is null on a failure code or missing data, and it is
     * still passed to onSuccess.
     */
    @Override
    public AsyncTask getFileInfoByMsgSeq(final long sessionId, final long msgSeq, final CallBack<FileEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<FileEntity>("getFileInfoByMsgSeq", callBack) {
            @Override
            public void onCallback(final FileEntity data) {
                callBack.onSuccess(data);
            }

            @Override
            public FileEntity run() {
                FileEntity fileEntity = null;
                Response<ImFileInfo> response = ImChat.queryImFileInfoByMsgSeq(sessionId, msgSeq);
                if (response.getBizCode() == 900200) {
                    ImFileInfo imFileInfo = response.getData();
                    if (imFileInfo != null) {
                        fileEntity = ChatMsgParseUtil.parseFileInfo(imFileInfo);
                    }
                } else {
                    YLog.i(TAG, "getFileInfoByMsgSeq error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return fileEntity;
            }
        });
    }

    /**
     * File info for an item inside a chat record, keyed by referredId and message id. The data is
     * parsed whenever the code is 900200.
     */
    @Override
    public AsyncTask getSubFileInfoByMsgId(final String referredId, final long msgId, final CallBack<FileEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<FileEntity>("getSubFileInfoByMsgId", callBack) {
            @Override
            public void onCallback(final FileEntity data) {
                callBack.onSuccess(data);
            }

            @Override
            public FileEntity run() {
                FileEntity fileEntity = null;
                Response<ImFileInfo> response = ImChat.querySubFileInfo2(referredId, msgId);
                if (response.getBizCode() == 900200) {
                    fileEntity = ChatMsgParseUtil.parseFileInfo(response.getData());
                } else {
                    YLog.i(TAG, "getSubFileInfoByMsgId error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return fileEntity;
            }
        });
    }

    /**
     * Upload size limit. Success gives ImChat's value, or 0 when success carries none; any failure
     * code gives -1. Example: a failure code makes the callback receive -1.
     */
    @Override
    public AsyncTask getImFileUploadSizeLimit(final CallBack<Long, String> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<Long>("getImFileUploadSizeLimit", callback) {
            @Override
            public void onCallback(final Long data) {
                callback.onSuccess(data);
            }

            @Override
            public Long run() {
                Response<Long> response = ImChat.queryImFileUploadSizeLimit();
                if (response.getBizCode() == 900200) {
                    return response.getData() != null ? response.getData() : 0L;
                } else {
                    YLog.i(TAG, "getImFileUploadSizeLimit error code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return -1L;
            }
        });
    }

    /**
     * Returns the preview URL, URL-encoded as UTF-8. An empty fileId returns 903304 without
     * calling ImChat. On success only data is set and the code keeps ResponseData's default; "a
     * b/c" becomes "a+b%2Fc". If the URL is empty, the call fails or encoding throws, data stays
     * unset and ImChat's code is copied.
     */
    @Override
    public AsyncTask getImFilePreviewUrl(final String fileId, final CallBack<ResponseData<String>, String> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<String>>("getImFilePreviewUrl", callback) {
            @Override
            public void onCallback(final ResponseData<String> data) {
                callback.onSuccess(data);
            }

            @Override
            public ResponseData<String> run() {
                ResponseData<String> responseData = new ResponseData<>();
                if (TextUtils.isEmpty(fileId)) {
                    YLog.i(TAG, "getImFilePreviewUrl fileId isEmpty");
                    responseData.setCode(903304);
                    return responseData;
                }
                Response<String> response = ImChat.getFilePreviewUrl(fileId);
                YLog.i(TAG, "getImFilePreviewUrl code:" + response.getBizCode() + "msg: " + response.getMessage());
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    try {
                        String result = URLEncoder.encode(response.getData(), "UTF-8");
                        responseData.setData(result);
                        return responseData;
                    } catch (Exception e) {
                        e.printStackTrace();
                        YLog.e(TAG, "getImFilePreviewUrl", e);
                    }
                }
                responseData.setCode(response.getBizCode());
                return responseData;
            }
        });
    }

    /**
     * Takes the matched text of the first matched content in the first match info. Returns an
     * empty string when either list is null or empty.
     */
    private String parseLocalFileSearchMatchedContent(BizMatchRecord bizMatchRecord) {
        String result = "";
        if (bizMatchRecord.getMatchInfos() != null && bizMatchRecord.getMatchInfos().size() > 0) {
            BizMatchContent bizMatchContent = bizMatchRecord.getMatchInfos().get(0);
            if (bizMatchContent.getMatchedContents() != null && bizMatchContent.getMatchedContents().size() > 0) {
                MatchContent matchContent = bizMatchContent.getMatchedContents().get(0);
                result = matchContent.getMatchedContentInSourceContent();
            }
        }
        return result;
    }

    /**
     * Parses operator info from metadata with a blocking call. An entity is always returned; on a
     * failure code or null data its role and sender name stay unset.
     */
    public static ImOperateEntity parseImOperateEntity(String metaData) {
        Response<ImOperatorInfo> response = ImChat.parseImOperatorInfo(metaData);
        ImOperateEntity entity = new ImOperateEntity();
        if (response.getBizCode() == 900200) {
            if (response.getData() != null) {
                entity.setChatterRole(parseMemberRole(response.getData().getRoleType()));
                entity.setSendName(response.getData().getSenderName());
            }
        } else {
            YLog.e(TAG, "parseImOperateEntity:bizCode=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return entity;
    }

    /**
     * Maps the IM role number to the app's chatter role number: 0→6, 1→2, 2→3, 3→1, 4→4, 5→5,
     * anything else →0. Both operator info and read receipts use it.
     */
    private static int parseMemberRole(int roleType) {
        switch (roleType) {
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
            default:
                return 0;
        }
    }

    /**
     * Returns the file name parsed from metadata, or an empty string on a failure code. A success
     * with null data returns null.
     */
    public static String parseImFileName(String metaData) {
        Response<String> response = ImChat.parseImFileName(metaData);
        String fileName = "";
        if (response.getBizCode() == 900200) {
            fileName = response.getData();
        } else {
            YLog.e(TAG, "parseImFileName:bizCode=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return fileName;
    }

    /**
     * Opens the session with its type passed through convertSessionType; results are only logged.
     */
    @Override
    public void openSession(final long sessionId, int messageType) {
        ImSession.openSession(sessionId, convertSessionType(messageType), new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                YLog.i(TAG, "openSession onSuccess");
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.i(TAG, "openSession onFailure code=" + bizCode + ",msg=" + msg + ",sessionId=" + sessionId);
            }
        });
    }

    /**
     * Sends a voice file, passing senderType, seq and id straight to ImChat. Failures come back
     * through onSuccess(bizCode).
     */
    @Override
    public void sendVoiceMessage(long sessionId, String path, final int senderType, final long seq, final long id, final CallBack<Integer, String> callback) {
        ImChat.sendVoiceMessage(sessionId, path, senderType, seq, id, new Callback<Long>() {

            @Override
            public void onSuccess(Long imFileInfo) {
                YLog.i(TAG, "sendVoiceMessage onSuccess");
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    callback.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.i(TAG, "sendVoiceMessage onFailure code=" + bizCode + ",msg:" + msg);
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    callback.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Downloads a voice file. Success wraps ImChat's Long as data and failure carries only the
     * code, both through onSuccess.
     */
    @Override
    public void downloadVoice(final long sessionId, long msgSeq, String path, final CallBack<ResponseData<Long>, String> callback) {
        ImChat.downloadVoice(sessionId, msgSeq, path, new Callback<Long>() {

            @Override
            public void onSuccess(Long seq) {
                YLog.i(TAG, "downloadVoice onSuccess");
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(900200);
                    responseData.setData(seq);
                    callback.onSuccess(responseData);
                }
            }


            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.i(TAG, "downloadVoice onFailure code=" + bizCode + ",msg:" + msg);
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    ResponseData<Long> responseData = new ResponseData<>();
                    responseData.setCode(bizCode);
                    callback.onSuccess(responseData);
                }
            }
        });
    }

    /**
     * Marks a message accepted. Only a failure triggers further action, which is a log line; the
     * start is also logged at error level.
     */
    @Override
    public void setMessageAccepted(final long sessionId, final long msgSeq) {
        YLog.e(TAG, "setMessageAccepted msgSeq:" + msgSeq);
        ImChat.setMessageAccepted(sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {

            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.e(TAG, "setMessageAccepted onFailure code=" + bizCode + ",msg=" + msg + ",sessionId=" + sessionId + ",msgSeq=" + msgSeq);
            }
        });
    }

    /**
     * Passes 1 to 5 through unchanged and maps any other value to 0, e.g. 7 → 0 and -1 → 0.
     */
    private int convertSessionType(int sessionType) {
        switch (sessionType) {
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
            default:
                return 0;
        }
    }

    /**
     * Builds read and unread receipt lists for one message. Each user with an id gets a contact
     * from ContactUtil.getOrgNodeById, one lookup per user rather than a batch. The role goes
     * through parseMemberRole and the message type through convertMessageType. A failure code
     * returns a ResponseData with no code, message or data set; success with null data gives two
     * empty lists.
     */
    @Override
    public AsyncTask getMessageReceiptInfo(final long sessionId, long msgSeq, final CallBack<ResponseData<ReadReceiptBeanList>, String> callBack) {
        YLog.i(TAG, "getMessageReceiptInfo msgSeq:" + msgSeq);
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ReadReceiptBeanList>>("getMessageReceiptInfo", callBack) {
            @Override
            public void onCallback(final ResponseData<ReadReceiptBeanList> data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public ResponseData<ReadReceiptBeanList> run() {
                Response<MessageReceiptInfo> response = ImChat.getMessageReceiptInfo(sessionId, msgSeq);
                ResponseData<ReadReceiptBeanList> responseData = new ResponseData<>();
                if (response.getBizCode() == 900200) {
                    responseData.setCode(response.getBizCode());
                    responseData.setMsg(response.getMessage());
                    ReadReceiptBeanList readReceiptBeanList = new ReadReceiptBeanList();
                    ArrayList<ReadReceiptEntity> readList = new ArrayList<>();
                    ArrayList<ReadReceiptEntity> notReadList = new ArrayList<>();
                    if (response.getData() != null) {
                        ArrayList<ReceiptUserItem> readUsers = response.getData().getReadUsers();
                        ArrayList<ReceiptUserItem> notReadUsers = response.getData().getUnReadUsers();
                        ReceiptUserItem item;
                        ReadReceiptEntity entity;
                        for (int i = 0; i < readUsers.size(); i++) {
                            item = readUsers.get(i);
                            entity = new ReadReceiptEntity();
                            String userId = item.getUserId();
                            if (!TextUtils.isEmpty(item.getUserId())) {
                                entity.setUserId(item.getUserId());
                                entity.setContactEntity(ContactUtil.getOrgNodeById(userId));
                            }
                            entity.setMessageType(ConversationParseUtil.convertMessageType(item.getMsgType()));
                            entity.setAccept(item.getIsAccepted());
                            entity.setChatterRole(parseMemberRole(item.getRoleType()));
                            entity.setNickName(item.getNickName());
                            readList.add(entity);
                        }
                        for (int i = 0; i < notReadUsers.size(); i++) {
                            item = notReadUsers.get(i);
                            entity = new ReadReceiptEntity();
                            String userId = item.getUserId();
                            if (!TextUtils.isEmpty(item.getUserId())) {
                                entity.setUserId(item.getUserId());
                                entity.setContactEntity(ContactUtil.getOrgNodeById(userId));
                            }
                            entity.setMessageType(ConversationParseUtil.convertMessageType(item.getMsgType()));
                            entity.setAccept(item.getIsAccepted());
                            entity.setChatterRole(parseMemberRole(item.getRoleType()));
                            entity.setNickName(item.getNickName());
                            notReadList.add(entity);
                        }
                    }
                    readReceiptBeanList.setHasReadList(readList);
                    readReceiptBeanList.setNotReadList(notReadList);
                    responseData.setData(readReceiptBeanList);
                } else {
                    YLog.i(TAG, " getMessageReceiptInfo code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return responseData;
            }
        });

    }

    /**
     * The first call blocks the calling thread on ImChat and caches the value only for code
     * 900200. A failed query or null data leaves the cache null, so the next call asks again.
     * After that, onReceiptMessageConfigChanged keeps the cache current.
     */
    @Override
    public boolean queryReceiptMessageEnable() {
        if (isReadReceiptEnable == null) {
            Response<Boolean> response = ImChat.queryReceiptMessageConfig();
            if (response.getBizCode() == 900200) {
                isReadReceiptEnable = response.getData();
            }
            YLog.i(TAG, " queryMessageConfig result:" + response.getData() + " code:" + response.getBizCode() + ",msg:" + response.getMessage());
        }
        YLog.i(TAG, "isReadReceiptEnable" + isReadReceiptEnable);
        return isReadReceiptEnable != null && isReadReceiptEnable;
    }

    /**
     * Queries only while the field is still null, as a single job, and stores the inverse of the
     * close-preview config. If a change notification has already set the field, the query is
     * skipped. A failure leaves it null, which reads as disabled.
     */
    private void queryFilePreviewEnable() {
        ThreadPool.postSingleJob(new Job<Void>("queryFilePreviewEnable") {
            @Override
            public Void run() {
                if (isEnableFilePreview == null) {
                    Response<Boolean> response = ImChat.queryCloseFilePreviewConfig();
                    if (response.getBizCode() == 900200) {
                        if (response.getData() != null) {
                            isEnableFilePreview = !response.getData();
                        }
                    }
                    YLog.i(TAG, " queryFilePreviewEnable result:" + response.getData() + " code:" + response.getBizCode() + ",msg:" + response.getMessage());
                }
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });
    }

    @Override
    public boolean getFilePreviewEnable() {
        YLog.i(TAG, "isEnableFilePreview" + isEnableFilePreview);
        return isEnableFilePreview != null && isEnableFilePreview;
    }

    @Override
    public boolean isEnableWithdrawOther() {
        return isEnableWithdrawnOtherConfig;
    }

    /**
     * Reads the withdraw-other config in a pool job, and finish stores the result. Failure codes
     * and null data both give true, the same as the field's default.
     */
    private void asyncWithdrawConfig() {
        ThreadPool.postCommonJob(new Job<Boolean>("asyncWithdrawConfig") {
            @Override
            public Boolean run() {
                Response<Boolean> response = ImChat.queryEnableWithdrawnOtherConfig();
                if (response.getBizCode() == 900200) {
                    Boolean data = true;
                    if (response.getData() != null) {
                        data = response.getData();
                    }
                    YLog.i(TAG, "queryEnableWithdrawnOtherConfig " + data);
                    return data;
                }
                YLog.i(TAG, "queryEnableWithdrawnOtherConfig error code:" + response.getBizCode() + " msg:" + response.getMessage());
                return true;
            }

            @Override
            public void finish(Boolean aBoolean) {
                isEnableWithdrawnOtherConfig = aBoolean;
            }
        });
    }

    /**
     * Creates a video message from converted params; a null ChatVideoParams is passed on as null.
     * Failures arrive through onSuccess(bizCode).
     */
    @Override
    public void createVideoMessage(long sessionId, ChatVideoParams chatVideoParams, long senderType, long senderId, final CallBack<Integer, String> callback) {
        ImChat.createVideoMessage(sessionId, revertVideoParams(chatVideoParams), senderType, senderId, new Callback<Void>() {

            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "createVideoMessage onSuccess");
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    callback.onSuccess(900200);
                }
            }


            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.i(TAG, "createVideoMessage onFailure code=" + bizCode + ",msg:" + msg);
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    callback.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Runs a card action with actionData. The callback receives 900200 or the failure bizCode,
     * both through onSuccess.
     */
    @Override
    public void performCardAction(long sessionId, long msgSeq, final String actionData, final CallBack<Integer, String> callBack) {
        ImChat.performCardMessageAction(sessionId, msgSeq, actionData, new Callback<ImMessage>() {
            @Override
            public void onSuccess(ImMessage data) {
                YLog.i(TAG, "performCardMessageAction success");
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "performCardMessageAction fail code:" + bizCode + ",msg:" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * ImChat takes isCancel as its first argument, ahead of the session and sequence.
     */
    @Override
    public void sendVideoMessage(long sessionId, long msgSeq, boolean isCancel, final CallBack<Integer, String> callBack) {
        ImChat.sendVideoMessage(isCancel, sessionId, msgSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "VideoProcessManager sendVideoMessage onSuccess");
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "VideoProcessManager sendVideoMessage onFailure code=" + bizCode + ",message=" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(bizCode);
                }
            }
        });
    }

    /**
     * Flips a video horizontally in a pool job and returns the tool's bizCode. The boxed code is
     * never null, so the caller's onSuccess always receives it.
     */
    @Override
    public AsyncTask videoHorizontalFlip(final String originalPath, String dstPath, final CallBack<Integer, String> callBack) {
        YLog.i(TAG, "videoHorizontalFlip originalPath:" + originalPath);
        return ThreadPool.postCommonJob(new JobReleasable<Integer>("videoHorizontalFlip", callBack) {
            @Override
            public void onCallback(final Integer data) {
                if (data == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(data);
            }

            @Override
            public Integer run() {
                Response<Void> response = VideoTool.videoHorizontalFlip(originalPath, dstPath);
                YLog.i(TAG, " videoHorizontalFlip code:" + response.getBizCode() + ",msg:" + response.getMessage());
                return response.getBizCode();
            }
        });
    }

    /**
     * Copies the app's video params field by field into ImChat's CreateVideoMessageParam; null in
     * gives null out.
     */
    private CreateVideoMessageParam revertVideoParams(ChatVideoParams videoParams) {
        if (videoParams == null) {
            return null;
        }
        CreateVideoMessageParam params = new CreateVideoMessageParam();
        params.setIsOriginal(videoParams.isOriginal());
        params.setAbsoluteLocalKeyFramePath(videoParams.getAbsoluteLocalKeyFramePath());
        params.setAbsoluteLocalVideoPath(videoParams.getAbsoluteLocalVideoPath());
        params.setAbsoluteOriginalVideoPath(videoParams.getAbsoluteOriginalVideoPath());
        params.setDuration(videoParams.getDuration());
        params.setWidth(videoParams.getWidth());
        params.setHeight(videoParams.getHeight());
        return params;
    }

    /**
     * Converts a voice message. The callback gets data true on success, or data false with the
     * bizCode on failure, both through onSuccess.
     */
    @Override
    public void convertVoice(final long sessionId, final long msgSeq, final long id, final CallBack<ResponseData<Boolean>, String> callback) {
        ImChat.convertVoice(sessionId, msgSeq, id, new Callback<Void>() {

            @Override
            public void onSuccess(Void data) {
                YLog.i("convertVoice", "sessionId=" + sessionId + ",msgSeq=" + msgSeq + ",fileSeq=" + id + " success ");
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    ResponseData<Boolean> response = new ResponseData<>();
                    response.setData(true);
                    callback.onSuccess(response);
                }
            }


            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e("convertVoice", "sessionId=" + sessionId + ",msgSeq=" + msgSeq + ",fileSeq=" + id + ",code=" + bizCode + ",msg = " + message);
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    ResponseData<Boolean> response = new ResponseData<>();
                    response.setData(false);
                    response.setCode(bizCode);
                    callback.onSuccess(response);
                }
            }
        });
    }

    @Override
    public void setEnableAutoConvert(boolean enable) {
        YLog.i(TAG, "setEnableAutoConvert=" + enable);
        ImChat.setEnableAutoConvert(enable);
    }

    /**
     * Blocking query; null data and a failed call both read as false.
     */
    @Override
    public boolean isEnableAutoConvert() {
        Response<Boolean> response = ImChat.queryEnableAutoConvert();
        if (response.isSuccess()) {
            YLog.i(TAG, "isEnableAutoConvert=" + response.getData());
            return response.getData() != null && response.getData();
        }
        YLog.e(TAG, "isEnableAutoConvert code=" + response.getBizCode() + ",msg=" + response.getMessage());
        return false;
    }

    /**
     * Folds voice content. Both outcomes are only logged, with the outcome text used as the log
     * tag.
     */
    @Override
    public void foldVoiceContent(long sessionId, long msgSeq, long fileSeq) {
        ImChat.foldVoiceContent(sessionId, msgSeq, fileSeq, new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                YLog.e("foldVoiceContent success", "sessionId=" + sessionId + ",msgSeq=" + msgSeq + ",fileSeq=" + fileSeq);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.e("foldVoiceContent fail", "sessionId=" + sessionId + ",msgSeq=" + msgSeq + ",fileSeq=" + fileSeq + ",code=" + bizCode + ",msg = " + msg);
            }
        });
    }

    /**
     * Joins a session by client id. Success sets only data, the id ImChat returns, and leaves the
     * code at its default; failure sets only the code.
     */
    @Override
    public AsyncTask joinSessionByClientId(final String clientId, final String quoteLink, final CallBack<ResponseData<Long>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<Long>>("joinSessionByClientId", callBack) {
            @Override
            public void onCallback(ResponseData<Long> responseData) {
                callBack.onSuccess(responseData);
            }

            @Override
            public ResponseData<Long> run() {
                ResponseData<Long> responseData = new ResponseData<>();
                Response<Long> response = ImChat.joinSessionByClientId(clientId, quoteLink);
                if (response.isSuccess()) {
                    responseData.setData(response.getData());
                    YLog.i(TAG, "joinSessionByClientId sessionId=" + response.getData());
                } else {
                    responseData.setCode(response.getBizCode());
                    YLog.i(TAG, "joinSessionByClientId code=" + response.getBizCode() + ",msg=" + response.getMessage());
                }
                return responseData;
            }
        });
    }

    /**
     * Turns ImChat notifications into listener events. The four message handlers share one shape
     * for each notification entry: skip the session if no listener wants it, convert on the
     * observer's thread, enrich in a postSingleJob task, then post to the UI thread, where each
     * listener filters by session again. Config notifications update the cached fields.
     */
    private class SimpleImChatObserver extends ImChatObserver {

        @Override
        public void onImMessageAdded(final ArrayList<ImMessageNotifyData> messages) {
            YLog.i(TAG, "CNP onImMessageAdded " + "receive messagesSize = " + messages.size() + "，listenersSize = " + mChatMessageAddListeners.size());
            // With no listeners, nothing is converted.
            if (mChatMessageAddListeners.isEmpty()) {
                return;
            }

            for (int index = 0; index < messages.size(); index++) {
                final ImMessageNotifyData messageNotifyData = messages.get(index);
                final long sessionId = messageNotifyData.getSid();

                // Checked before conversion, so a session that no listener handles skips the
                // conversion work.
                if (!needDealWithListeners(mChatMessageAddListeners, sessionId)) {
                    YLog.i(TAG, "CNP onImMessageAdded ignore sessionId = " + sessionId);
                    continue;
                }

                final List<ChatMessageEntity> chatMessageEntityList = getChatMessageEntityList(messageNotifyData);
                YLog.i(TAG, "CNP onImMessageAdded " + "prepare sessionId = " + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                // Enrichment makes blocking contact and parent lookups, so it runs as a pool job
                // rather than on the observer's thread.
                ThreadPool.postSingleJob(new Job<Void>("onImMessageAdded") {
                    @Override
                    public Void run() {
                        parseConsumingProperties(chatMessageEntityList);
                        return null;
                    }

                    @Override
                    public void finish(Void aVoid) {
                        // Every accepting listener gets the same list instance, so a change one
                        // listener makes is visible to the others.
                        postChatEvent(mChatMessageAddListeners, sessionId, listener -> {
                            YLog.i(TAG, "CNP onImMessageAdded " + "notify listenersSize =" + mChatMessageAddListeners.size() + "，sessionId = "
                                    + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                            listener.onMessagesAdded(sessionId, chatMessageEntityList);
                        });
                    }
                });
            }
        }

        /**
         * Same flow as onImMessageAdded, dispatched to onMessageSynced of the synced listeners.
         */
        @Override
        public void onImMessageSynced(final ArrayList<ImMessageNotifyData> messages) {
            YLog.i(TAG, "CNP onImMessageSynced " + "receive messagesSize = " + messages.size() + "，listenersSize = " + mChatMessageSyncedListeners.size());
            if (mChatMessageSyncedListeners.isEmpty()) {
                return;
            }

            for (int index = 0; index < messages.size(); index++) {
                final ImMessageNotifyData messageNotifyData = messages.get(index);
                final long sessionId = messageNotifyData.getSid();

                if (!needDealWithListeners(mChatMessageSyncedListeners, sessionId)) {
                    YLog.i(TAG, "CNP onImMessageSynced ignore sessionId = " + sessionId);
                    continue;
                }

                final List<ChatMessageEntity> chatMessageEntityList = getChatMessageEntityList(messageNotifyData);
                YLog.i(TAG, "CNP onImMessageSynced " + "prepare sessionId = " + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                ThreadPool.postSingleJob(new Job<Void>("onImMessageSynced") {
                    @Override
                    public Void run() {
                        parseConsumingProperties(chatMessageEntityList);
                        return null;
                    }

                    @Override
                    public void finish(Void aVoid) {
                        postChatEvent(mChatMessageSyncedListeners, sessionId, listener -> {
                            YLog.i(TAG, "CNP onImMessageSynced " + "notify listenersSize =" + mChatMessageSyncedListeners.size() + "，sessionId = "
                                    + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                            listener.onMessageSynced(sessionId, chatMessageEntityList);
                        });
                    }
                });
            }
        }

        /**
         * Same flow for app push messages, sent to the notify listeners. run() also returns a
         * trace string of session:sequence pairs, logged under PROCESS_NOTIFICATION before
         * dispatch. Two messages of session 5 with seqs 10 and 11 give "5:10;5:11;".
         */
        @Override
        public void onAppPushMessageSynced(final ArrayList<ImMessageNotifyData> messages) {
            YLog.i(TAG, "CNP onAppPushMessageSynced " + "receive messagesSize = " + messages.size() + "，listenersSize = " + mChatMessageNotifyListeners.size());
            if (mChatMessageNotifyListeners.isEmpty()) {
                return;
            }

            for (int index = 0; index < messages.size(); index++) {
                final ImMessageNotifyData messageNotifyData = messages.get(index);
                final long sessionId = messageNotifyData.getSid();

                if (!needDealWithListeners(mChatMessageNotifyListeners, sessionId)) {
                    YLog.i(TAG, "CNP onAppPushMessageSynced ignore sessionId = " + sessionId);
                    continue;
                }

                final List<ChatMessageEntity> chatMessageEntityList = getChatMessageEntityList(messageNotifyData);
                YLog.i(TAG, "CNP onAppPushMessageSynced " + "prepare sessionId = " + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                ThreadPool.postSingleJob(new Job<String>("onAppPushMessageSynced") {
                    @Override
                    public String run() {
                        parseConsumingProperties(chatMessageEntityList);
                        StringBuilder sb = new StringBuilder();
                        for (ChatMessageEntity entity : chatMessageEntityList) {
                            sb.append(entity.getSessionId()).append(":").append(entity.getMsgSeq()).append(";");
                        }
                        return sb.toString();
                    }

                    @Override
                    public void finish(String aVoid) {
                        YLog.i(PROCESS_NOTIFICATION, "ChatMessageService:" + aVoid);
                        postChatEvent(mChatMessageNotifyListeners, sessionId, listener -> {
                            YLog.i(TAG, "CNP onAppPushMessageSynced " + "notify listenersSize =" + mChatMessageNotifyListeners.size() + "，sessionId = "
                                    + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                            listener.onAppPushMessageSynced(sessionId, chatMessageEntityList);
                        });
                    }
                });
            }
        }

        /**
         * Same flow for updated messages, sent to onMessageUpdated of the general listeners.
         */
        @Override
        public void onImMessageUpdated(final ArrayList<ImMessageNotifyData> messages) {
            YLog.i(TAG, "CNP " + " onImMessageUpdated " + "receive messagesSize = " + messages.size() + "，listenersSize = " + mChatMessageListeners.size());
            if (mChatMessageListeners.isEmpty()) {
                return;
            }

            for (int index = 0; index < messages.size(); index++) {
                final ImMessageNotifyData messageNotifyData = messages.get(index);
                final long sessionId = messageNotifyData.getSid();
                if (!needDealWithListeners(mChatMessageListeners, sessionId)) {
                    YLog.i(TAG, "CNP onImMessageUpdated ignore sessionId = " + sessionId);
                    continue;
                }

                final List<ChatMessageEntity> chatMessageEntityList = getChatMessageEntityList(messageNotifyData);
                YLog.i(TAG, "CNP onImMessageUpdated " + "prepare sessionId = " + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                ThreadPool.postSingleJob(new Job<Void>("onImMessageUpdated") {
                    @Override
                    public Void run() {
                        parseConsumingProperties(chatMessageEntityList);
                        return null;
                    }

                    @Override
                    public void finish(Void aVoid) {
                        postChatEvent(mChatMessageListeners, sessionId, listener -> {
                            YLog.i(TAG, "CNP onImMessageUpdated " + "notify listenersSize =" + mChatMessageListeners.size() + "，sessionId = " + sessionId + "，chatMessageEntityList = "
                                    + chatMessageEntityList.size());
                            listener.onMessageUpdated(sessionId, chatMessageEntityList);
                        });
                    }
                });
            }
        }

        /**
         * Update-synced messages also go to the synced list, but through onMessageUpdatedSynced,
         * so synced listeners receive both kinds.
         */
        @Override
        public void onImMessageUpdateSynced(final ArrayList<ImMessageNotifyData> messages) {
            YLog.i(TAG, "CNP onImMessageUpdateSynced " + "receive messagesSize = " + messages.size() + "，listenersSize = " + mChatMessageSyncedListeners.size());
            if (mChatMessageSyncedListeners.isEmpty()) {
                return;
            }

            for (int index = 0; index < messages.size(); index++) {
                final ImMessageNotifyData messageNotifyData = messages.get(index);
                final long sessionId = messageNotifyData.getSid();
                if (!needDealWithListeners(mChatMessageSyncedListeners, sessionId)) {
                    YLog.i(TAG, "CNP onImMessageUpdateSynced ignore sessionId = " + sessionId);
                    continue;
                }

                final List<ChatMessageEntity> chatMessageEntityList = getChatMessageEntityList(messageNotifyData);
                YLog.i(TAG, "CNP onImMessageUpdateSynced " + "prepare sessionId = " + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                ThreadPool.postSingleJob(new Job<Void>("onImMessageUpdateSynced") {
                    @Override
                    public Void run() {
                        parseConsumingProperties(chatMessageEntityList);
                        return null;
                    }

                    @Override
                    public void finish(Void aVoid) {
                        postChatEvent(mChatMessageSyncedListeners, sessionId, listener -> {
                            YLog.i(TAG, "CNP onImMessageUpdateSynced " + "notify listenersSize =" + mChatMessageSyncedListeners.size() + "，sessionId = "
                                    + sessionId + "，chatMessageEntityList = " + chatMessageEntityList.size());
                            listener.onMessageUpdatedSynced(sessionId, chatMessageEntityList);
                        });
                    }
                });
            }
        }

        /**
         * Voice changes skip the pool job: the entity is built here and posted only when some
         * general listener accepts the session. The session comes from the voice file's sid.
         */
        @Override
        public void onImVoiceInfoChanged(ImVoiceInfoChangedNotifyData imVoiceInfoChangedNotifyData) {
            super.onImVoiceInfoChanged(imVoiceInfoChangedNotifyData);
            final long sessionId = imVoiceInfoChangedNotifyData.getVoiceInfo().getFile().getSid();
            if (!mChatMessageListeners.isEmpty()) {
                if (needDealWithListeners(mChatMessageListeners, sessionId)) {
                    ImVoiceNotifyEntity entity = new ImVoiceNotifyEntity(imVoiceInfoChangedNotifyData.getBizCode(), imVoiceInfoChangedNotifyData.getMessage(),
                            ChatMsgParseUtil.convertVoiceEntity(imVoiceInfoChangedNotifyData.getVoiceInfo()));
                    YLog.i(TAG, "onImVoiceInfoChanged sessionId=" + sessionId + ",notifyData=" + entity);
                    postChatEvent(mChatMessageListeners, sessionId, listener -> listener.onImVoiceInfoChanged(sessionId, entity));
                }
            }
        }

        @Override
        public void onImFileTransferStatusChanged(ImFileTransferStatusNotifyData notifyData) {
            // Parses the file info and passes it to postEvent for the general listeners; this
            // handler applies no session filter.
            final FileEntity fileEntity = ChatMsgParseUtil.parseFileInfo(notifyData.getFileInfo());
            YLog.i(TAG, "notify onImFileTransferStatusChanged:id:" + fileEntity);
            postEvent(mChatMessageListeners, listener -> listener.onFileTransferStatusChange(fileEntity));
        }

        @Override
        public void onImFileUploadSizeLimitChanged(long l) {
            super.onImFileUploadSizeLimitChanged(l);
        }

        /**
         * Replaces the cache that queryReceiptMessageEnable reads with the pushed value.
         */
        @Override
        public void onReceiptMessageConfigChanged(boolean enable) {
            super.onReceiptMessageConfigChanged(enable);
            YLog.i(TAG, "notify onReceiptMessageConfigChanged: " + enable);
            isReadReceiptEnable = enable;
        }

        /**
         * The pushed value replaces whatever asyncWithdrawConfig stored.
         */
        @Override
        public void onEnableWithdrawnOtherConfigChanged(boolean enable) {
            super.onEnableWithdrawnOtherConfigChanged(enable);
            YLog.i(TAG, "notify onEnableWithdrawnOtherConfigChanged: " + enable);
            isEnableWithdrawnOtherConfig = enable;
        }

        /**
         * Converts the sent video message on a pool thread and delivers it to every general
         * listener without a session filter. A null message or an empty list skips the work.
         */
        @Override
        public void onSendImVideoMessage(ImMessage message) {
            super.onSendImVideoMessage(message);
            YLog.i(TAG, "CNP onSendImVideoMessage " + "listenersSize = " + mChatMessageListeners.size());
            if (mChatMessageListeners.isEmpty() || message == null) {
                return;
            }
            ThreadPool.postSingleJob(new Job<ChatMessageEntity>("onImMessageUpdated") {
                @Override
                public ChatMessageEntity run() {
                    ChatMessageEntity entity = ChatMessageService.convertMessageEntity(message);
                    // A one-element immutable list is enough, because parseConsumingProperties
                    // only reads the list and changes its elements.
                    parseConsumingProperties(Collections.singletonList(entity));
                    return entity;
                }

                @Override
                public void finish(ChatMessageEntity entity) {
                    YLog.i(TAG, "CNP onImMessageUpdated " + "notify listenersSize =" + mChatMessageListeners.size());
                    postChatEvent(mChatMessageListeners, listener -> {
                        listener.onSendImVideoMessage(entity);
                    });
                }
            });
        }

        /**
         * The pushed flag means preview is closed, so the field stores its inverse: true means
         * preview disabled. The lambda reads the field when it runs on the UI thread and passes
         * the value the field holds at that moment.
         */
        @Override
        public void onCloseFilePreviewConfigChanged(boolean notifyIsEnable) {
            super.onCloseFilePreviewConfigChanged(notifyIsEnable);
            YLog.i(TAG, "notify onCloseFilePreviewConfigChanged: " + notifyIsEnable);
            isEnableFilePreview = !notifyIsEnable;
            postChatEvent(mChatMessageListeners, listener -> listener.onFilePreviewConfigChanged(isEnableFilePreview));
        }
    }

    /**
     * Reports URL transfer status to the URL file listeners, and only for notifications with code
     * 900200. A converted status of 5 gets a full FileEntity from getUrlFile; any other status
     * gets a bare entity with just the URL and status.
     */
    private class SimpleAppCenterObserver extends AppCenterObserver {
        @Override
        public void onFileTransferStatusChanged(FileTransferStatusNotifyData fileTransferStatusNotifyData) {
            super.onFileTransferStatusChanged(fileTransferStatusNotifyData);
            if (fileTransferStatusNotifyData.getBizCode() == 900200) {
                int status = ChatMsgParseUtil.getImFileTransferStatus(fileTransferStatusNotifyData.getTransferStatus());
                FileEntity file;
                if (status == 5) {
                    file = ChatMsgParseUtil.getUrlFile(fileTransferStatusNotifyData.getUrl());
                } else {
                    file = new FileEntity();
                    file.setFileUrl(fileTransferStatusNotifyData.getUrl());
                    file.setTransferStatus(status);
                }
                postEvent(mChatUrlFileListeners, listener -> listener.onFileTransferStatusChange(file));
            } else {
                YLog.i(TAG, "onFileTransferStatusChanged fail bizCode = " + fileTransferStatusNotifyData.getBizCode());
            }
        }

    }

    /**
     * Holds the single instance. Class initialization runs once, on the first getInstance() call.
     */
    private static final class Holder {
        private static final ChatMessageService INSTANCE = new ChatMessageService();
    }

    /**
     * Builds JSON text with the content and referredID keys, or returns an empty string when both
     * inputs are empty. org.json drops a key whose value is null, so content "hi" with a null
     * referredId gives {"content":"hi"}. Returns null only if JSONObject throws.
     */
    public static String toJSONString(String content, String referredId) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(referredId)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TAG_CONTENT, content);
            jsonObject.put(TAG_REFERRED_ID, referredId);
            return jsonObject.toString();
        } catch (JSONException e) {
            YLog.e("DraftParse", "toJSONString exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reverses toJSONString. Empty input returns null, as does text that is not a JSON object.
     * optString returns its default for a missing key instead of throwing, so {"content":"hi"}
     * still gives content "hi".
     */
    public static ChatDraftEntity formatJSONString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            ChatDraftEntity draftEntity = new ChatDraftEntity();
            JSONObject jsonObject = new JSONObject(content);
            draftEntity.setContent(jsonObject.optString(TAG_CONTENT));
            draftEntity.setReferredId(jsonObject.optString(TAG_REFERRED_ID));
            return draftEntity;
        } catch (JSONException e) {
            YLog.e("DraftParse", "fromJSONString exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }
}
