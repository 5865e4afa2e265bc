package com.lanvilio.aqua.grand_account;

/**_client
 * @brief 用户账户信息
 */
public final class UserAccountInfo {
    /**
     * 党建通信息
     */
    private PartyInfo mPartyInfo;
    /**
     * 专题专栏信息
     */
    private SubjectInfo mSubjectInfo;
    /**
     * 账号信息
     */
    private AccountInfo mAccountInfo;
    /**
     * 企业权限信息
     */
    private PermissionInfo mPermissionInfo;

    /**
     * 构造函数
     */
    public UserAccountInfo() {
        // The no-argument constructor fills every member with an empty object. The getters return
        // non-null values until a setter or the other constructor stores null.
        mPartyInfo = new PartyInfo();
        mSubjectInfo = new SubjectInfo();
        mAccountInfo = new AccountInfo();
        mPermissionInfo = new PermissionInfo();
    }

    /**
     * 构造函数
     * @param mPartyInfo 党建通信息
     * @param mSubjectInfo 专题专栏信息
     * @param mAccountInfo 账号信息
     * @param mPermissionInfo 企业权限信息
     */
    public UserAccountInfo(PartyInfo mPartyInfo, SubjectInfo mSubjectInfo, AccountInfo mAccountInfo, PermissionInfo mPermissionInfo) {
        // Arguments are stored as given, without null checks or copies, so the caller and this
        // object share the same member objects.
        this.mPartyInfo = mPartyInfo;
        this.mSubjectInfo = mSubjectInfo;
        this.mAccountInfo = mAccountInfo;
        this.mPermissionInfo = mPermissionInfo;
    }

    @Override
    public String toString() {
        // Each member prints through its own toString, and a null member prints as "null".
        return "UserAccountInfo{" +
                "partyInfo=" + mPartyInfo + "," +
                "subjectInfo=" + mSubjectInfo + "," +
                "accountInfo=" + mAccountInfo + "," +
                "permissionInfo=" + mPermissionInfo + "," +
                '}';
    }

    /**
     * 获取党建通信息
     * @return 党建通信息
     */
    public PartyInfo getPartyInfo() {
        return mPartyInfo;
    }

    /**
    * 设置党建通信息
     * @param mPartyInfo 党建通信息
     * @return this
    */
    public UserAccountInfo setPartyInfo(PartyInfo mPartyInfo) {
        // Setters return this so that several can be chained in one expression.
        this.mPartyInfo = mPartyInfo;
        return this;
    }

    /**
     * 获取专题专栏信息
     * @return 专题专栏信息
     */
    public SubjectInfo getSubjectInfo() {
        return mSubjectInfo;
    }

    /**
    * 设置专题专栏信息
     * @param mSubjectInfo 专题专栏信息
     * @return this
    */
    public UserAccountInfo setSubjectInfo(SubjectInfo mSubjectInfo) {
        this.mSubjectInfo = mSubjectInfo;
        return this;
    }

    /**
     * 获取账号信息
     * @return 账号信息
     */
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
    * 设置账号信息
     * @param mAccountInfo 账号信息
     * @return this
    */
    public UserAccountInfo setAccountInfo(AccountInfo mAccountInfo) {
        this.mAccountInfo = mAccountInfo;
        return this;
    }

    /**
     * 获取企业权限信息
     * @return 企业权限信息
     */
    public PermissionInfo getPermissionInfo() {
        return mPermissionInfo;
    }

    /**
    * 设置企业权限信息
     * @param mPermissionInfo 企业权限信息
     * @return this
    */
    public UserAccountInfo setPermissionInfo(PermissionInfo mPermissionInfo) {
        this.mPermissionInfo = mPermissionInfo;
        return this;
    }
}
