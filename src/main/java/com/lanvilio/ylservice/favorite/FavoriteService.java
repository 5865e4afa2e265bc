/*
 * Wraps the ImFavorite SDK as a process-wide favorites service: it adds, combines, removes and
 * queries favorites, downloads their files and media, and manages file transfers. Query results
 * flow from SDK ImFavoriteInfo lists through convert and then parseConsumingProperties, which
 * fills in sender and message contacts with one batched contact lookup. Asynchronous queries are
 * posted through ThreadPool as JobReleasable jobs: run builds the result and onCallback hands it
 * to the caller. SDK events reach listeners added through addFavoriteListener only after
 * initialize has registered the observer, and they stop after uninitialized removes it.
 */
package com.lanvilio.ylservice.favorite;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImFileTransferProgress;
import com.lanvilio.aqua.im_chat.ImFileTransferStatusNotifyData;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.im_favorite.ImFavorite;
import com.lanvilio.aqua.im_favorite.ImFavoriteInfo;
import com.lanvilio.aqua.im_favorite.ImFavoriteObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.utils.permission.PermissionParseUtil;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.conversation.utils.ContactUtil;
import com.lanvilio.ylservice.favorite.utils.ChatFavoriteParseUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FavoriteService extends AbsService implements IFavoriteService {
    private static final String TAG = "FavoriteService";

    /**
     * Listeners fed by the SDK observer. A copy-on-write list lets events be delivered while other
     * threads add or remove listeners, without a ConcurrentModificationException.
     */
    private final List<IFavoriteListener> mFavoriteListeners = new CopyOnWriteArrayList<>();

    /**
     * The observer registered with ImFavorite. It is non-null exactly while the service is
     * initialized, which is what keeps initialize from registering a second observer.
     */
    private SimpleImFavoriteObserver mFavoriteObserver;

    /**
     * Private, so the only instance is the one created by Holder.
     */
    private FavoriteService() {
    }

    /**
     * Holder is loaded on the first call, so creation is lazy. JVM class initialization makes it
     * happen once, even when several threads make that first call at the same time.
     */
    public static FavoriteService getInstance() {
        return FavoriteService.Holder.INSTANCE;
    }

    /**
     * Idempotent: a second call while already initialized registers nothing. Synchronization stops
     * two threads from each creating and adding an observer.
     */
    public synchronized void initialize() {
        if (mFavoriteObserver == null) {
            mFavoriteObserver = new SimpleImFavoriteObserver();
            ImFavorite.addObserver(mFavoriteObserver);
        }
    }

    /**
     * Unregisters the observer if there is one and clears the field, so a later initialize
     * registers a fresh one. Calling this twice in a row is harmless.
     */
    public synchronized void uninitialized() {
        if (mFavoriteObserver != null) {
            ImFavorite.removeObserver(mFavoriteObserver);
        }
        mFavoriteObserver = null;
    }

    /**
     * A listener that is already registered is not added again, so it is stored only once.
     */
    @Override
    public void addFavoriteListener(IFavoriteListener listener) {
        if (!mFavoriteListeners.contains(listener)) {
            mFavoriteListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    @Override
    public void removeFavoriteListener(IFavoriteListener listener) {
        mFavoriteListeners.remove(listener);
    }

    /**
     * The ids are copied into a fresh ArrayList, and an empty list is sent when msgIdList is null
     * or empty. On success the caller gets 900200 through onSuccess. On failure the SDK code also
     * arrives through onSuccess, so callers tell the outcome apart by comparing the integer with
     * 900200.
     */
    @Override
    public void addFavorites(long id, List<Long> msgIdList, final CallBack<Integer, String> callBack) {
        ArrayList<Long> msgIds = new ArrayList<>();
        if (msgIdList != null && msgIdList.size() > 0) {
            for (int i = 0; i < msgIdList.size(); i++) {
                YLog.i(TAG, "addFavorites id = " + String.valueOf(msgIdList.get(i)));
            }
            msgIds.addAll(msgIdList);
        }

        ImFavorite.addFavorites(id, msgIds, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Results are dropped when the callback is null, has no releasable, or its
                // releasable is already released. A callback without a releasable therefore never
                // hears back.
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "addFavorites onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "addFavorites callback code = " + code);
                callBack.onSuccess(code);
            }
        });
    }

    /**
     * Follows addFavorites step for step, sending the copied ids to ImFavorite.combineFavorite
     * instead. Success gives 900200 and a failure gives the SDK code, both through onSuccess.
     */
    @Override
    public void combineFavorites(long id, List<Long> msgIdList, final CallBack<Integer, String> callBack) {
        ArrayList<Long> msgIds = new ArrayList<>();
        if (msgIdList != null && msgIdList.size() > 0) {
            for (int i = 0; i < msgIdList.size(); i++) {
                YLog.i(TAG, "combineFavorites id = " + String.valueOf(msgIdList.get(i)));
            }
            msgIds.addAll(msgIdList);
        }

        ImFavorite.combineFavorite(id, msgIds, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "combineFavorites callback onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "combineFavorites callback code = " + code);
                callBack.onSuccess(code);
            }
        });
    }

    /**
     * Unlike add and combine, a failure goes to onFailure with a null argument, and the SDK code
     * is only logged, so the caller cannot see the reason.
     */
    @Override
    public void removeFavorite(long favoriteId, final CallBack<Integer, String> callBack) {
        ImFavorite.removeFavorite(favoriteId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "removeFavorite favoriteId = " + favoriteId + " onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "removeFavorite favoriteId = " + favoriteId + "，callback code = " + code);
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Each UI type in msgTypeList is mapped through reverseMessageType and wrapped for the SDK
     * filter. A type with no mapping, such as 6, becomes -1 and is still added. A null or empty
     * list sends an empty filter. The SDK code and message are copied into the ResponseData even
     * on failure, and the data is null when the SDK returns no list.
     */
    @Override
    public AsyncTask getFavoritesAfter(final long id, final int size, final List<Integer> msgTypeList,
                                       final CallBack<ResponseData<List<ChatFavoriteEntity>>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<List<ChatFavoriteEntity>>>("getFavoritesAfter", callback) {
            @Override
            public ResponseData<List<ChatFavoriteEntity>> run() {
                YLog.i(TAG, "getFavoritesAfter begin");
                ArrayList<ImMessageType.Data> msgTypes = new ArrayList<>();
                if (msgTypeList != null && msgTypeList.size() > 0) {
                    for (int i = 0; i < msgTypeList.size(); i++) {
                        YLog.i(TAG, "getFavoritesAfter msgType:" + msgTypeList.get(i));
                        int type = reverseMessageType(msgTypeList.get(i));
                        msgTypes.add(new ImMessageType.Data(type));
                    }
                }
                Response<ArrayList<ImFavoriteInfo>> response = ImFavorite.getFavoritesBefore(id, size, msgTypes);
                YLog.i(TAG, "getFavoritesAfter end bizCode：" + response.getBizCode());
                ResponseData<List<ChatFavoriteEntity>> data = new ResponseData<>();
                data.setCode(response.getBizCode());
                data.setMsg(response.getMessage());
                data.setData(convertChatFavoriteEntityList(response.getData()));
                return data;
            }

            @Override
            public void onCallback(ResponseData<List<ChatFavoriteEntity>> result) {
                // A null result reaches the caller as onFailure(null). Any ResponseData, whatever
                // its code, goes to onSuccess.
                if (result == null) {
                    callback.onFailure(null);
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Runs the synchronous getFavoritesById(List) as a job. The null it returns when the SDK gives
     * no data is reported as onFailure(null).
     */
    @Override
    public AsyncTask getFavoritesById(final List<Long> ids, final CallBack<List<ChatFavoriteEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ChatFavoriteEntity>>("getFavoritesById", callback) {
            @Override
            public List<ChatFavoriteEntity> run() {
                return getFavoritesById(ids);
            }

            @Override
            public void onCallback(List<ChatFavoriteEntity> data) {
                if (data == null) {
                    callback.onFailure(null);
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Blocks on the SDK query and returns converted entities; null or empty ids send an empty id
     * list. The bizCode is only logged, so callers see a failed query only as a null or empty
     * result.
     */
    @Override
    public List<ChatFavoriteEntity> getFavoritesById(List<Long> ids) {
        YLog.i(TAG, "getFavoritesById begin");
        ArrayList<Long> favoriteIds = new ArrayList<>();
        if (ids != null && ids.size() > 0) {
            favoriteIds.addAll(ids);
        }
        Response<ArrayList<ImFavoriteInfo>> response = ImFavorite.getFavoritesById(favoriteIds);
        YLog.i(TAG, "getFavoritesById end bizCode：" + response.getBizCode());
        return convertChatFavoriteEntityList(response.getData());
    }

    /**
     * Returns null for a null SDK list and an empty list for an empty one. Null entries are
     * skipped, so three infos with one null give two entities. Contacts are attached afterwards,
     * in one pass over the whole list.
     */
    private static List<ChatFavoriteEntity> convertChatFavoriteEntityList(ArrayList<ImFavoriteInfo> listImFavoriteInfo) {
        if (listImFavoriteInfo == null) {
            YLog.i(TAG, "listImFavoriteInfo == null");
            return null;
        }

        List<ChatFavoriteEntity> listChatFavoriteEntity = new ArrayList<>();
        YLog.i(TAG, "convertChatFavoriteEntityList sdk size == " + listImFavoriteInfo.size());
        for (int i = 0; i < listImFavoriteInfo.size(); i++) {
            ImFavoriteInfo info = listImFavoriteInfo.get(i);
            if (info != null) {
                ChatFavoriteEntity entity = convert(info);
                listChatFavoriteEntity.add(entity);
            }
        }

        parseConsumingProperties(listChatFavoriteEntity);
        YLog.i(TAG, "convertChatFavoriteEntityList ui size == " + listChatFavoriteEntity.size());
        return listChatFavoriteEntity;
    }

    /**
     * Two passes are needed because the contact lookup must see every id first. The first pass
     * puts each sender id into one set and also hands that set to parseMsgData with each entity.
     * Then ContactUtil.getOrgNodeByIds runs once, and the second pass attaches the contacts it
     * found. For senders a, b, a the set is {a, b}, and a single lookup serves all three entries.
     */
    private static void parseConsumingProperties(List<ChatFavoriteEntity> chatFavoriteEntities) {
        if (chatFavoriteEntities == null || chatFavoriteEntities.isEmpty()) {
            return;
        }

        Set<String> setUids = new HashSet<>();
        for (int i = 0; i < chatFavoriteEntities.size(); i++) {
            ChatFavoriteEntity entity = chatFavoriteEntities.get(i);
            // Entries are taken as non-null here, since convertChatFavoriteEntityList adds only
            // results of convert.
            if (!TextUtils.isEmpty(entity.getSenderId())) {
                setUids.add(entity.getSenderId());
            }
            ChatFavoriteParseUtil.parseMsgData(entity, setUids);
        }

        // The HashSet removes duplicate ids before the lookup; the list copied from it has no
        // defined order.
        List<ContactNodeEntity> listContacts = ContactUtil.getOrgNodeByIds(new ArrayList<>(setUids));
        for (int i = 0; i < chatFavoriteEntities.size(); i++) {
            ChatFavoriteEntity entity = chatFavoriteEntities.get(i);
            if (entity == null) {
                continue;
            }
            if (!TextUtils.isEmpty(entity.getSenderId())) {
                // When the sender is not among the returned contacts, setSender is skipped, so the
                // entity keeps whatever sender it already had.
                ContactNodeEntity contact = findContactById(listContacts, entity.getSenderId());
                if (contact != null) {
                    entity.setSender(contact);
                }
            }
            ChatFavoriteParseUtil.setMsgContact(entity, listContacts);
        }
    }

    /**
     * A linear scan that skips null nodes and returns the first node whose id equals uid, or null
     * if none does. TextUtils.equals treats two nulls as equal.
     */
    private static ContactNodeEntity findContactById(List<ContactNodeEntity> contacts, String uid) {
        for (ContactNodeEntity node : contacts) {
            if (node != null && TextUtils.equals(node.getId(), uid)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Static, and needs a non-null info. Both id (as a string) and favoriteId come from the SDK
     * favId, and favoriteTime takes the SDK update time. Message and session types go through the
     * mappings below, so unknown values become 0. Receptionist info is parsed only when the
     * metadata is non-empty, while permission is always parsed.
     */
    public static ChatFavoriteEntity convert(ImFavoriteInfo info) {
        ChatFavoriteEntity chatFavoriteEntity = new ChatFavoriteEntity();
        chatFavoriteEntity.setId(String.valueOf(info.getFavId()));
        chatFavoriteEntity.setFavoriteId(info.getFavId());
        chatFavoriteEntity.setSessionName(info.getSessionName());
        chatFavoriteEntity.setSessionId(info.getSessionId());
        chatFavoriteEntity.setSessionType(convertSessionType(info.getSessionType()));
        chatFavoriteEntity.setSenderName(info.getSenderName());
        chatFavoriteEntity.setSenderId(info.getSenderId());
        chatFavoriteEntity.setMetadata(info.getMetadata());
        chatFavoriteEntity.setContent(info.getContent());
        chatFavoriteEntity.setFavoriteTime(info.getUpdateTime());
        chatFavoriteEntity.setMsgType(convertMessageType(info.getMsgType()));
        chatFavoriteEntity.setMsgId(info.getMsgId());

        if (!TextUtils.isEmpty(info.getMetadata())) {
            chatFavoriteEntity.setReceptionistInfo(ChatMessageService.parseImOperateEntity(info.getMetadata()));
        }
        chatFavoriteEntity.setPermission(PermissionParseUtil.parsePermissionItem(info.getMsgPermission()));
        return chatFavoriteEntity;
    }

    /**
     * Downloads fileId to filePath. As in addFavorites, success gives 900200 and a failure gives
     * the SDK code, both through onSuccess.
     */
    @Override
    public void downloadFile(final String fileId, String filePath, final CallBack<Integer, String> callBack) {
        ImFavorite.downloadFile(fileId, filePath, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "downloadFile callback fileId = " + fileId + " onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "downloadFile callback fileId = " + fileId + "，bizCode = " + bizCode);
                callBack.onSuccess(bizCode);
            }
        });
    }

    /**
     * The specifications value is converted by ChatFavoriteParseUtil before the SDK call. Here
     * logging runs before the releasable check, so outcomes are logged even when the callback is
     * dropped. A failure calls onFailure(null), and its code is only logged.
     */
    @Override
    public void downloadImg(final String fileId, int specifications, final CallBack<Integer, String> callBack) {
        ImFavorite.downloadImage(fileId, ChatFavoriteParseUtil.convertSpecificationsType(specifications), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "downloadImg callback fileId = " + fileId + " onSuccess");
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "downloadImg callback fileId = " + fileId + "，bizCode = " + bizCode);
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Success passes 900200 to onSuccess and a failure calls onFailure(null). Both outcomes are
     * logged before the releasable check.
     */
    @Override
    public void downloadVideo(final String fileId, final CallBack<Integer, String> callBack) {
        ImFavorite.downloadVideo(fileId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "downloadVideo callback fileId = " + fileId + " onSuccess");
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "downloadVideo callback fileId = " + fileId + "，bizCode = " + bizCode);
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Success passes 900200 to onSuccess and a failure calls onFailure(null). Logging happens only
     * after the callback passes the releasable check.
     */
    @Override
    public void downloadSticker(final String fileId, final CallBack<Integer, String> callBack) {
        ImFavorite.downloadSticker(fileId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "downloadSticker callback fileId = " + fileId + " onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                YLog.i(TAG, "downloadSticker callback fileId = " + fileId + "，bizCode = " + bizCode);
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Both outcomes arrive through onSuccess as a ResponseData. On success it is freshly created
     * with no code or data set; on failure it carries the SDK code. Callers must read the code to
     * tell the two apart.
     */
    @Override
    public void downloadVoice(final String fileId, final CallBack<ResponseData<Long>, String> callback) {
        ImFavorite.downloadVoice(fileId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "downloadVoice onSuccess");
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Long> response = new ResponseData<>();
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i(TAG, "downloadVoice code:" + code + ",msg:" + msg);
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Long> response = new ResponseData<>();
                response.setCode(code);
                callback.onSuccess(response);
            }
        });
    }


    /**
     * On code 900200 the transferred and total byte counts are copied from the SDK data. Any other
     * code sets both fields to -1, so -1 in both marks a failed query.
     */
    @Override
    public AsyncTask getFileTransferProgress(final long fileSeq, final CallBack<ProgressEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ProgressEntity>("getFileTransferProgress", callBack) {
            @Override
            public ProgressEntity run() {
                ProgressEntity progressEntity = new ProgressEntity();
                Response<ImFileTransferProgress> response = ImFavorite.getImFileTransferProgress(fileSeq);
                if (response.getBizCode() == 900200) {
                    ImFileTransferProgress imFileTransferProgress = response.getData();
                    progressEntity.setTransferredBytes(imFileTransferProgress.getTransferredBytes());
                    progressEntity.setTotalBytes(imFileTransferProgress.getTotalBytes());
                } else {
                    YLog.i(TAG, "getFileTransferProgress error code = " + response.getBizCode());
                    progressEntity.setTransferredBytes(-1);
                    progressEntity.setTotalBytes(-1);
                }
                return progressEntity;
            }

            @Override
            public void onCallback(ProgressEntity progressEntity) {
                if (progressEntity == null) {
                    callBack.onFailure(null);
                    return;
                }
                callBack.onSuccess(progressEntity);
            }
        });
    }

    /**
     * The job result is true only when the SDK returns 900200 and false for any other code; the
     * code is logged either way.
     */
    @Override
    public AsyncTask stopFileTransfer(final long fileSeq, final CallBack<Boolean, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("stopFileTransfer", callBack) {
            @Override
            public Boolean run() {
                Response response = ImFavorite.stopImFileTransfer(fileSeq);
                YLog.i(TAG, "stopFileTransfer result code = " + response.getBizCode());
                return response.getBizCode() == 900200;
            }

            @Override
            public void onCallback(Boolean aBoolean) {
                callBack.onSuccess(aBoolean);
            }
        });
    }

    /**
     * On a code other than 900200, or when the data is missing, the result stays null. That null
     * is still passed to onSuccess, so callers must check for it.
     */
    @Override
    public AsyncTask getFileRecordByFileSeq(final long fileSeq, final CallBack<FileEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<FileEntity>("getFileRecordByFileSeq", callBack) {
            @Override
            public FileEntity run() {
                FileEntity fileEntity = null;
                Response<ImFileInfo> imFileInfoResponse = ImFavorite.getFileRecordByFileSeq(fileSeq);
                if (imFileInfoResponse.getBizCode() != 900200 || imFileInfoResponse.getData() == null) {
                    YLog.i(TAG, "getFileRecordByFileSeq error code:" + imFileInfoResponse.getBizCode() +
                            ",msg:" + imFileInfoResponse.getMessage());
                } else {
                    fileEntity = ChatFavoriteParseUtil.parseFileInfo(imFileInfoResponse.getData());
                }
                return fileEntity;
            }

            @Override
            public void onCallback(FileEntity fileEntity) {
                callBack.onSuccess(fileEntity);
            }
        });
    }

    /**
     * Reports through onSuccess whether the SDK returned 900200; any other code yields false.
     */
    @Override
    public AsyncTask deleteLocalFileByFileSeq(final long fileSeq, final CallBack<Boolean, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("deleteLocalFileByFileSeq", callBack) {
            @Override
            public Boolean run() {
                Response response = ImFavorite.deleteLocalFile(fileSeq);
                YLog.i(TAG, "deleteLocalFileByFileSeq result code:" + response.getBizCode() + ",msg:" + response.getMessage());
                return (response.getBizCode() == 900200);
            }

            @Override
            public void onCallback(Boolean result) {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * A null or empty fileId returns code 903304 at once, without calling the SDK. On success with
     * a non-empty URL, the data is the URL UTF-8 URL-encoded, for example "a b/c" becomes
     * "a+b%2Fc", and no code is set. Otherwise, including when encoding throws, only the SDK code
     * is set and the data stays unset. Every outcome reaches the caller through onSuccess.
     */
    @Override
    public AsyncTask getFavoriteFilePreviewUrl(String fileId, CallBack<ResponseData<String>, String> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<String>>("getFavoriteFilePreviewUrl", callback) {
            @Override
            public ResponseData<String> run() {
                ResponseData<String> result = new ResponseData<>();
                if (TextUtils.isEmpty(fileId)) {
                    YLog.i(TAG, "getFavoriteFilePreviewUrl fileId isEmpty");
                    result.setCode(903304);
                    return result;
                }
                Response<String> response = ImFavorite.getFavFilePreviewUrl(fileId);
                YLog.i(TAG, "getFavoriteFilePreviewUrl code:" + response.getBizCode() +
                        "msg: " + response.getMessage());
                String previewUrl = "";
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    try {
                        previewUrl = URLEncoder.encode(String.valueOf(response.getData()), "UTF-8");
                        result.setData(previewUrl);
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                        YLog.e(TAG, "getFavoriteFilePreviewUrl", e);
                    }
                }
                result.setCode(response.getBizCode());
                return result;
            }

            @Override
            public void onCallback(ResponseData<String> result) {
                callback.onSuccess(result);
            }
        });
    }

    // SDK message types map onto the same values; anything unsupported becomes 0
    private static int convertMessageType(int type) {
        // Only 1 to 5 and 7 to 9 are kept, so 6 is among the values turned into 0.
        switch (type) {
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
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Keeps SDK session types 1 to 4 as they are and maps every other value, for example 5 or -1,
     * to 0.
     */
    private static int convertSessionType(int imSessionType) {
        int sessionType = 0;
        if (imSessionType == 1) {
            sessionType = 1;
        } else if (imSessionType == 2) {
            sessionType = 2;
        } else if (imSessionType == 3) {
            sessionType = 3;
        } else if (imSessionType == 4) {
            sessionType = 4;
        }
        return sessionType;
    }

    // Maps UI message types back to SDK values; anything unsupported becomes -1
    private static int reverseMessageType(int messageType) {
        // Keeps the same set of values as convertMessageType. Type 6 maps to -1 here but to 0
        // there.
        switch (messageType) {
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
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return -1;
        }
    }

    /**
     * Holds the singleton. This nested class is initialized only when getInstance first reads
     * INSTANCE.
     */
    private static final class Holder {
        private static final FavoriteService INSTANCE = new FavoriteService();
    }

    /**
     * Receives SDK events while registered by initialize and relays them through postEvent to the
     * outer service's mFavoriteListeners.
     */
    private class SimpleImFavoriteObserver extends ImFavoriteObserver {
        /**
         * One FileEntity is parsed per event, and the same object is given to each listener call.
         */
        @Override
        public void onImFileTransferStatusChanged(ImFileTransferStatusNotifyData fileTransferStatusData) {
            FileEntity entity = ChatFavoriteParseUtil.parseFileInfo(fileTransferStatusData.getFileInfo());

            YLog.i(TAG, "notify onImFileTransferStatusChanged:id = " + entity);
            postEvent(mFavoriteListeners, listener -> listener.onFileTransferStatusChange(entity));
        }

        /**
         * Only the SDK favId is forwarded, which is the same value convert stores as favoriteId.
         */
        @Override
        public void onImFavoriteDeleted(ImFavoriteInfo imFavoriteInfo) {
            long favoriteId = imFavoriteInfo.getFavId();

            YLog.i(TAG, "notify onImFavoriteDeleted:id = " + favoriteId);
            postEvent(mFavoriteListeners, listener -> listener.onFavoriteDeleted(favoriteId));
        }
    }
}
