/*
 * Links a remote URL to an absolute local file path and a transfer status code, each defaulting to
 * empty or 0.
 */
package com.lanvilio.aqua.app_center;

public final class LocalFileInfo {
    private String mUrl = "";
    private String mAbsoluteLocalPath = "";
    /**
     * 0 is FileTransferStatus.Initial. The setter takes any int, so values outside 0 to 5 are
     * stored unchecked.
     */
    private int mTransferStatus = 0;

    public LocalFileInfo() {}

    @Override
    public String toString() {
        return "LocalFileInfo{"
                + "url=" + mUrl + ","
                + "absoluteLocalPath=" + mAbsoluteLocalPath + ","
                + "transferStatus=" + mTransferStatus + ","
                + "}";
    }

    /**
     * Keeps the arguments as given; a null path replaces the empty default.
     */
    public LocalFileInfo( final String url, final String absoluteLocalPath, final int transferStatus ) {
        mUrl = url;
        mAbsoluteLocalPath = absoluteLocalPath;
        mTransferStatus = transferStatus;
    }

    public String getUrl() { return mUrl; }
    public LocalFileInfo setUrl( final String url ) { mUrl = url; return this; }

    public String getAbsoluteLocalPath() { return mAbsoluteLocalPath; }
    public LocalFileInfo setAbsoluteLocalPath( final String absoluteLocalPath ) { mAbsoluteLocalPath = absoluteLocalPath; return this; }

    public int getTransferStatus() { return mTransferStatus; }
    public LocalFileInfo setTransferStatus( final int transferStatus ) { mTransferStatus = transferStatus; return this; }
}
