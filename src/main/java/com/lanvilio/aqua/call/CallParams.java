/*
 * Holds the settings for placing a call as a mutable value object: a media type, a list of
 * HeaderType.Data headers, and meta, number, account, account-type and call-mode values. Each
 * setter returns this, so calls chain, e.g. new CallParams().setNumber(n).setCallMode(m). No value
 * is validated, and the header list is stored by reference rather than copied.
 */
package com.lanvilio.aqua.call;

import java.util.ArrayList;

public final class CallParams {
    private int mMediaType;
    private ArrayList<HeaderType.Data> mHeaders;

    private String mMeta;
    private String mNumber;
    private String mAccount;
    private int mAccountType;
    private int mCallMode;

    /**
     * Defaults are media type 1, an empty header list, empty strings, and zero for account type
     * and call mode. No getter returns null unless a setter or the other constructor passes one
     * in.
     */
    public CallParams() {
        mMediaType = 1;
        mHeaders = new ArrayList<HeaderType.Data>();
        mMeta = "";
        mNumber = "";
        mAccount = "";
        mAccountType = 0;
        mCallMode = 0;

    }


    /**
     * Stores every argument as given, with no null checks. The header list is the caller's own
     * list, so later changes the caller makes to it show up here.
     */
    public CallParams(int mediaType, ArrayList<HeaderType.Data> headers, String meta, String number, String account, int accountType, int callMode) {
        mMediaType = mediaType;
        mHeaders = headers;
        mMeta = meta;
        mNumber = number;
        mAccount = account;
        mAccountType = accountType;
        mCallMode = callMode;

    }

    @Override
    public String toString() {
        return "CallParams{" +
                "mediaType=" + mMediaType + "," +
                "headers=" + mHeaders + "," +
                "meta=" + mMeta + "," +
                "number=" + mNumber + "," +
                "account=" + mAccount + "," +
                "accountType=" + mAccountType + "," +
                "callMode=" + mCallMode + "," +
                "}";
    }


    public int getMediaType() {
        return mMediaType;
    }

    public CallParams setMediaType(int mediaType) {
        mMediaType = mediaType;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes these params.
     */
    public ArrayList<HeaderType.Data> getHeaders() {
        return mHeaders;
    }

    public CallParams setHeaders(ArrayList<HeaderType.Data> headers) {
        mHeaders = headers;
        return this;
    }

    public String getMeta() {
        return mMeta;
    }

    public CallParams setMeta(String meta) {
        mMeta = meta;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    public CallParams setNumber(String number) {
        mNumber = number;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public CallParams setAccount(String account) {
        mAccount = account;
        return this;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public CallParams setAccountType(int accountType) {
        mAccountType = accountType;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public CallParams setCallMode(int callMode) {
        mCallMode = callMode;
        return this;
    }

}
