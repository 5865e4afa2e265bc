/*
 * Carries the state of one file transfer (a status code, local and remote locations, and total and
 * transferred byte counts) and lets Android pass it between components as a Parcel. The Parcel
 * constructor and writeToParcel must handle the five fields in the same order and with the same
 * types. isTransferFailed reads only the status code.
 */
package com.lanvilio.ylweb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpFileEntity implements Parcelable {
    private int transferStatus;
    private String localUrl;
    private String remoteUrl;
    private long totalBytes;
    private long transferredBytes;

    public HttpFileEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, two Strings, then two longs.
     * Reordering either side shifts every later field.
     */
    protected HttpFileEntity(Parcel in) {
        transferStatus = in.readInt();
        localUrl = in.readString();
        remoteUrl = in.readString();
        totalBytes = in.readLong();
        transferredBytes = in.readLong();
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transferStatus);
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeLong(totalBytes);
        dest.writeLong(transferredBytes);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<HttpFileEntity> CREATOR = new Creator<HttpFileEntity>() {
        @Override
        public HttpFileEntity createFromParcel(Parcel in) {
            return new HttpFileEntity(in);
        }

        @Override
        public HttpFileEntity[] newArray(int size) {
            return new HttpFileEntity[size];
        }
    };

    /**
     * Only status codes 3 and 4 count as failure; any other value, including the default 0 of a
     * new object, returns false.
     */
    public boolean isTransferFailed() {
        return transferStatus == 3
                || transferStatus == 4;
    }
}
