/*
 * Carries a tag, a content string, a list of image entries and a map from string keys to URL
 * components, and moves them across Android Parcels. The list and map start empty so the add and
 * put helpers work right after construction, though the setters can replace them. The map is
 * written by hand as a count followed by key and value pairs. The Parcel constructor reads it back
 * the same way, after the superclass state, tag, content and list.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.card.base.UrlComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkDownComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;
    private String content;
    private List<ImageInfoEntity> imageInfoEntityList = new ArrayList<>();
    private Map<String, UrlComponentEntity> urlComponentEntityMap = new HashMap<>();

    public MarkDownComponentEntity() {

    }

    protected MarkDownComponentEntity(Parcel in) {
        super(in);
        tag = in.readString();
        content = in.readString();
        // createTypedArrayList returns null when a null list was written, so the list is not
        // guaranteed non-null after unparcelling.
        imageInfoEntityList = in.createTypedArrayList(ImageInfoEntity.CREATOR);
        int size = in.readInt();
        // Sized from the count read just before. For example, a map written with 2 entries gives a
        // count of 2 followed by key1, url1, key2, url2, which the loop consumes in two passes.
        urlComponentEntityMap = new HashMap<String, UrlComponentEntity>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            UrlComponentEntity value = in.readParcelable(UrlComponentEntity.class.getClassLoader());
            urlComponentEntityMap.put(key, value);
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageInfoEntity> getImageInfoEntityList() {
        return imageInfoEntityList;
    }

    public void setImageInfoEntityList(List<ImageInfoEntity> imageInfoEntityList) {
        this.imageInfoEntityList = imageInfoEntityList;
    }

    public void addImageInfoEntity(ImageInfoEntity imageInfoEntity) {
        this.imageInfoEntityList.add(imageInfoEntity);
    }

    public Map<String, UrlComponentEntity> getUrlComponentEntityMap() {
        return urlComponentEntityMap;
    }

    public void setUrlComponentEntityMap(Map<String, UrlComponentEntity> urlComponentEntityMap) {
        this.urlComponentEntityMap = urlComponentEntityMap;
    }

    /**
     * A repeated key replaces the earlier component, as Map.put does.
     */
    public void putUrlComponentEntity(String url, UrlComponentEntity urlComponentEntity) {
        this.urlComponentEntityMap.put(url, urlComponentEntity);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeString(this.content);
        dest.writeTypedList(this.imageInfoEntityList);

        // The count goes before the entries so the reader knows how many pairs follow. This line
        // needs a non-null map.
        dest.writeInt(this.urlComponentEntityMap.size());
        for (Map.Entry<String, UrlComponentEntity> entry : this.urlComponentEntityMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarkDownComponentEntity> CREATOR = new Creator<MarkDownComponentEntity>() {
        @Override
        public MarkDownComponentEntity createFromParcel(Parcel source) {
            return new MarkDownComponentEntity(source);
        }

        @Override
        public MarkDownComponentEntity[] newArray(int size) {
            return new MarkDownComponentEntity[size];
        }
    };
}
