/*
 * Carries a basic description of one meeting user: ids, display name, subject id, account,
 * endpoint type, multi-stream flag, gender, and an avatar URL and local path. Each field has a
 * getter and a setter that returns this, so an instance can be filled in one chained expression
 * such as new UserSimpleInfo().setUserId(7).setDisplayName("A"). toString lists all ten fields in
 * declaration order for logging.
 */
package com.lanvilio.aqua.meeting_users;

public final class UserSimpleInfo {

    /**
     * Numeric fields start at 0, the flag at false, and every string at the empty string rather
     * than null. A fresh instance can therefore be read and concatenated without null checks.
     */
    public UserSimpleInfo() {
        this.mUserId = 0;
        this.mParentUserId = 0;
        this.mDisplayName = "";
        this.mSubjectId = "";
        this.mAccount = "";
        this.mEndpointType = 0;
        this.mMultiStreamEnable = false;
        this.mGender = 0;
        this.mAvatarUrl = "";
        this.mAvatarPath = "";
    }

    /**
     * Takes the ten values in the same order as the fields are declared. Strings are kept as
     * passed, so a null stays null until a setter replaces it.
     */
    public UserSimpleInfo(int userId, int parentUserId, String displayName, String subjectId, String account, int endpointType, boolean multiStreamEnable, int gender, String avatarUrl, String avatarPath) {
        this.mUserId = userId;
        this.mParentUserId = parentUserId;
        this.mDisplayName = displayName;
        this.mSubjectId = subjectId;
        this.mAccount = account;
        this.mEndpointType = endpointType;
        this.mMultiStreamEnable = multiStreamEnable;
        this.mGender = gender;
        this.mAvatarUrl = avatarUrl;
        this.mAvatarPath = avatarPath;
    }

    @Override
    public String toString() {
        return "UserSimpleInfo{" +
                "userId=" + mUserId + "," +
                "parentUserId=" + mParentUserId + "," +
                "displayName=" + mDisplayName + "," +
                "subjectId=" + mSubjectId + "," +
                "account=" + mAccount + "," +
                "endpointType=" + mEndpointType + "," +
                "multiStreamEnable=" + mMultiStreamEnable + "," +
                "gender=" + mGender + "," +
                "avatarUrl=" + mAvatarUrl + "," +
                "avatarPath=" + mAvatarPath + "," +
                "}";
    }

    private int mUserId;

    public int getUserId() {
        return mUserId;
    }

    public UserSimpleInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    private int mParentUserId;

    public int getParentUserId() {
        return mParentUserId;
    }

    public UserSimpleInfo setParentUserId(int parentUserId) {
        this.mParentUserId = parentUserId;
        return this;
    }

    private String mDisplayName;

    public String getDisplayName() {
        return mDisplayName;
    }

    public UserSimpleInfo setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    private String mSubjectId;

    public String getSubjectId() {
        return mSubjectId;
    }

    public UserSimpleInfo setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
        return this;
    }

    private String mAccount;

    public String getAccount() {
        return mAccount;
    }

    public UserSimpleInfo setAccount(String account) {
        this.mAccount = account;
        return this;
    }

    /**
     * Endpoint type and gender are plain ints with no range check, and 0 is the value the
     * no-argument constructor gives both.
     */
    private int mEndpointType;

    public int getEndpointType() {
        return mEndpointType;
    }

    public UserSimpleInfo setEndpointType(int endpointType) {
        this.mEndpointType = endpointType;
        return this;
    }

    private boolean mMultiStreamEnable;

    public boolean getMultiStreamEnable() {
        return mMultiStreamEnable;
    }

    public UserSimpleInfo setMultiStreamEnable(boolean multiStreamEnable) {
        this.mMultiStreamEnable = multiStreamEnable;
        return this;
    }

    private int mGender;

    public int getGender() {
        return mGender;
    }

    public UserSimpleInfo setGender(int gender) {
        this.mGender = gender;
        return this;
    }

    /**
     * The avatar URL and avatar path are separate fields, and neither setter updates the other. A
     * caller that changes one must also set the other if the two need to agree.
     */
    private String mAvatarUrl;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public UserSimpleInfo setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
        return this;
    }

    private String mAvatarPath;

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public UserSimpleInfo setAvatarPath(String avatarPath) {
        this.mAvatarPath = avatarPath;
        return this;
    }
}
