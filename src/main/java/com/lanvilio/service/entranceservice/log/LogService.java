package com.lanvilio.service.entranceservice.log;

import android.text.TextUtils;

import com.lanvilio.aqua.log.Log;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.SettingsManager;

public class LogService implements ILogService {

    public static final String LOG_NAME = "apps";
    public static final String KEY_LOG_SIZE = "KEY_LOG_SIZE";
    public static final String KEY_LOG_COUNT = "KEY_LOG_COUNT";

    public static final int DEFAULT_SIZE = 2;
    public static final int DEFAULT_COUNT = 3;

    private String TAG = "LogService";
    private long mMaxFileSize;
    private String mPath;
    private long mTarFileSize;
    private boolean mEnableEncrypt;

    private LogService() {
    }



    public static LogService getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Class initialization creates the instance lazily on first getInstance and is thread-safe
     * without locking.
     */
    private static class Holder {
        private static final LogService INSTANCE = new LogService();
    }

    @Override
    public void initialize(String path, long maxSize, long tarSize) {
        mPath = path;
        mMaxFileSize = maxSize;
        mTarFileSize = tarSize;
        // This is a snapshot; later setting changes apply only through updateLogEncrypt.
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void uninitialize() {


    }

    @Override
    public void e(String tag, String message) {
        // A null message becomes empty so the native logger never receives null.
        if (message == null)
            message = "";

        // Messages are dropped, not buffered, until the native layer is initialized.
        if (!NativeInit.isInited()) {
            return;
        }
        Log.err(LOG_NAME, tag, message);
    }

    @Override
    public void w(String tag, String message) {
        if (message == null)
            message = "";

        if (!NativeInit.isInited()) {
            return;
        }
        Log.warn(LOG_NAME, tag, message);
    }

    @Override
    public void i(String tag, String message) {
        if (message == null)
            message = "";

        if (!NativeInit.isInited()) {
            return;
        }
        Log.info(LOG_NAME, tag, message);
    }

    @Override
    public void v(String tag, String message) {
        if (message == null)
            message = "";

        if (!NativeInit.isInited()) {
            return;
        }
        // Verbose has no separate level here and is written at info level, like i.
        Log.info(LOG_NAME, tag, message);
    }

    @Override
    public void d(String tag, String message) {
        if (message == null)
            message = "";

        if (!NativeInit.isInited()) {
            return;
        }
        Log.debug(LOG_NAME, tag, message);
    }

    @Override
    public void tarLogFile(final CallBack<String, String> callBack) {
        YLog.i(TAG, "tarLogFile start");
        // The result of run is handed to finish.
        ThreadPool.post(new Job<String>("tarLogFile") {
            @Override
            public String run() {
                return null;
            }

            @Override
            public void finish(String s) {
                YLog.i(TAG, "tarLogFile result " + s);
                // Skip the callback when it is absent or its releasable has been released.
                if (callBack == null || callBack.getReleasable() != null && callBack.getReleasable().isRelease()) {
                    return;
                }
                // A null or empty result counts as failure and is passed through unchanged.
                if (TextUtils.isEmpty(s)) {
                    callBack.onFailure(s);
                } else {
                    callBack.onSuccess(s);
                }
            }
        });
    }

    @Override
    public void updateLogEncrypt() {
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }

}
