/*
 * Top-level card made of a header, a list of child components, preview text, a keyword, a link and
 * a forwardable flag. It is Parcelable on top of ComponentEntity. writeToParcel writes the
 * superclass state first and then the card's own fields, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point the framework uses to rebuild a card.
 */
package com.lanvilio.ylservice.chat.bean.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.base.UrlComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.HeaderComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.util.ArrayList;
import java.util.List;

public class CardEntity extends ComponentEntity implements Parcelable {
    /**
     * True for cards made with the no-argument constructor; when unparceled, the written value
     * replaces it.
     */
    private boolean isForwardable = true;
    private HeaderComponentEntity header;
    /**
     * The setter allows null, but the Parcel constructor always assigns a fresh ArrayList, so a
     * card rebuilt from a Parcel has a list here.
     */
    private List<ComponentEntity> elements;
    private String preview;
    private String keyword;
    private UrlComponentEntity href;

    public HeaderComponentEntity getHeader() {
        return header;
    }

    public void setHeader(HeaderComponentEntity header) {
        this.header = header;
    }

    public List<ComponentEntity> getElements() {
        return elements;
    }

    public void setElements(List<ComponentEntity> elements) {
        this.elements = elements;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public UrlComponentEntity getHref() {
        return href;
    }

    public void setHref(UrlComponentEntity href) {
        this.href = href;
    }

    public boolean isForwardable() {
        return isForwardable;
    }

    public void setForwardable(boolean forwardable) {
        isForwardable = forwardable;
    }

    public CardEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor calls super(in) first;
        // swapping the two would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.header, flags);
        // writeList writes each element together with its type, so every child must be a type
        // Parcel can write.
        dest.writeList(this.elements);
        dest.writeString(this.preview);
        dest.writeString(this.keyword);
        dest.writeParcelable(this.href, flags);
        dest.writeByte(this.isForwardable ? (byte) 1 : (byte) 0);
    }

    protected CardEntity(Parcel in) {
        super(in);
        this.header = in.readParcelable(HeaderComponentEntity.class.getClassLoader());
        this.elements = new ArrayList<>();
        // Children are read with ComponentEntity's class loader into the new list created on the
        // line above.
        in.readList(this.elements, ComponentEntity.class.getClassLoader());
        this.preview = in.readString();
        this.keyword = in.readString();
        this.href = in.readParcelable(UrlComponentEntity.class.getClassLoader());
        // Last in the stream, matching the final write in writeToParcel.
        this.isForwardable = in.readByte() != 0;
    }

    public static final Creator<CardEntity> CREATOR = new Creator<CardEntity>() {
        @Override
        public CardEntity createFromParcel(Parcel source) {
            return new CardEntity(source);
        }

        @Override
        public CardEntity[] newArray(int size) {
            return new CardEntity[size];
        }
    };
}
