/*
 * Mutable value holder for one path and a directory flag, with setters that return this so calls
 * can be chained.
 */
package com.lanvilio.aqua.fusion_transfer;

/*
 * @ingroup FusionTransfer
 * 文件信息结构体
 * */
public final class FileInfo {
    private String mFilePath;
    private boolean mIsDir;

    /**
     * Defaults to an empty path and false, so getFilePath returns null only if a setter or the
     * other constructor passes null in.
     */
    public FileInfo(){
        mFilePath = "";
        mIsDir = false;
    }

    public FileInfo(String filePath, boolean isDir){
        mFilePath = filePath;
        mIsDir = isDir;
    }

    /**
     * Builds text such as FileInfo{filePath=a.txt,isDir=true,}; every field is followed by a
     * comma, including the last, and a null path prints as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FileInfo").append("{");
        builder.append("filePath=").append(mFilePath).append(",");
        builder.append("isDir=").append(mIsDir).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取filePath
    public String getFilePath() {
        return mFilePath;
    }
    //  设置filePath
    public FileInfo setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }
    //  获取isDir
    public boolean getIsDir() {
        return mIsDir;
    }
    //  设置isDir
    public FileInfo setIsDir(boolean isDir) {
        mIsDir = isDir;
        return this;
    }

}
