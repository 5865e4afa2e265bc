/*
 * Sends tagged messages at five levels to the native aqua log under the fixed log name "apps".
 * Each level method first turns a null message into an empty string. It then returns without
 * logging until NativeInit reports the native side ready, so messages sent before that are dropped
 * rather than queued. initialize stores the path and the two size limits. Both initialize and
 * updateLogEncrypt read the encryption flag from SettingsManager.
 */
package com.lanvilio.service.setting.log;

import com.lanvilio.core.NativeInit;
import com.lanvilio.core.SettingsManager;

/**
 * {desc 日志 - Log service}
 */
public class LogService implements ILogService {

    private final String TAG = "LogService";

    private String mPath;
    private boolean mEnableEncrypt;
    private long mMaxFileSize;
    private long mTarFileSize;

    public static final String LOG_NAME = "apps";

    public static final int DEFAULT_COUNT = 2;
    public static final int DEFAULT_SIZE = 2;

    public void initialize(String path, long maxFileSize, long tarFileSize) {
        mPath = path;
        mMaxFileSize = maxFileSize;
        mTarFileSize = tarFileSize;
        // Read once here; call updateLogEncrypt after the setting changes to pick up the new
        // value.
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }

    public boolean isInitialized() {
        return false;
    }

    public void uninitialize() {
    }

    public void e(String tag, String message) {
        if (message == null) {
            message = "";
        }
        // Checked on every call, so logging starts as soon as native init completes, without
        // calling initialize again.
        if (!NativeInit.isInited()) {
            return;
        }
        com.lanvilio.aqua.log.Log.err(LOG_NAME, tag, message);

    }

    public void w(String tag, String message) {
        if (message == null) {
            message = "";
        }
        if (!NativeInit.isInited()) {
            return;
        }
        com.lanvilio.aqua.log.Log.warn(LOG_NAME, tag, message);

    }

    public void i(String tag, String message) {
        if (message == null) {
            message = "";
        }
        if (!NativeInit.isInited()) {
            return;
        }

        com.lanvilio.aqua.log.Log.info(LOG_NAME, tag, message);
    }

    public void v(String tag, String message) {
        if (message == null) {
            message = "";
        }

        if (!NativeInit.isInited()) {
            return;
        }
        com.lanvilio.aqua.log.Log.info(LOG_NAME, tag, message);


    }

    public void d(String tag, String message) {
        if (message == null) {
            message = "";
        }
        if (!NativeInit.isInited()) {
            return;
        }
        com.lanvilio.aqua.log.Log.debug(LOG_NAME, tag, message);


    }

    @Override
    public void updateLogEncrypt() {
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }
}
