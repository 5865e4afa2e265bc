/*
 * Parcelable holder for a top-level url and its list of UrlEntity items. writeToParcel writes the
 * url first and the typed list second, and the Parcel constructor reads them back in that same
 * order.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UrlEntities implements Parcelable {

    public static final Parcelable.Creator<UrlEntities> CREATOR = new Parcelable.Creator<UrlEntities>() {
        public UrlEntities createFromParcel(Parcel source) {
            return new UrlEntities(source);
        }

        public UrlEntities[] newArray(int size) {
            return new UrlEntities[size];
        }
    };
    private String url;
    private List<UrlEntity> list = new ArrayList<>();

    public UrlEntities() {

    }

    /**
     * The reads must stay in the same order as writeToParcel; if a null list was written,
     * createTypedArrayList returns null here.
     */
    protected UrlEntities(Parcel in) {
        this.url = in.readString();
        this.list = in.createTypedArrayList(UrlEntity.CREATOR);
    }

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

    private String getListStr() {
        // A null list prints "empty", while an empty non-null list prints "[]".
        return list == null ? "empty" : list.toString();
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
