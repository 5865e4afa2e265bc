// Stand-in for the native IM engine's favourites (library abase, aqua ImFavorite): a Robolectric
// shadow that keeps favourites of the messages held by ShadowImChat in memory.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.im_favorite.ImFavorite;
import com.lanvilio.aqua.im_favorite.ImFavoriteInfo;
import com.lanvilio.aqua.im_favorite.ImFavoriteObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Resetter
    public static void reset() {
        sObservers.clear();
        sFavorites.clear();
        sNextId = 1;
    }
}
