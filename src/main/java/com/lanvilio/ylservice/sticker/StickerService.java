/*
 * Connects the app's sticker and emoji features to the ImSticker SDK through one lazily created
 * instance. initialize registers a single inner observer with the SDK, and that observer forwards
 * SDK change and download events to the listeners in a copy-on-write list through postEvent. Write
 * operations (set recent emojis, add, delete, move to front, download) hand copied ArrayLists to
 * the SDK and pass its asynchronous result on only to a callback whose releasable exists and is
 * not released. Read operations run a blocking SDK query inside a ThreadPool job, convert the SDK
 * info objects into app entity beans with the static converters, and report a null list as
 * failure.
 */
package com.lanvilio.ylservice.sticker;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_sticker.AddResultInfo;
import com.lanvilio.aqua.im_sticker.DownLoadResultInfo;
import com.lanvilio.aqua.im_sticker.ImSticker;
import com.lanvilio.aqua.im_sticker.ImStickerObserver;
import com.lanvilio.aqua.im_sticker.StickerAddParam;
import com.lanvilio.aqua.im_sticker.StickerFileInfo;
import com.lanvilio.aqua.im_sticker.StickerInfo;
import com.lanvilio.aqua.im_sticker.StickerSetInfo;
import com.lanvilio.aqua.im_sticker.StickerSetStickerInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.chat.bean.AlbumStickerEntity;
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity;
import com.lanvilio.ylservice.chat.bean.RecentUseEmojiEntity;
import com.lanvilio.ylservice.chat.bean.StickerAddEntity;
import com.lanvilio.ylservice.chat.bean.StickerAlbumCoverEntity;
import com.lanvilio.ylservice.chat.bean.StickerFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerService extends AbsService implements IStickerService {

    private static final String TAG = "StickerService";
    /**
     * Passed as the only argument to ImSticker.getRecentEmojiList when the recent emoji list is
     * read.
     */
    private static final int RECENT_USE_STICKER_NUM = 8;
    /**
     * Copy-on-write, so iterating the listeners for an event works on a snapshot, and a listener
     * added or removed meanwhile does not cause a ConcurrentModificationException.
     */
    private final List<IStickerListener> mStickerListeners = new CopyOnWriteArrayList<>();

    /**
     * Set only by initialize and cleared by uninitialized, and those two synchronized methods
     * guard it with the instance lock.
     */
    private SimpleImStickerObserver mStickerObserver;

    /**
     * Private, so the instance held by Holder is the only one.
     */
    private StickerService() {
    }

    public static StickerService getInstance() {
        return StickerService.Holder.INSTANCE;
    }

    /**
     * Java loads this holder class on the first getInstance call, so the instance is created
     * lazily, and class initialization makes that creation happen once even across threads.
     */
    private final static class Holder {
        private final static StickerService INSTANCE = new StickerService();
    }

    /**
     * Calling this more than once is harmless: later calls find the observer already set and
     * register nothing, so the SDK never holds two observers from this service.
     */
    public synchronized void initialize() {
        if (mStickerObserver == null) {
            mStickerObserver = new SimpleImStickerObserver();
            ImSticker.addObserver(mStickerObserver);
        }
    }

    /**
     * Removes the registered observer, if there is one, and clears the field, so a later
     * initialize registers a fresh observer; calling this twice is harmless.
     */
    public synchronized void uninitialized() {
        if (mStickerObserver != null) {
            ImSticker.removeObserver(mStickerObserver);
        }
        mStickerObserver = null;
    }

    /**
     * Receives SDK sticker events and rebroadcasts each one to mStickerListeners; it keeps no
     * state of its own and reads the outer listener list.
     */
    private class SimpleImStickerObserver extends ImStickerObserver {

        @Override
        public void onStickerListChanged() {
            YLog.i(TAG, "notify onStickerListChanged");
            postEvent(mStickerListeners, IStickerListener::onStickerListChanged);
        }

        @Override
        public void onEmojiListChanged() {
            YLog.i(TAG, "notify onEmojiListChanged");
            postEvent(mStickerListeners, IStickerListener::onEmojiListChanged);
        }

        @Override
        public void onStickerDownLoaded(DownLoadResultInfo downLoadResultInfo) {
            // Id and path are read into locals before the lambda, so every listener receives the
            // same two values from this one download result.
            String stickerFileId = downLoadResultInfo.getStickerFileId();
            String localPath = downLoadResultInfo.getAbsoluteLocalPath();
            YLog.i(TAG, "notify onStickerFileDownloaded : stickerFileId:" + stickerFileId + "，localPath:" + localPath);
            postEvent(mStickerListeners, (l) -> l.onStickerFileDownloaded(stickerFileId, localPath));
        }
    }

    @Override
    public void addStickerListener(IStickerListener listener) {
        // Skips a listener that is already in the list (compared by equals), so a listener added
        // twice is still notified once per event.
        if (!mStickerListeners.contains(listener)) {
            mStickerListeners.add(listener);
        }
    }

    @Override
    public void removeStickerListener(IStickerListener listener) {
        // Removing a listener that is not present leaves the list unchanged.
        mStickerListeners.remove(listener);
    }

    @Override
    public void setRecentUseEmojiList(List<String> emojiList, CallBack<Integer, String> callBack) {
        // The list is copied into a new ArrayList for the SDK, so emojiList must be non-null;
        // callBack may be null, and then the result is dropped.
        ImSticker.setRecentEmojiList(new ArrayList<>(emojiList), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // A result reaches the caller only when it has a releasable that is not yet
                // released, so a caller that released itself before the SDK answered gets neither
                // onSuccess nor onFailure; every write method below uses the same guard.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    YLog.i(TAG, "setRecentUseEmojiList onSuccess");
                    // Success is reported with the fixed code 900200, because the SDK result is
                    // Void and carries no code.
                    callBack.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // The SDK code i and msg are only logged; the caller's onFailure always
                    // receives null.
                    YLog.i(TAG, "setRecentUseEmojiList callback code:" + i);
                    callBack.onFailure(null);
                }
            }
        });
    }

    /**
     * 添加收藏表情
     */
    @Override
    public void addStickers(List<StickerAddEntity> stickerAddEntityList, CallBack<List<Integer>, String> callback) {
        // Entities are first mapped to SDK params in their original order; on success, each
        // non-null AddResultInfo becomes one biz code for the caller.
        ImSticker.addStickers(createListStickerAddParam(stickerAddEntityList), new Callback<ArrayList<AddResultInfo>>() {
            @Override
            public void onSuccess(ArrayList<AddResultInfo> listAddResultInfo) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "addStickers onSuccess");
                    callback.onSuccess(convertAddBizCodeList(listAddResultInfo));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "addStickers callback code:" + i);
                    callback.onFailure(null);
                }
            }
        });
    }

    /**
     * Copies each entity's path, width and height into a new StickerAddParam and keeps the list
     * order; entityList and its elements must be non-null.
     */
    private static ArrayList<StickerAddParam> createListStickerAddParam(List<StickerAddEntity> entityList) {
        ArrayList<StickerAddParam> listParam = new ArrayList<>();
        for (StickerAddEntity entity : entityList) {
            StickerAddParam param = new StickerAddParam();
            param.setAbsoluteLocalPath(entity.getAbsoluteLocalPath());
            param.setWidth(entity.getWidth());
            param.setHeight(entity.getHeight());
            listParam.add(param);
        }
        return listParam;
    }

    /**
     * Returns null for a null SDK list, and otherwise one biz code per non-null entry in SDK
     * order; for example, three results whose middle one is null give two codes, so positions need
     * not line up with the stickers that were sent.
     */
    private static List<Integer> convertAddBizCodeList(ArrayList<AddResultInfo> listAddResultInfo) {
        if (listAddResultInfo == null) {
            YLog.i(TAG, "listAddResultInfo == null");
            return null;
        }
        List<Integer> bizCodeList = new ArrayList<>();
        for (int i = 0; i < listAddResultInfo.size(); i++) {
            AddResultInfo addResultInfo = listAddResultInfo.get(i);
            if (addResultInfo != null) {
                bizCodeList.add(addResultInfo.getBizCode());
            }
        }
        YLog.i(TAG, "bizCodeList size == " + bizCodeList.size());
        return bizCodeList;
    }

    @Override
    public void deleteStickers(List<String> stickerIdList, CallBack<Integer, String> callback) {
        // The ids are copied into the ArrayList type the SDK takes; success again maps to the
        // fixed code 900200 and failure to onFailure(null).
        ImSticker.deleteStickers(new ArrayList<>(stickerIdList), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "deleteStickers onSuccess");
                    callback.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "deleteStickers callback code:" + i);
                    callback.onFailure(null);
                }
            }
        });
    }

    @Override
    public void moveStickersTop(List<String> stickerIdList, CallBack<Integer, String> callback) {
        // A copy of the caller's list is reversed, so the caller's own list keeps its order and
        // the SDK receives the reversed order.
        ArrayList<String> reversedIdList = new ArrayList<>(stickerIdList);
        // For example, ids [a, b, c] are sent to the SDK as [c, b, a].
        Collections.reverse(reversedIdList);
        ImSticker.moveToFront(reversedIdList, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "moveStickersTop onSuccess");
                    callback.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "moveStickersTop callback code:" + i);
                    callback.onFailure(null);
                }
            }
        });
    }

    @Override
    public void downloadStickers(List<String> stickerIdList, CallBack<Integer, String> callback) {
        // This callback carries no file data; downloaded file paths reach other code only through
        // the listeners' onStickerFileDownloaded, which the observer feeds.
        ImSticker.downloadStickers(new ArrayList<>(stickerIdList), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadStickers onSuccess");
                    callback.onSuccess(900200);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                    YLog.i(TAG, "downloadStickers callback code:" + i);
                    callback.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask getRecentUseEmojiList(CallBack<List<RecentUseEmojiEntity>, Void> callback) {
        // run does the blocking SDK read inside the posted job and returns the converted list, and
        // onCallback receives that list.
        return ThreadPool.postCommonJob(new JobReleasable<List<RecentUseEmojiEntity>>("getRecentUseEmojiList", callback) {

            @Override
            public List<RecentUseEmojiEntity> run() {
                YLog.i(TAG, "getRecentUseEmojiList begin");
                // getData may be null, and the recent-emoji converter turns a null into an empty
                // list.
                Response<ArrayList<String>> sdkListResponse = ImSticker.getRecentEmojiList(RECENT_USE_STICKER_NUM);
                List<RecentUseEmojiEntity> uiList = convertRecentUseEmojiEntityList(sdkListResponse.getData());
                // uiList cannot be null here, because convertRecentUseEmojiEntityList returns an
                // empty list for null data.
                YLog.i(TAG, "getRecentUseEmojiList end listSize" + uiList.size() + "，bizCode：" + sdkListResponse.getBizCode());
                return uiList;
            }

            @Override
            public void onCallback(List<RecentUseEmojiEntity> data) {
                // callback is used without a null check, so callers of the read methods must pass
                // one.
                if (data == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public AsyncTask getStickerAlbumCoverList(CallBack<List<StickerAlbumCoverEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<StickerAlbumCoverEntity>>("getStickerAlbumCoverList", callback) {
            @Override
            public List<StickerAlbumCoverEntity> run() {
                YLog.i(TAG, "getStickerAlbumCoverList begin");
                // The argument 0 is passed through unchanged; null data from the SDK becomes a
                // null list here and therefore a failure in onCallback.
                Response<ArrayList<StickerSetInfo>> sdkListResponse = ImSticker.getStickerSetList(0);
                List<StickerAlbumCoverEntity> uiList = convertStickerAlbumCoverEntityList(sdkListResponse.getData());
                YLog.i(TAG, "getStickerAlbumCoverList end bizCode：" + sdkListResponse.getBizCode());
                return uiList;
            }

            @Override
            public void onCallback(List<StickerAlbumCoverEntity> data) {
                if (data == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public AsyncTask getAlbumStickerList(long stickerAlbumId, CallBack<List<AlbumStickerEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<AlbumStickerEntity>>("getAlbumStickerList", callback) {
            @Override
            public List<AlbumStickerEntity> run() {
                YLog.i(TAG, "getAlbumStickerList begin stickerAlbumId = " + stickerAlbumId);
                // stickerAlbumId is used directly as the SDK sticker set id for the lookup.
                Response<ArrayList<StickerSetStickerInfo>> sdkListResponse = ImSticker.getSetStickerListByStickerSetId(stickerAlbumId);
                List<AlbumStickerEntity> uiList = convertAlbumStickerEntityList(sdkListResponse.getData());
                YLog.i(TAG, "getAlbumStickerList end bizCode：" + sdkListResponse.getBizCode());
                return uiList;
            }

            @Override
            public void onCallback(List<AlbumStickerEntity> data) {
                if (data == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public AsyncTask getCustomStickerList(CallBack<List<CustomStickerEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<CustomStickerEntity>>("getCustomStickerList", callback) {

            @Override
            public List<CustomStickerEntity> run() {
                YLog.i(TAG, "getCustomStickerList begin");
                // Takes no arguments; null data leads to onFailure(null), because the converter
                // returns null for it.
                Response<ArrayList<StickerInfo>> sdkListResponse = ImSticker.getStickerList();
                List<CustomStickerEntity> uiList = convertCustomStickerEntityList(sdkListResponse.getData());
                YLog.i(TAG, "getCustomStickerList end bizCode：" + sdkListResponse.getBizCode());
                return uiList;
            }

            @Override
            public void onCallback(List<CustomStickerEntity> data) {
                if (data == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Unlike the other list converters, this one returns an empty list for null input, not null,
     * so missing data ends in onSuccess with no entries. Null and empty strings are dropped: for
     * example, ["a", "", null, "b"] gives two entities, a then b.
     */
    private static List<RecentUseEmojiEntity> convertRecentUseEmojiEntityList(ArrayList<String> recentUseStickerListInfo) {
        List<RecentUseEmojiEntity> uiEntityList = new ArrayList<>();
        if (recentUseStickerListInfo == null) {
            YLog.i(TAG, "recentUseStickerListInfo == null");
            return uiEntityList;
        }
        YLog.i(TAG, "convertRecentUseEmojiEntityList sdk size = " + recentUseStickerListInfo.size());
        for (int i = 0; i < recentUseStickerListInfo.size(); i++) {
            String emoji = recentUseStickerListInfo.get(i);
            if (!TextUtils.isEmpty(emoji)) {
                RecentUseEmojiEntity uiEntity = new RecentUseEmojiEntity();
                uiEntity.setEmojiStr(emoji);
                uiEntityList.add(uiEntity);
            }
        }
        YLog.i(TAG, "convertRecentUseEmojiEntityList ui size = " + uiEntityList.size());
        return uiEntityList;
    }

    /**
     * Returns null for null input, which makes the caller's onCallback report failure; null
     * entries are skipped and the rest keep SDK order.
     */
    private static List<StickerAlbumCoverEntity> convertStickerAlbumCoverEntityList(ArrayList<StickerSetInfo> listStickerSetInfo) {
        if (listStickerSetInfo == null) {
            YLog.i(TAG, "listStickerSetInfo == null");
            return null;
        }
        List<StickerAlbumCoverEntity> list = new ArrayList<>();
        YLog.i(TAG, "convertStickerAlbumCoverEntityList sdk size = ${}" + listStickerSetInfo.size());
        for (int i = 0; i < listStickerSetInfo.size(); i++) {
            StickerSetInfo stickerSetInfo = listStickerSetInfo.get(i);
            if (stickerSetInfo != null) {
                list.add(convertStickerAlbumCoverEntity(stickerSetInfo));
            }
        }
        YLog.i(TAG, "convertStickerAlbumCoverEntityList size == " + list.size());
        return list;
    }

    /**
     * Same rules as the album cover converter: null input gives null, null entries are skipped,
     * and order is kept.
     */
    private static List<CustomStickerEntity> convertCustomStickerEntityList(ArrayList<StickerInfo> stickerInfo) {
        if (stickerInfo == null) {
            YLog.i(TAG, "listStickerInfo == null");
            return null;
        }
        List<CustomStickerEntity> list = new ArrayList<>();
        YLog.i(TAG, "convertCustomStickerEntityList sdk size = " + stickerInfo.size());
        for (int i = 0; i < stickerInfo.size(); i++) {
            StickerInfo stickerInfoSdk = stickerInfo.get(i);
            if (stickerInfoSdk != null) {
                list.add(convertCustomStickerEntity(stickerInfoSdk));
            }
        }
        YLog.i(TAG, "convertCustomStickerEntityList ui size = " + list.size());
        return list;
    }

    /**
     * Same rules again: null input gives null, null entries are skipped, and the remaining entries
     * keep the set's SDK order.
     */
    private static List<AlbumStickerEntity> convertAlbumStickerEntityList(ArrayList<StickerSetStickerInfo> listStickerSetStickerInfo) {
        if (listStickerSetStickerInfo == null) {
            YLog.i(TAG, "listStickerSetStickerInfo == null");
            return null;
        }
        List<AlbumStickerEntity> list = new ArrayList<>();
        YLog.i(TAG, "convertAlbumStickerEntityList sdk size == " + listStickerSetStickerInfo.size());
        for (int i = 0; i < listStickerSetStickerInfo.size(); i++) {
            StickerSetStickerInfo stickerSetStickerInfo = listStickerSetStickerInfo.get(i);
            if (stickerSetStickerInfo != null) {
                list.add(convertAlbumStickerEntity(stickerSetStickerInfo));
            }
        }
        YLog.i(TAG, "convertAlbumStickerEntityList ui size == " + list.size());
        return list;
    }

    /**
     * Fills both the string id and the numeric album id from the same set id: for example, set id
     * 42 gives id "42" and stickerAlbumId 42. info must be non-null.
     */
    public static StickerAlbumCoverEntity convertStickerAlbumCoverEntity(StickerSetInfo info) {
        StickerAlbumCoverEntity entity = new StickerAlbumCoverEntity();
        entity.setId(String.valueOf(info.getStickerSetId()));
        entity.setStickerAlbumId(info.getStickerSetId());
        entity.setName(info.getName());
        entity.setIconId(info.getIconId());
        entity.setVersion(info.getVersion());
        entity.setAbsoluteLocalPath(info.getAbsoluteLocalPath());
        return entity;
    }

    /**
     * The sticker id is stored both as the generic id and as stickerId; the nested file info goes
     * through convertStickerFileEntity, which needs it to be non-null.
     */
    public static CustomStickerEntity convertCustomStickerEntity(StickerInfo info) {
        CustomStickerEntity entity = new CustomStickerEntity();
        entity.setId(info.getStickerId());
        entity.setStickerId(info.getStickerId());
        entity.setStickerFileEntity(convertStickerFileEntity(info.getStickerFile()));
        return entity;
    }

    /**
     * The origin and thumbnail files are converted separately, each into its own
     * StickerFileEntity, so both must be non-null.
     */
    public static AlbumStickerEntity convertAlbumStickerEntity(StickerSetStickerInfo info) {
        AlbumStickerEntity entity = new AlbumStickerEntity();
        entity.setStickerAlbumId(info.getStickerSetId());
        entity.setDesc(info.getDesc());
        entity.setPosition(info.getPosition());
        entity.setOriginFile(convertStickerFileEntity(info.getOriginFile()));
        entity.setThumbFile(convertStickerFileEntity(info.getThumbFile()));
        return entity;
    }

    /**
     * Copies the file id into both id fields and narrows width and height with an int cast; info
     * must be non-null, because its getters are called directly.
     */
    public static StickerFileEntity convertStickerFileEntity(StickerFileInfo info) {
        StickerFileEntity entity = new StickerFileEntity();
        entity.setId(info.getStickerFileId());
        entity.setStickerFileId(info.getStickerFileId());
        entity.setAbsoluteLocalPath(info.getAbsoluteLocalPath());
        entity.setWidth((int) info.getWidth());
        entity.setHeight((int) info.getHeight());
        entity.setSuffix(info.getSuffix());
        return entity;
    }
}
