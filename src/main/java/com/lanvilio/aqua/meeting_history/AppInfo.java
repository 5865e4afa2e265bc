/*
 * Mutable record of a permission flag plus a sign-in URL and a vote URL, with setters that return
 * this and a toString that lists all three fields.
 */
package com.lanvilio.aqua.meeting_history;

public final class AppInfo {
    private boolean mPermit; // 是否有权限
    private String mSignInUrl; // 签到URL
    private String mVoteUrl; // 投票URL

    /**
     * Defaults deny permission and set both URLs to empty strings rather than null.
     */
    public AppInfo() {
        this.mPermit = false;
        this.mSignInUrl = "";
        this.mVoteUrl = "";
    }

    /**
     * Stores the given values as they are, with no null or format check, so a null URL passes
     * straight through to its getter.
     */
    public AppInfo(boolean permit, String signInUrl, String voteUrl) {
        this.mPermit = permit;
        this.mSignInUrl = signInUrl;
        this.mVoteUrl = voteUrl;
    }

    public String toString() {
        return "AppInfo{" +
               "permit=" + this.mPermit +
               ",signInUrl=" + this.mSignInUrl +
               ",voteUrl=" + this.mVoteUrl +
               ",}";
    }

    public boolean getPermit() {
        return this.mPermit;
    }

    public AppInfo setPermit(boolean permit) {
        this.mPermit = permit;
        return this;
    }

    public String getSignInUrl() {
        return this.mSignInUrl;
    }

    public AppInfo setSignInUrl(String signInUrl) {
        this.mSignInUrl = signInUrl;
        return this;
    }

    public String getVoteUrl() {
        return this.mVoteUrl;
    }

    public AppInfo setVoteUrl(String voteUrl) {
        this.mVoteUrl = voteUrl;
        return this;
    }
}
