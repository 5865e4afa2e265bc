package com.lanvilio.service.entranceservice.dssskeyService.service;

import android.graphics.Bitmap;

import com.lanvilio.aqua.Callback;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.listener.IDssKeyListener;

import java.util.List;

/**
 * Contract implemented by DssKeyService. initialize must run before setBitmapCache or loadIcon,
 * because both write to the cache it creates. getBitmapFromCache returns null until then.
 * unInitialize only detaches the observer, so listeners and cached bitmaps remain.
 */
public interface IDssKeyService {
    /**
     * initialize dss service
     */
    void initialize();

    /**
     * unInitialize dss service
     */
    void unInitialize();

    /**
     * get Entrance Button
     * @param callback
     */
    void getEntranceButton(Callback<List<HomeButtonEntity>> callback);

    /**
     * add home listener
     * @param listener listener
     */
    void addHomeListener(IDssKeyListener listener);

    /**
     * remove home listener
     * @param listener listener
     */
    void removeHomeListener(IDssKeyListener listener);

    /**
     * get bitmap from cache
     *
     * @param key
     * @return bitmap
     */
    Bitmap getBitmapFromCache(String key);

    /**
     * set bitmap into cache
     *
     * @param key
     * @param bitmap
     */
    void setBitmapCache(String key, Bitmap bitmap);

    /**
     * load home button icon asynchronously
     *
     * @param iconPath icon file path
     * @param callBack success or failure callback
     */
    void loadIcon(String iconPath, CallBack<Bitmap,String> callBack);

    /**
     * load home button icon synchronizing
     *
     * @param iconPath icon file path
     * @return bitmap
     */
    Bitmap loadIcon(String iconPath);

}
