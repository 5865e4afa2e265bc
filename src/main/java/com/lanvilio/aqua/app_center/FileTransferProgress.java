/*
 * Holds the bytes transferred so far and a total, both as long, so sizes past the int limit of
 * 2147483647 fit.
 */
package com.lanvilio.aqua.app_center;

public final class FileTransferProgress {
    /**
     * Both counts start at -1 as an unset mark. A caller computing a fraction, such as 512 of 2048
     * giving 0.25, has to rule out -1 and a zero total first.
     */
    private long mTransferredBytes = -1;
    private long mTotalBytes = -1;

    public FileTransferProgress() {}

    @Override
    public String toString() {
        return "FileTransferProgress{"
                + "transferredBytes=" + mTransferredBytes + ","
                + "totalBytes=" + mTotalBytes + ","
                + "}";
    }

    public FileTransferProgress( final long transferredBytes, final long totalBytes ) {
        mTransferredBytes = transferredBytes;
        mTotalBytes = totalBytes;
    }

    public long getTransferredBytes() { return mTransferredBytes; }
    public FileTransferProgress setTransferredBytes( final long transferredBytes ) { mTransferredBytes = transferredBytes; return this; }

    public long getTotalBytes() { return mTotalBytes; }
    public FileTransferProgress setTotalBytes( final long totalBytes ) { mTotalBytes = totalBytes; return this; }
}
