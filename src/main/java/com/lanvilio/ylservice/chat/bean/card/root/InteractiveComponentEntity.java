/*
 * Adds an optional event component to the base card component. It is parceled right after the
 * inherited nature int, and the Parcel constructor reads both back in that same order.
 */
package com.lanvilio.ylservice.chat.bean.card.root;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.base.EventComponentEntity;

public abstract class InteractiveComponentEntity extends ComponentEntity implements Parcelable {

    EventComponentEntity eventComponentEntity;

    public EventComponentEntity getEventComponentEntity() {
        return eventComponentEntity;
    }

    public void setEventComponentEntity(EventComponentEntity eventComponentEntity) {
        this.eventComponentEntity = eventComponentEntity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.eventComponentEntity, flags);
    }

    /**
     * Reads only the event component from the parcel's current position and leaves nature as it
     * is, so the parcel must already be past that int.
     */
    public void readFromParcel(Parcel source) {
        this.eventComponentEntity = source.readParcelable(EventComponentEntity.class.getClassLoader());
    }

    public InteractiveComponentEntity() {
    }

    protected InteractiveComponentEntity(Parcel in) {
        super(in);
        this.eventComponentEntity = in.readParcelable(EventComponentEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
