/*
 * A process-wide LRU cache of contact nodes keyed by user id, kept in step with the contact
 * service. The single instance, created lazily through Holder, looks up the contact service router
 * and registers a listener. Depending on the change event, that listener evicts one entry, updates
 * an entry in place, clears the whole cache, or evicts and asks the router to fetch the node
 * again. Callers store fully loaded nodes with putCache, which notifies the registered
 * ContactCacheListeners on the UI thread.
 */
package com.lanvilio.service.contact;

import android.text.TextUtils;
import android.util.LruCache;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.ContactListenerAdapter;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactCacheManager {
    /**
     * LruCache's default sizeOf counts each entry as 1, so this caps the cache at 10000 nodes and
     * evicts the least recently used one first.
     */
    private static final int CACHE_SIZE = 10000;
    private static final String TAG = "ContactCacheManager";
    private final LruCache<String, ContactNodeEntity> mContactCache = new LruCache<>(CACHE_SIZE);
    /**
     * Copy-on-write, so postEvent can iterate on the UI thread while listeners are added or
     * removed from other threads.
     */
    private final List<ContactCacheListener> mLsnr = new CopyOnWriteArrayList<>();
    /**
     * Stays null if the service lookup fails. The listener is then never registered, and refetches
     * are skipped where null is checked.
     */
    private IContactServiceRouter contactServiceRouter;
    private final IContactListener mListener = new ContactListenerAdapter() {
        @Override
        public void onUsersAvatarIdChanged(List<AvatarEntity> avatarEntities) {
            YLog.d(TAG, "onUsersAvatarIdChanged");
            // Cached avatar holders are updated in place rather than evicted, so this event
            // triggers no refetch.
            for (AvatarEntity avatarEntity : avatarEntities) {
                ContactEntity cache = (ContactEntity) mContactCache.get(avatarEntity.getUserId());
                if (cache != null) {
                    cache.setAvatarEntity(avatarEntity);
                }
            }
        }

        @Override
        public void onUserAvatarChanged(String id, String path) {
            super.onUserAvatarChanged(id, path);
            YLog.d(TAG, "onUserAvatarChanged:" + id + "  path = " + path);
            // Evicts and then requests the node again whether or not it was cached, unlike
            // onContactInfoChanged, which refetches only cached ids.
            removeCache(id);

            if (contactServiceRouter != null) {
                contactServiceRouter.getOrgNodeById(id);
            }
        }

        @Override
        public void onNodeAdd(ContactNodeEntity entity) {
            YLog.d(TAG, "onNodeAdd:" + entity.getId());
            // Only evicts; the new node is not requested here.
            removeCache(entity.getId());
        }

        @Override
        public void onUpdateFinished() {
            YLog.d(TAG, "onUpdateFinished clear");
            clear();
        }

        @Override
        public void onNodeDelete(ContactNodeEntity nodeEntity) {
            YLog.d(TAG, "onNodeDelete：" + nodeEntity.getId());
            // Empty ids are ignored because they can never be cache keys, since putCache rejects
            // them.
            if (!TextUtils.isEmpty(nodeEntity.getId())) {
                onContactInfoChanged(nodeEntity.getId());
            }
        }

        @Override
        public void onNodeInfoUpdated(ContactNodeEntity entity) {
            YLog.d(TAG, "onNodeInfoUpdated pop");
            if (!TextUtils.isEmpty(entity.getId())) {
                onContactInfoChanged(entity.getId());
            }
        }

        @Override
        public void onPersonalData(UserInfoEntity data) {
            super.onPersonalData(data);
            if (!TextUtils.isEmpty(data.getId())) {
                YLog.i(TAG, "onPersonalData:" + data.getId());
                onContactInfoChanged(data.getId());
            }
        }

        @Override
        public void onCompanyNodeChange(ContactNodeEntity node) {
            YLog.d(TAG, "onCompanyNodeChange clear");
            clear();
        }

        @Override
        public void onContactFavoriteChanged() {
            super.onContactFavoriteChanged();
            YLog.d(TAG, "onContactFavoriteChanged clear");
            clear();
        }

        @Override
        public void onContactFavoriteChanged(List<SpecialFocusEntity> data) {
            super.onContactFavoriteChanged(data);
            // Sets the attention flag on cached nodes in place; ids that are not cached are
            // skipped.
            for (int i = 0; i < data.size(); i++) {
                String id = data.get(i).getId();
                boolean focus = data.get(i).isAttention();
                ContactNodeEntity cache = mContactCache.get(id);

                YLog.d(TAG, "onContactFavoriteChanged id :" + id + " attention:" + focus);

                if (cache != null) {
                    cache.setAttention(focus);
                }
            }
        }
    };

    /**
     * Runs once, when Holder is first initialised by getInstance; the JVM's class initialisation
     * makes that first creation thread-safe.
     */
    private ContactCacheManager() {
        YLog.i(TAG, "ContactCacheManager constor");
        contactServiceRouter = (IContactServiceRouter) ModuleManager.getService("/servicecontact/service");
        if (contactServiceRouter != null) {
            contactServiceRouter.addContactListener(mListener);
            YLog.i(TAG, "addContactListener");
        }
    }

    /**
     * Acts only when the router exists and the id is currently cached. It evicts the stale node
     * first, so readers miss rather than see old data, and then asks the router to fetch it again.
     */
    private void onContactInfoChanged(String userId) {
        if (contactServiceRouter != null) {
            ContactNodeEntity contactNodeEntity = mContactCache.get(userId);
            if (contactNodeEntity != null) {
                removeCache(userId);
                contactServiceRouter.getOrgNodeById(userId);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (contactServiceRouter != null) {
            contactServiceRouter.removeContactListener(mListener);
        }
        YLog.i(TAG, "removeContactListener");
    }

    public static ContactCacheManager getInstance() {
        return ContactCacheManager.Holder.INSTANCE;
    }

    /**
     * An empty or null id returns null without touching the cache. A hit also marks the entry as
     * most recently used.
     */
    public ContactNodeEntity getCache(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return mContactCache.get(userId);
    }

    /**
     * Uses get, so the check itself also refreshes the entry's recency.
     */
    public boolean containContact(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return mContactCache.get(userId) != null;
    }

    /**
     * Removes and returns the entry, or returns null if it was absent.
     */
    public ContactNodeEntity popCache(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return mContactCache.remove(userId);
    }

    void removeCache(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            mContactCache.remove(userId);
        }
    }

    /**
     * Rejected input is only logged: nothing is stored and no listener is told. An accepted node
     * replaces any entry under the same id and triggers onUpdate on every listener.
     */
    public void putCache(String userId, ContactNodeEntity entity) {
        // 只缓存加载完成（状态为2）的节点
        if (TextUtils.isEmpty(userId) || entity == null || entity.getDataLoadStatus() != 2) {
            YLog.w(TAG, "OrgNode is unload:" + entity);
            return;
        }
        YLog.i(TAG, userId + ":" + entity);
        mContactCache.put(userId, entity);
        postEvent(mLsnr, (Function<ContactCacheListener>) listener -> listener.onUpdate(entity));
    }

    /**
     * Listeners are not notified when the cache is cleared.
     */
    public void clear() {
        mContactCache.evictAll();
    }

    /**
     * Duplicates are detected with equals, so the same listener is registered once.
     */
    public void addContactCacheListener(ContactCacheListener listener) {
        if (!mLsnr.contains(listener)) {
            mLsnr.add(listener);
        }
    }

    public void removeContactCacheListener(ContactCacheListener listener) {
        mLsnr.remove(listener);
    }

    /**
     * The listener list is read when the runnable runs on the UI thread, not when it is posted,
     * and null entries are skipped.
     */
    protected <T> void postEvent(List<T> listeners, Function<T> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T t : listeners) {
                    if (t == null) {
                        continue;
                    }
                    function.doSomething(t);
                }
            }
        });
    }

    public interface ContactCacheListener {
        /**
         * Called on the UI thread after each node accepted by putCache.
         */
        void onUpdate(ContactNodeEntity entity);

        String confirmRefreshContactId();
    }

    /**
     * Holding the instance in a nested class delays creation until getInstance is first called.
     */
    private static class Holder {
        private static final ContactCacheManager INSTANCE = new ContactCacheManager();
    }
}
