/*
 * Writes tagged messages through the native Log under one log name, and packs the log folder into
 * a ustar archive on a ThreadPool job. initialize records the folder and the archive size limit
 * that tarLogFile reads later, so it must run before archiving. The encryption flag is read from
 * SettingsManager both in initialize and in updateLogEncrypt. Each log method discards its message
 * while NativeInit reports that it is not initialized.
 */
package com.lanvilio.service.entranceservice.log;

import android.text.TextUtils;

import com.lanvilio.aqua.log.Log;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.SettingsManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class LogService implements ILogService {

    /**
     * Every level method passes this as the log name, so all messages go to one log.
     */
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



    /**
     * One shared instance, created lazily and thread-safely by the JVM when Holder is first
     * loaded.
     */
    public static LogService getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final LogService INSTANCE = new LogService();
    }

    /**
     * Only stores its arguments, so calling it again replaces the folder and limits that later
     * archive jobs use.
     */
    @Override
    public void initialize(String path, long maxSize, long tarSize) {
        mPath = path;
        mMaxFileSize = maxSize;
        mTarFileSize = tarSize;
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }

    @Override
    public boolean isInitialized() {
        // A null or empty path counts as not initialized.
        return !TextUtils.isEmpty(mPath);
    }

    @Override
    public void uninitialize() {


    }

    @Override
    public void e(String tag, String message) {
        // A null message becomes an empty string, so the call still produces a log line.
        if (message == null)
            message = "";

        // Calls made before native setup return here, so nothing is written or buffered.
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
        // Verbose messages are written at info level, the same level that i uses.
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
        ThreadPool.post(new Job<String>("tarLogFile") {
            @Override
            public String run() {
                // Packs the log files, newest first, into one tar file beside the log folder, as far as the
                // tar size allows.
                File dir = new File(String.valueOf(mPath));
                File[] logs = dir.listFiles(File::isFile);
                if (logs == null || logs.length == 0) {
                    return null;
                }
                Arrays.sort(logs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                File tar = new File(dir.getPath() + ".tar");
                // Starts at 1024 bytes, the two zero blocks written at the end of the archive, so
                // the size limit covers the whole archive.
                long size = 1024;
                try (OutputStream out = new FileOutputStream(tar)) {
                    for (File log : logs) {
                        // Rounds the data up to whole 512-byte blocks, so a 1000-byte log takes
                        // 1024 bytes.
                        long padded = (log.length() + 511) / 512 * 512;
                        // A file that would push the total past the limit is skipped, and smaller,
                        // older files can still fit. Example with a 1000-byte log: 1024 + 512 +
                        // 1024 = 2560, so a limit of 2000 skips it.
                        if (size + 512 + padded > mTarFileSize) {
                            continue;
                        }
                        byte[] data = new byte[(int) log.length()];
                        try (DataInputStream in = new DataInputStream(new FileInputStream(log))) {
                            in.readFully(data);
                        }
                        size += 512 + padded;
                        out.write(tarHeader(log.getName(), data.length, log.lastModified() / 1000));
                        out.write(data);
                        // Zero padding brings the entry up to its block boundary.
                        out.write(new byte[(int) (padded - data.length)]);
                    }
                    out.write(new byte[1024]);
                } catch (IOException e) {
                    YLog.e(TAG, "tarLogFile " + e);
                    return null;
                }
                // A size still at 1024 means no file fit, so the result is null even though the
                // archive file was written.
                return size > 1024 ? tar.getPath() : null;
            }

            @Override
            public void finish(String s) {
                YLog.i(TAG, "tarLogFile result " + s);
                // No callback is made when none was given or when its releasable reports that it
                // is released.
                if (callBack == null || callBack.getReleasable() != null && callBack.getReleasable().isRelease()) {
                    return;
                }
                // A null result, from no logs, an I/O error or no file fitting, goes to onFailure.
                if (TextUtils.isEmpty(s)) {
                    callBack.onFailure(s);
                } else {
                    callBack.onSuccess(s);
                }
            }
        });
    }

    /** The ustar header of a plain file. */
    private static byte[] tarHeader(String name, long size, long mtime) {
        byte[] header = new byte[512];
        // The checksum field starts as eight spaces, as ustar requires while the sum is taken. The
        // size is written in octal, so 1000 bytes becomes 00000001750.
        String[] fields = {name, "0000644", "0000000", "0000000", String.format("%011o", size), String.format("%011o", mtime),
                "        ", "0", "ustar", "00"};
        int[] offsets = {0, 100, 108, 116, 124, 136, 148, 156, 257, 263};
        for (int i = 0; i < fields.length; i++) {
            byte[] field = fields[i].getBytes(StandardCharsets.UTF_8);
            // At most 100 bytes are copied per field, so longer names are cut off.
            System.arraycopy(field, 0, header, offsets[i], Math.min(field.length, 100));
        }
        int sum = 0;
        for (byte b : header) {
            sum += b & 0xff;
        }
        // The checksum is the sum of all header bytes as unsigned values, written as six octal
        // digits. A NUL follows at 154, and byte 155 keeps its space.
        System.arraycopy(String.format("%06o", sum).getBytes(StandardCharsets.US_ASCII), 0, header, 148, 6);
        header[154] = 0;
        return header;
    }

    @Override
    public void updateLogEncrypt() {
        mEnableEncrypt = SettingsManager.getInstance().getLogEncrypt();
    }

}
