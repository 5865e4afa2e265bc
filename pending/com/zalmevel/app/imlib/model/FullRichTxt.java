/*
 * Parcelable pair of a RangeTxt and a RangeImg. Both are public fields and either may be null,
 * since writeParcelable and readParcelable carry null through. They are always written and read in
 * the same order, text before image.
 */
package com.zalmevel.app.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图文混排中的全文
 *
 */

public class FullRichTxt implements Parcelable {
    public RangeTxt rTxt;
    public RangeImg rImg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rTxt, flags);
        dest.writeParcelable(this.rImg, flags);
    }

    /**
     * Duplicates the Parcel constructor; keep both in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.rTxt = source.readParcelable(RangeTxt.class.getClassLoader());
        this.rImg = source.readParcelable(RangeImg.class.getClassLoader());
    }

    public FullRichTxt() {
    }

    protected FullRichTxt(Parcel in) {
        this.rTxt = in.readParcelable(RangeTxt.class.getClassLoader());
        this.rImg = in.readParcelable(RangeImg.class.getClassLoader());
    }

    public static final Parcelable.Creator<FullRichTxt> CREATOR = new Parcelable.Creator<FullRichTxt>() {
        @Override
        public FullRichTxt createFromParcel(Parcel source) {
            return new FullRichTxt(source);
        }

        @Override
        public FullRichTxt[] newArray(int size) {
            return new FullRichTxt[size];
        }
    };
}
