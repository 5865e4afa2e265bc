/*
 * Holds one member's profile as plain mutable fields: identity, name and its pinyin form, title,
 * department, role, join time, gender, nickname and its pinyin form, alias and inviter id. You can
 * build it empty and fill it through the setters, each of which returns this so calls chain. You
 * can also pass every field at once to the full constructor. No method checks, copies or
 * synchronizes its input, so any object stored here is shared with whoever supplied it.
 */
package com.lanvilio.aqua.im_session;

public final class MemberItem {
    private ChatterId mMemberId;
    private String mName;
    private String mNamePinYin;
    private String mTitle;
    private String mDepartmentId;
    private String mDepartmentName;
    private int mRole;
    private long mJoinTimestamp;
    private int mGender;
    private String mNickName;
    private String mNickNamePinYin;
    private String mAlias;
    private String mInviterId;

    /**
     * Every String field starts as the empty string and the id as a fresh ChatterId, so getters on
     * a default item never return null. mRole starts at -1 rather than 0, so a default item can be
     * told apart from one given role 0.
     */
    public MemberItem() {
        mMemberId = new ChatterId();
        mName = "";
        mNamePinYin = "";
        mTitle = "";
        mDepartmentId = "";
        mDepartmentName = "";
        mRole = -1;
        mJoinTimestamp = 0;
        mGender = 0;
        mNickName = "";
        mNickNamePinYin = "";
        mAlias = "";
        mInviterId = "";
    }

    /**
     * Assigns all thirteen arguments in order with no null or range checks. Passing null for a
     * String or the id makes the matching getter return null, unlike with the default constructor.
     */
    public MemberItem(ChatterId argMemberId, String argName, String argNamePinYin, String argTitle, String argDepartmentId, String argDepartmentName, int argRole, long argJoinTimestamp, int argGender, String argNickName, String argNickNamePinYin, String argAlias, String argInviterId){
        mMemberId = argMemberId;
        mName = argName;
        mNamePinYin = argNamePinYin;
        mTitle = argTitle;
        mDepartmentId = argDepartmentId;
        mDepartmentName = argDepartmentName;
        mRole = argRole;
        mJoinTimestamp = argJoinTimestamp;
        mGender = argGender;
        mNickName = argNickName;
        mNickNamePinYin = argNickNamePinYin;
        mAlias = argAlias;
        mInviterId = argInviterId;
    }

    /**
     * Lists every field as name=value in declaration order. Null fields print as "null" and the id
     * uses ChatterId's own toString. For example, a default item prints
     * role=-1,joinTimestamp=0,gender=0 with empty text after name= and the other String keys, and
     * the output ends with a comma before the closing brace.
     */
    @Override
    public String toString() {
        return "MemberItem{" +
                "memberId=" + mMemberId +
                ",name=" + mName +
                ",namePinYin=" + mNamePinYin +
                ",title=" + mTitle +
                ",departmentId=" + mDepartmentId +
                ",departmentName=" + mDepartmentName +
                ",role=" + mRole +
                ",joinTimestamp=" + mJoinTimestamp +
                ",gender=" + mGender +
                ",nickName=" + mNickName +
                ",nickNamePinYin=" + mNickNamePinYin +
                ",alias=" + mAlias +
                ",inviterId=" + mInviterId +
                ",}";
    }

    public ChatterId getMemberId() {
        return mMemberId;
    }

    /**
     * Keeps the passed object itself rather than a copy, so any later change to that object shows
     * through getMemberId.
     */
    public MemberItem setMemberId(ChatterId argMemberId) {
        mMemberId = argMemberId;
        return this;
    }

    public String getName() {
        return mName;
    }

    public MemberItem setName(String argName) {
        mName = argName;
        return this;
    }

    public String getNamePinYin() {
        return mNamePinYin;
    }

    public MemberItem setNamePinYin(String argNamePinYin) {
        mNamePinYin = argNamePinYin;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public MemberItem setTitle(String argTitle) {
        mTitle = argTitle;
        return this;
    }

    public String getDepartmentId() {
        return mDepartmentId;
    }

    public MemberItem setDepartmentId(String argDepartmentId) {
        mDepartmentId = argDepartmentId;
        return this;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public MemberItem setDepartmentName(String argDepartmentName) {
        mDepartmentName = argDepartmentName;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public MemberItem setRole(int argRole) {
        mRole = argRole;
        return this;
    }

    public long getJoinTimestamp() {
        return mJoinTimestamp;
    }

    public MemberItem setJoinTimestamp(long argJoinTimestamp) {
        mJoinTimestamp = argJoinTimestamp;
        return this;
    }

    public int getGender() {
        return mGender;
    }

    public MemberItem setGender(int argGender) {
        mGender = argGender;
        return this;
    }

    public String getNickName() {
        return mNickName;
    }

    public MemberItem setNickName(String argNickName) {
        mNickName = argNickName;
        return this;
    }

    public String getNickNamePinYin() {
        return mNickNamePinYin;
    }

    public MemberItem setNickNamePinYin(String argNickNamePinYin) {
        mNickNamePinYin = argNickNamePinYin;
        return this;
    }

    public String getAlias() {
        return mAlias;
    }

    public MemberItem setAlias(String argAlias) {
        mAlias = argAlias;
        return this;
    }

    public String getInviterId() {
        return mInviterId;
    }

    public MemberItem setInviterId(String argInviterId) {
        mInviterId = argInviterId;
        return this;
    }
}
