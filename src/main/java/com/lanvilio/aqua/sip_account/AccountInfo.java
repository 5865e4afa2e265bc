/*
 * Describes one SIP account as a mutable value object. It holds the account string and display
 * name, type and check state, the default-outbound and current-account flags, the queue ID, phone
 * extension and user ID, and a login state kept as an AuthEvent. Setters store their argument and
 * return this so they can be chained, and toString prints every field for logging.
 */
package com.lanvilio.aqua.sip_account;

public  final class AccountInfo {

    private  String mAccount ;

    private  String mDisplayName ;

    private  int mAccountType ;

    private  int mCheckState ;

    private  boolean mIsDefaultOutbound ;

    /**
     * The default constructor creates a fresh AuthEvent here, while the full constructor and
     * setLoginState keep whatever reference they get, null included. getLoginState returns that
     * same object, so changes made through it show up in this account.
     */
    private  AuthEvent mLoginState ;

    private  boolean mIsCurrentAccount ;

    private  String mQueueId ;

    private  String mPhoneExtension ;

    private  int mUserId ;

    /**
     * Strings start empty and numbers zero, so a fresh instance has no null fields.
     */
    public AccountInfo() {
        mAccount = "";
        mDisplayName = "";
        mAccountType = 0;
        mCheckState = 0;
        mIsDefaultOutbound = false;
        mLoginState = new AuthEvent();
        mIsCurrentAccount = false;
        mQueueId = "";
        mPhoneExtension = "";
        mUserId = 0;
    }

    /**
     * Ten positional arguments, several of the same type; queueId and phoneExtension, for example,
     * are both String and can be swapped without a compile error.
     */
    public AccountInfo(String account,String displayName,int accountType,int checkState,boolean isDefaultOutbound,AuthEvent loginState,boolean isCurrentAccount,String queueId,String phoneExtension,int userId) {
        mAccount = account;
        mDisplayName = displayName;
        mAccountType = accountType;
        mCheckState = checkState;
        mIsDefaultOutbound = isDefaultOutbound;
        mLoginState = loginState;
        mIsCurrentAccount = isCurrentAccount;
        mQueueId = queueId;
        mPhoneExtension = phoneExtension;
        mUserId = userId;
    }

    /**
     * The loginState entry uses AuthEvent's own toString, and a null reference prints as "null"
     * through concatenation.
     */
    public String toString(){
        StringBuilder builder =new StringBuilder();
        builder.append("AccountInfo{");
        builder.append("account=" + mAccount + ",");
        builder.append("displayName=" + mDisplayName + ",");
        builder.append("accountType=" + mAccountType + ",");
        builder.append("checkState=" + mCheckState + ",");
        builder.append("isDefaultOutbound=" + mIsDefaultOutbound + ",");
        builder.append("loginState=" + mLoginState + ",");
        builder.append("isCurrentAccount=" + mIsCurrentAccount + ",");
        builder.append("queueId=" + mQueueId + ",");
        builder.append("phoneExtension=" + mPhoneExtension + ",");
        builder.append("userId=" + mUserId + ",");
        builder.append("}");
        return builder.toString();

    }


    public String getAccount() {
        return mAccount;
    }

    public AccountInfo setAccount(String account) {
        mAccount = account;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public AccountInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public AccountInfo setAccountType(int accountType) {
        mAccountType = accountType;
        return this;
    }

    public int getCheckState() {
        return mCheckState;
    }

    public AccountInfo setCheckState(int checkState) {
        mCheckState = checkState;
        return this;
    }

    public boolean getIsDefaultOutbound() {
        return mIsDefaultOutbound;
    }

    public AccountInfo setIsDefaultOutbound(boolean isDefaultOutbound) {
        mIsDefaultOutbound = isDefaultOutbound;
        return this;
    }

    public AuthEvent getLoginState() {
        return mLoginState;
    }

    public AccountInfo setLoginState(AuthEvent loginState) {
        mLoginState = loginState;
        return this;
    }

    public boolean getIsCurrentAccount() {
        return mIsCurrentAccount;
    }

    public AccountInfo setIsCurrentAccount(boolean isCurrentAccount) {
        mIsCurrentAccount = isCurrentAccount;
        return this;
    }

    public String getQueueId() {
        return mQueueId;
    }

    public AccountInfo setQueueId(String queueId) {
        mQueueId = queueId;
        return this;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public AccountInfo setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    public AccountInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

}
