/*
 * Mutable holder pairing a path with an existence flag and a long size, with chainable setters and
 * a toString that prints all three fields. No field depends on another; each is set and read on
 * its own.
 */
package com.lanvilio.aqua.fusion_transfer;

/*
 * @ingroup FusionTransfer
 * 文件大小信息结构体
 * */
public final class FileSizeInfo {
    private String mFilePath;
    private boolean mIsExist;
    private long mFileSize;

    /**
     * Starts as an empty path, not existing, size 0, so the getters never return null for a
     * default object.
     */
    public FileSizeInfo(){
        mFilePath = "";
        mIsExist = false;
        mFileSize = 0;
    }

    /**
     * Values are stored as given; nothing ties fileSize to isExist, so isExist false with a
     * nonzero size is accepted.
     */
    public FileSizeInfo(String filePath, boolean isExist, long fileSize){
        mFilePath = filePath;
        mIsExist = isExist;
        mFileSize = fileSize;
    }

    /**
     * Example: new FileSizeInfo("f", true, 42) prints
     * FileSizeInfo{filePath=f,isExist=true,fileSize=42,}, with a comma after the last field.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FileSizeInfo").append("{");
        builder.append("filePath=").append(mFilePath).append(",");
        builder.append("isExist=").append(mIsExist).append(",");
        builder.append("fileSize=").append(mFileSize).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取filePath
    public String getFilePath() {
        return mFilePath;
    }
    //  设置filePath
    public FileSizeInfo setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }
    //  获取isExist
    public boolean getIsExist() {
        return mIsExist;
    }
    //  设置isExist
    public FileSizeInfo setIsExist(boolean isExist) {
        mIsExist = isExist;
        return this;
    }
    //  获取fileSize
    public long getFileSize() {
        return mFileSize;
    }
    //  设置fileSize
    public FileSizeInfo setFileSize(long fileSize) {
        mFileSize = fileSize;
        return this;
    }

}
