/*
 * Writes streams into numbered files under a root directory, creating the root and any
 * subdirectory chain as needed. A file is named by an index, the given name and a suffix. The
 * index comes from the number of entries already in the target directory. A write either appends
 * to the newest file or starts the next one, so repeated writes with the same name keep growing
 * one file.
 */
package com.lanvilio.service.meeting.ylservice.record;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FileManager {

    private Map<String, String> mSpaceManager;

    /**
     * Base path that every write path starts from. Subdirectories are appended to it with '/'
     * separators.
     */
    private String mRootPath;

    /**
     * The root directories are created eagerly when the manager is built. The result of mkdirs is
     * not checked here.
     */
    public FileManager(String rootPath) {
        mRootPath = rootPath;
        File file = new File(mRootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mSpaceManager = new HashMap<>();
    }

    /**
     * Returns false for a null or empty name, or when the directories cannot be created. Returns
     * true if the path already exists or was just created.
     */
    private boolean createDir(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            return false;
        }
        File file = new File(dirName);
        if (file.exists()) {
            return true;
        } else {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 写文件
     *
     * @param fileName  文件名
     * @param houZhui   文件后缀
     * @param inputStream   文件字节流
     * @param subDirs   子文件夹
     */
    public void writeToFile(String fileName, String houZhui, InputStream inputStream, String... subDirs) {
        // A null stream is ignored without creating any directory or file.
        if (inputStream == null) {
            return;
        }
        File saveDir = null;
        // Example: with root "/r" and subDirs "a", "b", "c", the target directory is "/r/a/b/c".
        // With no subDirs, the root itself is used.
        StringBuilder stringBuilder = new StringBuilder(mRootPath);
        if (subDirs != null && subDirs.length > 0) {
            for (int i = 0; i < subDirs.length; i++) {
                stringBuilder.append("/").append(subDirs[i]);
            }
        }
        String saveDirPath = stringBuilder.toString();
        if (!createDir(saveDirPath)) {
            return;
        }
        File file = new File(saveDirPath);
        // The count of entries in the directory becomes the next file index. Any entry counts,
        // including files with other names and subdirectories.
        File[] files = file.listFiles();
        int newNum = files.length;
        // In an empty directory the first file is "0_name.suffix", created before writing.
        if (newNum == 0) {
            String pathName = saveDirPath + "/" + newNum + "_" + fileName + "." + houZhui;
            saveDir = new File(pathName);
            try {
                saveDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Example: with 3 entries, the code first tries "2_name.suffix". If that file exists,
            // the write appends to it. Otherwise "3_name.suffix" is created. A different name
            // therefore never appends to another name's file.
            String pathName = saveDirPath + "/" + (newNum - 1) + "_" + fileName + "." + houZhui;
            saveDir = new File(pathName);
            if (!saveDir.exists()) {
                pathName = saveDirPath + "/" + newNum + "_" + fileName + "." + houZhui;
                saveDir = new File(pathName);
                try {
                    saveDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        FileOutputStream outputStream = null;
        try {
            // Append mode means existing bytes are kept and new data is added after them.
            outputStream = new FileOutputStream(saveDir, true);  //true 指向文件末尾
            byte[] bytes = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns 0 or -1.
            while ((length = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, length);
            }
        } catch (Exception e) {
            // A failure during the copy is only printed. Bytes already written stay in the file.
            e.printStackTrace();
        } finally {
            try {
                // The caller's input stream is always closed here, so it cannot be reused after
                // this call.
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件 file 或者 文件夹 directory（递归删除其内容）
     */
    private void deleteFile(File file) {
        if (!file.isFile() && !file.isDirectory()) {
            return;
        } else if (file.isFile()) {
            file.delete();
            return;
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            } else {
                for (File childFile : childFiles) {
                    deleteFile(childFile);
                }
                file.delete();
            }
        }
    }
}
