/*
 * Groups a tag with a mixed list of card components and moves them across Android Parcels. It
 * writes superclass state, then the tag, then the list, and reads them back in that order.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.util.ArrayList;
import java.util.List;

public class NoteComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;
    private List<ComponentEntity> elements;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ComponentEntity> getElements() {
        return elements;
    }

    public void setElements(List<ComponentEntity> elements) {
        this.elements = elements;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        // writeList stores each element's class name with it, so readList can rebuild the concrete
        // ComponentEntity subclass of every entry in the mixed list.
        dest.writeList(this.elements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NoteComponentEntity() {
    }

    protected NoteComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        // readList fills a list it is given. A null list written above is restored as an empty
        // list.
        this.elements = new ArrayList<ComponentEntity>();
        in.readList(this.elements, ComponentEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoteComponentEntity> CREATOR = new Parcelable.Creator<NoteComponentEntity>() {
        @Override
        public NoteComponentEntity createFromParcel(Parcel source) {
            return new NoteComponentEntity(source);
        }

        @Override
        public NoteComponentEntity[] newArray(int size) {
            return new NoteComponentEntity[size];
        }
    };
}
