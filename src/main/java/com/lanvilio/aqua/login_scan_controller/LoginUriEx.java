package com.lanvilio.aqua.login_scan_controller;

/**
 * 创建扫码二维码的返回数据,内部包含登录URI和额外数据
 */
public final class LoginUriEx {

    /**
     * 二维码URI数据
     */
    private LoginUri mUri = new LoginUri();

    /**
     * 二维码携带数据
     */
    private java.lang.String mData = "";


    /**
     * mUri starts as a new empty LoginUri, so getUri never returns null unless null is passed in.
     */
    public LoginUriEx() {
    }

    /**
     * Keeps a reference to the given LoginUri, not a copy, so later changes to that object show up
     * here.
     */
    public LoginUriEx(LoginUri uri, java.lang.String data) {
        mUri = uri;
        mData = data;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginUriEx{");
        // Nested LoginUri output is embedded, e.g.
        // "LoginUriEx{uri=LoginUri{intraUri=a,extraUri=b,},data=d,}".
        sb.append("uri=").append(mUri).append(",");
        sb.append("data=").append(mData).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 二维码URI数据
     *
     * @return value type: LoginUri
     */
    public LoginUri getUri() {
        // Returns the held object itself, so changing it changes this LoginUriEx.
        return mUri;
    }

    /**
     * 二维码URI数据
     *
     * @param uri value type: LoginUri
     */
    public LoginUriEx setUri(LoginUri uri) {
        // A null argument replaces the default object, and toString then prints "uri=null".
        this.mUri = uri;
        return this;
    }

    /**
     * 二维码携带数据
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getData() {
        return mData;
    }

    /**
     * 二维码携带数据
     *
     * @param data value type: java.lang.String
     */
    public LoginUriEx setData(java.lang.String data) {
        this.mData = data;
        return this;
    }

}
