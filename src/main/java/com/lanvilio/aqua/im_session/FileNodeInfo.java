/*
 * Holds one file-node record as a mutable set of nineteen fields, each with a getter and a setter,
 * plus a toString that writes every field. A caller builds one in one of two ways. The no-argument
 * constructor fills in sentinel values, and the full constructor takes every value at once. Single
 * fields are then changed with setters chained off the returned instance. No method checks or
 * links fields to one another, so keeping values such as the type and the extension consistent is
 * up to whoever fills the object in.
 */
package com.lanvilio.aqua.im_session;

import com.lanvilio.aqua.permission_security.PermissionResult;

/**
 * The class is final, so it cannot be subclassed. No member is synchronized, so an instance shared
 * across threads while setters run needs locking outside this class.
 */
public final class FileNodeInfo {
    private long mFileSeq;
    private String mFileNodeId;
    private String mParentId;
    /**
     * Defaults to -1, which equals FileNodeType.None; the other values there are 0 and 1, but
     * nothing here limits the field to them.
     */
    private int mType;
    private String mName;
    private String mExt;
    private long mSizeBytes;
    private long mMsgId;
    private String mCreatorId;
    private String mCreatorName;
    private long mCreateTime;
    private String mModifierId;
    private String mModifierName;
    private long mModifyTime;
    private int mTransferStatus;
    private String mAbsoluteLocalPath;
    private int mRetentionDays;
    private String mCreatorNickName;
    /**
     * Both the full constructor and the setter keep the caller's list reference rather than
     * copying it.
     */
    private java.util.ArrayList<PermissionResult> mMsgPermission;

    /**
     * Numeric fields start at -1 and strings at the empty string, so no string getter returns null
     * until a setter or the full constructor stores one.
     */
    public FileNodeInfo() {
        mFileSeq = -1;
        mFileNodeId = "";
        mParentId = "";
        mType = -1;
        mName = "";
        mExt = "";
        mSizeBytes = -1;
        mMsgId = -1;
        mCreatorId = "";
        mCreatorName = "";
        mCreateTime = -1;
        mModifierId = "";
        mModifierName = "";
        mModifyTime = -1;
        // Transfer status is the one numeric field that starts at 0 rather than -1.
        mTransferStatus = 0;
        mAbsoluteLocalPath = "";
        mRetentionDays = -1;
        mCreatorNickName = "";
        // Starts as a fresh empty list, so a caller can add to getMsgPermission() on a default
        // instance right away.
        mMsgPermission = new java.util.ArrayList<>();
    }

    /**
     * Assigns each argument as given, with no null or range checks. Passing null for a string or
     * for the list makes the matching getter return null and makes toString print null.
     */
    public FileNodeInfo(long fileSeq, String fileNodeId, String parentId, int type, String name, String ext, long sizeBytes, long msgId, String creatorId, String creatorName, long createTime, String modifierId, String modifierName, long modifyTime, int transferStatus, String absoluteLocalPath, int retentionDays, String creatorNickName, java.util.ArrayList<PermissionResult> msgPermission) {
        mFileSeq = fileSeq;
        mFileNodeId = fileNodeId;
        mParentId = parentId;
        mType = type;
        mName = name;
        mExt = ext;
        mSizeBytes = sizeBytes;
        mMsgId = msgId;
        mCreatorId = creatorId;
        mCreatorName = creatorName;
        mCreateTime = createTime;
        mModifierId = modifierId;
        mModifierName = modifierName;
        mModifyTime = modifyTime;
        mTransferStatus = transferStatus;
        mAbsoluteLocalPath = absoluteLocalPath;
        mRetentionDays = retentionDays;
        mCreatorNickName = creatorNickName;
        // The list is shared with the caller, so later adds or removes through either reference
        // show up in both.
        mMsgPermission = msgPermission;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        // Each field is written as name=value followed by a comma, the last one included, so a
        // default instance prints
        // FileNodeInfo{fileSeq=-1,fileNodeId=,parentId=,type=-1,...,msgPermission=[],}.
        content.append("fileSeq").append("=").append(mFileSeq).append(",");
        content.append("fileNodeId").append("=").append(mFileNodeId).append(",");
        content.append("parentId").append("=").append(mParentId).append(",");
        content.append("type").append("=").append(mType).append(",");
        content.append("name").append("=").append(mName).append(",");
        content.append("ext").append("=").append(mExt).append(",");
        content.append("sizeBytes").append("=").append(mSizeBytes).append(",");
        content.append("msgId").append("=").append(mMsgId).append(",");
        content.append("creatorId").append("=").append(mCreatorId).append(",");
        content.append("creatorName").append("=").append(mCreatorName).append(",");
        content.append("createTime").append("=").append(mCreateTime).append(",");
        content.append("modifierId").append("=").append(mModifierId).append(",");
        content.append("modifierName").append("=").append(mModifierName).append(",");
        content.append("modifyTime").append("=").append(mModifyTime).append(",");
        content.append("transferStatus").append("=").append(mTransferStatus).append(",");
        content.append("absoluteLocalPath").append("=").append(mAbsoluteLocalPath).append(",");
        content.append("retentionDays").append("=").append(mRetentionDays).append(",");
        content.append("creatorNickName").append("=").append(mCreatorNickName).append(",");
        // The list goes through ArrayList's own toString, which prints each element's toString
        // inside brackets.
        content.append("msgPermission").append("=").append(mMsgPermission).append(",");
        return "FileNodeInfo{" + content + "}";
    }

