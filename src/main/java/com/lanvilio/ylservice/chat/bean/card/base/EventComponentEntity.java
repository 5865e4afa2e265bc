/*
 * Describes a card action: a numeric action type from ActionType, an optional URL target, a
 * free-form JSON value and an optional confirm component. For parceling, the JSON value travels as
 * its string form and toJson parses it back, so the rebuilt object holds a new JSONObject.
 */
package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class EventComponentEntity extends ComponentEntity implements Parcelable {
    
    /**
     * 事件类型：0：重新发送 1：跳转
     */
    private int actionType;
    
    private UrlComponentEntity urlComponent;
    
    private JSONObject value;
    
    private ConfirmComponentEntity confirmComponent;
    
    public int getActionType() {
        return actionType;
    }
    
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
    
    public UrlComponentEntity getUrlComponent() {
        return urlComponent;
    }
    
    public void setUrlComponent(UrlComponentEntity urlComponent) {
        this.urlComponent = urlComponent;
    }
    
    public JSONObject getValue() {
        return value;
    }
    
    public void setValue(JSONObject value) {
        this.value = value;
    }
    
    public ConfirmComponentEntity getConfirmComponent() {
        return confirmComponent;
    }
    
    public void setConfirmComponent(ConfirmComponentEntity confirmComponent) {
        this.confirmComponent = confirmComponent;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.actionType);
        dest.writeParcelable(this.urlComponent, flags);
        // A null value is written as a null string, which toJson maps back to null.
        dest.writeString(this.value == null ? null : this.value.toString());
        dest.writeParcelable(this.confirmComponent, flags);
    }
    
    /**
     * Fills this object from the parcel's current position. It reads actionType, URL component,
     * JSON string and confirm component in the order writeToParcel writes them after the
     * superclass part, and it reads no superclass fields itself.
     */
    public void readFromParcel(Parcel source) {
        this.actionType = source.readInt();
        this.urlComponent =
            source.readParcelable(UrlComponentEntity.class.getClassLoader());
        this.value = toJson(source.readString());
        this.confirmComponent =
            source.readParcelable(ConfirmComponentEntity.class.getClassLoader());
    }
    
    public EventComponentEntity() {
    }
    
    protected EventComponentEntity(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.urlComponent = in.readParcelable(UrlComponentEntity.class.getClassLoader());
        this.value = toJson(in.readString());
        this.confirmComponent = in.readParcelable(ConfirmComponentEntity.class.getClassLoader());
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Null stays null. Text that JSONObject cannot parse also yields null instead of throwing, so
     * a bad value does not stop the rest of the parcel from being read.
     */
    private static JSONObject toJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
    
    public static final Creator<EventComponentEntity> CREATOR =
        new Creator<EventComponentEntity>() {
            @Override
            public EventComponentEntity createFromParcel(Parcel source) {
                return new EventComponentEntity(source);
            }
            
            @Override
            public EventComponentEntity[] newArray(int size) {
                return new EventComponentEntity[size];
            }
        };
    
    /**
     * Source-only constants for actionType. Because an unset int field is 0, a new instance reads
     * as RESEND, and NONE has to be set explicitly.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int NONE = -1;
        
        int RESEND = 0;
        
        int JUMP = 1;
    }
}
