package com.lanvilio.ylservice.chat.bean;

/**
 * 文件传输进度：已传输字节数和总字节数（查询失败时均为 -1）。
 */
public class ProgressEntity {
    private long transferredBytes;
    private long totalBytes;

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "ProgressEntity{transferredBytes=" + transferredBytes + ", totalBytes=" + totalBytes + '}';
    }
}
