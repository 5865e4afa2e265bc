/*
 * Carries a set of public configuration values across a Parcel: strings, two ints, three string
 * lists and a string-to-string map. writeToParcel fixes the field order, and readFromParcel and
 * the Parcel constructor repeat it field for field. Adding a field therefore means editing all
 * three at the same position. The map is written last because its length varies with its entry
 * count.
 */
package com.zalmevel.app.businesskit.module.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityConfigItem implements Parcelable {

    public String unread_count;

    public int func;

    public List<String> groupType;

    public String icon;

    public String linkUrl;

    public String menuName;

    public String menuNameI18n;

    public List<String> moduleType;

    public int openMode;

    public List<String> singleSessionType;

    public Map<String, String> apiParams;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // String lists go out with writeStringList and come back through createStringArrayList. A
        // list that was null on the way out is null again after reading.
        dest.writeString(this.unread_count);
        dest.writeInt(this.func);
        dest.writeStringList(this.groupType);
        dest.writeString(this.icon);
        dest.writeString(this.linkUrl);
        dest.writeString(this.menuName);
        dest.writeString(this.menuNameI18n);
        dest.writeStringList(this.moduleType);
        dest.writeInt(this.openMode);
        dest.writeStringList(this.singleSessionType);
        // A null apiParams is written as an empty map. It goes out as a
        // count, then alternating key and value strings. For example, two entries give 2, k1, v1,
        // k2, v2.
        if (this.apiParams == null) {
            dest.writeInt(0);
            // This early return only works because the map is the last value written. A field
            // appended after the map would be skipped whenever apiParams is null.
            return;
        }
        dest.writeInt(this.apiParams.size());
        for (Map.Entry<String, String> entry : this.apiParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Overwrites every field of this instance from the parcel, in the order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.unread_count = source.readString();
        this.func = source.readInt();
        this.groupType = source.createStringArrayList();
        this.icon = source.readString();
        this.linkUrl = source.readString();
        this.menuName = source.readString();
        this.menuNameI18n = source.readString();
        this.moduleType = source.createStringArrayList();
        this.openMode = source.readInt();
        this.singleSessionType = source.createStringArrayList();
        int size = source.readInt();
        // The read side always builds a HashMap, so a null apiParams written out comes back as an
        // empty map, not null. For a count of 0 the loop never runs. Keys come from a written map,
        // so each put adds a new entry.
        this.apiParams = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            this.apiParams.put(key, value);
        }
    }

    public EntityConfigItem() {
    }

    /**
     * CREATOR uses this constructor; it performs the same reads as readFromParcel on a new
     * instance.
     */
    protected EntityConfigItem(Parcel in) {
        this.unread_count = in.readString();
        this.func = in.readInt();
        this.groupType = in.createStringArrayList();
        this.icon = in.readString();
        this.linkUrl = in.readString();
        this.menuName = in.readString();
        this.menuNameI18n = in.readString();
        this.moduleType = in.createStringArrayList();
        this.openMode = in.readInt();
        this.singleSessionType = in.createStringArrayList();
        int size = in.readInt();
        this.apiParams = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.apiParams.put(key, value);
        }
    }

    public static final Parcelable.Creator<EntityConfigItem> CREATOR = new Parcelable.Creator<EntityConfigItem>() {
        @Override
        public EntityConfigItem createFromParcel(Parcel source) {
            return new EntityConfigItem(source);
        }

        @Override
        public EntityConfigItem[] newArray(int size) {
            return new EntityConfigItem[size];
        }
    };
}
