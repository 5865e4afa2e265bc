/*
 * Holds a web account id and password as a Parcelable value object, with equality over both fields
 * and a toString that hides the password. The Parcel constructor and writeToParcel must use the
 * same field order, id first and password second.
 */
package com.lanvilio.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 帐号信息实体数据
 */
public class AccountInfoEntity implements Parcelable {

    /**
     * Both fields start as empty strings, but the setters and the Parcel constructor can store
     * null; equals and hashCode go through Objects, so null matches null.
     */
    private String webAccountId = "";//网呼帐号
    private String webAccountPwd = "";//web登陆密码

    public AccountInfoEntity() {
    }

    /**
     * A null string written to the Parcel is read back as null and replaces the empty default.
     */
    protected AccountInfoEntity(Parcel in) {
        webAccountId = in.readString();
        webAccountPwd = in.readString();
    }

    public String getWebAccountId() {
        return webAccountId;
    }

    public void setWebAccountId(String webAccountId) {
        this.webAccountId = webAccountId;
    }

    public String getWebAccountPwd() {
        return webAccountPwd;
    }

    public void setWebAccountPwd(String webAccountPwd) {
        this.webAccountPwd = webAccountPwd;
    }

    @Override
    public String toString() {
        // A non-null password prints as four asterisks even when it is empty, and a null one
        // prints as the word null.
        return "AccountInfoEntity：webAccountId=" + webAccountId + ", webAccountPwd=" + (webAccountPwd == null ? null : "****");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webAccountId);
        dest.writeString(webAccountPwd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountInfoEntity> CREATOR = new Creator<AccountInfoEntity>() {
        @Override
        public AccountInfoEntity createFromParcel(Parcel in) {
            return new AccountInfoEntity(in);
        }

        @Override
        public AccountInfoEntity[] newArray(int size) {
            return new AccountInfoEntity[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        AccountInfoEntity entity = (AccountInfoEntity) object;

        return Objects.equals(webAccountId, entity.webAccountId) && Objects.equals(webAccountPwd, entity.webAccountPwd);
    }

    @Override
    public int hashCode() {
        return Objects.hash(webAccountId, webAccountPwd);
    }
}
