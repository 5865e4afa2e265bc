/*
 * Keeps an in-memory LRU cache of contact nodes keyed by string id, and keeps it in step with
 * contact and account events. Writes from putCache and updateCache are posted to a dedicated
 * handler thread. That thread also receives delayed messages carrying a contact id when a node is
 * updated or deleted. handleMessage then asks the registered cache listeners which id each one
 * needs, and either has the contact service refresh that id or drops it from the cache. Each
 * accepted write notifies the listeners on the UI thread, and init must run before any contact or
 * login event reaches the cache.
 */
package com.lanvilio.service.contact;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.ContactListenerAdapter;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylcontact.listener.IContactCacheListener;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通讯录缓存管理类
 */
public class ContactCacheManagerOf10W implements Handler.Callback {

    private static final String TAG = "ContactCacheManager";

    /**
     * LruCache's default sizeOf counts each entry as 1, so this caps the cache at 10000 nodes, and
     * the least recently used entry is evicted beyond that.
     */
    private static final int             CACHE_SIZE     = 10000;
    /**
     * Bound to the looper of mHandlerThread, this class being the Callback. It serializes cache
     * writes and delayed refresh checks onto that one thread.
     */
    private final        Handler         mHandler;
    private final        HandlerThread   mHandlerThread;
    private final        LruCache<String, ContactNodeEntity> mContactCache = new LruCache<>(CACHE_SIZE);
    /**
     * Copy-on-write, so iteration from the handler thread, the UI thread and contact callbacks
     * walks a stable snapshot while listeners are added or removed elsewhere.
     */
    private final List<IContactCacheListener> mLsnr                              = new CopyOnWriteArrayList<>();

    /**
     * Both login success and logout empty the cache, so nodes loaded under the previous session do
     * not carry over into the next.
     */
    private final IAccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onLogout(int bizCode) {
            super.onLogout(bizCode);
            YLog.d(TAG, "onLogout: " + "bizCode=" + bizCode);
            clear();
        }

