/*
 * Carries registration details between Android components as a Parcelable: a URL string, whether a
 * mobile number is required, and whether an email is required. writeToParcel stores the URL first,
 * then each flag as one byte (1 or 0). The protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order and turns any nonzero byte into true.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterInfoModel implements com.lanvilio.ylservice.model.IModel, Parcelable {
    private String registerUrl;
    private boolean needMobile;
    private boolean needEmail;

    public RegisterInfoModel() {
    }

    /**
     * The read order must mirror writeToParcel: the string first, then needMobile, then needEmail.
     * Swapping the two byte reads would silently exchange the two flags.
     */
    protected RegisterInfoModel(Parcel in) {
        registerUrl = in.readString();
        needMobile = in.readByte() != 0;
        needEmail = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registerUrl);
        dest.writeByte((byte) (needMobile ? 1 : 0));
        dest.writeByte((byte) (needEmail ? 1 : 0));
    }

    /**
     * newArray only allocates an array of nulls of the given size; createFromParcel does the
     * actual decoding.
     */
    public static final Creator<RegisterInfoModel> CREATOR = new Creator<RegisterInfoModel>() {
        @Override
        public RegisterInfoModel createFromParcel(Parcel in) {
            return new RegisterInfoModel(in);
        }

        @Override
        public RegisterInfoModel[] newArray(int size) {
            return new RegisterInfoModel[size];
        }
    };

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public boolean isNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(boolean needMobile) {
        this.needMobile = needMobile;
    }

    public boolean isNeedEmail() {
        return needEmail;
    }

    public void setNeedEmail(boolean needEmail) {
        this.needEmail = needEmail;
    }
}
