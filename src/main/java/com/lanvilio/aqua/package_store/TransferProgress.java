/*
 * Byte counts of one download, as PackageStore.getDownloadProgress returns them for a transfer id.
 */
package com.lanvilio.aqua.package_store;

public final class TransferProgress {
    /**
     * Longs, so counts past 2,147,483,647 bytes fit.
     */
    private long mTransferredBytes;
    private long mTotalBytes;

    /**
     * Both start at 0. A percentage such as 512 * 100 / 2048 = 25 divides by totalBytes, which is
     * 0 on a default instance.
     */
    public TransferProgress() {
        this.mTransferredBytes = 0;
        this.mTotalBytes = 0;
    }

    public TransferProgress(long transferredBytes, long totalBytes) {
        this.mTransferredBytes = transferredBytes;
        this.mTotalBytes = totalBytes;
    }

    @Override
    public String toString() {
        // Prints both counts raw, e.g. TransferProgress{transferredBytes=512,totalBytes=2048,}.
        StringBuilder ret = new StringBuilder();
        ret.append("TransferProgress{");
        ret.append("transferredBytes=").append(mTransferredBytes).append(",");
        ret.append("totalBytes=").append(mTotalBytes).append(",");
        ret.append("}");
        return ret.toString();
    }

    public long getTransferredBytes() {
        return mTransferredBytes;
    }

    public TransferProgress setTransferredBytes(long transferredBytes) {
        this.mTransferredBytes = transferredBytes;
        return this;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public TransferProgress setTotalBytes(long totalBytes) {
        this.mTotalBytes = totalBytes;
        return this;
    }
}
