package com.lanvilio.base.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A business result code and its message; 900200 is success.
 */
public class BizCodeModel implements Parcelable, Serializable {
    private int bizCode;
    private String msg;

    public BizCodeModel() {
    }

    public BizCodeModel(int bizCode, String msg) {
        this.bizCode = bizCode;
        this.msg = msg;
    }

    protected BizCodeModel(Parcel in) {
        bizCode = in.readInt();
        msg = in.readString();
    }

    public static BizCodeModel create(int bizCode) {
        return new BizCodeModel(bizCode, null);
    }

    public static BizCodeModel create(int bizCode, String msg) {
        return new BizCodeModel(bizCode, msg);
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bizCode);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BizCodeModel> CREATOR = new Creator<BizCodeModel>() {
        @Override
        public BizCodeModel createFromParcel(Parcel in) {
            return new BizCodeModel(in);
        }

        @Override
        public BizCodeModel[] newArray(int size) {
            return new BizCodeModel[size];
        }
    };

    @Override
    public String toString() {
        return "BizCodeModel{bizCode=" + bizCode + ", msg='" + msg + "'}";
    }
}
