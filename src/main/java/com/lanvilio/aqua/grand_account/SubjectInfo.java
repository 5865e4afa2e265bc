package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * 联系人信息
 */
public final class SubjectInfo {

    /**
     * @brief 主体属于哪些群组
     */
    private ArrayList<GroupInfo> mGroupInfos;

    /**
     * @brief 主体唯一 ID
     */
    private String mUid;

    /**
     * @brief 主体名
     */
    private String mName;

    /**
     * @brief 用于拼音匹配的名字，如"毛泽东"，则是"mao,zhe,dong"
     */
    private String mNamePinyinForSearch;

    /**
     * @brief 主体类型
     */
    @SubjectType
    private int mType;

    /**
     * @brief 终端类型
     * @see TerminalType
     */
    @TerminalType
    private int mTerminalType;

    /**
     * @brief 昵称
     */
    private String mTitle;

    /**
     * @brief 用户性别
     * @see SubjectGender
     */
    @SubjectGender
    private int mGender;

    /**
     * @brief 用户权限
     */
    private ArrayList<SubjectRoles.Data> mRoles;

    /**
     * @brief 用户完整手机号
     */
    private String mMobile;

    /**
     * @brief 用户手机号
     */
    private String mMobileNo;

    /**
     * @brief 用户手机号码区号
     */
    private String mMobileCode;

    /**
     * @brief 用户 email
     */
    private String mEmail;

    /**
     * @brief 用户 email 是否绑定
     */
    private boolean mEmailBound;

    /**
     * @brief 子类型
     */
    private int mSubType;

    /**
     * @brief 手机信息
     */
    private PhoneInfo mPhoneInfo;

    /**
     * @brief 主体来源
     */
    private int mSource;

    /**
     * @brief 构造函数
     */
    public SubjectInfo() {
        // Every reference field starts as an empty string, an empty list or a new object, so the
        // @NonNull getters have a value on a default instance.
        mGroupInfos = new ArrayList<>();
        mUid = "";
        mName = "";
        mNamePinyinForSearch = "";
        // Zero is SubjectType.Invalid, and the next line's zero is TerminalType.Invalid, so an
        // unset subject reads as invalid.
        mType = 0;
        mTerminalType = 0;
        mTitle = "";
        // Zero is SubjectGender.Secrecy.
        mGender = 0;
        mRoles = new ArrayList<>();
        mMobile = "";
        mMobileNo = "";
        mMobileCode = "";
        mEmail = "";
        mEmailBound = false;
        // Sub type starts at 1, unlike every other int field here, which starts at 0.
        mSubType = 1;
        // A new PhoneInfo rather than null, so getPhoneInfo has an object to return.
        mPhoneInfo = new PhoneInfo();
        mSource = 0;
    }

    /**
     * @brief 构造函数
     *
     * @param groupInfos 主体属于哪些群组
     * @param Uid 主体唯一 ID
     * @param name 主体名
     * @param namePinyinForSearch 用于拼音匹配的名字，如"毛泽东"，则是"mao,zhe,dong"
     * @param type 主体类型
     * @param terminalType 终端类型
     * @param title 昵称
     * @param gender 用户性别
     * @param Roles 用户权限
     * @param mobile 用户完整手机号
     * @param mobileNo 用户手机号
     * @param mobileCode 用户手机号码区号
     * @param email 用户 email
     * @param emailBound 用户 email 是否绑定
     * @param subType 子类型
     * @param phoneInfo 手机信息
     * @param source 主体来源
     */
    public SubjectInfo(ArrayList<GroupInfo> groupInfos, String Uid, String name, String namePinyinForSearch, @SubjectType int type, @TerminalType int terminalType, String title, @SubjectGender int gender, ArrayList<SubjectRoles.Data> Roles, String mobile, String mobileNo, String mobileCode, String email, boolean emailBound, int subType, PhoneInfo phoneInfo, int source) {
        // Arguments are stored as given, with no checks; the lists and PhoneInfo are shared with
        // the caller, so later changes to them show through this object.
        mGroupInfos = groupInfos;
        mUid = Uid;
        mName = name;
        mNamePinyinForSearch = namePinyinForSearch;
        mType = type;
        mTerminalType = terminalType;
        mTitle = title;
        mGender = gender;
        mRoles = Roles;
        mMobile = mobile;
        mMobileNo = mobileNo;
        mMobileCode = mobileCode;
        mEmail = email;
        mEmailBound = emailBound;
        mSubType = subType;
        mPhoneInfo = phoneInfo;
        mSource = source;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Lists and PhoneInfo print through their own toString; every field, the last included, is
        // followed by a comma.
        return "SubjectInfo{" + "groupInfos=" + mGroupInfos + "," + "uid=" + mUid + "," + "name=" + mName + "," + "namePinyinForSearch=" + mNamePinyinForSearch + "," + "type=" + mType + "," + "terminalType=" + mTerminalType + "," + "title=" + mTitle + "," + "gender=" + mGender + "," + "roles=" + mRoles + "," + "mobile=" + mMobile + "," + "mobileNo=" + mMobileNo + "," + "mobileCode=" + mMobileCode + "," + "email=" + mEmail + "," + "emailBound=" + mEmailBound + "," + "subType=" + mSubType + "," + "phoneInfo=" + mPhoneInfo + "," + "source=" + mSource + "," + "}";
    }

    /**
     * @brief 主体属于哪些群组
     */
    @androidx.annotation.NonNull
    public ArrayList<GroupInfo> getGroupInfos() {
        // Returns the held list itself, so adding to it changes this subject's groups.
        return mGroupInfos;
    }

