/*
 * Holds a tag, a short flag and a text component, and parcels them for passing between Android
 * components.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

public class FieldComponentEntity extends ComponentEntity implements Parcelable {
    
    private String tag;
    
    private boolean isShort;
    
    private TextComponentEntity text;
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public boolean isShort() {
        return isShort;
    }
    
    public void setShort(boolean aShort) {
        isShort = aShort;
    }
    
    public TextComponentEntity getText() {
        return text;
    }
    
    public void setText(TextComponentEntity text) {
        this.text = text;
    }
    
    /**
     * Writes the superclass part, tag, flag byte, then the text component; the constructor reads
     * this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isShort ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.text, flags);
    }
    
    public FieldComponentEntity() {
    
    }
    
    protected FieldComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        // Any nonzero byte reads as true, so only 0 restores false.
        this.isShort = in.readByte() != 0;
        this.text = in.readParcelable(TextComponentEntity.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<FieldComponentEntity> CREATOR =
        new Creator<FieldComponentEntity>() {
            @Override
            public FieldComponentEntity createFromParcel(Parcel source) {
                return new FieldComponentEntity(source);
            }
            
            @Override
            public FieldComponentEntity[] newArray(int size) {
                return new FieldComponentEntity[size];
            }
        };
}
