/*
 * Carries one transfer notification: a business code, a message, the URL the transfer concerns and
 * a transfer status. Setters chain, and toString lists all four.
 */
package com.lanvilio.aqua.app_center;

public final class FileTransferStatusNotifyData {
    /**
     * Defaults to a fixed nonzero code rather than 0, so an instance from the no-argument
     * constructor does not carry a zero code.
     */
    private int mBizCode = 900599;
    private String mMessage = "";
    private String mUrl = "";
    /**
     * Starts at 0, which equals FileTransferStatus.Initial; the setter accepts any int.
     */
    private int mTransferStatus = 0;

    public FileTransferStatusNotifyData() {}

    @Override
    public String toString() {
        return "FileTransferStatusNotifyData{"
                + "bizCode=" + mBizCode + ","
                + "message=" + mMessage + ","
                + "url=" + mUrl + ","
                + "transferStatus=" + mTransferStatus + ","
                + "}";
    }

    public FileTransferStatusNotifyData( final int bizCode, final String message, final String url, final int transferStatus ) {
        mBizCode = bizCode;
        mMessage = message;
        mUrl = url;
        mTransferStatus = transferStatus;
    }

    public int getBizCode() { return mBizCode; }
    public FileTransferStatusNotifyData setBizCode( final int bizCode ) { mBizCode = bizCode; return this; }

    public String getMessage() { return mMessage; }
    public FileTransferStatusNotifyData setMessage( final String message ) { mMessage = message; return this; }

    public String getUrl() { return mUrl; }
    public FileTransferStatusNotifyData setUrl( final String url ) { mUrl = url; return this; }

    public int getTransferStatus() { return mTransferStatus; }
    public FileTransferStatusNotifyData setTransferStatus( final int transferStatus ) { mTransferStatus = transferStatus; return this; }
}
