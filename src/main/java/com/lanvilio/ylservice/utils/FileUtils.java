/*
 * Copies and reads files from two sources: the packaged assets, reached through
 * AppWrapper.getApp().getAssets() or a passed-in AssetManager, and ordinary file paths.
 * IOException failures are logged through YLog or printed and then swallowed, so callers must
 * check the result on disk themselves; only copyToFileOrThrow propagates IOException, and
 * copyAssets catches it. The asset copiers differ: copyAssetFile copies one named asset,
 * copyAssetFiles copies each entry listed in one asset folder, and copyAssets walks an asset tree
 * recursively and keeps files that already exist.
 */
package com.lanvilio.ylservice.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Does nothing when a directory already exists at path; mkdirs also creates missing parent
     * folders.
     */
    public static void makeDir(String path) {
        try {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                return;
            }
            dir.mkdirs();
        } catch (Exception e) {
            YLog.e(TAG, "makeDir " + e.getLocalizedMessage());
        }
    }

    /**
     * Copies asset sourceDir/sourceName to targetFilePath/sourceName, overwriting any existing
     * file. targetFilePath is created with mkdir, which makes only the last level, so its parent
     * must already exist.
     */
    public static void copyAssetFile(String sourceDir, String sourceName, String targetFilePath) {
        YLog.i(TAG,
                "copyAssetFile sourceDir " + sourceDir + ",sourceName " + sourceName + ",targetFilePath "
                        + targetFilePath);
        AssetManager assets = AppWrapper.getApp().getAssets();

        try {
            File targetFile = null;
            targetFile = new File(targetFilePath);
            if (!targetFile.exists()) {
                targetFile.mkdir();
            }
            File target = new File(targetFilePath + "/" + sourceName);
            if (!target.exists()) {
                target.createNewFile();
            }

            // 原文件的字节流
            try (InputStream is = assets.open(sourceDir + "/" + sourceName);
                 // 目标文件的字节流
                 FileOutputStream fos = new FileOutputStream(targetFilePath + "/" + sourceName)) {

                // 一次读取多少个字节，写到byte数组中
                byte[] buffer = new byte[4096];
                int len = -1;
                // 返回值是读取的字节数。返回值为-1的时候，说明是在文件末尾
                while ((len = is.read(buffer)) > 0) {
                    // 把buffer中读取的字节保存到文件中。
                    fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            YLog.e(TAG, "copyAssetFile " + e.getLocalizedMessage());
        }
    }

    /**
     * Recursively mirrors sourceDir into targetDir: subfolders recurse with the matching target
     * subpath, and files go through copyFile. Nothing is copied when sourceDir is not an existing
     * directory, and each level creates its own target with mkdir before recursing, so nested
     * folders get their parent first.
     */
    public static void copyDir(String sourceDir, String targetDir) {
        YLog.i(TAG, "copyDir " + sourceDir + " -> " + targetDir);
        File sDrc = new File(sourceDir);
        File tDrc = new File(targetDir);
        if (!sDrc.exists() || !sDrc.isDirectory()) {
            return;
        }
        if (!tDrc.exists() || !tDrc.isDirectory()) {
            tDrc.mkdir();
        }
        File[] files = sDrc.listFiles();
        for (File sFile : files) {
            if (sFile.isDirectory()) {
                copyDir(sFile.getPath(), targetDir + "/" + sFile.getName());
            } else {
                // getParent() and getName() rebuild the source path that copyFile joins back with
                // a slash.
                copyFile(sFile.getParent(), sFile.getName(), targetDir + "/" + sFile.getName());
            }
        }
        return;
    }

    /**
     * Deletes any existing target first, so the copy replaces it rather than merging with old
     * content.
     */
    public static void copyFile(String sourceDir, String sourceName, String targetFilePath) {
        YLog.i(TAG, "copyFile " + sourceDir + " -> " + targetFilePath + ", file " + sourceName);
        try {
            File filePackage = new File(targetFilePath);
            if (filePackage.exists()) {
                filePackage.delete();
            }
            filePackage.createNewFile();

            // 原文件的字节流
            try (FileInputStream fis = new FileInputStream(sourceDir + "/" + sourceName);
                 // 目标文件的字节流
                 FileOutputStream fos = new FileOutputStream(filePackage)) {

                // 一次读取1444个字节，写到byte数组中
                byte[] buffer = new byte[1444];
                int len = -1;
                // 返回值是读取的字节数。返回值为-1的时候，说明是在文件末尾
                while ((len = fis.read(buffer)) != -1) {
                    // 把buffer中读取的字节保存到文件中。
                    fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            YLog.e(TAG,
                    "copyDataFile sourceDir " + sourceDir + ",sourceName " + sourceName + ",targetFilePath "
                            + targetFilePath);
            YLog.e(TAG, "copyDataFile " + e.getLocalizedMessage());
        }
    }

    public static String getFileContent(File file) {
        String content = "";
        // A directory gives "". Each line is rejoined with a newline after it, so the text gains a
        // trailing newline and \r\n endings become \n; for example, "a\r\nb" reads back as
        // "a\nb\n".
        if (!file.isDirectory()) { // check file path
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                YLog.d(TAG, "The File doesn't not exist.");
            } catch (IOException e) {
                YLog.d(TAG, e.getMessage());
            }
        }

        return content;
    }

    /**
     * Uses the same line joining as getFileContent, but on a path relative to the assets root; a
     * null or empty path returns "" at once.
     */
    public static String getAssetsFileContent(String path) {
        if (TextUtils.isEmpty(path)) {
            YLog.e(TAG, "getFileContent: path is null");
            return "";
        }
        String content = "";
        try {
            InputStream instream = AppWrapper.getApp().getAssets().open(path);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            }
        } catch (java.io.FileNotFoundException e) {
            YLog.d(TAG, "The File doesn't not exist.");
        } catch (IOException e) {
            YLog.d(TAG, e.getMessage());
        }

        return content;
    }

    /**
     * Deletes every file under sourceDir recursively but no directory, so the folder tree stays
     * behind, empty.
     */
    public static void deleteAssetFiles(String sourceDir) {
        YLog.i(TAG, "deleteAssetFiles sourceDir: " + sourceDir);

        try {
            File destDir = new File(sourceDir);
            if (destDir.exists() && destDir.isDirectory()) {
                File[] files = destDir.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteAssetFiles(file.getPath());
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "deleteAssetFiles " + e.getLocalizedMessage());
        }
    }

    /**
     * Copies each entry listed in the asset folder sourceDir into targetFilePath, one level deep,
     * overwriting existing files. If listing fails, fileList stays null and nothing is copied; an
     * IOException on any entry ends the remaining copies because the catch sits outside the loop.
     */
    public static void copyAssetFiles(String sourceDir, String targetFilePath) {
        YLog.i(TAG, "copyAssetFile sourceDir: " + sourceDir + ",targetFilePath: " + targetFilePath);
        AssetManager assets = AppWrapper.getApp().getAssets();

        try {
            AssetManager assetManager = AppWrapper.getApp().getAssets();
            String[] fileList = null;
            try {
                fileList = assetManager.list(sourceDir);

            } catch (IOException e) {
                YLog.e(TAG, "Failed to get asset file list", e);
            }
            if (fileList != null) {
                for (String sourceName : fileList) {
                    File targetFile = null;
                    targetFile = new File(targetFilePath);
                    if (!targetFile.exists()) {
                        // Checked for every entry, but only the first pass creates the folder and
                        // any missing parents.
                        targetFile.mkdirs();
                    }
                    File target = new File(targetFilePath + "/" + sourceName);
                    if (!target.exists()) {
                        target.createNewFile();
                    }

                    // 原文件的字节流
                    try (InputStream is = assets.open(sourceDir + "/" + sourceName);
                         // 目标文件的字节流
                         FileOutputStream fos = new FileOutputStream(targetFilePath + "/" + sourceName)) {

                        // 一次读取多少个字节，写到byte数组中
                        byte[] buffer = new byte[4096];
                        int len = -1;
                        // 返回值是读取的字节数。返回值为-1的时候，说明是在文件末尾
                        while ((len = is.read(buffer)) > 0) {
                            // 把buffer中读取的字节保存到文件中。
                            fos.write(buffer, 0, len);
                        }
                    }
                }
            }
        } catch (IOException e) {
            YLog.e(TAG, "copyAssetFile " + e.getLocalizedMessage());
        }
    }

    /**
     * Walks the asset tree under fromAssetPath and recreates it under toPath, so an asset folder
     * "a" holding b.txt lands at toPath/a/b.txt. A failed mkdirs is raised as an IOException and,
     * like any other, is logged here, ending this call.
     */
    public static void copyAssets(AssetManager assetManager, String fromAssetPath, String toPath) {
        try {
            if (isAssetsDir(assetManager, fromAssetPath)) {
                File dir = new File(toPath + File.separator + fromAssetPath);
                if (!dir.exists()) {
                    boolean flag = dir.mkdirs();
                    if (!flag) {
                        throw new IOException("mkdir failed");
                    }
                }
                String[] files = assetManager.list(fromAssetPath);
                for (String file : files) {
                    copyAssets(assetManager, fromAssetPath + "/" + file, toPath);
                }
            } else {
                try (InputStream is = assetManager.open(fromAssetPath)) {
                    File toFile = new File(toPath, fromAssetPath);
                    copyToFileOrThrow(is, toFile);
                }
            }
        } catch (IOException e) {
            YLog.e(TAG, "copyAssets " + e.getLocalizedMessage());
        }
    }

    /**
     * Treats a path as a folder only when list returns at least one entry, so a plain file or an
     * empty folder both give false; an IOException also gives false.
     */
    public static boolean isAssetsDir(AssetManager am, String assetsPath) {
        try {
            String[] dirList = am.list(assetsPath);

            if (dirList == null || dirList.length <= 0) {
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Leaves an existing toFile untouched, so repeated asset copies never overwrite it. Otherwise
     * it creates missing parent folders, then copies in 4 KB chunks until read returns -1.
     */
    public static void copyToFileOrThrow(InputStream is, File toFile) throws IOException {
        if (toFile.exists()) {
            return;
        }
        File parentFile = toFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream os = new FileOutputStream(toFile);

        byte[] chunk = new byte[1024 * 4];
        int count;
        try {
            while ((count = is.read(chunk)) >= 0) {
                os.write(chunk, 0, count);
            }

        } finally {
            os.flush();
            try {
                os.getFD().sync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            os.close();
        }
    }

    /**
     * Sizes the buffer from available() and decodes a single read with the platform default
     * charset; any IOException leaves the result "", and the finally block closes the stream.
     */
    public static String readFile(String filePath) {
        String dirsString = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            dirsString = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dirsString;
    }
}
