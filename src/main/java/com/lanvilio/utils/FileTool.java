/*
 * Decides whether a chat file can still be reached, either on the server (retention not expired
 * and status 1) or as a readable local copy.
 */
package com.lanvilio.utils;

import android.text.TextUtils;

import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylservice.chat.bean.FileEntity;

public class FileTool {

    private static final String TAG = "FileTools";


    public static boolean isExistInServer(FileEntity fileEntity) {
        boolean fileValid = FileParseUtil.isFileValid(fileEntity);
        boolean fileOk = fileEntity != null && fileEntity.getFileStatus() == 1;
        return fileValid && fileOk;
    }

    public static boolean isExist(FileEntity chatFile) {
        // A null entity or empty path becomes an empty string, which is then checked as a local
        // path.
        String localPath = chatFile != null && !TextUtils.isEmpty(chatFile.getLocalPath()) ? chatFile.getLocalPath() : "";
        boolean localExist = FileUtils.fileCanRead(localPath);
        return isExistInServer(chatFile) || localExist;
    }

}
