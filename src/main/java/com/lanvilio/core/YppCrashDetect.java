/*
 * Keeps a singleton that starts native crash capture into a directory and later scans that
 * directory off the caller's thread. init must run before checkCrash, or the path stays "" and the
 * check reports false. checkCrash treats each subdirectory without the ".old" extension as a new
 * crash and renames it with that suffix so it is counted only once. The Job's finish step then
 * passes the Boolean result to each registered listener.
 */
package com.lanvilio.core;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylcrashdetect.YlCrashDetect;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YppCrashDetect {
    private static final String TAG = "YppCrashDetect";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static YppCrashDetect mInstance = null;
    /**
     * The contains check in addListener keeps duplicates out of this plain ArrayList, which finish
     * iterates.
     */
    private List<YppCrashDetect.YppCrashDetectListener> mListeners = new ArrayList();
    private String mCrashFilePath = "";

    private YppCrashDetect() {
    }

    public static final synchronized YppCrashDetect getInstance() {
        if (mInstance == null) {
            mInstance = new YppCrashDetect();
        }

        return mInstance;
    }

    void init(String crashFilePath) {
        // The path is stored before start, so checkCrash scans this directory even if start
        // throws.
        this.mCrashFilePath = crashFilePath;

        try {
            YlCrashDetect.start(this.mCrashFilePath);
        } catch (Exception e) {
            // A failure to start is swallowed and logged with an empty message.
            YLog.e("YppCrashDetect", "");
        }

    }

    public void checkCrash() {
        // run does the filesystem scan inside the pool job, and finish receives the Boolean that
        // run returns.
        ThreadPool.post(new Job<Boolean>("checkCrash") {
            public Boolean run() {
                if (YppCrashDetect.this.mCrashFilePath != null && !"".equals(YppCrashDetect.this.mCrashFilePath)) {
                    YLog.i("YppCrashDetect", "[checkCrash] -> the crash file path = " + YppCrashDetect.this.mCrashFilePath);
                    File crashDirectory = new File(YppCrashDetect.this.mCrashFilePath);
                    if (crashDirectory.exists() && crashDirectory.isDirectory()) {
                        File[] crashDirectories = crashDirectory.listFiles();
                        // listFiles returns null on an I/O error, and this is reported as no
                        // crash.
                        if (crashDirectories == null) {
                            YLog.w("YppCrashDetect", "[checkCrash] -> crashDirectories is null");
                            return false;
                        } else {
                            boolean crashDetected = false;
                            File[] files = crashDirectories;
                            int count = crashDirectories.length;

                            for (int index = 0; index < count; ++index) {
                                File dirCrashFile = files[index];
                                // Plain files are ignored; only subdirectories count as crash
                                // records.
                                if (dirCrashFile.isDirectory()) {
                                    String dirCrashFileName = dirCrashFile.getName();
                                    String dirCrashFilePath = dirCrashFile.getAbsolutePath();
                                    String extension = FileUtils.getFileExtension(dirCrashFileName);
                                    // Directories already handled carry the ".old" suffix
                                    if (!".old".equals(extension)) {
                                        crashDetected = true;
                                        YLog.i("YppCrashDetect", "[checkCrash] -> exist crash directory: " + dirCrashFilePath);
                                        // The rename appends ".old", for example "dir/123" becomes
                                        // "dir/123.old", which marks the directory as handled for
                                        // later scans.
                                        boolean bres = dirCrashFile.renameTo(new File(dirCrashFilePath + ".old"));
                                        if (!bres) {
                                            // crashDetected stays true even when the rename fails,
                                            // and the unrenamed directory will be reported again
                                            // next time.
                                            YLog.i("YppCrashDetect", "[checkCrash] -> fail to rename crash directory");
                                        }
                                    }
                                }
                            }

                            // The result is true if at least one directory without the ".old"
                            // extension was found in this scan.
                            return crashDetected;
                        }
                    } else {
                        YLog.w("YppCrashDetect", "[checkCrash] -> the directory doesn't exit");
                        return false;
                    }
                } else {
                    YLog.w("YppCrashDetect", "[checkCrash] -> the crash file path is null or empty");
                    return false;
                }
            }

            public void finish(Boolean result) {
                Iterator iterator = YppCrashDetect.this.mListeners.iterator();

                while(iterator.hasNext()) {
                    YppCrashDetect.YppCrashDetectListener listener = (YppCrashDetect.YppCrashDetectListener)iterator.next();
                    // A null entry is skipped rather than called.
                    if (listener != null) {
                        listener.onCheckCrashFinish(result);
                    }
                }

            }
        });
    }

    public void addListener(YppCrashDetect.YppCrashDetectListener lsnr) {
        if (!this.mListeners.contains(lsnr)) {
            this.mListeners.add(lsnr);
        }

    }

    public void removeListener(YppCrashDetect.YppCrashDetectListener lsnr) {
        this.mListeners.remove(lsnr);
    }

    public void testNativeCrash() {
        // Calls the native test entry with argument 0, then exits with status 1, so the process
        // ends even if the native call returns.
        YlCrashDetect.CrashGwpTest(0);
        System.exit(1);
    }

    /**
     * The result is true only when checkCrash found at least one new crash directory.
     */
    public interface YppCrashDetectListener {
        void onCheckCrashFinish(Boolean result);
    }
}
