/*
 * Login authentication strings that can be packed into an Android Parcel. writeToParcel writes the
 * five strings in a fixed order. Both the Parcel constructor used by CREATOR and readFromParcel
 * read them back in that same order. String getters turn null into "", while the Parcel round trip
 * keeps nulls as null.
 */
package com.lanvilio.ylservice.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

//登录认证信息
public class LoginAuthInfoModel implements Parcelable {
    public static final String THIRD_PARTY = "THIRD_PARTY";
    //uid user uid for third party
    private String Principle;
    //isv id隔离属性
    private String realm;
    //认证类型属性（第三方登录认证字段）
    private String type;
    //加密算法字段
    private String algorithm;
    //smpp服务登录凭证
    private String credential;

    public String getPrinciple() {
        return Principle == null ? "" : Principle;
    }

    public void setPrinciple(String principle) {
        Principle = principle;
    }

    public String getRealm() {
        return realm == null ? "" : realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlgorithm() {
        return algorithm == null ? "" : algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getCredential() {
        return credential == null ? "" : credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    @Override
    public String toString() {
        return "LoginAuthInfoModel{" +
                "Principle='" + Principle + '\'' +
                ", realm='" + realm + '\'' +
                ", type='" + type + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", credential='" + credential + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. Adding, removing or reordering a field must be mirrored
        // in readFromParcel and the Parcel constructor, or values land in the wrong fields.
        dest.writeString(this.Principle);
        dest.writeString(this.realm);
        dest.writeString(this.type);
        dest.writeString(this.algorithm);
        dest.writeString(this.credential);
    }

    /**
     * Refills an existing object from a Parcel positioned at data written by writeToParcel,
     * reading the same five strings in the same order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.Principle = source.readString();
        this.realm = source.readString();
        this.type = source.readString();
        this.algorithm = source.readString();
        this.credential = source.readString();
    }

    public LoginAuthInfoModel() {
    }

    protected LoginAuthInfoModel(Parcel in) {
        this.Principle = in.readString();
        this.realm = in.readString();
        this.type = in.readString();
        this.algorithm = in.readString();
        this.credential = in.readString();
    }

    /**
     * Parcelable needs this to rebuild objects; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<LoginAuthInfoModel> CREATOR = new Creator<LoginAuthInfoModel>() {
        @Override
        public LoginAuthInfoModel createFromParcel(Parcel source) {
            return new LoginAuthInfoModel(source);
        }

        @Override
        public LoginAuthInfoModel[] newArray(int size) {
            return new LoginAuthInfoModel[size];
        }
    };
}
