/*
 * Mutable result record that pairs an integer business code with a message. ImSticker.addStickers
 * hands a list of these to its callback. Setters return this, so updates can be chained.
 */
package com.lanvilio.aqua.im_sticker;

public final class AddResultInfo {
    public AddResultInfo(int bizCode, String message) {
        this.mBizCode = bizCode;
        this.mMessage = message;
    }

    public AddResultInfo() {
        // Starts from fixed defaults, so a no-arg instance holds a non-null message until a setter
        // replaces it.
        mBizCode = 900200;
        mMessage = "";
    }

    public String toString() {
        return "AddResultInfo{" + "bizCode=" + mBizCode +
        "," + "message=" + mMessage +
        "," + "}";
    }

    /**
     * code
     */
    public int getBizCode() {
        return mBizCode;
    }

    /**
     * code
     */
    public AddResultInfo setBizCode(int value) {
        mBizCode = value;
        return this;
    }

    /**
     * message
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * message
     */
    public AddResultInfo setMessage(String value) {
        mMessage = value;
        return this;
    }

    private int mBizCode;

    private String mMessage;
}
