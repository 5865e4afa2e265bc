/*
 * Describes one barrage configuration and lets it cross Android process or component boundaries as
 * a Parcelable. The nested enums give its style, roll direction, screen position and content kind;
 * only Position is stored in a field. The no-argument constructor fills non-null defaults, with
 * position Invalid, 0 for numbers, empty strings and an empty designated-user list. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order: receiver, position,
 * duration, content, font size, font colour, background colour. Designated users are not
 * parcelled, so an unparcelled copy always starts with an empty list.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BarrageModel implements Parcelable {
    public enum BarrageType{
        Invalid,
        Static,
        Dynamic
    }

    public enum RollDirection{
        Invalid,
        Left,
        Right
    }

    public enum Position {
        Invalid,
        Top,
        Medium,
        Bottom
    }

    public enum ContentType{
        Invalid,
        TextPlant
    }

    private Receiver receiver;
    private Position position;
    private int duration;
    private String Content;
    private int fontSize;
    private String fontColor;
    private String backgroundColor;
    private List<BarrageDesignatedEntity> designatedUsers;

    public BarrageModel() {
        receiver = new Receiver();
        position = Position.Invalid;
        duration = 0;
        Content = "";
        fontSize = 0;
        fontColor = "";
        backgroundColor = "";
        designatedUsers = new ArrayList<>();
    }

    /**
     * The parameter named getDuration is the display duration stored in the duration field;
     * designatedUsers starts empty here as well.
     */
    public BarrageModel(Receiver receiver, Position position, int getDuration, String content, int fontSize, String fontColor, String backgroundColor) {
        this.receiver = receiver;
        this.position = position;
        this.duration = getDuration;
        Content = content;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        designatedUsers = new ArrayList<>();
    }

    /**
     * Each read must mirror a write in writeToParcel; adding a field to one side without the other
     * shifts every later read.
     */
    protected BarrageModel(Parcel in) {
        // Read in the same order as writeToParcel
        receiver = (Receiver) in.readSerializable();
        // Rebuilds the enum from its ordinal, so reordering or inserting Position constants
        // changes which position an already parcelled value maps to. For example, Bottom is
        // written as 3, and it would read back as a different constant if one were inserted before
        // it.
        position = Position.values()[in.readInt()];
        duration = in.readInt();
        Content = in.readString();
        fontSize = in.readInt();
        fontColor = in.readString();
        backgroundColor = in.readString();
        // A fresh empty list, because writeToParcel does not write designated users.
        designatedUsers = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(receiver);
        // Calling position.ordinal() needs a non-null position; setPosition(null) followed by
        // parcelling throws a NullPointerException.
        dest.writeInt(position.ordinal());
        dest.writeInt(duration);
        dest.writeString(Content);
        dest.writeInt(fontSize);
        dest.writeString(fontColor);
        dest.writeString(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays
     * for parcelled lists.
     */
    public static final Creator<BarrageModel> CREATOR = new Creator<BarrageModel>() {
        @Override
        public BarrageModel createFromParcel(Parcel in) {
            return new BarrageModel(in);
        }

        @Override
        public BarrageModel[] newArray(int size) {
            return new BarrageModel[size];
        }
    };

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<BarrageDesignatedEntity> getDesignatedUsers() {
        return designatedUsers;
    }

    public void setDesignatedUsers(List<BarrageDesignatedEntity> designatedUsers) {
        this.designatedUsers = designatedUsers;
    }

    /**
     * Prints only the size of designatedUsers, so designatedUsers must be non-null when this is
     * called.
     */
    @Override
    public String toString() {
        return "BarrageModel{" +
                "receiver=" + receiver +
                ", position=" + position +
                ", getDuration=" + duration +
                ", Content='" + Content + '\'' +
                ", fontSize=" + fontSize +
                ", fontColor='" + fontColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", designatedUsers.size=" + designatedUsers.size() +
                '}';
    }
}
