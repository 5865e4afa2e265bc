/*
 * Maps file names and URLs to icon resources and numeric type codes, checks whether a server-side
 * file is still within its retention period, strips a path down to its bare name, and reads video
 * durations and file sizes. The icon and type-code lookups walk the same ordered chain of
 * FileUtils categories, and getVideoFileDuration reuses the type code to admit only videos.
 * getFileLength is the one asynchronous member: it measures on ThreadPool and answers through a
 * CallBack.
 */
package com.lanvilio.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.im.core.R;
import com.lanvilio.ylservice.chat.bean.FileEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileParseUtil {

    /**
     * Returns an icon for the name by testing the lowercased name against each FileUtils category
     * in turn, where the first hit wins; a null or empty name, or no hit, gives the unknown icon.
     */
    public static int parseDrawable(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.uc_file_unknown;
        }

        int res = R.drawable.uc_file_unknown;

        // Unlike parseUrlFileType, this passes the whole name to each category, not an extracted
        // extension.
        if (FileUtils.txtType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_txt;
        } else if (FileUtils.wordType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_word;
        } else if (FileUtils.excelType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_excel;
        } else if (FileUtils.pptType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_ppt;
        } else if (FileUtils.transferType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_rar;
        } else if (FileUtils.pdfType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_pdf;
        } else if (FileUtils.picType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_pic;
        } else if (FileUtils.videoType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_video;
        } else if (FileUtils.musicType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_music;
        } else if (FileUtils.apkType.contains(fileName.toLowerCase())) {
            res = R.drawable.uc_file_android;
        }

        return res;
    }


    /**
     * True only for a non-null entity with positive retention days whose expiry, born time plus
     * the retention span in milliseconds, is still in the future; zero or negative days always
     * give false.
     */
    public static boolean isFileValid(FileEntity fileEntity) {
        boolean result = false;
        if (fileEntity != null && fileEntity.getRetentionDays() > 0) {
            // Each day is 24 × 60 × 60000 = 86,400,000 ms, so 7 days adds 604,800,000 ms; the long
            // literals make the product long rather than int.
            long expiredTime = fileEntity.getBornTime() +
                    fileEntity.getRetentionDays() * 24L * 60L * 60000L;
            if (System.currentTimeMillis() < expiredTime) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Extracts the extension and returns the code of the first matching category: 1 text, 2 word,
     * 3 excel, 4 ppt, 5 transfer (the rar icon), 6 pdf, 7 picture, 8 video, 9 music, 10 apk, or -1
     * when none matches.
     */
    public static int parseUrlFileType(String redirectUrl) {
        int fileType;
        String ext = FileUtils.getFileExtension(redirectUrl);
        if (FileUtils.txtType.contains(ext.toLowerCase())) {
            fileType = 1;
        } else if (FileUtils.wordType.contains(ext.toLowerCase())) {
            fileType = 2;
        } else if (FileUtils.excelType.contains(ext.toLowerCase())) {
            fileType = 3;
        } else if (FileUtils.pptType.contains(ext.toLowerCase())) {
            fileType = 4;
        } else if (FileUtils.transferType.contains(ext.toLowerCase())) {
            fileType = 5;
        } else if (FileUtils.pdfType.contains(ext.toLowerCase())) {
            fileType = 6;
        } else if (FileUtils.picType.contains(ext.toLowerCase())) {
            fileType = 7;
        } else if (FileUtils.videoType.contains(ext.toLowerCase())) {
            fileType = 8;
        } else if (FileUtils.musicType.contains(ext.toLowerCase())) {
            fileType = 9;
        } else if (FileUtils.apkType.contains(ext.toLowerCase())) {
            fileType = 10;
        } else {
            fileType = -1;
        }

        return fileType;
    }

    /**
     * Reduces a path or URL to its last segment without fragment, query or extension; the
     * extension is read from the untouched input before any stripping.
     */
    public static String getFileNameWithoutExt(String filePath) {
        String ext = FileUtils.getFileExtension(filePath);
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int sharpIndex = filePath.lastIndexOf('#');
        // Both this cut and the '?' cut need an index above zero, so a '#' or '?' in the first
        // position is left in place.
        if (sharpIndex > 0) {
            filePath = filePath.substring(0, sharpIndex);
        }
        int questionIndex = filePath.lastIndexOf('?');
        if (questionIndex > 0) {
            filePath = filePath.substring(0, questionIndex);
        }
        int firstIndex = filePath.lastIndexOf('/');
        if(firstIndex>=0){
            filePath = filePath.substring(firstIndex + 1);//加的是文件名，所以要加1
        }
        if (!TextUtils.isEmpty(ext)) {
            // The last occurrence of the extension text is cut off only when it is not at position
            // 0, so a name made only of the extension is returned unchanged.
            int extIndex = filePath.lastIndexOf(ext);
            if (extIndex > 0) {
                filePath = filePath.substring(0, extIndex);
            }
        }
        return filePath;

    }

    /**
     * 获取视频的时长 (单位 毫秒）
     */
    public static long getVideoFileDuration(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // Only URLs classified as video (type 8) are probed; anything else reports 0 without
        // opening the file.
        int fileType = FileParseUtil.parseUrlFileType(url);
        if (fileType != 8) {
            return 0;
        }
        return getLocalVideoDuration(url);
    }

    /**
     * 获得本地视频的时长
     */
    public static long getLocalVideoDuration(String localUrl) {
        // Any failure, such as an unreadable source or a missing duration value making parseLong
        // throw, leaves this at 0, so 0 means both zero length and unknown.
        long duration = 0;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(localUrl);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mmr != null) {
                    // Released in finally so the retriever is freed on both success and failure;
                    // release declares IOException, hence the inner catch.
                    mmr.release();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


    /**
     * Synchronous size in bytes; an empty path, a missing file or a directory all give 0, which
     * cannot be told apart from an empty file.
     */
    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        YLog.i("getFileSize", "file is not exit ,path = " + filePath);
        return 0;
    }

    /**
     * Measures the file on ThreadPool and reports through callBack: onSuccess with the byte count,
     * or onFailure when the file is missing, is not a regular file, or cannot be opened.
     */
    public static void getFileLength(final File file, final CallBack<Long, String> callBack) {  //文件长度
        ThreadPool.post(new JobReleasable<Long>("getFileLength", callBack) {
            @Override
            public Long run() {
                // -1 marks failure and becomes null on return, which onCallback maps to onFailure.
                long fileLength = -1;
                FileInputStream fileInputStream = null;
                FileChannel fileChannel = null;
                try {
                    if (file.exists() && file.isFile()) {
                        fileInputStream = new FileInputStream(file);
                        fileChannel = fileInputStream.getChannel();
                        fileLength = fileChannel.size();
                    } else {
                        YLog.i("TAG", "file doesn't exist or is not a file");
                    }
                } catch (IOException e) {
                    YLog.i("TAG", e.getMessage());
                } finally {
                    // The channel is closed before the stream it came from, each in its own try so
                    // that a failed close does not skip the other.
                    if (fileChannel != null) {
                        try {
                            fileChannel.close();
                        } catch (IOException e) {
                            YLog.i("TAG", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            YLog.i("TAG", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                return fileLength >= 0 ? Long.valueOf(fileLength) : null;
            }

            @Override
            public void onCallback(Long length) {
                if (length != null) {
                    callBack.onSuccess(length);
                } else {
                    callBack.onFailure("file size load error, read logs");
                }
            }
        });
    }
}
