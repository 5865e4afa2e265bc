/*
 * Bundles a network name and passphrase with a local address, a port and a list of host entries,
 * so they can travel as one Parcelable. Each HostIpPortEntity in the list is written by its own
 * writeToParcel and rebuilt through its CREATOR, so the field orders of both classes must stay in
 * step.
 */
package com.lanvilio.filetransfer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WifiInfoEntity implements Parcelable {
    String ssid;
    String passphrase;
    String localIp;
    int port;
    List<HostIpPortEntity> ipList;

    /**
     * The read order mirrors writeToParcel exactly: ssid, passphrase, localIp, port, then the
     * typed list.
     */
    protected WifiInfoEntity(Parcel in) {
        ssid = in.readString();
        passphrase = in.readString();
        localIp = in.readString();
        port = in.readInt();
        ipList = in.createTypedArrayList(HostIpPortEntity.CREATOR);
    }

    public static final Creator<WifiInfoEntity> CREATOR = new Creator<WifiInfoEntity>() {
        @Override
        public WifiInfoEntity createFromParcel(Parcel in) {
            return new WifiInfoEntity(in);
        }

        @Override
        public WifiInfoEntity[] newArray(int size) {
            return new WifiInfoEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ssid);
        parcel.writeString(passphrase);
        parcel.writeString(localIp);
        parcel.writeInt(port);
        // A null ipList is written as a marker and comes back as null rather than as an empty
        // list.
        parcel.writeTypedList(ipList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-argument constructor for filling fields through the setters; ipList stays null until
     * setIpList is called.
     */
    public WifiInfoEntity() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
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

    /**
     * Returns the stored list itself, so changes the caller makes to it affect this entity.
     */
    public List<HostIpPortEntity> getIpList() {
        return ipList;
    }

    public void setIpList(List<HostIpPortEntity> ipList) {
        this.ipList = ipList;
    }

    @Override
    public String toString() {
        return "WifiInfoEntity{" +
                "ssid='" + ssid + '\'' +
                ", passphrase='" + passphrase + '\'' +
                ", localIp='" + localIp + '\'' +
                ", port=" + port +
                ", ipList=" + ipList +
                '}';
    }
}
