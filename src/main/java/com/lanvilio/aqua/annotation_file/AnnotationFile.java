/*
 * Declares the Java entry points for annotation file operations as static native methods, so the
 * Java side keeps no instance or state of its own. Loading, saving, cache handling and net-disk
 * work take an optional callback and return nothing. Observers registered with addObserver receive
 * the expiry events declared in AnnotationFileObserver until they are passed to removeObserver.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;

import java.util.ArrayList;

public class AnnotationFile {

    public native static void addObserver(@NonNull AnnotationFileObserver observer);

    public native static void removeObserver(@NonNull AnnotationFileObserver observer);

    public native static void loadFromFile(int srcUId, String filePath, @Nullable Callback<Void> callback);

    public native static void loadFromFile2(int srcUId, String filePath, long duration, @Nullable Callback<Void> callback);

    public native static void saveToFile(int srcUId, String filePath, int format, boolean upgradeMeeting, @Nullable Callback<Void> callback);

    /**
     * Takes its path, format and flags as one SaveToFileParams object, which also carries a cover
     * flag that saveToFile has no parameter for.
     */
    public native static void saveToFile2(int srcUId, @NonNull SaveToFileParams params, @Nullable Callback<Void> callback);

    public native static void getAnnotationCacheFiles(@Nullable Callback<ArrayList<CacheFileInfo>> callback);

    public native static void clearAnnotationCacheFiles(@Nullable Callback<Void> callback);

    public native static void getAnnotationCacheFile(int maxCount, @Nullable Callback<CacheFileInfo> callback);

    public native static void deleteAnnotationCacheFile(String cachePath, @Nullable Callback<Void> callback);

    /**
     * This is the only method here that takes a CallbackEx instead of a Callback.
     */
    public native static void getNetDiskFileUrl(@Nullable CallbackEx<NetDiskUrls> callback);

    public native static void loadFromNetDiskFile(int id, String url, @Nullable Callback<Void> callback);

    public native static void loadFromCacheFile(int id, String text, @Nullable Callback<Void> callback);

    public native static void saveToNetDisk(int id, @Nullable Callback<NetDiskUrls> callback);

    /**
     * Each NetDiskFileType value is wrapped in a NetDiskFileType.Data object because an ArrayList
     * cannot hold a primitive int.
     */
    public native static void getShareUrl(int id, ArrayList<NetDiskFileType.Data> fileTypes, @Nullable Callback<ArrayList<NetDiskFileUrls>> callback);
}
