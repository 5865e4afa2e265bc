/*
 * Contract for loading and editing stickers and emoji. The four getters return an AsyncTask, which
 * callers can hold to cancel the load, and they deliver their lists through CallBack. The delete,
 * add, move, download and recent-use methods return nothing and report only through CallBack.
 * Custom stickers are addressed by local file path, and observers added with addStickerListener
 * hear about list changes and finished downloads.
 */
package com.lanvilio.ylservice.sticker;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.IService;
import com.lanvilio.ylservice.chat.bean.AlbumStickerEntity;
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity;
import com.lanvilio.ylservice.chat.bean.RecentUseEmojiEntity;
import com.lanvilio.ylservice.chat.bean.StickerAddEntity;
import com.lanvilio.ylservice.chat.bean.StickerAlbumCoverEntity;

import java.util.List;

public interface IStickerService extends IService {

    /**
     * 获取自定义表情列表
     */
    AsyncTask getCustomStickerList(CallBack<List<CustomStickerEntity>, Void> callback);

    /**
     * 获取相册封面列表
     */
    AsyncTask getStickerAlbumCoverList(CallBack<List<StickerAlbumCoverEntity>, Void> callback);

    /**
     * 根据相册id获取表情列表详情
     * @param albumId 相册封面id
     */
    AsyncTask getAlbumStickerList(long albumId, CallBack<List<AlbumStickerEntity>, Void> callback);

    /**
     * 最近使用表情
     */
    AsyncTask getRecentUseEmojiList(CallBack<List<RecentUseEmojiEntity>, Void> callback);

    /**
     * 删除自定义表情
     * @param useFilePathList 本地表情路径列表
     * @param callback 回调
     */
    void deleteStickers(List<String> useFilePathList, CallBack<Integer, String> callback);

    /**
     * 添加自定义表情
     * @param filePathName 待添加的表情列表
     */
    void addStickers(List<StickerAddEntity> filePathName, CallBack<List<Integer>, String> callback);

    /**
     * 移动置顶自定义表情
     * @param useFilePathList 本地表情路径列表
     * @param callback 回调
     */
    void moveStickersTop(List<String> useFilePathList, CallBack<Integer, String> callback);

    /**
     * 下载自定义表情
     * @param useFilePathList 本地表情路径列表
     * @param callback 回调
     */
    void downloadStickers(List<String> useFilePathList, CallBack<Integer, String> callback);

    /**
     * 设置最近使用表情
     * @param useFilePathList 本地使用图片路径列表
     */
    void setRecentUseEmojiList(List<String> useFilePathList, CallBack<Integer, String> callback);

    /**
     * Pair each add with removeStickerListener, since this interface offers no other way to drop
     * an observer.
     */
    void addStickerListener(IStickerListener stickLisitener);

    void removeStickerListener(IStickerListener stickLisitener);

}
