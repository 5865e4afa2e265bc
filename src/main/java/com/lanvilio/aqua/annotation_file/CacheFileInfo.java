/*
 * Holds one annotation cache file's display name and path, the type that AnnotationFile's cache
 * callbacks deliver; its setters return this so calls can be chained.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;

final public class CacheFileInfo {

    private String mDisplayName;
    private String mFilePath;

    /**
     * Both fields start as empty strings rather than null, so the getters return "" until a value
     * is set.
     */
    public CacheFileInfo() {
        mDisplayName = "";
        mFilePath = "";
    }

    /**
     * Stores the arguments as given, with no null check.
     */
    public CacheFileInfo(String displayName, String filePath) {
        mDisplayName = displayName;
        mFilePath = filePath;
    }

    @NonNull
    public String toString() {
        return "CacheFileInfo{displayName=" + mDisplayName + ",filePath=" + mFilePath + ",}";
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public CacheFileInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public CacheFileInfo setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

}