        @Override
        public void onLoginSuccess() {
            super.onLoginSuccess();
            YLog.d(TAG, "onLoginSuccess");
            clear();
        }
    };

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs class
     * initialization once, so exactly one instance and one handler thread are created.
     */
    private static class Holder {
        private static final ContactCacheManagerOf10W INSTANCE = new ContactCacheManagerOf10W();
    }

    public static ContactCacheManagerOf10W getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The thread must be started before the Handler is built, because getLooper waits until the
     * thread's looper exists.
     */
    private ContactCacheManagerOf10W() {
        YLog.i(TAG, "ContactCacheManager constor");
        mHandlerThread = new HandlerThread("contact-cache");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), this);
    }

    /**
     * Clears leftovers first. It then subscribes to contact events, and to login events only if an
     * account service is registered under that path.
     */
    public void init() {
        clear();
        ContactServiceOf10WManager.getInstance().addContactListener(mListener);
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (router != null) {
            router.addLoginListener(mLoginListener);
        }
    }

    /**
     * Unsubscribes the same two listeners that init registered.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        ContactServiceOf10WManager.getInstance().removeContactListener(mListener);
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (router != null) {
            router.removeLoginListener(mLoginListener);
        }
        YLog.i(TAG, "removeContactListener");
    }

    /**
     * Runs on the handler thread for the 300 ms delayed messages from onNodeDelete and
     * onNodeInfoUpdated. An empty id or an id that is no longer cached is ignored. If any listener
     * names the id as the one it wants refreshed, the contact service refreshes it; otherwise the
     * entry is evicted so getCache no longer returns it. Example: "a" is cached and one listener
     * confirms "a", so refreshContactCache("a") runs; with no confirmation, "a" is removed. Every
     * message returns true, marking it handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj instanceof String) {
            String contactId = (String) msg.obj;
            if (TextUtils.isEmpty(contactId) || !containContact(contactId)) {
                return true;
            }
            boolean isInUse = false;
            for (IContactCacheListener listener : mLsnr) {
                if (listener == null) {
                    continue;
                }
                String confirmId = listener.confirmRefreshContactId();
                if (TextUtils.equals(confirmId, contactId)) {
                    isInUse = true;
                    break;
                }
            }
            YLog.i(TAG, "refreshContactCache:" + contactId + ",isInUse=" + isInUse);
            if (isInUse) {
                ContactServiceOf10WManager.getInstance().refreshContactCache(contactId);
            } else {
                removeCache(contactId);
            }
        }
        return true;
    }

    /**
     * A null or empty key yields null without touching the cache. A hit also marks the entry as
     * most recently used.
     */
    public ContactNodeEntity getCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mContactCache.get(key);
    }

    /**
     * Implemented with get, so the check also refreshes the entry's recency.
     */
    public boolean containContact(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return mContactCache.get(key) != null;
    }

    /**
     * Removes and returns the node synchronously on the caller's thread, not through the handler.
     * Returns null if the node is absent or the key is empty.
     */
    public ContactNodeEntity popCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mContactCache.remove(key);
    }

    void removeCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mContactCache.remove(key);
    }

    /**
     * Only adds a node that is not cached yet. An empty key or id, a load status other than 2, or
     * an existing entry is rejected up front. The insert is posted to the handler thread, and the
     * presence check is repeated there because another post for the same key may land first; only
     * the first insert wins and notifies listeners. Use updateCache to replace an entry.
     */
    public void putCache(String key, final ContactNodeEntity orgNode) {
        if (TextUtils.isEmpty(key) || orgNode == null || TextUtils.isEmpty(orgNode.getId()) ||
                orgNode.getDataLoadStatus() != 2 || mContactCache.get(key) != null) {
            YLog.w(TAG, "OrgNode is unload:" + orgNode);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContactCache.get(key) != null) {
                    YLog.w(TAG, "OrgNode has exist");
                    return;
                }
                YLog.i(TAG, "putCache:\n" + orgNode);
                mContactCache.put(key, orgNode);
                // The node is already in the cache when listeners run on the UI thread, so
                // getCache from onUpdate finds it unless it was cleared in between.
                postEvent(mLsnr, (Function<IContactCacheListener>) listener -> listener.onUpdate(orgNode));
            }
        });
    }

    /**
     * Evicts every entry on the calling thread. Writes still queued on the handler thread are not
     * cancelled and land afterwards.
     */
    public void clear() {
        mContactCache.evictAll();
    }

    /**
     * A listener that is already registered is not added again, so it gets one callback per event.
     */
    public void addContactCacheListener(IContactCacheListener listener) {
        if (!mLsnr.contains(listener)) {
            mLsnr.add(listener);
        }
    }

    public void removeContactCacheListener(IContactCacheListener listener) {
        mLsnr.remove(listener);
    }

    /**
     * The list is iterated when the runnable runs on the UI thread, not when it is posted, so a
     * listener registered in between is also called. Null entries are skipped.
     */
    protected <T> void postEvent(final List<T> listeners, final Function<T> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T observer : listeners) {
                    if (observer == null) {
                        continue;
                    }
                    function.doSomething(observer);
                }
            }
        });
    }

    /**
     * Unlike putCache, this overwrites an existing entry and runs all validation on the handler
     * thread. The rules are the same: a non-empty key and id and a load status of 2. A rejected
     * node produces no listener event.
     */
    public void updateCache(final String key, final ContactNodeEntity orgNode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key) || orgNode == null || TextUtils.isEmpty(orgNode.getId()) ||
                        orgNode.getDataLoadStatus() != 2) {
                    YLog.w(TAG, "updateCache OrgNode is unload:" + orgNode);
                    return;
                }
                YLog.i(TAG, "updateCache:\n" + orgNode);
                mContactCache.put(key, orgNode);
                postEvent(mLsnr, (Function<IContactCacheListener>) listener -> listener.onUpdate(orgNode));
            }
        });
    }

    private final IContactListener mListener = new ContactListenerAdapter() {

        @Override
        public void onUserAvatarChanged(String userId, String avatarPath, boolean isRemove) {
            super.onUserAvatarChanged(userId, avatarPath, isRemove);
            if (!isRemove) {
                ContactNodeEntity cacheNode = getCache(userId);
                if (cacheNode != null && cacheNode.getAvatarEntity() != null) {
                    cacheNode.getAvatarEntity().setAvatarPath(avatarPath);
                }
            }
        }

        @Override
        public void onNodeAdd(ContactNodeEntity contactNodeEntity) {
            YLog.d(TAG, "onNodeAdd:" + contactNodeEntity.getId());
            removeCache(contactNodeEntity.getId());
        }

        @Override
        public void onUpdateFinished() {
            YLog.d(TAG, "onUpdateFinished clear");
            List<String> updateContactSize = new ArrayList<>();
            for (IContactCacheListener listener : mLsnr) {
                if (listener == null) {
                    continue;
                }
                String confirmId = listener.confirmRefreshContactId();
                if (TextUtils.isEmpty(confirmId)) {
                    continue;
                }
                // snapshot copies the whole map on each pass. Its containsKey, unlike get, leaves
                // recency unchanged.
                if (!mContactCache.snapshot().containsKey(confirmId)) {
                    continue;
                }
                updateContactSize.add(confirmId);
            }
            // 清除缓存之前，将所有存在缓存里的移动到适当的list用来在更新完头像路径后再次主动更新以便下次直接获取
            clear();
            YLog.i("PROCESS_AVATAR_REFRESH", "ContactCacheManager:onUpdateFinished updateContactSize=" + updateContactSize.size());
            if (!updateContactSize.isEmpty()) {
                // The job captures the list, which is built before clear and not modified
                // afterwards.
                ThreadPool.postCommonJob(new JobReleasable<Void>("getOrgNodeByIds", null) {
                    @Override
                    public Void run() {
                        ContactServiceOf10WManager.getInstance().getOrgNodeByIds(updateContactSize);
                        return null;
                    }

                    @Override
                    public void onCallback(Void result) {

                    }
                });
            }
        }

        @Override
        public void onNodeDelete(ContactNodeEntity contactNodeEntity) {
            YLog.d(TAG, "onNodeDelete：" + contactNodeEntity.getId());
            if (TextUtils.isEmpty(contactNodeEntity.getId())) {
                return;
            }
            Message message = Message.obtain();
            message.obj = contactNodeEntity.getId();
            mHandler.sendMessageDelayed(message, 300);
        }

        @Override
        public void onNodeInfoUpdated(ContactNodeEntity contactNodeEntity) {
            YLog.d(TAG, "onNodeInfoUpdated pop");
            if (TextUtils.isEmpty(contactNodeEntity.getId())) {
                return;
            }
            // 更新过程中可能有多条通知过来，300ms后进行判断是否刷新缓存。
            Message message = Message.obtain();
            message.obj = contactNodeEntity.getId();
            mHandler.sendMessageDelayed(message, 300);
        }

        @Override
        public void onPersonalData(UserInfoEntity userInfo) {
            super.onPersonalData(userInfo);
            if (TextUtils.isEmpty(userInfo.getId())) {
                return;
            }
            YLog.i(TAG, "onPersonalData:" + userInfo.getId());
            ContactServiceOf10WManager.getInstance().refreshContactCache(userInfo.getId());
        }

        @Override
        public void onContactFavoriteChanged() {
            super.onContactFavoriteChanged();
            YLog.d(TAG, "onContactFavoriteChanged clear");
            clear();
        }

        @Override
        public void onContactFavoriteChanged(List<SpecialFocusEntity> ids) {
            super.onContactFavoriteChanged(ids);
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i).getId();
                boolean attention = ids.get(i).isAttention();
                ContactNodeEntity contactNodeEntity = mContactCache.get(id);
                YLog.d(TAG, "onContactFavoriteChanged id :" + id + " attention:" + attention);
                if (contactNodeEntity != null) {
                    contactNodeEntity.setAttention(attention);
                }
            }
        }
    };

    private final IAccountLoginListener mAccountListener = new AccountLoginListener() {
        @Override
        public void onLogout(int reason) {
            clear();
            OnlineStatusManager.getInstance().clear();
        }
    };
}
