/*
 * Carries one face-search match: subject id, name, introduction, account, group name, face trace
 * text, an int subject type and an int code. Every field starts as "" or 0 rather than null, so a
 * default-constructed result reads as empty, though the full constructor and the setters accept
 * null. Setters return this for chaining, and toString lists all eight fields in declaration
 * order, each followed by a comma.
 */
package com.lanvilio.aqua.video;

public final class FaceSearchResult {

    /**
     * 主体id
     */
    private String mSubjectId = "";

    /**
     * 主体姓名
     */
    private String mSubjectName = "";

    /**
     * 主体备注
     */
    private String mSubjectIntroduction = "";

    /**
     * 主体账号
     */
    private String mSubjectAccount = "";

    /**
     * 人脸库id
     */
    private String mGroupName = "";

    /**
     * 人脸检测信息
     */
    private String mFaceTrace = "";

    /**
     * 主体类型
     */
    private int mSubjectType = 0;

    /**
     * Starts at 0 like mSubjectType, so an unset result cannot be told apart from one whose code
     * was set to 0.
     */
    private int mCode = 0;

    public FaceSearchResult() {
    }

    /**
     * Arguments follow the field order that toString prints; subjectType and code are both int, so
     * swapping them still compiles.
     */
    public FaceSearchResult(String subjectId, String subjectName, String subjectIntroduction, String subjectAccount, String groupName, String faceTrace,
            int subjectType, int code) {
        mSubjectId = subjectId;
        mSubjectName = subjectName;
        mSubjectIntroduction = subjectIntroduction;
        mSubjectAccount = subjectAccount;
        mGroupName = groupName;
        mFaceTrace = faceTrace;
        mSubjectType = subjectType;
        mCode = code;
    }

    @Override
    public String toString() {
        // A default-constructed result prints as
        // FaceSearchResult{subjectId=,subjectName=,subjectIntroduction=,subjectAccount=,groupName=,faceTrace=,subjectType=0,code=0,}.
        return "FaceSearchResult{" + "subjectId=" + mSubjectId + "," + "subjectName=" + mSubjectName + "," + "subjectIntroduction=" + mSubjectIntroduction
                + "," + "subjectAccount=" + mSubjectAccount + "," + "groupName=" + mGroupName + "," + "faceTrace=" + mFaceTrace + "," + "subjectType="
                + mSubjectType + "," + "code=" + mCode + "," + "}";
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public FaceSearchResult setSubjectId(String value) {
        mSubjectId = value;
        return this;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public FaceSearchResult setSubjectName(String value) {
        mSubjectName = value;
        return this;
    }

    public String getSubjectIntroduction() {
        return mSubjectIntroduction;
    }

    public FaceSearchResult setSubjectIntroduction(String value) {
        mSubjectIntroduction = value;
        return this;
    }

    public String getSubjectAccount() {
        return mSubjectAccount;
    }

    public FaceSearchResult setSubjectAccount(String value) {
        mSubjectAccount = value;
        return this;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public FaceSearchResult setGroupName(String value) {
        mGroupName = value;
        return this;
    }

    public String getFaceTrace() {
        return mFaceTrace;
    }

    public FaceSearchResult setFaceTrace(String value) {
        mFaceTrace = value;
        return this;
    }

    public int getSubjectType() {
        return mSubjectType;
    }

    public FaceSearchResult setSubjectType(int value) {
        mSubjectType = value;
        return this;
    }

    public int getCode() {
        return mCode;
    }

    public FaceSearchResult setCode(int value) {
        mCode = value;
        return this;
    }
}
