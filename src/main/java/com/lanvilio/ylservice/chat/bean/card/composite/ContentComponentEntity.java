/*
 * Describes a card body made of a tag, a list of field components and one optional image, and
 * copies it through Android Parcels. The write method and the Parcel constructor use the same
 * order: superclass state, tag, fields, image. A field added to one must be added at the same
 * position in the other.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.base.FieldComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.ImageComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.util.List;

public class ContentComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;
    private List<FieldComponentEntity> fields;
    /**
     * 放置一张图片
     */
    private ImageComponentEntity extra;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<FieldComponentEntity> getFields() {
        return fields;
    }

    public void setFields(List<FieldComponentEntity> fields) {
        this.fields = fields;
    }

    public ImageComponentEntity getExtra() {
        return extra;
    }

    public void setExtra(ImageComponentEntity extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        // writeTypedList stores only the element data, not its class, so every entry is read back
        // as FieldComponentEntity through its CREATOR. A null list is read back as null.
        dest.writeTypedList(this.fields);
        dest.writeParcelable(this.extra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ContentComponentEntity() {
    }

    protected ContentComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.fields = in.createTypedArrayList(FieldComponentEntity.CREATOR);

        // writeParcelable stored the image's class name with its data, so this call needs a class
        // loader that can find it. A null image is restored as null.
        this.extra = in.readParcelable(ImageComponentEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContentComponentEntity> CREATOR = new Parcelable.Creator<ContentComponentEntity>() {
        @Override
        public ContentComponentEntity createFromParcel(Parcel source) {
            return new ContentComponentEntity(source);
        }

        @Override
        public ContentComponentEntity[] newArray(int size) {
            return new ContentComponentEntity[size];
        }
    };
}
