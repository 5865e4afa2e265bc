/*
 * Copies a file behind a content Uri into a fixed annotation temp folder on a file-thread job,
 * tracking progress through a singleton's state integer and target path. copyCacheFile sets
 * COPYING and calls the listener's copyStart synchronously. The job then copies through file
 * channels, requests a media scan and reports in finish, after which the state becomes
 * COPY_FINISH. Only one listener slot exists, so adding another replaces it. deleteCacheFile
 * removes the copied file and resets the path and the state to IDLE.
 */
package com.lanvilio.service.meeting.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.YLogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.channels.FileChannel;

public class CopyCacheFileUtils {

    private static final String TAG = "CopyCacheFileUtils";

    /**
     * Computed at class initialization, so AppWrapper.getApp() must already return the application
     * then; the trailing slash lets file names be appended directly.
     */
    private static final String WHITEBOARD_CACHE_FILE_PATH = AppWrapper.getApp().getFilesDir() + "/aqua/global/annotation_file_tmp/";

    /**
     * copy缓存文件状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CopyCacheFileState {

    }

    /**
     * Values for mCopyState; MEETING_CREATED is never assigned inside this class and can only
     * arrive through setCopyState.
     */
    public static final int IDLE = 0;//空闲状态
    public static final int COPYING = 1;//会议中正在拷贝文件
    public static final int COPY_FINISH = 2;//文件拷贝完成
    public static final int MEETING_CREATED = 3;//会议已创建

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile CopyCacheFileUtils mInstance = null;

    /**
     * 缓存文件拷贝完成后的路径
     */
    private String mCacheFilePath = null;

    /**
     * 拷贝缓存文件状态
     */
    private int mCopyState = IDLE;

    /**
     * 文件拷贝回调监听器
     */
    private ICopyCacheFileListener mListener;

    private CopyCacheFileUtils() {

    }

    public static CopyCacheFileUtils getInstance() {
        if (mInstance == null) {
            synchronized (CopyCacheFileUtils.class) {
                if (mInstance == null) {
                    mInstance = new CopyCacheFileUtils();
                }
            }
        }
        return mInstance;
    }

    public String getCacheFilePath() {
        return mCacheFilePath;
    }

    public int getCopyState() {
        return mCopyState;
    }

    /**
     * Accepts any int, with no check against the state constants.
     */
    public void setCopyState(int copyState) {
        mCopyState = copyState;
    }

    public void resetCopyCacheFile() {
        mCacheFilePath = null;
        mCopyState = IDLE;
    }

    /**
     * 注册文件拷贝监听器
     */
    public void addCopyCacheFileListener(ICopyCacheFileListener listener) {
        mListener = listener;
    }

    /**
     * 释放文件拷贝监听器
     */
    public void removeCopyCacheFileListener() {
        mListener = null;
    }

    /**
     * 判断缓存文件是否存在
     */
    public boolean isExistCacheFile() {
        // A null or empty path returns false without touching the file system; otherwise the path
        // must name an existing regular file, not a directory.
        if (TextUtils.isEmpty(mCacheFilePath)) {
            return false;
        } else {
            File file = new File(mCacheFilePath);
            return file.isFile() && file.exists();
        }
    }

    /**
     * Used when there is nothing to copy: the state jumps straight to COPY_FINISH with no path, so
     * isExistCacheFile then returns false.
     */
    public void copyNullCacheFile() {//空文件处理
        mCopyState = COPY_FINISH;
        mCacheFilePath = null;
    }

