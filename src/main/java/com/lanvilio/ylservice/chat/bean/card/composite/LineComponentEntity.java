/*
 * Adds only a tag string to the base component state, writes it to a Parcel after the superclass
 * data, and reads it back in the same order.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

public class LineComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LineComponentEntity() {
    }

    /**
     * super(in) must run first because the superclass wrote its fields before the tag. Reading the
     * tag first would shift every value that follows.
     */
    protected LineComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<LineComponentEntity> CREATOR = new Parcelable.Creator<LineComponentEntity>() {
        @Override
        public LineComponentEntity createFromParcel(Parcel source) {
            return new LineComponentEntity(source);
        }

        @Override
        public LineComponentEntity[] newArray(int size) {
            return new LineComponentEntity[size];
        }
    };
}
