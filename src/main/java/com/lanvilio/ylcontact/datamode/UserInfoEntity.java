/*
 * Extends the shared contact model with a user's department, signature, mobile client code, a
 * telephone-editable flag and an int level, and makes it Parcelable. The string getters turn null
 * into "", so callers never get null even when the field holds it. isLeave is fixed to false.
 * writeToParcel and the Parcel constructor must keep the same field order after the superclass
 * data.
 */
package com.lanvilio.ylcontact.datamode;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserInfoEntity extends ContactEntity {
    /**
     * Source-only codes for which user field is being edited; the value 2 is not defined.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditType {
        int Telephone = 0; // 电话
        int Signature = 1; // 签名
        int CustomFieleType = 3; // 自定义属性
    }

    private String departmentId;
    private String departmentName;
    /**
     * Defaults to true for a new instance; a parcel round trip carries the real value as a byte.
     */
    private boolean isTelephoneEditable = true;
    private String signature;
    private String mobileCode; // 移动端协议下的手机客户端号
    /**
     * 密级
     */
    private int smLevel;

    public String getDepartmentId() {
        // Null becomes "", so this never returns null even though the field may still hold null.
        return departmentId == null ? "" : departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public boolean isTelephoneEditable() {
        return isTelephoneEditable;
    }

    public void setTelephoneEditable(boolean telephoneEditable) {
        isTelephoneEditable = telephoneEditable;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMobileCode() {
        return mobileCode == null ? "" : mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public int getSmLevel() {
        return smLevel;
    }

    public void setSmLevel(int smLevel) {
        this.smLevel = smLevel;
    }

    @Override
    public boolean isLeave() {
        // 自己永远都不处于离职状态
        return false;
    }

    public UserInfoEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.signature);
        dest.writeString(this.mobileCode);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isTelephoneEditable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.smLevel);
    }

    protected UserInfoEntity(Parcel in) {
        // A read order that differs from writeToParcel shifts every later value. Null strings come
        // back as null, and the getters then map them to "".
        super(in);
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.signature = in.readString();
        this.mobileCode = in.readString();
        this.isTelephoneEditable = in.readByte() != 0;
        this.smLevel = in.readInt();
    }

    public static final Parcelable.Creator<UserInfoEntity> CREATOR = new Parcelable.Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
