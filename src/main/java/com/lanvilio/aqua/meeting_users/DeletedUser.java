/*
 * Mutable record of a removed user: its own and parent user ids, subject id, display name, role, a
 * business code and a message. All fields are primitives or strings, so the no-arg constructor
 * yields zeros and empty strings, and toString lists every field in declaration order. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.meeting_users;

public final class DeletedUser {
    // Properties
    private int mUserId;
    private int mParentUserId;
    private String mSubjectId;
    private String mDisplayName;
    private int mRole;
    private int mBizCode;
    private String mMessage;

    public DeletedUser() {
        mUserId = 0;
        mParentUserId = 0;
        mSubjectId = "";
        mDisplayName = "";
        mRole = 0;
        mBizCode = 0;
        mMessage = "";
    }

    public DeletedUser(int userId, int parentUserId, String subjectId, String displayName, int role, int bizCode, String message) {
        mUserId = userId;
        mParentUserId = parentUserId;
        mSubjectId = subjectId;
        mDisplayName = displayName;
        mRole = role;
        mBizCode = bizCode;
        mMessage = message;
    }

    /**
     * A default instance prints as
     * DeletedUser{userId=0,parentUserId=0,subjectId=,displayName=,role=0,bizCode=0,message=,},
     * with a comma before the closing brace.
     */
    public String toString() {
        return "DeletedUser{userId=" + mUserId + ",parentUserId=" + mParentUserId + ",subjectId=" + mSubjectId + ",displayName=" + mDisplayName + ",role=" + mRole + ",bizCode=" + mBizCode + ",message=" + mMessage + ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public DeletedUser setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getParentUserId() {
        return mParentUserId;
    }

    /**
     * The parent id is set independently of userId; nothing here links or validates the two.
     */
    public DeletedUser setParentUserId(int parentUserId) {
        mParentUserId = parentUserId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public DeletedUser setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public DeletedUser setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public DeletedUser setRole(int role) {
        mRole = role;
        return this;
    }

    public int getBizCode() {
        return mBizCode;
    }

    public DeletedUser setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public DeletedUser setMessage(String message) {
        mMessage = message;
        return this;
    }
}
