/*
 * Static native entry points for the sticker store. Reads return a Response at once, while adds,
 * deletes, reordering, downloads and recent-emoji updates report back through a Callback. Objects
 * registered with addObserver receive change notifications. Each method needs its native
 * implementation bound at runtime, or the JVM throws UnsatisfiedLinkError on the call.
 */
package com.lanvilio.aqua.im_sticker;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class ImSticker {
    public static native Response<ArrayList<StickerInfo>> getStickerList();

    /**
     * @param addParams 要新增的贴纸文件信息列表
     * @param callback 返回新增贴纸的结果列表
     */
    public static native void addStickers(ArrayList<StickerAddParam> addParams, Callback<ArrayList<AddResultInfo>> callback);

    /**
     * @param stickerIds 要删除的贴纸的id列表
     */
    public static native void deleteStickers(ArrayList<String> stickerIds, Callback<Void> callback);

    /**
     * @param stickerIds 贴纸的id列表
     */
    public static native void moveToFront(ArrayList<String> stickerIds, Callback<Void> callback);

    /**
     * @param stickerIds 要下载的sticker id列表。
     */
    public static native void downloadStickers(ArrayList<String> stickerIds, Callback<Void> callback);

    /**
     * @param stickerId 贴纸的id
     */
    public static native Response<String> getStickerPathById(String stickerId);

    /**
     * @param type {@link StickerSetType}
     */
    public static native Response<ArrayList<StickerSetInfo>> getStickerSetList(int type);

    /**
     * The long id taken here has the same type as StickerSetInfo.getStickerSetId, so an id read
     * from a getStickerSetList result can be passed straight in.
     */
    public static native Response<ArrayList<StickerSetStickerInfo>> getSetStickerListByStickerSetId(long stickerSetId);

    /**
     * @param stickerIds emoji列表
     */
    public static native void setRecentEmojiList(ArrayList<String> stickerIds, Callback<Void> callback);

    public static native Response<ArrayList<String>> getRecentEmojiList(long size);

    /**
     * ImStickerObserver's methods have empty bodies, so a registered subclass overrides only the
     * events it needs.
     */
    public static native void addObserver(ImStickerObserver observer);

    public static native void removeObserver(ImStickerObserver observer);
}
