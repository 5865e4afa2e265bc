package com.lanvilio.base.utils;

import com.lanvilio.base.AppWrapper;

/**
 * The app's default settings file, shared by the whole SDK.
 */
public class SharedPreferencesHelper extends LanvilioSharePreference {
    private static final String FILE_NAME = "lanvilio_preferences";
    private static volatile SharedPreferencesHelper sInstance;

    private SharedPreferencesHelper() {
        super(FILE_NAME, AppWrapper.getApp());
    }

    public static SharedPreferencesHelper getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesHelper();
                }
            }
        }
        return sInstance;
    }
}
