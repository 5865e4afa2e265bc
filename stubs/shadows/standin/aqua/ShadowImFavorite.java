// Stand-in for the native IM engine's favourites (library abase, aqua ImFavorite): a Robolectric
// shadow that keeps favourites of the messages held by ShadowImChat in memory; favourites merge into
// a chat record forwarded to a session; a favourite's file (a kept file, picture, voice, sticker or
// video: the kept message's own file) is described (also as its file record), downloads whole when it
// is on this device or, another's sticker, where the chat fetches it (progress, observers; so no
// transfer is left to stop), its copy can be deleted, and it has a preview link on this machine.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImFileStatus;
import com.lanvilio.aqua.im_chat.ImFileTransferProgress;
import com.lanvilio.aqua.im_chat.ImFileTransferStatus;
import com.lanvilio.aqua.im_chat.ImFileTransferStatusNotifyData;
import com.lanvilio.aqua.im_chat.ImImageAttribute;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImImageSpecifications;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.im_chat.ImStickerAttribute;
import com.lanvilio.aqua.im_chat.ImStickerInfo;
import com.lanvilio.aqua.im_chat.ImVideoAttribute;
import com.lanvilio.aqua.im_chat.ImVideoInfo;
import com.lanvilio.aqua.im_chat.ImVoiceAttribute;
import com.lanvilio.aqua.im_chat.ImVoiceInfo;
import com.lanvilio.aqua.im_favorite.ImFavorite;
import com.lanvilio.aqua.im_favorite.ImFavoriteInfo;
import com.lanvilio.aqua.im_favorite.ImFavoriteObserver;
import com.lanvilio.aqua.im_sticker.StickerFileInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

@Implements(ImFavorite.class)
public class ShadowImFavorite {
    private static final List<ImFavoriteObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Favourite id -> favourite; ids grow, so a higher id is a newer favourite. */
    private static final TreeMap<Long, ImFavoriteInfo> sFavorites = new TreeMap<>();
    private static long sNextId = 1;

