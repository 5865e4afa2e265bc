/*
 * Holds a tag plus two link strings, url and androidUrl, and parcels them as three strings after
 * the superclass part. EventComponentEntity holds one directly, and TextComponentEntity keeps them
 * by name in its map.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

public class UrlComponentEntity extends ComponentEntity implements Parcelable {
    
    private String tag;
    
    private String url;
    
    private String androidUrl;
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getAndroidUrl() {
        return androidUrl;
    }
    
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
    
    /**
     * Any of the three strings may be null; writeString records that, and readString returns null
     * for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeString(this.url);
        dest.writeString(this.androidUrl);
    }
    
    public UrlComponentEntity() {
    }
    
    /**
     * Reads tag, url and androidUrl in write order. All three are strings, so a misordered read
     * would swap values silently.
     */
    protected UrlComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.url = in.readString();
        this.androidUrl = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<UrlComponentEntity> CREATOR =
        new Creator<UrlComponentEntity>() {
            @Override
            public UrlComponentEntity createFromParcel(Parcel source) {
                return new UrlComponentEntity(source);
            }
            
            @Override
            public UrlComponentEntity[] newArray(int size) {
                return new UrlComponentEntity[size];
            }
        };
}
