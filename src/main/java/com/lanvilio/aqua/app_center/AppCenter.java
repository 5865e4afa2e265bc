/*
 * Declares app-center operations as static native methods. Most return a Response at once, while
 * fetchAppAuthCode, downloadFile and downloadFile2 finish through an optional Callback. Observers
 * added with addObserver receive file-transfer status and offline-package changes from
 * AppCenterObserver. App lookups take an AppId, a list of AppId, a search keyword or an app URL.
 */
package com.lanvilio.aqua.app_center;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class AppCenter {

    public native static void addObserver(@NonNull AppCenterObserver observer);

    public native static void removeObserver(@NonNull AppCenterObserver observer);

    public native static Response<Void> setInsideOfflinePackagePath(String path);

    public native static Response<ArrayList<AppInfo>> searchAppInfo(String keyword);

    public native static Response<ArrayList<AppInfo>> getAllAppInfo();

    public native static Response<AppInfo> getAppInfo(@NonNull AppId appId);

    /**
     * Takes a whole list of AppId values in one call, rather than one AppId per call as getAppInfo
     * does.
     */
    public native static Response<ArrayList<AppInfo>> getAppInfosByIds(ArrayList<AppId> appIds);

    public native static Response<AppInfo> getAppInfoByUrl(String appUrl);

    public native static void fetchAppAuthCode(String appId, String dataForSign, @Nullable Callback<String> callback);

    public native static Response<FileTransferProgress> queryFileTransferProgress(String url);

    public native static void downloadFile(String url, String savePath, @Nullable Callback<Void> callback);

    /**
     * Takes the same url and savePath as downloadFile, plus an md5 string.
     */
    public native static void downloadFile2(String url, String savePath, String md5, @Nullable Callback<Void> callback);

    public native static Response<Void> stopFileTransfer(String url);

    public native static Response<LocalFileInfo> queryFileInfo(String filePath);

    /**
     * Takes a url as well as the file path, where queryFileInfo takes only the path.
     */
    public native static Response<LocalFileInfo> queryFileInfo2(String url, String filePath);

    public native static Response<String> getLocalFilePath(String url);

    public native static Response<Boolean> isAppAccessible(@NonNull AppId appId);

    public native static Response<ArrayList<String>> getAppLinkHostList();

    public native static Response<String> getAppCenterUrl();
}
