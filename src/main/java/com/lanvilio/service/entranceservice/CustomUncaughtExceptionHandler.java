/*
 * Records uncaught Java exceptions to a timestamped text file under the app's files directory,
 * then passes each one to the handler that was the default before installation, or exits with
 * status 1 if there was none. init must run before a crash for anything to be captured. The saved
 * previous handler is the only state, and uncaughtException reads it every time.
 */
package com.lanvilio.service.entranceservice;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylservice.utils.PUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义未捕获异常处理器
 * 作用：接管默认的异常处理器，把信息输出到文件，再交给原来的默认处理器处理。
 */
public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CustomUncaughtExceptionHandler";

    /**
     * Process default captured in init; stays null if no default existed, which makes
     * uncaughtException call System.exit instead of delegating.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        PUtils.iLog(TAG, "uncaughtException", "thread = " + t + ", throwable = " + e);

        // The file is written before delegating because the delegated handler may end the process.
        handleUncaughtException(t, e);

        if (mDefaultUncaughtExceptionHandler != null) {
            mDefaultUncaughtExceptionHandler.uncaughtException(t, e);
        } else {
            System.exit(1);
        }
    }

    public void init() {
        // The current default is read before this handler replaces it, so it can still be chained
        // to.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void handleUncaughtException(Thread thread, Throwable throwable) {
        String baseDir = AppWrapper.getApp().getFilesDir() + "/ylcrashdetect";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        // The directory name is the local time to the second plus _JavaCrash, and the file inside
        // repeats that name with .txt.
        String fileDir = sdf.format(new Date()) + "_JavaCrash";
        String fileName = fileDir + ".txt";
        PUtils.iLog(TAG, "uncaughtException", "baseDir = " + baseDir + ", \nfileDir = " + fileDir + ", \nfileName = " + fileName);
        File file = new File(baseDir + "/" + fileDir);
        // Writes only when this per-second directory is new; a second crash within the same second
        // finds it existing and is only logged.
        if (!file.exists()) {
            if (file.mkdir()) {
                File crashFile = new File(baseDir + "/" + fileDir + "/" + fileName);
                // Concatenation uses the throwable's toString, so only its class and message are
                // written, not the stack trace.
                FileUtils.writeToFile("uncaughtException -> thread = " + thread + ", throwable = " + throwable, crashFile);
            } else
                PUtils.iLog(TAG, "uncaughtException", "fail to create crash file dir");
        } else
            PUtils.iLog(TAG, "uncaughtException", "crash file dir already exists");
    }

}
