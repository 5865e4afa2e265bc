/*
 * Bundles the arguments for AnnotationFile.saveToFile2: a target path, a format code and two
 * flags. Each setter returns this, so a caller can build the object in one chained expression.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;

final public class SaveToFileParams {

    private String mFilePath;
    /**
     * This is a plain int with no IntDef, so the compiler checks no range for it.
     */
    private int mFormat;
    /**
     * saveToFile has no parameter for this flag; only saveToFile2 can pass it.
     */
    private boolean mIsCover;
    private boolean mIsUpgradeMeeting;

    /**
     * Defaults to an empty path, format 1 and both flags false. A caller that only sets the path
     * therefore saves with format 1.
     */
    public SaveToFileParams() {
        mFilePath = "";
        mFormat = 1;
        mIsCover = false;
        mIsUpgradeMeeting = false;
    }

    /**
     * Stores every value as given, without any checks.
     */
    public SaveToFileParams(String filePath, int format, boolean isCover, boolean isUpgradeMeeting) {
        mFilePath = filePath;
        mFormat = format;
        mIsCover = isCover;
        mIsUpgradeMeeting = isUpgradeMeeting;
    }

    @NonNull
    public String toString() {
        return "SaveToFileParams{filePath=" + mFilePath + ",format=" + mFormat + ",isCover=" + mIsCover + ",isUpgradeMeeting=" + mIsUpgradeMeeting + ",}";
    }

    public String getFilePath() {
        return mFilePath;
    }

    public SaveToFileParams setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public int getFormat() {
        return mFormat;
    }

    public SaveToFileParams setFormat(int format) {
        mFormat = format;
        return this;
    }

    /**
     * The boolean getters use a get prefix rather than is, matching the field names.
     */
    public boolean getIsCover() {
        return mIsCover;
    }

    public SaveToFileParams setIsCover(boolean isCover) {
        mIsCover = isCover;
        return this;
    }

    public boolean getIsUpgradeMeeting() {
        return mIsUpgradeMeeting;
    }

    public SaveToFileParams setIsUpgradeMeeting(boolean isUpgradeMeeting) {
        mIsUpgradeMeeting = isUpgradeMeeting;
        return this;
    }

}
