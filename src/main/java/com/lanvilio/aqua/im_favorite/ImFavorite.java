package com.lanvilio.aqua.im_favorite;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImFileTransferProgress;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.im_chat.ImStickerInfo;
import com.lanvilio.aqua.im_chat.ImVideoInfo;
import com.lanvilio.aqua.im_chat.ImVoiceInfo;

import java.util.ArrayList;

/**
 * Every call is a static native method, and this class keeps no state. Query and lookup calls
 * return a Response directly. Remove, add, combine and download calls report through a Callback
 * instead. For downloads that callback is named onStartCb, so later transfer state comes through
 * getImFileTransferProgress and ImFavoriteObserver.onImFileTransferStatusChanged. File ids are
 * passed as String to the download calls but as long to stopImFileTransfer and
 * getImFileTransferProgress. getFavoritesBefore pages by returning favorites whose id is smaller
 * than the given favId, at most count of them, leaving out the listed message types. Image size is
 * passed as a plain int.
 */
public class ImFavorite {
	/**
	 * 注册im favorite observer
	 */
	public static native void addObserver(ImFavoriteObserver observer);

	/**
	 * 移除im favorite observer
	 */
	public static native void removeObserver(ImFavoriteObserver observer);

	/**
	 * 查询消息记录里的文件
	 *
	 * @param fileSeq 文件唯一id
	 */
	public static native Response<ImFileInfo> queryImFileInfo(long fileSeq);

	/**
	 * 查询消息记录里的图片
	 *
	 * @param fileSeq       文件唯一id
	 * @param imgSizeValue 查询的图片尺寸的枚举值
	 */
	public static native Response<ImImageInfo> queryImImageInfo(long fileSeq, int imgSizeValue);

	/**
	 * 查询消息记录里的视频
	 *
	 * @param fileSeq 文件唯一id
	 */
	public static native Response<ImVideoInfo> queryImVideoInfo(long fileSeq);

	/**
	 * 查询消息记录里的语音
	 *
	 * @param fileSeq 文件唯一id
	 */
	public static native Response<ImVoiceInfo> queryImVoiceInfo(long fileSeq);

	/**
	 * 查询消息记录里的表情
	 *
	 * @param stickerId 表情id
	 */
	public static native Response<ImStickerInfo> queryImStickerInfo(long stickerId);

	/**
	 * 获取收藏的文件预览链接
	 *
	 * @param fileSourceId 文件id
	 */
	public static native Response<String> getFavFilePreviewUrl(String fileSourceId);

	/**
	 * 分页获取收藏列表（获取小于传入收藏id的收藏列表）
	 *
	 * @param favId       收藏id
	 * @param count       条数
	 * @param excludeType 过滤的类型
	 */
	public static native Response<ArrayList<ImFavoriteInfo>> getFavoritesBefore(long favId, int count, ArrayList<ImMessageType.Data> excludeType);

	/**
	 * 根据收藏id列表，获取收藏列表
	 *
	 * @param idList 收藏id列表
	 */
	public static native Response<ArrayList<ImFavoriteInfo>> getFavoritesById(ArrayList<Long> idList);

	/**
	 * 根据收藏id删除收藏
	 *
	 * @param favId    收藏id
	 * @param callback 回调
	 */
	public static native void removeFavorite(long favId, Callback<Void> callback);

	/**
	 * 根据会话id和消息id列表，添加收藏
	 *
	 * @param sessionId 会话id
	 * @param msgIdList 消息id的列表
	 * @param callback  回调
	 */
	public static native void addFavorites(long sessionId, ArrayList<Long> msgIdList, Callback<Void> callback);

	/**
	 * 生成收藏合并
	 *
	 * @param favId     收藏id
	 * @param idList    收藏id的列表
	 * @param onFinishCb  回调
	 */
	public static native void combineFavorite(long favId, ArrayList<Long> idList, Callback<Void> onFinishCb);

	/**
	 * 开始下载文件
	 *
	 * @param fileSourceId 文件id
	 * @param localPath    下载存放路径
	 * @param onStartCb    回调
	 */
	public static native void downloadFile(String fileSourceId, String localPath, Callback<Void> onStartCb);

	/**
	 * 开始下载图片
	 *
	 * @param fileSourceId 文件server id
	 * @param imgSizeValue 下载的图片尺寸的枚举值
	 * @param onStartCb     回调
	 */
	public static native void downloadImage(String fileSourceId, int imgSizeValue, Callback<Void> onStartCb);

	/**
	 * 开始下载视频
	 *
	 * @param fileSourceId 文件server id
	 * @param onStartCb     回调
	 */
	public static native void downloadVideo(String fileSourceId, Callback<Void> onStartCb);

	/**
	 * 开始下载语音
	 *
	 * @param fileSourceId 文件server id
	 * @param onStartCb     回调
	 */
	public static native void downloadVoice(String fileSourceId, Callback<Void> onStartCb);

	/**
	 * 开始下载表情
	 *
	 * @param stickerId 表情id
	 * @param onStartCb  回调
	 */
	public static native void downloadSticker(String stickerId, Callback<Void> onStartCb);

	/**
	 * 删除本地文件
	 *
	 * @param fileSeq 文件id
	 */
	public static native Response<Void> deleteLocalFile(long fileSeq);

	/**
	 * 停止文件传输
	 *
	 * @param fileSourceId 停止请求的文件id
	 */
	public static native Response<Void> stopImFileTransfer(long fileSourceId);

	/**
	 * 获取文件传输进度
	 *
	 * @param fileSourceId 获取进度的文件id
	 */
	public static native Response<ImFileTransferProgress> getImFileTransferProgress(long fileSourceId);

	/**
	 * 根据fileSeq查询文件记录
	 *
	 * @param fileSeq 文件seq id
	 */
	public static native Response<ImFileInfo> getFileRecordByFileSeq(long fileSeq);
}
