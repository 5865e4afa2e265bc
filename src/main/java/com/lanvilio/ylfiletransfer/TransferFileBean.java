/*
 * Selectable model of one transferred file. It holds its name, path, FileTransferState status,
 * sizes and progress. showFileInfo renders the status through parseFileStatus, and caltProgress
 * derives a percentage from the byte counts. Equality and hashing rely on the inherited getId()
 * parsed as an int; when the id is not numeric, hashing falls back to super.hashCode().
 */
package com.lanvilio.ylfiletransfer;

import com.lanvilio.base.model.SelectableModel;

public class TransferFileBean extends SelectableModel {

    String fileName;
    String filePath;
    /**
     * Holds FileTransferState values, which parseFileStatus maps to display labels.
     */
    int fileStatus;
    /**
     * Stored exactly as set; caltProgress does not read this field and computes from the sizes
     * instead.
     */
    int fileLoadProgress;
    long fileTotleSize;
    long fileLoadSize;
    boolean isCheck;
    String fileExt;
    String renameFileName;

    public String getRenameFileName() {
        return renameFileName;
    }

    public void setRenameFileName(String renameFileName) {
        this.renameFileName = renameFileName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getFileLoadProgress() {
        return fileLoadProgress;
    }

    public void setFileLoadProgress(int fileLoadProgress) {
        this.fileLoadProgress = fileLoadProgress;
    }

    public long getFileTotleSize() {
        return fileTotleSize;
    }

    public void setFileTotleSize(long fileTotleSize) {
        this.fileTotleSize = fileTotleSize;
    }

    public long getFileLoadSize() {
        return fileLoadSize;
    }

    public void setFileLoadSize(long fileLoadSize) {
        this.fileLoadSize = fileLoadSize;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        return "TransferFileBean{" +
                "fileName='" + fileName + '\''+
                "renameFileName='" + renameFileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileStatus=" + fileStatus +
                ", fileLoadProgress=" + fileLoadProgress +
                ", fileTotleSize=" + fileTotleSize +
                ", fileLoadSize=" + fileLoadSize +
                ", isCheck=" + isCheck +
                ", fileExt=" + fileExt +
                '}';
    }

    /**
     * Shows the status as its text label rather than the raw int, followed by both byte counts.
     */
    public String showFileInfo() {
        return "fileStatus=" + parseFileStatus() +
                ", fileTotleSize=" + fileTotleSize +
                ", fileLoadSize=" + fileLoadSize;
    }

    /**
     * Computes a percentage from the byte counts. For example, 512 of 2048 gives 51200f / 2048 =
     * 25.0, which becomes 25. A total of zero yields NaN or infinity, which the int cast turns
     * into 0 or Integer.MAX_VALUE.
     */
    public int caltProgress() {
        float pro = (fileLoadSize * 100 * 1.0f / fileTotleSize);
        return (int) pro;
    }

    private String parseFileStatus() {
        // This initial label is returned for every status without a case.
        String rel = "等待中";
        switch (fileStatus) {
            case FileTransferState.Pending:
            case FileTransferState.Negotiating:
                rel = "等待中";
                break;
            case FileTransferState.Transferring:
                rel = "传输中";
                break;
            case FileTransferState.UI_STATE_SUCCESS:
                rel = "传输成功";
                break;
            case FileTransferState.UI_STATE_FAIL:
                rel = "传输失败";
                break;
            // Finished and any unlisted value reach this branch, so they keep the same label as
            // Pending.
            default:
                break;
        }
        return rel;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Two beans compare equal when their hash codes match; with numeric ids, that means the
        // same parsed id.
        return this.hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        try {
            // A numeric id such as "42" hashes to 42; a null or non-numeric id throws, and the
            // catch below handles it.
            return Integer.parseInt(getId());
        } catch (Exception e) {
            return super.hashCode();
        }
    }
}
