/*
 * Mutable holder for one device's client id, MAC, name, version and type, with value equality over
 * all five fields. Setters accept null, and equals and hashCode go through Objects helpers, so
 * null fields compare equal to null. DeviceType lists the int codes meant for type, but setType
 * stores any int.
 */
package com.lanvilio.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class DeviceInfoEntity {

    private String mClientId;//当前设备在账户中心生成的唯一标识
    private String mMac;
    private String mName;
    private String mVersion;
    private int type;

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceInfoEntity{" +
                "mClientId='" + mClientId + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mName='" + mName + '\'' +
                ", mVersion='" + mVersion + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain DeviceInfoEntity, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfoEntity that = (DeviceInfoEntity) o;
        return type == that.type && Objects.equals(mClientId, that.mClientId) && Objects.equals(mMac, that.mMac) && Objects.equals(mName, that.mName) && Objects.equals(mVersion, that.mVersion);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entities hash alike; changing a
        // field while the entity sits in a HashSet or HashMap leaves it filed under its old hash.
        return Objects.hash(mClientId, mMac, mName, mVersion, type);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
        int Other = 0;
        int Pc = 1;
        int Phone = 2;
        int Mobile = 3;
    }
}
