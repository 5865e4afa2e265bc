/*
 * Mutable pair of int status and retry values, both 0 by default, with chaining setters and a
 * toString like UploadResponse{status=0,retry=0,}.
 */
package com.lanvilio.aqua.ytms;

public final class UploadResponse {

    private int mStatus;
    private int mRetry;

    public UploadResponse() {
        super();
        mStatus = 0;
        mRetry = 0;
    }

    /**
     * Stores both ints unchecked, so negative values are kept; a default 0 looks the same as a
     * real 0.
     */
    public UploadResponse(int status, int retry) {
        super();
        this.mStatus = status;
        this.mRetry = retry;
    }

    @Override
    public String toString() {
        return "UploadResponse{" +
        "status=" + mStatus + "," +
        "retry=" + mRetry + "," +
        "}";
    }

    public int getStatus() {
        return mStatus;
    }
    public UploadResponse setStatus(int status) {
        this.mStatus = status;
        return this;
    }

    public int getRetry() {
        return mRetry;
    }
    public UploadResponse setRetry(int retry) {
        this.mRetry = retry;
        return this;
    }
}
