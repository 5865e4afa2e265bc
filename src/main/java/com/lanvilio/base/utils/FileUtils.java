package com.lanvilio.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers. The asset copies (copyAssetFile, copyAssetFiles, deleteAssetFiles, copyAssets...)
 * come from com.lanvilio.ylservice.utils.FileUtils.
 */
public class FileUtils extends com.lanvilio.ylservice.utils.FileUtils {
    private static final String TAG = "FileUtils";

    public static final List<String> wordType = Arrays.asList(".doc", ".docx", "doc", "docx");
    public static final List<String> excelType = Arrays.asList(".xls", ".xlsx", ".csv", "xls", "xlsx", "csv");
    public static final List<String> pptType = Arrays.asList(".ppt", ".pptx", "ppt", "pptx");
    public static final List<String> pdfType = Arrays.asList(".pdf", "pdf");
    public static final List<String> txtType = Arrays.asList(".txt", ".log", "txt", "log");
    public static final List<String> picType = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp",
            "jpg", "jpeg", "png", "gif", "bmp", "webp");
    public static final List<String> videoType = Arrays.asList(".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv",
            "mp4", "3gp", "avi", "mkv", "mov", "wmv");
    public static final List<String> musicType = Arrays.asList(".mp3", ".wav", ".aac", ".m4a", ".amr", ".flac",
            "mp3", "wav", "aac", "m4a", "amr", "flac");
    public static final List<String> apkType = Arrays.asList(".apk", "apk");
    public static final List<String> transferType = Arrays.asList(".zip", ".rar", ".7z", ".tar", ".gz",
            "zip", "rar", "7z", "tar", "gz");

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileCanRead(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile() && file.canRead();
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            YLog.e(TAG, "createFile " + e.getLocalizedMessage());
        }
        return file;
    }

    /**
     * The extension with its dot (".png"), or "" when the name has none.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot);
    }

    public static String getFileExtensionWithoutDot(String path) {
        String ext = getFileExtension(path);
        return ext.isEmpty() ? ext : ext.substring(1);
    }

    /**
     * Size in MB.
     */
    public static double getFileSize(long bytes) {
        return getFileSize(bytes, 1024L * 1024L);
    }

    public static double getFileSize(long bytes, long div) {
        return (double) bytes / div;
    }

    public static String getFileSizeFormat(long bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024L) {
            return df.format(getFileSize(bytes, 1024L)) + "KB";
        } else if (bytes < 1024L * 1024L * 1024L) {
            return df.format(getFileSize(bytes)) + "MB";
        }
        return df.format(getFileSize(bytes, 1024L * 1024L * 1024L)) + "GB";
    }

    public static String getImageSizeFormat(long bytes) {
        DecimalFormat df = new DecimalFormat("#.#");
        if (bytes < 1024L * 1024L) {
            return df.format(getFileSize(bytes, 1024L)) + "K";
        }
        return df.format(getFileSize(bytes)) + "M";
    }

    public static boolean copyFile(String src, String target) {
        return !TextUtils.isEmpty(src) && !TextUtils.isEmpty(target) && copyFile(new File(src), new File(target));
    }

    public static boolean copyFile(File src, File target) {
        if (src == null || target == null || !src.isFile()) {
            return false;
        }
        try {
            return writeToFile(new FileInputStream(src), target);
        } catch (IOException e) {
            YLog.e(TAG, "copyFile " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Copies the file into targetDir and returns the copy's path ("" on failure). Unless overwrite
     * is set, a file of the same name there is kept and the copy gets a numbered name.
     */
    public static String copyFileDiff(File src, File targetDir, boolean overwrite) {
        try {
            return copyFileDiff(new FileInputStream(src), src.getName(), targetDir, overwrite);
        } catch (IOException e) {
            YLog.e(TAG, "copyFileDiff " + e.getLocalizedMessage());
            return "";
        }
    }

    public static String copyFileDiff(Uri uri, File targetDir, boolean overwrite) {
        InputStream is = openFile(AppWrapper.getApp(), uri);
        if (is == null) {
            return "";
        }
        String name = uri.getLastPathSegment();
        name = name == null ? null : new File(name).getName();
        return copyFileDiff(is, TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name,
                targetDir, overwrite);
    }

    private static String copyFileDiff(InputStream is, String name, File targetDir, boolean overwrite) {
        if (targetDir == null || (!targetDir.isDirectory() && !targetDir.mkdirs())) {
            closeSilently(is);
            return "";
        }
        File target = new File(targetDir, name);
        if (!overwrite) {
            String ext = getFileExtension(name);
            String base = name.substring(0, name.length() - ext.length());
            for (int i = 1; target.exists(); i++) {
                target = new File(targetDir, base + "(" + i + ")" + ext);
            }
        }
        return writeToFile(is, target) ? target.getAbsolutePath() : "";
    }

    /**
     * Copies the files of an asset folder, and of its sub-folders, to the target folder.
     */
    public static void copyLibFiles(String assetDir, String target) {
        try {
            String[] names = AppWrapper.getApp().getAssets().list(assetDir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                String[] children = AppWrapper.getApp().getAssets().list(assetDir + "/" + name);
                if (children != null && children.length > 0) {
                    copyLibFiles(assetDir + "/" + name, target + "/" + name);
                } else {
                    mkdirs(target);
                    writeToFile(AppWrapper.getApp().getAssets().open(assetDir + "/" + name), new File(target, name));
                }
            }
        } catch (IOException e) {
            YLog.e(TAG, "copyLibFiles " + e.getLocalizedMessage());
        }
    }

    public static boolean writeToFile(String content, File file) {
        return content != null && writeToFile(content.getBytes(StandardCharsets.UTF_8), file);
    }

    public static boolean writeToFile(byte[] bytes, File file) {
        return bytes != null && writeToFile(new ByteArrayInputStream(bytes), file);
    }

    /**
     * Writes the stream to the file (replacing it) and closes the stream.
     */
    public static boolean writeToFile(InputStream is, File file) {
        if (is == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return saveFile(is, new FileOutputStream(file));
        } catch (IOException e) {
            YLog.e(TAG, "writeToFile " + e.getLocalizedMessage());
            closeSilently(is);
            return false;
        }
    }

    /**
     * Copies the stream into the output and closes both.
     */
    public static boolean saveFile(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            YLog.e(TAG, "saveFile " + e.getLocalizedMessage());
            return false;
        } finally {
            closeSilently(is);
            closeSilently(os);
        }
    }

    public static InputStream openFile(Context context, Uri uri) {
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            YLog.e(TAG, "openFile " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Opens a file path; with inAppPath the path is relative to the app's files folder (as in
     * PhotoUtils.getImageBounds).
     */
    public static InputStream openFile(Context context, String path, boolean inAppPath) {
        try {
            return new FileInputStream(inAppPath ? new File(context.getFilesDir(), path).getPath() : path);
        } catch (IOException e) {
            YLog.e(TAG, "openFile " + e.getLocalizedMessage());
        }
        return null;
    }

    public static InputStream openFile(Context context, byte[] bytes) {
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    public static InputStream openFile(Context context, int resId) {
        try {
            return context.getResources().openRawResource(resId);
        } catch (Exception e) {
            YLog.e(TAG, "openFile " + e.getLocalizedMessage());
            return null;
        }
    }

    /** The app's own root folder for files it writes: external app storage, else internal. */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                YLog.e(TAG, "getRealFilePathFromUri " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * The MD5 of the file's bytes in hex, or "" when it can't be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            YLog.e(TAG, "getFileMD5 " + e.getLocalizedMessage());
            return "";
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