    public long getFileSeq() {
        return mFileSeq;
    }

    /**
     * Every setter returns this so calls can be chained, e.g. new
     * FileNodeInfo().setName(n).setExt(e).setSizeBytes(s).
     */
    public FileNodeInfo setFileSeq(long fileSeq) {
        mFileSeq = fileSeq;
        return this;
    }

    public String getFileNodeId() {
        return mFileNodeId;
    }

    public FileNodeInfo setFileNodeId(String fileNodeId) {
        mFileNodeId = fileNodeId;
        return this;
    }

    public String getParentId() {
        return mParentId;
    }

    public FileNodeInfo setParentId(String parentId) {
        mParentId = parentId;
        return this;
    }

    public int getType() {
        return mType;
    }

    public FileNodeInfo setType(int type) {
        mType = type;
        return this;
    }

    public String getName() {
        return mName;
    }

    public FileNodeInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getExt() {
        return mExt;
    }

    public FileNodeInfo setExt(String ext) {
        mExt = ext;
        return this;
    }

    public long getSizeBytes() {
        return mSizeBytes;
    }

    public FileNodeInfo setSizeBytes(long sizeBytes) {
        mSizeBytes = sizeBytes;
        return this;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public FileNodeInfo setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public String getCreatorId() {
        return mCreatorId;
    }

    public FileNodeInfo setCreatorId(String creatorId) {
        mCreatorId = creatorId;
        return this;
    }

    public String getCreatorName() {
        return mCreatorName;
    }

    public FileNodeInfo setCreatorName(String creatorName) {
        mCreatorName = creatorName;
        return this;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public FileNodeInfo setCreateTime(long createTime) {
        mCreateTime = createTime;
        return this;
    }

    public String getModifierId() {
        return mModifierId;
    }

    public FileNodeInfo setModifierId(String modifierId) {
        mModifierId = modifierId;
        return this;
    }

    public String getModifierName() {
        return mModifierName;
    }

    public FileNodeInfo setModifierName(String modifierName) {
        mModifierName = modifierName;
        return this;
    }

    public long getModifyTime() {
        return mModifyTime;
    }

    public FileNodeInfo setModifyTime(long modifyTime) {
        mModifyTime = modifyTime;
        return this;
    }

    public int getTransferStatus() {
        return mTransferStatus;
    }

    public FileNodeInfo setTransferStatus(int transferStatus) {
        mTransferStatus = transferStatus;
        return this;
    }

    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    public FileNodeInfo setAbsoluteLocalPath(String absoluteLocalPath) {
        mAbsoluteLocalPath = absoluteLocalPath;
        return this;
    }

    public int getRetentionDays() {
        return mRetentionDays;
    }

    public FileNodeInfo setRetentionDays(int retentionDays) {
        mRetentionDays = retentionDays;
        return this;
    }

    public String getCreatorNickName() {
        return mCreatorNickName;
    }

    public FileNodeInfo setCreatorNickName(String creatorNickName) {
        mCreatorNickName = creatorNickName;
        return this;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this object.
     */
    public java.util.ArrayList<PermissionResult> getMsgPermission() {
        return mMsgPermission;
    }

    /**
     * Replaces the reference without copying. Null is accepted, and toString then prints it as
     * null.
     */
    public FileNodeInfo setMsgPermission(java.util.ArrayList<PermissionResult> msgPermission) {
        mMsgPermission = msgPermission;
        return this;
    }
}
