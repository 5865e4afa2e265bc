/*
 * Caches file-transfer state for chat images in one process-wide instance and passes status
 * changes on to registered UI listeners. After start, chat and favorite service callbacks arrive
 * as FileEntity updates. Each update is stored in a shared map, keyed either by its sequence
 * number as text or, for URL-based files, by its URL, and is then handed to the matching listener
 * list. putImage links image entities to the cached entries so that they share the latest state.
 * stop reverses start and drops all state.
 */
package com.lanvilio.view.image;

import android.text.TextUtils;

import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.conversation.IChatMessageListener;
import com.lanvilio.ylservice.favorite.FavoriteListenerAdapter;
import com.lanvilio.ylservice.favorite.FavoriteService;
import com.lanvilio.ylservice.favorite.IFavoriteListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatImageManager {

    /**
     * Holds three key forms side by side: the file sequence as text, the file URL, and the image
     * file key from putImage. A later entry for the same key replaces the earlier one.
     */
    private final Map<String, FileEntity> mDataMap = new HashMap<>();
    /**
     * Copy-on-write lists let a listener add or remove itself from inside a callback without
     * breaking the loop that is dispatching.
     */
    private final List<ChatImageManager.OnDataChangeListener> mListenerList = new CopyOnWriteArrayList<>();
    private final List<ChatImageManager.OnDataChangeListener> mUrlListenerList = new CopyOnWriteArrayList<>();
    /**
     * Handles sequence-keyed chat events. The preview config change reaches only the listeners in
     * mListenerList, never the URL listeners.
     */
    private final IChatMessageListener mChatMessageListener = new ChatMessageListenerAdapter() {
        @Override
        public void onFileTransferStatusChange(FileEntity entity) {
            dispatcherEvent(entity);
        }

        @Override
        public void onFilePreviewConfigChanged(boolean enable) {
            dispatcherConfigChangeEvent();
        }
    };
    /**
     * Registered with the chat service as a separate URL-file listener, so its updates are cached
     * by URL and go only to mUrlListenerList.
     */
    private final IChatMessageListener mChatUrlFileListener = new ChatMessageListenerAdapter() {
        @Override
        public void onFileTransferStatusChange(FileEntity entity) {
            dispatcherUrlEvent(entity);
        }
    };
    /**
     * Favorite file updates take the same path as chat updates, so both kinds share the
     * sequence-keyed cache and listeners.
     */
    private final IFavoriteListener mFavoriteListener = new FavoriteListenerAdapter() {
        @Override
        public void onFileTransferStatusChange(FileEntity entity) {
            dispatcherEvent(entity);
        }
    };

    /**
     * Holder idiom: the instance is built on the first call to getInstance, and class loading
     * guarantees it is created once.
     */
    private static class Holder {
        private static final ChatImageManager INSTANCE = new ChatImageManager();
    }

    public static ChatImageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Caches first and then notifies, so a listener that calls getData with the sequence key sees
     * this entity; for example, fileSeq 42 is stored under "42".
     */
    public void dispatcherEvent(final FileEntity entity) {
        if (entity == null) {
            return;
        }
        addData(String.valueOf(entity.getFileSeq()), entity);
        for (final OnDataChangeListener listener : mListenerList) {
            listener.onDataChanged(entity);
        }
    }

    /**
     * If the URL is empty, addData skips the cache, but the URL listeners are still notified.
     */
    public void dispatcherUrlEvent(FileEntity entity) {
        if (entity == null) {
            return;
        }
        addData(entity.getFileUrl(), entity);
        for (final OnDataChangeListener listener : mUrlListenerList) {
            listener.onDataChanged(entity);
        }
    }

    public void dispatcherConfigChangeEvent() {
        for (final OnDataChangeListener listener : mListenerList) {
            listener.onFilePreviewConfigChange();
        }
    }

    /**
     * Handles the original and the thumbnail image the same way. If the cache already holds the
     * image's key, the image adopts the cached entity and so reflects updates seen earlier;
     * otherwise its own entity seeds the cache for later events. An empty key is never cached.
     */
    public void putImage(ImageInfoEntity entity) {
        if (entity == null) {
            return;
        }
        ImageEntity originImage = entity.getOriginalImg();
        if (originImage != null) {
            String key = originImage.getFileKey();
            if (mDataMap.containsKey(key)) {
                originImage.setFileEntity(mDataMap.get(key));
            } else {
                addData(key, originImage.getFileEntity());
            }
        }
        ImageEntity thumbnailImg = entity.getThumbnailImg();
        if (thumbnailImg != null) {
            String key = thumbnailImg.getFileKey();
            if (mDataMap.containsKey(key)) {
                thumbnailImg.setFileEntity(mDataMap.get(key));
            } else {
                addData(key, thumbnailImg.getFileEntity());
            }
        }
    }

    /**
     * Empty keys and null entities are ignored, so the map never holds either.
     */
    public void addData(String key, FileEntity entity) {
        if (!TextUtils.isEmpty(key) && entity != null) {
            mDataMap.put(key, entity);
        }
    }

    public FileEntity getData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mDataMap.get(key);
    }

    /**
     * Duplicates are ignored, so each listener gets one callback per event.
     */
    public void addListener(ChatImageManager.OnDataChangeListener listener) {
        if (mListenerList != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(ChatImageManager.OnDataChangeListener listener) {
        if (mListenerList != null) {
            mListenerList.remove(listener);
        }
    }

    public void addUrlListener(ChatImageManager.OnDataChangeListener listener) {
        if (mUrlListenerList != null && !mUrlListenerList.contains(listener)) {
            mUrlListenerList.add(listener);
        }
    }

    public void removeUrlListener(ChatImageManager.OnDataChangeListener listener) {
        if (mUrlListenerList != null) {
            mUrlListenerList.remove(listener);
        }
    }

    /**
     * Clears only the cache; listeners and service registrations stay, so incoming events keep
     * refilling it.
     */
    public void onDestroy() {
        mDataMap.clear();
    }

    /**
     * Unregisters from both services before clearing, so no late callback repopulates the emptied
     * map; start must be called again to resume.
     */
    public void stop() {
        removeObserver();
        mDataMap.clear();
        mListenerList.clear();
        mUrlListenerList.clear();
    }

    public void start() {
        FavoriteService.getInstance().addFavoriteListener(mFavoriteListener);
        ChatMessageService.getInstance().addChatListener(mChatMessageListener);
        ChatMessageService.getInstance().addChatUrlFileListener(mChatUrlFileListener);
    }

    public void removeObserver() {
        ChatMessageService.getInstance().removeChatListener(mChatMessageListener);
        ChatMessageService.getInstance().removeChatUrlFileListener(mChatUrlFileListener);
        FavoriteService.getInstance().removeFavoriteListener(mFavoriteListener);
    }

    /**
     * onFilePreviewConfigChange has an empty default, so implementers only need to provide
     * onDataChanged.
     */
    public interface OnDataChangeListener {
        public void onDataChanged(FileEntity fileEntity);

        default void onFilePreviewConfigChange() {

        }
    }

}
