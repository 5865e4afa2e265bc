/*
 * Holds a list of interactive card components, a tag and an int layout mode, and moves them across
 * Android Parcels. writeToParcel and the Parcel constructor must stay in the same order:
 * superclass state first, then tag, the action list and the layout int. Any new field must be
 * added at the same position in both.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.InteractiveComponentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ActionComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;
    private List<InteractiveComponentEntity> actions;
    private int layoutType;

    @LayoutType
    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(@LayoutType int layoutType) {
        this.layoutType = layoutType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<InteractiveComponentEntity> getActions() {
        return actions;
    }

    public void setActions(List<InteractiveComponentEntity> actions) {
        this.actions = actions;
    }

    /**
     * Source-retained int codes for the layout mode. They only guide compile-time checks on the
     * getter and setter, so any int can still be stored and parcelled unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutType {
        int DEFAULT = 0;
        int BISECTED = 1;
        int TRISECTION = 2;
        int FLOW = 3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        // writeList stores each element with its type, so readList below can rebuild each entry
        // with the InteractiveComponentEntity class loader.
        dest.writeList(this.actions);
        dest.writeInt(this.layoutType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActionComponentEntity() {
    }

    protected ActionComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        // The list is created first because readList only fills an existing list. A null list
        // written earlier comes back as an empty list rather than null.
        this.actions = new ArrayList<>();
        in.readList(this.actions, InteractiveComponentEntity.class.getClassLoader());
        this.layoutType = in.readInt();
    }

    public static final Parcelable.Creator<ActionComponentEntity> CREATOR = new Parcelable.Creator<ActionComponentEntity>() {
        @Override
        public ActionComponentEntity createFromParcel(Parcel source) {
            return new ActionComponentEntity(source);
        }

        @Override
        public ActionComponentEntity[] newArray(int size) {
            return new ActionComponentEntity[size];
        }
    };
}
