/*
 * Carries proxy settings, which are type, mode, host, port and credentials, and can travel through
 * Java serialization or as a Parcelable. The Parcel constructor and writeToParcel must keep one
 * order, two ints followed by four strings. equals and hashCode cover all six fields, so two
 * configs match only when every setting matches, the password included. toString hides a non-empty
 * password.
 */
package com.lanvilio.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 代理设置数据
 */
public class ProxyConfigEntity implements Serializable, Parcelable {

    /**
     * Holds a ProxyType constant, and the default 0 is Invalid.
     */
    private int proxyType;//代理类型
    private int proxyMode;//代理模式
    private String host = "";//服务器地址
    /**
     * Unlike the other strings, port has no empty default and stays null until it is set. It is
     * held as text, so nothing here checks that it is numeric or within a range.
     */
    private String port;//端口
    private String username = "";//用户名
    private String password = "";//密码

    public ProxyConfigEntity() {
    }

    /**
     * Fields are read in the order writeToParcel writes them. A null written there comes back as
     * null, so host, username and password can be null after a round trip even though they start
     * empty.
     */
    protected ProxyConfigEntity(Parcel in) {
        proxyType = in.readInt();
        proxyMode = in.readInt();
        host = in.readString();
        port = in.readString();
        username = in.readString();
        password = in.readString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ProxyConfigEntity entity = (ProxyConfigEntity) object;

        return proxyType == entity.proxyType
                && proxyMode == entity.proxyMode
                && Objects.equals(host, entity.host)
                && Objects.equals(port, entity.port)
                && Objects.equals(username, entity.username)
                && Objects.equals(password, entity.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(proxyType, proxyMode, host, port, username, password);
    }

    public int getProxyType() {
        return proxyType;
    }

    public void setProxyType(int proxyType) {
        this.proxyType = proxyType;
    }

    public int getProxyMode() {
        return proxyMode;
    }

    public void setProxyMode(int proxyMode) {
        this.proxyMode = proxyMode;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // A null or empty password prints as nothing after "password=", and any other password
        // prints as four asterisks. The username and the other fields print as stored.
        return "ProxyConfigEntity：proxyType=" + proxyType + ", proxyMode=" + proxyMode + ", host=" + host + ", port=" + port + ", username=" + username + ", password=" + (password == null || password.isEmpty() ? "" : "****");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(proxyType);
        dest.writeInt(proxyMode);
        dest.writeString(host);
        dest.writeString(port);
        dest.writeString(username);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProxyConfigEntity> CREATOR = new Creator<ProxyConfigEntity>() {
        @Override
        public ProxyConfigEntity createFromParcel(Parcel in) {
            return new ProxyConfigEntity(in);
        }

        @Override
        public ProxyConfigEntity[] newArray(int size) {
            return new ProxyConfigEntity[size];
        }
    };

    /**
     * Source-retained values for proxyType, with Invalid matching the field default of 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProxyType {
        int Invalid = 0;
        int Http = 1;
        int Socks5 = 2;
        int Sip = 3;
    }

    /**
     * Source-retained values for proxyMode, where Invalid is 0, so a new config starts in that
     * mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProxyMode {
        int Invalid = 0;
        int Global = 1;
        int Smart = 2;
    }
}
