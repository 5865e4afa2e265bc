/*
 * Groups a transcode path with a list of TranscodeFileInfo entries, as a mutable holder whose
 * setters return the same instance.
 */
package com.lanvilio.aqua.recording;

import java.util.ArrayList;

/**
 * @class TranscodeParam
 * @brief 转码参数
 */
public final class TranscodeParam {

    /**
     * @brief 转码文件路径
     */
    private String mPath;
    /**
     * @brief 转码文件信息
     */
    private ArrayList<TranscodeFileInfo> mFileInfos;

    /**
     * Starts with an empty path and an empty list, so entries can be added through getFileInfos()
     * directly.
     */
    public TranscodeParam() {
        this.mPath = "";
        this.mFileInfos = new ArrayList<TranscodeFileInfo>();
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list affect
     * this object.
     */
    public TranscodeParam(String path, ArrayList<TranscodeFileInfo> fileInfos) {
        this.mPath = path;
        this.mFileInfos = fileInfos;
    }

    @Override
    public String toString() {
        return "TranscodeParam{" +
                "path=" + mPath +"," +
                "fileInfos=" + mFileInfos +"," +
                "}";
    }

    public String getPath() {
        return mPath;
    }

    public TranscodeParam setPath(String path) {
        this.mPath = path;
        return this;
    }

    public ArrayList<TranscodeFileInfo> getFileInfos() {
        return mFileInfos;
    }

    public TranscodeParam setFileInfos(ArrayList<TranscodeFileInfo> fileInfos) {
        this.mFileInfos = fileInfos;
        return this;
    }
}
