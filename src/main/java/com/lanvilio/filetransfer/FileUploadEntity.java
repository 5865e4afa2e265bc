/*
 * Holds the progress and outcome of one file transfer, in either direction, as a selectable model
 * for lists. The state field holds a TransferState value, and transferredSize against totalSize
 * tracks progress. isUploadSuccess combines the final state with the business result code to
 * decide success.
 */
package com.lanvilio.filetransfer;

import com.lanvilio.base.model.SelectableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileUploadEntity extends SelectableModel {
    /**
     * Direction values are kept as plain ints in transferDirection; with source retention the
     * annotation leaves nothing in the compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransferDirection {
        int Download = 0;
        int Upload = 1;
    }

    /**
     * State values stored in the state field; an int field defaults to 0, so a new entity starts
     * as Pending.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransferState {
        int Pending = 0;
        int Negotiating = 1;
        int Transferring = 2;
        int Finished = 3;
    }

    private int transferId;
    private int transferDirection;
    private int bizCode;
    private String message;
    private int state;
    /**
     * Starts as an empty string rather than null, like ext, so toString and callers see text
     * before a name is set.
     */
    private String sourceFileName = "";
    private String localPath;
    private long transferredSize;
    private long totalSize;
    private String ext = "";

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getTransferDirection() {
        return transferDirection;
    }

    public void setTransferDirection(int transferDirection) {
        this.transferDirection = transferDirection;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getTransferredSize() {
        return transferredSize;
    }

    public void setTransferredSize(long transferredSize) {
        this.transferredSize = transferredSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * True only when the transfer has reached Finished and bizCode equals 900200. A finished
     * transfer with any other code, or code 900200 before Finished, is not a success. The check
     * does not look at transferDirection.
     */
    public boolean isUploadSuccess() {
        return state == TransferState.Finished
                && bizCode == 900200;
    }

    @Override
    public String toString() {
        return "FileUploadEntity{" +
                "transferId=" + transferId +
                ",transferDirection=" + transferDirection +
                ",bizCode=" + bizCode +
                ",message=" + message +
                ",state=" + state +
                ",sourceFileName=" + sourceFileName +
                ",localPath=" + localPath +
                ",transferredSize=" + transferredSize +
                ",totalSize=" + totalSize +
                ",ext=" + ext +
                '}';
    }
}
