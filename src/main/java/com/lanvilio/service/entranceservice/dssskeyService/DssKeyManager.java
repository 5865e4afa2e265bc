package com.lanvilio.service.entranceservice.dssskeyService;

import android.graphics.Bitmap;

import com.lanvilio.aqua.Callback;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.listener.IDssKeyListener;
import com.lanvilio.service.entranceservice.dssskeyService.service.DssKeyService;
import com.lanvilio.service.entranceservice.dssskeyService.service.IDssKeyService;

import java.util.List;

/**
 * Facade that forwards every call to the DssKeyService singleton and holds no state of its own.
 */
public class DssKeyManager {
    /**
     * Bound when this class loads. The manager never calls initialize, so whoever owns the service
     * must call it before the cache or icon calls are used.
     */
    private static IDssKeyService mDssKeyService = DssKeyService.getInstance();
    private static DssKeyManager mInstance;

    private DssKeyManager() {
        //default used
    }

    /**
     * Synchronized so that concurrent first calls create only one manager.
     */
    public static synchronized DssKeyManager getInstance() {
        if (mInstance == null) {
            mInstance = new DssKeyManager();
        }
        return mInstance;
    }

    /**
     * get entrance button
     */
    public void getEntranceButton(Callback<List<HomeButtonEntity>> callBack) {
        mDssKeyService.getEntranceButton(callBack);
    }

    /**
     * add home listener
     * @param listener listener
     */
    public void addHomeListener(IDssKeyListener listener) {
        mDssKeyService.addHomeListener(listener);
    }

    /**
     * remove home listener
     * @param listener listener
     */
    public void removeHomeListener(IDssKeyListener listener) {
        mDssKeyService.removeHomeListener(listener);
    }

    /**
     * get bitmap from cache
     *
     * @param key
     * @return bitmap
     */
    public Bitmap getBitmapFromCache(String key) {
        // Returns null when the key is null or when the service cache has not been created yet.
        return mDssKeyService.getBitmapFromCache(key);
    }
    /**
     * set bitmap into cache
     *
     * @param key
     * @param bitmap
     */
    public void setBitmapCache(String key, Bitmap bitmap) {
        // Needs an initialized service, because the cache it writes to is created in initialize.
        mDssKeyService.setBitmapCache(key, bitmap);
    }

    /**
     * load home button icon asynchronously
     * @param iconPath icon file path
     * @param callBack success or failure callback
     */
    public void loadIcon(String iconPath, CallBack<Bitmap,String> callBack) {
        mDssKeyService.loadIcon(iconPath, callBack);
    }
    /**
     * load home button icon synchronizing
     * @param iconPath icon file path
     * @return bitmap
     */
    public Bitmap loadIcon(String iconPath) {
        return mDssKeyService.loadIcon(iconPath);
    }

}
