/*
 * Native static API for the package store: listing and fetching package info through a Callback,
 * starting a download whose Response carries a Long, and reading progress or state or pausing,
 * resuming and cancelling by a long transferId. PackageStoreObserver instances receive state
 * changes keyed by the same kind of id.
 */
package com.lanvilio.aqua.package_store;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class PackageStore {
    /**
     * Takes language codes and a maximum count that getPackages lacks, and its result adds a
     * cursor next to the list.
     */
    public static native void listPackages(ArrayList<String> identifiers, HashMap<String, String> attributeKey, HashMap<String, String> attributeValue, String languageCodes, long maxNum, Callback<ListPackagesResult> callback);

    public static native void getPackages(ArrayList<String> identifiers, HashMap<String, String> attributeKey, HashMap<String, String> attributeValue, Callback<ArrayList<PackageInfo>> callback);

    public static native Response<TransferProgress> getDownloadProgress(long transferId);

    public static native Response<TransferInfo> getDownloadTransferInfo(long transferId);

    public static native Response<Long> downloadFile(FileInfo fileInfo, String savePath);

    public static native Response<Void> pauseDownload(long transferId);

    public static native Response<Void> resumeDownload(long transferId);

    public static native Response<Void> cancelDownload(long transferId);

    public static native void addObserver(PackageStoreObserver observer);

    public static native void removeObserver(PackageStoreObserver observer);
}
