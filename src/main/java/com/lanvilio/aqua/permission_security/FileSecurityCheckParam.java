/*
 * Holds the inputs and verdict of a file permission check: user IP, file check type, terminal
 * type, file operation type, rule version and two allow flags. It is a plain mutable bean whose
 * setters return this so calls can be chained. toString lists every field for logging.
 */
package com.lanvilio.aqua.permission_security;

/** 文件权限校验信息 */

public final class FileSecurityCheckParam {

    /**
     * Parameter order is ip, fileCheckType, terminalType, fileOperationType, ruleVersion, isAllow,
     * isAllowThirdOpen. The three adjacent ints can be swapped without a compile error, so pass
     * them in exactly this order.
     */
    public FileSecurityCheckParam(String ip, int fileCheckType, int terminalType, int fileOperationType, long ruleVersion, boolean isAllow, boolean isAllowThirdOpen) {
        mIp = ip;
        mFileCheckType = fileCheckType;
        mTerminalType = terminalType;
        mFileOperationType = fileOperationType;
        mRuleVersion = ruleVersion;
        mIsAllow = isAllow;
        mIsAllowThirdOpen = isAllowThirdOpen;
    }

    /**
     * Leaves the defaults: an empty IP, -1 for both type codes, 0 for terminal type and rule
     * version, and both flags false.
     */
    public FileSecurityCheckParam() {

    }

    @Override
    public String toString() {
        // Each field prints as name=value followed by a comma, so the last one,
        // isAllowThirdOpen=false, also has a comma before the closing brace.
        return "FileSecurityCheckParam{" + "ip=" + mIp + "," + "fileCheckType=" + mFileCheckType + "," + "terminalType=" + mTerminalType + "," + "fileOperationType=" + mFileOperationType + "," + "ruleVersion=" + mRuleVersion + "," + "isAllow=" + mIsAllow + "," + "isAllowThirdOpen=" + mIsAllowThirdOpen + "," + '}';
    }

    /**
     * 用户ip
     */
    public String getIp() {
        return mIp;
    }

    public FileSecurityCheckParam setIp(String ip) {
        mIp = ip;
        return this;
    }

    /**
     * 文件检测类型
     */
    public int getFileCheckType() {
        return mFileCheckType;
    }

    public FileSecurityCheckParam setFileCheckType(int fileCheckType) {
        mFileCheckType = fileCheckType;
        return this;
    }

    /**
     * 用户终端类型
     */
    public int getTerminalType() {
        return mTerminalType;
    }

    public FileSecurityCheckParam setTerminalType(int terminalType) {
        mTerminalType = terminalType;
        return this;
    }

    /**
     * 文件操作类型
     */
    public int getFileOperationType() {
        return mFileOperationType;
    }

    public FileSecurityCheckParam setFileOperationType(int fileOperationType) {
        mFileOperationType = fileOperationType;
        return this;
    }

    /**
     * 规则版本号
     */
    public long getRuleVersion() {
        return mRuleVersion;
    }

    public FileSecurityCheckParam setRuleVersion(long ruleVersion) {
        mRuleVersion = ruleVersion;
        return this;
    }

    /**
     * 是否允许
     */
    public boolean getIsAllow() {
        return mIsAllow;
    }

    public FileSecurityCheckParam setIsAllow(boolean isAllow) {
        mIsAllow = isAllow;
        return this;
    }

    /**
     * 是否允许第三方开启
     */
    public boolean getIsAllowThirdOpen() {
        return mIsAllowThirdOpen;
    }

    public FileSecurityCheckParam setIsAllowThirdOpen(boolean isAllowThirdOpen) {
        mIsAllowThirdOpen = isAllowThirdOpen;
        return this;
    }

    private String mIp = "";

    /**
     * -1 is distinct from 0, so an unset value can be told apart from a code of 0.
     */
    private int mFileCheckType = -1;

    private int mTerminalType = 0;

    private int mFileOperationType = -1;

    private long mRuleVersion = 0;

    private boolean mIsAllow = false;

    private boolean mIsAllowThirdOpen = false;
}
