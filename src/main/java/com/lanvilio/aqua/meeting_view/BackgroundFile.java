/*
 * Describes one background file by id, URL and local path, each a String with a getter and a
 * setter that returns this for chaining. CustomLayout holds one of these as its background.
 */
package com.lanvilio.aqua.meeting_view;

public final class BackgroundFile {

    /**
     * All three strings start empty rather than null, so a default instance prints as
     * BackgroundFile{fileId=,fileUrl=,filePath=,}.
     */
    public BackgroundFile() {
        this.mFileId = "";
        this.mFileUrl = "";
        this.mFilePath = "";
    }

    /**
     * Values are stored exactly as passed, with no check on the id, URL or path.
     */
    public BackgroundFile(String fileId, String fileUrl, String filePath) {
        this.mFileId = fileId;
        this.mFileUrl = fileUrl;
        this.mFilePath = filePath;
    }

    @Override
    public String toString() {
        return "BackgroundFile{" +
                "fileId=" + mFileId + "," +
                "fileUrl=" + mFileUrl + "," +
                "filePath=" + mFilePath + "," +
                "}";
    }

    private String mFileId;

    public String getFileId() {
        return mFileId;
    }

    public BackgroundFile setFileId(String fileId) {
        this.mFileId = fileId;
        return this;
    }

    private String mFileUrl;

    public String getFileUrl() {
        return mFileUrl;
    }

    public BackgroundFile setFileUrl(String fileUrl) {
        this.mFileUrl = fileUrl;
        return this;
    }

    private String mFilePath;

    public String getFilePath() {
        return mFilePath;
    }

    public BackgroundFile setFilePath(String filePath) {
        this.mFilePath = filePath;
        return this;
    }
}
