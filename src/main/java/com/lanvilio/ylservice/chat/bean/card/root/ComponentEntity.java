/*
 * Base Parcelable for card components that carries one int, nature, which every subclass's parcel
 * payload starts with.
 */
package com.lanvilio.ylservice.chat.bean.card.root;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ComponentEntity implements Parcelable {
    /**
     * Int constants for nature, kept only in source; setNature accepts any int and does not check
     * it against these.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NatureType {
        int CORRECT = 0;
        int INVALID = 1;
        int ILLEGAL = 2;
    }

    protected int nature;

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nature);
    }

    public ComponentEntity() {
    }

    protected ComponentEntity(Parcel in) {
        this.nature = in.readInt();
    }
}
