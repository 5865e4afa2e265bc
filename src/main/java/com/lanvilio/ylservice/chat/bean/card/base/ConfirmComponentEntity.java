/*
 * Groups a tag with a title and a content text component, and parcels them for passing between
 * Android components. EventComponentEntity carries one of these as its confirm component.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

public class ConfirmComponentEntity extends ComponentEntity implements Parcelable {
    
    private String tag;
    
    private TextComponentEntity title;
    
    private TextComponentEntity content;
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public TextComponentEntity getTitle() {
        return title;
    }
    
    public void setTitle(TextComponentEntity title) {
        this.title = title;
    }
    
    public TextComponentEntity getContent() {
        return content;
    }
    
    public void setContent(TextComponentEntity content) {
        this.content = content;
    }
    
    /**
     * Writes the superclass part, then tag, title and content. Title and content are both
     * TextComponentEntity, so reading them in the wrong order would not fail; it would silently
     * exchange them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.content, flags);
    }
    
    public ConfirmComponentEntity() {
    
    }
    
    /**
     * Either text component comes back null when null was written.
     */
    protected ConfirmComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.title = in.readParcelable(TextComponentEntity.class.getClassLoader());
        this.content = in.readParcelable(TextComponentEntity.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<ConfirmComponentEntity> CREATOR =
        new Creator<ConfirmComponentEntity>() {
            @Override
            public ConfirmComponentEntity createFromParcel(Parcel source) {
                return new ConfirmComponentEntity(source);
            }
            
            @Override
            public ConfirmComponentEntity[] newArray(int size) {
                return new ConfirmComponentEntity[size];
            }
        };
}
