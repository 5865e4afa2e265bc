/*
 * Holds a card button: a tag, a text component and a numeric style code from ButtonType. It
 * carries these across an Android Parcel. writeToParcel and the Parcel constructor mirror each
 * other field by field after the superclass part, so the two must change together.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.InteractiveComponentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ButtonComponentEntity extends InteractiveComponentEntity implements Parcelable {
    
    private String tag;
    
    private TextComponentEntity textComponent;
    
    /**
     * 按钮类型：0：主要、默认是主要 1：缺省、默认按钮 2:danger,危险 3:frameless,无
     */
    private int buttonType;
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public TextComponentEntity getTextComponent() {
        return textComponent;
    }
    
    public void setTextComponent(TextComponentEntity textComponent) {
        this.textComponent = textComponent;
    }
    
    public int getButtonType() {
        return buttonType;
    }
    
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }
    
    /**
     * The write order is the wire format: superclass part, tag, text component, then buttonType. A
     * null text component writes a null marker, which readParcelable turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeParcelable(this.textComponent, flags);
        dest.writeInt(this.buttonType);
    }
    
    public ButtonComponentEntity() {
    }
    
    /**
     * Reads in exactly the order writeToParcel wrote, so swapping two reads would shift every
     * later value.
     */
    protected ButtonComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.textComponent = in.readParcelable(TextComponentEntity.class.getClassLoader());
        this.buttonType = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and newArray serves
     * typed-array parceling.
     */
    public static final Creator<ButtonComponentEntity> CREATOR =
        new Creator<ButtonComponentEntity>() {
            @Override
            public ButtonComponentEntity createFromParcel(Parcel source) {
                return new ButtonComponentEntity(source);
            }
            
            @Override
            public ButtonComponentEntity[] newArray(int size) {
                return new ButtonComponentEntity[size];
            }
        };
    
    /**
     * Source-only constants for buttonType. An unset field reads 0, which is PRIMARY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonType {
        int PRIMARY = 0;
        int DEFAULT = 1;
        int DANGER = 2;
        int FRAMELESS = 3;
    }
}
