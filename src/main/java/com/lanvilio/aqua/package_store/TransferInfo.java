/*
 * State of one download as an int transfer state, an int finish code and a message, as
 * PackageStore.getDownloadTransferInfo returns it and PackageStoreObserver.onDownloadStateChanged
 * receives it.
 */
package com.lanvilio.aqua.package_store;

public final class TransferInfo {
    /**
     * An int code; its default 0 equals TransferState.Pending, and TransferState.Finished is 3.
     */
    private int mTransferState;
    private int mFinishBizCode;
    private String mFinishMessage;

    /**
     * A new instance holds state 0, code 0 and an empty message rather than null.
     */
    public TransferInfo() {
        this.mTransferState = 0;
        this.mFinishBizCode = 0;
        this.mFinishMessage = "";
    }

    public TransferInfo(int transferState, int finishBizCode, String finishMessage) {
        this.mTransferState = transferState;
        this.mFinishBizCode = finishBizCode;
        this.mFinishMessage = finishMessage;
    }

    @Override
    public String toString() {
        // Prints the raw codes, e.g.
        // TransferInfo{transferState=3,finishBizCode=0,finishMessage=,}.
        StringBuilder ret = new StringBuilder();
        ret.append("TransferInfo{");
        ret.append("transferState=").append(mTransferState).append(",");
        ret.append("finishBizCode=").append(mFinishBizCode).append(",");
        ret.append("finishMessage=").append(mFinishMessage).append(",");
        ret.append("}");
        return ret.toString();
    }

    public int getTransferState() {
        return mTransferState;
    }

    public TransferInfo setTransferState(int transferState) {
        this.mTransferState = transferState;
        return this;
    }

    public int getFinishBizCode() {
        return mFinishBizCode;
    }

    public TransferInfo setFinishBizCode(int finishBizCode) {
        this.mFinishBizCode = finishBizCode;
        return this;
    }

    public String getFinishMessage() {
        return mFinishMessage;
    }

    public TransferInfo setFinishMessage(String finishMessage) {
        this.mFinishMessage = finishMessage;
        return this;
    }
}
