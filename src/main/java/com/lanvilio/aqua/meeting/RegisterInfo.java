/*
 * Describes what an audience registration asks for: a registration URL and whether a mobile
 * number, an email address and a verification code are required. A default object has an empty URL
 * and all three flags false, so nothing is required.
 */
package com.lanvilio.aqua.meeting;

public final class RegisterInfo {
    /**
     * 自由讨论会议暂不使用
     */
    private String mRegisterUrl;

    /**
     * 是否需要手机号码
     */
    private boolean mNeedMobile;

    /**
     * 是否需要邮箱
     */
    private boolean mNeedEmail;

    /**
     * 是否需要验证码
     */
    private boolean mNeedVerifyCode;

    public RegisterInfo() {
        this.mRegisterUrl = "";
        this.mNeedMobile = false;
        this.mNeedEmail = false;
        this.mNeedVerifyCode = false;
    }

    /**
     * Takes its values in the order url, mobile, email, code. Because the three booleans sit side
     * by side, swapping two of them still compiles and sets the other flag.
     */
    public RegisterInfo(String registerUrl, boolean needMobile, boolean needEmail, boolean needVerifyCode) {
        this.mRegisterUrl = registerUrl;
        this.mNeedMobile = needMobile;
        this.mNeedEmail = needEmail;
        this.mNeedVerifyCode = needVerifyCode;
    }

    /**
     * Flags print as true or false and the URL prints as given, with a null URL shown as null;
     * there is no quoting and the text ends with a trailing comma.
     */
    @Override
    public String toString() {
        return "RegisterInfo{" +
               "registerUrl=" + mRegisterUrl +
               ",needMobile=" + mNeedMobile +
               ",needEmail=" + mNeedEmail +
               ",needVerifyCode=" + mNeedVerifyCode +
               ",}";
    }

    public String getRegisterUrl() {
        return mRegisterUrl;
    }
    /**
     * Each setter returns this, so a caller can write new
     * RegisterInfo().setNeedMobile(true).setNeedEmail(true) without a temporary variable.
     */
    public RegisterInfo setRegisterUrl(String registerUrl) {
        this.mRegisterUrl = registerUrl;
        return this;
    }

    public boolean getNeedMobile() {
        return mNeedMobile;
    }
    public RegisterInfo setNeedMobile(boolean needMobile) {
        this.mNeedMobile = needMobile;
        return this;
    }

    public boolean getNeedEmail() {
        return mNeedEmail;
    }
    public RegisterInfo setNeedEmail(boolean needEmail) {
        this.mNeedEmail = needEmail;
        return this;
    }

    public boolean getNeedVerifyCode() {
        return mNeedVerifyCode;
    }
    public RegisterInfo setNeedVerifyCode(boolean needVerifyCode) {
        this.mNeedVerifyCode = needVerifyCode;
        return this;
    }
}