    @Implementation
    protected static void addObserver(ImFavoriteObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ImFavoriteObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void addFavorites(long sessionId, ArrayList<Long> msgIdList, Callback<Void> callback) {
        List<ImMessage> msgs = new ArrayList<>();
        for (Long msgId : msgIdList) {
            ImMessage msg = ShadowImChat.find(sessionId, msgId);
            if (msg == null) {
                callback.onFailure(ShadowImChat.NOT_FOUND, "no such message: " + msgId);
                return;
            }
            msgs.add(msg);
        }
        for (ImMessage msg : msgs) {
            long id = sNextId++;
            sFavorites.put(id, new ImFavoriteInfo(id, "", sessionId, "", msg.getSenderId(), msg.getMetadata(), msg.getContent(),
                    System.currentTimeMillis(), msg.getMsgType(), msg.getMsgId(), 0, false, new ArrayList<>()));
        }
        callback.onSuccess(null);
    }

    /** The `count` newest favourites older than favId (all when favId <= 0), newest first, without the excluded types. */
    @Implementation
    protected static Response<ArrayList<ImFavoriteInfo>> getFavoritesBefore(long favId, int count, ArrayList<ImMessageType.Data> excludeType) {
        ArrayList<ImFavoriteInfo> list = new ArrayList<>();
        for (ImFavoriteInfo info : (favId > 0 ? sFavorites.headMap(favId, false) : sFavorites).descendingMap().values()) {
            if (list.size() >= count) {
                break;
            }
            if (!isExcluded(info.getMsgType(), excludeType)) {
                list.add(info);
            }
        }
        return new Response<>(list, ShadowImChat.SUCCESS, "");
    }

    private static boolean isExcluded(int msgType, ArrayList<ImMessageType.Data> excludeType) {
        if (excludeType != null) {
            for (ImMessageType.Data type : excludeType) {
                if (type.getData() == msgType) {
                    return true;
                }
            }
        }
        return false;
    }

    @Implementation
    protected static Response<ArrayList<ImFavoriteInfo>> getFavoritesById(ArrayList<Long> idList) {
        ArrayList<ImFavoriteInfo> list = new ArrayList<>();
        for (Long id : idList) {
            if (sFavorites.containsKey(id)) {
                list.add(sFavorites.get(id));
            }
        }
        return new Response<>(list, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void removeFavorite(long favId, Callback<Void> callback) {
        ImFavoriteInfo info = sFavorites.remove(favId);
        if (info == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such favorite");
            return;
        }
        callback.onSuccess(null);
        for (ImFavoriteObserver observer : sObservers) {
            observer.onImFavoriteDeleted(info);
        }
    }

    /**
     * Forwards favourites merged into one chat record, as a message in the target session (the record
     * holds the favourites' messages, each of its own session, as items named by the favourites' ids, in the form that
     * ShadowImChat reads records).
     */
    @Implementation
    protected static void combineFavorite(long targetSid, ArrayList<Long> idList, Callback<Void> callback) {
        List<ImMessage> msgs = new ArrayList<>();
        for (Long id : idList) {
            ImFavoriteInfo info = sFavorites.get(id);
            if (info == null) {
                callback.onFailure(ShadowImChat.NOT_FOUND, "no such favorite: " + id);
                return;
            }
            msgs.add(new ImMessage().setSid(info.getSessionId()).setMsgSeq(info.getMsgId()).setMsgId(id).setBornTime(info.getUpdateTime()).setMsgType(info.getMsgType())
                    .setSenderId(info.getSenderId()).setMetadata(info.getMetadata()).setContent(info.getContent()));
        }
        ShadowImChat.receive(targetSid, ImMessageType.ChatRecord, ShadowImChat.record(targetSid, msgs), 0, ShadowImChat.self());
        callback.onSuccess(null);
    }

    /** Files of favourites downloaded from here, by favourite id (a favourite's file sequence and file id "fav-<id>"). */
    private static final Map<Long, File> sDownloads = new ConcurrentHashMap<>();

    /** The kinds of kept message that have a file of their own. */
    private static final List<Integer> FILE_TYPES = Arrays.asList(ImMessageType.File, ImMessageType.Image, ImMessageType.Voice,
            ImMessageType.Emoticon, ImMessageType.Video);
    /** A kept video's key frame has a file sequence of its own, apart from the favourites' ids. */
    private static final long KEY_FRAME_FILE_SEQ = 2_000_000_000L;

    private static ImFavoriteInfo file(String fileId) {
        ImFavoriteInfo info = fileId.startsWith("fav-") ? sFavorites.get(Long.parseLong(fileId.substring(4))) : null;
        return info != null && FILE_TYPES.contains(info.getMsgType()) ? info : null;
    }

    /** The kept message's own file: its path, or for a sticker where the chat finds it (ShadowImSticker's, else another's on "the server"). */
    private static File source(ImFavoriteInfo info) {
        if (info.getMsgType() != ImMessageType.Emoticon) {
            return new File(info.getContent());
        }
        StickerFileInfo sticker = ShadowImSticker.file(info.getContent());
        return new File(sticker == null ? info.getContent() : sticker.getAbsoluteLocalPath());
    }

    private static ImFileInfo fileInfo(ImFavoriteInfo info) {
        long fileSeq = info.getFavId();
        File source = source(info);
        File local = sDownloads.get(fileSeq);
        String name = source.getName();
        return new ImFileInfo(info.getSessionId(), fileSeq, "fav-" + fileSeq, info.getMsgId(), info.getMsgId(), info.getUpdateTime(),
                name, name.substring(name.lastIndexOf('.') + 1), local == null ? "" : local.getPath(), source.length(), ImFileStatus.Normal,
                local == null ? ImFileTransferStatus.Initial : ImFileTransferStatus.Success, false, 7);
    }

    @Implementation
    protected static Response<ImFileInfo> queryImFileInfo(long fileSeq) {
        ImFavoriteInfo info = file("fav-" + fileSeq);
        return info == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such file") : new Response<>(fileInfo(info), ShadowImChat.SUCCESS, "");
    }

    /** What answer builds for the favourite of this file sequence (its id) when it keeps a message of that type. */
    private static <T> Response<T> kept(long fileSeq, int type, Function<ImFavoriteInfo, T> answer) {
        ImFavoriteInfo info = sFavorites.get(fileSeq);
        return info == null || info.getMsgType() != type ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such file")
                : new Response<>(answer.apply(info), ShadowImChat.SUCCESS, "");
    }

    /** A kept picture in the size asked: the favourite keeps the picture itself, with no thumbnail apart. */
    @Implementation
    protected static Response<ImImageInfo> queryImImageInfo(long fileSeq, int imgSizeValue) {
        return kept(fileSeq, ImMessageType.Image, info -> {
            int[] size = ShadowImChat.pictureSize(source(info));
            return new ImImageInfo(fileInfo(info), new ImImageAttribute(size[0], size[1], imgSizeValue, false));
        });
    }

    @Implementation
    protected static Response<ImStickerInfo> queryImStickerInfo(long stickerId) {
        return kept(stickerId, ImMessageType.Emoticon, info -> {
            int[] size = ShadowImChat.pictureSize(source(info));
            return new ImStickerInfo(fileInfo(info), new ImStickerAttribute(size[0], size[1]));
        });
    }

    /** A kept voice, with its length as the chat holds it for the kept message. */
    @Implementation
    protected static Response<ImVoiceInfo> queryImVoiceInfo(long fileSeq) {
        return kept(fileSeq, ImMessageType.Voice, info -> {
            Response<ImVoiceInfo> voice = ShadowImChat.queryImVoiceInfo(info.getSessionId(), info.getMsgId());
            return new ImVoiceInfo(fileInfo(info), voice.isSuccess() ? voice.getData().getAttribute() : new ImVoiceAttribute());
        });
    }

    /** A kept video as it was created or received (ShadowImChat), with its key frame, which comes local (an empty one when it was given none). */
    @Implementation
    protected static Response<ImVideoInfo> queryImVideoInfo(long fileSeq) {
        return kept(fileSeq, ImMessageType.Video, info -> {
            CreateVideoMessageParam param = ShadowImChat.sVideos.get(info.getSessionId() + "/" + info.getMsgId());
            if (param == null) {
                return null;
            }
            ImImageInfo keyFrame = new ImImageInfo();
            if (param.getAbsoluteLocalKeyFramePath() != null) {
                File frame = new File(param.getAbsoluteLocalKeyFramePath());
                keyFrame = new ImImageInfo(new ImFileInfo(info.getSessionId(), KEY_FRAME_FILE_SEQ + fileSeq, "", info.getMsgId(), info.getMsgId(),
                        info.getUpdateTime(), frame.getName(), "jpg", frame.getPath(), frame.length(), ImFileStatus.Normal, ImFileTransferStatus.Success, false, 7),
                        new ImImageAttribute(param.getWidth(), param.getHeight(), ImImageSpecifications.Original, false));
            }
            return new ImVideoInfo(keyFrame, fileInfo(info), new ImVideoAttribute(param.getWidth(), param.getHeight(), param.getDuration(), param.getIsOriginal(),
                    param.getAbsoluteOriginalVideoPath(), source(info).isFile()));
        });
    }

    /** Fetches the favourite's whole file (into the app's fav_download folder, one folder per favourite, when no path is given), then tells the observers; a file not here fails. */
    @Implementation
    protected static void downloadFile(String fileSourceId, String localPath, Callback<Void> callback) {
        ImFavoriteInfo info = file(fileSourceId);
        if (info == null || !source(info).isFile()) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such file: " + fileSourceId);
            return;
        }
        File source = source(info);
        File target = localPath == null || localPath.isEmpty()
                ? ShadowImChat.downloadTarget("fav_download", String.valueOf(info.getFavId()), source.getName()) : new File(localPath);
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(ShadowImChat.NOT_FOUND, e.toString());
            return;
        }
        sDownloads.put(info.getFavId(), target);
        callback.onSuccess(null);
        ImFileTransferStatusNotifyData data = new ImFileTransferStatusNotifyData(ShadowImChat.SUCCESS, "", queryImFileInfo(info.getFavId()).getData());
        for (ImFavoriteObserver observer : sObservers) {
            observer.onImFileTransferStatusChanged(data);
        }
    }

    /** A kept picture (in its one size), video, sticker or voice downloads as a kept file does. */
    @Implementation
    protected static void downloadImage(String fileSourceId, int imgSizeValue, Callback<Void> onStartCb) {
        downloadFile(fileSourceId, "", onStartCb);
    }

    @Implementation
    protected static void downloadVideo(String fileSourceId, Callback<Void> onStartCb) {
        downloadFile(fileSourceId, "", onStartCb);
    }

    @Implementation
    protected static void downloadSticker(String stickerId, Callback<Void> onStartCb) {
        downloadFile(stickerId, "", onStartCb);
    }

    @Implementation
    protected static void downloadVoice(String fileSourceId, Callback<Void> onStartCb) {
        downloadFile(fileSourceId, "", onStartCb);
    }

    @Implementation
    protected static Response<ImFileTransferProgress> getImFileTransferProgress(long fileSourceId) {
        File local = sDownloads.get(fileSourceId);
        return local == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such transfer")
                : new Response<>(new ImFileTransferProgress(local.length(), local.length()), ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<ImFileInfo> getFileRecordByFileSeq(long fileSeq) {
        return queryImFileInfo(fileSeq);
    }

    /** A download here is whole once started, so none is left running to stop. */
    @Implementation
    protected static Response<Void> stopImFileTransfer(long fileSeq) {
        return new Response<>(null, ShadowImChat.NOT_FOUND, sDownloads.containsKey(fileSeq) ? "downloaded already" : "no such transfer");
    }

    /** Deletes the downloaded copy; the favourite's file can be downloaded again. */
    @Implementation
    protected static Response<Void> deleteLocalFile(long fileSeq) {
        File local = sDownloads.remove(fileSeq);
        if (local == null) {
            return new Response<>(null, ShadowImChat.NOT_FOUND, "no local file");
        }
        local.delete();
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    /** A favourite's file is previewed on the file service of this machine, by its file id. */
    @Implementation
    protected static Response<String> getFavFilePreviewUrl(String fileSourceId) {
        ImFavoriteInfo info = file(fileSourceId);
        return info == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such file: " + fileSourceId)
                : new Response<>("http://127.0.0.1/im/preview/" + fileSourceId + "/" + source(info).getName(), ShadowImChat.SUCCESS, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sFavorites.clear();
        sNextId = 1;
        sDownloads.clear();
    }
}
