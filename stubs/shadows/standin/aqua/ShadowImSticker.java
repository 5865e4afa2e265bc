// Stand-in for the native IM engine's stickers and emoji (library abase, aqua ImSticker): a
// Robolectric shadow that keeps the user's custom stickers and recent emoji in memory. Sticker
// albums come from the server, and there are none here.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_sticker.AddResultInfo;
import com.lanvilio.aqua.im_sticker.ImSticker;
import com.lanvilio.aqua.im_sticker.ImStickerObserver;
import com.lanvilio.aqua.im_sticker.StickerAddParam;
import com.lanvilio.aqua.im_sticker.StickerFileInfo;
import com.lanvilio.aqua.im_sticker.StickerInfo;
import com.lanvilio.aqua.im_sticker.StickerSetInfo;
import com.lanvilio.aqua.im_sticker.StickerSetStickerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(ImSticker.class)
public class ShadowImSticker {
    private static final List<ImStickerObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Custom stickers, front first. */
    private static final ArrayList<StickerInfo> sStickers = new ArrayList<>();
    private static final ArrayList<String> sRecentEmoji = new ArrayList<>();
    private static long sNextId = 1;

    @Implementation
    protected static void addObserver(ImStickerObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ImStickerObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<StickerInfo>> getStickerList() {
        return new Response<>(new ArrayList<>(sStickers), ShadowImChat.SUCCESS, "");
    }

    /** Each picture that exists on disk becomes a sticker at the front; one result per param. */
    @Implementation
    protected static void addStickers(ArrayList<StickerAddParam> addParams, Callback<ArrayList<AddResultInfo>> callback) {
        ArrayList<AddResultInfo> results = new ArrayList<>();
        for (StickerAddParam param : addParams) {
            String path = param.getAbsoluteLocalPath();
            if (path == null || !new File(path).exists()) {
                results.add(new AddResultInfo(ShadowImChat.NOT_FOUND, "no such file"));
                continue;
            }
            String id = String.valueOf(sNextId++);
            int dot = path.lastIndexOf('.');
            StickerFileInfo file = new StickerFileInfo(id, path, param.getWidth(), param.getHeight(), dot < 0 ? "" : path.substring(dot + 1));
            sStickers.add(0, new StickerInfo(id, 1, file));
            results.add(new AddResultInfo(ShadowImChat.SUCCESS, ""));
        }
        callback.onSuccess(results);
        stickerListChanged();
    }

    @Implementation
    protected static void deleteStickers(ArrayList<String> stickerIds, Callback<Void> callback) {
        sStickers.removeIf(info -> stickerIds.contains(info.getStickerId()));
        callback.onSuccess(null);
        stickerListChanged();
    }

    /** The given stickers go to the front, in the given order. */
    @Implementation
    protected static void moveToFront(ArrayList<String> stickerIds, Callback<Void> callback) {
        ArrayList<StickerInfo> front = new ArrayList<>();
        for (String id : stickerIds) {
            for (StickerInfo info : sStickers) {
                if (info.getStickerId().equals(id)) {
                    front.add(info);
                }
            }
        }
        sStickers.removeAll(front);
        sStickers.addAll(0, front);
        callback.onSuccess(null);
        stickerListChanged();
    }

    /** Custom stickers are kept as local files, so there is nothing left to fetch. */
    @Implementation
    protected static void downloadStickers(ArrayList<String> stickerIds, Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<ArrayList<StickerSetInfo>> getStickerSetList(int type) {
        return new Response<>(new ArrayList<>(), ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<ArrayList<StickerSetStickerInfo>> getSetStickerListByStickerSetId(long stickerSetId) {
        return new Response<>(new ArrayList<>(), ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void setRecentEmojiList(ArrayList<String> stickerIds, Callback<Void> callback) {
        sRecentEmoji.clear();
        sRecentEmoji.addAll(stickerIds);
        callback.onSuccess(null);
        for (ImStickerObserver observer : sObservers) {
            observer.onEmojiListChanged();
        }
    }

    @Implementation
    protected static Response<ArrayList<String>> getRecentEmojiList(long size) {
        return new Response<>(new ArrayList<>(sRecentEmoji.subList(0, (int) Math.min(size, sRecentEmoji.size()))), ShadowImChat.SUCCESS, "");
    }

    /** The file of the custom sticker with this file id, or null. */
    static StickerFileInfo file(String stickerFileId) {
        for (StickerInfo info : sStickers) {
            if (info.getStickerFile().getStickerFileId().equals(stickerFileId)) {
                return info.getStickerFile();
            }
        }
        return null;
    }

    private static void stickerListChanged() {
        for (ImStickerObserver observer : sObservers) {
            observer.onStickerListChanged();
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sStickers.clear();
        sRecentEmoji.clear();
        sNextId = 1;
    }
}
