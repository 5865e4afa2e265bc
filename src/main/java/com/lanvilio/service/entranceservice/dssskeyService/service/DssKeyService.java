/*
 * Links the native DssKey customize-button API to home-screen callers through a lazily created
 * singleton. initialize() registers an observer with DssKey and builds an in-memory bitmap cache.
 * Each button change the observer receives is converted to HomeButtonEntity objects and posted to
 * the registered listeners. getEntranceButton asks DssKey for the current buttons and converts
 * them the same way before handing them to the caller's callback. Icons are decoded from files,
 * either directly or inside a common thread-pool job, and stored in the cache under their path.
 * The cache exists only after initialize() has run.
 */
package com.lanvilio.service.entranceservice.dssskeyService.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.dss_key.CustomizeButton;
import com.lanvilio.aqua.dss_key.DssKey;
import com.lanvilio.aqua.dss_key.DssKeyObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.listener.IDssKeyListener;
import com.lanvilio.service.entranceservice.utils.ModelUtil;
import com.lanvilio.ylservice.AbsService;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class DssKeyService extends AbsService implements IDssKeyService {
    private final static String TAG = "DssKeyService";
    private static DssKeyService mInstance;
    /**
     * Registered listeners in the order they were added; addHomeListener keeps each one at most
     * once, and the observer passes this same list to postEvent on every change.
     */
    private final List<IDssKeyListener> mHomeListenerList = new ArrayList<>();
    /**
     * Non-null only between initialize() and unInitialize(); unInitialize uses null to skip work
     * when nothing is registered.
     */
    private HomeButtonObserver mHomeButtonObserver;
    private LruCache<String, Bitmap> lruCache;

    private DssKeyService() {
        //default used
    }

    public static synchronized DssKeyService getInstance() {
        if (mInstance == null) {
            mInstance = new DssKeyService();
        }
        return mInstance;
    }

    /**
     * initialize and add observer
     */
    @Override
    public void initialize() {
        logI("DssKeyService initialize");
        // Reusing an existing observer means a second initialize() hands the same object to
        // DssKey.addObserver again instead of a new one.
        if (mHomeButtonObserver == null) {
            mHomeButtonObserver = new HomeButtonObserver();
        }
        if (lruCache == null) {
            long maxMemory = Runtime.getRuntime().maxMemory();
            // The cache may hold up to one eighth of the heap limit in bytes; for example, a
            // maxMemory of 268435456 gives a cacheSize of 33554432.
            int cacheSize = (int) (maxMemory / 8);
            lruCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    //in byte count;
                    return bitmap.getByteCount();
                }
            };
        }
        DssKey.addObserver(mHomeButtonObserver);
    }

    /**
     * unInitialize and remove observer
     */
    @Override
    public void unInitialize() {
        // Returns early when the service was never initialized or was already uninitialized, so
        // repeat calls do nothing; the bitmap cache is kept and reused by a later initialize().
        if (mHomeButtonObserver == null) return;
        logI("DssKeyService unInitialize");
        DssKey.removeObserver(mHomeButtonObserver);
        mHomeButtonObserver = null;
    }

    /**
     * get entrance button
     */
    @Override
    public void getEntranceButton(Callback<List<HomeButtonEntity>> callBack) {
        DssKey.getCustomizeButtons(new Callback<ArrayList<CustomizeButton>>() {
            @Override
            public void onSuccess(ArrayList<CustomizeButton> customizeButtons) {
                // The conversion runs inside DssKey's success callback, before the caller's
                // callback is invoked.
                List<HomeButtonEntity> homeButtonEntities = ModelUtil.convertNativeButtonList(customizeButtons);
                logI("DssKeyService -> getEntranceButton -> onSuccess: HomeButtons = " + homeButtonEntities);
                callBack.onSuccess(homeButtonEntities);
            }

            @Override
            public void onFailure(int code, String reason) {
                logE("DssKeyService -> getEntranceButton() ->  onFailure: HomeButtons obtain failed");
                // The native error code and reason are passed through unchanged.
                callBack.onFailure(code, reason);
            }
        });
    }

    /**
     * add home listener
     *
     * @param listener listener
     */
    @Override
    public void addHomeListener(IDssKeyListener listener) {
        // Membership uses the listener's equals, so adding the same listener twice registers it
        // once.
        if (!mHomeListenerList.contains(listener)) {
            mHomeListenerList.add(listener);
        }
    }

    /**
     * remove home listener
     *
     * @param listener listener
     */
    @Override
    public void removeHomeListener(IDssKeyListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        mHomeListenerList.remove(listener);
    }

    /**
     * get bitmap from cache
     *
     * @param key
     * @return bitmap
     */
    @Override
    public Bitmap getBitmapFromCache(String key) {
        // Returns null for a null key, before initialize() has built the cache, or when the key is
        // absent or has been evicted.
        if (key!= null&& lruCache!= null){
            return lruCache.get(key);
        }
        return null;

    }

    /**
     * set bitmap into cache
     *
     * @param key
     * @param bitmap
     */
    @Override
    public void setBitmapCache(String key, Bitmap bitmap) {
        // Stores the bitmap under the key and replaces any earlier one; it relies on initialize()
        // having created the cache.
        lruCache.put(key, bitmap);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void loadIcon(String iconPath, CallBack<Bitmap,String> callBack) {
        ThreadPool.postCommonJob(new JobReleasable<Bitmap>("loadIcon",callBack) {
            @Override
            public Bitmap run() {
                // The job's work is the synchronous loader below, so the cache is filled exactly
                // as with a direct call.
                return loadIcon(iconPath);
            }

            @Override
            public void onCallback(Bitmap bitmap) {
                // A null result stands for any failure of the synchronous loader: a null or empty
                // path, an unreadable file, or data that cannot be decoded.
                if (bitmap==null){
                    callBack.onFailure("home icon load failed");
                }else {
                    callBack.onSuccess(bitmap);
                }
            }
        });
    }

    @Override
    public Bitmap loadIcon(String iconPath) {
        try {
            // Null and empty paths skip file access and fall through to return null.
            if (iconPath!=null&&!iconPath.isEmpty()){
                File iconFile = new File(iconPath);
                try (FileInputStream fis = new FileInputStream(iconFile)) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes with default options; decodeFileDescriptor returns null for data it
                    // cannot decode, LruCache.put then throws on the null value, and the catch
                    // below turns that into a null result.
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),null,opts);
                    // The path itself is the cache key, so getBitmapFromCache(iconPath) later
                    // finds this bitmap without reading the file again.
                    lruCache.put(iconPath,bitmap);
                    return bitmap;
                }
            }
        }catch (Exception e){
            logE("loadIcon: icon load failed");
        }
        return null;
    }

    private class HomeButtonObserver extends DssKeyObserver {

        @Override
        public void onCustomizeButtonsChanged(ArrayList<CustomizeButton> newButtons) {
            super.onCustomizeButtonsChanged(newButtons);
            logI("HomeButtonObserver -> onCustomizeButtonsChanged: newButtons = " + newButtons);
            List<HomeButtonEntity> homeButtonEntities = ModelUtil.convertNativeButtonList(newButtons);
            // The list is converted once, and the same list object is passed to every listener.
            postEvent(mHomeListenerList, listener -> listener.onHomeButtonChanged(homeButtonEntities));
        }

    }

}
