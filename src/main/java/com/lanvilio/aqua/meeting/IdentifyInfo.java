/*
 * Holds a mobile code, a mobile number and a verify id as strings in a mutable holder; its setters
 * return this for chaining, and toString prints the three fields in that order.
 */
package com.lanvilio.aqua.meeting;

public final class IdentifyInfo {
    private String mMobileCode;
    private String mMobile;
    private String mVerifyId;

    public IdentifyInfo() {
        mMobileCode = "";
        mMobile = "";
        // All three default to empty strings, while the full constructor takes them by position,
        // so swapping mobileCode and mobile at a call site still compiles because both are
        // strings.
        mVerifyId = "";
    }

    public IdentifyInfo(String mobileCode, String mobile, String verifyId) {
        mMobileCode = mobileCode;
        mMobile = mobile;
        mVerifyId = verifyId;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("IdentifyInfo{");
        str.append("mobileCode=").append(mMobileCode).append(",");
        str.append("mobile=").append(mMobile).append(",");
        str.append("verifyId=").append(mVerifyId).append(",");
        str.append("}");
        return str.toString();
    }

    public String getMobileCode() { return mMobileCode; }

    public IdentifyInfo setMobileCode(String mobileCode) {
    this.mMobileCode = mobileCode;
        return this;
    }
    public String getMobile() { return mMobile; }

    public IdentifyInfo setMobile(String mobile) {
    this.mMobile = mobile;
        return this;
    }
    public String getVerifyId() { return mVerifyId; }

    public IdentifyInfo setVerifyId(String verifyId) {
    this.mVerifyId = verifyId;
        return this;
    }
}
