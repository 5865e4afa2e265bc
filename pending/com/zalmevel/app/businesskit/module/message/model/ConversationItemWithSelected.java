/*
 * Wraps a ConversationItem with two selection flags and an optional GroupInfo, and moves the whole
 * item across a Parcel. Equality and hash code depend only on the wrapped conversation item, so
 * wrappers that differ only in flags or group still match in sets and maps. Writing and both read
 * paths share one fixed field order.
 */
package com.zalmevel.app.businesskit.module.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.domain.GroupInfo;

public class ConversationItemWithSelected implements Parcelable {
    private ConversationItem conversationItem;
    private boolean selected;
    private GroupInfo groupInfo;
    private boolean noSelected;

    public boolean isNoSelected() {
        return noSelected;
    }

    public void setNoSelected(boolean noSelected) {
        this.noSelected = noSelected;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo item) {
        groupInfo = item;
    }

    public ConversationItem getConversationItem() {
        return conversationItem;
    }

    public void setConversationItem(ConversationItem item) {
        conversationItem = item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int hashCode() {

        // Hashes only the conversation item, consistent with equals. It requires conversationItem
        // to be set, because a null item throws NullPointerException here.
        return this.conversationItem.hashCode();
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(Object obj) {
        if (obj instanceof ConversationItemWithSelected) {
            // A wrapper with a null conversationItem equals nothing, not even itself. Otherwise
            // only the items are compared, and selected, groupInfo and noSelected are ignored.
            if (this.conversationItem != null && this.conversationItem.equals(((ConversationItemWithSelected) obj).conversationItem)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is item, selected byte, group, noSelected byte. readFromParcel and the Parcel
        // constructor read in this same order, so reordering any one of the three misreads every
        // later field. Booleans go out as 1 or 0, and any nonzero byte reads back as true.
        dest.writeParcelable(this.conversationItem, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.groupInfo, flags);
        dest.writeByte(this.noSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance in the write order, overwriting all four fields.
     */
    public void readFromParcel(Parcel source) {
        this.conversationItem = source.readParcelable(ConversationItem.class.getClassLoader());
        this.selected = source.readByte() != 0;
        this.groupInfo = source.readParcelable(GroupInfo.class.getClassLoader());
        this.noSelected = source.readByte() != 0;
    }

    public ConversationItemWithSelected() {
    }

    /**
     * CREATOR uses this constructor; it repeats readFromParcel's steps on a new instance.
     */
    protected ConversationItemWithSelected(Parcel in) {
        this.conversationItem = in.readParcelable(ConversationItem.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.groupInfo = in.readParcelable(GroupInfo.class.getClassLoader());
        this.noSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ConversationItemWithSelected> CREATOR = new Parcelable.Creator<ConversationItemWithSelected>() {
        @Override
        public ConversationItemWithSelected createFromParcel(Parcel source) {
            return new ConversationItemWithSelected(source);
        }

        @Override
        public ConversationItemWithSelected[] newArray(int size) {
            return new ConversationItemWithSelected[size];
        }
    };
}
