/*
 * Holds what a login returns for one account: nested account, party, permission, subject, network
 * and second-factor objects, two login flags, the token pair, an expiry number and a list of
 * capacity configs. It is a mutable holder; setters return this, and toString masks both tokens.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * 登录返回账号信息
 */
public final class LoginUserInfo {
    /**
     * 个人信息
     */
    private AccountInfo mAccount;
    /**
     * 企业信息
     */
    private PartyInfo mParty;
    /**
     * 权限信息
     */
    private PermissionInfo mPermission;
    /**
     * 组织信息
     */
    private SubjectInfo mSubject;
    /**
     * 网络信息
     */
    private TurnServerInfo mTurnServer;
    /**
     * 二次验证信息
     */
    private Mfa mMfa;
    /**
     * 是否首次登录
     */
    private boolean mFirstLogin;
    /**
     * 是否上次登录
     */
    private boolean mLastLogin;
    /**
     * 令牌
     */
    private String mToken;
    /**
     * 刷新 token
     */
    private String mRefreshToken;
    /**
     * 有效期限
     */
    private int mExpireTime;
    /**
     * 能力集
     */
    private ArrayList<CapacitiesConfig> mCapacities;

    /**
     * Builds a fresh default-constructed instance of each nested type and an empty list, so
     * getters on a new object yield objects rather than null.
     */
    public LoginUserInfo() {
        mAccount = new AccountInfo();
        mParty = new PartyInfo();
        mPermission = new PermissionInfo();
        mSubject = new SubjectInfo();
        mTurnServer = new TurnServerInfo();
        mMfa = new Mfa();
        // Both login flags start false, and the expiry starts at 0.
        mFirstLogin = false;
        mLastLogin = false;
        mToken = "";
        mRefreshToken = "";
        mExpireTime = 0;
        mCapacities = new ArrayList<>();
    }

    /**
     * Stores every argument by reference. The capacities list and the nested objects are shared
     * with the caller, so later changes to them show through this object.
     */
    public LoginUserInfo(AccountInfo account, PartyInfo party, PermissionInfo permission, SubjectInfo subject, TurnServerInfo turnServer, Mfa mfa, boolean firstLogin, boolean lastLogin, String token, String refreshToken, int expireTime, ArrayList<CapacitiesConfig> capacities) {
        mAccount = account;
        mParty = party;
        mPermission = permission;
        mSubject = subject;
        mTurnServer = turnServer;
        mMfa = mfa;
        mFirstLogin = firstLogin;
        mLastLogin = lastLogin;
        mToken = token;
        mRefreshToken = refreshToken;
        mExpireTime = expireTime;
        mCapacities = capacities;
    }

    @Override
    public String toString() {
        // Nested objects and the list print through their own toString, the list as [a, b]. The
        // token and refresh token print as **** when non-null, even if empty, and as null when
        // null.
        return "LoginUserInfo{" +
                "account=" + mAccount +
                ",party=" + mParty +
                ",permission=" + mPermission +
                ",subject=" + mSubject +
                ",turnServer=" + mTurnServer +
                ",mfa=" + mMfa +
                ",firstLogin=" + mFirstLogin +
                ",lastLogin=" + mLastLogin +
                ",token=" + (mToken == null ? null : "****") +
                ",refreshToken=" + (mRefreshToken == null ? null : "****") +
                ",expireTime=" + mExpireTime +
                ",capacities=" + mCapacities +
                ",}";
    }

    public AccountInfo getAccount() {
        return mAccount;
    }

    /**
     * Replaces the nested object by reference and returns this so calls chain. Passing null makes
     * the getter return null and toString print account=null.
     */
    public LoginUserInfo setAccount(AccountInfo account) {
        mAccount = account;
        return this;
    }

    public PartyInfo getParty() {
        return mParty;
    }

    public LoginUserInfo setParty(PartyInfo party) {
        mParty = party;
        return this;
    }

    public PermissionInfo getPermission() {
        return mPermission;
    }

    public LoginUserInfo setPermission(PermissionInfo permission) {
        mPermission = permission;
        return this;
    }

    public SubjectInfo getSubject() {
        return mSubject;
    }

    public LoginUserInfo setSubject(SubjectInfo subject) {
        mSubject = subject;
        return this;
    }

    public TurnServerInfo getTurnServer() {
        return mTurnServer;
    }

    public LoginUserInfo setTurnServer(TurnServerInfo turnServer) {
        mTurnServer = turnServer;
        return this;
    }

    public Mfa getMfa() {
        return mMfa;
    }

    public LoginUserInfo setMfa(Mfa mfa) {
        mMfa = mfa;
        return this;
    }

    public boolean getFirstLogin() {
        return mFirstLogin;
    }

    public LoginUserInfo setFirstLogin(boolean firstLogin) {
        mFirstLogin = firstLogin;
        return this;
    }

    public boolean getLastLogin() {
        return mLastLogin;
    }

    public LoginUserInfo setLastLogin(boolean lastLogin) {
        mLastLogin = lastLogin;
        return this;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * getToken returns the stored value unmasked; only toString hides it.
     */
    public LoginUserInfo setToken(String token) {
        mToken = token;
        return this;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public LoginUserInfo setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
        return this;
    }

    public int getExpireTime() {
        return mExpireTime;
    }

    /**
     * Stored as a plain int; nothing in this class interprets its unit or compares it to the
     * current time.
     */
    public LoginUserInfo setExpireTime(int expireTime) {
        mExpireTime = expireTime;
        return this;
    }

    public ArrayList<CapacitiesConfig> getCapacities() {
        return mCapacities;
    }

    /**
     * Keeps the caller's list itself, so adding to that list afterwards also changes
     * getCapacities() and the printed capacities.
     */
    public LoginUserInfo setCapacities(ArrayList<CapacitiesConfig> capacities) {
        mCapacities = capacities;
        return this;
    }
}
