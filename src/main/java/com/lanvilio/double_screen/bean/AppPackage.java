package com.lanvilio.double_screen.bean;

/**
 * An app update package, as AppUpdateUtils copies it from the YTMS package information.
 */
public class AppPackage {
    private String clientVersion;
    private String releaseDate;
    private String releaseNote;
    private String fileName;
    private String fileUrl;
    private String fileMd5;
    private int fileSize;
    private boolean forceUpdate;

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