    /**
     * 拷贝缓存文件
     * @return true，拷贝启动成功， false，拷贝启动失败
     */
    public boolean copyCacheFile(final String fileName, final Uri cacheFileUri) {

        YLogHelper.logI(TAG, "copyCacheFile",
                "cacheFileUri:" + cacheFileUri + ", fileName:" + fileName + ", listener:" + mListener);
        // Invalid input queues no job and fires no listener callbacks, yet the state still ends at
        // COPY_FINISH.
        if (cacheFileUri == null || TextUtils.isEmpty(fileName)) {
            YLogHelper.logE(TAG, "copyCacheFile", "some param is invalid");
            copyNullCacheFile();
            return false;
        }
        // Set before the job is queued, so a caller that checks getCopyState right after a true
        // return sees COPYING.
        mCopyState = COPYING;
        if (mListener != null) {
            mListener.copyStart();
        }
        ThreadPool.postFileJob(new Job<Boolean>("copyCacheFile") {
            @Override
            public Boolean run() {
                File copyPath = new File(WHITEBOARD_CACHE_FILE_PATH);
                if (!copyPath.exists()) {
                    // If the folders cannot be created, the FileOutputStream in copyFile throws,
                    // and the job returns false.
                    copyPath.mkdirs();
                }
                // The target path is published before copying starts, so getCacheFilePath and
                // isExistCacheFile already see the file while it is still being written.
                mCacheFilePath = WHITEBOARD_CACHE_FILE_PATH + fileName;
                YLog.d(TAG, " copyFile filePath:" + mCacheFilePath);
                long startTime = System.currentTimeMillis();
                boolean result = copyFile(mCacheFilePath, cacheFileUri);
                // The scan is requested whether or not the copy succeeded.
                scanFile(mCacheFilePath);
                YLog.i(TAG, "copy file cost time:" + (System.currentTimeMillis()-startTime));
                return result;
            }

            @Override
            public void finish(Boolean result) {
                YLog.i(TAG, "copyCacheFile finish result:" + result);
                // The listener still reads the state that the meeting set (3 once connected);
                // COPY_FINISH follows whether or not a listener is registered.
                if (mListener != null) {
                    mListener.copyFinish(result);
                }
                mCopyState = COPY_FINISH;
            }
        });

        // True only means that the job was queued; the copy's outcome arrives later through
        // copyFinish.
        return true;
    }

    /**
     * 访问ContentResolver获取文件copy到指定路径
     */
    private static boolean copyFile(String filePath, Uri cacheFileUri) {
        // Any exception while opening or transferring clears this flag; success is judged only by
        // the absence of exceptions.
        boolean isSuccess = true;
        FileChannel fileChannel = null;
        FileChannel outputChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        ParcelFileDescriptor pfd = null;
        try {
            // The Uri is opened in "r" mode, since the copy only reads the source.
            pfd = AppWrapper.getApp().getContentResolver()
                    .openFileDescriptor(cacheFileUri, "r");
            inputStream = new FileInputStream(pfd.getFileDescriptor());
            fileChannel = inputStream.getChannel();
            outputStream = new FileOutputStream(filePath);
            outputChannel = outputStream.getChannel();
            // Copies from position 0 for the whole source size in a single transferTo call.
            fileChannel.transferTo(0, fileChannel.size(), outputChannel);
        } catch (Exception e) {
            isSuccess = false;
            YLog.e(TAG, "copyCacheFile error :" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Close failures are only printed and leave the returned result unchanged.
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (pfd != null) {
                    pfd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 文件删除
     */
    public void deleteCacheFile() {
        // When no copied file exists, nothing happens and the path and state are left as they are.
        if (!isExistCacheFile()) {
            return;
        }
        // The path and state are reset even when delete returns false.
        boolean result = new File(mCacheFilePath).delete();
        YLog.d(TAG, "deleteCacheFile result:" + result + ", mCacheFilePath:" + mCacheFilePath);
        resetCopyCacheFile();
    }

    /**
     * 扫描拷贝完的文件
     */
    private void scanFile(String path) {
        // Asks the media scanner to index the copied path with no MIME type; the callback only
        // logs the scanned path and the resulting Uri.
        try {
            MediaScannerConnection.scanFile(AppWrapper.getApp(),
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            YLog.i(TAG, "Scanned path:" + path);
                            YLog.i(TAG, "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