    /**
     * @brief 主体属于哪些群组
     */
    public SubjectInfo setGroupInfos(ArrayList<GroupInfo> groupInfos) {
        // Keeps the caller's list itself; each setter returns this so calls can be chained.
        mGroupInfos = groupInfos;
        return this;
    }

    /**
     * @brief 主体唯一 ID
     */
    @androidx.annotation.NonNull
    public String getUid() {
        return mUid;
    }

    /**
     * @brief 主体唯一 ID
     */
    public SubjectInfo setUid(String id) {
        mUid = id;
        return this;
    }

    /**
     * @brief 主体名
     */
    @androidx.annotation.NonNull
    public String getName() {
        return mName;
    }

    /**
     * @brief 主体名
     */
    public SubjectInfo setName(String name) {
        mName = name;
        return this;
    }

    /**
     * @brief 用于拼音匹配的名字，如"毛泽东"，则是"mao,zhe,dong"
     */
    @androidx.annotation.NonNull
    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    /**
     * @brief 用于拼音匹配的名字，如"毛泽东"，则是"mao,zhe,dong"
     */
    public SubjectInfo setNamePinyinForSearch(String namePinyinForSearch) {
        // Kept apart from mName; setting the name does not recompute this field.
        mNamePinyinForSearch = namePinyinForSearch;
        return this;
    }

    /**
     * @brief 主体类型
     */
    @SubjectType
    public int getType() {
        return mType;
    }

    /**
     * @brief 主体类型
     */
    public SubjectInfo setType(@SubjectType int type) {
        mType = type;
        return this;
    }

    /**
     * @brief 终端类型
     * @see TerminalType
     */
    @TerminalType
    public int getTerminalType() {
        return mTerminalType;
    }

    /**
     * @brief 终端类型
     * @see TerminalType
     */
    public SubjectInfo setTerminalType(@TerminalType int terminalType) {
        mTerminalType = terminalType;
        return this;
    }

    /**
     * @brief 昵称
     */
    @androidx.annotation.NonNull
    public String getTitle() {
        return mTitle;
    }

    /**
     * @brief 昵称
     */
    public SubjectInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * @brief 用户性别
     * @see SubjectGender
     */
    @SubjectGender
    public int getGender() {
        return mGender;
    }

    /**
     * @brief 用户性别
     * @see SubjectGender
     */
    public SubjectInfo setGender(@SubjectGender int gender) {
        mGender = gender;
        return this;
    }

    /**
     * @brief 用户权限
     */
    @androidx.annotation.NonNull
    public ArrayList<SubjectRoles.Data> getRoles() {
        // Returns the held role list itself; each entry wraps one SubjectRoles value.
        return mRoles;
    }

    /**
     * @brief 用户权限
     */
    public SubjectInfo setRoles(ArrayList<SubjectRoles.Data> Roles) {
        mRoles = Roles;
        return this;
    }

    /**
     * @brief 用户完整手机号
     */
    @androidx.annotation.NonNull
    public String getMobile() {
        return mMobile;
    }

    /**
     * @brief 用户完整手机号
     */
    public SubjectInfo setMobile(String mobile) {
        // The full number is stored on its own; setting it does not update mobileNo or mobileCode.
        mMobile = mobile;
        return this;
    }

    /**
     * @brief 用户手机号
     */
    @androidx.annotation.NonNull
    public String getMobileNo() {
        return mMobileNo;
    }

    /**
     * @brief 用户手机号
     */
    public SubjectInfo setMobileNo(String mobileNo) {
        // Stored on its own; the full mobile field is not rebuilt from this and the code.
        mMobileNo = mobileNo;
        return this;
    }

    /**
     * @brief 用户手机号码区号
     */
    @androidx.annotation.NonNull
    public String getMobileCode() {
        return mMobileCode;
    }

    /**
     * @brief 用户手机号码区号
     */
    public SubjectInfo setMobileCode(String mobileCode) {
        // Stored on its own; the full mobile field is not rebuilt from this and the number.
        mMobileCode = mobileCode;
        return this;
    }

    /**
     * @brief 用户 email
     */
    @androidx.annotation.NonNull
    public String getEmail() {
        return mEmail;
    }

    /**
     * @brief 用户 email
     */
    public SubjectInfo setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * @brief 用户 email 是否绑定
     */
    public boolean getEmailBound() {
        return mEmailBound;
    }

    /**
     * @brief 用户 email 是否绑定
     */
    public SubjectInfo setEmailBound(boolean emailBound) {
        mEmailBound = emailBound;
        return this;
    }

    /**
     * @brief 子类型
     */
    public int getSubType() {
        return mSubType;
    }

    /**
     * @brief 子类型
     */
    public SubjectInfo setSubType(int subType) {
        mSubType = subType;
        return this;
    }

    /**
     * @brief 手机信息
     */
    @androidx.annotation.NonNull
    public PhoneInfo getPhoneInfo() {
        // Returns the held PhoneInfo itself, so edits to it change this subject.
        return mPhoneInfo;
    }

    /**
     * @brief 手机信息
     */
    public SubjectInfo setPhoneInfo(PhoneInfo phoneInfo) {
        mPhoneInfo = phoneInfo;
        return this;
    }

    /**
     * @brief 主体来源
     */
    public int getSource() {
        return mSource;
    }

    /**
     * @brief 主体来源
     */
    public SubjectInfo setSource(int source) {
        mSource = source;
        return this;
    }
}
