/*
 * Describes one transfer as a mutable record: its id, direction, result code and message, state,
 * file name, local and remote paths, and byte counts. Every setter returns the same object so a
 * caller can chain them. The ten-argument constructor takes the fields in the order toString
 * prints them.
 */
package com.lanvilio.aqua.fast_transfer;

public final class TransferInfo {
    public TransferInfo(){
        super();
    }
    /**
     * Stores each argument as given, strings included, so a null passed here stays null and
     * toString then prints the word null.
     */
    public TransferInfo(int transferId, int transferDirection, int bizCode, String message, int state, String sourceFileName, String localPath, String remotePath, long transferredSize, long totalSize){
        super();
        this.mTransferId = transferId;
        this.mTransferDirection = transferDirection;
        this.mBizCode = bizCode;
        this.mMessage = message;
        this.mState = state;
        this.mSourceFileName = sourceFileName;
        this.mLocalPath = localPath;
        this.mRemotePath = remotePath;
        this.mTransferredSize = transferredSize;
        this.mTotalSize = totalSize;
    }
    @Override
    public String toString(){
        // Output ends with a comma before the closing brace; a new object, for example, prints
        // ...,totalSize=0,}.
        return "TransferInfo{"
            +"transferId=" + this.mTransferId
            +","+"transferDirection=" + this.mTransferDirection
            +","+"bizCode=" + this.mBizCode
            +","+"message=" + this.mMessage
            +","+"state=" + this.mState
            +","+"sourceFileName=" + this.mSourceFileName
            +","+"localPath=" + this.mLocalPath
            +","+"remotePath=" + this.mRemotePath
            +","+"transferredSize=" + this.mTransferredSize
            +","+"totalSize=" + this.mTotalSize
            +"," + "}";
    }
    private int mTransferId = 0;
    public int getTransferId(){
        return this.mTransferId;
    }
    public TransferInfo setTransferId(int val){
        this.mTransferId = val;
        return this;
    }

    /**
     * 0 is the value TransferDirection names Download, so a new object reads as a download until
     * setTransferDirection changes it.
     */
    private int mTransferDirection = 0;
    public int getTransferDirection(){
        return this.mTransferDirection;
    }
    public TransferInfo setTransferDirection(int val){
        this.mTransferDirection = val;
        return this;
    }

    private int mBizCode = 0;
    public int getBizCode(){
        return this.mBizCode;
    }
    public TransferInfo setBizCode(int val){
        this.mBizCode = val;
        return this;
    }

    private String mMessage = "";
    public String getMessage(){
        return this.mMessage;
    }
    public TransferInfo setMessage(String val){
        this.mMessage = val;
        return this;
    }

    /**
     * A new object starts at state 1, which TransferState names Negotiating rather than Pending
     * (0).
     */
    private int mState = 1;
    public int getState(){
        return this.mState;
    }
    public TransferInfo setState(int val){
        this.mState = val;
        return this;
    }

    private String mSourceFileName = "";
    public String getSourceFileName(){
        return this.mSourceFileName;
    }
    public TransferInfo setSourceFileName(String val){
        this.mSourceFileName = val;
        return this;
    }

    private String mLocalPath = "";
    public String getLocalPath(){
        return this.mLocalPath;
    }
    public TransferInfo setLocalPath(String val){
        this.mLocalPath = val;
        return this;
    }

    private String mRemotePath = "";
    public String getRemotePath(){
        return this.mRemotePath;
    }
    public TransferInfo setRemotePath(String val){
        this.mRemotePath = val;
        return this;
    }

    /**
     * Sizes are long so byte counts past the int limit of about 2.1 billion still fit. With both
     * at their default of 0, a ratio of transferred to total divides by zero, so check total
     * first; 512 of 2048, for example, gives 25%.
     */
    private long mTransferredSize = 0;
    public long getTransferredSize(){
        return this.mTransferredSize;
    }
    public TransferInfo setTransferredSize(long val){
        this.mTransferredSize = val;
        return this;
    }

    private long mTotalSize = 0;
    public long getTotalSize(){
        return this.mTotalSize;
    }
    public TransferInfo setTotalSize(long val){
        this.mTotalSize = val;
        return this;
    }

}
