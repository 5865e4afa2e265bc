/*
 * Keeps one shared, process-wide registry of file transfer state for chat images and videos. Once
 * start registers it with the chat message and favorite services, each file transfer event is
 * cached by file sequence number and then forwarded to every registered listener, and preview
 * config changes are forwarded too. putImage and putVideo link freshly loaded entities to any
 * cached FileEntity with the same sequence. A separate set records which sequences have been
 * uploaded, and pause and resume calls are broadcast to listeners as video status changes.
 */
package com.lanvilio.view.video;

import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.conversation.IChatMessageListener;
import com.lanvilio.ylservice.favorite.FavoriteListenerAdapter;
import com.lanvilio.ylservice.favorite.FavoriteService;
import com.lanvilio.ylservice.favorite.IFavoriteListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatVideoManager {

    /**
     * Latest FileEntity per file sequence, filled both by transfer events and by
     * putImage/putVideo.
     */
    private final Map<Long, FileEntity> mDataMap = new HashMap<>();
    /**
     * Copy-on-write list, so a listener that adds or removes listeners during a dispatch loop does
     * not disturb that loop.
     */
    private final List<OnFileTransferStatusChangeListener> mFileTransferListenerList = new CopyOnWriteArrayList<>();

    /**
     * Sequence numbers marked through addUploaded; onDestroy leaves this set alone, only
     * clearUploadedSet empties it.
     */
    private final Set<Long> mUploadedSet = new HashSet<>();

    private final IChatMessageListener mOnFileTransferListener = new ChatMessageListenerAdapter() {
        @Override
        public void onFileTransferStatusChange(FileEntity fileEntity) {
            dispatcherEvent(fileEntity);
        }

        @Override
        public void onFilePreviewConfigChanged(boolean enable) {
            dispatcherConfigChangeEvent();
        }
    };

    private final IFavoriteListener mFavoriteListener = new FavoriteListenerAdapter() {

        @Override
        public void onFileTransferStatusChange(FileEntity fileEntity) {
            dispatcherEvent(fileEntity);
        }
    };

    protected void dispatcherEvent(FileEntity fileEntity) {
        if (fileEntity == null) {
            return;
        }

        // The cache is updated before listeners run, so a listener calling getData for this
        // sequence already sees the new entity.
        mDataMap.put(fileEntity.getFileSeq(), fileEntity);

        for (OnFileTransferStatusChangeListener listener : mFileTransferListenerList) {
            listener.onFileTransferStatusChange(fileEntity);
        }
    }

    public void dispatcherConfigChangeEvent() {
        for (OnFileTransferStatusChangeListener listener : mFileTransferListenerList) {
            listener.onFilePreviewConfigChange();
        }
    }

    private ChatVideoManager() {

    }

    /**
     * Must be paired with stop, which unregisters the same two listener objects; calling start
     * twice adds them again as far as the services allow.
     */
    public void start() {
        FavoriteService.getInstance().addFavoriteListener(mFavoriteListener);
        ChatMessageService.getInstance().addChatListener(mOnFileTransferListener);
    }

    public void stop() {
        ChatMessageService.getInstance().removeChatListener(mOnFileTransferListener);
        FavoriteService.getInstance().removeFavoriteListener(mFavoriteListener);
    }

    /**
     * Clears only the entity cache; listeners and the uploaded set stay as they are.
     */
    public void onDestroy() {
        mDataMap.clear();
    }

    public void resumeVideo() {
        for (OnFileTransferStatusChangeListener listener : mFileTransferListenerList) {
            listener.onVideoStatusChange(true);
        }
    }

    public void pauseVideo() {
        for (OnFileTransferStatusChangeListener listener : mFileTransferListenerList) {
            listener.onVideoStatusChange(false);
        }
    }

    public void addFileListener(OnFileTransferStatusChangeListener listener) {
        // Repeated adds of the same listener are ignored, so each event reaches it once.
        if (!mFileTransferListenerList.contains(listener)) {
            mFileTransferListenerList.add(listener);
        }
    }

    public void removeFileListener(OnFileTransferStatusChangeListener listener) {
        mFileTransferListenerList.remove(listener);
    }

    public void putImage(ImageEntity data) {
        if (data != null && data.getFileEntity() != null) {
            long fileSeq = data.getFileEntity().getFileSeq();
            // An already cached entity wins over the one just loaded, so the image points at the
            // instance that transfer events have been updating.
            if (mDataMap.containsKey(fileSeq)) {
                data.setFileEntity(mDataMap.get(fileSeq));
            } else {
                mDataMap.put(fileSeq, data.getFileEntity());
            }
        }
    }

    public void putVideo(VideoInfoEntity data) {
        if (data != null && data.getValidFileEntity() != null) {
            long fileSeq = data.getValidFileEntity().getFileSeq();
            if (mDataMap.containsKey(fileSeq)) {
                // Same rule as putImage, keyed by the sequence of the entity returned by
                // getValidFileEntity.
                data.setVideoFileEntity(mDataMap.get(fileSeq));
            } else {
                mDataMap.put(fileSeq, data.getValidFileEntity());
            }
        }
    }

    public FileEntity getData(Long key) {
        // Null and zero both count as no key and yield null without a map lookup.
        if (key != null && key != 0) {
            return mDataMap.get(key);
        } else {
            return null;
        }
    }

    public interface OnFileTransferStatusChangeListener {
        void onFileTransferStatusChange(FileEntity fileEntity);

        void onVideoStatusChange(boolean changed);

        default void onFilePreviewConfigChange() {

        }
    }

    public void addUploaded(long fileSeq) {
        mUploadedSet.add(fileSeq);
    }

    public boolean isUploaded(long fileSeq) {
        return mUploadedSet.contains(fileSeq);
    }

    public void clearUploadedSet() {
        mUploadedSet.clear();
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class Holder {
        private static final ChatVideoManager INSTANCE = new ChatVideoManager();
    }

    public static ChatVideoManager getInstance() {
        return Holder.INSTANCE;
    }
}
