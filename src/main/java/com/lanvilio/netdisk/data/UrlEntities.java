/*
 * Carries one QR code's url together with a list of UrlEntity items, and moves both through
 * Android Parcels. writeToParcel writes the url and then the list, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.lanvilio.netdisk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UrlEntities implements Parcelable {
    private String url;//一个二维码对应的url
    private List<UrlEntity> list=new ArrayList<>();//二维码图片集
    /**
     * The field initializer already made a list and the constructor makes a new one, so getList
     * starts non-null.
     */
    public UrlEntities(){
        list=new ArrayList<>();
    }

    protected UrlEntities(Parcel in) {
        this.url=in.readString();
        this.list=in.createTypedArrayList(UrlEntity.CREATOR);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when reading from a
     * Parcel.
     */
    public static final Creator<UrlEntities> CREATOR = new Creator<UrlEntities>() {
        @Override
        public UrlEntities createFromParcel(Parcel in) {
            return new UrlEntities(in);
        }

        @Override
        public UrlEntities[] newArray(int size) {
            return new UrlEntities[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<UrlEntity> getList() {
        return list;
    }

    public void setList(List<UrlEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "UrlEntities{" +
                "url='" + url + '\'' +
                ", list=" + getListStr() +
                '}';
    }
    private String getListStr(){
        // setList may store null, so toString prints "empty" rather than calling toString on null.
        if(list==null)return "empty";
        return list.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeTypedList(this.list);
    }
}
