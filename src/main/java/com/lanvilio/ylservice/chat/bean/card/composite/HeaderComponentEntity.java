/*
 * Models a card header with a tag, a title text component and an int colour theme, and serialises
 * them through Android Parcels. Superclass state is written first, then tag, title and theme. The
 * Parcel constructor reads them back in exactly that order, so the two must change together.
 */
package com.lanvilio.ylservice.chat.bean.card.composite;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.base.TextComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HeaderComponentEntity extends ComponentEntity implements Parcelable {
    private String tag;
    private TextComponentEntity title;
    private int theme;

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

    @ThemeType
    public int getTheme() {
        return theme;
    }

    public void setTheme(@ThemeType int theme) {
        this.theme = theme;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        // writeParcelable records the title's class name ahead of its data, which lets
        // readParcelable in the constructor rebuild it. A null title stays null.
        dest.writeParcelable(this.title, flags);
        dest.writeInt(this.theme);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HeaderComponentEntity() {
    }

    protected HeaderComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.title = in.readParcelable(TextComponentEntity.class.getClassLoader());
        this.theme = in.readInt();
    }

    public static final Parcelable.Creator<HeaderComponentEntity> CREATOR = new Parcelable.Creator<HeaderComponentEntity>() {
        @Override
        public HeaderComponentEntity createFromParcel(Parcel source) {
            return new HeaderComponentEntity(source);
        }

        @Override
        public HeaderComponentEntity[] newArray(int size) {
            return new HeaderComponentEntity[size];
        }
    };

    /**
     * Source-retained theme codes from 0 to 9. The annotation only guides compile-time checks on
     * getTheme and setTheme, so out-of-range ints are still stored and parcelled as they are.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThemeType {
        int DEFAULT = 0;
        int MAIN = 1;
        int GREEN = 2;
        int PINK = 3;
        int ORANGE = 4;
        int GOLD = 5;
        int RED = 6;
        int PURPLE = 7;
        int GRAY = 8;
        int BLUE = 9;
    }

}
