/*
 * Mutable snapshot of one file transfer: identifiers, direction, a business code and message,
 * state, file names and paths, and transferred versus total size. Direction and state are held as
 * bare ints whose values line up with TransferDirection and TransferState; nothing here checks
 * them. Every setter returns this so fields can be set in a chain, and toString prints all ten
 * fields in declaration order.
 */
package com.lanvilio.aqua.fusion_transfer;

/*
 * @ingroup FusionTransfer
 * 文件传输信息
 * */
public final class TransferInfo {
    private int mTransferId;
    private int mTransferDirection;
    private int mBizCode;
    private String mMessage;
    private int mState;
    private String mSourceFileName;
    private String mLocalPath;
    private String mRemotePath;
    private long mTransferredSize;
    private long mTotalSize;

    /**
     * The default state is 1, which equals TransferState.Negotiating rather than Pending 0, while
     * direction 0 equals TransferDirection.Download; strings start empty and both sizes start at
     * 0.
     */
    public TransferInfo(){
        mTransferId = 0;
        mTransferDirection = 0;
        mBizCode = 0;
        mMessage = "";
        mState = 1;
        mSourceFileName = "";
        mLocalPath = "";
        mRemotePath = "";
        mTransferredSize = 0;
        mTotalSize = 0;
    }

    /**
     * Takes ten positional arguments in field order; three ints and then three Strings sit side by
     * side, so swapping, say, localPath and remotePath still compiles. Values are stored
     * unchecked, including null strings and a transferredSize larger than totalSize.
     */
    public TransferInfo(int transferId, int transferDirection, int bizCode, String message, int state, String sourceFileName, String localPath, String remotePath, long transferredSize, long totalSize){
        mTransferId = transferId;
        mTransferDirection = transferDirection;
        mBizCode = bizCode;
        mMessage = message;
        mState = state;
        mSourceFileName = sourceFileName;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mTransferredSize = transferredSize;
        mTotalSize = totalSize;
    }

    /**
     * For a default object this yields
     * TransferInfo{transferId=0,transferDirection=0,bizCode=0,message=,state=1,sourceFileName=,localPath=,remotePath=,transferredSize=0,totalSize=0,}
     * with a comma after the last field.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TransferInfo").append("{");
        builder.append("transferId=").append(mTransferId).append(",");
        builder.append("transferDirection=").append(mTransferDirection).append(",");
        builder.append("bizCode=").append(mBizCode).append(",");
        builder.append("message=").append(mMessage).append(",");
        builder.append("state=").append(mState).append(",");
        builder.append("sourceFileName=").append(mSourceFileName).append(",");
        builder.append("localPath=").append(mLocalPath).append(",");
        builder.append("remotePath=").append(mRemotePath).append(",");
        builder.append("transferredSize=").append(mTransferredSize).append(",");
        builder.append("totalSize=").append(mTotalSize).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取transferId
    public int getTransferId() {
        return mTransferId;
    }
    //  设置transferId
    public TransferInfo setTransferId(int transferId) {
        mTransferId = transferId;
        return this;
    }
    //  获取transferDirection
    public int getTransferDirection() {
        return mTransferDirection;
    }
    //  设置transferDirection
    public TransferInfo setTransferDirection(int transferDirection) {
        mTransferDirection = transferDirection;
        return this;
    }
    //  获取bizCode
    public int getBizCode() {
        return mBizCode;
    }
    //  设置bizCode
    public TransferInfo setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }
    //  获取message
    public String getMessage() {
        return mMessage;
    }
    //  设置message
    public TransferInfo setMessage(String message) {
        mMessage = message;
        return this;
    }
    //  获取state
    public int getState() {
        return mState;
    }
    //  设置state
    public TransferInfo setState(int state) {
        mState = state;
        return this;
    }
    //  获取sourceFileName
    public String getSourceFileName() {
        return mSourceFileName;
    }
    //  设置sourceFileName
    public TransferInfo setSourceFileName(String sourceFileName) {
        mSourceFileName = sourceFileName;
        return this;
    }
    //  获取localPath
    public String getLocalPath() {
        return mLocalPath;
    }
    //  设置localPath
    public TransferInfo setLocalPath(String localPath) {
        mLocalPath = localPath;
        return this;
    }
    //  获取remotePath
    public String getRemotePath() {
        return mRemotePath;
    }
    //  设置remotePath
    public TransferInfo setRemotePath(String remotePath) {
        mRemotePath = remotePath;
        return this;
    }
    //  获取transferredSize
    public long getTransferredSize() {
        return mTransferredSize;
    }
    //  设置transferredSize
    public TransferInfo setTransferredSize(long transferredSize) {
        mTransferredSize = transferredSize;
        return this;
    }
    //  获取totalSize
    public long getTotalSize() {
        return mTotalSize;
    }
    //  设置totalSize
    public TransferInfo setTotalSize(long totalSize) {
        mTotalSize = totalSize;
        return this;
    }

}
