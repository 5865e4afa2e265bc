/*
 * Parcelable record of one device entry: type, status, login sequence and time, client version and
 * address, token, imei, model, i18n, and a JSON string under the key "extends". UserStatusMapper
 * reads it field by field. getExtend hands out that JSON only as a parsed LoginDeviceInfo, but
 * writeToParcel still carries the raw string. The parcel layout is seven ints, then one long, then
 * five strings.
 */
package com.zalmevel.app.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevel.app.util.cache.GsonUtil;

public class DevInfo implements Parcelable {
    private int dev;
    private int status;
    private int condid;
    private int active_time;
    private int loginseq;
    private int logintime;
    private int client_version;
    private long client_ip;
    private String token;
    private String imei;
    /**
     * The JSON key "extends" is a Java keyword, so the field uses another name and the annotation
     * maps the key to it.
     */
    @SerializedName("extends")
    private String extend;
    private String model;
    private String i18n;

    public DevInfo() {
    }

    /**
     * Delegates to readFromParcel, so the read order lives in one place and only has to match
     * writeToParcel.
     */
    protected DevInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        dev = in.readInt();
        status = in.readInt();
        condid = in.readInt();
        active_time = in.readInt();
        loginseq = in.readInt();
        logintime = in.readInt();
        client_version = in.readInt();
        // client_ip is a long. This readLong must pair with the writeLong below, or every string
        // after it would be misread.
        client_ip = in.readLong();
        token = in.readString();
        imei = in.readString();
        extend = in.readString();
        model = in.readString();
        i18n = in.readString();
    }

    /**
     * Only dev, imei and model have setters. In this class, readFromParcel is the only method that
     * assigns the other fields.
     */
    public void setDev(int dev) {
        this.dev = dev;
    }
    public String getImei() {
        return imei;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }

    public int getDev() {
        return dev;
    }

    public int getStatus() {
        return status;
    }

    public int getCondid() {
        return condid;
    }

    public int getActive_time() {
        return active_time;
    }

    public int getLoginseq() {
        return loginseq;
    }

    public int getLogintime() {
        return logintime;
    }

    public int getClient_version() {
        return client_version;
    }

    public long getClient_ip() {
        return client_ip;
    }

    public String getToken() {
        return token;
    }

    /**
     * Parses a new object on every call. Empty text gives null. A parse exception is printed, not
     * rethrown, and also gives null.
     */
    public LoginDeviceInfo getExtend() {
        if (!TextUtils.isEmpty(extend)) {
            try {
                return GsonUtil.getObject(extend, LoginDeviceInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as readFromParcel; changing one without the other shifts every later field.
        parcel.writeInt(dev);
        parcel.writeInt(status);
        parcel.writeInt(condid);
        parcel.writeInt(active_time);
        parcel.writeInt(loginseq);
        parcel.writeInt(logintime);
        parcel.writeInt(client_version);
        parcel.writeLong(client_ip);
        parcel.writeString(token);
        parcel.writeString(imei);
        parcel.writeString(extend);
        parcel.writeString(model);
        parcel.writeString(i18n);
    }

    public static final Creator<DevInfo> CREATOR = new Creator<DevInfo>() {
        @Override
        public DevInfo createFromParcel(Parcel in) {
            return new DevInfo(in);
        }

        @Override
        public DevInfo[] newArray(int size) {
            return new DevInfo[size];
        }
    };
}
