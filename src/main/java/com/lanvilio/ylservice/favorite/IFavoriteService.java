package com.lanvilio.ylservice.favorite;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.IService;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;

import java.util.List;

/**
 * Service for the favorites list. Most calls report back through a CallBack, and the methods that
 * return an AsyncTask hand the running task back to the caller.
 */
public interface IFavoriteService extends IService {

    void addFavoriteListener(IFavoriteListener favoriteListener);

    void removeFavoriteListener(IFavoriteListener favoriteListener);

    /**
     * 添加收藏
     *
     * @param sessionId   会话id
     * @param messageList 消息列表
     * @param callBack    回调
     */
    void addFavorites(long sessionId, List<Long> messageList,
            CallBack<Integer, String> callBack);

    /**
     * 合并转发
     *
     * @param targetSessionIds 目标的sessionId
     * @param messageList      消息Id集合
     * @param callBack         callback
     */
    void combineFavorites(long targetSessionIds, List<Long> messageList,
            CallBack<Integer, String> callBack);

    /**
     * 获取收藏列表
     *
     * @param index 从哪一个index开始
     * @param size  需要的数量
     */
    AsyncTask getFavoritesAfter(long index, int size, List<Integer> filter,
            CallBack<ResponseData<List<ChatFavoriteEntity>>, Void> callBack);

    /**
     * Blocking lookup that returns the entities directly, unlike the overload below, which
     * delivers the same list through the callback.
     */
    List<ChatFavoriteEntity> getFavoritesById(List<Long> ids);

    AsyncTask getFavoritesById(
            List<Long> ids, CallBack<List<ChatFavoriteEntity>, Void> callBack);

    /**
     * 移出收藏
     *
     * @param favoriteId 收藏模型Id
     */
    void removeFavorite(long favoriteId, CallBack<Integer, String> callBack);

    /**
     * 下载文件
     *
     * @param fileId 文件id
     */
    void downloadFile(String fileId, String savePath, final CallBack<Integer, String> callback);

    /**
     * 下载图片
     *
     * @param imageId 图片id
     */
    void downloadImg(String imageId,
            int specifications, final CallBack<Integer, String> callback);

    /**
     * 下载表情
     *
     * @param fileId 表情id
     */
    void downloadSticker(String fileId, final CallBack<Integer, String> callback);

    /**
     * 下载视频
     *
     * @param fileId 视频文件id
     */
    void downloadVideo(String fileId, final CallBack<Integer, String> callback);

    /**
     * 下载音频
     *
     * @param fileId 音频文件id
     */
    void downloadVoice(String fileId, CallBack<ResponseData<Long>, String> callback);

    /**
     * 获取预览url
     *
     * @param fileId 文件id
     */
    AsyncTask getFavoriteFilePreviewUrl(String fileId, CallBack<ResponseData<String>, String> callback);

    /**
     * Progress, stop, local delete and record lookup are all keyed by the numeric fileSeq, not by
     * the string fileId used for downloads.
     */
    AsyncTask getFileTransferProgress(long fileSeq, final CallBack<ProgressEntity, String> callback);

    AsyncTask stopFileTransfer(long fileSeq, final CallBack<Boolean, String> callBack);

    AsyncTask deleteLocalFileByFileSeq(long fileSeq, final CallBack<Boolean, String> callback);

    AsyncTask getFileRecordByFileSeq(long fileSeq, final CallBack<FileEntity, String> callBack);
}
