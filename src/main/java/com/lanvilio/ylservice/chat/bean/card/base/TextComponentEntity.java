/*
 * Holds card text: a tag, a content type from ContentType, the text itself, a line count, and a
 * map from names to URL components. putUrlComponentEntity adds to that map. Parceling writes the
 * map as a count followed by key and value pairs, and the Parcel constructor rebuilds it into a
 * new HashMap.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class TextComponentEntity extends ComponentEntity implements Parcelable {
    
    private String tag;
    
    /**
     * 正文类型：0：普通文本 1：markdown
     */
    private int type;
    
    private String content;
    
    private int lines;
    
    /**
     * Starts empty, so a fresh instance can take putUrlComponentEntity calls and be parceled
     * without first calling the setter.
     */
    private Map<String, UrlComponentEntity> urlComponentEntityMap = new HashMap<>();
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public int getLines() {
        return lines;
    }
    
    public void setLines(int lines) {
        this.lines = lines;
    }
    
    /**
     * Returns the live map, not a copy, so edits made through it appear in later parceling.
     */
    public Map<String, UrlComponentEntity> getUrlComponentEntityMap() {
        return urlComponentEntityMap;
    }
    
    public void setUrlComponentEntityMap(
        Map<String, UrlComponentEntity> urlComponentEntityMap) {
        this.urlComponentEntityMap = urlComponentEntityMap;
    }
    
    /**
     * Putting a name that is already present replaces its earlier URL component.
     */
    public void putUrlComponentEntity(String name, UrlComponentEntity urlComponent) {
        urlComponentEntityMap.put(name, urlComponent);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.lines);
        // Example: a two-entry map writes 2, then key, value, key, value. The order is whatever
        // HashMap iteration gives, which does not matter because the reader puts entries back by
        // key.
        dest.writeInt(urlComponentEntityMap.size());
        for (Map.Entry<String, UrlComponentEntity> entry : urlComponentEntityMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        
    }
    
    public TextComponentEntity() {
    }
    
    protected TextComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.type = in.readInt();
        this.content = in.readString();
        this.lines = in.readInt();
        
        // The count tells how many key and value pairs follow and also sizes the new HashMap; a
        // count of 0 leaves the map empty.
        int size = in.readInt();
        this.urlComponentEntityMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            UrlComponentEntity value =
                in.readParcelable(UrlComponentEntity.class.getClassLoader());
            urlComponentEntityMap.put(key, value);
        }
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<TextComponentEntity> CREATOR =
        new Creator<TextComponentEntity>() {
            @Override
            public TextComponentEntity createFromParcel(Parcel source) {
                return new TextComponentEntity(source);
            }
            
            @Override
            public TextComponentEntity[] newArray(int size) {
                return new TextComponentEntity[size];
            }
        };
    
    /**
     * Source-only constants for type. An unset type reads 0, which is PLAIN.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int PLAIN = 0;
        int MARKDOWN = 1;
    }
}
