/*
 * Mutable record describing one finished sticker download: the sticker file id, the absolute local
 * path, an integer business code and a message. ImStickerObserver.onStickerDownLoaded receives it
 * as its argument, while ImSticker.downloadStickers itself reports only through a Callback<Void>.
 * Each setter returns this, so fields can be set in one chain.
 */
package com.lanvilio.aqua.im_sticker;

public final class DownLoadResultInfo {
    public DownLoadResultInfo(String stickerFileId, String absoluteLocalPath, int bizCode, String message) {
        this.mStickerFileId = stickerFileId;
        this.mAbsoluteLocalPath = absoluteLocalPath;
        this.mBizCode = bizCode;
        this.mMessage = message;
    }

    public DownLoadResultInfo() {
        // The no-arg constructor fills every String with an empty string, so getters on a default
        // instance return "" rather than null. The four-argument constructor stores whatever it is
        // given, including null.
        mStickerFileId = "";
        mAbsoluteLocalPath = "";
        mBizCode = 900200;
        mMessage = "";
    }

    public String toString() {
        return "DownLoadResultInfo{" + "stickerFileId=" + mStickerFileId +
        "," + "absoluteLocalPath=" + mAbsoluteLocalPath +
        "," + "bizCode=" + mBizCode +
        "," + "message=" + mMessage +
        "," + "}";
    }

    /**
     * sticker fileid
     */
    public String getStickerFileId() {
        return mStickerFileId;
    }

    /**
     * sticker fileid
     */
    public DownLoadResultInfo setStickerFileId(String value) {
        mStickerFileId = value;
        return this;
    }

    /**
     * local path
     */
    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    /**
     * local path
     */
    public DownLoadResultInfo setAbsoluteLocalPath(String value) {
        mAbsoluteLocalPath = value;
        return this;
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
    public DownLoadResultInfo setBizCode(int value) {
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
    public DownLoadResultInfo setMessage(String value) {
        mMessage = value;
        return this;
    }

    private String mStickerFileId;

    private String mAbsoluteLocalPath;

    private int mBizCode;

    private String mMessage;
}
