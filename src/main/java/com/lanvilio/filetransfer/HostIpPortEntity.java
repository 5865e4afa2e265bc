/*
 * Carries one host address and port between components as a Parcelable, written and read as a
 * string followed by an int.
 */
package com.lanvilio.filetransfer;

import android.os.Parcel;
import android.os.Parcelable;

public class HostIpPortEntity implements Parcelable {

    String localIp;
    int port;

    /**
     * Reads fields in the same order writeToParcel writes them, localIp then port; changing one
     * order without the other misreads the parcel.
     */
    protected HostIpPortEntity(Parcel in) {
        localIp = in.readString();
        port = in.readInt();
    }

    public static final Creator<HostIpPortEntity> CREATOR = new Creator<HostIpPortEntity>() {
        @Override
        public HostIpPortEntity createFromParcel(Parcel in) {
            return new HostIpPortEntity(in);
        }

        @Override
        public HostIpPortEntity[] newArray(int size) {
            return new HostIpPortEntity[size];
        }
    };

    /**
     * Empty constructor for building an entity and filling it through the setters; port stays 0
     * until it is set.
     */
    public HostIpPortEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(localIp);
        parcel.writeInt(port);
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "HostIpPortEntity{" +
                "localIp='" + localIp + '\'' +
                ", port=" + port +
                '}';
    }
}
